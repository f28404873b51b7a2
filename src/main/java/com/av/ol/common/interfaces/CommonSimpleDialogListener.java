/*
 * Yes and no dialog callbacks, each of which defaults to a no-op.
 */
package com.av.ol.common.interfaces;

public interface CommonSimpleDialogListener {

    default void onYes() {
    }

    default void onNo() {
    }

}
