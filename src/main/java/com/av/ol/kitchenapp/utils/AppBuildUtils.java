/*
 * Reports the build type through constant flags: only isAppBuildTypeRelease returns true.
 */
package com.av.ol.kitchenapp.utils;

public class AppBuildUtils {

    public static boolean isAppBuildTypeReef() {
        return false;
    }

    public static boolean isAppBuildTypeUsa() {
        return false;
    }

    public static boolean isAppBuildTypeApiSwitch() {
        return false;
    }

    public static boolean isAppBuildTypeApiSwitchOrDebug() {
        // Both flags it checks are constant false here, so this returns false.
        if (isAppBuildTypeApiSwitch() || isAppBuildTypeDebug()) {
            return true;
        }
        else {
            return false;
        }
    }

    public static boolean isAppBuildTypeStaging() {
        return false;
    }

    public static boolean isAppBuildTypeTesting() {
        return false;
    }

    public static boolean isAppBuildTypeDebug() {
        return false;
    }

    public static boolean isAppBuildTypeRelease() {
        return true;
    }
}
