/*
 * Holds one row of a choice list keyed by a string id. All three fields are final, so a row never
 * changes once built. As a Parcelable, rows can be passed in Bundles. The Parcel constructor reads
 * id, name and desc in the order writeToParcel writes them. Any of the three may be null, since
 * Parcel.writeString accepts null.
 */
package com.av.ol.common.models.holders.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.av.ol.common.utils.CommonStringUtils;

/**
 * One choice of a list keyed by a text value: id, name and optional description.
 */
public class ModelTextRow implements Parcelable {

    private final String id;
    private final String name;
    private final String desc;

    public ModelTextRow(String id, String name, String desc) {
        this.id = id;
        this.name = name;
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public boolean hasDesc() {
        return !CommonStringUtils.isEmpty(desc);
    }

    protected ModelTextRow(Parcel in) {
        id = in.readString();
        name = in.readString();
        desc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks this static field up by the name CREATOR to rebuild rows from a Parcel;
     * newArray creates the arrays it fills.
     */
    public static final Creator<ModelTextRow> CREATOR = new Creator<ModelTextRow>() {
        @Override
        public ModelTextRow createFromParcel(Parcel in) {
            return new ModelTextRow(in);
        }

        @Override
        public ModelTextRow[] newArray(int size) {
            return new ModelTextRow[size];
        }
    };
}
