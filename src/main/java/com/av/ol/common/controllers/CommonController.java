/*
 * Sets up the shared helpers when the app starts. The two-argument form plants a Timber debug tree
 * only when the app reports a debug build. The three-argument form first creates the Volley queue
 * and the number formatter.
 */
package com.av.ol.common.controllers;

import android.app.Application;

import com.av.ol.common.utils.CommonDebugUtils;

import timber.log.Timber;

public class CommonController {

    public static void init(Application application) {
        CommonController.init(application, false);
    }

    public static void init(Application application, boolean forceDebug) {
        boolean isDebug = CommonDebugUtils.isDebug(application);
        if (isDebug) {
            CommonController.init(application, forceDebug, new Timber.DebugTree());
        } else {
            CommonController.init(application, forceDebug, null);
        }
    }

    public static void init(Application application, boolean forceDebug, Timber.Tree timber) {
        VolleyController.init(application, forceDebug);
        NumberFormatController.init();
        // A tree passed in is still ignored outside debug builds, so a release build never plants
        // one.
        if ((timber != null) && CommonDebugUtils.isDebug(application)) {
            Timber.plant(timber);
        }
    }

}
