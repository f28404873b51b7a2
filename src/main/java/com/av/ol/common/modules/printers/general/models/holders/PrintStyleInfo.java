/*
 * Holds the display settings for one printed element: whether it is visible, flags for which
 * settings the user may change, integer codes for size, text style, case style, alignment and
 * font, two line limits, and an optional prefix and suffix. Subclasses keep the concrete type
 * string. getType and setType pick the receipt or the label accessor from printStyleDbType, so
 * that field must be set before either is called. Subclasses also supply JSON output, debug text,
 * tutorial strings and line-kind checks. All state changes through plain setters, which do no
 * range checks on the integer codes.
 */
package com.av.ol.common.modules.printers.general.models.holders;

import android.content.Context;

import org.json.JSONObject;

public abstract class PrintStyleInfo {

    /**
     * No constructor sets this, so it stays 0 until setId is called; the copy constructor does not
     * carry it over either.
     */
    private long id;
    /**
     * Chooses the branch in getType and setType: "receipt" and "kitchen_receipt" go to the receipt
     * accessors, and any other value goes to the label ones.
     */
    private String printStyleDbType;
    private boolean isVisible;
    private boolean isVisibilityCustomizable;
    private boolean isTextSizeCustomizable;
    private boolean isTextStyleCustomizable;
    private boolean isTextCaseStyleCustomizable;
    private boolean isAligningCustomizable;
    private boolean isMaxCharactersPerLineCustomizable;
    private boolean isMaxLinesToPrintCustomizable;
    private boolean isPrefixCustomizable;
    private boolean isSuffixCustomizable;
    private int sizeType;
    private int textStyleType;
    private int textCaseStyleType;
    private int alignType;
    private int textFontType;
    private int maxCharactersPerLine;
    private int maxLinesToPrint;
    private String prefix;
    private String suffix;
    /**
     * Starts false and changes only through setHighlight; no constructor, including the copy
     * constructor, sets it.
     */
    private boolean canHighlight = false;

    /**
     * Copies the visibility flag, the nine customization flags, the five style codes, both line
     * limits and both affixes from copy. id, printStyleDbType and canHighlight keep their defaults
     * of 0, null and false. A caller must therefore set printStyleDbType before getType or
     * setType, because both call equals on it.
     */
    public PrintStyleInfo(PrintStyleInfo copy) {
        this.isVisible = copy.isVisible();
        this.isVisibilityCustomizable = copy.isVisibilityCustomizable();
        this.isTextSizeCustomizable = copy.isTextSizeCustomizable();
        this.isTextStyleCustomizable = copy.isTextStyleCustomizable();
        this.isTextCaseStyleCustomizable = copy.isTextCaseStyleCustomizable();
        this.isAligningCustomizable = copy.isAligningCustomizable();
        this.isMaxCharactersPerLineCustomizable = copy.isMaxCharactersPerLineCustomizable();
        this.isMaxLinesToPrintCustomizable = copy.isMaxLinesToPrintCustomizable();
        this.isPrefixCustomizable = copy.isPrefixCustomizable();
        this.isSuffixCustomizable = copy.isSuffixCustomizable();
        this.sizeType = copy.getSizeType();
        this.textStyleType = copy.getTextStyleType();
        this.textCaseStyleType = copy.getTextCaseStyleType();
        this.alignType = copy.getAlignType();
        this.textFontType = copy.getTextFontType();
        this.maxCharactersPerLine = copy.getMaxCharactersPerLine();
        this.maxLinesToPrint = copy.getMaxLinesToPrint();
        this.prefix = copy.getPrefix();
        this.suffix = copy.getSuffix();
    }

    /**
     * Sets only the db type and the two visibility flags; every other flag is false, every code
     * and limit is 0 and both affixes are null. On such an object isCustomizable returns exactly
     * what isVisibilityCustomizable returns.
     */
    public PrintStyleInfo(String printStyleDbType, boolean isVisible, boolean isVisibilityCustomizable) {
        this.printStyleDbType = printStyleDbType;
        this.isVisible = isVisible;
        this.isVisibilityCustomizable = isVisibilityCustomizable;
    }

    /**
     * Sets every field except id and canHighlight, which keep 0 and false.
     */
    public PrintStyleInfo(String printStyleDbType,
                          boolean isVisible,
                          boolean isVisibilityCustomizable,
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
        this.printStyleDbType = printStyleDbType;
        this.isVisible = isVisible;
        this.isVisibilityCustomizable = isVisibilityCustomizable;
        this.isTextSizeCustomizable = isTextSizeCustomizable;
        this.isTextStyleCustomizable = isTextStyleCustomizable;
        this.isTextCaseStyleCustomizable = isTextCaseStyleCustomizable;
        this.isAligningCustomizable = isAligningCustomizable;
        this.isMaxCharactersPerLineCustomizable = isMaxCharactersPerLineCustomizable;
        this.isMaxLinesToPrintCustomizable = isMaxLinesToPrintCustomizable;
        this.isPrefixCustomizable = isPrefixCustomizable;
        this.isSuffixCustomizable = isSuffixCustomizable;
        this.sizeType = sizeType;
        this.textStyleType = textStyleType;
        this.textCaseStyleType = textCaseStyleType;
        this.alignType = alignType;
        this.textFontType = textFontType;
        this.maxCharactersPerLine = maxCharactersPerLine;
        this.maxLinesToPrint = maxLinesToPrint;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPrintStyleDbType() {
        return printStyleDbType;
    }

    public void setPrintStyleDbType(String printStyleDbType) {
        this.printStyleDbType = printStyleDbType;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public boolean isVisibilityCustomizable() {
        return isVisibilityCustomizable;
    }

    public void setVisibilityCustomizable(boolean visibilityCustomizable) {
        isVisibilityCustomizable = visibilityCustomizable;
    }

    public boolean isTextSizeCustomizable() {
        return isTextSizeCustomizable;
    }

    public void setTextSizeCustomizable(boolean textSizeCustomizable) {
        isTextSizeCustomizable = textSizeCustomizable;
    }

    public boolean isTextStyleCustomizable() {
        return isTextStyleCustomizable;
    }

    public void setTextStyleCustomizable(boolean textStyleCustomizable) {
        isTextStyleCustomizable = textStyleCustomizable;
    }

    public boolean isTextCaseStyleCustomizable() {
        return isTextCaseStyleCustomizable;
    }

    public void setTextCaseStyleCustomizable(boolean textCaseStyleCustomizable) {
        isTextCaseStyleCustomizable = textCaseStyleCustomizable;
    }

    public boolean isAligningCustomizable() {
        return isAligningCustomizable;
    }

    public void setAligningCustomizable(boolean aligningCustomizable) {
        isAligningCustomizable = aligningCustomizable;
    }

    public boolean isMaxCharactersPerLineCustomizable() {
        return isMaxCharactersPerLineCustomizable;
    }

    public void setMaxCharactersPerLineCustomizable(boolean maxCharactersPerLineCustomizable) {
        isMaxCharactersPerLineCustomizable = maxCharactersPerLineCustomizable;
    }

    public boolean isMaxLinesToPrintCustomizable() {
        return isMaxLinesToPrintCustomizable;
    }

    public void setMaxLinesToPrintCustomizable(boolean maxLinesToPrintCustomizable) {
        isMaxLinesToPrintCustomizable = maxLinesToPrintCustomizable;
    }

    public boolean isPrefixCustomizable() {
        return isPrefixCustomizable;
    }

    public void setPrefixCustomizable(boolean prefixCustomizable) {
        isPrefixCustomizable = prefixCustomizable;
    }

    public boolean isSuffixCustomizable() {
        return isSuffixCustomizable;
    }

    public void setSuffixCustomizable(boolean suffixCustomizable) {
        isSuffixCustomizable = suffixCustomizable;
    }

    /**
     * True when at least one of the nine per-setting flags is true, for example when only prefix
     * editing is allowed; false only when all nine are false. Each check goes through its getter,
     * so a subclass that overrides one of them also changes this result.
     */
    public boolean isCustomizable() {
        return isVisibilityCustomizable()
                || isTextSizeCustomizable()
                || isTextStyleCustomizable()
                || isTextCaseStyleCustomizable()
                || isAligningCustomizable()
                || isMaxCharactersPerLineCustomizable()
                || isMaxLinesToPrintCustomizable()
                || isPrefixCustomizable()
                || isSuffixCustomizable();
    }

    public int getSizeType() {
        return sizeType;
    }

    public void setSizeType(int sizeType) {
        this.sizeType = sizeType;
    }

    public int getTextStyleType() {
        return textStyleType;
    }

    public void setTextStyleType(int textStyleType) {
        this.textStyleType = textStyleType;
    }

    public int getTextCaseStyleType() {
        return textCaseStyleType;
    }

    public void setTextCaseStyleType(int textCaseStyleType) {
        this.textCaseStyleType = textCaseStyleType;
    }

    public int getAlignType() {
        return alignType;
    }

    public void setAlignType(int alignType) {
        this.alignType = alignType;
    }

    public int getMaxCharactersPerLine() {
        return maxCharactersPerLine;
    }

    public void setMaxCharactersPerLine(int maxCharactersPerLine) {
        this.maxCharactersPerLine = maxCharactersPerLine;
    }

    public int getMaxLinesToPrint() {
        return maxLinesToPrint;
    }

    /**
     * Substitutes 1 for a limit of zero or below. A stored 3 gives 3, while 0 (the value the
     * three-argument constructor leaves) or -2 gives 1.
     */
    public int getMaxLinesToPrintOrDefault() {
        return maxLinesToPrint > 0 ? maxLinesToPrint : 1;
    }

    public void setMaxLinesToPrint(int maxLinesToPrint) {
        this.maxLinesToPrint = maxLinesToPrint;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Tests only for null, so an empty prefix still counts as present.
     */
    public boolean hasPrefix() {
        return prefix != null;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * As with hasPrefix, only null counts as absent; an empty suffix is reported as present.
     */
    public boolean hasSuffix() {
        return suffix != null;
    }

    /**
     * Inverts the current flag, so two calls restore the original value.
     */
    public void switchVisibility() {
        isVisible = !isVisible;
    }

    public boolean canHighlight() {
        return canHighlight;
    }

    public void setHighlight(boolean value) {
        this.canHighlight = value;
    }

    public int getTextFontType() {
        return textFontType;
    }

    public void setTextFontType(int textFontType) {
        this.textFontType = textFontType;
    }

    /**
     * Calls equals on printStyleDbType, which throws NullPointerException if it is null. For
     * example, a "kitchen_receipt" style returns getReceiptType(), while "label" or any other text
     * returns getLabelType().
     */
    public String getType() {
        if (printStyleDbType.equals("receipt")
                || printStyleDbType.equals("kitchen_receipt")) {
            return getReceiptType();
        }
        return getLabelType();
    }

    /**
     * Mirrors getType: the same two db types write through setReceiptType and everything else
     * through setLabelType. getType reads a value set here back only while printStyleDbType stays
     * on the same side.
     */
    public void setType(String type) {
        if (printStyleDbType.equals("receipt")
                || printStyleDbType.equals("kitchen_receipt")) {
            setReceiptType(type);
        } else {
            setLabelType(type);
        }
    }

    /**
     * getType and setType route to these receipt and label type accessors; a concrete subclass
     * must implement both pairs.
     */
    public abstract String getReceiptType();
    public abstract void setReceiptType(String type);
    public abstract String getLabelType();
    public abstract void setLabelType(String type);
    public abstract String debugPrint();
    public abstract int getTypeAsName();
    public abstract String getTypeAsTutorial(Context context);
    public abstract String getTypeAsTutorialRight(Context context);
    public abstract JSONObject generateJson();

    /**
     * Line-kind checks are left to subclasses; isAnyTypeOfLine is declared separately, so this
     * class does not derive it from these two.
     */
    public abstract boolean isSingleLine();
    public abstract boolean isDoubleLine();

    public abstract boolean isAnyTypeOfLine();
}
