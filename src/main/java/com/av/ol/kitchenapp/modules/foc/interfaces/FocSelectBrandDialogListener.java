/*
 * Callback that hands back the brands chosen in a brand selection dialog.
 */
package com.av.ol.kitchenapp.modules.foc.interfaces;

import com.av.ol.kitchenapp.model.main.Brand;

import java.util.ArrayList;

public interface FocSelectBrandDialogListener {
    void onSelectedBrands(ArrayList<Brand> selectedBrands);
}
