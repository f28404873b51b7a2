/*
 * Rotation constants whose values equal the degrees in their names, in 90-degree steps.
 */
package com.av.ol.common.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CameraOrientation {
    int ANGLE_0 = 0;
    int ANGLE_90 = 90;
    int ANGLE_180 = 180;
    int ANGLE_270 = 270;
}
