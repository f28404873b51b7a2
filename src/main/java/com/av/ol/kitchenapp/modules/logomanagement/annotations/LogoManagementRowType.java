/*
 * Source-retained annotation declaring seven distinct int row-type constants, numbered 1 to 7,
 * which are checked only at compile time.
 */
package com.av.ol.kitchenapp.modules.logomanagement.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LogoManagementRowType {

    int DOWNLOAD_ALL_LOGOS = 1;
    int DOWNLOAD_LOGOS_ALL_CLIENTS = 2;
    int DOWNLOAD_LOGOS_ALL_BRANDS = 3;
    int ROW_CLIENT_TITLE = 4;
    int ROW_CLIENT = 5;
    int ROW_BRAND_TITLE = 6;
    int ROW_BRAND = 7;
}
