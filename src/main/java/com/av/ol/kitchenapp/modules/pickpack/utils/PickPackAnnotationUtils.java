/*
 * Maps pick/pack scanning types and scan quantity types from BarcodeScannerScanningType and
 * BarcodeScannerScanQuantityType to display rows, localized labels and descriptions, and constant
 * names. The list builders call the label and description lookups for each option, so each row
 * carries its id, title and description. Every lookup falls back to a default when it gets an
 * unknown value: the external scanner for scanning types and per-single for quantity types.
 * Code-type labels are delegated to the barcode scanner module.
 */
package com.av.ol.kitchenapp.modules.pickpack.utils;

import android.content.Context;

import com.av.ol.common.annotations.BarcodeScannerScanQuantityType;
import com.av.ol.common.annotations.BarcodeScannerScanningType;
import com.av.ol.common.models.holders.models.ModelIntRow;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.modules.barcodescanner.utils.BarcodeScannerAnnotationUtils;

import java.util.ArrayList;

public class PickPackAnnotationUtils {

    // Scanning types: 0 - external scanner, 1 - camera, 2 - 2D barcode imager, 3 - fast camera
    public static ArrayList<ModelIntRow> getPickPackScanningTypesAsList(Context context) {
        ArrayList<ModelIntRow> items = new ArrayList<ModelIntRow>();

        items.add(new ModelIntRow(BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA, getPickPackScanningTypeToString(context, BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA), getPickPackScanningTypeDescToString(context, BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA)));
        items.add(new ModelIntRow(BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA_FAST, getPickPackScanningTypeToString(context, BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA_FAST), getPickPackScanningTypeDescToString(context, BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA_FAST)));
        items.add(new ModelIntRow(BarcodeScannerScanningType.BARCODE_IMAGER_2D, getPickPackScanningTypeToString(context, BarcodeScannerScanningType.BARCODE_IMAGER_2D), getPickPackScanningTypeDescToString(context, BarcodeScannerScanningType.BARCODE_IMAGER_2D)));

        return items;
    }

    /**
     * Holds a different set from the list above: the external scanner and the 2D imager only.
     */
    public static int[] getPickPackScanningTypes() {
        int[] items = new int[]{
                BarcodeScannerScanningType.EXTERNAL_BARCODE_SCANNER,
                BarcodeScannerScanningType.BARCODE_IMAGER_2D
        };

        return items;
    }

    /**
     * Each branch returns the pick/pack string for its type. Any other value, for example 99,
     * falls through to the external scanner label, the same text as the first branch.
     */
    public static String getPickPackScanningTypeToString(Context context, int scanningType) {
        if (scanningType == BarcodeScannerScanningType.EXTERNAL_BARCODE_SCANNER) {
            return context.getString(R.string.barcode_scanners_scanning_type_external);
        } else if (scanningType == BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA) {
            return context.getString(R.string.pick_pack_scanning_type_camera);
        } else if (scanningType == BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA_FAST) {
            return context.getString(R.string.pick_pack_scanning_type_camera_fast);
        } else if (scanningType == BarcodeScannerScanningType.BARCODE_IMAGER_2D) {
            return context.getString(R.string.pick_pack_scanning_type_2d_barcode_imager);
        }

        return context.getString(R.string.barcode_scanners_scanning_type_external);
    }

    /**
     * Follows the same branches as getPickPackScanningTypeToString, so a title and its description
     * always agree, including the external fallback for unknown values.
     */
    public static String getPickPackScanningTypeDescToString(Context context, int scanningType) {
        if (scanningType == BarcodeScannerScanningType.EXTERNAL_BARCODE_SCANNER) {
            return context.getString(R.string.barcode_scanners_scanning_type_external_desc);
        } else if (scanningType == BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA) {
            return context.getString(R.string.pick_pack_scanning_type_camera_desc);
        } else if (scanningType == BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA_FAST) {
            return context.getString(R.string.pick_pack_scanning_type_camera_fast_desc);
        } else if (scanningType == BarcodeScannerScanningType.BARCODE_IMAGER_2D) {
            return context.getString(R.string.pick_pack_scanning_type_2d_barcode_imager_desc);
        }

        return context.getString(R.string.barcode_scanners_scanning_type_external_desc);
    }

    // Scan quantity types: 0 - per single, 1 - per items quantity, 2 - per whole quantity for all statuses
    public static ArrayList<ModelIntRow> getPickPackScanQuantityTypesAsList(Context context) {
        ArrayList<ModelIntRow> items = new ArrayList<ModelIntRow>();

        items.add(new ModelIntRow(BarcodeScannerScanQuantityType.PER_SINGLE, getPickPackScanQuantityTypeToString(context, BarcodeScannerScanQuantityType.PER_SINGLE), getPickPackScanQuantityTypeDescToString(context, BarcodeScannerScanQuantityType.PER_SINGLE)));
        items.add(new ModelIntRow(BarcodeScannerScanQuantityType.PER_ITEMS_QUANTITY, getPickPackScanQuantityTypeToString(context, BarcodeScannerScanQuantityType.PER_ITEMS_QUANTITY), getPickPackScanQuantityTypeDescToString(context, BarcodeScannerScanQuantityType.PER_ITEMS_QUANTITY)));
        items.add(new ModelIntRow(BarcodeScannerScanQuantityType.PER_WHOLE_QUANITY_FOR_ALL_STATUSES, getPickPackScanQuantityTypeToString(context, BarcodeScannerScanQuantityType.PER_WHOLE_QUANITY_FOR_ALL_STATUSES), getPickPackScanQuantityTypeDescToString(context, BarcodeScannerScanQuantityType.PER_WHOLE_QUANITY_FOR_ALL_STATUSES)));

        return items;
    }

    /**
     * The labels come from the KDS barcode scanner settings strings, not pick/pack ones. An
     * unknown value returns the per-single label.
     */
    public static String getPickPackScanQuantityTypeToString(Context context, int type) {
        if (type == BarcodeScannerScanQuantityType.PER_SINGLE) {
            return context.getString(R.string.settings_kds_barcode_scanner_scan_quantity_type_per_single_type);
        } else if (type == BarcodeScannerScanQuantityType.PER_ITEMS_QUANTITY) {
            return context.getString(R.string.settings_kds_barcode_scanner_scan_quantity_type_per_items_quantity);
        } else if (type == BarcodeScannerScanQuantityType.PER_WHOLE_QUANITY_FOR_ALL_STATUSES) {
            return context.getString(R.string.settings_kds_barcode_scanner_scan_quantity_type_per_whole_quantity_for_all_statuses);
        }

        return context.getString(R.string.settings_kds_barcode_scanner_scan_quantity_type_per_single_type);
    }

    /**
     * Mirrors the branches of getPickPackScanQuantityTypeToString, so for any input the
     * description matches the title, with per-single as the fallback.
     */
    public static String getPickPackScanQuantityTypeDescToString(Context context, int type) {
        if (type == BarcodeScannerScanQuantityType.PER_SINGLE) {
            return context.getString(R.string.settings_kds_barcode_scanner_scan_quantity_type_per_single_type_desc);
        } else if (type == BarcodeScannerScanQuantityType.PER_ITEMS_QUANTITY) {
            return context.getString(R.string.settings_kds_barcode_scanner_scan_quantity_type_per_items_quantity_desc);
        } else if (type == BarcodeScannerScanQuantityType.PER_WHOLE_QUANITY_FOR_ALL_STATUSES) {
            return context.getString(R.string.settings_kds_barcode_scanner_scan_quantity_type_per_whole_quantity_for_all_statuses_desc);
        }

        return context.getString(R.string.settings_kds_barcode_scanner_scan_quantity_type_per_single_type_desc);
    }

    /**
     * Pick/pack has no code-type labels of its own; it returns whatever the barcode scanner module
     * gives for the code.
     */
    public static String getPickPackCodeTypeToString(Context context, int codeType) {
        return BarcodeScannerAnnotationUtils.getBarcodeScannerCodeTypeToString(context, codeType);
    }

    /**
     * Returns the constant's name as plain text, not localized. An unknown value is reported as
     * "PER_SINGLE", so a bad input cannot be told apart from a real per-single type.
     */
    public static String getPickPackScanQuantityTypeName(int type) {
        if (type == BarcodeScannerScanQuantityType.PER_SINGLE) {
            return "PER_SINGLE";
        } else if (type == BarcodeScannerScanQuantityType.PER_ITEMS_QUANTITY) {
            return "PER_ITEMS_QUANTITY";
        } else if (type == BarcodeScannerScanQuantityType.PER_WHOLE_QUANITY_FOR_ALL_STATUSES) {
            return "PER_WHOLE_QUANITY_FOR_ALL_STATUSES";
        }

        return "PER_SINGLE";
    }

    /**
     * Covers all four scanning types. Any other value returns "EXTERNAL_BARCODE_SCANNER", which
     * matches the fallback of the label lookups.
     */
    public static String getPickPackScanningTypeName(int scanningType){
        if (scanningType == BarcodeScannerScanningType.EXTERNAL_BARCODE_SCANNER) {
            return "EXTERNAL_BARCODE_SCANNER";
        } else if (scanningType == BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA) {
            return "SCANNING_THROUGH_CAMERA";
        } else if (scanningType == BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA_FAST) {
            return "SCANNING_THROUGH_CAMERA_FAST";
        } else if (scanningType == BarcodeScannerScanningType.BARCODE_IMAGER_2D) {
            return "BARCODE_IMAGER_2D";
        }

        return "EXTERNAL_BARCODE_SCANNER";
    }

}
