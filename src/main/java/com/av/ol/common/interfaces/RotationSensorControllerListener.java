/*
 * Receives the SensorEvent updates forwarded by a sensor controller.
 */
package com.av.ol.common.interfaces;

import android.hardware.SensorEvent;

public interface RotationSensorControllerListener {

    void onSensorChanged(SensorEvent event);

}
