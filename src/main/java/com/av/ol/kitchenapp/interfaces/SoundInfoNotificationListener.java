package com.av.ol.kitchenapp.interfaces;

/**
 * Two required callbacks with no arguments, and implementers must supply both.
 */
public interface SoundInfoNotificationListener {
    void onAdjustVolumePick();
    void onSoundVolumeEdit();
}
