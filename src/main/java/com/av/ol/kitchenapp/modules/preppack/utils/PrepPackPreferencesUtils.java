/*
 * Stores the prep-pack module's scanner, label and download settings through
 * CommonPreferencesUtil, each under its own string key, and turns stored values back into typed
 * results. Most settings are a setter and getter pair, and each getter supplies its own default
 * when nothing is stored. Several getters pass the stored int through
 * BarcodeScannerAnnotationUtils before returning it. Scan item parameters are kept as JSON array
 * text and decoded into ids or comma-joined analytics names. Code types are also kept as JSON
 * array text of BarcodeScannerCodeType ids. They are converted into ZXing BarcodeFormat values, ML
 * Kit format ints, or sample text for preview barcodes.
 */
package com.av.ol.kitchenapp.modules.preppack.utils;

import com.av.ol.common.annotations.BarcodeScannerCodeType;
import com.av.ol.common.annotations.BarcodeScannerScanQuantityType;
import com.av.ol.common.annotations.BarcodeScannerScanningType;
import com.av.ol.common.annotations.BaseDataType;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonArrayDataUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.annotations.BarcodeScannerTypeOfTriggeringScanningType;
import com.av.ol.kitchenapp.modules.barcodescanner.utils.BarcodeScannerAnnotationUtils;
import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * It stores the preference of the preparing pack module from the shared preferences
 *
 */
public class PrepPackPreferencesUtils {

    /**
     * Each key's string equals its constant name. Renaming a constant is harmless, but changing
     * its string makes the getters read a new key, so values already stored under the old key are
     * no longer found.
     */
    private static final String PREFERENCES_PREP_PACK_SCAN_QUANTITY_TYPE = "PREFERENCES_PREP_PACK_SCAN_QUANTITY_TYPE";
    private static final String PREFERENCES_PREP_PACK_TYPE_OF_TRIGGERING_SCANNING_TYPE = "PREFERENCES_PREP_PACK_TYPE_OF_TRIGGERING_SCANNING_TYPE";
    private static final String PREFERENCES_PREP_PACK_VIBRATE_FOR_ERRORS = "PREFERENCES_PREP_PACK_VIBRATE_FOR_ERRORS";
    private static final String PREFERENCES_PREP_PACK_LAST_DOWNLOADED_STOCK_DATA = "PREFERENCES_PREP_PACK_LAST_DOWNLOADED_STOCK_DATA";
    private static final String PREFERENCES_PREP_PACK_BLOCK_FUTURE_ORDERS = "PREFERENCES_PREP_PACK_BLOCK_FUTURE_ORDERS";
    private static final String PREFERENCES_PREP_PACK_PRINT_UPC_CODE_ON_LABELS = "PREFERENCES_PREP_PACK_PRINT_UPC_CODE_ON_LABELS";
    private static final String PREFERENCES_PREP_PACK_FLASH_STATUS = "PREFERENCES_PREP_PACK_FLASH_STATUS";
    private static final String PREFERENCES_PREP_PACK_SCAN_ITEMS_PARAMETER = "PREFERENCES_PREP_PACK_SCAN_ITEMS_PARAMETER";
    private static final String PREFERENCES_PREP_PACK_SCANNING_TYPES = "PREFERENCES_PREP_PACK_SCANNING_TYPES";
    private static final String PREFERENCES_PREP_PACK_CODE_TYPES = "PREFERENCES_PREP_PACK_CODE_TYPES";

    public static void setPrepPackScanQuantityType(int scanQuantityType) {
        CommonPreferencesUtil.setInt(PREFERENCES_PREP_PACK_SCAN_QUANTITY_TYPE, scanQuantityType);
    }

    public static int getPrepPackScanQuantityType() {
        // The stored int, or PER_ITEMS_QUANTITY when none is stored, goes through
        // BarcodeScannerAnnotationUtils. The helper's result is returned, not the raw stored
        // value.
        return BarcodeScannerAnnotationUtils.getBarcodeScannerScanQuantityType(CommonPreferencesUtil.getInt(PREFERENCES_PREP_PACK_SCAN_QUANTITY_TYPE,
                BarcodeScannerScanQuantityType.PER_ITEMS_QUANTITY));
    }

    public static void setPrepPackTypeOfTriggeringScanningType(int scanTypeOfTriggeringScanning) {
        CommonPreferencesUtil.setInt(PREFERENCES_PREP_PACK_TYPE_OF_TRIGGERING_SCANNING_TYPE, scanTypeOfTriggeringScanning);
    }

    public static int getPrepPackTypeOfTriggeringScanningType() {
        // Works the same way as the scan quantity getter, with HARDWARE_BUTTONS as the default
        // when nothing is stored.
        return BarcodeScannerAnnotationUtils.getBarcodeScannerTypeOfTriggeringScanningType(CommonPreferencesUtil.getInt(PREFERENCES_PREP_PACK_TYPE_OF_TRIGGERING_SCANNING_TYPE,
                BarcodeScannerTypeOfTriggeringScanningType.HARDWARE_BUTTONS));
    }

    public static void setPrepPackVibrateForErrors(boolean vibrateForErrors) {
        CommonPreferencesUtil.setBoolean(PREFERENCES_PREP_PACK_VIBRATE_FOR_ERRORS, vibrateForErrors);
    }

    public static boolean hasPrepPackVibrateForErrorsEnabled() {
        // Defaults to true, so error vibration stays on until it is explicitly set to false.
        return CommonPreferencesUtil.getBoolean(PREFERENCES_PREP_PACK_VIBRATE_FOR_ERRORS, true);
    }


    public static void setPrepPackLastDownloadedStockData(long lastDownloadedStockData) {
        CommonPreferencesUtil.setLong(PREFERENCES_PREP_PACK_LAST_DOWNLOADED_STOCK_DATA, lastDownloadedStockData);
    }

    public static long getPrepPackLastDownloadedStockData() {
        // Returns 0 until a value is stored, so a 0 result cannot tell an unset value from a
        // stored 0.
        return CommonPreferencesUtil.getLong(PREFERENCES_PREP_PACK_LAST_DOWNLOADED_STOCK_DATA, 0L);
    }

    public static void setPrepPackBlockFutureOrders(boolean blockFutureOrders) {
        CommonPreferencesUtil.setBoolean(PREFERENCES_PREP_PACK_BLOCK_FUTURE_ORDERS, blockFutureOrders);
    }

    public static boolean hasPrepPackBlockFutureOrders() {
        // Defaults to true when the key has never been written.
        return CommonPreferencesUtil.getBoolean(PREFERENCES_PREP_PACK_BLOCK_FUTURE_ORDERS, true);
    }

    public static void setPrepPackPrintUpcCodeOnLabels(boolean printUpcCodeOnLabels) {
        CommonPreferencesUtil.setBoolean(PREFERENCES_PREP_PACK_PRINT_UPC_CODE_ON_LABELS, printUpcCodeOnLabels);
    }

    public static boolean hasPrepPackPrintUpcCodeOnLabels() {
        // Defaults to true when the key has never been written.
        return CommonPreferencesUtil.getBoolean(PREFERENCES_PREP_PACK_PRINT_UPC_CODE_ON_LABELS, true);
    }

    public static void setPrepPackFlashStatus(boolean hasFlashOn) {
        CommonPreferencesUtil.setBoolean(PREFERENCES_PREP_PACK_FLASH_STATUS, hasFlashOn);
    }

    public static boolean getPrepPackFlashStatus() {
        // Unlike the other boolean settings, this one defaults to false.
        return CommonPreferencesUtil.getBoolean(PREFERENCES_PREP_PACK_FLASH_STATUS, false);
    }

    public static void setPrepPackScanItemsParameter(JSONArray scanItemsParameter) {
        // A null array stores null rather than the text "null". Otherwise the array's JSON text is
        // stored, for example [1,4].
        CommonPreferencesUtil.setString(PREFERENCES_PREP_PACK_SCAN_ITEMS_PARAMETER, scanItemsParameter != null ? scanItemsParameter.toString() : null);
    }

    public static String getPrepPackScanItemsParameter() {
        // Returns the raw JSON text, or null when nothing is stored.
        // getPrepPackScanItemsParameterAsArrayListOfInt decodes it into ids.
        return CommonPreferencesUtil.getString(PREFERENCES_PREP_PACK_SCAN_ITEMS_PARAMETER, null);
    }

    /**
     * Maps each id to its analytics name through CommonAnnotationUtils and joins the non-empty
     * names with commas. A comma is added only when the builder already holds text, so there is
     * never a leading comma. Returns null when the id list is empty, for example when "[]" is
     * stored. If every id has an empty name, the result is an empty string.
     */
    public static String getPrepPackScanItemsParameterAsNames() {
        ArrayList<Integer> ids = getPrepPackScanItemsParameterAsArrayListOfInt();
        if (ids != null && !ids.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (Integer id : ids) {
                String name = CommonAnnotationUtils.getBaseDataTypeAsAnalyticsName(id);
                if (!CommonStringUtils.isEmpty(name)) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(name);
                }
            }
            return stringBuilder.toString();
        }
        return null;
    }

    /**
     * Decodes the stored JSON array into ints. Entries that optInt cannot read as a number come
     * back as -1 and are dropped, so -1 can never be kept as an id. No stored text gives the
     * single default ITEM_BARCODE, while a valid but empty array gives an empty list.
     */
    public static ArrayList<Integer> getPrepPackScanItemsParameterAsArrayListOfInt() {
        String value = getPrepPackScanItemsParameter();
        ArrayList<Integer> ids = new ArrayList<>();
        if (!CommonStringUtils.isEmpty(value)) {
            try {
                JSONArray array = new JSONArray(value);
                for (int i=0; i<array.length(); i++) {
                    int id = array.optInt(i, -1);
                    if (id != -1) {
                        ids.add(id);
                    }
                }
            } catch (Exception e) {
                // On a parse failure the list falls back to ITEM_BARCODE alone, the same result as
                // when nothing is stored.
                ids.clear();
                ids.add(BaseDataType.ITEM_BARCODE);
            }
        } else {
            ids.add(BaseDataType.ITEM_BARCODE);
        }
        return ids;
    }


    public static void setPrepPackScanningType(int scanningType) {
        CommonPreferencesUtil.setInt(PREFERENCES_PREP_PACK_SCANNING_TYPES, scanningType);
    }

    public static int getPrepPackScanningType() {
        // The stored int, or BARCODE_IMAGER_2D when none is stored, goes through
        // BarcodeScannerAnnotationUtils, and that result is returned.
        return BarcodeScannerAnnotationUtils.getBarcodeScannerType(CommonPreferencesUtil.getInt(PREFERENCES_PREP_PACK_SCANNING_TYPES,
                BarcodeScannerScanningType.BARCODE_IMAGER_2D));
    }

    /**
     * Each of these four checks re-reads the preference on every call and compares the result with
     * one BarcodeScannerScanningType constant.
     */
    public static boolean hasBarcodeScannerScanningTypesEnabledForExternalHardware() {
        return getPrepPackScanningType() == BarcodeScannerScanningType.EXTERNAL_BARCODE_SCANNER;
    }

    public static boolean hasBarcodeScannerScanningTypesEnabledForScanningThroughCamera() {
        return getPrepPackScanningType() == BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA;
    }

    public static boolean hasBarcodeScannerScanningTypesEnabledForScanningThroughCameraFast() {
        return getPrepPackScanningType() == BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA_FAST;
    }

    public static boolean hasBarcodeScannerScanningTypesEnabledFor2DBarcodeImager() {
        return getPrepPackScanningType() == BarcodeScannerScanningType.BARCODE_IMAGER_2D;
    }

    /**
     * Stores the string unchanged. getPrepPackCodeTypesAsList later parses it through
     * CommonArrayDataUtils.
     */
    public static void setPrepPackCodeTypes(String value) {
        CommonPreferencesUtil.setString(PREFERENCES_PREP_PACK_CODE_TYPES, value);
    }

    /**
     * When the key has never been written, every code type from
     * BarcodeScannerAnnotationUtils.getBarcodeScannerCodeTypes is returned as JSON array text, so
     * all types count as enabled. That default is rebuilt on each call and never stored. Once the
     * key exists, the stored string is returned as it is.
     */
    public static String getPrepPackCodeTypes() {
        if (!CommonPreferencesUtil.hasPreference(PREFERENCES_PREP_PACK_CODE_TYPES)) {
            JSONArray array = new JSONArray();
            for (int codeType : BarcodeScannerAnnotationUtils.getBarcodeScannerCodeTypes()) {
                array.put(codeType);
            }
            return array.toString();
        }
        return CommonPreferencesUtil.getString(PREFERENCES_PREP_PACK_CODE_TYPES, null);
    }

    public static ArrayList<Integer> getPrepPackCodeTypesAsList() {
        // Parsing is left to CommonArrayDataUtils. The two callers below check for a null list and
        // for null entries, so either one yields fewer or no formats rather than an exception.
        return CommonArrayDataUtils.convertStringToArrayListOfInt(getPrepPackCodeTypes());
    }

    /**
     * Converts each id to a ZXing BarcodeFormat, keeping list order. An id that matches no branch
     * becomes CODE_128 through getBarcodeFormat's fallback. So a list holding CODE_128 and an
     * unmatched id yields CODE_128 twice.
     */
    public static ArrayList<BarcodeFormat> getPrepPackCodeTypesAsBarcodeFormatList() {
        ArrayList<Integer> ids = getPrepPackCodeTypesAsList();
        ArrayList<BarcodeFormat> codeTypes = new ArrayList<>();
        if (ids != null) {
            for (Integer codeType : ids)  {
                if (codeType != null) {
                    codeTypes.add(getBarcodeFormat(codeType));
                }
            }
        }
        return codeTypes;
    }

    /**
     * Follows the same walk as the ZXing list but collects ML Kit format ints from
     * getBarcodeFormatForMlKit. It keeps order and gives one entry per non-null id.
     */
    public static ArrayList<Integer> getPrepPackCodeTypesAsBarcodeFormatListForMlKit() {
        ArrayList<Integer> ids = getPrepPackCodeTypesAsList();
        ArrayList<Integer> codeTypes = new ArrayList<>();
        if (ids != null) {
            for (Integer codeType : ids) {
                if (codeType != null) {
                    codeTypes.add(getBarcodeFormatForMlKit(codeType));
                }
            }
        }
        return codeTypes;
    }

    /**
     * Any id that matches none of the thirteen branches falls back to CODE_128.
     */
    public static BarcodeFormat getBarcodeFormat(Integer codeType) {
        if (codeType == BarcodeScannerCodeType.AZTEC) {
            return BarcodeFormat.AZTEC;
        } else if (codeType == BarcodeScannerCodeType.CODABAR) {
            return BarcodeFormat.CODABAR;
        } else if (codeType == BarcodeScannerCodeType.CODE_39) {
            return BarcodeFormat.CODE_39;
        } else if (codeType == BarcodeScannerCodeType.CODE_93) {
            return BarcodeFormat.CODE_93;
        } else if (codeType == BarcodeScannerCodeType.CODE_128) {
            return BarcodeFormat.CODE_128;
        } else if (codeType == BarcodeScannerCodeType.DATA_MATRIX) {
            return BarcodeFormat.DATA_MATRIX;
        } else if (codeType == BarcodeScannerCodeType.EAN_8) {
            return BarcodeFormat.EAN_8;
        } else if (codeType == BarcodeScannerCodeType.EAN_13) {
            return BarcodeFormat.EAN_13;
        } else if (codeType == BarcodeScannerCodeType.ITF) {
            return BarcodeFormat.ITF;
        } else if (codeType == BarcodeScannerCodeType.PDF_417) {
            return BarcodeFormat.PDF_417;
        } else if (codeType == BarcodeScannerCodeType.QR_CODE) {
            return BarcodeFormat.QR_CODE;
        } else if (codeType == BarcodeScannerCodeType.UPC_A) {
            return BarcodeFormat.UPC_A;
        } else if (codeType == BarcodeScannerCodeType.UPC_E) {
            return BarcodeFormat.UPC_E;
        }
        return BarcodeFormat.CODE_128;
    }

    // Returns the ML Kit barcode format value for the given code type
    public static Integer getBarcodeFormatForMlKit(Integer codeType) {
        // Returns the listed value for each code type. An id that matches no branch returns 1, the
        // same value CODE_128 gets, which mirrors getBarcodeFormat's CODE_128 fallback.
        if (codeType == BarcodeScannerCodeType.AZTEC) {
            return 4096;
        } else if (codeType == BarcodeScannerCodeType.CODABAR) {
            return 8;
        } else if (codeType == BarcodeScannerCodeType.CODE_39) {
            return 2;
        } else if (codeType == BarcodeScannerCodeType.CODE_93) {
            return 4;
        } else if (codeType == BarcodeScannerCodeType.CODE_128) {
            return 1;
        } else if (codeType == BarcodeScannerCodeType.DATA_MATRIX) {
            return 16;
        } else if (codeType == BarcodeScannerCodeType.EAN_8) {
            return 64;
        } else if (codeType == BarcodeScannerCodeType.EAN_13) {
            return 32;
        } else if (codeType == BarcodeScannerCodeType.ITF) {
            return 128;
        } else if (codeType == BarcodeScannerCodeType.PDF_417) {
            return 2048;
        } else if (codeType == BarcodeScannerCodeType.QR_CODE) {
            return 256;
        } else if (codeType == BarcodeScannerCodeType.UPC_A) {
            return 512;
        } else if (codeType == BarcodeScannerCodeType.UPC_E) {
            return 1024;
        }
        return 1;
    }

    /**
     * Supplies sample content for a preview barcode of each code type. An unmatched id gets the
     * CODE_128 sample, so it still pairs CODE_128 text with the CODE_128 format chosen by
     * getBarcodeFormat.
     */
    public static String getBarcodeFormatTestText(Integer codeType) {
        if (codeType == BarcodeScannerCodeType.AZTEC) {
            return "Aztec Code";
        } else if (codeType == BarcodeScannerCodeType.CODABAR) {
            return "1234567890";
        } else if (codeType == BarcodeScannerCodeType.CODE_39) {
            return "ABC-1234";
        } else if (codeType == BarcodeScannerCodeType.CODE_93) {
            return "ABC-1234-/+";
        } else if (codeType == BarcodeScannerCodeType.CODE_128) {
            return "ABC-abc-1234";
        } else if (codeType == BarcodeScannerCodeType.DATA_MATRIX) {
            return "Data Matrix";
        } else if (codeType == BarcodeScannerCodeType.EAN_8) {
            return "9031101";
        } else if (codeType == BarcodeScannerCodeType.EAN_13) {
            return "978020137962";
        } else if (codeType == BarcodeScannerCodeType.ITF) {
            return "1234567890";
        } else if (codeType == BarcodeScannerCodeType.PDF_417) {
            return "PDF417";
        } else if (codeType == BarcodeScannerCodeType.QR_CODE) {
            return "QR Code";
        } else if (codeType == BarcodeScannerCodeType.UPC_A) {
            return "72527273070";
        } else if (codeType == BarcodeScannerCodeType.UPC_E) {
            return "0123456";
        }
        return "ABC-abc-1234";
    }

}
