/*
 * Declares an empty class with no fields or methods.
 */
package com.av.ol.kitchenapp.modules.foc.utils;

public class FocPreferencesUtils {
}
