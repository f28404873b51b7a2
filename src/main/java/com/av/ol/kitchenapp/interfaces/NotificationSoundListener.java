/*
 * Reports the resource id of the sound that was selected.
 */
package com.av.ol.kitchenapp.interfaces;

public interface NotificationSoundListener {

    public void onSelectedSound(int resourceId);

}
