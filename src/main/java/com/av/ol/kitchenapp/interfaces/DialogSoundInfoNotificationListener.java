/*
 * No-argument callback, onChanged, which passes no details about what changed.
 */
package com.av.ol.kitchenapp.interfaces;

public interface DialogSoundInfoNotificationListener {
    void onChanged();
}
