/*
 * Four optional hooks: the two event methods do nothing by default, and the two getters return
 * null unless overridden, so callers must handle a null layout or fragment manager.
 */
package com.av.ol.kitchenapp.interfaces;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.av.ol.kitchenapp.model.holders.HolderTimeSlot;

public interface ToolbarTimeSlotCodeListener {
    default void onTimeSlotChanged(HolderTimeSlot holderTimeSlot) {

    }

    default void onDelayCourier(final int orderId) {

    }

    default ViewGroup getRootLayout(){
        return null;
    }

    default FragmentManager getChildFragmentManager() {
        return null;
    }
}
