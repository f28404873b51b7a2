/*
 * Aliases the platform camera-facing constants, so these values come from android.hardware.Camera
 * and are not chosen here.
 */
package com.av.ol.common.annotations;

import android.hardware.Camera;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CameraFacing {
    int FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;
    int BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
}
