/*
 * Single no-argument callback for a click on the image.
 */
package com.av.ol.kitchenapp.interfaces;

public interface  ImageListPreviewDetailListener {

    public void clickOnImage();

}
