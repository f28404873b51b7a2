/*
 * Callback raised when a venue list item is picked; the venue itself is not passed.
 */
package com.av.ol.kitchenapp.modules.foc.interfaces;

public interface FocSelectVenueItemDialogListener {
    void onSelectedVenue();
}
