package com.av.ol.kitchenapp.modules.logomanagement.models;

import com.av.ol.kitchenapp.R;

/**
 * The class represents list of titles for list of rows with logo data
 */

public class LogoManagementTitleRow extends LogoManagementBaseRow {

    public LogoManagementTitleRow(int type) {
        super(type);
    }

    /**
     * Only types 4 and 6 map to text. Any other type yields 0, which must not be resolved as a
     * resource.
     */
    public int getText() {
        if (isRowTypeRowClientTitle()) {
            return R.string.printer_setting_logo_list_of_restaurants;
        } else if (isRowTypeRowBrandTitle()) {
            return R.string.printer_setting_logo_list_of_brands;
        }
        return 0;
    }
}
