/*
 * Holds one visualization row for label styling: a layout type, a labelInfo code, and optional
 * left and right texts. The constructors let callers leave out one or both texts, which then stay
 * null, and hasLeftText and hasRightText report presence through CommonStringUtils.isEmpty.
 * isSingleLine is the only check on type and compares it with LabelVisualizationInfo.SINGLE_LINE.
 */
package com.av.ol.kitchenapp.model.holders;

import androidx.annotation.NonNull;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.annotations.LabelVisualizationInfo;

public class ModelDbStyleVisualization {

    private int type;
    private int labelInfo;
    private String leftText;
    private String rightText;

    public ModelDbStyleVisualization(int type, int labelInfo, String leftText) {
        this.type = type;
        this.labelInfo = labelInfo;
        this.leftText = leftText;
    }

    public ModelDbStyleVisualization(int type, int labelInfo, String leftText, String rightText) {
        this.type = type;
        this.labelInfo = labelInfo;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    /**
     * Leaves both texts null, so hasLeftText and hasRightText then depend on how
     * CommonStringUtils.isEmpty treats null.
     */
    public ModelDbStyleVisualization(int type, int labelInfo) {
        this.type = type;
        this.labelInfo = labelInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLeftText() {
        return leftText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public String getRightText() {
        return rightText;
    }

    public boolean hasLeftText() {
        // Reads through the getter rather than the field, so an override of getLeftText would
        // change this result.
        return !CommonStringUtils.isEmpty(getLeftText());
    }

    public boolean hasRightText() {
        return !CommonStringUtils.isEmpty(getRightText());
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public int getLabelInfo() {
        return labelInfo;
    }

    public void setLabelInfo(int labelInfo) {
        this.labelInfo = labelInfo;
    }

    public boolean isSingleLine() {
        return type == LabelVisualizationInfo.SINGLE_LINE;
    }

    @NonNull
    @Override
    public String toString() {
        return "ModelDbStyleVisualization{" +
                "type=" + type +
                ", labelInfo=" + labelInfo +
                ", leftText='" + leftText + '\'' +
                ", rightText='" + rightText + '\'' +
                '}';
    }

}
