package com.av.ol.common.utils;

/**
 * Util class for Model name.
 */
public class CommonModelUtils {

    protected static final String MODEL_PIXEL = "pixel";
    protected static final String MODEL_NEXUS = "nexus";

    /**
     * Method to check if the device is some of the pixel devices.
     *
     * @param model The model of the device
     * @return True is the device is Pixel, false otherwise.
     */
    public static boolean isModelPixel(final String model) {
        // Exact case-insensitive match: "Pixel" matches but "Pixel 3" does not. A null model
        // throws NullPointerException.
        return (model.equalsIgnoreCase(MODEL_PIXEL));
    }

    /**
     * Method to check if the device is some of the nexus devices.
     *
     * @param model The model of the device
     * @return True is the device is Nexus, false otherwise.
     */
    public static boolean isModelNexus(final String model) {
        return (model.equalsIgnoreCase(MODEL_NEXUS));
    }


}
