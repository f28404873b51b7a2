package com.av.ol.common.interfaces;

/**
 * Called after the switch-app list selection was saved.
 */
public interface SwitchAppListListener {

    void listChanged();

}
