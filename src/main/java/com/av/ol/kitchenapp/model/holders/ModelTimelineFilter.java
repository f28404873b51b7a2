/*
 * Holds a timeline filter type code and its display text, which AnnotationUtils resolves from the
 * Context once at construction; neither value can change afterwards.
 */
package com.av.ol.kitchenapp.model.holders;

import android.content.Context;

import com.av.ol.kitchenapp.utils.AnnotationUtils;

public class ModelTimelineFilter {
    private int type;
    private String text;

    public ModelTimelineFilter(Context context, int type) {
        this.type = type;
        this.text = AnnotationUtils.getTimelineTypeToString(context, type);
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
