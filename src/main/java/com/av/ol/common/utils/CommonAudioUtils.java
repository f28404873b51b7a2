/*
 * Detects a wired headset or wired headphones through AudioManager.
 */
package com.av.ol.common.utils;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

public class CommonAudioUtils {

    //Check conditions and states

    public static boolean isHeadphonesPlugged(AudioManager audioManager) {

        // From API 23 it scans input devices and then output devices, returning true on the first
        // wired headset or wired headphones entry; older releases fall back to isWiredHeadsetOn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS)) {
                if (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET || device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) {
                    return true;
                }
            }
            for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
                if (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET || device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) {
                    return true;
                }
            }
            return false;
        } else {
            return audioManager.isWiredHeadsetOn();
        }

    }

}
