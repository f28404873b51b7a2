/*
 * Integer codes that identify each debugger component type, checked only at compile time because
 * the annotation is kept in source only.
 */
package com.av.ol.common.modules.debugger.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DebuggerComponentType {

    int DB_VIEWER = 0;
    int SHARED_PREFERENCES_VIEWER = 1;
    int REST_CLIENT = 2;
    int FILE_MANAGER_VIEWER = 3;
    int FPS = 4;
    int REBIRTH = 5;

}
