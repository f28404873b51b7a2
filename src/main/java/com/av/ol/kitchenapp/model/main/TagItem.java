/*
 * A list row built from a tag: it copies the tag's name and type, keeps a changeable selection
 * flag, and can be passed through an Android Parcel. Its type string alone decides whether the row
 * may be selected or added.
 */
package com.av.ol.kitchenapp.model.main;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class TagItem implements Parcelable {

    public final int id;
    public final String name;
    public final String type;
    public boolean isSelected;

    public TagItem(int id,
                   Tag tag,
                   boolean isSelected) {
        this.id = id;
        this.name = tag.getName();
        this.type = tag.getType();
        this.isSelected = isSelected;
    }

    public boolean canSelect() {
        // type must be non-null here. Selection allows three types but canAdd allows only two of
        // them, so an include_others row can be selected but not added.
        return type.equals("kitchen_show") || type.equals("other") || type.equals("include_others");
    }

    public boolean canAdd() {
        return type.equals("kitchen_show") || type.equals("other");
    }

    @NonNull
    @Override
    public String toString() {
        return "ListDialogItem{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering one side without
     * the other shifts every later value.
     */
    private TagItem(Parcel in) {
        id = in.readInt();
        name = in.readString();
        type = in.readString();
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TagItem> CREATOR = new Creator<TagItem>() {
        @Override
        public TagItem createFromParcel(Parcel in) {
            return new TagItem(in);
        }

        @Override
        public TagItem[] newArray(int size) {
            return new TagItem[size];
        }
    };
}
