/*
 * Turns an order into an ordered list of ReceiptPrintData rows (text lines, separators, logos, QR
 * codes, barcodes, paper cuts) and hands that list to a subclass's printData, which drives a
 * specific printer. print builds a customer receipt and/or a kitchen receipt and prints each the
 * configured number of times. The test, barcode, image and drawer-kick entry points build short
 * fixed lists the same way. Layout comes from a PrintStyle plus the widths and delimiters in
 * ReceiptHolderData, and the static helpers wrap, center, pad and cut text to those widths. Item
 * rows are produced recursively, so each item is followed by its modifiers, note, allergens and
 * nested items.
 */
package com.av.ol.kitchenapp.printers.receipt;

import android.content.Context;

import com.av.ol.common.modules.printers.general.annotations.PrintAlignType;
import com.av.ol.common.modules.printers.general.annotations.PrintSizeType;
import com.av.ol.common.modules.printers.general.annotations.PrintTextCaseStyleType;
import com.av.ol.common.modules.printers.general.annotations.PrintTextFontType;
import com.av.ol.common.modules.printers.general.annotations.PrintTextStyleType;
import com.av.ol.common.modules.printers.general.annotations.ReceiptInfoType;
import com.av.ol.common.modules.printers.general.models.holders.PrintImageHolder;
import com.av.ol.common.modules.printers.general.models.holders.PrintStyle;
import com.av.ol.common.modules.printers.general.models.holders.ReceiptPrintData;
import com.av.ol.common.modules.printers.general.utils.PrinterFormatUtils;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonDateTimeUtils;
import com.av.ol.common.utils.CommonMathUtils;
import com.av.ol.common.utils.CommonNumberUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.BaseItemType;
import com.av.ol.kitchenapp.annotations.ReceiptPrinterModifiersPriceType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.helpers.PriceInfoHolder;
import com.av.ol.kitchenapp.model.holders.ModelPrintReceipt;
import com.av.ol.kitchenapp.model.holders.ModelTax;
import com.av.ol.kitchenapp.model.holders.PrinterData;
import com.av.ol.kitchenapp.model.holders.ReceiptHolderData;
import com.av.ol.kitchenapp.model.main.Item;
import com.av.ol.kitchenapp.model.main.Modifier;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.model.main.Tag;
import com.av.ol.kitchenapp.model.main.Venue;
import com.av.ol.kitchenapp.model.results.GeneralPrintResult;
import com.av.ol.kitchenapp.modules.logomanagement.utils.LogoManagementPrintUtils;
import com.av.ol.kitchenapp.modules.ordersummary.utils.OrderSummaryPreferencesUtils;
import com.av.ol.kitchenapp.printers.label.LabelFormat;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.ItemUtils;
import com.av.ol.kitchenapp.utils.OrderUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.utils.PriceUtils;
import com.av.ol.kitchenapp.utils.SettingsUtils;
import com.av.ol.kitchenapp.utils.TaxUtils;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;

import timber.log.Timber;

/**
 * Subclasses supply only printData and may override the protected text helpers; all layout work
 * happens here before printData is called.
 */
public abstract class ReceiptPrinter  {

    /**
     * Line terminator carried by each NEW_LINE row that newLine builds.
     */
    public static final String NEW_LINE = "\r\n";

    /**
     * Returns success when at least one copy of either receipt printed. An exception while
     * building or printing ends the method early, and the exception is returned together with
     * whatever success was recorded before it.
     */
    public GeneralPrintResult print(Context context, PrinterData printerData, ReceiptHolderData receiptHolderData,
                                    ModelPrintReceipt modelPrintReceipt, PriceInfoHolder priceInfo) {

        boolean result = false;

        try {
            ArrayList<ReceiptPrintData> printData_list = new ArrayList<>();

            // The customer list is built once and reused for every copy, so all getReceiptCount
            // copies are identical; a count of zero prints nothing and leaves result false.
            if (receiptHolderData.canPrintReceipt()) {

                printData_list.clear();
                printData_list = prepareReceiptData(context, printerData, printData_list, receiptHolderData, modelPrintReceipt, priceInfo);

                if (!printData_list.isEmpty()) {
                    for (int i = 0; i < receiptHolderData.getReceiptCount(); i++) {
                        boolean r = printFromPrintData(context, printData_list, printerData, receiptHolderData);
                        log("####### Printer Receipt printing, result: " + (result));
                        if (r) {
                            result = true;
                        }
                    }
                }
            }

            // The kitchen receipt uses its own style and copy count but the same printer.
            // prepareKitchenReceiptData returns null when no item survives filtering, which is why
            // this branch checks for null.
            if (receiptHolderData.canPrintKitchenReceipt()) {
                // The prepare methods append to the list they are given, so without this clear the
                // kitchen copy would start with the whole customer receipt.
                printData_list.clear();
                printData_list = prepareKitchenReceiptData(context, printerData, printData_list, receiptHolderData, modelPrintReceipt, priceInfo);

                if (printData_list!=null && !printData_list.isEmpty()) {
                    for (int i = 0; i < receiptHolderData.getKitchenReceiptCount(); i++) {
                        boolean r = printFromPrintData(context, printData_list, printerData, receiptHolderData);
                        log("####### Printer Kitchen receipt printing, result: " + (result));
                        if (r) {
                            result = true;
                        }
                    }
                } else {
                    // nothing to print on the kitchen receipt is treated as success, unless the
                    // customer receipt was meant to print and failed
                    return new GeneralPrintResult(result || !receiptHolderData.canPrintReceipt());
                }
            }

        } catch (Exception e) {
            // The error goes to the crash reporter and the log; the returned result still counts
            // copies that printed before the failure.
            CrashUtils.recordError(e); Timber.e(e);
            return new GeneralPrintResult(result, e);
        }
        // Reached when neither branch returned early; false if nothing was enabled or every copy
        // failed.
        return new GeneralPrintResult(result);
    }

    /**
     * Prints three localized test lines, centered, framed by the printer's configured blank lines
     * and ending with a cut.
     */
    public boolean testPrint(Context context, PrinterData printerData, ReceiptHolderData receiptHolderData) {
        ArrayList<ReceiptPrintData> printData_list = new ArrayList<>();
        printData_list = prepareTestReceiptData(context, printerData, printData_list, receiptHolderData);
        return printFromPrintData(context, printData_list, printerData, receiptHolderData);
    }

    /**
     * Prints a fixed sample barcode so barcode output can be checked without an order.
     */
    public boolean testPrintBarcode(Context context, PrinterData printerData, ReceiptHolderData receiptHolderData) {
        ArrayList<ReceiptPrintData> printData_list = new ArrayList<>();
        printData_list = prepareBarcodeData(context, printerData, printData_list, receiptHolderData);
        return printFromPrintData(context, printData_list, printerData, receiptHolderData);
    }
    /**
     * Sends a PRINT_IMAGE row that carries no image holder; what gets drawn is decided by the
     * subclass's printData.
     */
    public boolean testPrintImage(Context context, PrinterData printerData, ReceiptHolderData receiptHolderData) {
        ArrayList<ReceiptPrintData> printData_list = new ArrayList<>();
        printData_list = prepareImageData(context, printerData, printData_list, receiptHolderData);
        return printFromPrintData(context, printData_list, printerData, receiptHolderData);
    }
    /**
     * Sends a single DRAWER_KICK row; no blank lines or cut are added, so the paper does not move.
     */
    public boolean drawerKick(Context context, PrinterData printerData, ReceiptHolderData receiptHolderData) {
        ArrayList<ReceiptPrintData> printData_list = new ArrayList<>();
        printData_list = prepareDrawerKickData(context, printerData, printData_list, receiptHolderData);
        return printFromPrintData(context, printData_list, printerData, receiptHolderData);
    }

    /**
     * Shared gate for every print path: an empty list returns false without reaching printData,
     * and any exception from printData is logged and reported as false instead of propagating.
     */
    private boolean printFromPrintData(Context context, ArrayList<ReceiptPrintData> printData_list, PrinterData printerData, ReceiptHolderData receiptHolderData) {
        boolean r = false;
        if (!printData_list.isEmpty()) {
            try {
                r = printData(context, printData_list, printerData, receiptHolderData);
            } catch (Exception e) {CrashUtils.recordError(e); Timber.e(e);
                r = false;
            }
        }
        return r;
    }

    private ArrayList<ReceiptPrintData> prepareDrawerKickData(Context context, PrinterData printerData, ArrayList<ReceiptPrintData> printData_list, ReceiptHolderData receiptHolderData) {

        printData_list.add(drawerKick());

        return printData_list;
    }

    private ArrayList<ReceiptPrintData> prepareTestReceiptData(Context context, PrinterData printerData, ArrayList<ReceiptPrintData> printData_list, ReceiptHolderData receiptHolderData) {

        // The test receipt takes its widths and prefixes from the customer receipt style.
        PrintStyle printStyle = receiptHolderData.getReceiptStyle();

        // One line feed comes before the configured start lines, so a printer set to zero start
        // lines still begins with one feed.
        printData_list.add(newLine());
        
        printData_list = addEmptyLinesOnStart(printData_list, printerData);

        addTextLine(printerData, printData_list, receiptHolderData, printStyle, context, R.string.receipt_test_title);
        addTextLine(printerData, printData_list, receiptHolderData, printStyle, context, R.string.receipt_test_subtitle);
        addTextLine(printerData, printData_list, receiptHolderData, printStyle, context, R.string.receipt_test_desc);

        printData_list = addEmptyLinesOnBottom(printData_list, printerData);
        
        printData_list.add(cutFeed());

        return printData_list;
    }

    /**
     * Wraps and centers a string resource under the "other" style and adds each line as
     * normal-size, centered, monospace text; nothing is added when the resource text is empty,
     * because the wrapper returns null.
     */
    private void addTextLine(PrinterData printerData, ArrayList<ReceiptPrintData> printData_list, ReceiptHolderData receiptHolderData, PrintStyle printStyle, Context context, int resId) {
        ArrayList<String> allLines_list = convertTextAndCenterToLines(printerData, receiptHolderData, "other", printStyle,
                context.getResources().getString(resId));
        if (allLines_list != null) {
            for (String s : allLines_list) {
                printData_list.add(new ReceiptPrintData("other", ReceiptInfoType.TEXT, PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL, s));
            }
        }
    }

    /**
     * Adds the printer's configured number of leading line feeds, or none without PrinterData. The
     * passed list is changed and returned, so the return value is the same list.
     */
    private static ArrayList<ReceiptPrintData> addEmptyLinesOnStart(ArrayList<ReceiptPrintData> printData_list, PrinterData printerData) {
        if (printerData != null) {
            int onStart = printerData.getEmptyLinesOnStartOrDefault();
            for (int i = 0; i < onStart; i++) {
                printData_list.add(newLine());
            }
        }
        return printData_list;
    }

    /**
     * Mirror of addEmptyLinesOnStart for the trailing feeds placed before the cut.
     */
    private static ArrayList<ReceiptPrintData> addEmptyLinesOnBottom(ArrayList<ReceiptPrintData> printData_list, PrinterData printerData) {
        if (printerData != null) {
            int onBottom = printerData.getEmptyLinesOnBottomOrDefault();
            for (int i = 0; i < onBottom; i++) {
                printData_list.add(newLine());
            }
        }
        return printData_list;
    }
    
    private ArrayList<ReceiptPrintData> prepareBarcodeData(Context context, PrinterData printerData, ArrayList<ReceiptPrintData> printData_list, ReceiptHolderData receiptHolderData) {

        printData_list.add(newLine());

        printData_list = addEmptyLinesOnStart(printData_list, printerData);
        
        // Fixed sample content used only by the barcode test print.
        printData_list.add(new ReceiptPrintData("other", ReceiptInfoType.PRINT_BARCODE, "ABC1234567890"));

        printData_list = addEmptyLinesOnBottom(printData_list, printerData);
        
        printData_list.add(cutFeed());

        return printData_list;
    }
    private ArrayList<ReceiptPrintData> prepareImageData(Context context, PrinterData printerData, ArrayList<ReceiptPrintData> printData_list, ReceiptHolderData receiptHolderData) {

        printData_list.add(newLine());

        printData_list = addEmptyLinesOnStart(printData_list, printerData);

        printData_list.add(new ReceiptPrintData(ReceiptInfoType.PRINT_IMAGE));
        

        printData_list = addEmptyLinesOnBottom(printData_list, printerData);
        
        printData_list.add(cutFeed());

        return printData_list;
    }



    /**
     * Builds the full customer receipt top to bottom: start feeds, top logo, store block, company
     * block, order identity, customer and delivery details, notes, item table, totals, payment,
     * thank-you note, optional QR code and barcode, bottom logo, end feeds and cut. Rows are
     * appended to the passed list, which is also returned. A text section adds no lines when its
     * text is empty, because the wrapper then returns null.
     */
    public static ArrayList<ReceiptPrintData> prepareReceiptData(Context context, PrinterData printerData, ArrayList<ReceiptPrintData> printData_list,
                                                                 ReceiptHolderData receiptHolderData, ModelPrintReceipt modelPrintReceipt, PriceInfoHolder priceInfo) {
        PrintStyle printStyle = receiptHolderData.getReceiptStyle();
        Order order = modelPrintReceipt.getOrder();

        printData_list = addEmptyLinesOnStart(printData_list, printerData);

        // When both top logos are visible, one combined holder is requested instead of two images;
        // otherwise only the visible one is used. A null holder just skips the logo.
        if (printStyle.isReceiptVisible("restaurant_logo_top") && printStyle.isReceiptVisible("brand_logo_top")) {
            PrintImageHolder printImgHolder = LogoManagementPrintUtils.generateLogoHolderForReceiptForBrandIdOrClientId(context, order.getVenueId(), order.getBrandId(),
                    printStyle.getReceiptImagePrintStyleInfo("restaurant_logo_top"), printStyle.getReceiptImagePrintStyleInfo("brand_logo_top"));
            if (printImgHolder!=null) {
                printData_list.add(new ReceiptPrintData("restaurant_logo_top", ReceiptInfoType.PRINT_IMAGE, printImgHolder));
            }
        } else if (printStyle.isReceiptVisible("brand_logo_top")) {
            PrintImageHolder printImgHolder = LogoManagementPrintUtils.generateLogoHolderForReceiptForBrandId(context, order.getBrandId(),
                    printStyle.getReceiptImagePrintStyleInfo("brand_logo_top"));
            if (printImgHolder!=null) {
                printData_list.add(new ReceiptPrintData("brand_logo_top", ReceiptInfoType.PRINT_IMAGE, printImgHolder));
            }
        } else if (printStyle.isReceiptVisible("restaurant_logo_top")) {
            PrintImageHolder printImgHolder = LogoManagementPrintUtils.generateLogoHolderForReceiptForClientId(context, order.getVenueId(),
                    printStyle.getReceiptImagePrintStyleInfo("restaurant_logo_top"));
            if (printImgHolder!=null) {
                printData_list.add(new ReceiptPrintData("restaurant_logo_top", ReceiptInfoType.PRINT_IMAGE, printImgHolder));
            }
        }

        //---- brand or venue ----
        ReceiptPrintData.createReceiptPrintData(printData_list, "store_name", printStyle,
                convertTextAndCenterToLines(printerData, receiptHolderData, "store_name", printStyle, OrderUtils.getBrandOrVenueName(order)));

        ReceiptPrintData.createReceiptPrintData(printData_list, "store_address", printStyle,
                convertTextAndCenterToLines(printerData, receiptHolderData, "store_address", printStyle, order.getVenueAddress()));

        ReceiptPrintData.createReceiptPrintData(printData_list, "store_phone", printStyle,
                convertTextAndCenterToLines(printerData, receiptHolderData, "store_phone", printStyle, OrderUtils.getBrandOrVenuePhone(order)));

        ReceiptPrintData.createReceiptPrintData(printData_list, "store_website", printStyle,
                convertTextAndCenterToLines(printerData, receiptHolderData, "store_website", printStyle, OrderUtils.getBrandOrVenueWebsite(order)));

        ReceiptPrintData.createReceiptPrintData(printData_list, "store_email", printStyle,
                convertTextAndCenterToLines(printerData, receiptHolderData, "store_email", printStyle, OrderUtils.getBrandOrVenueEmail(order)));

        // The VAT number row is added only for a non-empty number; getVATNumber builds the printed
        // text from it.
        String vatNumberForBrandOrVenue = OrderUtils.getBrandOrVenueVatNumber(order);
        if (!CommonStringUtils.isEmpty(vatNumberForBrandOrVenue)) {
            ReceiptPrintData.createReceiptPrintData(printData_list, "store_vat_number", printStyle,
                    convertTextAndCenterToLines(printerData, receiptHolderData, "store_vat_number", printStyle,
                            receiptHolderData.getVATNumber(vatNumberForBrandOrVenue)));
        }

        ReceiptPrintData.createReceiptPrintData(printData_list, fullLine(receiptHolderData.getReceiptWidth()));

        //---- existing company ----
        if (order.hasVenueId()) {

            // Company data is read from the database by venue id, then each field is replaced by
            // the brand's value where OrderUtils supplies one; the separator after the block is
            // printed only when some company data exists.
            Venue venue = DatabaseUtils.getInstance().getVenueEntityDAO().findVenueCompanyInfoById(order.getVenueId());

            if (venue!=null) {

                // These setters change the Venue instance returned by the DAO, so the has...
                // checks below test the brand-adjusted values.
                venue.setCompanyName( OrderUtils.getBrandOrCompanyName(order, venue.getCompanyName()) );
                venue.setCompanyAddress( OrderUtils.getBrandOrCompanyAddress(order, venue.getCompanyAddress()) );
                venue.setCompanyId( OrderUtils.getBrandOrCompanyId(order, venue.getCompanyId()) );
                venue.setCompanyTax( OrderUtils.getBrandOrCompanyTax(order, venue.getCompanyTax()) );

                if (venue.hasCompanyData()) {

                    if (venue.hasCompanyName()) {
                        ReceiptPrintData.createReceiptPrintData(printData_list, "company_name", printStyle,
                                convertTextAndCenterToLines(printerData, receiptHolderData, "company_name", printStyle, venue.getCompanyName()));
                    }

                    if (venue.hasCompanyAddress()) {
                        ReceiptPrintData.createReceiptPrintData(printData_list, "company_address", printStyle,
                                convertTextAndCenterToLines(printerData, receiptHolderData, "company_address", printStyle, venue.getCompanyAddress()));
                    }

                    if (venue.hasCompanyId()) {
                        ReceiptPrintData.createReceiptPrintData(printData_list, "company_id", printStyle,
                                convertTextAndCenterToLines(printerData, receiptHolderData, "company_id", printStyle, venue.getCompanyId()));
                    }

                    if (venue.hasCompanyTax()) {
                        ReceiptPrintData.createReceiptPrintData(printData_list, "company_tax_number", printStyle,
                                convertTextAndCenterToLines(printerData, receiptHolderData, "company_tax_number", printStyle, venue.getCompanyTax()));
                    }

                    ReceiptPrintData.createReceiptPrintData(printData_list, fullLine(receiptHolderData.getReceiptWidth()));

                }

            }

        }

        ReceiptPrintData.createReceiptPrintData(printData_list, "delivery_collection_store_label", printStyle,
                convertTextAndCenterToLines(printerData, receiptHolderData, "delivery_collection_store_label", printStyle,
                        receiptHolderData.getOrderType(order) ));

        // The order id row uses formatPartnerSystemId, while the raw partner system id gets its
        // own row only for orders with a counter.
        ReceiptPrintData.createReceiptPrintData(printData_list, "order_id", printStyle,
                convertTextAndCenterToLines(printerData, receiptHolderData, "order_id", printStyle, receiptHolderData.formatPartnerSystemId(order)));

        if (order.hasCounter()) {
            ReceiptPrintData.createReceiptPrintData(printData_list, "partner_system_id", printStyle,
                    convertTextAndCenterToLines(printerData, receiptHolderData, "partner_system_id", printStyle, order.getPartnerSystemId()));
        }

        ReceiptPrintData.createReceiptPrintData(printData_list, "public_system_id", printStyle,
                convertTextAndCenterToLines(printerData, receiptHolderData, "public_system_id", printStyle, order.getPublicSystemId()));

        // API-user orders print the stored creator name; user orders look the name up by creator
        // id, which must be positive. In both cases the appended time is the current time at
        // printing, not the order's creation time.
        if (order.hasCreatorFullName() && order.hasCreatorType() && order.getCreatorType().equals("ApiUser")) {
            ReceiptPrintData.createReceiptPrintData(printData_list, "creator_name", printStyle,
                    convertTextAndCenterToLines(printerData, receiptHolderData, "creator_name", printStyle, getCreatorName(order)));
        } else if (!CommonStringUtils.isEmpty(order.getCreatorType()) && order.getCreatorType().equals("User") && order.getCreatorId() > 0) {
            ReceiptPrintData.createReceiptPrintData(printData_list, "creator_name", printStyle,
                    convertTextAndCenterToLines(printerData, receiptHolderData, "creator_name", printStyle, getUserName(order)));
        }

        if (order.hasBrandId()) {
            String brandName = DatabaseUtils.getInstance().getBrandEntityDAO().getNameForBrandId(order.getBrandId());
            if (!CommonStringUtils.isEmpty(brandName)) {
                ReceiptPrintData.createReceiptPrintData(printData_list, "brand_name", printStyle,
                        convertTextAndCenterToLines(printerData, receiptHolderData, "brand_name", printStyle, brandName));
            }
        }

        ReceiptPrintData.createReceiptPrintData(printData_list, fullLine(receiptHolderData.getReceiptWidth()));

        // A customer name of exactly "-" counts as no name, and the dotted separator is printed
        // only together with a name.
        if (order.hasCustomerName() && !order.getCustomerName().equals("-")) {

            ReceiptPrintData.createReceiptPrintData(printData_list, "customer_name", printStyle,
                    convertTextAndCenterToLines(printerData, receiptHolderData, "customer_name", printStyle,
                            receiptHolderData.getCustomerName(order) ) );

            ReceiptPrintData.createReceiptPrintData(printData_list, dottedLine(receiptHolderData.getReceiptWidth()));
        }

        // The courier name is printed only for delivery orders.
        if (order.isDeliveryType() && order.hasCourierName()) {

            ReceiptPrintData.createReceiptPrintData(printData_list, "courier_name", printStyle,
                    convertTextAndCenterToLines(printerData, receiptHolderData, "courier_name", printStyle,
                            receiptHolderData.getCourierName(order) ) );
        }

        ReceiptPrintData.createReceiptPrintData(printData_list, "created_at", printStyle,
                convertTextAndCenterToLines(printerData, receiptHolderData, "created_at", printStyle,
                        receiptHolderData.getCreatedAt(order) ) );

        ReceiptPrintData.createReceiptPrintData(printData_list, "expected", printStyle,
                convertTextAndCenterToLines(printerData, receiptHolderData, "expected", printStyle,
                        receiptHolderData.getExpected(order) ) );

        ReceiptPrintData.createReceiptPrintData(printData_list, "customer_phone", printStyle,
                convertTextAndCenterToLines(printerData, receiptHolderData, "customer_phone", printStyle,
                        receiptHolderData.getCustomerPhone(order) ));

        // The builder turns a missing address into an empty string so the row is skipped; nothing
        // else is appended to it.
        StringBuilder sb = new StringBuilder();
        if (order.hasAddress()) {
            sb.append( order.getCustomerAddress());
        }
        if (sb.length()>0) {
            ReceiptPrintData.createReceiptPrintData(printData_list, "address", printStyle,
                    convertTextAndCenterToLines(printerData, receiptHolderData, "address", printStyle, sb.toString()));
        }

        if (order.hasCustomerEmail()) {
            ReceiptPrintData.createReceiptPrintData(printData_list, "customer_email", printStyle,
                    convertTextAndCenterToLines(printerData, receiptHolderData, "customer_email", printStyle, order.getCustomerEmail()));
        }

        if (order.isStoreType()) {
            order.getTableId();
        }

        if (order.hasOrderNote()) {
            ReceiptPrintData.createReceiptPrintData(printData_list, "order_note", printStyle,
                    convertTextAndCenterToLines(printerData, receiptHolderData, "order_note", printStyle, order.getOrderNote()));
        }

        if (order.hasAddressNote()) {
            ReceiptPrintData.createReceiptPrintData(printData_list, "address_note", printStyle,
                    convertTextAndCenterToLines(printerData, receiptHolderData, "address_note", printStyle, order.getAddressNote()));
        }

        if (order.hasCustomerNote()) {
            ReceiptPrintData.createReceiptPrintData(printData_list, "customer_note", printStyle,
                    convertTextAndCenterToLines(printerData, receiptHolderData, "customer_note", printStyle, order.getCustomerNote()));
        }

        if (order.hasNote()) {
            ReceiptPrintData.createReceiptPrintData(printData_list, "note", printStyle,
                    convertTextAndCenterToLines(printerData, receiptHolderData, "note", printStyle, order.getNote()));
        }

        ReceiptPrintData.createReceiptPrintData(printData_list, doubleLine(receiptHolderData.getReceiptWidth()));

        ReceiptPrintData.createReceiptPrintData(printData_list, "items_header", printStyle,
                getProductHeader(receiptHolderData, printStyle, "items_header", true ) );

        ReceiptPrintData.createReceiptPrintData(printData_list, doubleLine(receiptHolderData.getReceiptWidth()));

        // Items print in list order; the optional blank line goes before the second and later
        // items, never before the first.
        ArrayList<Item> foodList = order.getFoodList();

        for (int i=0; i<foodList.size(); i++) {

            if (i > 0 && PreferencesUtil.isReceiptPrinterPrintBlankLineAfterEachItem()) {
                printData_list.add(newLine());
            }

            // Top-level call: no parent name, indent 0, notes and prices on, and the delete flag
            // so prices print negated.
            printData_list = printItem("receipt", printData_list, receiptHolderData, printStyle, order, foodList.get(i), null, 0, true, true, modelPrintReceipt.isDelete(), priceInfo);
        }

        ReceiptPrintData.createReceiptPrintData(printData_list, addEmptyLine(receiptHolderData.getReceiptWidth()));

        // The count comes from ItemUtils.getCountTotalItems over the top-level food list, not from
        // the number of rows printed.
        ReceiptPrintData.createReceiptPrintData(printData_list, "total_items", printStyle,
                addTotalItems(receiptHolderData, printStyle, ItemUtils.getCountTotalItems(foodList) ));

        ReceiptPrintData.createReceiptPrintData(printData_list, fullLine(receiptHolderData.getReceiptWidth()));

        //---- VAT -----
        if (receiptHolderData.canPrintTaxes()) {
            // Tax lines are computed by TaxUtils from the items, venue, order type and price info;
            // a null result prints no tax lines.
            ArrayList<ModelTax> taxes = TaxUtils.extractTaxes(foodList, order.getVenueId(), order.getType(), priceInfo);
            if (taxes != null) {
                for (ModelTax t : taxes) {
                    ReceiptPrintData.createReceiptPrintData(printData_list, "list_of_vat", printStyle,
                            getTaxValue(receiptHolderData, printStyle, t, modelPrintReceipt.isDelete()) );
                }
            }
        }

        // Subtotal and the following money rows pass through formatValue, so a delete receipt
        // shows them negated; an items price of 12.5 on a delete receipt is printed from -12.5.
        ReceiptPrintData.createReceiptPrintData(printData_list, "subtotal",  printStyle,
                formatSimpleNumberRow(receiptHolderData, printStyle, "subtotal",
                        receiptHolderData.SUBTOTAL, formatValue(order.getItemsPrice(), modelPrintReceipt.isDelete()) ) );

        if (order.getDeliveryFee()>0) {
            ReceiptPrintData.createReceiptPrintData(printData_list, "delivery_fee", printStyle,
                    formatSimpleNumberRow(receiptHolderData, printStyle, "delivery_fee",
                            receiptHolderData.DELIVERY_FEE, formatValue(order.getDeliveryFee(), modelPrintReceipt.isDelete()) ) );

        }

        // A service charge row needs a positive value, a store-type order, and a venue service
        // charge type other than "disabled".
        if (order.getServiceCharge()>0 && order.isStoreType() && !SettingsUtils.getServiceChargeType(order.getVenueId()).equals("disabled")) {
            ReceiptPrintData.createReceiptPrintData(printData_list, "service_charge", printStyle,
                    formatSimpleNumberRow(receiptHolderData, printStyle, "service_charge",
                            receiptHolderData.SERVICE_CHARGE, formatValue(order.getServiceCharge(), modelPrintReceipt.isDelete()) ) );
        }

        if (order.getAdditionalCharge()>0 && SettingsUtils.hasAdditionalCharge(order.getVenueId())) {
            ReceiptPrintData.createReceiptPrintData(printData_list, "additional_charge", printStyle,
                    formatSimpleNumberRow(receiptHolderData, printStyle, "additional_charge",
                            receiptHolderData.ADDITIONAL_CHARGE, formatValue(order.getAdditionalCharge(), modelPrintReceipt.isDelete()) ) );
        }

        // The store VAT amount is computed by getVatValue from the grand total rather than read
        // from the order.
        if (order.getVenueVATPercentage()>0) {
            ReceiptPrintData.createReceiptPrintData(printData_list, "store_vat", printStyle,
                    formatSimpleNumberRow(receiptHolderData, printStyle, "store_vat",
                            receiptHolderData.VAT, getVatValue(order) ) );
        }

        // Discount is shown only when the account setting allows it and the discount is positive;
        // the total below is taken without the discount.
        if (CommonAccountsSettingsUtils.printDiscountOnTickets() && order.getDiscountTotal()>0) {
            ReceiptPrintData.createReceiptPrintData(printData_list, "discount", printStyle,
                    formatSimpleNumberRow(receiptHolderData, printStyle, "discount",
                            receiptHolderData.DISCOUNT, formatValue(order.getDiscountTotal(), modelPrintReceipt.isDelete()) ) );

        }

        ReceiptPrintData.createReceiptPrintData(printData_list, doubleLine(receiptHolderData.getReceiptWidth()));

        // The total uses getTotalValueWithoutDiscount.
        ReceiptPrintData.createReceiptPrintData(printData_list, "total",  printStyle,
                formatSimpleNumberRow(receiptHolderData, printStyle, "total",
                receiptHolderData.TOTAL, formatValue(order.getTotalValueWithoutDiscount(), modelPrintReceipt.isDelete()) ) );

        ReceiptPrintData.createReceiptPrintData(printData_list, doubleLine(receiptHolderData.getReceiptWidth()));

        //----- Payment type -----
        ReceiptPrintData.createReceiptPrintData(printData_list, "payment_type", printStyle,
                convertTextAndCenterToLines(printerData, receiptHolderData, "payment_type", printStyle, order.getPaymentType())  );

        // Each stored thank-you line is wrapped and centered on its own, so the note's own line
        // breaks are kept.
        ArrayList<String> thankyou_list = order.getVenueThankYouNoteAsArrayOfLines();
        if (thankyou_list!=null && !thankyou_list.isEmpty()) {
            //------ Thank you note -----
            for (String s : thankyou_list) {
                ReceiptPrintData.createReceiptPrintData(printData_list, "store_thank_note", printStyle,
                        convertTextAndCenterToLines(printerData, receiptHolderData, "store_thank_note", printStyle, s) );
            }
        }

        // The custom QR code needs both the enabling flag and a stored value.
        if (PreferencesUtil.hasReceiptPrinterCustomQrCodeTextEnabled() && PreferencesUtil.hasReceiptPrinterCustomQrCodeTextValue()) {
            ReceiptPrintData.createReceiptPrintData(printData_list, true,
                    new ReceiptPrintData("qr_code_with_custom_text", ReceiptInfoType.PRINT_QR_CODE, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL, PreferencesUtil.getReceiptPrinterCustomQrCodeTextValue()) );
        }

        // The barcode encodes the server id as decimal text, and only for orders that have one.
        if (OrderSummaryPreferencesUtils.getOrderSummaryCanPrintOrderIdAsBarcodeOnReceipt() && order.hasServerId()) {
            ReceiptPrintData.createReceiptPrintData(printData_list, true,
                    new ReceiptPrintData("other", ReceiptInfoType.PRINT_BARCODE, String.valueOf(order.getServerId())) );
        }

        // Bottom logos use the same three-way choice as the top ones.
        if (printStyle.isReceiptVisible("restaurant_logo_bottom") && printStyle.isReceiptVisible("brand_logo_bottom")) {
            PrintImageHolder printImgHolder = LogoManagementPrintUtils.generateLogoHolderForReceiptForBrandIdOrClientId(context, order.getVenueId(), order.getBrandId(),
                    printStyle.getReceiptImagePrintStyleInfo("restaurant_logo_bottom"), printStyle.getReceiptImagePrintStyleInfo("brand_logo_bottom"));
            if (printImgHolder!=null) {
                printData_list.add(new ReceiptPrintData("restaurant_logo_bottom", ReceiptInfoType.PRINT_IMAGE, printImgHolder));
            }
        } else if (printStyle.isReceiptVisible("brand_logo_bottom")) {
            PrintImageHolder printImgHolder = LogoManagementPrintUtils.generateLogoHolderForReceiptForBrandId(context, order.getBrandId(),
                    printStyle.getReceiptImagePrintStyleInfo("brand_logo_bottom"));
            if (printImgHolder!=null) {
                printData_list.add(new ReceiptPrintData("brand_logo_bottom", ReceiptInfoType.PRINT_IMAGE, printImgHolder));
            }
        } else if (printStyle.isReceiptVisible("restaurant_logo_bottom")) {
            PrintImageHolder printImgHolder = LogoManagementPrintUtils.generateLogoHolderForReceiptForClientId(context, order.getVenueId(),
                    printStyle.getReceiptImagePrintStyleInfo("restaurant_logo_bottom"));
            if (printImgHolder!=null) {
                printData_list.add(new ReceiptPrintData("restaurant_logo_bottom", ReceiptInfoType.PRINT_IMAGE, printImgHolder));
            }
        }

        printData_list = addEmptyLinesOnBottom(printData_list, printerData);

        printData_list.add(cutFeed());

        return printData_list;
    }

    /**
     * Fits "label count" into the style's width by cutting the label, never the count. With an
     * 11-character label and a count of 3, countText is " 3": at width 20, 13 < 20 and the full
     * text is returned; at width 8 the label is cut to 6 characters plus " 3"; at width 2 or less
     * only " 3" is returned.
     */
    private static String addTotalItems(ReceiptHolderData receiptHolderData, PrintStyle printStyle, int countTotalItems) {
        int availableWidth = receiptHolderData.getReceiptAvailableWidth(printStyle, "total_items");
        String label = receiptHolderData.TOTALITEMS;
        String countText = " "+countTotalItems;
        if ((label.length()+countText.length()) < availableWidth) {
            return label+countText;
        }
        int labelLength = (availableWidth-countText.length());
        if (labelLength<=0) return countText;
        return label.substring(0, labelLength)+ countText;
    }

    /**
     * Looks up the style's width, prefix and suffix for itemName. Empty text returns null, which
     * callers pass straight to createReceiptPrintData as the line list.
     */
    public static ArrayList<String> convertTextAndCenterToLines(PrinterData printerData, ReceiptHolderData receiptHolderData, String itemName, PrintStyle printStyle, String text) {
        if (CommonStringUtils.isEmpty(text)) return null;
        int availableWidth = receiptHolderData.getReceiptAvailableWidth(printStyle, itemName);
        return convertTextAndCenterToLines(printerData, availableWidth, text, printStyle.getPrefixToAdd(itemName), printStyle.getSuffixToAdd(itemName));
    }

    /**
     * Wraps text, with prefix and suffix, into lines no wider than availableWidth and centers
     * them. Text that fits stays on one line and is padded to center only on Star printers; other
     * vendors get it unpadded. Longer text is split on whitespace and packed greedily.
     */
    public static ArrayList<String> convertTextAndCenterToLines(PrinterData printerData, int availableWidth, String text, String itemPrefix, String itemSuffix) {
        ArrayList<String> returnList = new ArrayList<>();

        String s = prepareTextWithPrefixSuffix(text, itemPrefix, itemSuffix);

        if (s.length()>availableWidth) {

            String[] split = s.split("\\s+");
            StringBuilder sb = new StringBuilder();

            int printedLength = 0;

            for (String i : split) {

                // The space before the word is not counted in printedLength, so ">=" flushes
                // exactly when adding " word" would pass the width. Words at least as wide as the
                // line never trigger a flush and join the current line. Width 10, "aa bbbb cccc":
                // "aa bbbb" (7) is flushed when "cccc" arrives, because 4 + 7 >= 10.
                if (i.length()<availableWidth && (printedLength>=availableWidth || i.length() + printedLength >= availableWidth)) {

                    // pad the finished line on both sides to center it
                    String filler = repeatCharacters(' ', availableWidth - printedLength);

                    // In the example the filler is 3 spaces: 1 goes in front and 2 after, giving "
                    // aa bbbb  ", 10 wide. repeatCharacters returns null when the line is already
                    // full, so no padding is added then.
                    if (filler!=null && filler.length()>0) {

                        // With a single spare space there is nothing to split, so it goes on the
                        // right.
                        if (filler.length() == 1) {
                            sb.append(filler);
                        } else {
                            sb.insert(0, filler.substring(0, filler.length() / 2));
                            sb.append(filler.substring(filler.length() / 2, filler.length()));
                        }

                    }

                    returnList.add(sb.toString());
                    sb.delete(0, sb.length());
                    printedLength = 0;
                }

                if (sb.length()>0) {
                    sb.append(" ");
                    printedLength ++;
                }
                sb.append(i);
                printedLength += i.length();

            }

            // The last partial line, with any over-long words gathered into it, is cut into chunks
            // of availableWidth and each chunk is centered; "cccc" from the example becomes a
            // centered 10-wide line.
            if (sb.length()>0) {

                int length = sb.length();

                int fromIndex = 0;

                while (fromIndex < length) {

                    // Each chunk is centered separately, so a final short chunk is centered rather
                    // than left-aligned.
                    returnList.add( CommonStringUtils.center(sb.toString().substring(fromIndex, Math.min(length, fromIndex+availableWidth)), availableWidth, ' ') );

                    fromIndex += availableWidth;

                }

            }

        } else {
            returnList.add( (printerData.isVendorStar())?CommonStringUtils.center(s, availableWidth, ' '):s );
        }

        return returnList;
    }

    /**
     * Joins prefix, text and suffix, skipping any that are null; all three null gives "".
     */
    private static String prepareTextWithPrefixSuffix(String text, String itemPrefix, String itemSuffix) {
        StringBuilder sb = new StringBuilder();
        if (itemPrefix!=null) {
            sb.append(itemPrefix);
        }
        if (text!=null) {
            sb.append(text);
        }
        if (itemSuffix!=null) {
            sb.append(itemSuffix);
        }
        return sb.toString();
    }

    /**
     * Returns count copies of the character, or null when count is zero or negative, which the
     * caller checks before padding.
     */
    private static String repeatCharacters(char charToRepeat, int count) {
        StringBuilder sb = null;
        if (count>0) {
            sb = new StringBuilder();
            for (int i=0; i<count; i++) {
                sb.append(charToRepeat);
            }
        }
        return (sb!=null)?sb.toString():null;
    }

    /**
     * Builds the kitchen copy with the kitchen style. It has no store, company, creator, courier,
     * tax, totals or payment sections, and items print without prices. It returns null instead of
     * a list when filtering leaves nothing to print, which print treats as nothing to send.
     */
    public static ArrayList<ReceiptPrintData> prepareKitchenReceiptData(Context context, PrinterData printerData, ArrayList<ReceiptPrintData> printData_list,
                                                                        ReceiptHolderData receiptHolderData, ModelPrintReceipt modelPrintReceipt, PriceInfoHolder priceInfo) {
        PrintStyle printStyle = receiptHolderData.getKitchenReceiptStyle();
        Order order = modelPrintReceipt.getOrder();

        printData_list = addEmptyLinesOnStart(printData_list, printerData);

        if (printStyle.isReceiptVisible("restaurant_logo_top") && printStyle.isReceiptVisible("brand_logo_top")) {
            PrintImageHolder printImgHolder = LogoManagementPrintUtils.generateLogoHolderForReceiptForBrandIdOrClientId(context, order.getVenueId(), order.getBrandId(),
                    printStyle.getReceiptImagePrintStyleInfo("restaurant_logo_top"), printStyle.getReceiptImagePrintStyleInfo("brand_logo_top"));
            if (printImgHolder!=null) {
                printData_list.add(new ReceiptPrintData("restaurant_logo_top", ReceiptInfoType.PRINT_IMAGE, printImgHolder));
            }
        } else if (printStyle.isReceiptVisible("brand_logo_top")) {
            PrintImageHolder printImgHolder = LogoManagementPrintUtils.generateLogoHolderForReceiptForBrandId(context, order.getBrandId(),
                    printStyle.getReceiptImagePrintStyleInfo("brand_logo_top"));
            if (printImgHolder!=null) {
                printData_list.add(new ReceiptPrintData("brand_logo_top", ReceiptInfoType.PRINT_IMAGE, printImgHolder));
            }
        } else if (printStyle.isReceiptVisible("restaurant_logo_top")) {
            PrintImageHolder printImgHolder = LogoManagementPrintUtils.generateLogoHolderForReceiptForClientId(context, order.getVenueId(),
                    printStyle.getReceiptImagePrintStyleInfo("restaurant_logo_top"));
            if (printImgHolder!=null) {
                printData_list.add(new ReceiptPrintData("restaurant_logo_top", ReceiptInfoType.PRINT_IMAGE, printImgHolder));
            }
        }

        ReceiptPrintData.createReceiptPrintData(printData_list, "delivery_collection_store_label", printStyle,
                convertTextAndCenterToLines(printerData, receiptHolderData, "delivery_collection_store_label", printStyle,
                        receiptHolderData.getOrderType(order) ));

        ReceiptPrintData.createReceiptPrintData(printData_list, "order_id", printStyle,
                convertTextAndCenterToLines(printerData, receiptHolderData, "order_id", printStyle, receiptHolderData.formatPartnerSystemId(order)));

        if (order.hasCounter()) {
            ReceiptPrintData.createReceiptPrintData(printData_list, "partner_system_id", printStyle,
                    convertTextAndCenterToLines(printerData, receiptHolderData, "partner_system_id", printStyle, order.getPartnerSystemId()));
        }

        ReceiptPrintData.createReceiptPrintData(printData_list, "public_system_id", printStyle,
                convertTextAndCenterToLines(printerData, receiptHolderData, "public_system_id", printStyle, order.getPublicSystemId()));

        ReceiptPrintData.createReceiptPrintData(printData_list, fullLine(receiptHolderData.getReceiptWidth()));

        if (order.hasCustomerName() && !order.getCustomerName().equals("-")) {

            ReceiptPrintData.createReceiptPrintData(printData_list, "customer_name", printStyle,
                    convertTextAndCenterToLines(printerData, receiptHolderData, "customer_name", printStyle,
                            receiptHolderData.getCustomerName(order) ) );

            ReceiptPrintData.createReceiptPrintData(printData_list, dottedLine(receiptHolderData.getReceiptWidth()));
        }

        ReceiptPrintData.createReceiptPrintData(printData_list, "created_at", printStyle,
                convertTextAndCenterToLines(printerData, receiptHolderData, "created_at", printStyle,
                        receiptHolderData.getCreatedAt(order) ) );

        ReceiptPrintData.createReceiptPrintData(printData_list, "expected", printStyle,
                convertTextAndCenterToLines(printerData, receiptHolderData, "expected", printStyle,
                        receiptHolderData.getExpected(order) ) );

        ReceiptPrintData.createReceiptPrintData(printData_list, "customer_phone", printStyle,
                convertTextAndCenterToLines(printerData, receiptHolderData, "customer_phone", printStyle,
                        receiptHolderData.getCustomerPhone(order) ));

        StringBuilder sb = new StringBuilder();
        if (order.hasAddress()) {
            sb.append( order.getCustomerAddress());
        }
        if (sb.length()>0) {
            ReceiptPrintData.createReceiptPrintData(printData_list, "address", printStyle,
                    convertTextAndCenterToLines(printerData, receiptHolderData, "address", printStyle, sb.toString()));
        }

        if (order.hasCustomerEmail()) {
            ReceiptPrintData.createReceiptPrintData(printData_list, "customer_email", printStyle,
                    convertTextAndCenterToLines(printerData, receiptHolderData, "customer_email", printStyle, order.getCustomerEmail()));
        }

        if (order.hasOrderNote()) {
            ReceiptPrintData.createReceiptPrintData(printData_list, "order_note", printStyle,
                    convertTextAndCenterToLines(printerData, receiptHolderData, "order_note", printStyle, order.getOrderNote()));
        }

        if (order.hasAddressNote()) {
            ReceiptPrintData.createReceiptPrintData(printData_list, "address_note", printStyle,
                    convertTextAndCenterToLines(printerData, receiptHolderData, "address_note", printStyle, order.getAddressNote()));
        }

        if (order.hasCustomerNote()) {
            ReceiptPrintData.createReceiptPrintData(printData_list, "customer_note", printStyle,
                    convertTextAndCenterToLines(printerData, receiptHolderData, "customer_note", printStyle, order.getCustomerNote()));
        }

        if (order.hasNote()) {
            ReceiptPrintData.createReceiptPrintData(printData_list, "note", printStyle,
                    convertTextAndCenterToLines(printerData, receiptHolderData, "note", printStyle, order.getNote()));
        }

        ReceiptPrintData.createReceiptPrintData(printData_list, doubleLine(receiptHolderData.getReceiptWidth()));

        ReceiptPrintData.createReceiptPrintData(printData_list, "items_header", printStyle,
                getProductHeader(receiptHolderData, printStyle, "items_header", false ) );

        ReceiptPrintData.createReceiptPrintData(printData_list, doubleLine(receiptHolderData.getReceiptWidth()));

        ArrayList<Item> foodList = order.getFoodList();
        // Items go to a separate list first, so the header rows already appended can be dropped
        // when the tag filter removes every item.
        ArrayList<ReceiptPrintData> tmpItemsPrintData_list = new ArrayList<>();

        boolean printBlankLine = PreferencesUtil.isReceiptPrinterPrintBlankLineAfterEachItem();
        for (int i=0; i<foodList.size(); i++) {

            if (i>0 && printBlankLine) {
                tmpItemsPrintData_list.add(newLine());
            }

            // printPrice false keeps prices off kitchen item rows and their modifiers.
            tmpItemsPrintData_list = printItem("kitchen_receipt", tmpItemsPrintData_list, receiptHolderData, printStyle, order, foodList.get(i),
                    null, 0, true, false, modelPrintReceipt.isDelete(), priceInfo);
        }

        // Returning null rather than the list tells print there is no kitchen receipt; the rows
        // already built for it are discarded.
        if (tmpItemsPrintData_list==null || tmpItemsPrintData_list.isEmpty()) {
            return null;  // no items to print - do not print anything
        }

        //---- If only new line entries are present - do not print anything
        if ( printBlankLine && !containsExceptNewLines(tmpItemsPrintData_list)) {
            // With blank lines between items enabled, a list holding only those separators would
            // still be non-empty, so it is checked for any real row.
            return null; // nothing to print - do not print anything
        }

        printData_list.addAll(tmpItemsPrintData_list);

        //------- empty line -----------
        ReceiptPrintData.createReceiptPrintData(printData_list, addEmptyLine(receiptHolderData.getReceiptWidth()));

        ReceiptPrintData.createReceiptPrintData(printData_list, "total_items", printStyle,
                addTotalItems(receiptHolderData, printStyle, ItemUtils.getCountTotalItems(foodList) ));

        ReceiptPrintData.createReceiptPrintData(printData_list, fullLine(receiptHolderData.getReceiptWidth()));

        if (printStyle.isReceiptVisible("restaurant_logo_bottom") && printStyle.isReceiptVisible("brand_logo_bottom")) {
            PrintImageHolder printImgHolder = LogoManagementPrintUtils.generateLogoHolderForReceiptForBrandIdOrClientId(context, order.getVenueId(), order.getBrandId(),
                    printStyle.getReceiptImagePrintStyleInfo("restaurant_logo_bottom"), printStyle.getReceiptImagePrintStyleInfo("brand_logo_bottom"));
            if (printImgHolder!=null) {
                printData_list.add(new ReceiptPrintData("restaurant_logo_bottom", ReceiptInfoType.PRINT_IMAGE, printImgHolder));
            }
        } else if (printStyle.isReceiptVisible("brand_logo_bottom")) {
            PrintImageHolder printImgHolder = LogoManagementPrintUtils.generateLogoHolderForReceiptForBrandId(context, order.getBrandId(),
                    printStyle.getReceiptImagePrintStyleInfo("brand_logo_bottom"));
            if (printImgHolder!=null) {
                printData_list.add(new ReceiptPrintData("brand_logo_bottom", ReceiptInfoType.PRINT_IMAGE, printImgHolder));
            }
        } else if (printStyle.isReceiptVisible("restaurant_logo_bottom")) {
            PrintImageHolder printImgHolder = LogoManagementPrintUtils.generateLogoHolderForReceiptForClientId(context, order.getVenueId(),
                    printStyle.getReceiptImagePrintStyleInfo("restaurant_logo_bottom"));
            if (printImgHolder!=null) {
                printData_list.add(new ReceiptPrintData("restaurant_logo_bottom", ReceiptInfoType.PRINT_IMAGE, printImgHolder));
            }
        }

        printData_list = addEmptyLinesOnBottom(printData_list, printerData);
        printData_list.add(cutFeed());

        return printData_list;
    }

    /**
     * True as soon as any row is not a new-line row; a null or empty list gives false.
     */
    private static boolean containsExceptNewLines(ArrayList<ReceiptPrintData> tmpItemsPrintData_list) {
        if (tmpItemsPrintData_list!=null && !tmpItemsPrintData_list.isEmpty()) {
            for (ReceiptPrintData i : tmpItemsPrintData_list) {
                if (!i.isNewLine()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Appends one item's rows: the item line, then additions, ingredients, the item note,
     * allergens, and finally each child item, recursively and one indent level deeper. Any
     * exception is recorded, and the list is returned with whatever rows were added before it.
     */
    private static ArrayList<ReceiptPrintData> printItem(String receiptType, ArrayList<ReceiptPrintData> printData_list, ReceiptHolderData receiptHolderData, PrintStyle printStyle, Order order, Item item, String parentItemName, int indentLevel, boolean printNote, boolean printPrice, boolean isDelete, PriceInfoHolder priceInfo) {

        // Only kitchen receipts are filtered by tag; a skipped item drops its modifiers, notes and
        // children too.
        try {

            //---- filter -----
            if (checkAndSkipFoodForKitchenReceiptByTags(receiptType, item)) {
                return printData_list;
            }

            // A missing short name is filled from the menu database and stored on the item, so
            // later name lookups can use it.
            if (item!=null && !item.hasShortName() && item.hasItemId()) {
                item.setShortName(DatabaseUtils.getInstance().getMenuItemEntityDAO().findItemShortNameByItemId(item.getItemId(), order.getVenueId(), BaseItemType.ITEM));
            }

            // canPrintItemRow may hide the item line itself, but its modifiers, note, allergens
            // and children still print.
            if (canPrintItemRow(receiptHolderData, receiptType, item, parentItemName)) {
                ReceiptPrintData.createReceiptPrintData(printData_list, (indentLevel == 0) ? "item" : "sub_item", printStyle,
                        formatFoodItem(receiptType, receiptHolderData, printStyle, item, order, indentLevel, printPrice, isDelete, priceInfo) );
            }

            if (item.hasSelectedAdditions()) {
                ArrayList<Modifier> addtion_list = item.getSelectedAdditionsArray();
                if (addtion_list!=null && !addtion_list.isEmpty()) {
                    for (int i=0; i<addtion_list.size(); i++) {
                        ReceiptPrintData.createReceiptPrintData(printData_list, "item_additions", printStyle,
                                formatAddition(receiptType, receiptHolderData, printStyle, addtion_list.get(i), order.getVenueId(), indentLevel, printPrice, isDelete) );
                    }
                }
            }

            if (item.hasSelectedIngredients()) {
                ArrayList<Modifier> ingredients_list = item.getSelectedIngredientsArray();
                if (ingredients_list!=null && !ingredients_list.isEmpty()) {
                    for (int i=0; i<ingredients_list.size(); i++) {
                        ReceiptPrintData.createReceiptPrintData(printData_list, "item_ingredients", printStyle,
                                formatIngredients(receiptType, receiptHolderData, printStyle, ingredients_list.get(i), order.getVenueId(), indentLevel, printPrice, isDelete) );
                    }
                }
            }

            if (printNote && item.hasNote()) {
                ReceiptPrintData.createReceiptPrintData(printData_list, "item_note", printStyle,
                        formatNote(receiptType, receiptHolderData, printStyle, indentLevel, "item_note", item.getNote()) );
            }

            // Allergens combine the item's own tags with those of each selected addition;
            // ingredients are not included.
            if (item.hasItemId() || item.hasSelectedAdditions()) {
                ArrayList<Integer> selectedAdditionsItemIds = item.hasSelectedAdditions() ? item.getSelectedAdditionsItemsIdsArray() : null;
                String allergens = getAllergens(item.getItemId(), selectedAdditionsItemIds);
                if (!CommonStringUtils.isEmpty(allergens)) {
                    ReceiptPrintData.createReceiptPrintData(printData_list, "item_allergen", printStyle,
                            formatNote(receiptType, receiptHolderData, printStyle, indentLevel, "item_allergen", receiptHolderData.INFO_ALLERGEN+": "+allergens) );
                }
            }

            // The parent's name is resolved with the kitchen_receipt type and passed down so
            // canPrintItemRow can hide a child with the same name. Children are printed with the
            // "receipt" type, so the kitchen tag filter is not applied to them and their names
            // resolve as on the customer receipt.
            if (item.hasItems()) {
                String baseItemName = receiptHolderData.getBaseItemName(item, "kitchen_receipt");
                ArrayList<Item> items_list = item.getItemsArray();
                if (items_list != null) {
                    // A non-empty child list moves the children one level in, which switches them
                    // to the sub_item style and the deeper modifier spacing.
                    int _indentLevel = (items_list.size() > 0) ? indentLevel + 1 : indentLevel;
                    for (int i = 0; i < items_list.size(); i++) {
                        printData_list = printItem("receipt", printData_list, receiptHolderData, printStyle, order, items_list.get(i), baseItemName, _indentLevel, printNote, printPrice, isDelete, priceInfo);
                    }
                }
            }

        } catch (Exception e) {CrashUtils.recordError(e); Timber.e(e); }

        return printData_list;
    }

    /**
     * Hides a child line whose resolved name equals its parent's, unless the preference to print
     * deal content with the same name is on. Top-level items have no parent name and always pass.
     */
    private static boolean canPrintItemRow(ReceiptHolderData receiptHolderData, String receiptType, Item item, String _parentItemName) {
        boolean result = true;

        if (item!=null && receiptHolderData!=null && !PreferencesUtil.hasEnabledReceiptPrinterPrintDealContentWithSameName()) {
            String itemName = receiptHolderData.getBaseItemName(item, receiptType);
            if (!CommonStringUtils.isEmpty(_parentItemName) && !CommonStringUtils.isEmpty(itemName) && _parentItemName.equals(itemName)) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Loads all allergen tags, collects the allergens among the item's tags and its additions'
     * tags, drops duplicates, sorts by name ignoring case and joins them with ", ". Tags named
     * "Milk" and "egg" give "egg, Milk". Returns "" when none are found.
     */
    private static String getAllergens(int itemId, ArrayList<Integer> selectedAdditionsItemIds) {
        ArrayList<Tag> allergen_list = new ArrayList<>();
        HashMap<Integer, Tag> tags_map = DatabaseUtils.getInstance().getTagEntityDAO().loadAllergenTags();

        String text = DatabaseUtils.getInstance().getMenuItemEntityDAO().loadTagsForItem(itemId);
        if (!CommonStringUtils.isEmpty(text)) {
            allergen_list = addAllergenTags(allergen_list, tags_map, LabelFormat.getTagsAsSetOfInts(text));
        }

        if (selectedAdditionsItemIds!=null) {
            for (int id : selectedAdditionsItemIds) {
                text = DatabaseUtils.getInstance().getMenuItemEntityDAO().loadTagsForModifier(id);
                if (!CommonStringUtils.isEmpty(text)) {
                    allergen_list = addAllergenTags(allergen_list, tags_map, LabelFormat.getTagsAsSetOfInts(text));
                }
            }
        }

        StringBuilder sb = new StringBuilder();
        if (allergen_list!=null && !allergen_list.isEmpty()) {

            // Sorting makes the output order independent of tag ids and of the order of additions.
            Collections.sort(allergen_list, new Comparator<Tag>() {
                @Override
                public int compare(Tag o1, Tag o2) {
                    return o1.getName().compareToIgnoreCase(o2.getName());
                }
            });

            for (Tag tag : allergen_list) {
                sb.append((sb.length()>0)?", ":"").append(tag.getName());
            }
        }

        return sb.toString();
    }

    /**
     * Adds each id that is in the allergen map and whose tag has a name, skipping tags already in
     * the list by Tag's equals.
     */
    private static ArrayList<Tag> addAllergenTags(ArrayList<Tag> allergen_list, HashMap<Integer, Tag> tags_map, HashSet<Integer> items) {
        if (items!=null && !items.isEmpty()) {
            Tag tag;

            for (Integer id : items) {
                if (isAllergenTag(tags_map, id)) {
                    tag = tags_map.get(id);
                    if (tag!=null && tag.hasName() && !allergen_list.contains(tag)) {
                        allergen_list.add(tag);
                    }
                }
            }
        }
        return allergen_list;
    }

    /**
     * A null or empty allergen map means no tag counts as an allergen.
     */
    private static boolean isAllergenTag(HashMap<Integer, Tag> tags_map, Integer id) {
        return (tags_map!=null && !tags_map.isEmpty()) ? tags_map.containsKey(id) : false;
    }

    private ReceiptPrintData drawerKick() {
        return new ReceiptPrintData(ReceiptInfoType.DRAWER_KICK);
    }

    private static ReceiptPrintData cutFeed() {
        return new ReceiptPrintData(ReceiptInfoType.CUT_PAPER);
    }

    private static ReceiptPrintData newLine() {
        return new ReceiptPrintData("single_new_line", ReceiptInfoType.NEW_LINE, NEW_LINE);
    }

    /**
     * A full-width line of spaces, used as a gap before the item count.
     */
    private static ReceiptPrintData addEmptyLine(int receiptWidth) {
        return new ReceiptPrintData("single_empty_line", ReceiptInfoType.TEXT, CommonStringUtils.generateCharactersPerLine(receiptWidth, ' '));
    }

    /**
     * These separators span the whole receipt width, not the style's available width.
     */
    private static ReceiptPrintData fullLine(int receiptWidth) {
        return new ReceiptPrintData("single_full_line", ReceiptInfoType.TEXT, CommonStringUtils.generateCharactersPerLine(receiptWidth, '_') );
    }

    private static ReceiptPrintData doubleLine(int receiptWidth) {
        return new ReceiptPrintData("double_line", ReceiptInfoType.TEXT, CommonStringUtils.generateCharactersPerLine(receiptWidth, '=') );
    }

    private static ReceiptPrintData dottedLine(int receiptWidth) {
        return new ReceiptPrintData("single_dotted_line", ReceiptInfoType.TEXT, CommonStringUtils.generateCharactersPerLine(receiptWidth, '-') );
    }

    /**
     * Formats one selected addition under its item. Layout values come from the item_additions
     * style, and a missing short name is fetched from the menu database first.
     */
    private static ArrayList<String> formatAddition(String receiptType, ReceiptHolderData receiptHolderData, PrintStyle printStyle, Modifier modifier, int venueId, int indentLevel, boolean printPrice, boolean isDelete) {

        String itemPrefix = printStyle.getPrefixToAdd("item_additions");
        String itemSuffix = printStyle.getSuffixToAdd("item_additions");
        // The style's line limit is passed to PrinterFormatUtils.formatModifier, which does the
        // wrapping.
        int maxLinesToPrint = printStyle.getReceiptPrintMaxLinesToPrintOrDefault("item_additions");
        int receiptAvailableWidth = receiptHolderData.getReceiptAvailableWidth(printStyle, "item_additions");
        int widthDelimiter = receiptHolderData.getWidthDelimiter(printStyle, "item_additions");

        int quantity = modifier.getQuantity();
        double price = modifier.getPrice();

        if (!modifier.hasShortName() && modifier.hasItemId()) {
            modifier.setShortName(DatabaseUtils.getInstance().getMenuItemEntityDAO().findItemShortNameByItemId(modifier.getItemId(), venueId, BaseItemType.MODIFIER));
        }
        String itemNameForAddition = prepareTextWithPrefixSuffix(receiptHolderData.getBaseItemName(modifier, receiptType), itemPrefix, itemSuffix);

        // modifier price setting: 0 = always, 1 = only if it has a price, 2 = never
        boolean _printPrice = ( printPrice && PreferencesUtil.getReceiptPrinterPrintModifiersPrice()!=ReceiptPrinterModifiersPriceType.PRICE_HAS_ANY_VALUE
                && ( (PreferencesUtil.getReceiptPrinterPrintModifiersPrice()==ReceiptPrinterModifiersPriceType.PRICE_VALUE_GREATER_THAN_ZERO && price == 0)
                    ||
                (PreferencesUtil.getReceiptPrinterPrintModifiersPrice()==ReceiptPrinterModifiersPriceType.DONT_PRINT_MODIFIERS_PRICE) ) )  ? false : printPrice;

        // Additions are led by getSpacingPlus, so they show a "+" marker indented for the item's
        // level.
        return PrinterFormatUtils.formatModifier(getSpacingPlus(widthDelimiter, indentLevel), receiptAvailableWidth, widthDelimiter, quantity, price, itemNameForAddition, _printPrice, isDelete, false, null, maxLinesToPrint);
    }

    /**
     * Same as formatAddition, but for ingredients, with the item_ingredients style and a "-"
     * marker.
     */
    private static ArrayList<String> formatIngredients(String receiptType, ReceiptHolderData receiptHolderData, PrintStyle printStyle, Modifier modifier, int venueId, int indentLevel, boolean printPrice, boolean isDelete) {

        String itemPrefix = printStyle.getPrefixToAdd("item_ingredients");
        String itemSuffix = printStyle.getSuffixToAdd("item_ingredients");
        int maxLinesToPrint = printStyle.getReceiptPrintMaxLinesToPrintOrDefault("item_ingredients");
        int receiptAvailableWidth = receiptHolderData.getReceiptAvailableWidth(printStyle, "item_ingredients");
        int widthDelimiter = receiptHolderData.getWidthDelimiter(printStyle, "item_ingredients");

        int quantity = modifier.getQuantity();
        double price = modifier.getPrice();

        if (!modifier.hasShortName() && modifier.hasItemId()) {
            modifier.setShortName(DatabaseUtils.getInstance().getMenuItemEntityDAO().findItemShortNameByItemId(modifier.getItemId(), venueId, BaseItemType.MODIFIER));
        }
        String itemNameForIngredients = prepareTextWithPrefixSuffix(receiptHolderData.getBaseItemName(modifier, receiptType), itemPrefix, itemSuffix);

        // The price stays as printPrice except when the setting is not PRICE_HAS_ANY_VALUE and
        // either it is PRICE_VALUE_GREATER_THAN_ZERO with a price of 0, or it is
        // DONT_PRINT_MODIFIERS_PRICE. With PRICE_VALUE_GREATER_THAN_ZERO, a 0.0 modifier hides its
        // price while a 0.5 one keeps it.
        boolean _printPrice = ( printPrice && PreferencesUtil.getReceiptPrinterPrintModifiersPrice()!=ReceiptPrinterModifiersPriceType.PRICE_HAS_ANY_VALUE
                && ( (PreferencesUtil.getReceiptPrinterPrintModifiersPrice()==ReceiptPrinterModifiersPriceType.PRICE_VALUE_GREATER_THAN_ZERO && price == 0)
                    ||
                (PreferencesUtil.getReceiptPrinterPrintModifiersPrice()==ReceiptPrinterModifiersPriceType.DONT_PRINT_MODIFIERS_PRICE) ) ) ? false : printPrice;

        return PrinterFormatUtils.formatModifier(getSpacingMinus(widthDelimiter, indentLevel), receiptAvailableWidth, widthDelimiter, quantity, price, itemNameForIngredients, _printPrice, isDelete, false, null, maxLinesToPrint);
    }

    /**
     * Returns true when a kitchen item should be left off. Filtering runs only for kitchen
     * receipts with the tag preference on, and only when some tags are selected or "include
     * others" is on. A tagged item is kept when any numeric tag equals a selected id, and is
     * otherwise skipped even with "include others" on. An untagged item is kept with "include
     * others" and skipped when tags are selected. Selected [3] with item tags {"5","3"} keeps it;
     * {"5"} skips it.
     */
    private static boolean checkAndSkipFoodForKitchenReceiptByTags(String receiptType, Item item) {
        if (receiptType.equals("kitchen_receipt") && PreferencesUtil.isReceiptPrinterApplyTagsForKitchenReceipt()) {

            ArrayList<Integer> selected_tag_list = PreferencesUtil.getTagFilter();

            boolean can_include_others_tag = PreferencesUtil.canTagIncludeOthers();

            // The item's tags come from the food database as strings.
            HashSet<String> item_tags_list = DatabaseUtils.getInstance().getFoodEntityDAO().getMenuItemTagsForServerFood(item);

            if (!selected_tag_list.isEmpty() || can_include_others_tag) {
                if (item_tags_list!=null && !item_tags_list.isEmpty()) {

                    for (Integer selected_tag_id : selected_tag_list) {
                        for (String item_tag_id : item_tags_list) {
                            // Tag strings that are not valid integers are ignored, not parsed.
                            if (CommonNumberUtils.isValidInt(item_tag_id)) {
                                int item_tag_id_value = CommonNumberUtils.parseToInt(item_tag_id);
                                if (item_tag_id_value == selected_tag_id) {
                                    return false;
                                }
                            }
                        }
                    }

                    return true;
                } else {
                    if (can_include_others_tag) {
                        return false;
                    } else if (!selected_tag_list.isEmpty()) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    private static String getSpacingPlus(int widthDelimiter, int indentLevel) {
        return getSpacing(widthDelimiter, "+", indentLevel);
    }

    private static String getSpacingMinus(int widthDelimiter, int indentLevel) {
        return getSpacing(widthDelimiter, "-", indentLevel);
    }

    /**
     * Builds the lead-in for modifier lines: a base width set by the delimiter, extra spaces by
     * indent level, then the marker. Indent 1 adds 3 spaces, indent 2 adds 4, and anything else 2.
     * Delimiter 1 at indent 0 gives five spaces, two spaces and "+", 8 characters; delimiters 2
     * and 3 use a 3-space base. Any other delimiter returns null.
     */
    private static String getSpacing(int widthDelimiter, String thirdItem, int indentLevel) {
        String additionalSpacing = "";

        if (indentLevel==1) {
            additionalSpacing = CommonStringUtils.generateCharactersPerLine(indentLevel+2, ' ');
        } else if (indentLevel==2) {
            additionalSpacing = CommonStringUtils.generateCharactersPerLine(indentLevel+2, ' ');
        } else {
            additionalSpacing = "  ";
        }

        String out = null;
        if (widthDelimiter==1) {
            out = "     "+additionalSpacing+thirdItem;
        } else if (widthDelimiter==2) {
            out = "   "+additionalSpacing+thirdItem;
        } else if (widthDelimiter==3) {
            out = "   "+additionalSpacing+thirdItem;
        }

        Timber.d("getSpacing: "+indentLevel+", additionalSpacing: \""+additionalSpacing+"\", output: \""+out+"\"");

        return out;
    }

    /**
     * Formats an item line: a quantity column, the name wrapped over at most maxLinesToPrint
     * lines, and the unit price right-aligned at the end of the first line. Quantity and price
     * appear only for top-level items; sub-items get blank columns and are indented by level
     * spaces.
     */
    private static ArrayList<String> formatFoodItem(String receiptType, ReceiptHolderData receiptHolderData, PrintStyle printStyle, Item item, Order order, int level, boolean printPrice, boolean isDelete, PriceInfoHolder priceInfo) {
        String styleToUse = (level==0)?"item":"sub_item";
        String itemPrefix = printStyle.getPrefixToAdd(styleToUse);
        String itemSuffix = printStyle.getSuffixToAdd(styleToUse);
        int maxLinesToPrint = printStyle.getReceiptPrintMaxLinesToPrintOrDefault(styleToUse);
        int receiptAvailableWidth = receiptHolderData.getReceiptAvailableWidth(printStyle, styleToUse);
        int widthDelimiter = receiptHolderData.getWidthDelimiter(printStyle, styleToUse);
        ArrayList<String> returnList = new ArrayList<>();
        String quantity = "";
        String price_text = "";

        if (level==0) {
            int amount = item.getQuantity();
            quantity = Integer.toString(amount);

            if (PreferencesUtil.isReceiptPrinterPrintSignTimesToQuantityOfItem()) {
                quantity += "x";
            }

            // The price is computed according to the item kind; a top-level item that matches none
            // of these kinds prints no amount.
            if (item.isMealOrOpenFood()) {
                price_text = PriceUtils.formatPrice(PriceUtils.calculateSingleMealPrice(item, priceInfo));
            } else if (item.isMeal()) {
                price_text = PriceUtils.formatPrice(PriceUtils.calculateSingleMealPrice(item, priceInfo));
            } else if (item.isDeal()) {
                price_text = PriceUtils.formatPrice(PriceUtils.calculateSingleDealPriceByStrategy(item, priceInfo));
            } else if (item.isPizzaDeal()) {
                price_text = PriceUtils.formatPrice(PriceUtils.calculateSingleHHPizzaDealPrice(item, priceInfo));
            } else if (item.isPizza()) {
                price_text = PriceUtils.formatPrice(PriceUtils.calculateSinglePizzaPrice(item, priceInfo));
            }
        }

        String preffixSpacing = getItemPreffixSpacing(widthDelimiter);

        // The price text keeps a leading space as a gap from the name, and a delete receipt adds "
        // -".
        if (printPrice) {
            price_text = (isDelete) ? " -" + price_text : " " + price_text;
        } else {
            price_text = "";
        }

        // The quantity is padded to the item column width (5 or 3) so names line up.
        quantity = CommonStringUtils.rightPad(quantity, preffixSpacing.length());

        String text = prepareTextWithPrefixSuffix(receiptHolderData.getBaseItemName(item, receiptType), itemPrefix, itemSuffix);

        if (level>0) {
            text = CommonStringUtils.generateCharactersPerLine(level, ' ')+text;
        }

        String[] split_array = text.split("\\s+");
        ArrayList<String> words_list = new ArrayList<>(Arrays.asList(split_array));

        StringBuilder sb = new StringBuilder();
        int printedLines = 0;
        boolean isFirstToken;

        for (int i = 0; i < words_list.size(); i++) {

            String itemName_split = words_list.get(i);
            isFirstToken = sb.length() == 0;

            // The first line starts with the quantity; after that, quantity becomes the same
            // number of spaces, so continuation lines keep the name column aligned.
            if (isFirstToken) {
                sb.append(quantity);
                if (returnList.isEmpty()) {
                    quantity = CommonStringUtils.generateCharactersPerLine(quantity.length(), ' ');
                }
            }

            if (!isFirstToken) {
                sb.append(" ");
            }

            // Room left for this word after reserving the price column. words_list grows while
            // being iterated, which is how split and deferred words are picked up on the next
            // pass.
            int step = receiptAvailableWidth - sb.length() - price_text.length();

            if (step >= 0) {
                // A word longer than the room is cut at step, so the line plus the price, or its
                // blank placeholder, ends exactly at the width; the rest is inserted as the next
                // word and starts the next line.
                if (itemName_split.length() > step) {
                    // word does not fit: split it and continue the rest on the next line
                    sb.append(itemName_split.substring(0, step));

                    if (returnList.size()==0) {
                        sb.append(price_text);
                    } else {
                        sb.append(CommonStringUtils.generateCharactersPerLine(price_text.length(), ' '));
                    }

                    returnList.add(sb.toString());
                    sb.delete(0, sb.length());

                    words_list.add(i + 1, itemName_split.substring(step));

                } else {
                    sb.append(itemName_split);
                }
            } else {
                // When the line already overflows, it is cut to the width minus the price column,
                // and the current word is queued again for the next line.
                if (printedLines <= maxLinesToPrint) {
                    printedLines++;
                    String str = sb.substring(0, (receiptAvailableWidth - price_text.length()));
                    if (returnList.size() == 0) {
                        str += (price_text);
                    } else {
                        str += (CommonStringUtils.generateCharactersPerLine(price_text.length(), ' '));
                    }

                    returnList.add(str.substring(0, receiptAvailableWidth));

                    sb.delete(0, sb.length());
                    words_list.add(i + 1, itemName_split);
                }
            }

            // Stops at the line limit; any remaining words are dropped.
            if (returnList.size()>=maxLinesToPrint) {
                break;
            }
        }

        try {

            if (sb.length() > 0) {
                // When the whole name fit on one line, it is padded so the price ends at the right
                // edge. With width 20, delimiter 1, quantity "2x", name "Big Burger" and price
                // text " 4.50", "2x   Big Burger" is 15 long, no filler is needed, and the line is
                // "2x   Big Burger 4.50", exactly 20.
                if (returnList.isEmpty()) {

                    // If name plus price overflow, the line is padded toward the width and its
                    // last characters are overwritten by the price.
                    if ((sb.length() + price_text.length()) > receiptAvailableWidth) {
                        sb = fillBuilder(sb, receiptAvailableWidth);
                        sb.replace(sb.length() - price_text.length(), sb.length(), price_text);
                    } else {

                        String filler = CommonStringUtils.generateCharactersPerLine((receiptAvailableWidth - sb.length() - price_text.length()), ' ');

                        if (!CommonStringUtils.isEmptyWithoutTrim(filler)) {
                            sb.append(filler);
                        }
                        sb.append(price_text);
                    }
                }
                // A trailing partial line that follows earlier lines is added without padding.
                returnList.add(sb.toString());
            }

        } catch(Exception e) {
            Timber.e(e);
        }

        return extractMaxList(returnList, maxLinesToPrint);
    }

    /**
     * Appends spaces until the builder reaches the width, adding at most 51, so a large width
     * cannot loop long.
     */
    private static StringBuilder fillBuilder(StringBuilder sb, int receiptAvailableWidth) {
        int c=0;
        while(sb.length()<receiptAvailableWidth) {
            ++c;
            sb.append(" ");
            if (c>50) break;
        }
        return sb;
    }

    /**
     * Formats a note or allergen line: text is wrapped to the style's width minus the note indent
     * (the prefix column plus level spaces), and each line is trimmed, indented and right-padded
     * to the full width. An empty note gives an empty list.
     */
    private static ArrayList<String> formatNote(String receiptType, ReceiptHolderData receiptHolderData, PrintStyle printStyle, int level, String itemName, String note) {
        if (CommonStringUtils.isEmpty(note)) return new ArrayList<>();
        int maxLinesToPrint = printStyle.getReceiptPrintMaxLinesToPrintOrDefault(itemName);
        int availableWidth = receiptHolderData.getReceiptAvailableWidth(printStyle, itemName);

        int widthDelimiter = receiptHolderData.getWidthDelimiter(printStyle, itemName);

        String preffixSpacing = getNotePreffixSpacing(widthDelimiter)+ CommonStringUtils.generateCharactersPerLine(level, ' ');

        int preffixSpacingLength = preffixSpacing.length();

        // The indent is taken off the wrapping width, so the indented lines still fit the
        // available width.
        ArrayList<String> returnList = convertTextToLines(availableWidth - preffixSpacingLength, maxLinesToPrint, note);

        for (int i=0; i<returnList.size(); i++) {
            returnList.set(i, addNoteLine(preffixSpacing, returnList.get(i), availableWidth) );
        }

        return returnList;
    }

    /**
     * Greedy word wrap without centering. A short word that would reach the width starts a new
     * line, while words at least as wide as the line join the current one, and the final buffer is
     * chopped into width-sized pieces. Width 8, "one two three" gives "one two" and "three". Text
     * that fits comes back unchanged as one line.
     */
    private static ArrayList<String> convertTextToLines(int availableWidth, int maxLinesToPrint, String text) {

        ArrayList<String> returnList = new ArrayList<>();

        if (text.length()>availableWidth) {

            String[] split_array = text.split("\\s+");

            StringBuilder sb = new StringBuilder();

            int printedLength = 0;

            for (String i : split_array) {

                if (i.length() >= availableWidth) {
                    if (sb.length() > 0) {
                        sb.append(" ");
                        printedLength ++;
                    }
                    sb.append(i);
                    printedLength += i.length();
                } else {

                    // As in the centered wrap, the space is not counted, so ">=" starts a new line
                    // when the word plus a space would pass the width.
                    if (printedLength >= availableWidth || i.length() + printedLength >= availableWidth) {

                        returnList.add(sb.toString());
                        sb.delete(0, sb.length());
                        printedLength = 0;
                    }

                    if (sb.length() > 0) {
                        sb.append(" ");
                        printedLength ++;
                    }

                    sb.append(i);

                    printedLength += i.length();

                }
            }

            if (sb.length()>0) {

                int length = sb.length();

                int fromIndex = 0;

                while(fromIndex<length) {

                    // Leftover text longer than the width is cut at fixed character positions,
                    // even mid-word.
                    returnList.add(sb.toString().substring(fromIndex, Math.min(length, fromIndex+availableWidth)));

                    fromIndex += availableWidth;
                }

            }

        } else {
            returnList.add(text);
        }

        //---- extract max items list
        return extractMaxList(returnList, maxLinesToPrint);
    }

    /**
     * Keeps at most maxLinesToPrint leading lines. With a limit of zero or below, a non-empty list
     * still keeps its first line, because the size check runs after adding.
     */
    private static ArrayList<String> extractMaxList(ArrayList<String> returnList, int maxLinesToPrint) {
        if (returnList.size()>=maxLinesToPrint) {
            ArrayList<String> out = new ArrayList<>();

            for (int i=0; i<returnList.size(); i++) {
                out.add(returnList.get(i));
                if (out.size()>=maxLinesToPrint) break;
            }

            return out;
        }
        return returnList;
    }

    /**
     * Trims the wrapped piece, puts the indent in front and pads the result to the available
     * width.
     */
    private static String addNoteLine(String preffixSpacing, String s, int availableWidth) {
        return CommonStringUtils.rightPad(preffixSpacing+s.trim(), availableWidth);
    }

    /**
     * Builds a label-and-amount row: the amount is formatted as a price and right-aligned after a
     * gap set by the delimiter, and the label is fitted to the width left over. For width 32,
     * delimiter 1 and an amount text of 5 characters, the label gets 32 - 5 - 5 = 22 characters.
     */
    private static String formatSimpleNumberRow(ReceiptHolderData receiptHolderData, PrintStyle printStyle, String printStyle_styleName, String itemName, double quantity) {
        int availableWidth = receiptHolderData.getReceiptAvailableWidth(printStyle, printStyle_styleName);
        int widthDelimiter = receiptHolderData.getWidthDelimiter(printStyle, printStyle_styleName);

        String quantity_text = formatPrice(quantity);
        String preffix = getSimpleNumberRowSpacing(widthDelimiter);
        int align = availableWidth - quantity_text.length() - preffix.length();
        itemName = PrinterFormatUtils.fixedLengthStringLeft(itemName, align);

        return itemName+preffix+quantity_text;
    }

    /**
     * Returns offset spaces by left-justifying an empty string in a field of that width.
     */
    private static String addOffset(int offset) {
        return (String.format("%1$-"+offset+"s", "").substring(0, offset));
    }

    /**
     * VAT is the difference between the grand total after discount with the venue percentage
     * applied and that base; if applyVAT returns 120 for a base of 100, the row shows 20.
     */
    private static double getVatValue(Order order) {
        double grand_total = order.getGrandTotal() - order.getDiscountTotal();
        double venue_vat_percent = order.getVenueVATPercentage();
        return CommonMathUtils.applyVAT(grand_total, venue_vat_percent) - grand_total;
    }

    /**
     * Delete receipts show every amount passed through here negated.
     */
    private static double formatValue(double value, boolean isDelete) {
        return (isDelete) ? -value : value;
    }

    private static String formatPrice(double price) {
        return PriceUtils.formatPrice(price);
    }

    /**
     * Uses the tax's total value, negated on delete receipts, and the label from getVatName.
     */
    private static String getTaxValue(ReceiptHolderData receiptHolderData, PrintStyle printStyle, ModelTax modelTax, boolean isDelete) {
        double value = (isDelete) ? -modelTax.totalvalue : modelTax.totalvalue;
        return formatSimpleNumberRow(receiptHolderData, printStyle, "list_of_vat", receiptHolderData.getVatName(modelTax), value) ;
    }

    private static String getCreatorName(Order order) {
        String current_time_text = CommonDateTimeUtils.formatPrintDateTime(CommonDateTimeUtils.currentTimeInSeconds());
        return order.getCreatorFullName() + " " + current_time_text;
    }

    private static String getUserName(Order order) {
        String username = DatabaseUtils.getInstance().getUserEntityDAO().getUserNameById(order.getCreatorId());
        String current_time_text = CommonDateTimeUtils.formatPrintDateTime(CommonDateTimeUtils.currentTimeInSeconds());
        return username + " " + current_time_text;
    }

    /**
     * Builds the item table header: the quantity label in the prefix column, the product label
     * filling the middle, and the price label on the right when includePrice is set. With width
     * 32, delimiter 1 (a 5-wide column) and labels "Qty", "Product" and "Price", "Qty  " plus
     * "Product" padded to 21 plus " Price" gives 32 characters.
     */
    private static String getProductHeader(ReceiptHolderData receiptHolderData, PrintStyle printStyle, String itemName, boolean includePrice) {
        int avalabileWidth = receiptHolderData.getReceiptAvailableWidth(printStyle, itemName);
        int widthDelimiter = receiptHolderData.getWidthDelimiter(printStyle, itemName);
        int preffixLength = getProductHeaderPreffixLength(widthDelimiter);
        String qty = receiptHolderData.QUANTITY;
        String product = receiptHolderData.PRODUCT;
        String price = (includePrice)?receiptHolderData.PRICE:"";

        StringBuilder sb = new StringBuilder();

        // A quantity label as long as the column or longer is cut to one less than the column,
        // leaving one character of the column unused.
        if (qty.length()>=preffixLength) {
            sb.append(qty.substring(0, preffixLength-1));
        } else {
            sb.append(CommonStringUtils.rightPad(qty, preffixLength));
        }

        int available = avalabileWidth - sb.length();
        String product_text = "";

        if (available>0) {

            price = (includePrice)?" "+price:"";

            // When the price label does not fit, it is cut to one less than the room and the
            // product label is dropped.
            if (price.length()>available) {
                price = price.substring(0, available - 1);
            } else {
                available = available - price.length();

                if (available > 0) {

                    // A product label that does not fit the room is cut and passed to
                    // appendRightDot.
                    if (available<=product.length()) {
                        product_text = PrinterFormatUtils.appendRightDot(product.substring(0, available));//append dots
                    } else {
                        product_text = CommonStringUtils.rightPad(product, available);
                    }

                }
            }
        } else {
            price = "";
        }

        return sb.append(product_text).append(price).toString();
    }
    /**
     * Simpler header: the quantity label fitted to 5 / widthDelimiter characters (5, 2 or 1 for
     * delimiters 1, 2 and 3), then the product label, with no price column.
     */
    private static String getProductHeader(ReceiptHolderData receiptHolderData, PrintStyle printStyle) {
        int widthDelimiter = receiptHolderData.getWidthDelimiter(printStyle, "items_header");
        String qty = receiptHolderData.QUANTITY;
        String product = receiptHolderData.PRODUCT;

        return PrinterFormatUtils.fixedLengthStringLeft(qty, 5 / widthDelimiter)+product;
    }



    // case style: 0 = unchanged, 1 = lowercase, 2 = uppercase, 3 = capitalize every word
    protected String applyCaseStyle(int textCaseStyle, String textToApply) {
        // Empty text, or a style code not handled below, gives "".
        if (!CommonStringUtils.isEmpty(textToApply)) {
            if (textCaseStyle == PrintTextCaseStyleType.NORMAL) {
                return textToApply;
            } else if (textCaseStyle == PrintTextCaseStyleType.UPPERCASE) {
                return textToApply.toUpperCase();
            } else if (textCaseStyle == PrintTextCaseStyleType.LOWERCASE) {
                return textToApply.toLowerCase();
            } else if (textCaseStyle == PrintTextCaseStyleType.EVERY_WORD_FIRST_LETTER) {
                return CommonStringUtils.capitalizeFirstLetterInEveryWord(textToApply);
            }
        }
        return "";
    }

    /**
     * Decomposes characters (NFD) and removes everything outside ASCII, so "é" becomes "e" while
     * symbols with no ASCII base disappear; printerData does not affect the result here.
     */
    protected String removeAccents(PrinterData printerData, String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
    }

    /**
     * Text pipeline for one row: apply its case style, then strip accents.
     */
    protected String applyCaseStyle(ReceiptPrintData receiptPrintData, PrinterData printerData) {
        return applyCaseStyle(receiptPrintData, printerData, true);
    }

    protected String applyCaseStyle(ReceiptPrintData receiptPrintData, PrinterData printerData, boolean applyCenter) {
        return removeAccents(printerData, applyCaseStyle(receiptPrintData.getPrintTextCaseStyleType(), receiptPrintData.getContent()));
    }

    /**
     * Encodes with the platform's default charset.
     */
    protected byte[] convertTextToBytes(String text, PrinterData printerData) {
        return text.getBytes();
    }

    /**
     * Implemented per printer type to send the rows; any exception it throws is caught by
     * printFromPrintData and counts as a failed print.
     */
    public abstract boolean printData(Context context, ArrayList<ReceiptPrintData> printDataArray, PrinterData printerData, ReceiptHolderData receiptHolderData) throws Exception;

    /**
     * Width of the item quantity column: 3 spaces for delimiters 2 and 3, otherwise 5.
     */
    private static String getItemPreffixSpacing(int preffixWidth) {
        if (preffixWidth==1) {
            return "     ";
        } else if (preffixWidth==2) {
            return "   ";
        } else if (preffixWidth==3) {
            return "   ";
        }
        return "     ";
    }

    /**
     * Indent before note and allergen lines, with the same widths as the item quantity column.
     */
    private static String getNotePreffixSpacing(int preffixWidth) {
        if (preffixWidth==1) {
            return "     ";
        } else if (preffixWidth==2) {
            return "   ";
        } else if (preffixWidth==3) {
            return "   ";
        }
        return "     ";
    }

    /**
     * Quantity column width for the table header, matching the lengths from getItemPreffixSpacing.
     */
    private static int getProductHeaderPreffixLength(int preffixWidth) {
        if (preffixWidth==1) {
            return 5;
        } else if (preffixWidth==2) {
            return 3;
        } else if (preffixWidth==3) {
            return 3;
        }
        return 5;
    }

    /**
     * Gap between label and amount in total rows: 2 spaces for delimiters 2 and 3, otherwise 5.
     */
    private static String getSimpleNumberRowSpacing(int preffixWidth) {
        if (preffixWidth==1) {
            return "     ";
        } else if (preffixWidth==2) {
            return "  ";
        } else if (preffixWidth==3) {
            return "  ";
        }
        return "     ";
    }

    /**
     * Discards its message, so the log calls in print produce no output.
     */
    private void log(String msg) { }
}
