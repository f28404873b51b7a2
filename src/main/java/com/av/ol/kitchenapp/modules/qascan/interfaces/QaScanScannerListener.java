/*
 * Supplies a scanner component with its host's Fragment, Context, view lifecycle owner and
 * MixpanelAPIHolder. Each scanned barcode string is passed back to the host, which returns an int
 * result.
 */
package com.av.ol.kitchenapp.modules.qascan.interfaces;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.av.ol.kitchenapp.model.holders.MixpanelAPIHolder;

public interface QaScanScannerListener {

    int scannedBarcode(String code);
    Fragment getFragment();
    Context getContext();
    LifecycleOwner getViewLifecycleOwner();
    MixpanelAPIHolder getMixpanelAPIHolder();

}
