/*
 * Builds the per-printer source of receipt text: it holds localized labels, print styles loaded
 * from the database, the printer's character width and reprint counts, and turns order fields into
 * labeled strings. Labels arrive by one of two paths, either read from Android resources through
 * init or copied from a ReceiptTextHolder in the printer constructor, and both paths then load the
 * receipt and kitchen receipt styles. setPrinting copies reprint counts and the tax flag from a
 * printer, and the canPrint checks read those counts. The width helpers divide the printer's
 * characters per line by a divisor picked from a style's print size.
 */
package com.av.ol.kitchenapp.model.holders;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.av.ol.common.modules.printers.general.annotations.PrintSizeType;
import com.av.ol.common.modules.printers.general.models.holders.PrintStyle;
import com.av.ol.common.utils.CommonDateTimeUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.ItemPlaceType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.main.BaseItem;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.utils.PriceUtils;

import java.util.Locale;

/**
 * Stores formatted receipt texts, styles, data and printing configuration for single printer.
 */
public class ReceiptHolderData {

    /**
     * Characters per line taken from the printer; only the printer constructor sets it, and
     * getReceiptAvailableWidth divides it.
     */
    public int receiptWidth;
    private PrintStyle receiptStyle;
    private PrintStyle kitchenReceiptStyle;
    private int receiptCount;
    private int kitchenReceiptCount;
    private boolean printTaxes;

    /**
     * Divisors for the three print sizes chosen in getWidthDelimiter; the printer constructor sets
     * them to 1, 2 and 3.
     */
    public int widthNormal;
    public int widthBig;
    public int widthLarge;

    /**
     * Localized labels used as line prefixes or, for FOR and COURIER, as String.format patterns;
     * initTexts fills them, or the printer constructor copies them from a ReceiptTextHolder.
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
     * Evaluated once when the instance is created, so preference changes made later are not seen
     * by this instance; getBaseItemName passes it on to pick between name and short name.
     */
    private final ModelNameVsShortNameConfiguration nameVsShortNameConfiguration = PreferencesUtil.getNameVsShortNameAsConfiguration();

    /**
     * Fills labels from resources and then loads styles; widths and counts are not touched here
     * and come from the printer constructor and setPrinting.
     */
    protected void init(@NonNull Context context) {
        initTexts(context);
        initStyles();
    }

    /**
     * Both styles are looked up by the type keys "receipt" and "kitchen_receipt", the same strings
     * determineItemPlaceType matches for printer types.
     */
    private void initStyles() {
        receiptStyle = DatabaseUtils.getInstance().getPrinterSettingEntityDAO().loadPrintStyleByType("receipt");
        kitchenReceiptStyle = DatabaseUtils.getInstance().getPrinterSettingEntityDAO().loadPrintStyleByType("kitchen_receipt");
    }

    public void initTexts(@NonNull Context context) {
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

    public ReceiptHolderData() {}

    /**
     * Copies label references from the holder instead of reading resources again, then loads
     * styles; reprint counts stay zero until setPrinting runs, so both canPrint checks return
     * false before that.
     */
    public ReceiptHolderData(@NonNull ReceiptTextHolder receiptTextHolder, @NonNull PrinterData printer) {
        receiptWidth = printer.getCharactersPerLine();
        widthNormal = 1;
        widthBig = 2;
        widthLarge = 3;

        QUANTITY = receiptTextHolder.QUANTITY;
        PRODUCT = receiptTextHolder.PRODUCT;
        PRICE = receiptTextHolder.PRICE;
        TOTAL = receiptTextHolder.TOTAL;
        TOTALITEMS = receiptTextHolder.TOTALITEMS;
        SUBTOTAL = receiptTextHolder.SUBTOTAL;
        DELIVERY_FEE = receiptTextHolder.DELIVERY_FEE;
        SERVICE_CHARGE = receiptTextHolder.SERVICE_CHARGE;
        ADDITIONAL_CHARGE = receiptTextHolder.ADDITIONAL_CHARGE;
        OPTIONAL_TIPS = receiptTextHolder.OPTIONAL_TIPS;
        DISCOUNT = receiptTextHolder.DISCOUNT;
        TICKET = receiptTextHolder.TICKET;
        CREATED = receiptTextHolder.CREATED;
        EXPECTED = receiptTextHolder.EXPECTED;
        TEL = receiptTextHolder.TEL;
        VAT = receiptTextHolder.VAT;
        FOR = receiptTextHolder.FOR;
        COURIER = receiptTextHolder.COURIER;
        DELIVERY_LABEL = receiptTextHolder.DELIVERY_LABEL;
        TAKEAWAY_LABEL = receiptTextHolder.TAKEAWAY_LABEL;
        TABLE_LABEL = receiptTextHolder.TABLE_LABEL;
        SHOP_LABEL = receiptTextHolder.SHOP_LABEL;
        INFO_ALLERGEN = receiptTextHolder.INFO_ALLERGEN;
        EET_DOKLAD_CISLO = receiptTextHolder.EET_DOKLAD_CISLO;
        EET_PROVOZOVNA = receiptTextHolder.EET_PROVOZOVNA;
        EET_POKLADNA = receiptTextHolder.EET_POKLADNA;
        EET_REZIM_STANDARDNI = receiptTextHolder.EET_REZIM_STANDARDNI;
        EET_REZIM_ZJEDNODUSENY = receiptTextHolder.EET_REZIM_ZJEDNODUSENY;
        EET_DIC = receiptTextHolder.EET_DIC;
        EET_FIK = receiptTextHolder.EET_FIK;
        EET_BKP = receiptTextHolder.EET_BKP;

        initStyles();
    }

    public PrintStyle getReceiptStyle() {
        return receiptStyle;
    }

    public PrintStyle getKitchenReceiptStyle() {
        return kitchenReceiptStyle;
    }

    public int getReceiptWidth() {
        return receiptWidth;
    }

    /**
     * Example: 47 characters per line with a style at SIZE_1__25 gives divisor widthBig 2, and
     * integer division yields 23 characters, dropping the remainder.
     */
    public int getReceiptAvailableWidth(@NonNull PrintStyle printStyle, @NonNull String printerType) {
        return receiptWidth / getWidthDelimiter(printStyle, printerType);
    }

    /**
     * A print size other than the three known ones falls back to widthNormal, so it is treated as
     * full width.
     */
    public int getWidthDelimiter(@NonNull PrintStyle printStyle, @NonNull String printerType) {
        int printSize = printStyle.getReceiptPrintSize(printerType);
        if (printSize == PrintSizeType.SIZE_1__00) return widthNormal;
        if (printSize == PrintSizeType.SIZE_1__25) return widthBig;
        if (printSize == PrintSizeType.SIZE_1__50) return widthLarge;
        return widthNormal;
    }

    /**
     * Overwrites counts and the tax flag from any earlier printer; call it before reading the
     * counts or the canPrint checks.
     */
    public void setPrinting(@NonNull PrinterData printer) {
        this.receiptCount = printer.getReceiptsReprints();
        this.kitchenReceiptCount = printer.getKitchenReprints();
        this.printTaxes = printer.canPrintTaxes();
    }

    public int getReceiptCount() {
        return receiptCount;
    }

    public int getKitchenReceiptCount() {
        return kitchenReceiptCount;
    }

    public boolean canPrintTaxes() {
        return printTaxes;
    }

    public String formatPartnerSystemId(@NonNull Order order) {
        // TICKET label, a space, then the id as the order formats it.
        return TICKET + " " + order.formatPartnerSystemId();
    }

    public String getVATNumber(@NonNull String vat) {
        return VAT + " " + vat;
    }

    public String getCustomerName(@NonNull Order order) {
        // FOR is the format pattern and the customer name its only argument, so the label text
        // decides where the name appears; formatting uses the default locale.
        return String.format(Locale.getDefault(), FOR, order.getCustomerName());
    }

    public String getCourierName(@NonNull Order order) {
        return String.format(Locale.getDefault(), COURIER, order.getCourierName());
    }

    public String getExpected(@NonNull Order order) {
        if (order.hasFinishesAt()) {
            // getTime() is in milliseconds and is divided by 1000 for whole seconds, for example
            // 90,500 ms becomes 90; with no finish time only the bare label is returned.
            return EXPECTED + " " + CommonDateTimeUtils.formatPrintDateTime(order.getFinishesAt().getTime() / 1000);
        } else return EXPECTED;
    }

    public String getCreatedAt(@NonNull Order order) {
        if (order.hasCreatedAt()) {
            // Same millisecond to second conversion as getExpected; with no creation time only the
            // CREATED label is returned.
            return CREATED + " " + CommonDateTimeUtils.formatPrintDateTime(order.getCreatedAt().getTime() / 1000);
        } else return CREATED;
    }

    public String getCustomerPhone(@NonNull Order order) {
        // Returns null rather than an empty string when the order has no number, so callers must
        // check before printing.
        if (order.hasCustomerPhoneNumber()) return TEL + " " + order.getCustomerPhoneNumber();
        return null;
    }

    /**
     * Checks run in the order delivery, collection, store; an empty type and a non-empty type
     * matching none of them both end at "---".
     */
    public String getOrderType(@NonNull Order order) {
        String orderType = order.getType();
        if (!CommonStringUtils.isEmpty(orderType)) {
            if (order.isDeliveryType()) return DELIVERY_LABEL;
            if (order.isCollectionType()) return TAKEAWAY_LABEL;
            if (order.isStoreType()) return SHOP_LABEL;
        }
        return "---";
    }

    /**
     * Any non-zero count, a negative one included, enables printing; zero, the default before
     * setPrinting, disables it.
     */
    public boolean canPrintReceipt() {
        return getReceiptCount() != 0;
    }

    public boolean canPrintKitchenReceipt() {
        return getKitchenReceiptCount() != 0;
    }

    public String getVatName(@NonNull ModelTax tax) {
        // VAT label, a space, the tax value as formatted by PriceUtils.formatPrice, then a percent
        // sign.
        return VAT + " " + PriceUtils.formatPrice(tax.tax) + "%";
    }

    public String getBaseItemName(@NonNull BaseItem baseItem, @NonNull String printerType) {
        // The prefix comes from determinePrefix, which returns null, and the place type from the
        // printer type; the item chooses short name or name using the stored configuration.
        return baseItem.getShortNameOrNameWithPrefix(determinePrefix(baseItem), determineItemPlaceType(printerType), nameVsShortNameConfiguration);
    }

    // maps the printer type to the place where the item name is shown
    private int determineItemPlaceType(@NonNull String printerType) {
        if (printerType.equals("receipt")) return ItemPlaceType.ON_RECEIPT;
        if (printerType.equals("kitchen_receipt")) return ItemPlaceType.ON_KITCHEN_RECEIPT;
        if (printerType.equals("label")) return ItemPlaceType.ON_LABEL;
        return ItemPlaceType.ON_RECEIPT;
    }

    /**
     * @param baseItem base item to determine prefix for
     * @return for now we don't have any prefixes for item, thus function will always return null
     */
    @Nullable
    private String determinePrefix(BaseItem baseItem) {
        return null;
    }

    public void clearData() {

    }
}
