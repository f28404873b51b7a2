/*
 * Callback that receives the loaded brand holders, each pairing a Brand with its selection flag.
 */
package com.av.ol.kitchenapp.modules.foc.interfaces;

import com.av.ol.kitchenapp.modules.foc.models.FocBrandHolder;

import java.util.ArrayList;

public interface FocLoadBrandsTaskListener {
    void onLoaded(ArrayList<FocBrandHolder> result);
}
