/*
 * A single callback that hands the implementer an ArrayList of Brand objects.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.main.Brand;

import java.util.ArrayList;

public interface SelectBrandLoadDataTaskListener {
    void onLoaded(ArrayList<Brand> data);
}
