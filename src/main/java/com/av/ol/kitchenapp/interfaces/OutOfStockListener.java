/*
 * Gives out-of-stock code its host's Context, Activity, child FragmentManager and a Handler for
 * posting work.
 */
package com.av.ol.kitchenapp.interfaces;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.FragmentManager;

public interface OutOfStockListener {

    public Context getContext();

    public Activity getActivity();

    public FragmentManager getChildFragmentManager();

    public Handler getHandler();
}
