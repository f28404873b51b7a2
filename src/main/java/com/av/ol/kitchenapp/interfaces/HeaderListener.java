/*
 * Header callbacks that add the host Activity and androidx FragmentManager to the menu click and
 * the MixpanelAPIHolder getter.
 */
package com.av.ol.kitchenapp.interfaces;

import android.app.Activity;

import com.av.ol.kitchenapp.model.holders.MixpanelAPIHolder;

public interface HeaderListener {

    public Activity getActivity();

    public androidx.fragment.app.FragmentManager getFragmentManager();

    public void clickOnMenu();

    public MixpanelAPIHolder getMixpanelAPIHolder();

}
