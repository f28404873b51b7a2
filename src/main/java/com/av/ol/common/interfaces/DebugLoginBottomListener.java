/*
 * Debug-login option hooks; an option that is not implemented reads as false and its changes are
 * ignored.
 */
package com.av.ol.common.interfaces;

public interface DebugLoginBottomListener {

    default boolean getAdditionalOptionValue(int settingTag) {
        return false;
    }

    default void onAdditionalOptionChanged(int settingTag, boolean isChecked) {
    }

}
