/*
 * Two callbacks: onItemClick passes an all-option flag and the selected brand ids, and
 * disableBrandsFiltering takes no arguments.
 */
package com.av.ol.kitchenapp.interfaces;

import java.util.ArrayList;

public interface BrandsDialogListener {
    void onItemClick(boolean allOptionChoosed, ArrayList<Integer> selectedBrandId);

    void disableBrandsFiltering();
}
