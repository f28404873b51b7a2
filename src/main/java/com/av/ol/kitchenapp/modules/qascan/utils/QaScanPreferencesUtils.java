/*
 * Reads and writes QA scan settings through CommonPreferencesUtil under fixed string keys, with a
 * default in each getter for when nothing is stored. Scanning and triggering types pass through
 * BarcodeScannerAnnotationUtils before being returned, and the has checks read the current
 * scanning type again on every call, so nothing is cached here. Enabled code types are kept as one
 * string; when none is saved, a JSON array of every code type is built. That text is then parsed
 * to integers and mapped either to ZXing BarcodeFormat values or to ML Kit integer flags. The last
 * scanned order id for the order summary is stored here as well.
 */
package com.av.ol.kitchenapp.modules.qascan.utils;

import com.av.ol.common.annotations.BarcodeScannerCodeType;
import com.av.ol.common.annotations.BarcodeScannerScanningType;
import com.av.ol.common.utils.CommonArrayDataUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.kitchenapp.annotations.BarcodeScannerTypeOfTriggeringScanningType;
import com.av.ol.kitchenapp.modules.barcodescanner.utils.BarcodeScannerAnnotationUtils;
import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;

import org.json.JSONArray;

public class QaScanPreferencesUtils {
    /**
     * The scanning-type and code-type keys are private, so only this class's accessors touch them;
     * the three keys below are public so other code can use the same preference names.
     */
    private static final String PREFERENCES_QA_SCAN_SCANNING_TYPES = "PREFERENCES_QA_SCAN_SCANNING_TYPES";
    private static final String PREFERENCES_QA_SCAN_CODE_TYPES = "PREFERENCES_QA_SCAN_CODE_TYPES";
    public static final String PREFERENCES_QA_SCAN_VIBRATE_FOR_ERRORS = "PREFERENCES_QA_SCAN_VIBRATE_FOR_ERRORS";
    public static final String PREFERENCES_QA_SCAN_FLASH_STATUS = "PREFERENCES_QA_SCAN_FLASH_STATUS";
    public static final String PREFERENCES_QA_SCAN_TYPE_OF_TRIGGERING_SCANNING_TYPE = "PREFERENCES_QA_SCAN_TYPE_OF_TRIGGERING_SCANNING_TYPE";

    public static void setQaScanTypeOfTriggeringScanningType(int value) {
        CommonPreferencesUtil.setInt(PREFERENCES_QA_SCAN_TYPE_OF_TRIGGERING_SCANNING_TYPE, value);
    }

    /**
     * With nothing stored, HARDWARE_BUTTONS is the default; the stored or default value is handed
     * to getBarcodeScannerTypeOfTriggeringScanningType and its result, not the raw preference, is
     * returned.
     */
    public static int getQaScanTypeOfTriggeringScanningType() {
        return BarcodeScannerAnnotationUtils.getBarcodeScannerTypeOfTriggeringScanningType(CommonPreferencesUtil.getInt(PREFERENCES_QA_SCAN_TYPE_OF_TRIGGERING_SCANNING_TYPE, BarcodeScannerTypeOfTriggeringScanningType.HARDWARE_BUTTONS));
    }

    public static void setQaScanVibrateForErrors(boolean value) {
        CommonPreferencesUtil.setBoolean(PREFERENCES_QA_SCAN_VIBRATE_FOR_ERRORS, value);
    }

    public static boolean hasQaScanVibrateForErrorsEnabled() {
        // Defaults to true, so vibration on errors is on until it is explicitly turned off.
        return CommonPreferencesUtil.getBoolean(PREFERENCES_QA_SCAN_VIBRATE_FOR_ERRORS, true);
    }

    public static void setQaScanFlashStatus(boolean value) {
        CommonPreferencesUtil.setBoolean(PREFERENCES_QA_SCAN_FLASH_STATUS, value);
    }

    public static boolean getQaScanFlashStatus() {
        // Flash defaults to off until a value is saved.
        return CommonPreferencesUtil.getBoolean(PREFERENCES_QA_SCAN_FLASH_STATUS, false);
    }

    /**
     * Stores the int as given; only the getter passes it through getBarcodeScannerType.
     */
    public static void setQaScanScanningType(int value) {
        CommonPreferencesUtil.setInt(PREFERENCES_QA_SCAN_SCANNING_TYPES, value);
    }

    // Defaults to the 2D barcode imager (2)
    public static int getQaScanScanningType() {
        // The preference value goes through getBarcodeScannerType, and that result is what the
        // four checks below compare.
        return BarcodeScannerAnnotationUtils.getBarcodeScannerType(CommonPreferencesUtil.getInt(PREFERENCES_QA_SCAN_SCANNING_TYPES, BarcodeScannerScanningType.BARCODE_IMAGER_2D));
    }

    /**
     * Each of these checks reads the preference again on every call, so it follows the latest
     * setQaScanScanningType without any cached state.
     */
    public static boolean hasBarcodeScannerScanningTypesEnabledForExternalHardware() {
        return getQaScanScanningType() == BarcodeScannerScanningType.EXTERNAL_BARCODE_SCANNER;
    }

    public static boolean hasBarcodeScannerScanningTypesEnabledForScanningThroughCamera() {
        return getQaScanScanningType() == BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA;
    }

    public static boolean hasBarcodeScannerScanningTypesEnabledForScanningThroughCameraFast() {
        return getQaScanScanningType() == BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA_FAST;
    }

    public static boolean hasBarcodeScannerScanningTypesEnabledFor2DBarcodeImager() {
        return getQaScanScanningType() == BarcodeScannerScanningType.BARCODE_IMAGER_2D;
    }

    /**
     * The string is stored unchecked and is later parsed by convertStringToArrayListOfInt; the
     * default built by getQaScanCodeTypes is JSON array text, so values written here should use
     * that same form.
     */
    public static void setQaScanCodeTypes(String value) {
        CommonPreferencesUtil.setString(PREFERENCES_QA_SCAN_CODE_TYPES, value);
    }

    public static String getQaScanCodeTypes() {
        // With no saved value, every code type counts as enabled: the ints from
        // getBarcodeScannerCodeTypes go into a JSONArray, so {1, 5} becomes the text [1,5]. The
        // default is never saved, so it is rebuilt on each call until setQaScanCodeTypes runs.
        if (!CommonPreferencesUtil.hasPreference(PREFERENCES_QA_SCAN_CODE_TYPES)) {
            JSONArray list = new JSONArray();
            int[] previewItems = BarcodeScannerAnnotationUtils.getBarcodeScannerCodeTypes();
            int length = previewItems.length;
            for (int i = 0; i < length; i++) {
                list.put(previewItems[i]);
            }

            return list.toString();
        }

        return CommonPreferencesUtil.getString(PREFERENCES_QA_SCAN_CODE_TYPES, null);
    }

    public static ArrayList<Integer> getQaScanCodeTypesAsList() {
        // Parses the stored or default text into Integers; both callers below check the list and
        // each entry for null before mapping.
        return CommonArrayDataUtils.convertStringToArrayListOfInt(getQaScanCodeTypes());
    }

    public static ArrayList<BarcodeFormat> getQaScanCodeTypesAsBarcodeFormatList() {
        ArrayList<Integer> codeTypes = getQaScanCodeTypesAsList();

        // The result keeps the order of the stored list, and null entries are skipped rather than
        // mapped.
        ArrayList<BarcodeFormat> list = new ArrayList<>();
        if (codeTypes != null) {
            for (Integer item : codeTypes) {
                if (item != null) {
                    // Unrecognised codes become CODE_128, so the result can hold CODE_128 more
                    // than once.
                    list.add(getBarcodeFormat(item));
                }
            }
        }

        return list;
    }

    public static ArrayList<Integer> getQaScanCodeTypesAsBarcodeFormatListForMlKit() {
        ArrayList<Integer> codeTypes = getQaScanCodeTypesAsList();

        // Same walk as the ZXing version, but each code becomes an ML Kit integer; a stored list
        // of CODE_39 then QR_CODE yields [2, 256].
        ArrayList<Integer> list = new ArrayList<>();
        if (codeTypes != null) {
            for (Integer item : codeTypes) {
                if (item != null) {
                    list.add(getBarcodeFormatForMlKit(item));
                }
            }
        }

        return list;
    }

    /**
     * Maps one stored code-type int to ZXing's BarcodeFormat with one branch per supported type;
     * the callers in this class pass only non-null values.
     */
    public static BarcodeFormat getBarcodeFormat(Integer value) {
        if (value == BarcodeScannerCodeType.AZTEC) {
            return BarcodeFormat.AZTEC;
        } else if (value == BarcodeScannerCodeType.CODABAR) {
            return BarcodeFormat.CODABAR;
        } else if (value == BarcodeScannerCodeType.CODE_39) {
            return BarcodeFormat.CODE_39;
        } else if (value == BarcodeScannerCodeType.CODE_93) {
            return BarcodeFormat.CODE_93;
        } else if (value == BarcodeScannerCodeType.CODE_128) {
            return BarcodeFormat.CODE_128;
        } else if (value == BarcodeScannerCodeType.DATA_MATRIX) {
            return BarcodeFormat.DATA_MATRIX;
        } else if (value == BarcodeScannerCodeType.EAN_8) {
            return BarcodeFormat.EAN_8;
        } else if (value == BarcodeScannerCodeType.EAN_13) {
            return BarcodeFormat.EAN_13;
        } else if (value == BarcodeScannerCodeType.ITF) {
            return BarcodeFormat.ITF;
        } else if (value == BarcodeScannerCodeType.PDF_417) {
            return BarcodeFormat.PDF_417;
        } else if (value == BarcodeScannerCodeType.QR_CODE) {
            return BarcodeFormat.QR_CODE;
        } else if (value == BarcodeScannerCodeType.UPC_A) {
            return BarcodeFormat.UPC_A;
        } else if (value == BarcodeScannerCodeType.UPC_E) {
            return BarcodeFormat.UPC_E;
        }

        // Any other value falls back to CODE_128.
        return BarcodeFormat.CODE_128;
    }

    // Maps the code type to the ML Kit barcode format flag
    public static Integer getBarcodeFormatForMlKit(Integer value) {
        // Each result is a distinct single-bit value, e.g. CODE_39 gives 2 and UPC_E gives 1024,
        // and the branches follow the same order as getBarcodeFormat, so the two tables can be
        // checked side by side.
        if (value == BarcodeScannerCodeType.AZTEC) {
            return 4096;
        } else if (value == BarcodeScannerCodeType.CODABAR) {
            return 8;
        } else if (value == BarcodeScannerCodeType.CODE_39) {
            return 2;
        } else if (value == BarcodeScannerCodeType.CODE_93) {
            return 4;
        } else if (value == BarcodeScannerCodeType.CODE_128) {
            return 1;
        } else if (value == BarcodeScannerCodeType.DATA_MATRIX) {
            return 16;
        } else if (value == BarcodeScannerCodeType.EAN_8) {
            return 64;
        } else if (value == BarcodeScannerCodeType.EAN_13) {
            return 32;
        } else if (value == BarcodeScannerCodeType.ITF) {
            return 128;
        } else if (value == BarcodeScannerCodeType.PDF_417) {
            return 2048;
        } else if (value == BarcodeScannerCodeType.QR_CODE) {
            return 256;
        } else if (value == BarcodeScannerCodeType.UPC_A) {
            return 512;
        } else if (value == BarcodeScannerCodeType.UPC_E) {
            return 1024;
        }

        // Unknown values give 1, the same value as CODE_128, matching the CODE_128 fallback of the
        // ZXing map.
        return 1;
    }

    /**
     * Returns a fixed sample payload per code type, each fitting that symbology's character set:
     * digits only for Codabar, ITF and the EAN and UPC types, and uppercase letters with dashes
     * for Code 39.
     */
    public static String getBarcodeFormatTestText(Integer value) {
        if (value == BarcodeScannerCodeType.AZTEC) {
            return "Aztec Code";
        } else if (value == BarcodeScannerCodeType.CODABAR) {
            return "1234567890";
        } else if (value == BarcodeScannerCodeType.CODE_39) {
            return "ABC-1234";
        } else if (value == BarcodeScannerCodeType.CODE_93) {
            return "ABC-1234-/+";
        } else if (value == BarcodeScannerCodeType.CODE_128) {
            return "ABC-abc-1234";
        } else if (value == BarcodeScannerCodeType.DATA_MATRIX) {
            return "Data Matrix";
        } else if (value == BarcodeScannerCodeType.EAN_8) {
            // EAN-8 gets 7 digits, one short of the 8-digit symbol whose last digit is the check
            // digit; EAN-13 with 12 digits and UPC-A with 11 follow the same pattern.
            return "9031101";
        } else if (value == BarcodeScannerCodeType.EAN_13) {
            return "978020137962";
        } else if (value == BarcodeScannerCodeType.ITF) {
            return "1234567890";
        } else if (value == BarcodeScannerCodeType.PDF_417) {
            return "PDF417";
        } else if (value == BarcodeScannerCodeType.QR_CODE) {
            return "QR Code";
        } else if (value == BarcodeScannerCodeType.UPC_A) {
            return "72527273070";
        } else if (value == BarcodeScannerCodeType.UPC_E) {
            return "0123456";
        }

        // Unknown values get the CODE_128 sample, matching the CODE_128 fallback of both format
        // maps.
        return "ABC-abc-1234";
    }

    /*
    Based on Order Summary
     */

    private static final String PREFERENCES_ORDER_SUMMARY_LAST_SCANNED_ORDER_ID = "PREFERENCES_ORDER_SUMMARY_LAST_SCANNED_ORDER_ID";

    /**
     * Returns -1 when no order id has been stored.
     */
    public static int getOrderSummaryLastScannedOrderId() {
        return CommonPreferencesUtil.getInt(PREFERENCES_ORDER_SUMMARY_LAST_SCANNED_ORDER_ID, -1);
    }

    /**
     * Overwrites the single stored id, so only the latest scanned order is kept.
     */
    public static void setOrderSummaryLastScannedOrderId(int value) {
        CommonPreferencesUtil.setInt(PREFERENCES_ORDER_SUMMARY_LAST_SCANNED_ORDER_ID, value);
    }
}
