/*
 * No-argument notice that the alarm sound volume was changed.
 */
package com.av.ol.kitchenapp.interfaces;

public interface NewOrdersAlarmSoundsVolumeDialogListener {

    public void soundVolumeChanged();

}
