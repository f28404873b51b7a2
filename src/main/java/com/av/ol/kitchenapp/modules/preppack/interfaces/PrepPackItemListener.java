/*
 * Callback to open an options popup anchored to a view for a food.
 */
package com.av.ol.kitchenapp.modules.preppack.interfaces;

import android.view.View;

import com.av.ol.kitchenapp.model.main.Food;

public interface PrepPackItemListener {
    void onOptionsClick(View itemForOptionsPopup, Food food);
}
