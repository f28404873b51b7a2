/*
 * Models one checkbox row in the printer settings: an int type from PrinterSettingCheckboxType, a
 * display label looked up once through CommonAnnotationUtils at construction, a checked flag, and
 * whether the row has further settings. Each isType method compares type with a single constant,
 * so callers can branch on which option a row stands for. The name is resolved only in the
 * constructors, so setType does not refresh it; call setName as well when changing the type.
 */
package com.av.ol.kitchenapp.model.holders;

import android.content.Context;

import com.av.ol.common.modules.printers.general.annotations.PrinterSettingCheckboxType;
import com.av.ol.common.utils.CommonAnnotationUtils;

public class ModelCheckboxPrinter {

    public int type;
    public String name;
    /**
     * Both flags default to false when built with a constructor that leaves them out.
     */
    public boolean isChecked, hasSettings;

    /**
     * The Context is used only to resolve the label text and is not kept in any field.
     */
    public ModelCheckboxPrinter(Context context, int type) {
        this.type = type;
        this.name = CommonAnnotationUtils.getPrinterSettingCheckboxTypeText(context, type);
    }

    public ModelCheckboxPrinter(Context context, int type, boolean isChecked) {
        this.type = type;
        this.name = CommonAnnotationUtils.getPrinterSettingCheckboxTypeText(context, type);
        this.isChecked = isChecked;
    }

    public ModelCheckboxPrinter(Context context, int type, boolean isChecked, boolean settings) {
        this.type = type;
        this.name = CommonAnnotationUtils.getPrinterSettingCheckboxTypeText(context, type);
        this.isChecked = isChecked;
        this.hasSettings = settings;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * Flips the flag in place, so two calls restore the original state; use setChecked to set a
     * known value.
     */
    public void changeChecked() {
        this.isChecked = !isChecked;
    }

    public boolean hasSettings() {
        return hasSettings;
    }

    /**
     * At most one of these checks can be true at a time, provided the PrinterSettingCheckboxType
     * constants are distinct.
     */
    public boolean isTypeEnabled() {
        return type == PrinterSettingCheckboxType.CHECKBOX_ENABLED;
    }

    public boolean isTypeAutoprint() {
        return type == PrinterSettingCheckboxType.CHECKBOX_AUTOPRINT;
    }

    public boolean isTypeOpenCashDrawer() {
        return type == PrinterSettingCheckboxType.CHECKBOX_OPEN_CASH_DRAWER;
    }

    public boolean isTypePrintTaxes() {
        return type == PrinterSettingCheckboxType.CHECKBOX_PRINT_TAXES;
    }

    public boolean isTypeAddSnapScanQrCode() {
        return type == PrinterSettingCheckboxType.CHECKBOX_ADD_SNAPSCAN_QR_CODE;
    }

    public boolean isTypeAddZapperQrCode() {
        return type == PrinterSettingCheckboxType.CHECKBOX_ADD_ZAPPER_QR_CODE;
    }

    public boolean isTypePrintLogo() {
        return type == PrinterSettingCheckboxType.CHECKBOX_PRINT_LOGO;
    }

    public boolean isTypeAutocuttingPaper() {
        return type == PrinterSettingCheckboxType.CHECKBOX_AUTOCUTTING_PAPER;
    }

    public boolean isTypeFiscalPrinter() {
        return type == PrinterSettingCheckboxType.CHECKBOX_PRINT_FISCAL_RECEIPTS;
    }

    public boolean isTypeRemoveAccents() {
        return type == PrinterSettingCheckboxType.CHECKBOX_REMOVE_ACCENTS;
    }

    public boolean isTypeApplyEncoding() {
        return type == PrinterSettingCheckboxType.CHECKBOX_APPLY_ENCODING;
    }

    public boolean isTypeApplyCodeTable() {
        return type == PrinterSettingCheckboxType.CHECKBOX_APPLY_CODE_TABLE;
    }

}
