/*
 * Converts per-element printer style settings between a JSON string and an ordered map keyed by
 * element type. Serializing walks the map and stores each style's own generateJson output under
 * its key. Parsing takes the receipt path for the printer types "receipt" and "kitchen_receipt"
 * and the label path for every other type. It then walks the element types listed by
 * CommonAnnotationUtils and rebuilds each style from its JSON object, with the element's default
 * style supplying what is absent. An empty or unparsable string yields the full set of default
 * styles instead.
 */
package com.av.ol.common.modules.printers.general.utils;

import com.av.ol.common.modules.printers.general.models.holders.LabelImagePrintStyleInfo;
import com.av.ol.common.modules.printers.general.models.holders.LabelPrintStyleInfo;
import com.av.ol.common.modules.printers.general.models.holders.PrintStyleInfo;
import com.av.ol.common.modules.printers.general.models.holders.ReceiptImagePrintStyleInfo;
import com.av.ol.common.modules.printers.general.models.holders.ReceiptPrintStyleInfo;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonStringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PrinterStyleUtils {
    private static final String TAG = PrinterStyleUtils.class.getSimpleName();

    /**
     * Keys read from each element's own JSON object when parsing; a key missing from that object
     * falls back to a value chosen in convertStringToLinkedHashMap.
     */
    public static final String JSON_KEY_VISIBILITY = "visibility";
    public static final String JSON_KEY_SIZE_TYPE = "size_type";
    public static final String JSON_KEY_TEXT_FONT_TYPE = "text_font_type";
    public static final String JSON_KEY_TEXT_STYLE_TYPE = "text_style_type";
    public static final String JSON_KEY_TEXT_CASE_STYLE_TYPE = "text_case_style_type";
    public static final String JSON_KEY_ALIGN_TYPE = "align_type";
    public static final String JSON_KEY_MAX_CHARACTERS_PER_LINE = "max_characters_per_line";
    public static final String JSON_KEY_MAX_LINES_TO_PRINT = "max_lines_to_print";
    public static final String JSON_KEY_PREFIX = "prefix";
    public static final String JSON_KEY_SUFFIX = "suffix";
    /**
     * Image keys are read only for elements whose default style is an image style, and their
     * fallbacks come from that default style rather than from fixed numbers.
     */
    public static final String JSON_KEY_IMAGE_WIDTH = "image_width";
    public static final String JSON_KEY_IMAGE_HEIGHT = "image_height";
    public static final String JSON_KEY_IMAGE_OFFSET_X = "image_offset_x";
    public static final String JSON_KEY_IMAGE_OFFSET_Y = "image_offset_y";

    /**
     * Customizable flags: when a key is absent, each flag falls back to the matching flag of the
     * element's default style, or to false if the element has no default style.
     */
    public static final String JSON_KEY_IS_VISIBILITY_CUSTOMIZABLE = "is_visibility_customizable";
    public static final String JSON_KEY_IS_TEXT_SIZE_CUSTOMIZABLE = "is_text_size_customizable";
    public static final String JSON_KEY_IS_TEXT_STYLE_CUSTOMIZABLE = "is_text_style_customizable";
    public static final String JSON_KEY_IS_TEXT_CASE_STYLE_CUSTOMIZABLE = "is_text_case_style_customizable";
    public static final String JSON_KEY_IS_ALIGNING_CUSTOMIZABLE = "is_aligning_customizable";
    public static final String JSON_KEY_IS_MAX_CHARACTERS_PER_LINE_CUSTOMIZABLE = "is_max_characters_per_line_customizable";
    public static final String JSON_KEY_IS_MAX_LINES_TO_PRINT_CUSTOMIZABLE = "is_max_lines_to_print_customizable";
    public static final String JSON_KEY_IS_PREFIX_CUSTOMIZABLE = "is_prefix_customizable";
    public static final String JSON_KEY_IS_SUFFIX_CUSTOMIZABLE = "is_suffix_customizable";

    /**
     * Builds one JSON object whose member names are the map keys and whose values are each style's
     * generateJson result. A JSONException while adding one entry is printed and only that entry
     * is left out, and the loop goes on with the rest. An empty map gives the text of an empty
     * object.
     */
    public static String convertLinkedHashMapToString(LinkedHashMap<String, PrintStyleInfo> styleInfos) {
        JSONObject mainJsonObject = new JSONObject();

        for (Map.Entry<String, PrintStyleInfo> entry : styleInfos.entrySet()) {
            PrintStyleInfo value = entry.getValue();

            try {
                // Image styles are cast to their own subtype before generateJson is called; every
                // other style, receipt or label text, goes through the base type in the last
                // branch.
                if (value instanceof ReceiptImagePrintStyleInfo) {
                    ReceiptImagePrintStyleInfo receiptImagePrintStyleInfo = (ReceiptImagePrintStyleInfo) value;

                    mainJsonObject.put(entry.getKey(), receiptImagePrintStyleInfo.generateJson());
                }
                else if (value instanceof LabelImagePrintStyleInfo) {
                    LabelImagePrintStyleInfo labelImagePrintStyleInfo = (LabelImagePrintStyleInfo) value;

                    mainJsonObject.put(entry.getKey(), labelImagePrintStyleInfo.generateJson());
                }
                else {
                    mainJsonObject.put(entry.getKey(), value.generateJson());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return mainJsonObject.toString();
    }

    /**
     * Rebuilds the style map for one printer type from a stored JSON string. The returned map's
     * order follows the element type list, not the order of members in the string, and JSON
     * members whose names are not in that list are ignored. xPrinterType must not be null, since
     * equals is called on it.
     */
    public static LinkedHashMap<String, PrintStyleInfo> convertStringToLinkedHashMap(String xPrinterType, String xStyleInfoString) {
        LinkedHashMap<String, PrintStyleInfo> returnStyleInfoLinkedHashMap;

        // Only these two values take the receipt path; any other printer type string, label or
        // unrecognised, is parsed against the label element types.
        if (xPrinterType.equals("receipt") || xPrinterType.equals("kitchen_receipt")) {
            // The element list is requested per printer type here, while the label path below asks
            // for one list shared by all label printers.
            String[] dbInfoTypes = CommonAnnotationUtils.getReceiptDbInfoTypes(xPrinterType);

            // Null or empty stored text, as CommonStringUtils judges it, means nothing has been
            // saved yet, so every element gets its default style.
            if (CommonStringUtils.isEmpty(xStyleInfoString)) {
                // Generate default receipt style
                returnStyleInfoLinkedHashMap = generateDefaultReceiptStyle(xPrinterType, dbInfoTypes);
            }
            else {
                returnStyleInfoLinkedHashMap = new LinkedHashMap<String, PrintStyleInfo>();

                try {
                    // Malformed text throws here, before any entry is added, and the catch below
                    // replaces the whole result with defaults; the opt reads in the loop return
                    // fallbacks instead of throwing.
                    JSONObject mainJsonObject = new JSONObject(xStyleInfoString);

                    for (String dbInfoType: dbInfoTypes) {
                        // An element with no member, or whose member is not a JSON object (a
                        // string or JSON null, for example), takes its default style; if it has no
                        // default either, the element is left out of the result.
                        if (!mainJsonObject.has(dbInfoType) || mainJsonObject.optJSONObject(dbInfoType) == null) {
                            PrintStyleInfo defaultStyleInfo = CommonAnnotationUtils.getReceiptDbInfoTypeDefaultStyle(xPrinterType, dbInfoType);

                            if (defaultStyleInfo != null)
                                returnStyleInfoLinkedHashMap.put(dbInfoType, checkCustomizable(defaultStyleInfo));

                            continue;
                        }

                        // Line elements that do have a JSON object are skipped entirely and do not
                        // appear in the result, whereas the same elements with no JSON object
                        // received their default style in the step above.
                        if (dbInfoType.equals("single_new_line") ||
                            dbInfoType.equals("single_empty_line") ||
                            dbInfoType.equals("single_full_line") ||
                            dbInfoType.equals("single_dotted_line") ||
                            dbInfoType.equals("double_line"))
                            continue;

                        JSONObject dbInfoTypeJsonObject = mainJsonObject.optJSONObject(dbInfoType);
                        // The default style decides whether the element is read as an image or as
                        // text and supplies the fallback customizable flags; when it is null the
                        // element is read as text with every flag falling back to false.
                        PrintStyleInfo defaultStyleInfo = CommonAnnotationUtils.getReceiptDbInfoTypeDefaultStyle(xPrinterType, dbInfoType);

                        ReceiptPrintStyleInfo receiptPrintStyleInfo;

                        if (defaultStyleInfo instanceof ReceiptImagePrintStyleInfo) {
                            // Visibility falls back to true whatever the default style says.
                            boolean visibility = dbInfoTypeJsonObject.optBoolean(JSON_KEY_VISIBILITY, true);
                            boolean isVisibilityCustomizable = dbInfoTypeJsonObject.optBoolean(JSON_KEY_IS_VISIBILITY_CUSTOMIZABLE, defaultStyleInfo != null && defaultStyleInfo.isVisibilityCustomizable());
                            // The cast holds because the instanceof check above matched; missing
                            // image sizes and offsets keep the default style's values.
                            int imageWidth = dbInfoTypeJsonObject.optInt(JSON_KEY_IMAGE_WIDTH, ((ReceiptImagePrintStyleInfo) defaultStyleInfo).getImageWidth());
                            int imageHeight = dbInfoTypeJsonObject.optInt(JSON_KEY_IMAGE_HEIGHT, ((ReceiptImagePrintStyleInfo) defaultStyleInfo).getImageHeight());
                            int imageOffsetX = dbInfoTypeJsonObject.optInt(JSON_KEY_IMAGE_OFFSET_X, ((ReceiptImagePrintStyleInfo) defaultStyleInfo).getImageOffsetX());
                            int imageOffsetY = dbInfoTypeJsonObject.optInt(JSON_KEY_IMAGE_OFFSET_Y, ((ReceiptImagePrintStyleInfo) defaultStyleInfo).getImageOffsetY());

                            receiptPrintStyleInfo = new ReceiptImagePrintStyleInfo(xPrinterType, dbInfoType, visibility, isVisibilityCustomizable, imageWidth, imageHeight, imageOffsetX, imageOffsetY);
                        }
                        else {
                            boolean visibility = dbInfoTypeJsonObject.optBoolean(JSON_KEY_VISIBILITY, true);
                            boolean isVisibilityCustomizable = dbInfoTypeJsonObject.optBoolean(JSON_KEY_IS_VISIBILITY_CUSTOMIZABLE, defaultStyleInfo != null && defaultStyleInfo.isVisibilityCustomizable());
                            // Each flag prefers the stored value, so a saved false overrides a
                            // default of true; only a missing key falls back to the default style.
                            boolean isTextSizeCustomizable = dbInfoTypeJsonObject.optBoolean(JSON_KEY_IS_TEXT_SIZE_CUSTOMIZABLE, defaultStyleInfo != null && defaultStyleInfo.isTextSizeCustomizable());
                            boolean isTextStyleCustomizable = dbInfoTypeJsonObject.optBoolean(JSON_KEY_IS_TEXT_STYLE_CUSTOMIZABLE, defaultStyleInfo != null && defaultStyleInfo.isTextStyleCustomizable());
                            boolean isTextCaseStyleCustomizable = dbInfoTypeJsonObject.optBoolean(JSON_KEY_IS_TEXT_CASE_STYLE_CUSTOMIZABLE, defaultStyleInfo != null && defaultStyleInfo.isTextCaseStyleCustomizable());
                            boolean isAligningCustomizable = dbInfoTypeJsonObject.optBoolean(JSON_KEY_IS_ALIGNING_CUSTOMIZABLE, defaultStyleInfo != null && defaultStyleInfo.isAligningCustomizable());
                            boolean isMaxCharactersPerLineCustomizable = dbInfoTypeJsonObject.optBoolean(JSON_KEY_IS_MAX_CHARACTERS_PER_LINE_CUSTOMIZABLE, defaultStyleInfo != null && defaultStyleInfo.isMaxCharactersPerLineCustomizable());
                            boolean isMaxLinesToPrintCustomizable = dbInfoTypeJsonObject.optBoolean(JSON_KEY_IS_MAX_LINES_TO_PRINT_CUSTOMIZABLE, defaultStyleInfo != null && defaultStyleInfo.isMaxLinesToPrintCustomizable());
                            boolean isPrefixCustomizable = dbInfoTypeJsonObject.optBoolean(JSON_KEY_IS_PREFIX_CUSTOMIZABLE, defaultStyleInfo != null && defaultStyleInfo.isPrefixCustomizable());
                            boolean isSuffixCustomizable = dbInfoTypeJsonObject.optBoolean(JSON_KEY_IS_SUFFIX_CUSTOMIZABLE, defaultStyleInfo != null && defaultStyleInfo.isSuffixCustomizable());
                            // Text values missing from the JSON use fixed fallbacks, not the
                            // default style: size 1, font 1, style 0, case 0, align 0, and -1 for
                            // both line limits. For example {"visibility":false,"size_type":2}
                            // gives visibility false, size 2, align 0, font 1 and
                            // maxCharactersPerLine -1.
                            int sizeType = dbInfoTypeJsonObject.optInt(JSON_KEY_SIZE_TYPE, 1);
                            int textStyleType = dbInfoTypeJsonObject.optInt(JSON_KEY_TEXT_STYLE_TYPE, 0);
                            int textCaseStyleType = dbInfoTypeJsonObject.optInt(JSON_KEY_TEXT_CASE_STYLE_TYPE, 0);
                            int alignType = dbInfoTypeJsonObject.optInt(JSON_KEY_ALIGN_TYPE, 0);
                            int textFontType = dbInfoTypeJsonObject.optInt(JSON_KEY_TEXT_FONT_TYPE, 1);
                            int maxCharactersPerLine = dbInfoTypeJsonObject.optInt(JSON_KEY_MAX_CHARACTERS_PER_LINE, -1);
                            int maxLinesToPrint = dbInfoTypeJsonObject.optInt(JSON_KEY_MAX_LINES_TO_PRINT, -1);
                            // isNull is true both when the key is absent and when it holds JSON
                            // null, so either case gives a null prefix; any other value is taken
                            // in its string form, so a stored 5 becomes "5".
                            String prefix = (dbInfoTypeJsonObject.isNull(JSON_KEY_PREFIX)) ? null : dbInfoTypeJsonObject.optString(JSON_KEY_PREFIX);
                            String suffix = (dbInfoTypeJsonObject.isNull(JSON_KEY_SUFFIX)) ? null : dbInfoTypeJsonObject.optString(JSON_KEY_SUFFIX);

                            receiptPrintStyleInfo = new ReceiptPrintStyleInfo(xPrinterType, dbInfoType, visibility, isVisibilityCustomizable, isTextSizeCustomizable, isTextStyleCustomizable, isTextCaseStyleCustomizable, isAligningCustomizable, isMaxCharactersPerLineCustomizable, isMaxLinesToPrintCustomizable, isPrefixCustomizable, isSuffixCustomizable, sizeType, textStyleType, textCaseStyleType, alignType, textFontType, maxCharactersPerLine, maxLinesToPrint, prefix, suffix);
                        }

                        // Each rebuilt style passes through checkCustomizable before it is stored,
                        // as the defaults added above do.
                        returnStyleInfoLinkedHashMap.put(dbInfoType, checkCustomizable(receiptPrintStyleInfo));
                    }
                } catch (JSONException e) {
                    // Entries already collected are discarded, because the whole map is replaced
                    // with the defaults for this printer type.
                    e.printStackTrace();

                    // Generate default receipt style
                    returnStyleInfoLinkedHashMap = generateDefaultReceiptStyle(xPrinterType, dbInfoTypes);
                }
            }
        }
        else {
            // Label element types come from one list that does not depend on the printer type; the
            // default style lookups below still take the printer type.
            String[] dbInfoTypes = CommonAnnotationUtils.getLabelDbInfoTypes();

            if (CommonStringUtils.isEmpty(xStyleInfoString)) {
                // Generate default label style
                returnStyleInfoLinkedHashMap = generateDefaultLabelStyle(xPrinterType, dbInfoTypes);
            }
            else {
                returnStyleInfoLinkedHashMap = new LinkedHashMap<String, PrintStyleInfo>();

                try {
                    JSONObject mainJsonObject = new JSONObject(xStyleInfoString);

                    for (String dbInfoType: dbInfoTypes) {
                        // Same rule as the receipt path: a missing or non-object member takes the
                        // default style, or the element is dropped when there is none.
                        if (!mainJsonObject.has(dbInfoType) || mainJsonObject.optJSONObject(dbInfoType) == null) {
                            PrintStyleInfo defaultStyleInfo = CommonAnnotationUtils.getLabelDbInfoTypeDefaultStyle(xPrinterType, dbInfoType);

                            if (defaultStyleInfo != null)
                                returnStyleInfoLinkedHashMap.put(dbInfoType, checkCustomizable(defaultStyleInfo));

                            continue;
                        }

                        // Skip line infos
                        if (dbInfoType.equals("single_line"))
                            continue;

                        // From here on the label path matches the receipt path step for step,
                        // building LabelImagePrintStyleInfo or LabelPrintStyleInfo with the same
                        // fallbacks; a change to the fallbacks in one path is not carried over to
                        // the other.
                        JSONObject dbInfoTypeJsonObject = mainJsonObject.optJSONObject(dbInfoType);
                        PrintStyleInfo defaultStyleInfo = CommonAnnotationUtils.getLabelDbInfoTypeDefaultStyle(xPrinterType, dbInfoType);

                        LabelPrintStyleInfo labelPrintStyleInfo;

                        // A null default style fails this check, so such an element is read as a
                        // text label with every customizable flag falling back to false.
                        if (defaultStyleInfo instanceof LabelImagePrintStyleInfo) {
                            boolean visibility = dbInfoTypeJsonObject.optBoolean(JSON_KEY_VISIBILITY, true);
                            boolean isVisibilityCustomizable = dbInfoTypeJsonObject.optBoolean(JSON_KEY_IS_VISIBILITY_CUSTOMIZABLE, defaultStyleInfo != null && defaultStyleInfo.isVisibilityCustomizable());
                            int imageWidth = dbInfoTypeJsonObject.optInt(JSON_KEY_IMAGE_WIDTH, ((LabelImagePrintStyleInfo) defaultStyleInfo).getImageWidth());
                            int imageHeight = dbInfoTypeJsonObject.optInt(JSON_KEY_IMAGE_HEIGHT, ((LabelImagePrintStyleInfo) defaultStyleInfo).getImageHeight());
                            int imageOffsetX = dbInfoTypeJsonObject.optInt(JSON_KEY_IMAGE_OFFSET_X, ((LabelImagePrintStyleInfo) defaultStyleInfo).getImageOffsetX());
                            int imageOffsetY = dbInfoTypeJsonObject.optInt(JSON_KEY_IMAGE_OFFSET_Y, ((LabelImagePrintStyleInfo) defaultStyleInfo).getImageOffsetY());

                            labelPrintStyleInfo = new LabelImagePrintStyleInfo(xPrinterType, dbInfoType, visibility, isVisibilityCustomizable, imageWidth, imageHeight, imageOffsetX, imageOffsetY);
                        }
                        else {
                            boolean visibility = dbInfoTypeJsonObject.optBoolean(JSON_KEY_VISIBILITY, true);
                            boolean isVisibilityCustomizable = dbInfoTypeJsonObject.optBoolean(JSON_KEY_IS_VISIBILITY_CUSTOMIZABLE, defaultStyleInfo != null && defaultStyleInfo.isVisibilityCustomizable());
                            boolean isTextSizeCustomizable = dbInfoTypeJsonObject.optBoolean(JSON_KEY_IS_TEXT_SIZE_CUSTOMIZABLE, defaultStyleInfo != null && defaultStyleInfo.isTextSizeCustomizable());
                            boolean isTextStyleCustomizable = dbInfoTypeJsonObject.optBoolean(JSON_KEY_IS_TEXT_STYLE_CUSTOMIZABLE, defaultStyleInfo != null && defaultStyleInfo.isTextStyleCustomizable());
                            boolean isTextCaseStyleCustomizable = dbInfoTypeJsonObject.optBoolean(JSON_KEY_IS_TEXT_CASE_STYLE_CUSTOMIZABLE, defaultStyleInfo != null && defaultStyleInfo.isTextCaseStyleCustomizable());
                            boolean isAligningCustomizable = dbInfoTypeJsonObject.optBoolean(JSON_KEY_IS_ALIGNING_CUSTOMIZABLE, defaultStyleInfo != null && defaultStyleInfo.isAligningCustomizable());
                            boolean isMaxCharactersPerLineCustomizable = dbInfoTypeJsonObject.optBoolean(JSON_KEY_IS_MAX_CHARACTERS_PER_LINE_CUSTOMIZABLE, defaultStyleInfo != null && defaultStyleInfo.isMaxCharactersPerLineCustomizable());
                            boolean isMaxLinesToPrintCustomizable = dbInfoTypeJsonObject.optBoolean(JSON_KEY_IS_MAX_LINES_TO_PRINT_CUSTOMIZABLE, defaultStyleInfo != null && defaultStyleInfo.isMaxLinesToPrintCustomizable());
                            boolean isPrefixCustomizable = dbInfoTypeJsonObject.optBoolean(JSON_KEY_IS_PREFIX_CUSTOMIZABLE, defaultStyleInfo != null && defaultStyleInfo.isPrefixCustomizable());
                            boolean isSuffixCustomizable = dbInfoTypeJsonObject.optBoolean(JSON_KEY_IS_SUFFIX_CUSTOMIZABLE, defaultStyleInfo != null && defaultStyleInfo.isSuffixCustomizable());
                            int sizeType = dbInfoTypeJsonObject.optInt(JSON_KEY_SIZE_TYPE, 1);
                            int textStyleType = dbInfoTypeJsonObject.optInt(JSON_KEY_TEXT_STYLE_TYPE, 0);
                            int textCaseStyleType = dbInfoTypeJsonObject.optInt(JSON_KEY_TEXT_CASE_STYLE_TYPE, 0);
                            int alignType = dbInfoTypeJsonObject.optInt(JSON_KEY_ALIGN_TYPE, 0);
                            int textFontType = dbInfoTypeJsonObject.optInt(JSON_KEY_TEXT_FONT_TYPE, 1);
                            int maxCharactersPerLine = dbInfoTypeJsonObject.optInt(JSON_KEY_MAX_CHARACTERS_PER_LINE, -1);
                            int maxLinesToPrint = dbInfoTypeJsonObject.optInt(JSON_KEY_MAX_LINES_TO_PRINT, -1);
                            String prefix = (dbInfoTypeJsonObject.isNull(JSON_KEY_PREFIX)) ? null : dbInfoTypeJsonObject.optString(JSON_KEY_PREFIX);
                            String suffix = (dbInfoTypeJsonObject.isNull(JSON_KEY_SUFFIX)) ? null : dbInfoTypeJsonObject.optString(JSON_KEY_SUFFIX);

                            labelPrintStyleInfo = new LabelPrintStyleInfo(xPrinterType, dbInfoType, visibility, isVisibilityCustomizable, isTextSizeCustomizable, isTextStyleCustomizable, isTextCaseStyleCustomizable, isAligningCustomizable, isMaxCharactersPerLineCustomizable, isMaxLinesToPrintCustomizable, isPrefixCustomizable, isSuffixCustomizable, sizeType, textStyleType, textCaseStyleType, alignType, textFontType, maxCharactersPerLine, maxLinesToPrint, prefix, suffix);
                        }

                        // Stored under its element type, so the map order again follows the label
                        // element list.
                        returnStyleInfoLinkedHashMap.put(dbInfoType, checkCustomizable(labelPrintStyleInfo));
                    }
                } catch (JSONException e) {
                    // As in the receipt path, a parse failure throws away partial results and
                    // returns all label defaults.
                    e.printStackTrace();

                    // Generate default label style
                    returnStyleInfoLinkedHashMap = generateDefaultLabelStyle(xPrinterType, dbInfoTypes);
                }
            }
        }

        return returnStyleInfoLinkedHashMap;
    }

    /**
     * Returns the same object it receives for every type; the item-type check has an empty body,
     * so no field is altered. A null argument fails on getType.
     */
    private static PrintStyleInfo checkCustomizable(PrintStyleInfo xStyleInfo) {
        if (xStyleInfo.getType().equals("items_header") || xStyleInfo.getType().equals("item")
                || xStyleInfo.getType().equals("sub_item") || xStyleInfo.getType().equals("item_additions")
                || xStyleInfo.getType().equals("item_ingredients") || xStyleInfo.getType().equals("item_description")
                || xStyleInfo.getType().equals("item_note") || xStyleInfo.getType().equals("item_allergen")) {
            // Item styles are currently left unchanged
        }

        return xStyleInfo;
    }

    /**
     * Collects the default style of each element type in list order and leaves out types that have
     * no default. Unlike the parse path, these styles are stored without going through
     * checkCustomizable, which makes no difference while that method returns its argument
     * unchanged.
     */
    private static LinkedHashMap<String, PrintStyleInfo> generateDefaultReceiptStyle(String xPrinterType, String[] dbInfoTypes) {
        LinkedHashMap<String, PrintStyleInfo> linkedHashMap = new LinkedHashMap<String, PrintStyleInfo>();

        for (String dbInfoType: dbInfoTypes) {
            ReceiptPrintStyleInfo defaultStyleInfo = CommonAnnotationUtils.getReceiptDbInfoTypeDefaultStyle(xPrinterType, dbInfoType);

            if (defaultStyleInfo != null)
                linkedHashMap.put(dbInfoType, defaultStyleInfo);
        }

        return linkedHashMap;
    }

    /**
     * Label counterpart of generateDefaultReceiptStyle, with the same list order and the same
     * omission of types that have no default style.
     */
    private static LinkedHashMap<String, PrintStyleInfo> generateDefaultLabelStyle(String xPrinterType, String[] dbInfoTypes) {
        LinkedHashMap<String, PrintStyleInfo> linkedHashMap = new LinkedHashMap<String, PrintStyleInfo>();

        for (String dbInfoType: dbInfoTypes) {
            LabelPrintStyleInfo defaultStyleInfo = CommonAnnotationUtils.getLabelDbInfoTypeDefaultStyle(xPrinterType, dbInfoType);

            if (defaultStyleInfo != null)
                linkedHashMap.put(dbInfoType, defaultStyleInfo);
        }

        return linkedHashMap;
    }

}
