/*
 * Two callbacks: onItemClick with a row id, and detail with a position id and a View.
 */
package com.av.ol.kitchenapp.interfaces;

import android.view.View;

@SuppressWarnings("unused")
public interface CustomItemListClickListener {
    void onItemClick(int rowId);

    void detail(int positionId, View view);
}
