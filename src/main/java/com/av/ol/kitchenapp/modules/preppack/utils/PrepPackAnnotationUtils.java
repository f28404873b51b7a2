/*
 * Turns the integer constants for barcode scanning type and scan quantity type into localized
 * labels, descriptions, and constant-name strings for the prep/pack settings. The list builders
 * pair each constant with its label and description in a ModelIntRow, so a chooser shows the same
 * text the single-value lookups return. Each lookup falls back to one default for values it does
 * not recognise: the external scanner for scanning types and per-single for quantity types.
 */
package com.av.ol.kitchenapp.modules.preppack.utils;

import android.content.Context;

import com.av.ol.common.annotations.BarcodeScannerScanQuantityType;
import com.av.ol.common.annotations.BarcodeScannerScanningType;
import com.av.ol.common.models.holders.models.ModelIntRow;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.modules.barcodescanner.utils.BarcodeScannerAnnotationUtils;

import java.util.ArrayList;

public class PrepPackAnnotationUtils {

  /**
   * Builds three rows in a fixed order: camera, fast camera, then 2D imager. The external scanner
   * type is not offered here, though the lookups below do handle it.
   */
  public static ArrayList<ModelIntRow> getPrepPackScanningTypesAsList(final Context context) {
    final ArrayList<ModelIntRow> array = new ArrayList<>();
    array.add(new ModelIntRow(
        BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA,
        getPrepPackScanningTypeToString(context, BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA),
        getPrepPackScanningTypeDescToString(context, BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA)
    ));
    array.add(new ModelIntRow(
        BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA_FAST,
        getPrepPackScanningTypeToString(context, BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA_FAST),
        getPrepPackScanningTypeDescToString(context, BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA_FAST)
    ));
    array.add(new ModelIntRow(
        BarcodeScannerScanningType.BARCODE_IMAGER_2D,
        getPrepPackScanningTypeToString(context, BarcodeScannerScanningType.BARCODE_IMAGER_2D),
        getPrepPackScanningTypeDescToString(context, BarcodeScannerScanningType.BARCODE_IMAGER_2D)
    ));
    return array;
  }

  /**
   * Returns only the external scanner and 2D imager, a different set from the three rows built by
   * getPrepPackScanningTypesAsList.
   */
  public static int[] getPrepPackScanningTypes() {
    return new int[]{
        BarcodeScannerScanningType.EXTERNAL_BARCODE_SCANNER,
        BarcodeScannerScanningType.BARCODE_IMAGER_2D
    };
  }

  /**
   * Compares against each constant in turn; a value matching none, e.g. -1, gets the same external
   * scanner label as EXTERNAL_BARCODE_SCANNER itself.
   */
  public static String getPrepPackScanningTypeToString(final Context context, final int scanningType) {
    if (scanningType == BarcodeScannerScanningType.EXTERNAL_BARCODE_SCANNER) {
      return context.getString(R.string.barcode_scanners_scanning_type_external);
    } else if (scanningType == BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA) {
      return context.getString(R.string.pick_pack_scanning_type_camera);
    } else if (scanningType == BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA_FAST) {
      return context.getString(R.string.pick_pack_scanning_type_camera_fast);
    } else if (scanningType == BarcodeScannerScanningType.BARCODE_IMAGER_2D) {
      return context.getString(R.string.pick_pack_scanning_type_2d_barcode_imager);
    } else {
      return context.getString(R.string.barcode_scanners_scanning_type_external);
    }
  }

  /**
   * Mirrors getPrepPackScanningTypeToString branch for branch, so a label and its description
   * always refer to the same type, including the external fallback.
   */
  public static String getPrepPackScanningTypeDescToString(final Context context, final int scanningType) {
    if (scanningType == BarcodeScannerScanningType.EXTERNAL_BARCODE_SCANNER) {
      return context.getString(R.string.barcode_scanners_scanning_type_external_desc);
    } else if (scanningType == BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA) {
      return context.getString(R.string.pick_pack_scanning_type_camera_desc);
    } else if (scanningType == BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA_FAST) {
      return context.getString(R.string.pick_pack_scanning_type_camera_fast_desc);
    } else if (scanningType == BarcodeScannerScanningType.BARCODE_IMAGER_2D) {
      return context.getString(R.string.pick_pack_scanning_type_2d_barcode_imager_desc);
    } else {
      return context.getString(R.string.barcode_scanners_scanning_type_external_desc);
    }
  }

  /**
   * Three rows in a fixed order: per single, per items quantity, per whole quantity for all
   * statuses; each uses the two quantity lookups below for its text.
   */
  public static ArrayList<ModelIntRow> getPrepPackScanQuantityTypesAsList(final Context context) {
    final ArrayList<ModelIntRow> array = new ArrayList<>();
    array.add(new ModelIntRow(
        BarcodeScannerScanQuantityType.PER_SINGLE,
        getPrepPackScanQuantityTypeToString(context, BarcodeScannerScanQuantityType.PER_SINGLE),
        getPrepPackScanQuantityTypeDescToString(context, BarcodeScannerScanQuantityType.PER_SINGLE)
    ));
    array.add(new ModelIntRow(
        BarcodeScannerScanQuantityType.PER_ITEMS_QUANTITY,
        getPrepPackScanQuantityTypeToString(context, BarcodeScannerScanQuantityType.PER_ITEMS_QUANTITY),
        getPrepPackScanQuantityTypeDescToString(context, BarcodeScannerScanQuantityType.PER_ITEMS_QUANTITY)
    ));
    array.add(new ModelIntRow(
        BarcodeScannerScanQuantityType.PER_WHOLE_QUANITY_FOR_ALL_STATUSES,
        getPrepPackScanQuantityTypeToString(context, BarcodeScannerScanQuantityType.PER_WHOLE_QUANITY_FOR_ALL_STATUSES),
        getPrepPackScanQuantityTypeDescToString(context, BarcodeScannerScanQuantityType.PER_WHOLE_QUANITY_FOR_ALL_STATUSES)
    ));
    return array;
  }

  /**
   * The parameter is named scanningType but is compared only against scan quantity constants; an
   * unknown value gets the per-single label.
   */
  public static String getPrepPackScanQuantityTypeToString(final Context context, final int scanningType) {
    if (scanningType == BarcodeScannerScanQuantityType.PER_SINGLE) {
      return context.getString(R.string.settings_kds_barcode_scanner_scan_quantity_type_per_single_type);
    } else if (scanningType == BarcodeScannerScanQuantityType.PER_ITEMS_QUANTITY) {
      return context.getString(R.string.settings_kds_barcode_scanner_scan_quantity_type_per_items_quantity);
    } else if (scanningType == BarcodeScannerScanQuantityType.PER_WHOLE_QUANITY_FOR_ALL_STATUSES) {
      return context.getString(R.string.settings_kds_barcode_scanner_scan_quantity_type_per_whole_quantity_for_all_statuses);
    } else {
      return context.getString(R.string.settings_kds_barcode_scanner_scan_quantity_type_per_single_type);
    }
  }

  /**
   * Same branches and per-single fallback as getPrepPackScanQuantityTypeToString, returning the
   * description strings instead.
   */
  public static String getPrepPackScanQuantityTypeDescToString(final Context context, final int scanningType) {
    if (scanningType == BarcodeScannerScanQuantityType.PER_SINGLE) {
      return context.getString(R.string.settings_kds_barcode_scanner_scan_quantity_type_per_single_type_desc);
    } else if (scanningType == BarcodeScannerScanQuantityType.PER_ITEMS_QUANTITY) {
      return context.getString(R.string.settings_kds_barcode_scanner_scan_quantity_type_per_items_quantity_desc);
    } else if (scanningType == BarcodeScannerScanQuantityType.PER_WHOLE_QUANITY_FOR_ALL_STATUSES) {
      return context.getString(R.string.settings_kds_barcode_scanner_scan_quantity_type_per_whole_quantity_for_all_statuses_desc);
    } else {
      return context.getString(R.string.settings_kds_barcode_scanner_scan_quantity_type_per_single_type_desc);
    }
  }

  /**
   * Prep/pack uses the barcode scanner module's code type labels unchanged.
   */
  public static String getPrepPackCodeTypeToString(final Context context, final int codeType) {
    return BarcodeScannerAnnotationUtils.getBarcodeScannerCodeTypeToString(context, codeType);
  }

  /**
   * Returns the constant's name spelled exactly as declared, e.g. PER_ITEMS_QUANTITY gives
   * "PER_ITEMS_QUANTITY"; unknown values give "PER_SINGLE", which matches the label fallback.
   */
  public static String getPrepPackScanQuantityTypeName(final int type) {
    if (type == BarcodeScannerScanQuantityType.PER_SINGLE) {
      return "PER_SINGLE";
    } else if (type == BarcodeScannerScanQuantityType.PER_ITEMS_QUANTITY) {
      return "PER_ITEMS_QUANTITY";
    } else if (type == BarcodeScannerScanQuantityType.PER_WHOLE_QUANITY_FOR_ALL_STATUSES) {
      return "PER_WHOLE_QUANITY_FOR_ALL_STATUSES";
    } else {
      return "PER_SINGLE";
    }
  }

  /**
   * Name strings follow the same branches as the label lookup; unknown values give
   * "EXTERNAL_BARCODE_SCANNER".
   */
  public static String getPrepPackScanningTypeName(final int type) {
    if (type == BarcodeScannerScanningType.EXTERNAL_BARCODE_SCANNER) {
      return "EXTERNAL_BARCODE_SCANNER";
    } else if (type == BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA) {
      return "SCANNING_THROUGH_CAMERA";
    } else if (type == BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA_FAST) {
      return "SCANNING_THROUGH_CAMERA_FAST";
    } else if (type == BarcodeScannerScanningType.BARCODE_IMAGER_2D) {
      return "BARCODE_IMAGER_2D";
    } else {
      return "EXTERNAL_BARCODE_SCANNER";
    }
  }

}
