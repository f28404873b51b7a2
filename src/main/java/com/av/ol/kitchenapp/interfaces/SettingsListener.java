/*
 * Four required callbacks, of which only dataChanged carries data, a single boolean.
 */
package com.av.ol.kitchenapp.interfaces;

public interface SettingsListener {
    void dataChanged(boolean sound);
    void backupData();
    void saveSuccess();
    void tagsWereChanged();
}
