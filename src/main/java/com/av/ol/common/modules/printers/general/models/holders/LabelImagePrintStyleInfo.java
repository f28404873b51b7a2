/*
 * Extends the label print style with an image's width, height and X/Y offset. The copy constructor
 * rebuilds a new instance field by field through getters. generateJson writes only the visibility
 * flags plus these four numbers.
 */
package com.av.ol.common.modules.printers.general.models.holders;

import org.json.JSONException;
import org.json.JSONObject;

public class LabelImagePrintStyleInfo extends LabelPrintStyleInfo {

    private int imageWidth;
    private int imageHeight;
    private int imageOffsetX;
    private int imageOffsetY;

    /**
     * Uses the four-argument parent constructor, so every text-related setting keeps whatever
     * default that constructor chain gives it.
     */
    public LabelImagePrintStyleInfo(String type, String realType,
                                    boolean isVisible, boolean visibilityCustomizable,
                                    int imageWidth, int imageHeight, int imageOffsetX, int imageOffsetY) {
        super(type, realType, isVisible, visibilityCustomizable);

        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.imageOffsetX = imageOffsetX;
        this.imageOffsetY = imageOffsetY;
    }

    /**
     * getPrintStyleDbType() goes in as the parent type and getType() as the real type, then the
     * four image ints are copied, so later setter calls on either object leave the other's ints
     * unchanged.
     */
    public LabelImagePrintStyleInfo(LabelImagePrintStyleInfo printerInfo) {
        super(printerInfo.getPrintStyleDbType(), printerInfo.getType(), printerInfo.isVisible(), printerInfo.isVisibilityCustomizable());

        this.imageWidth = printerInfo.getImageWidth();
        this.imageHeight = printerInfo.getImageHeight();
        this.imageOffsetX = printerInfo.getImageOffsetX();
        this.imageOffsetY = printerInfo.getImageOffsetY();
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public int getImageOffsetX() {
        return imageOffsetX;
    }

    public void setImageOffsetX(int imageOffsetX) {
        this.imageOffsetX = imageOffsetX;
    }

    public int getImageOffsetY() {
        return imageOffsetY;
    }

    public void setImageOffsetY(int imageOffsetY) {
        this.imageOffsetY = imageOffsetY;
    }

    @Override
    public String debugPrint() {
        // Reports the inherited text settings and type, not the image size or offsets.
        return "type - " + getType() + ", sizeType - " + getSizeType() + ", textStyleType - " + getTextStyleType() + ", textCaseStyleType - " + getTextCaseStyleType() + ", alignType - " + getAlignType();
    }

    @Override
    public JSONObject generateJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("visibility", isVisible());
            object.put("is_visibility_customizable", isVisibilityCustomizable());
            object.put("image_width", getImageWidth());
            object.put("image_height", getImageHeight());
            object.put("image_offset_x", getImageOffsetX());
            object.put("image_offset_y", getImageOffsetY());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }
}
