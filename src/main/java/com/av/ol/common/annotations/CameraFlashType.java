/*
 * Flash modes numbered 0 to 4, plus UNKNOWN at -1, which stays outside that range.
 */
package com.av.ol.common.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CameraFlashType {
    int UNKNOWN = -1;
    int OFF = 0;
    int ON = 1;
    int TORCH = 2;
    int AUTO = 3;
    int RED_EYE = 4;
}
