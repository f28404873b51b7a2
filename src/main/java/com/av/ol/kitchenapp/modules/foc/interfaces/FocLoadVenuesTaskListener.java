/*
 * Callback that receives the list of venues after a load task completes.
 */
package com.av.ol.kitchenapp.modules.foc.interfaces;

import com.av.ol.kitchenapp.model.main.Venue;

import java.util.ArrayList;

public interface FocLoadVenuesTaskListener {
    void onLoaded(ArrayList<Venue> venues);
}
