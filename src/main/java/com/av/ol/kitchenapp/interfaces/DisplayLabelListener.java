/*
 * Two outcomes: success passes a Bitmap, and error passes a message String.
 */
package com.av.ol.kitchenapp.interfaces;

import android.graphics.Bitmap;

public interface DisplayLabelListener {
    void success(Bitmap mImageBitmap);

    void error(String message);
}
