/*
 * Hooks a debugger component can call on its host. Every method has a no-op or null default, so
 * implementers override only what they need.
 */
package com.av.ol.common.modules.debugger.interfaces;

import android.app.Activity;
import android.app.Application;

@SuppressWarnings("unused")
public interface ComponentListener {

    default void closeComponent() {}

    default Activity getActivity() {
        return null;
    }

    default Application getApplication() {
        return null;
    }

    default String getDbFileName() {
        return null;
    }
}
