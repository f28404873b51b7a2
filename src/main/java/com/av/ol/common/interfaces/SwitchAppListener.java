/*
 * Receives the position of the app clicked in a switcher list.
 */
package com.av.ol.common.interfaces;

public interface SwitchAppListener {

    void onAppClick(int position);

}
