/*
 * Reads every receipt label from Android string resources once, in the constructor, into public
 * fields so ReceiptHolderData can copy them without needing a Context. Its field set mirrors
 * ReceiptHolderData's labels one for one.
 */
package com.av.ol.kitchenapp.model.holders;

import android.content.Context;

import androidx.annotation.NonNull;

import com.av.ol.kitchenapp.R;

public class ReceiptTextHolder {

    /**
     * Fields are public and not final, so they can be reassigned after construction;
     * ReceiptHolderData copies the references when it is built, and later reassignments here do
     * not reach instances already built.
     */
    public String QUANTITY;
    public String PRODUCT;
    public String PRICE;
    public String TOTAL;
    public String TOTALITEMS;
    public String SUBTOTAL;
    public String DELIVERY_FEE;
    public String SERVICE_CHARGE;
    public String ADDITIONAL_CHARGE;
    public String OPTIONAL_TIPS;
    public String DISCOUNT;
    public String TICKET; //receipt order ticket
    public String CREATED;
    public String EXPECTED;
    public String TEL;
    public String VAT;
    public String FOR;
    public String COURIER;
    public String DELIVERY_LABEL;
    public String TAKEAWAY_LABEL;
    public String TABLE_LABEL;
    public String SHOP_LABEL;
    public String INFO_ALLERGEN;
    public String EET_DOKLAD_CISLO;
    public String EET_PROVOZOVNA;
    public String EET_POKLADNA;
    public String EET_REZIM_STANDARDNI;
    public String EET_REZIM_ZJEDNODUSENY;
    public String EET_DIC;
    public String EET_FIK;
    public String EET_BKP;

    /**
     * Each label comes from context.getResources().getString, which throws
     * Resources.NotFoundException for an unknown id. A new label needs a field here, a matching
     * field and copy line in ReceiptHolderData's printer constructor, and the same resource read
     * in its initTexts, or the two ways of filling labels drift apart.
     */
    public ReceiptTextHolder(@NonNull Context context) {
        QUANTITY = context.getResources().getString(R.string.receipt_quantity);
        PRODUCT = context.getResources().getString(R.string.receipt_product);
        PRICE = context.getResources().getString(R.string.receipt_price);
        TOTAL = context.getResources().getString(R.string.receipt_total);
        TOTALITEMS = context.getResources().getString(R.string.receipt_totalitems);
        SUBTOTAL = context.getResources().getString(R.string.receipt_subtotal);
        DELIVERY_FEE = context.getResources().getString(R.string.receipt_delivery_fee);
        SERVICE_CHARGE = context.getResources().getString(R.string.receipt_service_charge);
        ADDITIONAL_CHARGE = context.getResources().getString(R.string.receipt_additional_charge);
        OPTIONAL_TIPS = context.getResources().getString(R.string.receipt_tips);
        DISCOUNT = context.getResources().getString(R.string.receipt_discount);
        TICKET = context.getResources().getString(R.string.receipt_ticket);
        CREATED = context.getResources().getString(R.string.receipt_info_created);
        EXPECTED = context.getResources().getString(R.string.receipt_expected);
        TEL = context.getResources().getString(R.string.receipt_tel);
        VAT = context.getResources().getString(R.string.receipt_vat);
        // FOR and COURIER are later used as String.format patterns with a single name argument, so
        // the name shows up only where these resource texts place a format specifier.
        FOR = context.getResources().getString(R.string.receipt_for);
        COURIER = context.getResources().getString(R.string.courier_for);
        DELIVERY_LABEL = context.getResources().getString(R.string.receipt_delivery_label);
        TAKEAWAY_LABEL = context.getResources().getString(R.string.receipt_takeaway_label);
        TABLE_LABEL = context.getResources().getString(R.string.receipt_table_value);
        SHOP_LABEL = context.getResources().getString(R.string.receipt_shop_label);
        INFO_ALLERGEN = context.getResources().getString(R.string.printer_label_info_allergen);
        EET_DOKLAD_CISLO = context.getResources().getString(R.string.receipt_eet_doklad_cislo);
        EET_PROVOZOVNA = context.getResources().getString(R.string.receipt_eet_provozovna);
        EET_POKLADNA = context.getResources().getString(R.string.receipt_eet_pokladna);
        EET_REZIM_STANDARDNI = context.getResources().getString(R.string.receipt_eet_rezim_standardni);
        EET_REZIM_ZJEDNODUSENY = context.getResources().getString(R.string.receipt_eet_rezim_zjednoduseny);
        EET_DIC = context.getResources().getString(R.string.receipt_eet_dic);
        EET_FIK = context.getResources().getString(R.string.receipt_eet_fik);
        EET_BKP = context.getResources().getString(R.string.receipt_eet_bkp);
    }
}
