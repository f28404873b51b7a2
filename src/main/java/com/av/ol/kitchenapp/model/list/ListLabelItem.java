/*
 * Pairs a label type with its display text and a visibility flag, flipping the flag and saving it
 * to preferences in one step.
 */
package com.av.ol.kitchenapp.model.list;

import android.content.Context;

import com.av.ol.kitchenapp.utils.AnnotationUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

public class ListLabelItem {
    private boolean isVisible;
    private String text;
    private int type;

    public ListLabelItem(Context context, int type, boolean isVisible) {
        this.type = type;
        this.text = AnnotationUtils.getLabelInfoToString(context, type);
        this.isVisible = isVisible;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void changeVisibility() {
        isVisible = !isVisible;

        // Saves the already inverted value, so the stored setting matches isVisible after every
        // toggle.
        PreferencesUtil.setCanLabelPrintInfo(type, isVisible);
    }
}
