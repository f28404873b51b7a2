/*
 * Row click callback that passes the clicked View and its ModelBlockTextFont.
 */
package com.av.ol.kitchenapp.interfaces;

import android.view.View;

import com.av.ol.kitchenapp.model.holders.ModelBlockTextFont;

public interface ItemTextFontListListener {

    public void onRowClick(View v, ModelBlockTextFont dataModel);

}
