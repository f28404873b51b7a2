/*
 * Two no-argument callbacks: unlockSuccess for a successful unlock, and signOut.
 */
package com.av.ol.kitchenapp.interfaces;

public interface BlockAppDialogListener {
    void unlockSuccess();

    void signOut();
}
