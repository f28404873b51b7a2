/*
 * Receives the tag of the option picked from a settings popup.
 */
package com.av.ol.common.interfaces;

public interface CommonSettingsPopupOptionListener {

    void onOptionSelected(int settingTag);

}
