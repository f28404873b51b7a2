/*
 * Supplies the root layout used by an app-switching controller.
 */
package com.av.ol.common.interfaces;

import android.view.ViewGroup;

public interface SwitchAppControllerListener {

    ViewGroup getRootLayout();

}
