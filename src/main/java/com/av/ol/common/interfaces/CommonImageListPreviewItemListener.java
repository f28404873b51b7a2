/*
 * Receives the position of the image chosen in a preview list.
 */
package com.av.ol.common.interfaces;

public interface CommonImageListPreviewItemListener {

    void selectImage(int position);

}
