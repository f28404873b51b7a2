/*
 * Header row of the menu showing the signed-in user's email and full name.
 */
package com.av.ol.kitchenapp.model.holders;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.annotations.MenuRowType;

public class MenuItemHeader extends BaseMenuItem {

    private final String email;
    private final String fullName;

    public MenuItemHeader(int itemId, String email, String fullName) {
        super(MenuRowType.HEADER, itemId);
        this.email = email;
        this.fullName = fullName;
    }

    public String getEmail() {
        return email;
    }

    public String getFullName() {
        return fullName;
    }

    /**
     * False when CommonStringUtils reports the email as empty. hasFullName applies the same test
     * to the full name.
     */
    public boolean hasEmail() {
        return !CommonStringUtils.isEmpty(getEmail());
    }

    public boolean hasFullName() {
        return !CommonStringUtils.isEmpty(getFullName());
    }
}
