/*
 * Regular menu row with a title resource, two optional icon codes and a debug flag.
 */
package com.av.ol.kitchenapp.model.holders;

import com.av.ol.kitchenapp.annotations.MenuRowType;

public class MenuItemRow extends BaseMenuItem {

    private final int titleResId;
    private final int iconCode;
    private final int iconImgCode;
    private final boolean isDebug;

    /**
     * Sets isDebug to false, the same as the five-argument constructor with false.
     */
    public MenuItemRow(int itemId, int titleResId, int iconCode, int iconImgCode) {
        super(MenuRowType.ROW, itemId);
        this.titleResId = titleResId;
        this.iconCode = iconCode;
        this.iconImgCode = iconImgCode;
        this.isDebug = false;
    }

    public MenuItemRow(int itemId, int titleResId, int iconCode, int iconImgCode, boolean isDebug) {
        super(MenuRowType.ROW, itemId);
        this.titleResId = titleResId;
        this.iconCode = iconCode;
        this.iconImgCode = iconImgCode;
        this.isDebug = isDebug;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getIconCode() {
        return iconCode;
    }

    /**
     * Any code of zero or below counts as no icon. The font icon and the image icon are checked
     * independently, so a row can report both.
     */
    public boolean hasIconCode() {
        return this.iconCode > 0;
    }

    public boolean hasIconImgCode() {
        return this.iconImgCode > 0;
    }

    public int getIconImgCode() {
        return iconImgCode;
    }

    public boolean isDebug() {
        return isDebug;
    }
}
