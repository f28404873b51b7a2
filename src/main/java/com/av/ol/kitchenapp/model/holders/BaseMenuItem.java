/*
 * Describes one row of a menu list by its row kind and menu type. The row checks compare the row
 * kind with the MenuRowType constants, and a value matching none of them makes all three false.
 */
package com.av.ol.kitchenapp.model.holders;

import com.av.ol.kitchenapp.annotations.MenuRowType;

public class BaseMenuItem {

    private final int menuRowType;
    private final int menuType;

    public BaseMenuItem(int menuRowType, int menuType) {
        this.menuRowType = menuRowType;
        this.menuType = menuType;
    }

    public int getMenuRowType() {
        return menuRowType;
    }

    public int getMenuType() {
        return menuType;
    }

    public boolean isHeaderRow() {
        return getMenuRowType() == MenuRowType.HEADER;
    }

    public boolean isRow() {
        return getMenuRowType() == MenuRowType.ROW;
    }

    public boolean isDelimiter() {
        return getMenuRowType() == MenuRowType.DELIMITER;
    }
}
