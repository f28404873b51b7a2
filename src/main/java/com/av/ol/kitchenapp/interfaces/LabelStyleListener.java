/*
 * Host hooks for label styling: a child FragmentManager, a data refresh, and display of the max
 * characters per line.
 */
package com.av.ol.kitchenapp.interfaces;

import androidx.fragment.app.FragmentManager;

public interface LabelStyleListener {

    public FragmentManager getChildFragmentManager();

    public void updateData();

    public void displayMaxCharsPerLine(int value);

}
