package com.av.ol.common.utils;

import android.graphics.Bitmap;

/**
 * Frees bitmap memory once a bitmap has been printed or saved.
 */
@SuppressWarnings("WeakerAccess")
public class CommonBitmapUtils {

    /**
     * Null or already recycled bitmaps are skipped.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static void recycleBitmaps(Bitmap... bitmaps) {
        if (bitmaps != null) {
            for (Bitmap bitmap : bitmaps) {
                recycleBitmap(bitmap);
            }
        }
    }
}
