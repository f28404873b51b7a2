/*
 * Tests a device brand string against a fixed set of manufacturer names, ignoring case. Each
 * method compares the whole string, so "Xiaomi" and "XIAOMI" both match isBrandXiaomi but
 * "xiaomi-x" does not. The brand must not be null, since equalsIgnoreCase is called on it.
 */
package com.av.ol.common.utils;

public class CommonBrandUtils {

    /**
     * The names are compared with equalsIgnoreCase, so the lowercase spelling here does not limit
     * matching.
     */
    private static final String BRAND_XIAOMI = "xiaomi";
    private static final String BRAND_LETV = "letv";
    private static final String BRAND_ASUS = "asus";
    private static final String BRAND_HONOR = "honor";
    private static final String BRAND_OPPO = "oppo";
    private static final String BRAND_VIVO = "vivo";
    private static final String BRAND_NOKIA = "nokia";
    private static final String BRAND_HUAWEI = "huawei";
    private static final String BRAND_SAMSUNG = "samsung";
    private static final String BRAND_ONEPLUS = "oneplus";
    private static final String BRAND_MEIZU = "meizu";
    private static final String BRAND_WIKO = "wiko";
    private static final String BRAND_LENOVO = "lenovo";
    private static final String BRAND_SONY = "sony";
    private static final String BRAND_HTC = "htc";

    /**
     * A null brand throws NullPointerException; every method below shares this precondition.
     */
    public static boolean isBrandXiaomi(String brand) {
        return brand.equalsIgnoreCase(BRAND_XIAOMI);
    }

    public static boolean isBrandLetv(String brand) {
        return brand.equalsIgnoreCase(BRAND_LETV);
    }

    public static boolean isBrandAsus(String brand) {
        return brand.equalsIgnoreCase(BRAND_ASUS);
    }

    /**
     * "honor" and "huawei" are separate checks, so a brand string matches at most one of them.
     */
    public static boolean isBrandHonor(String brand) {
        return brand.equalsIgnoreCase(BRAND_HONOR);
    }

    public static boolean isBrandOppo(String brand) {
        return brand.equalsIgnoreCase(BRAND_OPPO);
    }

    public static boolean isBrandVivo(String brand) {
        return brand.equalsIgnoreCase(BRAND_VIVO);
    }

    public static boolean isBrandNokia(String brand) {
        return brand.equalsIgnoreCase(BRAND_NOKIA);
    }

    public static boolean isBrandHuawei(String brand) {
        return brand.equalsIgnoreCase(BRAND_HUAWEI);
    }

    public static boolean isBrandSamsung(String brand) {
        return brand.equalsIgnoreCase(BRAND_SAMSUNG);
    }

    public static boolean isBrandOneplus(String brand) {
        return brand.equalsIgnoreCase(BRAND_ONEPLUS);
    }

    public static boolean isBrandMeizu(String brand) {
        return brand.equalsIgnoreCase(BRAND_MEIZU);
    }

    public static boolean isBrandWiko(String brand) {
        return brand.equalsIgnoreCase(BRAND_WIKO);
    }

    public static boolean isBrandLenovo(String brand) {
        return brand.equalsIgnoreCase(BRAND_LENOVO);
    }

    public static boolean isBrandSony(String brand) {
        return brand.equalsIgnoreCase(BRAND_SONY);
    }

    /**
     * An empty string matches none of these methods.
     */
    public static boolean isBrandHtc(String brand) {
        return brand.equalsIgnoreCase(BRAND_HTC);
    }

}
