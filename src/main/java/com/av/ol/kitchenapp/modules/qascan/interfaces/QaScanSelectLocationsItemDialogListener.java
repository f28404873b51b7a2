/*
 * Reports the Venue picked from a list of locations.
 */
package com.av.ol.kitchenapp.modules.qascan.interfaces;

import com.av.ol.kitchenapp.model.main.Venue;

public interface QaScanSelectLocationsItemDialogListener {

    void onLocationSelected(Venue selectedLocation);

}
