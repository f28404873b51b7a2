/*
 * Source of the input frame as a bitmap, which may be null.
 */
package com.av.ol.kitchenapp.modules.barcodescanner.fast;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface InputInfo {

  @Nullable
  Bitmap getBitmap();
}
