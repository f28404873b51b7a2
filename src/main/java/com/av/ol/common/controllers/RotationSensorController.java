/*
 * Passes orientation sensor events to an optional listener on devices judged compatible. The
 * caller pairs registerSensor with unregisterSensor. While registered, each event sets a flag the
 * caller can read with hasReceivedSensorData.
 */
package com.av.ol.common.controllers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.av.ol.common.interfaces.RotationSensorControllerListener;
import com.av.ol.common.utils.CommonSensorUtils;

public class RotationSensorController implements SensorEventListener {

    private SensorManager sensorManager;
    private final RotationSensorControllerListener listener;
    private final boolean isCompatible;
    private Sensor sensor;
    private boolean hasReceivedSensorData;

    public RotationSensorController(@NonNull Context context,
            @Nullable RotationSensorControllerListener listener) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Checked once. On incompatible devices, registering and unregistering both do nothing.
        isCompatible = CommonSensorUtils.isDeviceCompatibleForRotationSensor(context);
        this.listener = listener;
    }

    public void registerSensor() {
        if (!isCompatible) {
            return;
        }
        // The sensor is kept so unregisterSensor removes exactly this registration. If the device
        // has none, nothing is registered.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

        if (sensor != null) {
            sensorManager
                    .registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void unregisterSensor() {
        if (!isCompatible) {
            return;
        }
        if ((sensorManager != null) && (sensor != null)) {
            sensorManager.unregisterListener(this, sensor);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Never reset, so once any event has arrived the flag stays true, even after
        // unregistering.
        hasReceivedSensorData = true;
        if (listener != null) {
            listener.onSensorChanged(event);
        }
    }

    public boolean hasReceivedSensorData() {
        return hasReceivedSensorData;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
