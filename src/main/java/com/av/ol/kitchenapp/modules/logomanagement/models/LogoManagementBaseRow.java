/*
 * Row base for the logo list. Its rowType doubles as the RecyclerView view type, which the
 * decorator compares with these constants. Each is* method checks rowType against exactly one
 * constant.
 */
package com.av.ol.kitchenapp.modules.logomanagement.models;

/**
 * The base class for rows
 */

public class LogoManagementBaseRow {

    /**
     * Types 1 to 3 are bulk download rows, 4 and 6 are section titles, and 5 and 7 are single
     * client and brand rows. The values must stay distinct, because the view type is matched
     * against them.
     */
    public final static int TYPE_VALUE_DOWNLOAD_ALL_LOGOS = 1;
    public final static int TYPE_VALUE_DOWNLOAD_LOGOS_ALL_RESTAURANTS = 2;
    public final static int TYPE_VALUE_DOWNLOAD_LOGOS_ALL_BRANDS = 3;

    public final static int TYPE_VALUE_ROW_CLIENT_TITLE = 4;
    public final static int TYPE_VALUE_ROW_CLIENT = 5;

    public final static int TYPE_VALUE_ROW_BRAND_TITLE = 6;
    public final static int TYPE_VALUE_ROW_BRAND = 7;

    /**
     * Set only in the constructor, with no setter, so a row keeps its type for its whole life.
     */
    private int rowType;

    public LogoManagementBaseRow(int rowType) {
        this.rowType = rowType;
    }

    public int getRowType() {
        return rowType;
    }

    public boolean isRowTypeDownloadAllLogos() {
        return rowType == TYPE_VALUE_DOWNLOAD_ALL_LOGOS;
    }

    public boolean isRowTypeDownloadLogosAllRestaurants() {
        return rowType == TYPE_VALUE_DOWNLOAD_LOGOS_ALL_RESTAURANTS;
    }

    public boolean isRowTypeDownloadLogosAllBrands() {
        return rowType == TYPE_VALUE_DOWNLOAD_LOGOS_ALL_BRANDS;
    }

    public boolean isRowTypeRowClientTitle() {
        return rowType == TYPE_VALUE_ROW_CLIENT_TITLE;
    }

    public boolean isRowTypeRowBrandTitle() {
        return rowType == TYPE_VALUE_ROW_BRAND_TITLE;
    }

    public boolean isRowTypeRowClient() {
        return rowType == TYPE_VALUE_ROW_CLIENT;
    }

    public boolean isRowTypeRowBrand() {
        return rowType == TYPE_VALUE_ROW_BRAND;
    }
}
