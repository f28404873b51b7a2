/*
 * Builds RecyclerView divider decorations from drawable resources and clears a list's existing
 * decorations. Most factories route through getDecoration, which creates a DividerItemDecoration
 * for a chosen orientation and replaces its drawable. The grey variants only pick one of the
 * module's divider drawables and a fixed orientation. removeAllDecorations changes the
 * RecyclerView the caller passes in and returns that same instance so calls can be chained.
 */
package com.av.ol.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;

public class CommonRecyclerViewUtils {

    /**
     * Shared builder. The constructor first loads the theme's default list divider, and
     * setDrawable then swaps it for the requested resource.
     */
    private static DividerItemDecoration getDecoration(Context context,
                                                       int drawableId,
                                                       int orientation) {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, orientation);
        Drawable divider = ContextCompat.getDrawable(context, drawableId);
        dividerItemDecoration.setDrawable(divider);
        return dividerItemDecoration;
    }

    /**
     * Gives the same result as getVerticalGreyDecoration, which is the standard divider in
     * vertical orientation, but builds it inline instead of calling getDecoration.
     */
    public static DividerItemDecoration getVerticalDecoration(Context context) {
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(context, R.drawable.common_list_divider);
        decoration.setDrawable(divider);
        return decoration;
    }

    public static DividerItemDecoration getVerticalDecoration(Context context, int drawableId) {
        return getDecoration(context, drawableId, DividerItemDecoration.VERTICAL);
    }

    /**
     * Despite the vertical name, the orientation comes from the caller, so passing HORIZONTAL
     * gives a horizontal divider.
     */
    public static DividerItemDecoration getVerticalDecoration(Context context,
                                                              int drawableId,
                                                              int orientation) {
        return getDecoration(context, drawableId, orientation);
    }

    public static DividerItemDecoration getVerticalGreyDecoration(Context context) {
        return getVerticalDecoration(context, R.drawable.common_list_divider, DividerItemDecoration.VERTICAL);
    }

    public static DividerItemDecoration getVerticalGreyDarkDecoration(Context context) {
        return getVerticalDecoration(context, R.drawable.common_list_divider_dark, DividerItemDecoration.VERTICAL);
    }

    public static DividerItemDecoration getVerticalGreyDarkerDecoration(Context context) {
        return getVerticalDecoration(context, R.drawable.common_list_divider_darker, DividerItemDecoration.VERTICAL);
    }

    public static DividerItemDecoration getVerticalGreyDarkestDecoration(Context context) {
        return getVerticalDecoration(context, R.drawable.common_list_divider_darker, DividerItemDecoration.VERTICAL);
    }

    public static DividerItemDecoration getHorizontalDecoration(Context context, int drawableId) {
        return getDecoration(context, drawableId, DividerItemDecoration.HORIZONTAL);
    }

    /**
     * Like the vertical overload, the orientation argument wins over the method name.
     */
    public static DividerItemDecoration getHorizontalDecoration(Context context,
                                                                int drawableId,
                                                                int orientation) {
        return getDecoration(context, drawableId, orientation);
    }

    public static DividerItemDecoration getHorizontalGreyDecoration(Context context) {
        return getHorizontalDecoration(context, R.drawable.common_list_divider, DividerItemDecoration.HORIZONTAL);
    }

    public static DividerItemDecoration getHorizontalGreyDarkDecoration(Context context) {
        return getHorizontalDecoration(context, R.drawable.common_list_divider_dark, DividerItemDecoration.HORIZONTAL);
    }

    public static RecyclerView removeAllDecorations(RecyclerView recyclerView) {
        if(recyclerView.getItemDecorationCount() > 0) {
            // Removes from the highest index down so every remaining index stays valid. Going
            // upward would shift later decorations into freed slots and skip every other one.
            for(int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
        return recyclerView;
    }

}
