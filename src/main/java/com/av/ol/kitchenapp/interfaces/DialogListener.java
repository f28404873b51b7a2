/*
 * Single no-argument callback, dismiss; unused warnings are suppressed on the interface.
 */
package com.av.ol.kitchenapp.interfaces;

@SuppressWarnings("unused")
public interface DialogListener {
    void dismiss();
}
