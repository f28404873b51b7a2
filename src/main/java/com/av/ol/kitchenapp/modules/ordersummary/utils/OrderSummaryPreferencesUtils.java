/*
 * Reads and writes order-summary settings through CommonPreferencesUtil and converts stored
 * barcode code types into the forms other code needs. Code types are kept as one JSON array
 * string; when none is saved, a default array is built from BarcodeScannerAnnotationUtils on each
 * read and is not stored. Each id maps through getBarcodeFormat to a ZXing BarcodeFormat, through
 * getBarcodeFormatForMlKit to an int flag, and through getBarcodeFormatTestText to a sample string
 * that the settings list renders. Other settings cover receipt barcode printing, panel width
 * percentage, manual preparing and the scan items parameter, with defaults and range checks
 * applied on read.
 */
package com.av.ol.kitchenapp.modules.ordersummary.utils;

import com.av.ol.common.annotations.BarcodeScannerCodeType;
import com.av.ol.common.annotations.BaseDataType;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonArrayDataUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.modules.barcodescanner.utils.BarcodeScannerAnnotationUtils;
import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;

import org.json.JSONArray;

public class OrderSummaryPreferencesUtils {

    private static final String PREFERENCES_ORDER_SUMMARY_CODE_TYPES                    = "PREFERENCES_ORDER_SUMMARY_CODE_TYPES";
    private static final String PREFERENCES_ORDER_SUMMARY_CAN_PRINT_ORDER_ID_AS_BARCODE_ON_RECEIPT = "PREFERENCES_ORDER_SUMMARY_CAN_PRINT_ORDER_ID_AS_BARCODE_ON_RECEIPT";

    private static final String PREFERENCES_ORDER_SUMMARY_PANEL_WIDTH                   = "PREFERENCES_ORDER_SUMMARY_PANEL_WIDTH";
    private static final String PREFERENCES_ORDER_SUMMARY_IS_ENABLED_MANUAL_PREPARING   = "PREFERENCES_ORDER_SUMMARY_IS_ENABLED_MANUAL_PREPARING";
    private static final String PREFERENCES_ORDER_SUMMARY_SCAN_ITEMS_PARAMETER          = "PREFERENCES_ORDER_SUMMARY_SCAN_ITEMS_PARAMETER";

    public static void setOrderSummaryCodeTypes(String codeTypes) {
        CommonPreferencesUtil.setString(PREFERENCES_ORDER_SUMMARY_CODE_TYPES, codeTypes);
    }

    public static String getOrderSummaryCodeTypes() {
        // Uses hasPreference, so the generated default applies only while the key is absent;
        // whatever is stored under the key is returned as is.
        if (!CommonPreferencesUtil.hasPreference(PREFERENCES_ORDER_SUMMARY_CODE_TYPES)) {
            // Built fresh on each call and never written, so a change to the type list in
            // BarcodeScannerAnnotationUtils changes this default too.
            JSONArray array = new JSONArray();
            for(int item : BarcodeScannerAnnotationUtils.getBarcodeScannerCodeTypes()) {
                array.put(item);
            }

            return array.toString();
        }

        return CommonPreferencesUtil.getString(PREFERENCES_ORDER_SUMMARY_CODE_TYPES, null);
    }

    public static void setOrderSummaryCanPrintOrderIdAsBarcodeOnReceipt(boolean canPrint) {
        CommonPreferencesUtil.setBoolean(PREFERENCES_ORDER_SUMMARY_CAN_PRINT_ORDER_ID_AS_BARCODE_ON_RECEIPT, canPrint);
    }

    public static boolean getOrderSummaryCanPrintOrderIdAsBarcodeOnReceipt() {
        return CommonPreferencesUtil.getBoolean(PREFERENCES_ORDER_SUMMARY_CAN_PRINT_ORDER_ID_AS_BARCODE_ON_RECEIPT, false);
    }

    public static int getOrderSummaryPanelWidth() {
        // Width in percent, defaults to 40 and limited to 10..80
        int width = CommonPreferencesUtil.getInt(PREFERENCES_ORDER_SUMMARY_PANEL_WIDTH, 40);
        // Out-of-range values fall back to 40 rather than being clamped: 5 and 81 both read as 40,
        // while 10 and 80 are kept.
        return width < 10 || width > 80 ? 40 : width;
    }

    public static void setOrderSummaryScanItemsParameter(JSONArray value) {
        // A null array passes null on to setString instead of the text "null".
        CommonPreferencesUtil.setString(PREFERENCES_ORDER_SUMMARY_SCAN_ITEMS_PARAMETER, value != null ? value.toString() : null);
    }

    public static String getOrderSummaryScanItemsParameter() {
        return CommonPreferencesUtil.getString(PREFERENCES_ORDER_SUMMARY_SCAN_ITEMS_PARAMETER, null);
    }

    /**
     * Joins the analytics names of the parsed ids with commas and skips ids whose name is empty,
     * so a separator appears only between kept names. For ids named A, unnamed, B the result is
     * "A,B". It returns an empty string, not null, when ids exist but none has a name.
     */
    public static String getOrderSummaryScanItemsParameterAsNames() {
        ArrayList<Integer> array = OrderSummaryPreferencesUtils.getOrderSummaryScanItemsParameterAsArrayListOfInt();
        if (array == null || array.isEmpty()) return null;

        StringBuilder categorySb = new StringBuilder();
        for(Integer item : array) {
            String iData = CommonAnnotationUtils.getBaseDataTypeAsAnalyticsName(item);
            if (!CommonStringUtils.isEmpty(iData)) {
                if (categorySb.length() > 0) {
                    categorySb.append(",");
                }

                categorySb.append(iData);
            }
        }

        return categorySb.toString();
    }

    /**
     * Falls back to a list holding only BaseDataType.ITEM_BARCODE when nothing is stored or the
     * stored text does not parse as a JSON array. A valid array whose entries are all dropped
     * gives an empty list instead.
     */
    public static ArrayList<Integer> getOrderSummaryScanItemsParameterAsArrayListOfInt() {
        String value                    = OrderSummaryPreferencesUtils.getOrderSummaryScanItemsParameter();
        ArrayList<Integer> orderTypes   = new ArrayList<>();

        if (!CommonStringUtils.isEmpty(value)) {
            try {
                JSONArray array = new JSONArray(value);
                for(int ix=0;ix<array.length();ix++) {
                    // optInt gives -1 for entries that cannot be read as an int, and -1 is then
                    // dropped, so a stored -1 is dropped as well.
                    int item = array.optInt(ix, -1);
                    if (item != -1) {
                        orderTypes.add(item);
                    }
                }
            } catch (Exception ex) {
                orderTypes.clear();
                orderTypes.add(BaseDataType.ITEM_BARCODE);
            }
        } else {
            orderTypes.add(BaseDataType.ITEM_BARCODE);
        }

        return orderTypes;
    }

    public static float getOrderSummaryPanelWidthAsFloat() {
        // The cast makes the division floating point, so 40 gives 0.4 rather than integer 0.
        return (float) OrderSummaryPreferencesUtils.getOrderSummaryPanelWidth() / 100;
    }

    public static void setOrderSummaryPanelWidth(int value) {
        // No range check happens here; getOrderSummaryPanelWidth replaces out-of-range values on
        // read.
        CommonPreferencesUtil.setInt(PREFERENCES_ORDER_SUMMARY_PANEL_WIDTH, value);
    }

    public static void setOrderSummaryEnabledManualPreparing(boolean value) {
        CommonPreferencesUtil.setBoolean(PREFERENCES_ORDER_SUMMARY_IS_ENABLED_MANUAL_PREPARING, value);
    }

    public static boolean isOrderSummaryEnabledManualPreparing() {
        return CommonPreferencesUtil.getBoolean(PREFERENCES_ORDER_SUMMARY_IS_ENABLED_MANUAL_PREPARING, false);
    }

    /**
     * Parses whichever JSON string getOrderSummaryCodeTypes returns, stored or default, into ids
     * via CommonArrayDataUtils.
     */
    public static ArrayList<Integer> getOrderSummaryCodeTypesAsList() {
        String                  storage = getOrderSummaryCodeTypes();
        return CommonArrayDataUtils.convertStringToArrayListOfInt(storage);
    }

    /**
     * Keeps list order and skips null entries, which the == tests in getBarcodeFormat would unbox;
     * any id not listed there becomes CODE_128.
     */
    public static ArrayList<BarcodeFormat> getOrderSummaryCodeTypesAsBarcodeFormatList() {
        ArrayList<Integer>      barcodeScannerCodeTypesList = OrderSummaryPreferencesUtils.getOrderSummaryCodeTypesAsList();
        ArrayList<BarcodeFormat> barcodeFormatArrayList     = new ArrayList<>();

        if (barcodeScannerCodeTypesList != null) {
            for (Integer barcodeScannerCodeType : barcodeScannerCodeTypesList) {
                if (barcodeScannerCodeType != null) {
                    barcodeFormatArrayList.add(OrderSummaryPreferencesUtils.getBarcodeFormat(barcodeScannerCodeType));
                }
            }
        }

        return barcodeFormatArrayList;
    }

    /**
     * Same walk as above, but it maps ids to ML Kit int flags; an unlisted id becomes 1, the same
     * flag CODE_128 gets.
     */
    public static ArrayList<Integer> getOrderSummaryCodeTypesAsBarcodeFormatListForMlKit() {
        ArrayList<Integer>      barcodeScannerCodeTypesList = OrderSummaryPreferencesUtils.getOrderSummaryCodeTypesAsList();
        ArrayList<Integer>      barcodeFormatArrayList      = new ArrayList<>();

        if (barcodeScannerCodeTypesList != null) {
            for (Integer barcodeScannerCodeType : barcodeScannerCodeTypesList) {
                if (barcodeScannerCodeType != null) {
                    barcodeFormatArrayList.add(OrderSummaryPreferencesUtils.getBarcodeFormatForMlKit(barcodeScannerCodeType));
                }
            }
        }

        return barcodeFormatArrayList;
    }

    /**
     * Each branch unboxes the Integer to compare it with an int constant, and the chain ends with
     * CODE_128 for any id it does not list.
     */
    public static BarcodeFormat getBarcodeFormat(Integer barcodeScannerCodeType) {
        if (barcodeScannerCodeType == BarcodeScannerCodeType.AZTEC) {
            return BarcodeFormat.AZTEC;
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.CODABAR) {
            return BarcodeFormat.CODABAR;
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.CODE_39) {
            return BarcodeFormat.CODE_39;
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.CODE_93) {
            return BarcodeFormat.CODE_93;
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.CODE_128) {
            return BarcodeFormat.CODE_128;
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.DATA_MATRIX) {
            return BarcodeFormat.DATA_MATRIX;
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.EAN_8) {
            return BarcodeFormat.EAN_8;
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.EAN_13) {
            return BarcodeFormat.EAN_13;
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.ITF) {
            return BarcodeFormat.ITF;
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.PDF_417) {
            return BarcodeFormat.PDF_417;
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.QR_CODE) {
            return BarcodeFormat.QR_CODE;
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.UPC_A) {
            return BarcodeFormat.UPC_A;
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.UPC_E) {
            return BarcodeFormat.UPC_E;
        }

        return BarcodeFormat.CODE_128;
    }

    // Maps code types to ML Kit barcode format flags
    public static Integer getBarcodeFormatForMlKit(Integer barcodeScannerCodeType) {
        // Every returned value is a distinct single bit, so flags for several types can be ORed
        // into one mask without overlap.
        if (barcodeScannerCodeType == BarcodeScannerCodeType.AZTEC) {
            return 4096;
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.CODABAR) {
            return 8;
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.CODE_39) {
            return 2;
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.CODE_93) {
            return 4;
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.CODE_128) {
            return 1;
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.DATA_MATRIX) {
            return 16;
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.EAN_8) {
            return 64;
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.EAN_13) {
            return 32;
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.ITF) {
            return 128;
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.PDF_417) {
            return 2048;
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.QR_CODE) {
            return 256;
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.UPC_A) {
            return 512;
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.UPC_E) {
            return 1024;
        }

        // Unknown ids fall back to 1, the value returned for CODE_128, which matches the CODE_128
        // default in getBarcodeFormat.
        return 1;
    }

    /**
     * Sample contents the adapter uses to draw each row's barcode and caption. Each string must be
     * encodable in its format, or that row shows a placeholder.
     */
    public static String getBarcodeFormatTestText(Integer barcodeScannerCodeType) {
        if (barcodeScannerCodeType == BarcodeScannerCodeType.AZTEC) {
            return "Aztec Code";
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.CODABAR) {
            return "1234567890";
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.CODE_39) {
            return "ABC-1234";
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.CODE_93) {
            return "ABC-1234-/+";
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.CODE_128) {
            return "ABC-abc-1234";
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.DATA_MATRIX) {
            return "Data Matrix";
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.EAN_8) {
            // The numeric samples for EAN-8, EAN-13, UPC-A and UPC-E have 7, 12, 11 and 7 digits,
            // one short of the full symbol, which leaves the check digit to the encoder.
            return "9031101";
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.EAN_13) {
            return "978020137962";
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.ITF) {
            // ITF encodes digits in pairs, so this sample has an even count of ten digits.
            return "1234567890";
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.PDF_417) {
            return "PDF417";
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.QR_CODE) {
            return "QR Code";
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.UPC_A) {
            return "72527273070";
        } else if (barcodeScannerCodeType == BarcodeScannerCodeType.UPC_E) {
            return "0123456";
        }

        // Same fallback as getBarcodeFormat: unknown ids get the CODE_128 sample, so sample text
        // and format stay matched.
        return "ABC-abc-1234";
    }

}
