package com.av.ol.common.models.holders.models;

/**
 * A point on the map in degrees (used for country bounding boxes: south-west, north-east).
 */
public class CommonLatLng {

    public final double latitude;
    public final double longitude;

    public CommonLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
