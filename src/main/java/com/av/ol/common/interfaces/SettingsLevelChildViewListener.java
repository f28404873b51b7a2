/*
 * Asks to navigate into the settings category of the given type.
 */
package com.av.ol.common.interfaces;

public interface SettingsLevelChildViewListener {

    void jumpToChild(int categoryType);

}
