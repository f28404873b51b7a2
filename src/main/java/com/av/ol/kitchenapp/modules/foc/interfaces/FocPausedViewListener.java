/*
 * Host contract for the paused view: hide it, start unpausing with an option type, and supply a
 * fragment manager and context.
 */
package com.av.ol.kitchenapp.modules.foc.interfaces;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

public interface FocPausedViewListener {
    void hide(Context context);
    void startUnpausingKitchen(int optionType);
    FragmentManager getSupportFragmentManager();
    Context getContext();
}
