/*
 * Extends UpdateAppListener and adds one required getter that returns a ViewGroup.
 */
package com.av.ol.kitchenapp.interfaces;

import android.view.ViewGroup;

public interface UpdateAppControllerListener extends UpdateAppListener {
    ViewGroup getParentLayout();
}
