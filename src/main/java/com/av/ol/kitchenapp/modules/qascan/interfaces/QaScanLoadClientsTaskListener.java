/*
 * Delivers the loaded list of client Venue objects.
 */
package com.av.ol.kitchenapp.modules.qascan.interfaces;

import com.av.ol.kitchenapp.model.main.Venue;

import java.util.ArrayList;

public interface QaScanLoadClientsTaskListener {

    void onLoaded(ArrayList<Venue> clients);

}
