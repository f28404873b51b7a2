package com.av.ol.kitchenapp.model.holders;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.av.ol.common.annotations.ItemType;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.StockItemTypeRow;
import com.av.ol.kitchenapp.utils.AnnotationUtils;

/**
 * Item type for supporting display filter options
 */
public class ModelItemType implements Parcelable {

    /**
     * rowType 0 means all types and 1 a specific type; any other value is neither.
     */
    private int rowType;
    private int itemType;

    /**
     * Simple constructor without an item type
     *
     * @param rowType row type
     */
    public ModelItemType(int rowType) {
        this.rowType = rowType;
        // -1 marks that no item type was given.
        this.itemType = ItemType.UNKNOWN;
    }

    /**
     * Simple constructor with an item type
     *
     * @param rowType  row type
     * @param itemType item type
     */
    public ModelItemType(int rowType, int itemType) {
        this.rowType = rowType;
        this.itemType = itemType;
    }

    /**
     * Gets if it's all types
     *
     * @return is all types
     */
    public boolean isAllTypes() {
        return rowType == StockItemTypeRow.ALL_TYPES;
    }

    /**
     * Gets if it's specific type
     *
     * @return is specific type
     */
    public boolean isSpecificType() {
        return rowType == StockItemTypeRow.SPECIFIC_TYPE;
    }

    /**
     * Gets id
     *
     * @return id
     */
    public long getId() {
        // An all-types row always has id -1 whatever itemType holds; other rows use the item type
        // widened to long.
        return isAllTypes() ? -1 : (long) itemType;
    }

    /**
     * Gets item type
     *
     * @return item type
     */
    public int getItemType() {
        return itemType;
    }

    /**
     * Gets name
     *
     * @return name
     */
    public String getName(Context context) {
        return isAllTypes() ? context.getResources().getString(R.string.search_item_types_all) :
                AnnotationUtils.getStockItemTypeToString(itemType, context);

    }

    // PARCELABLE

    protected ModelItemType(Parcel in) {
        // Read order must match writeToParcel: rowType, then itemType.
        rowType = in.readInt();
        itemType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rowType);
        dest.writeInt(itemType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ModelItemType> CREATOR = new Parcelable.Creator<ModelItemType>() {
        @Override
        public ModelItemType createFromParcel(Parcel in) {
            return new ModelItemType(in);
        }

        @Override
        public ModelItemType[] newArray(int size) {
            return new ModelItemType[size];
        }
    };
}
