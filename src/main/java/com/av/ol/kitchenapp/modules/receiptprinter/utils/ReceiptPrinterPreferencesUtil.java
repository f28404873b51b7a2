/*
 * Static accessors for receipt-printer settings kept in shared preferences through
 * CommonPreferencesUtil: two on/off flags that default to false, and a printer configuration
 * stored as a string and rebuilt into a PrinterData on demand.
 */
package com.av.ol.kitchenapp.modules.receiptprinter.utils;

import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.model.holders.PrinterData;

public class ReceiptPrinterPreferencesUtil {

    public static void setReceiptPrintingEnabled(boolean newValue) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_RECEIPT_PRINTING_ENABLED", newValue);
    }
    
    public static boolean isReceiptPrintingEnabled() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_RECEIPT_PRINTING_ENABLED", false);
    }

    public static void setReceiptPrintingAutoprintEnabled(boolean newValue) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_RECEIPT_PRINTING_AUTOPRINT_ENABLED", newValue);
    }

    public static boolean isReceiptPrintingAutoprintEnabled() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_RECEIPT_PRINTING_AUTOPRINT_ENABLED", false);
    }

    /**
     * Writes a boolean under its own flag key, which is not the key the string configuration
     * getter reads, so this call leaves getReceiptPrintingConfiguration unchanged.
     */
    public static void setReceiptPrintingConfiguration(boolean newValue) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_RECEIPT_PRINTING_CONFIGURATION_FLAG", newValue);
    }

    public static String getReceiptPrintingConfiguration() {
        return CommonPreferencesUtil.getString("PREFERENCES_RECEIPT_PRINTING_CONFIGURATION", null);
    }
    
    public static void setReceiptPrintingConfiguration(PrinterData newValue) {

        // Stores the serialised form from asString; newValue is dereferenced, so it must be
        // non-null.
        CommonPreferencesUtil.setString("PREFERENCES_RECEIPT_PRINTING_CONFIGURATION", newValue.asString());
    }

    public static PrinterData getReceiptPrintingConfigurationAsModel() {

        // Passes the stored string as is, which is null when nothing has been saved yet.
        return new PrinterData(
            getReceiptPrintingConfiguration()
        );
    }

    public static boolean hasValidReceiptPrintingConfiguration() {
        
        // Valid here means only that the stored string is not empty by CommonStringUtils.isEmpty;
        // its content is not parsed.
        return !CommonStringUtils.isEmpty(getReceiptPrintingConfiguration());
    }
}
