package com.av.ol.kitchenapp.modules.pickpack.utils;

import android.content.Context;

import com.av.ol.common.models.holders.models.ModelIntRow;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.modules.barcodescanner.utils.BarcodeScannerAnnotationUtils;

import java.util.ArrayList;

/**
 * Maps pick/pack setting codes to display labels, descriptions and fixed names.
 */
public class PickPackAnnotationUtils {

    // Scanning types: 0 - external scanner, 1 - camera, 2 - 2D barcode imager, 3 - fast camera
    public static ArrayList<ModelIntRow> getPickPackScanningTypesAsList(Context context) {
        // Shown in this order: camera, fast camera, then 2D imager. External scanner (0) is not
        // offered in this list.
        ArrayList<ModelIntRow> items = new ArrayList<ModelIntRow>();

        items.add(new ModelIntRow(1, getPickPackScanningTypeToString(context, 1), getPickPackScanningTypeDescToString(context, 1)));
        items.add(new ModelIntRow(3, getPickPackScanningTypeToString(context, 3), getPickPackScanningTypeDescToString(context, 3)));
        items.add(new ModelIntRow(2, getPickPackScanningTypeToString(context, 2), getPickPackScanningTypeDescToString(context, 2)));

        return items;
    }

    /**
     * A separate set of codes: only 0 and 2.
     */
    public static int[] getPickPackScanningTypes() {
        int[] items = new int[]{
                0,
                2
        };

        return items;
    }

    /**
     * Unknown codes fall back to the external scanner label, the same as 0.
     */
    public static String getPickPackScanningTypeToString(Context context, int scanningType) {
        if (scanningType == 0) {
            return context.getString(R.string.barcode_scanners_scanning_type_external);
        } else if (scanningType == 1) {
            return context.getString(R.string.pick_pack_scanning_type_camera);
        } else if (scanningType == 3) {
            return context.getString(R.string.pick_pack_scanning_type_camera_fast);
        } else if (scanningType == 2) {
            return context.getString(R.string.pick_pack_scanning_type_2d_barcode_imager);
        }

        return context.getString(R.string.barcode_scanners_scanning_type_external);
    }

    /**
     * Unknown codes fall back to the external scanner description, the same as 0.
     */
    public static String getPickPackScanningTypeDescToString(Context context, int scanningType) {
        if (scanningType == 0) {
            return context.getString(R.string.barcode_scanners_scanning_type_external_desc);
        } else if (scanningType == 1) {
            return context.getString(R.string.pick_pack_scanning_type_camera_desc);
        } else if (scanningType == 3) {
            return context.getString(R.string.pick_pack_scanning_type_camera_fast_desc);
        } else if (scanningType == 2) {
            return context.getString(R.string.pick_pack_scanning_type_2d_barcode_imager_desc);
        }

        return context.getString(R.string.barcode_scanners_scanning_type_external_desc);
    }

    // Scan quantity types: 0 - per single, 1 - per items quantity, 2 - per whole quantity for all statuses
    public static ArrayList<ModelIntRow> getPickPackScanQuantityTypesAsList(Context context) {
        // Offered in code order 0, 1, 2.
        ArrayList<ModelIntRow> items = new ArrayList<ModelIntRow>();

        items.add(new ModelIntRow(0, getPickPackScanQuantityTypeToString(context, 0), getPickPackScanQuantityTypeDescToString(context, 0)));
        items.add(new ModelIntRow(1, getPickPackScanQuantityTypeToString(context, 1), getPickPackScanQuantityTypeDescToString(context, 1)));
        items.add(new ModelIntRow(2, getPickPackScanQuantityTypeToString(context, 2), getPickPackScanQuantityTypeDescToString(context, 2)));

        return items;
    }

    /**
     * Unknown codes fall back to the per-single label.
     */
    public static String getPickPackScanQuantityTypeToString(Context context, int type) {
        if (type == 0) {
            return context.getString(R.string.settings_kds_barcode_scanner_scan_quantity_type_per_single_type);
        } else if (type == 1) {
            return context.getString(R.string.settings_kds_barcode_scanner_scan_quantity_type_per_items_quantity);
        } else if (type == 2) {
            return context.getString(R.string.settings_kds_barcode_scanner_scan_quantity_type_per_whole_quantity_for_all_statuses);
        }

        return context.getString(R.string.settings_kds_barcode_scanner_scan_quantity_type_per_single_type);
    }

    /**
     * Unknown codes fall back to the per-single description.
     */
    public static String getPickPackScanQuantityTypeDescToString(Context context, int type) {
        if (type == 0) {
            return context.getString(R.string.settings_kds_barcode_scanner_scan_quantity_type_per_single_type_desc);
        } else if (type == 1) {
            return context.getString(R.string.settings_kds_barcode_scanner_scan_quantity_type_per_items_quantity_desc);
        } else if (type == 2) {
            return context.getString(R.string.settings_kds_barcode_scanner_scan_quantity_type_per_whole_quantity_for_all_statuses_desc);
        }

        return context.getString(R.string.settings_kds_barcode_scanner_scan_quantity_type_per_single_type_desc);
    }

    /**
     * Delegates to the barcode scanner module, so code type labels are the same in both places.
     */
    public static String getPickPackCodeTypeToString(Context context, int codeType) {
        return BarcodeScannerAnnotationUtils.getBarcodeScannerCodeTypeToString(context, codeType);
    }

    /**
     * Fixed, untranslated names. Unknown codes map to PER_SINGLE, the same as 0.
     */
    public static String getPickPackScanQuantityTypeName(int type) {
        if (type == 0) {
            return "PER_SINGLE";
        } else if (type == 1) {
            return "PER_ITEMS_QUANTITY";
        } else if (type == 2) {
            return "PER_WHOLE_QUANITY_FOR_ALL_STATUSES";
        }

        return "PER_SINGLE";
    }

    /**
     * Fixed, untranslated names. Unknown codes map to EXTERNAL_BARCODE_SCANNER, the same as 0.
     */
    public static String getPickPackScanningTypeName(int scanningType){
        if (scanningType == 0) {
            return "EXTERNAL_BARCODE_SCANNER";
        } else if (scanningType == 1) {
            return "SCANNING_THROUGH_CAMERA";
        } else if (scanningType == 3) {
            return "SCANNING_THROUGH_CAMERA_FAST";
        } else if (scanningType == 2) {
            return "BARCODE_IMAGER_2D";
        }

        return "EXTERNAL_BARCODE_SCANNER";
    }

}
