/*
 * Row click callback that passes the clicked View and its ModelBlockTextStyle.
 */
package com.av.ol.kitchenapp.interfaces;

import android.view.View;

import com.av.ol.kitchenapp.model.holders.ModelBlockTextStyle;

public interface ItemTextStyleListListener {

    public void onRowClick(View v, ModelBlockTextStyle dataModel);

}
