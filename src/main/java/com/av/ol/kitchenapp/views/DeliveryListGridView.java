/*
 * Common base for grid columns: a LinearLayout holding a root block group and a content group that
 * each subclass must assign while building its layout, plus the removeData and addRow hooks that
 * act on that content group.
 */
package com.av.ol.kitchenapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

abstract public class DeliveryListGridView extends LinearLayout {

    protected ViewGroup ltRootBlock;
    protected ViewGroup ltContent;

    public DeliveryListGridView(Context context) {
        super(context);
    }

    public DeliveryListGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DeliveryListGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    abstract public void removeData();

    abstract public void addRow(View rowData);
}
