package com.av.ol.common.interfaces;

/**
 * Called after an app of the switch-app list was toggled.
 */
public interface SwitchAppListItemListener {

    void dataChanged();

}
