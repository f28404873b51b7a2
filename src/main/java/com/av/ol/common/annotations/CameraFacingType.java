/*
 * Facing constants with UNKNOWN at -1; FRONT and BACK are swapped relative to CameraFacing.
 */
package com.av.ol.common.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CameraFacingType {
    int UNKNOWN = -1;
    int FRONT = 0;
    int BACK = 1;
}
