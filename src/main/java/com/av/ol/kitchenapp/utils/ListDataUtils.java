/*
 * Scales a dimension resource's pixel size by a factor: 10 px at 1.25 gives 12 as an int,
 * truncated toward zero, or 12.5 as a float.
 */
package com.av.ol.kitchenapp.utils;

import android.content.Context;

public class ListDataUtils {

    public static int getCustomizedSizeAsInt(Context context, int id, float resize) {
        int baseSize = context.getResources().getDimensionPixelSize(id);
        return (int) (baseSize * resize);
    }

    public static float getCustomizedSizeAsFloat(Context context, int id, float resize) {
        float baseSize = context.getResources().getDimensionPixelSize(id);
        return (baseSize * resize);
    }
}
