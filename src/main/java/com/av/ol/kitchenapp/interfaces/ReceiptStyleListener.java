/*
 * Host hooks for receipt styling: a child FragmentManager, a data refresh, and max-lines, prefix
 * and suffix customization, each given an index and the PrintStyleInfo.
 */
package com.av.ol.kitchenapp.interfaces;

import androidx.fragment.app.FragmentManager;

import com.av.ol.common.modules.printers.general.models.holders.PrintStyleInfo;

public interface ReceiptStyleListener {

    public FragmentManager getChildFragmentManager();

    public void updateData();

    public void customizeMaxLines(int index, PrintStyleInfo model);

    public void customizePrefix(int index, PrintStyleInfo model);

    public void customizeSuffix(int index, PrintStyleInfo model);

}
