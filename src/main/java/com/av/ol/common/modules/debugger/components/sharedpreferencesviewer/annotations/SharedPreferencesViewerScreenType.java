/*
 * Source-retained int constants for two viewer screens, List (0) and Data (1); nothing checks them
 * at runtime.
 */
package com.av.ol.common.modules.debugger.components.sharedpreferencesviewer.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SharedPreferencesViewerScreenType {
    int List = 0;
    int Data = 1;
}
