/*
 * Callback that delivers the ids of the accepted orders.
 */
package com.av.ol.kitchenapp.interfaces;

import java.util.ArrayList;

public interface IncomingOrdersAcceptOrdersTaskListener {

    public void onAccepted(ArrayList<Integer> acceptedIds);

}
