/*
 * Gives DiffUtil two snapshots of drawer menu entries so the menu can be updated item by item
 * instead of fully refreshed. Identity comes from row kind plus menu type, and contents are then
 * compared per concrete class. Both lists are stored by reference, so neither may change while the
 * diff runs.
 */
package com.av.ol.kitchenapp.callbacks;

import androidx.recyclerview.widget.DiffUtil;

import com.av.ol.common.utils.CommonObjectUtils;
import com.av.ol.kitchenapp.model.holders.BaseMenuItem;
import com.av.ol.kitchenapp.model.holders.MenuItemHeader;
import com.av.ol.kitchenapp.model.holders.MenuItemRow;

import java.util.List;

/**
 * Diff of two drawer menus. Entries are the same item when row kind and menu type match; the
 * header compares its texts and a row its title, icons and debug flag. Delimiters carry no
 * content.
 */
public class MenuDiffCallback extends DiffUtil.Callback {

    private final List<BaseMenuItem> oldList;
    private final List<BaseMenuItem> newList;

    public MenuDiffCallback(List<BaseMenuItem> oldList, List<BaseMenuItem> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        BaseMenuItem oldItem = oldList.get(oldItemPosition);
        BaseMenuItem newItem = newList.get(newItemPosition);
        // Two entries with the same kind and menu type count as one item even when their titles
        // differ. areContentsTheSame then catches the change and the row is rebound.
        return oldItem.getMenuRowType() == newItem.getMenuRowType() && oldItem.getMenuType() == newItem.getMenuType();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        BaseMenuItem oldItem = oldList.get(oldItemPosition);
        BaseMenuItem newItem = newList.get(newItemPosition);
        if (oldItem instanceof MenuItemHeader && newItem instanceof MenuItemHeader) {
            MenuItemHeader oldHeader = (MenuItemHeader) oldItem;
            MenuItemHeader newHeader = (MenuItemHeader) newItem;
            // Only the email and full name are compared, so a change to any other header field
            // does not rebind the header.
            return CommonObjectUtils.equals(oldHeader.getEmail(), newHeader.getEmail())
                    && CommonObjectUtils.equals(oldHeader.getFullName(), newHeader.getFullName());
        }
        if (oldItem instanceof MenuItemRow && newItem instanceof MenuItemRow) {
            MenuItemRow oldRow = (MenuItemRow) oldItem;
            MenuItemRow newRow = (MenuItemRow) newItem;
            // A difference in any of these four fields rebinds that row.
            return oldRow.getTitleResId() == newRow.getTitleResId() && oldRow.getIconCode() == newRow.getIconCode()
                    && oldRow.getIconImgCode() == newRow.getIconImgCode() && oldRow.isDebug() == newRow.isDebug();
        }
        // Fallback for delimiters and for a pair whose classes differ. The same class counts as
        // unchanged; a different class is rebound.
        return oldItem.getClass() == newItem.getClass();
    }
}
