/*
 * Callback that receives the reloaded menu items as an ArrayList of BaseMenuItem.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.BaseMenuItem;

import java.util.ArrayList;

public interface ReloadMenuDataTaskListener {

    public void onDataLoaded(ArrayList<BaseMenuItem> result);

}
