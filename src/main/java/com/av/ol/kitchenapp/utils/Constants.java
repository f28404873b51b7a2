package com.av.ol.kitchenapp.utils;

import com.amazonaws.regions.Regions;

/**
 * App-wide constants.
 */
public class Constants {

    /**
     * Region of the Cognito identity pool and of the S3 buckets (eu-west-1, where the QA scan
     * photos are stored).
     */
    public static final Regions COGNITO_POOL_REGION = Regions.EU_WEST_1;
}
