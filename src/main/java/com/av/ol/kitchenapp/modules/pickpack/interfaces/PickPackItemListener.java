/*
 * One callback for an options tap that passes the tapped view and its food.
 */
package com.av.ol.kitchenapp.modules.pickpack.interfaces;

import android.view.View;

import com.av.ol.kitchenapp.model.main.Food;

public interface PickPackItemListener {
    void onOptionsClick(View view, Food food);
}
