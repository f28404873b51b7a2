/*
 * Source-retained int constants naming two viewer screens, List and Data.
 */
package com.av.ol.common.modules.debugger.components.filemanager.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FileManagerViewerScreenType {
    int List = 0;
    int Data = 1;
}
