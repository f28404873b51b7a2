/*
 * Reports the index of the image chosen in the preview list.
 */
package com.av.ol.kitchenapp.interfaces;

public interface ImageListPreviewItemListener {

    public void selectImage(int index);

}
