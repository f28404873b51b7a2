/*
 * Extends the receipt style holder with an image's width, height and X/Y offsets, stored as plain
 * ints with no checks. The copy constructor rebuilds the receipt part from the source's db type,
 * type and visibility flags, then copies the four image values. generateJson writes visibility and
 * the image geometry, while debugPrint reports the type and text style codes instead.
 */
package com.av.ol.common.modules.printers.general.models.holders;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiptImagePrintStyleInfo extends ReceiptPrintStyleInfo {

    private int imageWidth;
    private int imageHeight;
    private int imageOffsetX;
    private int imageOffsetY;

    public ReceiptImagePrintStyleInfo(String printStyleDbType, String type, boolean isVisible, boolean isVisibilityCustomizable, int imageWidth, int imageHeight, int imageOffsetX, int imageOffsetY) {
        super(printStyleDbType, type, isVisible, isVisibilityCustomizable);
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.imageOffsetX = imageOffsetX;
        this.imageOffsetY = imageOffsetY;
    }

    /**
     * From copy, only the four values passed to the super constructor and the image geometry are
     * taken; the other style fields are whatever that constructor sets.
     */
    public ReceiptImagePrintStyleInfo(ReceiptImagePrintStyleInfo copy) {
        super(copy.getPrintStyleDbType(), copy.getType(), copy.isVisible(), copy.isVisibilityCustomizable());
        this.imageWidth = copy.getImageWidth();
        this.imageHeight = copy.getImageHeight();
        this.imageOffsetX = copy.getImageOffsetX();
        this.imageOffsetY = copy.getImageOffsetY();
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
        return "type - " + getType() +
                ", sizeType - " + getSizeType() +
                ", textStyleType - " + getTextStyleType() +
                ", textCaseStyleType - " + getTextCaseStyleType() +
                ", alignType - " + getAlignType();
    }

    @Override
    public JSONObject generateJson() {
        JSONObject out = new JSONObject();

        // If a put throws JSONException, the stack trace is printed and the partly filled object
        // is still returned, so callers never see the exception.
        try {
            out.put("visibility", isVisible());
            out.put("is_visibility_customizable", isVisibilityCustomizable());
            out.put("image_width", getImageWidth());
            out.put("image_height", getImageHeight());
            out.put("image_offset_x", getImageOffsetX());
            out.put("image_offset_y", getImageOffsetY());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return out;
    }
}
