/*
 * Requires a Context getter and a FragmentManager getter, while hide is optional and empty by
 * default.
 */
package com.av.ol.kitchenapp.interfaces;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

public interface UpdateAppListener {
    Context getContext();

    FragmentManager getSupportFragmentManager();

    default void hide() {

    }
}
