package com.av.ol.common.interfaces;

/**
 * Single callback to jump back to the root level of the settings.
 */
public interface SettingsLevelRootViewListener {

    void jumpToRoot();

}
