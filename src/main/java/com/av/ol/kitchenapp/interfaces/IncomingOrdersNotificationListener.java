/*
 * Exposes hide(Context), plus the support FragmentManager and a Context, to the notification.
 */
package com.av.ol.kitchenapp.interfaces;

import android.content.Context;

public interface IncomingOrdersNotificationListener {

    public void hide(Context context);

    public androidx.fragment.app.FragmentManager getSupportFragmentManager();

    public Context getContext();

}
