/*
 * Menu row of delimiter type that carries only its item id.
 */
package com.av.ol.kitchenapp.model.holders;

import com.av.ol.kitchenapp.annotations.MenuRowType;

public class MenuItemDelimiter extends BaseMenuItem {

    public MenuItemDelimiter(int itemId) {
        super(MenuRowType.DELIMITER, itemId);
    }
}
