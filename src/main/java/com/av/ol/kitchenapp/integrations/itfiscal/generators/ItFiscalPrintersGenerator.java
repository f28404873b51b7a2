/*
 * Builds the XML request strings that this app sends to an Italian fiscal printer. Each public
 * method appends printer commands to a StringBuilder and then wraps them in one XML header, SOAP
 * envelope and body via packWithRootXmlAsString. Some requests are fixed status, report or drawer
 * commands. Others take an Order or an ItFiscalFiscalReceiptResult. The fiscal receipt path sets
 * up taxes on the order items, emits one item line per product with its nested modifiers as
 * message lines, then any extra charges, an optional discount and the total. Prices in the printer
 * commands are written with a comma decimal separator and two decimals.
 */
package com.av.ol.kitchenapp.integrations.itfiscal.generators;

import android.content.Context;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.BaseItemType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.integrations.itfiscal.models.holders.ItFiscalFiscalReceiptResult;
import com.av.ol.kitchenapp.integrations.itfiscal.utils.ItFiscalPrefsUtils;
import com.av.ol.kitchenapp.model.helpers.PriceInfoHolder;
import com.av.ol.kitchenapp.model.main.Item;
import com.av.ol.kitchenapp.model.main.Modifier;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.utils.PriceUtils;
import com.av.ol.kitchenapp.utils.TaxUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Has no state: every builder method is static, and each call works on its own fresh
 * StringBuilder.
 */
public class ItFiscalPrintersGenerator extends ItFiscalBaseGenerator {

    /**
     * These constants are fragments, not whole documents. append joins them with newlines, and
     * every outgoing request gets this header plus the envelope and body pair exactly once, inside
     * packWithRootXmlAsString.
     */
    private static final String XML_ROOT_HEADER = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
    private static final String XML_ENVELOPE_START = "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">";
    private static final String XML_ENVELOPE_END = "</s:Envelope>";
    private static final String XML_BODY_START = "<s:Body>";
    private static final String XML_BODY_END = "</s:Body>";
    private static final String XML_PRINTER_COMMAND_START = "<printerCommand>";
    private static final String XML_PRINTER_FISCAL_REPORT_START = "<printerFiscalReport>";
    private static final String XML_PRINTER_FISCAL_REPORT_END = "</printerFiscalReport>";
    private static final String XML_PRINTER_COMMAND_END = "</printerCommand>";
    private static final String XML_PRINTER_FISCAL_RECEIPT_START = "<printerFiscalReceipt>";
    private static final String XML_PRINTER_FISCAL_RECEIPT_END = "</printerFiscalReceipt>";
    private static final String XML_PRINTER_NON_FISCAL_START ="<printerNonFiscal>";
    private static final String XML_PRINTER_NON_FISCAL_END ="</printerNonFiscal>";
    /**
     * The begin and end markers for the non-fiscal and fiscal blocks must enclose the print lines.
     * The end markers carry a trailing space, which ends up just before the newline that append
     * inserts.
     */
    private static final String XML_BEGIN_NON_FISCAL_START ="<beginNonFiscal operator=\"1\" />";
    private static final String XML_BEGIN_NON_FISCAL_END ="<endNonFiscal operator=\"1\" /> ";


    private static final String XML_BEGIN_FISCAL_START = "<beginFiscalReceipt operator=\"1\" />";
    private static final String XML_BEGIN_FISCAL_END = "<endFiscalReceipt operator=\"1\" /> ";
    private static final String XML_PRINT_REC_TOTAL = "<printRecTotal operator=\"2\" />";

    /**
     * Asks printer number 1 for its status, so a reply proves the connection works without
     * printing anything.
     */
    public static String getTestConnectionXmlAsString(Context context) {
        StringBuilder sb = new StringBuilder();

        append(sb, XML_PRINTER_COMMAND_START);
        append(sb, "<Printer Num=\"1\"/>");
        append(sb, "<queryPrinterStatus/>");
        append(sb, XML_PRINTER_COMMAND_END);

        return packWithRootXmlAsString(sb);
    }

    /**
     * Prints three localized lines from string resources as a non-fiscal document, so nothing is
     * recorded fiscally.
     */
    public static String getTestPrintXmlAsString(Context context) {
        StringBuilder sb = new StringBuilder();

        append(sb, XML_PRINTER_NON_FISCAL_START);
        append(sb, XML_BEGIN_NON_FISCAL_START);
        append(sb, generatePrintNormal(context, R.string.receipt_test_title));
        append(sb, generatePrintNormal(context, R.string.receipt_test_subtitle));
        append(sb, generatePrintNormal(context, R.string.receipt_test_desc));
        append(sb, XML_BEGIN_NON_FISCAL_END);
        append(sb, XML_PRINTER_NON_FISCAL_END);

        return packWithRootXmlAsString(sb);
    }

    public static String getRegisterFiscalReceiptXmlAsString(Context context, Order order) {
        StringBuilder sb = new StringBuilder();

        append(sb, XML_PRINTER_FISCAL_RECEIPT_START);
        append(sb, XML_BEGIN_FISCAL_START);

        // Item lines are built from the list returned by TaxUtils.setupTaxes, not from
        // order.getFoodList() directly. That way each Item carries the tax rate that
        // generatePrintFiscalItem maps to a department.
        final List<Item> orderFoodList = TaxUtils.setupTaxes(order.getFoodList(), order.getVenueId(),
                order.getType(), PriceInfoHolder.generate(order.getVenueId()));
        // Each product gets its own printRecItem, followed by its additions, removed ingredients
        // and sub-items as message lines. Passing true selects printRecMessage rather than
        // printNormal for those sub-lines.
        for (Item item : orderFoodList) {
            append(sb, generatePrintFiscalItem(order, item));
            sb = appendItemToBuilder(sb, order, item, true);
        }

        // Delivery fee, additional charge, service charge and tips are each sold as one unit with
        // tax -1. determineTax therefore files them under department "5".
        if (order.canPrintDeliveryFee()) {
            append(sb, generatePrintFiscalItem(context, R.string.receipt_delivery_fee, order.getDeliveryFee()));
        }

        if (order.canPrintAdditionalCharge()) {
            append(sb, generatePrintFiscalItem(context, R.string.receipt_additional_charge, order.getAdditionalCharge()));
        }

        if (order.canPrintServiceCharge()) {
            append(sb, generatePrintFiscalItem(context, R.string.receipt_service_charge, order.getServiceCharge()));
        }

        if (order.canPrintTips()) {
            append(sb, generatePrintFiscalItem(context, R.string.receipt_tips, order.getTips()));
        }

        // The discount is a single adjustment on the subtotal, placed after every item and charge
        // line and before the total.
        if (order.canPrintDiscount()) {
            append(sb, generatePrintRecSubtotalAdjustment(context, order));
        }

        // The total line has to come last, just before the end-of-receipt marker. Everything above
        // it must already be registered for the payment to close the receipt.
        append(sb, generatePrintRecTotal(context, order));

        append(sb, XML_BEGIN_FISCAL_END);
        append(sb, XML_PRINTER_FISCAL_RECEIPT_END);

        return packWithRootXmlAsString(sb);
    }

    /**
     * Builds a void for an earlier fiscal receipt. Its message line holds the reference text from
     * determineCancelPhrase, then a total and the end of the receipt.
     */
    public static String getRegisterCancelReceiptXmlAsString(Context context,
                                                             ItFiscalFiscalReceiptResult fiscalReceiptResult) {
        StringBuilder sb = new StringBuilder();

        append(sb, XML_PRINTER_FISCAL_RECEIPT_START);
        // The cancel phrase is inserted into the attribute without going through escapeXml.
        append(sb, "<printRecMessage font=\"1\" index=\"1\" message=\"" + determineCancelPhrase(fiscalReceiptResult)
                + "\" messageType=\"4\" operator=\"1\"/>");
        append(sb, "<printRecTotal operator=\"1\"/>");
        append(sb, "<endFiscalReceipt operator=\"1\"/>");
        append(sb, XML_PRINTER_FISCAL_RECEIPT_END);

        return packWithRootXmlAsString(sb);
    }

    /**
     * Builds the reference text from the stored result and the saved printer serial. For example,
     * Z report 0012, receipt 0034, a formatted date and serial S gives "VOID 0012 0034 <date> S".
     */
    private static String determineCancelPhrase(ItFiscalFiscalReceiptResult fiscalReceiptResult) {
        String zReport = fiscalReceiptResult.getFiscalZReportNumberFormattedTo4Digits();
        String rtNo = fiscalReceiptResult.getFiscalReceiptNumberFormattedTo4Digits();
        String rtDate = fiscalReceiptResult.getFiscalReceiptDateFormatted();
        String rtPrinter = ItFiscalPrefsUtils.getItalianFiscalSerialNumber();

        return "VOID" + " " + zReport + " " + rtNo + " " + rtDate + " " + rtPrinter;
    }

    /**
     * Sends a directIO command with fixed command and data values. The reply is what the method
     * name says it is requested for.
     */
    public static String getFiscalSerialNumberXmlAsString() {
        StringBuilder sb = new StringBuilder();

        append(sb, XML_PRINTER_COMMAND_START);
        append(sb, "<directIO command=\"3217\" data=\"01\" />");
        append(sb, XML_PRINTER_COMMAND_END);

        return packWithRootXmlAsString(sb);
    }

    /**
     * Unlike the connection test, this status query sets operator and statusType attributes and
     * does not name a printer number.
     */
    public static String getFiscalPrinterInfoXmlAsString() {
        StringBuilder sb = new StringBuilder();

        append(sb, XML_PRINTER_COMMAND_START);
        append(sb, "<queryPrinterStatus operator=\"1\" statusType=\"1\"/>");
        append(sb, XML_PRINTER_COMMAND_END);

        return packWithRootXmlAsString(sb);
    }

    /**
     * Asks the printer to reprint stored content for a single receipt, looked up by the day, month
     * and year of the earlier fiscal receipt.
     */
    public static String getRegisterNonFiscalReceiptXmlAsString(Context context,
                                                                ItFiscalFiscalReceiptResult fiscalReceiptResult) {
        StringBuilder sb = new StringBuilder();

        append(sb, XML_PRINTER_COMMAND_START);
        // fromNumber and toNumber are the same receipt number, so the requested range covers
        // exactly one receipt. For example, receipt 34 gives fromNumber="34" toNumber="34".
        append(sb, "<printContentByNumbers operator=\"1\" dataType=\"1\" " +
                "day=\"" + fiscalReceiptResult.getFiscalReceiptDayFromDate() + "\" " +
                "month=\"" + fiscalReceiptResult.getFiscalReceiptMonthFromDate() + "\" " +
                "year=\"" + fiscalReceiptResult.getFiscalReceiptYearFromDate() + "\" " +
                "fromNumber=\"" + fiscalReceiptResult.getFiscalReceiptNumber() + "\" " +
                "toNumber=\"" + fiscalReceiptResult.getFiscalReceiptNumber() + "\" />");
        append(sb, XML_PRINTER_COMMAND_END);

        return packWithRootXmlAsString(sb);
    }

    /**
     * The discount line's amount is formatted with formatPrice. For example, a discount total of
     * 5.5 becomes amount="5,50".
     */
    private static String generatePrintRecSubtotalAdjustment(Context context, Order order) {
        StringBuilder sb = new StringBuilder();

        sb.append("<printRecSubtotalAdjustment" + " ");
        sb.append("description=\"" + context.getString(R.string.receipt_discount) + "\" ");
        sb.append("justification=\"" + 2 + "\" ");
        sb.append("operator=\"" + 1 + "\" ");
        sb.append("adjustmentType=\"" + 1 + "\" ");
        sb.append("amount=\"" + formatPrice(order.getDiscountTotal()) + "\" ");
        sb.append("/>");

        return sb.toString();
    }

    /**
     * Builds the closing payment line with the description text from resources.
     */
    private static String generatePrintRecTotal(Context context, Order order) {
        StringBuilder sb = new StringBuilder();

        sb.append("<printRecTotal" + " ");
        sb.append("description=\"" + context.getString(R.string.receipt_total) + "\" ");
        sb.append("justification=\"" + 1 + "\" ");
        // Cash orders send index 0 and paymentType 0. Every other payment type sends index 2 and
        // paymentType 1, and the two ternaries must stay in step.
        sb.append("index=\"" + (order.isPaymentTypeAsCash() ? 0 : 2) + "\" ");
        sb.append("paymentType=\"" + (!order.isPaymentTypeAsCash() ? 1 : 0) + "\" ");
        sb.append("operator=\"" + 1 + "\" ");
        // The payment amount is the total without the discount. The discount was already sent as a
        // separate subtotal adjustment.
        sb.append("payment=\"" + formatPrice(order.getTotalValueWithoutDiscount()) + "\" ");
        sb.append("/>");

        return sb.toString();
    }

    /**
     * Sells one unit of a charge, with the description from a string resource. It has no short
     * name and tax -1, so the department is "5".
     */
    private static String generatePrintFiscalItem(Context context, int descResId, double price) {
        return generatePrintFiscalItem(context.getString(descResId), null, 1, price, -1d);
    }

    private static String generatePrintRefundItem(Context context, int descResId, double price) {
        return generatePrintRefundItem(context.getString(descResId), null, 1, price, -1d);
    }

    /**
     * Mirrors generatePrintFiscalItem(Order, Item), but emits a printRecRefund line instead of a
     * sale line.
     */
    private static String generatePrintRefundItem(Order order, Item item) {
        return generatePrintRefundItem(item.getName(), item.getShortName(), item.getQuantity(),
                item.getCalculatedPrice(order), item.getTax());
    }

    private static String generatePrintFiscalItem(Order order, Item item) {
        return generatePrintFiscalItem(item.getName(), item.getShortName(), item.getQuantity(),
                item.getCalculatedPrice(order), item.getTax());
    }

    /**
     * Renders an item as plain text such as "2x Pizza - 8,00", preferring the short name when the
     * item has one.
     */
    private static String generatePrintNormalItem(Order order, Item item) {
        StringBuilder sb = new StringBuilder();

        sb.append(item.getQuantity()).append("x ");
        sb.append(item.hasShortName() ? item.getShortName() : item.getName()).append(" - ");
        sb.append(formatPrice(item.getCalculatedPrice(order)));

        return generatePrintNormal(sb.toString());
    }

    /**
     * Has the same attribute layout as generatePrintFiscalItem, but uses the printRecRefund
     * element and operator 2.
     */
    private static String generatePrintRefundItem(String desc, String shortDesc, int qty, double price, double amountTax) {
        StringBuilder sb = new StringBuilder();

        sb.append("<printRecRefund" + " ");
        sb.append("department=\"" + determineTax(amountTax) + "\" ");
        sb.append("description=\"" + escapeXml(!CommonStringUtils.isEmpty(shortDesc) ? shortDesc : desc) + "\" ");
        sb.append("justification=\"" + 1 + "\" ");
        sb.append("operator=\"" + 2 + "\" ");
        sb.append("quantity=\"" + qty + "\" ");
        sb.append("unitPrice=\"" + formatPrice(price) + "\"");
        sb.append("/>");

        return sb.toString();
    }

    /**
     * The unit price is the price passed in, which for order items is the calculated price of the
     * item for that order. The printer multiplies it by the quantity.
     */
    private static String generatePrintFiscalItem(String desc, String shortDesc, int qty, double price, double amountTax) {
        StringBuilder sb = new StringBuilder();

        sb.append("<printRecItem" + " ");
        sb.append("department=\"" + determineTax(amountTax) + "\" ");
        // A non-empty short description wins over the full name, and the chosen text is escaped so
        // quotes or ampersands cannot break the attribute.
        sb.append("description=\"" + escapeXml(!CommonStringUtils.isEmpty(shortDesc) ? shortDesc : desc) + "\" ");
        sb.append("justification=\"" + 1 + "\" ");
        sb.append("operator=\"" + 1 + "\" ");
        sb.append("quantity=\"" + qty + "\" ");
        sb.append("unitPrice=\"" + formatPrice(price) + "\"");
        sb.append("/>");

        return sb.toString();
    }

    /**
     * Always gives exactly two decimals, a comma separator and no grouping, so 12.5 becomes
     * "12,50" and 1234.567 becomes "1234,57".
     */
    private static String formatPrice(double price) {
        DecimalFormat df = new DecimalFormat();
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();

        dfs.setDecimalSeparator(',');
        df.setGroupingUsed(false);
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        // Has no visible effect, because the minimum of two fraction digits already forces a
        // separator on every value.
        df.setDecimalSeparatorAlwaysShown(false);
        df.setDecimalFormatSymbols(dfs);

        return df.format(price);
    }

    /**
     * Appends one text line for each selected addition ("+"), each selected ingredient ("-") and
     * each sub-item (two spaces). It recurses into sub-items, so their own modifiers follow
     * straight after them. It returns the same builder it was given.
     */
    private static StringBuilder appendItemToBuilder(StringBuilder sb, Order order, Item item, boolean fiscal) {
        if (item.hasSelectedAdditions()) {
            ArrayList<Modifier> modifierArray = item.getSelectedAdditionsArray();
            if (modifierArray != null) {
                for (int i = 0; i < modifierArray.size(); ++i) {
                    Modifier modifier = modifierArray.get(i);
                    String name = modifier.getName();
                    String shortName = modifier.getShortName();
                    // When a modifier has no short name but is linked to a menu item, the short
                    // name is looked up in the database for this venue. Each lookup is a database
                    // read per modifier line.
                    if (CommonStringUtils.isEmpty(shortName) && modifier.hasItemId()) {
                        shortName = DatabaseUtils.getInstance().getMenuItemEntityDAO().findItemShortNameByItemId(modifier.getItemId(), order.getVenueId(), BaseItemType.MODIFIER);
                    }

                    // Shows the line total, price times quantity. For example, 2 × 1.50 produces
                    // "+2 Name (" followed by PriceUtils.formatPrice(3.0) and ")".
                    append(sb, generatePrintText(createDescFromItem("+", name, shortName, modifier.getPrice(), modifier.getQuantity()), fiscal));
                }
            }
        }
        if (item.hasSelectedIngredients()) {
            ArrayList<Modifier> ingredientArray = item.getSelectedIngredientsArray();
            if (ingredientArray != null) {
                for (int i = 0; i < ingredientArray.size(); ++i) {
                    Modifier modifier = ingredientArray.get(i);
                    String name = modifier.getName();
                    String shortName = modifier.getShortName();
                    if (CommonStringUtils.isEmpty(shortName) && modifier.hasItemId()) {
                        shortName = DatabaseUtils.getInstance().getMenuItemEntityDAO().findItemShortNameByItemId(modifier.getItemId(), order.getVenueId(), BaseItemType.MODIFIER);
                    }

                    // Ingredient lines use the same lookup and format as additions, marked "-"
                    // instead of "+".
                    append(sb, generatePrintText(createDescFromItem("-", name, shortName, modifier.getPrice(), modifier.getQuantity()), fiscal));
                }
            }
        }
        // Sub-item lines use the raw item price rather than the order-calculated price, and they
        // do no database short-name lookup.
        if (item.hasItems()) {
            ArrayList<Item> itemArray = item.getItemsArray();
            if (itemArray != null) {
                for (int i = 0; i < itemArray.size(); ++i) {
                    Item modifyItem = itemArray.get(i);
                    String name = modifyItem.getName();
                    String shortName = modifyItem.getShortName();

                    append(sb, generatePrintText(createDescFromItem("  ", name, shortName, modifyItem.getPrice(), modifyItem.getQuantity()), fiscal));
                    // The recursion has no depth limit. It stops only when an item reports no
                    // additions, ingredients or sub-items.
                    sb = appendItemToBuilder(sb, order, modifyItem, fiscal);
                }
            }
        }

        return sb;
    }

    /**
     * Uses PriceUtils.formatPrice for these lines, not the local comma formatter. For example,
     * prefix "-" with quantity 1 and short name "Onion" gives "-1 Onion (" plus the formatted
     * price and ")".
     */
    private static String createDescFromItem(String prefix, String name, String shortName, double price, int qty) {
        return prefix + qty + " " + (!CommonStringUtils.isEmpty(shortName) ? shortName : name)
                + " " + "(" + PriceUtils.formatPrice(price * qty) +")";
    }

    /**
     * The X, Z and combined XZ reports each send a single report command inside the fiscal report
     * block. The Z and XZ variants also pass a timeout value of 30.
     */
    public static String getXReportXmlAsString(Context context) {
        StringBuilder sb = new StringBuilder();

        append(sb, XML_PRINTER_FISCAL_REPORT_START);
        append(sb, "<printXReport operator=\"1\" />");
        append(sb, XML_PRINTER_FISCAL_REPORT_END);

        return packWithRootXmlAsString(sb);
    }

    public static String getZReportXmlAsString(Context context) {
        StringBuilder sb = new StringBuilder();

        append(sb, XML_PRINTER_FISCAL_REPORT_START);
        append(sb, "<printZReport operator=\"1\" timeout=\"30\" />");
        append(sb, XML_PRINTER_FISCAL_REPORT_END);

        return packWithRootXmlAsString(sb);
    }

    public static String getXZReportXmlAsString(Context context) {
        StringBuilder sb = new StringBuilder();

        append(sb, XML_PRINTER_FISCAL_REPORT_START);
        append(sb, "<printXZReport operator=\"1\" timeout=\"30\" />");
        append(sb, XML_PRINTER_FISCAL_REPORT_END);

        return packWithRootXmlAsString(sb);
    }

    /**
     * Sends the open drawer command without printing anything.
     */
    public static String getOpenCashDrawerXmlAsString(Context context) {
        StringBuilder sb = new StringBuilder();

        append(sb, XML_PRINTER_COMMAND_START);
        append(sb, "<openDrawer operator=\"1\" />");
        append(sb, XML_PRINTER_COMMAND_END);

        return packWithRootXmlAsString(sb);
    }

    /**
     * The date and receipt number inside this request come from neither the order nor the context.
     */
    public static String getPrintReceiptCopyXmlAsString(Context context, Order order) {
        StringBuilder sb = new StringBuilder();

        append(sb, XML_PRINTER_COMMAND_START);
        // Date and receipt number are fixed values
        append(sb, "<printContentByNumbers operator=\"1\" dataType=\"1\" day=\"21\" month=\"1\" year=\"2020\" fromNumber=\"32\" toNumber=\"32\" /> ");
        append(sb, XML_PRINTER_COMMAND_END);

        return packWithRootXmlAsString(sb);
    }

    /**
     * Produces a one-unit plain text line with a resource description and a comma-formatted price.
     */
    private static String generatePrintNormal(Context context, int descResId, double price) {
        StringBuilder sb = new StringBuilder();

        sb.append("1x ").append(context.getString(descResId)).append(" - ").append(formatPrice(price));

        return generatePrintNormal(sb.toString());
    }

    private static String generatePrintNormal(Context context, int descResId) {
        return generatePrintNormal(context.getString(descResId));
    }

    /**
     * Every plain text line goes through here with operator 1 and font 1. The text is escaped
     * before it is placed in the data attribute.
     */
    private static String generatePrintNormal(String str) {
        StringBuilder sb = new StringBuilder();

        sb.append("<printNormal" + " ");
        sb.append("operator=\"" + 1 + "\" ");
        sb.append("font=\"" + 1 + "\" ");
        sb.append("data=\"" + escapeXml(str) + "\"");
        sb.append(" /> ");

        return sb.toString();
    }

    /**
     * Fiscal documents take printRecMessage lines and non-fiscal documents take printNormal lines,
     * so sub-lines match the block they sit in.
     */
    private static String generatePrintText(String desc, boolean fiscal) {
        return fiscal ? generatePrintRecMessage(desc) : generatePrintNormal(desc);
    }

    /**
     * The message is escaped, as in printNormal, and it is followed by a trailing space before the
     * element closes.
     */
    private static String generatePrintRecMessage(String message) {
        StringBuilder sb = new StringBuilder();

        // <printRecMessage operator="1" messageType="4" message="text" />
        sb.append("<printRecMessage" + " ");
        sb.append("operator=\"" + 1 + "\" ");
        sb.append("messageType=\"" + 4 + "\" ");
        sb.append("message=\"" + escapeXml(message) + "\"");
        sb.append(" /> ");

        return sb.toString();
    }

    // Escapes characters that would break a double-quoted XML attribute value
    private static String escapeXml(String str) {
        // A null result concatenated into an attribute shows up as the text "null".
        if (str == null) {
            return null;
        }
        // The ampersand must be replaced first. Otherwise the entities added by the later
        // replacements would have their own ampersand escaped again, turning &quot; into
        // &amp;quot;.
        return str.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Wraps the given command block with the XML header, SOAP envelope and body, in that order.
     * append puts a newline between each part.
     */
    private static String packWithRootXmlAsString(StringBuilder sb) {
        StringBuilder rootSb = new StringBuilder();

        append(rootSb, XML_ROOT_HEADER);
        append(rootSb, XML_ENVELOPE_START);
        append(rootSb, XML_BODY_START);
        append(rootSb, sb.toString());
        append(rootSb, XML_BODY_END);
        append(rootSb, XML_ENVELOPE_END);

        return rootSb.toString();
    }

    /**
     * A newline goes in only when the builder already has content. For example, appending "a" and
     * then "b" gives "a\nb", with no leading or trailing newline.
     */
    private static void append(StringBuilder sb, String str) {
        if (sb.length() > 0) {
            sb.append("\n");
        }
        sb.append(str);
    }

    /**
     * Builds a new DefaultHttpClient on each call. Both the try path and the catch path construct
     * it the same way.
     */
    public static HttpClient getNewHttpClient() {
        try {
            return new DefaultHttpClient();
        } catch (Exception e) {
            return new DefaultHttpClient();
        }
    }

    /**
     * Maps a tax percentage to a printer department by exact double comparison: 22 gives "1", 10
     * gives "2", 4 gives "3" and 5 gives "4".
     */
    private static String determineTax(double amountTax) {
        if (amountTax == 22d) {
            return "1";
        } else if (amountTax == 10d) {
            return "2";
        } else if (amountTax == 4d) {
            return "3";
        } else if (amountTax == 5d) {
            return "4";
        } else {
            // Every other value lands here, including the -1 used for charges and any rate that is
            // not exactly one of the four listed.
            return "5";
        }
    }
}
