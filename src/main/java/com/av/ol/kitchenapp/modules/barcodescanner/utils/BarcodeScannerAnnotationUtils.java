/*
 * Maps the integer constants of the scanning-type, vendor, code-type, scan-quantity and trigger
 * annotations to localized labels, string resource ids, plain names or normalised constants. The
 * list getters build a new int array on each call. BarcodeScannerPreferencesUtils uses these
 * arrays, in the order given, as its default selections. Each per-value lookup is an if-chain that
 * returns on the first match and ends in a fixed fallback, so no lookup reports an unknown value
 * as an error. Unknown scanning types get the external scanner label, unknown vendors get the
 * first vendor's label, and unknown code types get the Aztec label.
 */
package com.av.ol.kitchenapp.modules.barcodescanner.utils;

import android.content.Context;

import com.av.ol.common.annotations.BarcodeScannerCodeType;
import com.av.ol.common.annotations.BarcodeScannerScanQuantityType;
import com.av.ol.common.annotations.BarcodeScannerScanningType;
import com.av.ol.common.annotations.BarcodeScannerVendorType;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.BarcodeScannerTypeOfTriggeringScanningType;
import com.google.zxing.BarcodeFormat;

public class BarcodeScannerAnnotationUtils {

    // Barcode Scanner Scanning Types
    public static int[] getBarcodeScannerScanningTypes() {
        // A fresh array is built on every call, so a caller may change the result without
        // affecting later calls. The order here becomes the order of the default JSON array stored
        // by BarcodeScannerPreferencesUtils.
        return new int[]{
                BarcodeScannerScanningType.EXTERNAL_BARCODE_SCANNER,
                BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA,
                BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA_FAST
        };
    }

    /**
     * Resolves a scanning type to its localized label. Any value equal to none of the three listed
     * types falls through to the external scanner label, including BARCODE_IMAGER_2D as long as it
     * differs from them.
     */
    public static String getBarcodeScannerScanningTypeToString(final Context context, final int barcodeScannerType) {
        if (barcodeScannerType == BarcodeScannerScanningType.EXTERNAL_BARCODE_SCANNER) {
            return context.getString(R.string.barcode_scanners_scanning_type_external);
        }
        if (barcodeScannerType == BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA) {
            return context.getString(R.string.barcode_scanners_scanning_type_camera);
        }
        if (barcodeScannerType == BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA_FAST) {
            return context.getString(R.string.barcode_scanners_scanning_type_camera_fast);
        }
        return context.getString(R.string.barcode_scanners_scanning_type_external);
    }

    /**
     * Uses the same branch order and fallback as the label lookup above but returns the longer
     * description string. An unknown value therefore gets a label and a description that both
     * describe the external scanner.
     */
    public static String getBarcodeScannerScanningTypeDescToString(final Context context, final int barcodeScannerType) {
        if (barcodeScannerType == BarcodeScannerScanningType.EXTERNAL_BARCODE_SCANNER) {
            return context.getString(R.string.barcode_scanners_scanning_type_external_desc);
        }
        if (barcodeScannerType == BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA) {
            return context.getString(R.string.barcode_scanners_scanning_type_camera_desc);
        }
        if (barcodeScannerType == BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA_FAST) {
            return context.getString(R.string.barcode_scanners_scanning_type_camera_fast_desc);
        }
        return context.getString(R.string.barcode_scanners_scanning_type_external_desc);
    }

    // Hardware vendors
    public static int[] getBarcodeScannerHardwareVendors() {
        // Four vendor constants in fixed order. This array seeds the default vendor preference, so
        // every vendor counts as selected until a selection is stored.
        return new int[]{
                BarcodeScannerVendorType.ZEBRA,
                BarcodeScannerVendorType.HONEYWELL,
                BarcodeScannerVendorType.DATALOGIC,
                BarcodeScannerVendorType.SYMBOL_TECHNOLOGIES
        };
    }

    /**
     * Labels are read from string resources with the printer_setting_type_brand_type prefix. A
     * value outside the four vendors falls back to the first vendor's label.
     */
    public static String getBarcodeScannerHardwareVendorsToString(final Context context, final int brandType) {
        if (brandType == BarcodeScannerVendorType.ZEBRA) {
            return context.getString(R.string.printer_setting_type_brand_type_zebra);
        }
        if (brandType == BarcodeScannerVendorType.HONEYWELL) {
            return context.getString(R.string.printer_setting_type_brand_type_honeywell);
        }
        if (brandType == BarcodeScannerVendorType.DATALOGIC) {
            return context.getString(R.string.printer_setting_type_brand_type_datalogic);
        }
        if (brandType == BarcodeScannerVendorType.SYMBOL_TECHNOLOGIES) {
            return context.getString(R.string.printer_setting_type_brand_type_symbol_technologies);
        }
        return context.getString(R.string.printer_setting_type_brand_type_zebra);
    }

    public static int[] getBarcodeScannerCodeTypes() {
        // Thirteen code types that can be selected. MAXICODE, RSS_14 and RSS_EXPANDED have labels
        // in the BarcodeFormat lookup below but no entry here, so they never appear in the default
        // code type preference.
        return new int[]{
                BarcodeScannerCodeType.AZTEC,
                BarcodeScannerCodeType.CODABAR,
                BarcodeScannerCodeType.CODE_39,
                BarcodeScannerCodeType.CODE_93,
                BarcodeScannerCodeType.CODE_128,
                BarcodeScannerCodeType.DATA_MATRIX,
                BarcodeScannerCodeType.EAN_8,
                BarcodeScannerCodeType.EAN_13,
                BarcodeScannerCodeType.ITF,
                BarcodeScannerCodeType.PDF_417,
                BarcodeScannerCodeType.QR_CODE,
                BarcodeScannerCodeType.UPC_A,
                BarcodeScannerCodeType.UPC_E
        };
    }

    /**
     * Resolves one of the thirteen configurable code type constants to its localized name. Any
     * value outside them is shown as Aztec.
     */
    public static String getBarcodeScannerCodeTypeToString(final Context context, final int type) {
        if (type == BarcodeScannerCodeType.AZTEC) {
            return context.getString(R.string.barcode_scanners_code_type_aztec);
        }
        if (type == BarcodeScannerCodeType.CODABAR) {
            return context.getString(R.string.barcode_scanners_code_type_codabar);
        }
        if (type == BarcodeScannerCodeType.CODE_39) {
            return context.getString(R.string.barcode_scanners_code_type_code_39);
        }
        if (type == BarcodeScannerCodeType.CODE_93) {
            return context.getString(R.string.barcode_scanners_code_type_code_93);
        }
        if (type == BarcodeScannerCodeType.CODE_128) {
            return context.getString(R.string.barcode_scanners_code_type_code_128);
        }
        if (type == BarcodeScannerCodeType.DATA_MATRIX) {
            return context.getString(R.string.barcode_scanners_code_type_data_matrix);
        }
        if (type == BarcodeScannerCodeType.EAN_8) {
            return context.getString(R.string.barcode_scanners_code_type_ean_8);
        }
        if (type == BarcodeScannerCodeType.EAN_13) {
            return context.getString(R.string.barcode_scanners_code_type_ean_13);
        }
        if (type == BarcodeScannerCodeType.ITF) {
            return context.getString(R.string.barcode_scanners_code_type_itf);
        }
        if (type == BarcodeScannerCodeType.PDF_417) {
            return context.getString(R.string.barcode_scanners_code_type_pdf_417);
        }
        if (type == BarcodeScannerCodeType.QR_CODE) {
            return context.getString(R.string.barcode_scanners_code_type_qr_code);
        }
        if (type == BarcodeScannerCodeType.UPC_A) {
            return context.getString(R.string.barcode_scanners_code_type_upc_a);
        }
        if (type == BarcodeScannerCodeType.UPC_E) {
            return context.getString(R.string.barcode_scanners_code_type_upc_e);
        }
        return context.getString(R.string.barcode_scanners_code_type_aztec);
    }

    /**
     * This overload is keyed by ZXing's BarcodeFormat and returns a string resource id rather than
     * text, so the caller resolves it with a Context. It covers sixteen formats, three more than
     * the configurable list. Any other format returns the Aztec id, and so does a null argument,
     * because == compares enum references and never dereferences the argument.
     */
    public static int getBarcodeScannerCodeTypeToString(final BarcodeFormat barcodeFormat) {
        if (barcodeFormat == BarcodeFormat.AZTEC) {
            return R.string.barcode_scanners_code_type_aztec;
        }
        if (barcodeFormat == BarcodeFormat.CODABAR) {
            return R.string.barcode_scanners_code_type_codabar;
        }
        if (barcodeFormat == BarcodeFormat.CODE_39) {
            return R.string.barcode_scanners_code_type_code_39;
        }
        if (barcodeFormat == BarcodeFormat.CODE_93) {
            return R.string.barcode_scanners_code_type_code_93;
        }
        if (barcodeFormat == BarcodeFormat.CODE_128) {
            return R.string.barcode_scanners_code_type_code_128;
        }
        if (barcodeFormat == BarcodeFormat.DATA_MATRIX) {
            return R.string.barcode_scanners_code_type_data_matrix;
        }
        if (barcodeFormat == BarcodeFormat.EAN_8) {
            return R.string.barcode_scanners_code_type_ean_8;
        }
        if (barcodeFormat == BarcodeFormat.EAN_13) {
            return R.string.barcode_scanners_code_type_ean_13;
        }
        if (barcodeFormat == BarcodeFormat.ITF) {
            return R.string.barcode_scanners_code_type_itf;
        }
        if (barcodeFormat == BarcodeFormat.MAXICODE) {
            return R.string.barcode_scanners_code_type_maxicode;
        }
        if (barcodeFormat == BarcodeFormat.PDF_417) {
            return R.string.barcode_scanners_code_type_pdf_417;
        }
        if (barcodeFormat == BarcodeFormat.QR_CODE) {
            return R.string.barcode_scanners_code_type_qr_code;
        }
        if (barcodeFormat == BarcodeFormat.RSS_14) {
            return R.string.barcode_scanners_code_type_rss_14;
        }
        if (barcodeFormat == BarcodeFormat.RSS_EXPANDED) {
            return R.string.barcode_scanners_code_type_rss_expanded;
        }
        if (barcodeFormat == BarcodeFormat.UPC_A) {
            return R.string.barcode_scanners_code_type_upc_a;
        }
        if (barcodeFormat == BarcodeFormat.UPC_E) {
            return R.string.barcode_scanners_code_type_upc_e;
        }
        return R.string.barcode_scanners_code_type_aztec;
    }

    /**
     * Normalises a quantity mode. Each of the three known values is returned unchanged, and
     * anything else becomes PER_SINGLE, so callers can rely on getting one of the three.
     */
    public static int getBarcodeScannerScanQuantityType(final int type) {
        if (type == BarcodeScannerScanQuantityType.PER_SINGLE) {
            return BarcodeScannerScanQuantityType.PER_SINGLE;
        }
        if (type == BarcodeScannerScanQuantityType.PER_ITEMS_QUANTITY) {
            return BarcodeScannerScanQuantityType.PER_ITEMS_QUANTITY;
        }
        if (type == BarcodeScannerScanQuantityType.PER_WHOLE_QUANITY_FOR_ALL_STATUSES) {
            return BarcodeScannerScanQuantityType.PER_WHOLE_QUANITY_FOR_ALL_STATUSES;
        }
        return BarcodeScannerScanQuantityType.PER_SINGLE;
    }

    /**
     * Produces the constant's identifier as plain text rather than a localized label. Unlike the
     * label lookups, it covers BARCODE_IMAGER_2D as well as the three listed scanning types, and
     * unmatched values are reported as EXTERNAL_BARCODE_SCANNER.
     */
    public static String getBarcodeScannerScanningTypeName(final int type) {
        if (type == BarcodeScannerScanningType.EXTERNAL_BARCODE_SCANNER) {
            return "EXTERNAL_BARCODE_SCANNER";
        }
        if (type == BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA) {
            return "SCANNING_THROUGH_CAMERA";
        }
        if (type == BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA_FAST) {
            return "SCANNING_THROUGH_CAMERA_FAST";
        }
        if (type == BarcodeScannerScanningType.BARCODE_IMAGER_2D) {
            return "BARCODE_IMAGER_2D";
        }
        return "EXTERNAL_BARCODE_SCANNER";
    }

    // Any unknown scanning type maps to the 2D barcode imager (2)
    public static int getBarcodeScannerType(final int type) {
        // The three listed types pass through unchanged. Because the fallback is
        // BARCODE_IMAGER_2D, a caller cannot tell an unrecognised input from a genuine 2D imager
        // value by looking at the result.
        if (type == BarcodeScannerScanningType.EXTERNAL_BARCODE_SCANNER) {
            return BarcodeScannerScanningType.EXTERNAL_BARCODE_SCANNER;
        }
        if (type == BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA) {
            return BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA;
        }
        if (type == BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA_FAST) {
            return BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA_FAST;
        }
        return BarcodeScannerScanningType.BARCODE_IMAGER_2D;
    }

    /**
     * Normalises the trigger mode: hardware buttons, the in-app top button, or both at once pass
     * through, and anything else becomes HARDWARE_BUTTONS. Its annotation is imported from the
     * kitchenapp package, while the other annotations here come from the common package.
     */
    public static int getBarcodeScannerTypeOfTriggeringScanningType(final int type) {
        if (type == BarcodeScannerTypeOfTriggeringScanningType.HARDWARE_BUTTONS) {
            return BarcodeScannerTypeOfTriggeringScanningType.HARDWARE_BUTTONS;
        }
        if (type == BarcodeScannerTypeOfTriggeringScanningType.BUTTON_ON_TOP_IN_APP) {
            return BarcodeScannerTypeOfTriggeringScanningType.BUTTON_ON_TOP_IN_APP;
        }
        if (type == BarcodeScannerTypeOfTriggeringScanningType.BOTH_OPTIONS_SIMULTANEOUSLY) {
            return BarcodeScannerTypeOfTriggeringScanningType.BOTH_OPTIONS_SIMULTANEOUSLY;
        }
        return BarcodeScannerTypeOfTriggeringScanningType.HARDWARE_BUTTONS;
    }
}
