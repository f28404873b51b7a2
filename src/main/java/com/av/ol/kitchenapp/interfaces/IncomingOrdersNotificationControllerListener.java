/*
 * Supplies a controller with the support FragmentManager, a Context and the parent ViewGroup.
 */
package com.av.ol.kitchenapp.interfaces;

import android.content.Context;

public interface IncomingOrdersNotificationControllerListener {

    public androidx.fragment.app.FragmentManager getSupportFragmentManager();

    public Context getContext();

    public android.view.ViewGroup getParentLayout();
}
