/*
 * Builds drawables for colour swatches and list rows from a colour id that AnnotationUtils
 * resolves to an actual colour. generateDrawable makes a filled oval with a darker outline, and
 * generateDrawableForRow makes plain rectangles that darken when selected and pressed. isColorDark
 * tests the same resolved colour through CommonColorUtils.
 */
package com.av.ol.kitchenapp.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.av.ol.common.utils.CommonColorUtils;
import com.av.ol.kitchenapp.R;

public class ColorUtils {

    public static boolean isColorDark(Context context, int colorId) {
        return CommonColorUtils.isColorDark(AnnotationUtils.getColorTypeAsResIdToColor(context, colorId));
    }

    public static StateListDrawable generateDrawable(Context context, int colorId) {
        // A size of -1 means no explicit size is set.
        return generateDrawable(context, colorId, -1);
    }

    public static StateListDrawable generateDrawable(Context context, int colorId, int size) {
        int color = AnnotationUtils.getColorTypeAsResIdToColor(context, colorId);

        int strokeColor = CommonColorUtils.darkenColor(color);
        // The stroke width comes from the item_color_stroke dimension, read as whole pixels.
        float strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.item_color_stroke);

        int[] colors = {color, color};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        gradientDrawable.setStroke((int) strokeWidth, strokeColor);
        gradientDrawable.setShape(GradientDrawable.OVAL);

        // Only a size other than -1 sets the oval's size, using the same value for width and
        // height.
        if (size != -1) {
            gradientDrawable.mutate();
            gradientDrawable.setSize(size, size);
        }

        StateListDrawable stateListDrawable = new StateListDrawable();
        // Both states map to the same oval, so the swatch looks the same when selected and
        // pressed. The empty state set matches any state, so it must be added last, or it would
        // always win.
        stateListDrawable.addState(new int[]{
                        android.R.attr.state_selected,
                        android.R.attr.state_pressed},
                gradientDrawable);
        stateListDrawable.addState(new int[]{}, gradientDrawable);

        return stateListDrawable;
    }

    public static StateListDrawable generateDrawableForRow(Context context, int colorId) {
        int color = AnnotationUtils.getColorTypeAsResIdToColor(context, colorId);

        StateListDrawable stateListDrawable = new StateListDrawable();
        int selectedColor = CommonColorUtils.darkenColor(color);
        // The darker rectangle is shown only when the row is both selected and pressed; the
        // catch-all empty state is added after it for the same reason as in generateDrawable.
        stateListDrawable.addState(new int[]{android.R.attr.state_selected, android.R.attr.state_pressed},
                generateRectangleDrawable(selectedColor));
        stateListDrawable.addState(new int[]{}, generateRectangleDrawable(color));
        return stateListDrawable;
    }

    private static Drawable generateRectangleDrawable(int color) {
        int[] colors = {color, color};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        return gradientDrawable;
    }
}
