/*
 * Callback, onItemClick, passing the clicked ModelDialogItem to its implementer.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.list.ModelDialogItem;

public interface CustomItemClickListener {
    void onItemClick(ModelDialogItem modelDialogItem);
}
