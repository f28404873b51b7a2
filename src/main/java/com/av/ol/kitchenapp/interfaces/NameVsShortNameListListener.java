/*
 * Reports a row whose name-versus-short-name choice changed and passes its
 * ModelNameVsShortNameListRow.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelNameVsShortNameListRow;

public interface NameVsShortNameListListener {

    public void nameVsShortNameChanged(ModelNameVsShortNameListRow item);

}
