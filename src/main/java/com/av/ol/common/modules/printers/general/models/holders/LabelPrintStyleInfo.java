/*
 * Adapts the general print style to label printing by keeping a second type string beside the one
 * passed up to the parent. The first constructor argument goes to the parent, while realType lands
 * in this class's own field. The receipt and label type getters and setters all read and write
 * that field. Shorter constructors fill fixed defaults for the settings they omit before calling
 * the parent, and generateJson flattens every flag and value into a JSON object.
 */
package com.av.ol.common.modules.printers.general.models.holders;

import android.content.Context;

import androidx.annotation.StringRes;

import com.av.ol.common.utils.CommonAnnotationUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LabelPrintStyleInfo extends PrintStyleInfo {

    /**
     * Separate from the parent's type: getReceiptType and getLabelType return it, and
     * setReceiptType and setLabelType overwrite it, so both pairs share this one field.
     */
    private String type;

    /**
     * Visibility-only form: every other setting comes from the parent's own short constructor.
     */
    public LabelPrintStyleInfo(String type,
                               String realType,
                               boolean isVisible, boolean visibilityCustomizable) {
        super(type, isVisible, visibilityCustomizable);

        this.type = realType;
    }

    public LabelPrintStyleInfo(String type,
                               String realType,
                               boolean isVisible,
                               boolean visibilityCustomizable,

                               boolean isTextSizeCustomizable,
                               boolean isTextStyleCustomizable,
                               boolean isTextCaseStyleCustomizable,
                               boolean isAligningCustomizable,
                               boolean isMaxCharactersPerLineCustomizable,
                               boolean isMaxLinesToPrintCustomizable,

                               int sizeType,
                               int textStyleType,
                               int textCaseStyleType,
                               int alignType) {

        // Omitted settings are filled as follows: prefix and suffix are customizable (true), text
        // font type is 1, maxCharactersPerLine and maxLinesToPrint are both -1, and prefix and
        // suffix are null.
        super(type,
                isVisible,
                visibilityCustomizable,
                isTextSizeCustomizable,
                isTextStyleCustomizable,
                isTextCaseStyleCustomizable,
                isAligningCustomizable,
                isMaxCharactersPerLineCustomizable,
                isMaxLinesToPrintCustomizable,
                true,
                true,
                sizeType,
                textStyleType,
                textCaseStyleType,
                alignType,
                1,
                -1,
                -1,
                null, null
        );

        this.type = realType;
    }

    /**
     * Same as the previous constructor, except that the caller supplies the text font type in
     * place of 1.
     */
    public LabelPrintStyleInfo(String type,
                               String realType,
                               boolean isVisible,
                               boolean visibilityCustomizable,

                               boolean isTextSizeCustomizable,
                               boolean isTextStyleCustomizable,
                               boolean isTextCaseStyleCustomizable,
                               boolean isAligningCustomizable,
                               boolean isMaxCharactersPerLineCustomizable,
                               boolean isMaxLinesToPrintCustomizable,

                               int sizeType,
                               int textStyleType,
                               int textCaseStyleType,
                               int alignType,
                               int textFontType
    ) {

        super(type,
                isVisible,
                visibilityCustomizable,
                isTextSizeCustomizable,
                isTextStyleCustomizable,
                isTextCaseStyleCustomizable,
                isAligningCustomizable,
                isMaxCharactersPerLineCustomizable,
                isMaxLinesToPrintCustomizable,
                true,
                true,
                sizeType,
                textStyleType,
                textCaseStyleType,
                alignType,
                textFontType,
                -1,
                -1,
                null, null
        );

        this.type = realType;
    }

    public LabelPrintStyleInfo(String type,
                               String realType,
                               boolean isVisible,
                               boolean visibilityCustomizable,

                               boolean isTextSizeCustomizable,
                               boolean isTextStyleCustomizable,
                               boolean isTextCaseStyleCustomizable,
                               boolean isAligningCustomizable,
                               boolean isMaxCharactersPerLineCustomizable,
                               boolean isMaxLinesToPrintCustomizable,
                               boolean isPrefixCustomizable,
                               boolean isSuffixCustomizable,

                               int sizeType,
                               int textStyleType,
                               int textCaseStyleType,
                               int alignType,
                               int textFontType,

                               int maxCharactersPerLine,
                               int maxLinesToPrint,
                               String prefix,
                               String suffix) {
        // Full form: every setting is passed through to the parent unchanged.
        super(type, isVisible, visibilityCustomizable, isTextSizeCustomizable,
                isTextStyleCustomizable, isTextCaseStyleCustomizable, isAligningCustomizable,
                isMaxCharactersPerLineCustomizable, isMaxLinesToPrintCustomizable,
                isPrefixCustomizable, isSuffixCustomizable, sizeType, textStyleType,
                textCaseStyleType, alignType, textFontType, maxCharactersPerLine, maxLinesToPrint, prefix, suffix);
        this.type = realType;
    }

    /**
     * Copies parent state with the parent's copy constructor, then takes the real type from
     * getType(), the inherited accessor, rather than from the other object's own field.
     */
    public LabelPrintStyleInfo(LabelPrintStyleInfo printerInfo) {
        super(printerInfo);

        this.type = printerInfo.getType();
    }

    /**
     * True only for a single line, because isDoubleLine below is always false here.
     */
    @Override
    public boolean isAnyTypeOfLine() {
        return isSingleLine() || isDoubleLine();
    }

    @Override
    public boolean isSingleLine() {
        // Compares getType() with the literal single_line, so getType() must not return null at
        // this point.
        return getType().equals("single_line");
    }

    @Override
    public boolean isDoubleLine() {
        return false;
    }

    /**
     * The receipt and label getters return the same field, so a value set through either setter is
     * visible through both.
     */
    @Override
    public String getReceiptType() {
        return type;
    }

    @Override
    public String getLabelType() {
        return type;
    }

    @Override
    public void setReceiptType(String receiptType) {
        this.type = receiptType;
    }

    @Override
    public void setLabelType(String labelType) {
        this.type = labelType;
    }

    @Override
    public @StringRes
    int getTypeAsName() {
        return CommonAnnotationUtils.getLabelDbInfoTypeName(getType());
    }

    @Override
    public String getTypeAsTutorial(Context context) {
        return CommonAnnotationUtils.getLabelDbInfoTypeTutorialName(context, getType());
    }

    @Override
    public String getTypeAsTutorialRight(Context context) {
        return CommonAnnotationUtils.getLabelDbInfoTypeTutorialSecondName(context, getType());
    }

    @Override
    public String debugPrint() {
        return "type - " + type + ", sizeType - " + getSizeType() + ", textStyleType - " + getTextStyleType()
                + ", textCaseStyleType - " + getTextCaseStyleType() + ", alignType - " + getAlignType()
                + ", textFontType - " + getTextFontType();
    }

    @Override
    public JSONObject generateJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("visibility", isVisible());
            object.put("is_visibility_customizable", isVisibilityCustomizable());
            object.put("is_text_size_customizable", isTextSizeCustomizable());
            object.put("is_text_style_customizable", isTextStyleCustomizable());
            object.put("is_text_case_style_customizable", isTextCaseStyleCustomizable());
            object.put("is_aligning_customizable", isAligningCustomizable());
            object.put("is_max_characters_per_line_customizable", isMaxCharactersPerLineCustomizable());
            object.put("is_max_lines_to_print_customizable", isMaxLinesToPrintCustomizable());
            object.put("is_prefix_customizable", isPrefixCustomizable());
            object.put("is_suffix_customizable", isSuffixCustomizable());
            object.put("size_type", getSizeType());
            object.put("text_style_type", getTextStyleType());
            object.put("text_case_style_type", getTextCaseStyleType());
            object.put("align_type", getAlignType());
            object.put("text_font_type", getTextFontType());
            object.put("max_characters_per_line", getMaxCharactersPerLine());
            object.put("max_lines_to_print", getMaxLinesToPrint());

            // JSONObject.NULL is written in place of null because put with a null value removes
            // the key. Using NULL keeps prefix and suffix present as explicit JSON nulls.
            object.put("prefix", hasPrefix() ? getPrefix() : JSONObject.NULL);
            object.put("suffix", hasSuffix() ? getSuffix() : JSONObject.NULL);

        } catch (JSONException e) {
            // A failure in any put is printed, and the partly filled object is still returned.
            e.printStackTrace();
        }

        return object;
    }
}
