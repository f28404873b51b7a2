/*
 * One-method callback, overwrittenSuccess, taking no arguments and returning nothing.
 */
package com.av.ol.kitchenapp.interfaces;

public interface AppSettingsListener {
    void overwrittenSuccess();
}
