/*
 * Search-item dialog callbacks; only onSelected must be implemented, since onCancel defaults to
 * doing nothing.
 */
package com.av.ol.kitchenapp.modules.qascan.interfaces;

import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItemHolder;

public interface QaScanSearchItemDialogListener {

    default void onCancel() {}

    void onSelected(QaScanItemHolder item);

}
