package com.av.ol.common.interfaces;

/**
 * Tap on the full-size image of the image gallery.
 */
public interface CommonImageListPreviewDetailListener {

    void clickOnImage();

}
