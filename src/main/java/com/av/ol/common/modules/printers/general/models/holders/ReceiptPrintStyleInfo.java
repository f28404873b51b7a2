/*
 * Holds the print style of one receipt area plus a receipt type string, building on PrintStyleInfo
 * for the visibility, text, alignment, font, limit and prefix/suffix settings. The shorter
 * constructors fill the remaining superclass values with fixed defaults. The type string drives
 * the line checks and the CommonAnnotationUtils lookups. generateJson writes the inherited style
 * values into a JSON object, and the label-type accessors do nothing here.
 */
package com.av.ol.common.modules.printers.general.models.holders;

import android.content.Context;

import com.av.ol.common.utils.CommonAnnotationUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiptPrintStyleInfo extends PrintStyleInfo {

    /**
     * Receipt area type string, read and written through the receipt-type accessors and compared
     * against fixed names in the line checks.
     */
    private String type;

    public ReceiptPrintStyleInfo(String areaID, String type, boolean visible, boolean isVisibilityCustomizable) {

        super(areaID, visible, isVisibilityCustomizable);
        this.type = type;
    }

    public ReceiptPrintStyleInfo(String areaID, String type, boolean visible,

                                 boolean isVisibilityCustomizable, boolean isTextSizeCustomizable, boolean isTextStyleCustomizable, boolean isTextCaseStyleCustomizable, boolean isAligningCustomizable, boolean isMaxCharactersPerLineCustomizable, boolean isMaxLinesToPrintCustomizable,

                                 int textSizeType, int textStyleType, int textCaseStyleType, int viewAligningType
    ) {

        // Fills the superclass values this constructor does not take: prefix and suffix are marked
        // customizable, font type is 1, both limits are -1, and prefix and suffix are null.
        super(areaID, visible, isVisibilityCustomizable, isTextSizeCustomizable, isTextStyleCustomizable, isTextCaseStyleCustomizable, isAligningCustomizable, isMaxCharactersPerLineCustomizable, isMaxLinesToPrintCustomizable, true, true, textSizeType, textStyleType, textCaseStyleType, viewAligningType, 1, -1, -1, null, null);
        this.type = type;
    }

    public ReceiptPrintStyleInfo(String areaID, String type, boolean visible,

                                 boolean isVisibilityCustomizable, boolean isTextSizeCustomizable, boolean isTextStyleCustomizable, boolean isTextCaseStyleCustomizable, boolean isAligningCustomizable, boolean isMaxCharactersPerLineCustomizable, boolean isMaxLinesToPrintCustomizable,

                                 int textSizeType, int textStyleType, int textCaseStyleType, int viewAligningType, int textFontType
    ) {

        // Same defaults as the previous constructor, except that the caller's font type is used in
        // place of 1.
        super(areaID, visible, isVisibilityCustomizable, isTextSizeCustomizable, isTextStyleCustomizable, isTextCaseStyleCustomizable, isAligningCustomizable, isMaxCharactersPerLineCustomizable, isMaxLinesToPrintCustomizable, true, true, textSizeType, textStyleType, textCaseStyleType, viewAligningType, textFontType, -1, -1, null, null);
        this.type = type;
    }

    public ReceiptPrintStyleInfo(String areaID, String type, boolean visible,

                                 boolean isVisibilityCustomizable, boolean isTextSizeCustomizable, boolean isTextStyleCustomizable, boolean isTextCaseStyleCustomizable, boolean isAligningCustomizable, boolean isMaxCharactersPerLineCustomizable, boolean isMaxLinesToPrintCustomizable, boolean isPrefixCustomizable, boolean isSuffixCustomizable,

                                 int textSizeType, int textStyleType, int textCaseStyleType, int viewAligningType, int textFontType,

                                 int maxCharactersPerLine, int maxLinesToPrint, String prefix, String suffix
    ) {

        // Forwards every style argument unchanged; only the type is kept in this class.
        super(areaID, visible, isVisibilityCustomizable, isTextSizeCustomizable, isTextStyleCustomizable, isTextCaseStyleCustomizable, isAligningCustomizable, isMaxCharactersPerLineCustomizable, isMaxLinesToPrintCustomizable, isPrefixCustomizable, isSuffixCustomizable, textSizeType, textStyleType, textCaseStyleType, viewAligningType, textFontType, maxCharactersPerLine, maxLinesToPrint, prefix, suffix);
        this.type = type;
    }

    public ReceiptPrintStyleInfo(ReceiptPrintStyleInfo receiptPrintStyleInfo) {

        super(receiptPrintStyleInfo);
        // Reads the source's type through getType() rather than its field, so the copy takes
        // whatever that getter returns.
        this.type = receiptPrintStyleInfo.getType();
    }

    @Override
    public String getReceiptType() {
        return type;
    }

    @Override
    public String getLabelType() {
        // Receipt styles carry no label type, so this is always null and setLabelType below
        // ignores its argument.
        return null;
    }

    @Override
    public void setReceiptType(String type) {
        this.type = type;
    }

    @Override
    public void setLabelType(String labelType) {}

    @Override
    public int getTypeAsName() {
        // The int is resolved from the current type by CommonAnnotationUtils, so it follows any
        // change made through setReceiptType.
        return CommonAnnotationUtils.getReceiptDbInfoTypeName(getType());
    }

    @Override
    public String getTypeAsTutorial(Context context) {
        // The current prefix and suffix are passed along, so the tutorial text can change when
        // either of them is edited.
        return CommonAnnotationUtils.getReceiptDbInfoTypeTutorialName(context, getType(), getPrefix(), getSuffix());
    }

    @Override
    public String getTypeAsTutorialRight(Context context) {
        return CommonAnnotationUtils.getReceiptDbInfoTypeTutorialSecondName(context, getType(), getPrintStyleDbType());
    }

    @Override
    public boolean isSingleLine() {
        // Uses exact, case-sensitive matches against four names; getType() must not be null, or
        // equals throws NullPointerException.
        return getType().equals("single_new_line") || getType().equals("single_empty_line") || getType().equals("single_full_line") || getType().equals("single_dotted_line");
    }

    @Override
    public boolean isDoubleLine() {
        return getType().equals("double_line");
    }

    @Override
    public boolean isAnyTypeOfLine() {
        // True for exactly five type names: the four single-line ones and "double_line".
        return isSingleLine() || isDoubleLine();
    }

    @Override
    public String debugPrint() {

        // Debug text covers only the type, size, style, case and alignment; font, limits, prefix
        // and suffix are left out.
        return "type - " + type + ", sizeType - " + getSizeType() + ", textStyleType - " + getTextStyleType() + ", textCaseStyleType - " + getTextCaseStyleType() + ", alignType - " + getAlignType();
    }

    @Override
    public JSONObject generateJson() {

        // The JSON holds style flags and values only; neither the area ID nor the type is written.
        JSONObject json = new JSONObject();

        try {
            json.put("visibility", isVisible());
            json.put("is_visibility_customizable", isVisibilityCustomizable());
            json.put("is_text_size_customizable", isTextSizeCustomizable());
            json.put("is_text_style_customizable", isTextStyleCustomizable());
            json.put("is_text_case_style_customizable", isTextCaseStyleCustomizable());
            json.put("is_aligning_customizable", isAligningCustomizable());
            json.put("is_max_characters_per_line_customizable", isMaxCharactersPerLineCustomizable());
            json.put("is_max_lines_to_print_customizable", isMaxLinesToPrintCustomizable());
            json.put("is_prefix_customizable", isPrefixCustomizable());
            json.put("is_suffix_customizable", isSuffixCustomizable());
            json.put("size_type", getSizeType());
            json.put("text_style_type", getTextStyleType());
            json.put("text_case_style_type", getTextCaseStyleType());
            json.put("align_type", getAlignType());
            json.put("text_font_type", getTextFontType());
            json.put("max_characters_per_line", getMaxCharactersPerLine());
            json.put("max_lines_to_print", getMaxLinesToPrint());
            // A missing prefix or suffix is written as JSON null, so both keys are always present
            // in the output.
            json.put("prefix", (hasPrefix()) ? getPrefix() : JSONObject.NULL);
            json.put("suffix", (hasSuffix()) ? getSuffix() : JSONObject.NULL);

        } catch (JSONException e) {e.printStackTrace();}
        // If a put throws, the stack trace is printed and the object is returned holding only the
        // keys put before the failure.
        return json;
    }
}
