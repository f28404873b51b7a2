/*
 * Builds the labels, descriptions and constant names shown for QA scan settings from the shared
 * scanning-type, scan-quantity and code-type constants. The selectable list pairs each offered
 * scanning type with text from the two resource lookups, which read Android strings through the
 * given Context. The name methods return plain identifiers and need no Context. Every lookup falls
 * back to a default on an unmatched value instead of failing.
 */
package com.av.ol.kitchenapp.modules.qascan.utils;

import android.content.Context;

import com.av.ol.common.annotations.BarcodeScannerScanQuantityType;
import com.av.ol.common.annotations.BarcodeScannerScanningType;
import com.av.ol.common.models.holders.models.ModelIntRow;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.modules.barcodescanner.utils.BarcodeScannerAnnotationUtils;

import java.util.ArrayList;

public class QaScanAnnotationUtils {

    // Scanning types: 0 = external scanner, 1 = camera, 2 = 2D barcode imager, 3 = fast camera
    public static ArrayList<ModelIntRow> getQaScanScanningTypesAsList(Context context) {
        // The external scanner is left out of this list, and rows keep the order camera, fast
        // camera, 2D imager, so index 0 is always the camera row.
        ArrayList<ModelIntRow> list = new ArrayList<>();

        // Each row carries the raw type with its label and description, both looked up by the same
        // type so the two texts stay matched.
        list.add(new ModelIntRow(BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA,
                getQaScanScanningTypeToString(context, BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA),
                getQaScanScanningTypeDescToString(context, BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA)));
        list.add(new ModelIntRow(BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA_FAST,
                getQaScanScanningTypeToString(context, BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA_FAST),
                getQaScanScanningTypeDescToString(context, BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA_FAST)));
        list.add(new ModelIntRow(BarcodeScannerScanningType.BARCODE_IMAGER_2D,
                getQaScanScanningTypeToString(context, BarcodeScannerScanningType.BARCODE_IMAGER_2D),
                getQaScanScanningTypeDescToString(context, BarcodeScannerScanningType.BARCODE_IMAGER_2D)));

        return list;
    }

    /**
     * Returns only the external scanner and the 2D imager, a different set from the list above,
     * which has no external row and adds both camera types.
     */
    public static int[] getQaScanScanningTypes() {
        return new int[]{BarcodeScannerScanningType.EXTERNAL_BARCODE_SCANNER,
                BarcodeScannerScanningType.BARCODE_IMAGER_2D};
    }

    /**
     * Context must be non-null because every branch reads a string resource; the camera and imager
     * labels come from the pick_pack strings and the external one from the barcode_scanners
     * strings.
     */
    public static String getQaScanScanningTypeToString(Context context, int value) {
        if (value == BarcodeScannerScanningType.EXTERNAL_BARCODE_SCANNER) {
            return context.getString(R.string.barcode_scanners_scanning_type_external);
        } else if (value == BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA) {
            return context.getString(R.string.pick_pack_scanning_type_camera);
        } else if (value == BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA_FAST) {
            return context.getString(R.string.pick_pack_scanning_type_camera_fast);
        } else if (value == BarcodeScannerScanningType.BARCODE_IMAGER_2D) {
            return context.getString(R.string.pick_pack_scanning_type_2d_barcode_imager);
        }
        // An unmatched value, e.g. -1, gets the external-scanner label rather than an error.
        return context.getString(R.string.barcode_scanners_scanning_type_external);
    }

    /**
     * Mirrors the label lookup branch for branch, so a type and its description always come from
     * the same case; both methods must gain a branch when a type is added.
     */
    public static String getQaScanScanningTypeDescToString(Context context, int value) {
        if (value == BarcodeScannerScanningType.EXTERNAL_BARCODE_SCANNER) {
            return context.getString(R.string.barcode_scanners_scanning_type_external_desc);
        } else if (value == BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA) {
            return context.getString(R.string.pick_pack_scanning_type_camera_desc);
        } else if (value == BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA_FAST) {
            return context.getString(R.string.pick_pack_scanning_type_camera_fast_desc);
        } else if (value == BarcodeScannerScanningType.BARCODE_IMAGER_2D) {
            return context.getString(R.string.pick_pack_scanning_type_2d_barcode_imager_desc);
        }
        // Unmatched values fall back to the external description, the same fallback the label
        // lookup uses.
        return context.getString(R.string.barcode_scanners_scanning_type_external_desc);
    }

    /**
     * Delegates to the barcode-scanner module, so QA scan shows the same code-type names as that
     * module.
     */
    public static String getQaScanCodeTypeToString(Context context, int codeType) {
        return BarcodeScannerAnnotationUtils.getBarcodeScannerCodeTypeToString(context, codeType);
    }

    /**
     * Returns the constant's own identifier as text, spelled exactly as the constant is, without
     * resources or a Context.
     */
    public static String getQaScanScanQuantityTypeName(int value) {
        if (value == BarcodeScannerScanQuantityType.PER_SINGLE) {
            return "PER_SINGLE";
        } else if (value == BarcodeScannerScanQuantityType.PER_ITEMS_QUANTITY) {
            return "PER_ITEMS_QUANTITY";
        } else if (value == BarcodeScannerScanQuantityType.PER_WHOLE_QUANITY_FOR_ALL_STATUSES) {
            return "PER_WHOLE_QUANITY_FOR_ALL_STATUSES";
        }
        // Unmatched values also report PER_SINGLE, so this output cannot tell an unknown value
        // from a real PER_SINGLE.
        return "PER_SINGLE";
    }

    /**
     * Same plain-text naming for scanning types; it does not consult the localized labels above.
     */
    public static String getQaScanScanningTypeName(int scanningType) {
        if (scanningType == BarcodeScannerScanningType.EXTERNAL_BARCODE_SCANNER) {
            return "EXTERNAL_BARCODE_SCANNER";
        } else if (scanningType == BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA) {
            return "SCANNING_THROUGH_CAMERA";
        } else if (scanningType == BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA_FAST) {
            return "SCANNING_THROUGH_CAMERA_FAST";
        } else if (scanningType == BarcodeScannerScanningType.BARCODE_IMAGER_2D) {
            return "BARCODE_IMAGER_2D";
        }
        // Unknown values are named EXTERNAL_BARCODE_SCANNER, matching the fallback of the label
        // lookups.
        return "EXTERNAL_BARCODE_SCANNER";
    }

}
