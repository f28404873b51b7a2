/*
 * Names the field keys read from an address lookup result: three address lines, county, postcode,
 * latitude and longitude.
 */
package com.av.ol.common.utils;

public abstract class CommonConstantsIdealPostcodes {
    public static final String IDEAL_POSTCODES_KEY_LOOKUP_LINE1 = "line_1";
    public static final String IDEAL_POSTCODES_KEY_LOOKUP_LINE2 = "line_2";
    public static final String IDEAL_POSTCODES_KEY_LOOKUP_LINE3 = "line_3";
    /**
     * The county key is "postal_county", not "county".
     */
    public static final String IDEAL_POSTCODES_KEY_LOOKUP_COUNTY = "postal_county";
    public static final String IDEAL_POSTCODES_KEY_LOOKUP_POSTCODE = "postcode";
    /**
     * Coordinates come as two separate keys, one per axis.
     */
    public static final String IDEAL_POSTCODES_KEY_LOOKUP_LAT = "latitude";
    public static final String IDEAL_POSTCODES_KEY_LOOKUP_LNG = "longitude";
}
