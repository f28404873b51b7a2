/*
 * Persists barcode scanner settings through CommonPreferencesUtil under fixed string keys: an
 * enabled flag plus three selections (scanning types, hardware vendors and code types) stored as
 * strings. Each selection getter returns the stored string when its key exists. Otherwise it
 * builds a JSON array from the matching BarcodeScannerAnnotationUtils list, so an unconfigured
 * install behaves as if every option were selected. The AsList variants convert that string to
 * integers through CommonArrayDataUtils, and the scanning-type checks and the ZXing format list
 * are built on those lists. Setters pass the caller's string straight to the preference store.
 */
package com.av.ol.kitchenapp.modules.barcodescanner.utils;

import com.av.ol.common.annotations.BarcodeScannerCodeType;
import com.av.ol.common.annotations.BarcodeScannerScanningType;
import com.av.ol.common.utils.CommonArrayDataUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;

import org.json.JSONArray;

public class BarcodeScannerPreferencesUtils {

    // Barcode Scanner Common Settings
    public static void setBarcodeScannerEnabled(final boolean enabled) {
        // This key must match the one read in isBarcodeScannerEnabled, or the flag written here
        // will never be seen.
        CommonPreferencesUtil.setBoolean("PREFERENCES_BARCODE_SCANNER_ENABLED", enabled);
    }

    public static boolean isBarcodeScannerEnabled() {
        // Defaults to false, so scanning stays off until setBarcodeScannerEnabled(true) has been
        // called.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_BARCODE_SCANNER_ENABLED", false);
    }

    // Scanning Types
    public static void setBarcodeScannerScanningTypes(final String barcodeScannerScanningTypes) {
        // Callers should store the same form as the default built below, a JSON array of scanning
        // type ints, because readers hand the string to CommonArrayDataUtils for conversion.
        CommonPreferencesUtil.setString("PREFERENCES_BARCODE_SCANNER_SCANNING_TYPES", barcodeScannerScanningTypes);
    }

    // When nothing is stored yet, all known scanning types are returned as a JSON array
    public static String getBarcodeScannerScanningTypes() {
        // hasPreference, not a null default, separates unset from stored. Once any value is
        // stored, even an empty array, the all-types default is no longer applied, and readers get
        // whatever that stored value converts to.
        if (!CommonPreferencesUtil.hasPreference("PREFERENCES_BARCODE_SCANNER_SCANNING_TYPES")) {
            final JSONArray jsonArray = new JSONArray();
            final int[] barcodeScannerScanningTypes = BarcodeScannerAnnotationUtils.getBarcodeScannerScanningTypes();
            for (final int barcodeScannerScanningType : barcodeScannerScanningTypes) {
                jsonArray.put(barcodeScannerScanningType);
            }
            return jsonArray.toString();
        }
        return CommonPreferencesUtil.getString("PREFERENCES_BARCODE_SCANNER_SCANNING_TYPES", null);
    }

    public static ArrayList<Integer> getBarcodeScannerScanningTypesAsList() {
        // This goes through the public getter so the all-types default still applies when nothing
        // has been stored.
        return CommonArrayDataUtils.convertStringToArrayListOfInt(BarcodeScannerPreferencesUtils.getBarcodeScannerScanningTypes());
    }

    public static boolean hasBarcodeScannerScanningTypesEnabledForExternalHardware() {
        return BarcodeScannerPreferencesUtils.hasBarcodeScannerScanningTypesEnabledForType(BarcodeScannerScanningType.EXTERNAL_BARCODE_SCANNER);
    }

    public static boolean hasBarcodeScannerScanningTypesEnabledForScanningThroughCamera() {
        return BarcodeScannerPreferencesUtils.hasBarcodeScannerScanningTypesEnabledForType(BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA);
    }

    public static boolean hasBarcodeScannerScanningTypesEnabledForScanningThroughCameraFast() {
        return BarcodeScannerPreferencesUtils.hasBarcodeScannerScanningTypesEnabledForType(BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA_FAST);
    }

    /**
     * Re-reads and converts the preference on every call, and a null or empty list gives false.
     * The comparison is by value because the int parameter makes Java unbox each Integer, and null
     * elements are skipped first so unboxing cannot throw. With nothing stored, all three listed
     * scanning types are in the default, so the camera check, for example, returns true.
     */
    public static boolean hasBarcodeScannerScanningTypesEnabledForType(final int type) {
        final ArrayList<Integer> barcodeScannerScanningTypesAsList = getBarcodeScannerScanningTypesAsList();
        if (barcodeScannerScanningTypesAsList != null && !barcodeScannerScanningTypesAsList.isEmpty()) {
            for (final Integer scanningType : barcodeScannerScanningTypesAsList) {
                if (scanningType != null && scanningType == type) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasMultipleBarcodeScannerScanningTypesEnabled() {
        final ArrayList<Integer> barcodeScannerScanningTypesAsList = getBarcodeScannerScanningTypesAsList();
        // True only for two or more entries. With the three-type default this is true, and a
        // stored array holding a single type makes it false.
        return barcodeScannerScanningTypesAsList != null && !barcodeScannerScanningTypesAsList.isEmpty() && barcodeScannerScanningTypesAsList.size() > 1;
    }

    // Hardware Vendors
    public static void setBarcodeScannerHardwareVendors(final String barcodeScannerHardwareVendors) {
        CommonPreferencesUtil.setString("PREFERENCES_BARCODE_SCANNER_HARDWARE_VENDORS", barcodeScannerHardwareVendors);
    }

    public static String getBarcodeScannerHardwareVendors() {
        // Follows the same unset-key pattern as the scanning types: with no key, all four vendors
        // are returned as a JSON array.
        if (!CommonPreferencesUtil.hasPreference("PREFERENCES_BARCODE_SCANNER_HARDWARE_VENDORS")) {
            final JSONArray jsonArray = new JSONArray();
            final int[] barcodeScannerBrandTypes = BarcodeScannerAnnotationUtils.getBarcodeScannerHardwareVendors();
            for (final int barcodeScannerBrandType : barcodeScannerBrandTypes) {
                jsonArray.put(barcodeScannerBrandType);
            }
            return jsonArray.toString();
        }
        return CommonPreferencesUtil.getString("PREFERENCES_BARCODE_SCANNER_HARDWARE_VENDORS", null);
    }

    public static ArrayList<Integer> getBarcodeScannerHardwareVendorsAsList() {
        // Uses the same conversion as the scanning types, so the all-vendors default applies when
        // nothing has been stored.
        return CommonArrayDataUtils.convertStringToArrayListOfInt(BarcodeScannerPreferencesUtils.getBarcodeScannerHardwareVendors());
    }

    // Code Types
    public static void setBarcodeScannerCodeTypes(final String barcodeScannerCodeTypes) {
        CommonPreferencesUtil.setString("PREFERENCES_BARCODE_SCANNER_CODE_TYPES", barcodeScannerCodeTypes);
    }

    public static String getBarcodeScannerCodeTypes() {
        // With no stored key, all thirteen code types from BarcodeScannerAnnotationUtils are
        // returned, in that class's order.
        if (!CommonPreferencesUtil.hasPreference("PREFERENCES_BARCODE_SCANNER_CODE_TYPES")) {
            final JSONArray jsonArray = new JSONArray();
            final int[] barcodeScannerCodeTypes = BarcodeScannerAnnotationUtils.getBarcodeScannerCodeTypes();
            for (final int barcodeScannerCodeType : barcodeScannerCodeTypes) {
                jsonArray.put(barcodeScannerCodeType);
            }
            return jsonArray.toString();
        }
        return CommonPreferencesUtil.getString("PREFERENCES_BARCODE_SCANNER_CODE_TYPES", null);
    }

    public static ArrayList<Integer> getBarcodeScannerCodeTypesAsList() {
        return CommonArrayDataUtils.convertStringToArrayListOfInt(BarcodeScannerPreferencesUtils.getBarcodeScannerCodeTypes());
    }

    /**
     * Builds the ZXing format list from the code type preference and always returns a list, empty
     * when the conversion yields null. Entries are mapped one by one, so a duplicated code type
     * gives a duplicated format, and an unknown int becomes CODE_128.
     */
    public static ArrayList<BarcodeFormat> getBarcodeScannerCodeTypesAsBarcodeFormatList() {
        final ArrayList<Integer> barcodeScannerCodeTypes = getBarcodeScannerCodeTypesAsList();
        final ArrayList<BarcodeFormat> barcodeFormatList = new ArrayList<>();
        if (barcodeScannerCodeTypes != null) {
            for (final Integer barcodeScannerCodeType : barcodeScannerCodeTypes) {
                // Null entries are skipped here because getBarcodeFormat compares its Integer
                // against int constants, which unboxes it.
                if (barcodeScannerCodeType != null) {
                    barcodeFormatList.add(getBarcodeFormat(barcodeScannerCodeType));
                }
            }
        }
        return barcodeFormatList;
    }

    /**
     * The if-chain mirrors the thirteen entries of getBarcodeScannerCodeTypes. Values outside them
     * map to CODE_128, not to the Aztec fallback used by the label lookup in
     * BarcodeScannerAnnotationUtils.
     */
    public static BarcodeFormat getBarcodeFormat(final Integer barcodeScannerCodeType) {
        if (barcodeScannerCodeType == BarcodeScannerCodeType.AZTEC) {
            return BarcodeFormat.AZTEC;
        }
        if (barcodeScannerCodeType == BarcodeScannerCodeType.CODABAR) {
            return BarcodeFormat.CODABAR;
        }
        if (barcodeScannerCodeType == BarcodeScannerCodeType.CODE_39) {
            return BarcodeFormat.CODE_39;
        }
        if (barcodeScannerCodeType == BarcodeScannerCodeType.CODE_93) {
            return BarcodeFormat.CODE_93;
        }
        if (barcodeScannerCodeType == BarcodeScannerCodeType.CODE_128) {
            return BarcodeFormat.CODE_128;
        }
        if (barcodeScannerCodeType == BarcodeScannerCodeType.DATA_MATRIX) {
            return BarcodeFormat.DATA_MATRIX;
        }
        if (barcodeScannerCodeType == BarcodeScannerCodeType.EAN_8) {
            return BarcodeFormat.EAN_8;
        }
        if (barcodeScannerCodeType == BarcodeScannerCodeType.EAN_13) {
            return BarcodeFormat.EAN_13;
        }
        if (barcodeScannerCodeType == BarcodeScannerCodeType.ITF) {
            return BarcodeFormat.ITF;
        }
        if (barcodeScannerCodeType == BarcodeScannerCodeType.PDF_417) {
            return BarcodeFormat.PDF_417;
        }
        if (barcodeScannerCodeType == BarcodeScannerCodeType.QR_CODE) {
            return BarcodeFormat.QR_CODE;
        }
        if (barcodeScannerCodeType == BarcodeScannerCodeType.UPC_A) {
            return BarcodeFormat.UPC_A;
        }
        if (barcodeScannerCodeType == BarcodeScannerCodeType.UPC_E) {
            return BarcodeFormat.UPC_E;
        }
        return BarcodeFormat.CODE_128;
    }

    /**
     * Returns a fixed sample payload for each code type. The fallback is the CODE_128 sample,
     * matching getBarcodeFormat's CODE_128 fallback, so an unknown type gets a format and a sample
     * text that belong together.
     */
    public static String getBarcodeFormatTestText(final Integer barcodeScannerCodeType) {
        if (barcodeScannerCodeType == BarcodeScannerCodeType.AZTEC) {
            return "Aztec Code";
        }
        if (barcodeScannerCodeType == BarcodeScannerCodeType.CODABAR) {
            return "1234567890";
        }
        if (barcodeScannerCodeType == BarcodeScannerCodeType.CODE_39) {
            return "ABC-1234";
        }
        if (barcodeScannerCodeType == BarcodeScannerCodeType.CODE_93) {
            return "ABC-1234-/+";
        }
        if (barcodeScannerCodeType == BarcodeScannerCodeType.CODE_128) {
            return "ABC-abc-1234";
        }
        if (barcodeScannerCodeType == BarcodeScannerCodeType.DATA_MATRIX) {
            return "Data Matrix";
        }
        if (barcodeScannerCodeType == BarcodeScannerCodeType.EAN_8) {
            return "9031101";
        }
        if (barcodeScannerCodeType == BarcodeScannerCodeType.EAN_13) {
            return "978020137962";
        }
        if (barcodeScannerCodeType == BarcodeScannerCodeType.ITF) {
            return "1234567890";
        }
        if (barcodeScannerCodeType == BarcodeScannerCodeType.PDF_417) {
            return "PDF417";
        }
        if (barcodeScannerCodeType == BarcodeScannerCodeType.QR_CODE) {
            return "QR Code";
        }
        if (barcodeScannerCodeType == BarcodeScannerCodeType.UPC_A) {
            return "72527273070";
        }
        if (barcodeScannerCodeType == BarcodeScannerCodeType.UPC_E) {
            return "0123456";
        }
        return "ABC-abc-1234";
    }
}
