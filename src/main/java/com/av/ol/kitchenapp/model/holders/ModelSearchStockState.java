/*
 * Search filter option for a stock state code. Its display name is resolved from the Context once,
 * at construction, and toString returns it. Unlike the order filters, it offers no URL key or
 * analytics name.
 */
package com.av.ol.kitchenapp.model.holders;

import android.content.Context;

import androidx.annotation.NonNull;

import com.av.ol.common.utils.CommonAnnotationUtils;

public class ModelSearchStockState {
    public final int type;
    public final String name;

    public ModelSearchStockState(int type, Context context) {
        this.type = type;
        this.name = CommonAnnotationUtils.getSearchStockTypeToString(type, context);
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
