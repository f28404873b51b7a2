/*
 * Row click callback that passes both the clicked View and its ModelBlockColor.
 */
package com.av.ol.kitchenapp.interfaces;

import android.view.View;

import com.av.ol.kitchenapp.model.holders.ModelBlockColor;

public interface ItemColorListListener {

    public void onRowClick(View v, ModelBlockColor dataModel);

}
