/*
 * Callback that receives the File behind a clicked list row.
 */
package com.av.ol.common.modules.debugger.components.sharedpreferencesviewer.interfaces;

import java.io.File;

public interface SharedPreferencesViewerListItemListener {
    void onFileClick(final File file);
}
