/*
 * Wraps one order-change filter code. The display name is resolved once from the Context at
 * construction, while the URL key and the analytics name are looked up through
 * CommonAnnotationUtils on each call. toString returns the display name, so anything that renders
 * the object through toString shows that name.
 */
package com.av.ol.kitchenapp.model.holders;

import android.content.Context;

import androidx.annotation.NonNull;

import com.av.ol.common.utils.CommonAnnotationUtils;

public class ModelSearchOrderChange {
    public final int type;
    public final String name;

    public ModelSearchOrderChange(int type, Context context) {
        this.type = type;
        this.name = CommonAnnotationUtils.getSearchOrderChangeToString(type, context);
    }

    public int getType() {
        return type;
    }

    public String getUrlKey(){
        return CommonAnnotationUtils.getSearchOrderChangeUrlKey(type);
    }

    public String getName() {
        return name;
    }

    public String getAnalyticsName(){
        return CommonAnnotationUtils.getSearchOrderChangeAsName(type);
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
