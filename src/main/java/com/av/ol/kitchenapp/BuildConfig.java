package com.av.ol.kitchenapp;

/**
 * Build constants. LOGIN_API_DATA rows are {name, API URL}; LoginFragment reads the URL at index 1.
 */
public final class BuildConfig {
    public static final String[][] LOGIN_API_DATA = {{"Production", "https://kds.kitchenservice.example"}};
}
