/*
 * Wraps one order-type filter code. Its display name is resolved from the Context once, in the
 * constructor. getUrlKey and getAnalyticsName ask CommonAnnotationUtils on every call, and
 * toString returns the stored display name.
 */
package com.av.ol.kitchenapp.model.holders;

import android.content.Context;

import androidx.annotation.NonNull;

import com.av.ol.common.utils.CommonAnnotationUtils;

public class ModelSearchOrderType {
    public final int type;
    public final String name;

    public ModelSearchOrderType(int type, Context context) {
        this.type = type;
        this.name = CommonAnnotationUtils.getSearchOrderTypeToString(type, context);
    }

    public int getType() {
        return type;
    }

    public String getUrlKey(){
        return CommonAnnotationUtils.getSearchOrderTypeToUrlKey(type);
    }

    public String getName() {
        return name;
    }

    public String getAnalyticsName(){
        return CommonAnnotationUtils.getSearchOrderTypeAsName(type);
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
