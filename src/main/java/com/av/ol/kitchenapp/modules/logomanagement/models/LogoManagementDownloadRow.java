/*
 * Row for a bulk download action. Its type picks the string resource that getText returns.
 */
package com.av.ol.kitchenapp.modules.logomanagement.models;

import com.av.ol.kitchenapp.R;

/**
 * The class represents row with text about downloading logo info
 */

public class LogoManagementDownloadRow extends LogoManagementBaseRow {

    public LogoManagementDownloadRow(int type) {
        super(type);
    }

    /**
     * Returns a string resource id for types 1 to 3 and 0 for any other type, so callers must
     * check for 0 before looking up the text.
     */
    public int getText() {
        if (isRowTypeDownloadAllLogos()) {
            return R.string.printer_setting_logo_download_all_logos;
        } else if (isRowTypeDownloadLogosAllRestaurants()) {
            return R.string.printer_setting_logo_download_logos_for_restaurants;
        } else if (isRowTypeDownloadLogosAllBrands()) {
            return R.string.printer_setting_logo_download_logos_for_brands;
        }
        return 0;
    }
}
