/*
 * Callback that returns the venue picked in a venue selection dialog.
 */
package com.av.ol.kitchenapp.modules.foc.interfaces;

import com.av.ol.kitchenapp.model.main.Venue;

public interface FocSelectVenueDialogListener {
    void onSelectedVenue(Venue selectedVenue);
}
