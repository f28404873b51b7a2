/*
 * Supplies a Context and receives displayed-row index/value reports and data-change notices.
 */
package com.av.ol.kitchenapp.interfaces;

import android.content.Context;

public interface ItemHistoryListener {

    public Context getContext();

    public void onDisplayedRow(int index, int value);

    public void onDataChanged();

}
