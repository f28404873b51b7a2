/*
 * Holds one row of an int-keyed choice list that can travel inside a Bundle or Intent as a
 * Parcelable. Only the selected flag can change after construction, through changeSelected. The
 * shorter constructors chain down with no description and unselected. writeToParcel and the Parcel
 * constructor must keep the same field order: id, name, desc, then selected as a byte.
 */
package com.av.ol.common.models.holders.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.av.ol.common.utils.CommonStringUtils;

/**
 * One choice of a list keyed by an int: id, name, optional description and a selected flag for
 * multi-choice lists.
 */
public class ModelIntRow implements Parcelable {

    private final int id;
    private final String name;
    private final String desc;
    /**
     * The only field that is not final, so a multi-choice list can toggle the row in place instead
     * of replacing it.
     */
    private boolean selected;

    public ModelIntRow(int id, String name) {
        this(id, name, null);
    }

    public ModelIntRow(int id, String name, String desc) {
        this(id, name, desc, false);
    }

    public ModelIntRow(int id, String name, String desc, boolean selected) {
        this.id = id;
        this.name = name;
        this.desc = desc;
        this.selected = selected;
    }

    public int getId() {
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

    public boolean isSelected() {
        return selected;
    }

    /**
     * Toggles the selected flag.
     */
    public void changeSelected() {
        selected = !selected;
    }

    protected ModelIntRow(Parcel in) {
        id = in.readInt();
        name = in.readString();
        desc = in.readString();
        // The flag travels as one byte, 1 for selected and 0 otherwise; any byte other than 1
        // reads back as unselected.
        selected = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because none of the written fields holds a file descriptor.
        return 0;
    }

    public static final Creator<ModelIntRow> CREATOR = new Creator<ModelIntRow>() {
        @Override
        public ModelIntRow createFromParcel(Parcel in) {
            return new ModelIntRow(in);
        }

        @Override
        public ModelIntRow[] newArray(int size) {
            return new ModelIntRow[size];
        }
    };
}
