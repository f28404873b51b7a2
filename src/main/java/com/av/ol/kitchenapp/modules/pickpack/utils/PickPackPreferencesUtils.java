/*
 * Reads and writes the pick-pack settings through CommonPreferencesUtil. Each setting has its own
 * fixed key and a default that is used while the key is absent. Scan item types are stored as JSON
 * array text and decoded into integers, with ITEM_BARCODE as the fallback when nothing is stored
 * or the text does not parse; CommonAnnotationUtils supplies their names. Code types are also JSON
 * array text, defaulting to every type BarcodeScannerAnnotationUtils reports. Each code type is
 * mapped to a ZXing BarcodeFormat, to an ML Kit integer, or to sample text.
 */
package com.av.ol.kitchenapp.modules.pickpack.utils;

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
 * Holds no state of its own; every value lives in preferences, so each getter rereads storage on
 * every call.
 */
public class PickPackPreferencesUtils
{
    // PREFERENCES_PICK_PACK_SCAN_QUANTITY_TYPE
    public static void setPickPackScanQuantityType(int type){ CommonPreferencesUtil.setInt("PREFERENCES_PICK_PACK_SCAN_QUANTITY_TYPE", type); }
    /**
     * The stored int, or PER_SINGLE when never set, goes through
     * BarcodeScannerAnnotationUtils.getBarcodeScannerScanQuantityType, so callers get that
     * method's result rather than the raw preference.
     */
    public static int getPickPackScanQuantityType(){ return BarcodeScannerAnnotationUtils.getBarcodeScannerScanQuantityType( CommonPreferencesUtil.getInt("PREFERENCES_PICK_PACK_SCAN_QUANTITY_TYPE", BarcodeScannerScanQuantityType.PER_SINGLE) ); }
    // PREFERENCES_PICK_PACK_TYPE_OF_TRIGGERING_SCANNING_TYPE
    public static void setPickPackTypeOfTriggeringScanningType(int type){ CommonPreferencesUtil.setInt("PREFERENCES_PICK_PACK_TYPE_OF_TRIGGERING_SCANNING_TYPE", type); }
    /**
     * Same pattern as the scan quantity getter, with HARDWARE_BUTTONS as the default while the key
     * is absent.
     */
    public static int getPickPackTypeOfTriggeringScanningType(){ return BarcodeScannerAnnotationUtils.getBarcodeScannerTypeOfTriggeringScanningType( CommonPreferencesUtil.getInt("PREFERENCES_PICK_PACK_TYPE_OF_TRIGGERING_SCANNING_TYPE", BarcodeScannerTypeOfTriggeringScanningType.HARDWARE_BUTTONS) ); }
    // PREFERENCES_PICK_PACK_LAST_DOWNLOADED_STOCK_DATA
    public static void setPickPackLastDownloadedStockData(long last_downloaded_stock_data){ CommonPreferencesUtil.setLong("PREFERENCES_PICK_PACK_LAST_DOWNLOADED_STOCK_DATA", last_downloaded_stock_data); }
    /**
     * Returns 0L until setPickPackLastDownloadedStockData has stored a value.
     */
    public static long getPickPackLastDownloadedStockData(){ return CommonPreferencesUtil.getLong("PREFERENCES_PICK_PACK_LAST_DOWNLOADED_STOCK_DATA", 0L); }
    // PREFERENCES_PICK_PACK_VIBRATE_FOR_ERRORS
    public static void setPickPackVibrateForErrors(boolean enabled){ CommonPreferencesUtil.setBoolean("PREFERENCES_PICK_PACK_VIBRATE_FOR_ERRORS", enabled); }
    /**
     * Defaults to true, so vibration for errors stays on until it is explicitly turned off.
     */
    public static boolean hasPickPackVibrateForErrorsEnabled(){ return CommonPreferencesUtil.getBoolean("PREFERENCES_PICK_PACK_VIBRATE_FOR_ERRORS",true); }
    // PREFERENCES_PICK_PACK_BLOCK_FUTURE_ORDERS
    public static void setPickPackBlockFutureOrders(boolean enabled){ CommonPreferencesUtil.setBoolean("PREFERENCES_PICK_PACK_BLOCK_FUTURE_ORDERS", enabled); }
    /**
     * Also defaults to true while the key has never been written.
     */
    public static boolean hasPickPackBlockFutureOrders(){ return CommonPreferencesUtil.getBoolean("PREFERENCES_PICK_PACK_BLOCK_FUTURE_ORDERS",true); }
    // PREFERENCES_PICK_PACK_FLASH_STATUS
    public static void setPickPackFlashStatus(boolean flashstatus) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_PICK_PACK_FLASH_STATUS", flashstatus);
    }
    /**
     * Defaults to false, unlike the two boolean settings above.
     */
    public static boolean getPickPackFlashStatus(){ return CommonPreferencesUtil.getBoolean("PREFERENCES_PICK_PACK_FLASH_STATUS", false); }
    // PREFERENCES_PICK_PACK_SCAN_ITEMS_PARAMETER
    public static void setPickPackScanItemsParameter(JSONArray scan_items_parameter){ CommonPreferencesUtil.setString("PREFERENCES_PICK_PACK_SCAN_ITEMS_PARAMETER", (scan_items_parameter != null) ? scan_items_parameter.toString() : null); }
    /**
     * Returns the JSON array text as saved by setPickPackScanItemsParameter, or null when nothing
     * is stored; a null array passed to the setter is handed on as null rather than as text.
     */
    public static String getPickPackScanItemsParameter(){ return CommonPreferencesUtil.getString("PREFERENCES_PICK_PACK_SCAN_ITEMS_PARAMETER", null); }

    /**
     * Joins the names of the selected scan item types with commas, in stored order. Types whose
     * name is empty are skipped, so the result can be an empty string; null is returned only when
     * the decoded list is empty.
     */
    public static String getPickPackScanItemsParameterAsNames()
    {
        // Get Selected Items
        ArrayList<Integer> scan_items_selected = getPickPackScanItemsParameterAsArrayListOfInt();
        // The decoding method below never returns null, but its list is empty when a stored array
        // parsed without any usable entries.
        if( scan_items_selected != null && !scan_items_selected.isEmpty() )
        {
            StringBuilder return_value = new StringBuilder();
            for( Integer scan_items_selected_item : scan_items_selected )
            {
                String name = CommonAnnotationUtils.getBaseDataTypeAsAnalyticsName( scan_items_selected_item );
                if( !CommonStringUtils.isEmpty(name) )
                {
                    // A comma goes in only before the second and later names, so names A and B
                    // give "A,B" with no trailing separator.
                    if( return_value.length() > 0 ){ return_value.append(","); }
                    return_value.append(name);
                }
            }
            return return_value.toString();
        }
        return null;
    }

    /**
     * Decodes the stored JSON array into integers: "[3,5]" yields [3,5]. Missing or empty text, or
     * text that fails to parse, yields a single ITEM_BARCODE entry. A valid but empty array "[]"
     * yields an empty list, not the fallback.
     */
    public static ArrayList<Integer> getPickPackScanItemsParameterAsArrayListOfInt()
    {
        String source =   getPickPackScanItemsParameter();
        ArrayList<Integer> return_value = new ArrayList<Integer>();
        // Falls back to the default scan item type (56) when nothing valid is stored
        if( !CommonStringUtils.isEmpty(source) )
        {
            try
            {
                JSONArray array = new JSONArray(source);
                for( int i = 0; i < array.length(); i++ )
                {
                    // optInt returns -1 for any entry it cannot read as an int, and that entry is
                    // skipped; a stored -1 is dropped the same way.
                    int item = array.optInt( i, -1 );
                    if( item != -1 )
                    {
                        return_value.add(item);
                    }
                }
            }
            catch( Exception e )
            {
                // Clearing first leaves the fallback as the only entry, whatever was added before
                // the exception.
                return_value.clear();
                return_value.add(BaseDataType.ITEM_BARCODE);
            }
        }
        else
        {
            return_value.add(BaseDataType.ITEM_BARCODE);
        }
        return return_value;
    }
    // PREFERENCES_PICK_PACK_SCANNING_TYPES
    public static void setPickPackScanningType(int scanning_type){ CommonPreferencesUtil.setInt("PREFERENCES_PICK_PACK_SCANNING_TYPES", scanning_type); }
    /**
     * The stored scanning type, defaulting to BARCODE_IMAGER_2D, goes through
     * BarcodeScannerAnnotationUtils.getBarcodeScannerType. The four has... checks below compare
     * against this result, and each one rereads the preference.
     */
    public static int  getPickPackScanningType(){ return BarcodeScannerAnnotationUtils.getBarcodeScannerType(CommonPreferencesUtil.getInt("PREFERENCES_PICK_PACK_SCANNING_TYPES", BarcodeScannerScanningType.BARCODE_IMAGER_2D)); }
    public static boolean hasBarcodeScannerScanningTypesEnabledForExternalHardware(){ return getPickPackScanningType() == BarcodeScannerScanningType.EXTERNAL_BARCODE_SCANNER; }
    public static boolean hasBarcodeScannerScanningTypesEnabledForScanningThroughCamera(){ return getPickPackScanningType() == BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA; }
    public static boolean hasBarcodeScannerScanningTypesEnabledForScanningThroughCameraFast(){ return getPickPackScanningType() == BarcodeScannerScanningType.SCANNING_THROUGH_CAMERA_FAST; }
    public static boolean hasBarcodeScannerScanningTypesEnabledFor2DBarcodeImager(){ return getPickPackScanningType() == BarcodeScannerScanningType.BARCODE_IMAGER_2D; }
    // PREFERENCES_PICK_PACK_CODE_TYPES
    public static void setPickPackCodeTypes(String code_types){ CommonPreferencesUtil.setString("PREFERENCES_PICK_PACK_CODE_TYPES", code_types); }
    /**
     * While the key has never been written, builds a JSON array of every code from
     * BarcodeScannerAnnotationUtils.getBarcodeScannerCodeTypes and returns its text without saving
     * it. All of those types therefore count as enabled until setPickPackCodeTypes is called. Once
     * the key exists, the stored string is returned as is.
     */
    public static String getPickPackCodeTypes(){
        if( !CommonPreferencesUtil.hasPreference("PREFERENCES_PICK_PACK_CODE_TYPES")
        ){
            JSONArray array = new JSONArray();
            int[] arr = BarcodeScannerAnnotationUtils.getBarcodeScannerCodeTypes();
            for( int ct : arr ){
                array.put( ct );
            }
            return array.toString();
        }
        return CommonPreferencesUtil.getString("PREFERENCES_PICK_PACK_CODE_TYPES", null);
    }

    /**
     * Parsing the string is left to CommonArrayDataUtils.convertStringToArrayListOfInt; both
     * callers below still check its result for null.
     */
    public static ArrayList<Integer> getPickPackCodeTypesAsList(){ return CommonArrayDataUtils.convertStringToArrayListOfInt( getPickPackCodeTypes() ); }
    /**
     * Maps each non-null code type to a ZXing BarcodeFormat in list order. A null list gives an
     * empty result, and unmatched codes become CODE_128 through getBarcodeFormat.
     */
    public static ArrayList<BarcodeFormat> getPickPackCodeTypesAsBarcodeFormatList(){
        ArrayList<Integer> list = getPickPackCodeTypesAsList();
        ArrayList<BarcodeFormat> return_value = new ArrayList<BarcodeFormat>();
        if( list != null ){
            for( Integer code_type : list ){ if( code_type != null ){ return_value.add( getBarcodeFormat(code_type) );} }
        }
        return return_value;
    }

    /**
     * Same walk as the BarcodeFormat list, but it collects integers from getBarcodeFormatForMlKit,
     * so an unmatched code contributes 1.
     */
    public static ArrayList<Integer> getPickPackCodeTypesAsBarcodeFormatListForMlKit(){
        ArrayList<Integer> list = getPickPackCodeTypesAsList();
        ArrayList<Integer> return_value = new ArrayList<Integer>();
        if( list != null ){
            for( Integer code_type : list ){ if( code_type != null ){ return_value.add( getBarcodeFormatForMlKit(code_type) );} }
        }
        return return_value;
    }

    /**
     * code_type must not be null, because each comparison unboxes it; the list builders above skip
     * null entries first. Any code that matches no branch falls through to CODE_128.
     */
    public static BarcodeFormat getBarcodeFormat(Integer code_type){
        if( code_type == BarcodeScannerCodeType.AZTEC ){ return BarcodeFormat.AZTEC; }
        else if( code_type == BarcodeScannerCodeType.CODABAR ){ return BarcodeFormat.CODABAR; }
        else if( code_type == BarcodeScannerCodeType.CODE_39 ){ return BarcodeFormat.CODE_39; }
        else if( code_type == BarcodeScannerCodeType.CODE_93 ){ return BarcodeFormat.CODE_93; }
        else if( code_type == BarcodeScannerCodeType.CODE_128 ){ return BarcodeFormat.CODE_128; }
        else if( code_type == BarcodeScannerCodeType.DATA_MATRIX ){ return BarcodeFormat.DATA_MATRIX; }
        else if( code_type == BarcodeScannerCodeType.EAN_8 ){ return BarcodeFormat.EAN_8; }
        else if( code_type == BarcodeScannerCodeType.EAN_13 ){ return BarcodeFormat.EAN_13; }
        else if( code_type == BarcodeScannerCodeType.ITF ){ return BarcodeFormat.ITF; }
        else if( code_type == BarcodeScannerCodeType.PDF_417 ){ return BarcodeFormat.PDF_417; }
        else if( code_type == BarcodeScannerCodeType.QR_CODE ){ return BarcodeFormat.QR_CODE; }
        else if( code_type == BarcodeScannerCodeType.UPC_A ){ return BarcodeFormat.UPC_A; }
        else if( code_type == BarcodeScannerCodeType.UPC_E ){ return BarcodeFormat.UPC_E; }
        return BarcodeFormat.CODE_128;
    }

    // Maps code types to ML Kit barcode format flags
    public static Integer getBarcodeFormatForMlKit(Integer code_type){
        // Also unboxes code_type, so null is not accepted. An unmatched code returns 1, the same
        // value given for CODE_128, which lines up with getBarcodeFormat's fallback.
        if( code_type == BarcodeScannerCodeType.AZTEC ){ return 4096; }
        else if( code_type == BarcodeScannerCodeType.CODABAR ){ return 8; }
        else if( code_type == BarcodeScannerCodeType.CODE_39 ){ return 2; }
        else if( code_type == BarcodeScannerCodeType.CODE_93 ){ return 4; }
        else if( code_type == BarcodeScannerCodeType.CODE_128 ){ return 1; }
        else if( code_type == BarcodeScannerCodeType.DATA_MATRIX ){ return 16; }
        else if( code_type == BarcodeScannerCodeType.EAN_8 ){ return 64; }
        else if( code_type == BarcodeScannerCodeType.EAN_13 ){ return 32; }
        else if( code_type == BarcodeScannerCodeType.ITF ){ return 128; }
        else if( code_type == BarcodeScannerCodeType.PDF_417 ){ return 2048; }
        else if( code_type == BarcodeScannerCodeType.QR_CODE ){ return 256; }
        else if( code_type == BarcodeScannerCodeType.UPC_A ){ return 512; }
        else if( code_type == BarcodeScannerCodeType.UPC_E ){ return 1024; }
        return 1;
    }

    /**
     * Returns fixed sample content for each code type. An unmatched code gets the CODE_128 text,
     * so together with getBarcodeFormat it still yields a CODE_128 format paired with CODE_128
     * text.
     */
    public static String getBarcodeFormatTestText(Integer code_type){
        if( code_type == BarcodeScannerCodeType.AZTEC ){ return "Aztec Code"; }
        else if( code_type == BarcodeScannerCodeType.CODABAR ){ return "1234567890"; }
        else if( code_type == BarcodeScannerCodeType.CODE_39 ){ return "ABC-1234"; }
        else if( code_type == BarcodeScannerCodeType.CODE_93 ){ return "ABC-1234-/+"; }
        else if( code_type == BarcodeScannerCodeType.CODE_128 ){ return "ABC-abc-1234"; }
        else if( code_type == BarcodeScannerCodeType.DATA_MATRIX ){ return "Data Matrix"; }
        else if( code_type == BarcodeScannerCodeType.EAN_8 ){ return "9031101"; }
        else if( code_type == BarcodeScannerCodeType.EAN_13 ){ return "978020137962"; }
        else if( code_type == BarcodeScannerCodeType.ITF ){ return "1234567890"; }
        else if( code_type == BarcodeScannerCodeType.PDF_417 ){ return "PDF417"; }
        else if( code_type == BarcodeScannerCodeType.QR_CODE ){ return "QR Code"; }
        else if( code_type == BarcodeScannerCodeType.UPC_A ){ return "72527273070"; }
        else if( code_type == BarcodeScannerCodeType.UPC_E ){ return "0123456"; }
        return "ABC-abc-1234";
    }
}
