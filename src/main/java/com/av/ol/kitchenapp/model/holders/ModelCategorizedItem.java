/*
 * Describes a menu category (root, uncategorized, or a specific category backed by an Item)
 * together with the set of item ids that belong to it. Ids can arrive as ints or as strings;
 * strings are parsed, and any that CommonNumberUtils.isValidInt rejects are skipped without
 * notice. The ArraySet drops duplicate ids. getCategoryItemId and getName choose their result by
 * category type, so categoryItem is read only for the specific type.
 */
package com.av.ol.kitchenapp.model.holders;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;

import com.av.ol.common.utils.CommonNumberUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.MenuCategoryType;
import com.av.ol.kitchenapp.model.main.Item;

public class ModelCategorizedItem {

    private int categoryType;
    private Item categoryItem;
    private ArraySet<Integer> itemIds;

    public ModelCategorizedItem(int categoryType) {
        this.categoryType = categoryType;
        this.itemIds = new ArraySet<>();
    }

    public ModelCategorizedItem(int categoryType, Item categoryItem) {
        this.categoryType = categoryType;
        this.categoryItem = categoryItem;
        this.itemIds = new ArraySet<>();
    }

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public boolean isRootCategoryType() {
        return categoryType == MenuCategoryType.ROOT;
    }

    public boolean isUncategorizedCategoryType() {
        return categoryType == MenuCategoryType.UNCATEGORIZED;
    }

    public boolean isSpecificCategoryType() {
        return categoryType == MenuCategoryType.SPECIFIC;
    }

    public Item getCategoryItem() {
        return categoryItem;
    }

    public void setCategoryItem(Item categoryItem) {
        this.categoryItem = categoryItem;
    }

    public ArraySet<Integer> getItemIds() {
        return itemIds;
    }

    /**
     * Adds to the existing set rather than replacing it, unlike the ArraySet overload, which swaps
     * in the set wholesale.
     */
    public void setItemIds(String[] arrayIds) {
        for (String arrayId : arrayIds) {
            addItemId(arrayId);
        }
    }

    public void setItemIds(ArraySet<Integer> itemIds) {
        // Stores the passed set itself, so later changes made by the caller show up here. If null
        // is passed, hasItemIds returns false while addItemId and containsItemId throw
        // NullPointerException.
        this.itemIds = itemIds;
    }

    public void addItemId(String itemIdString) {
        if (CommonNumberUtils.isValidInt(itemIdString)) {
            addItemId(CommonNumberUtils.parseToInt(itemIdString));
        }
    }

    public void addItemId(int id) {
        itemIds.add(id);
    }

    public boolean containsItemId(int itemId) {
        return itemIds.contains(itemId);
    }

    @NonNull
    @Override
    public String toString() {
        return "ModelCategorizedItem{" +
                "categoryType=" + categoryType +
                ", categoryItem=" + categoryItem +
                ", itemIds=" + itemIds +
                '}';
    }

    public boolean hasItemIds() {
        return itemIds != null && !itemIds.isEmpty();
    }

    /**
     * Non-specific types map to fixed negative ids: root gives -1, uncategorized -2 and any other
     * type -3; only the specific type reads from categoryItem.
     */
    public int getCategoryItemId() {
        if (isSpecificCategoryType()) {
            return categoryItem.getItemId();
        } else if (isRootCategoryType()) {
            return -1;
        } else if (isUncategorizedCategoryType()) {
            return -2;
        } else {
            return -3;
        }
    }

    public String getName(@NonNull Context context) {
        if (isSpecificCategoryType()) {
            return categoryItem.getShortNameOrName();
        } else if (isRootCategoryType()) {
            return context.getString(R.string.base_info_root_category);
        } else if (isUncategorizedCategoryType()) {
            return context.getString(R.string.base_info_uncategorized_category);
        }

        // Any category type that is not recognized falls back to a question mark.
        return "?";
    }

}
