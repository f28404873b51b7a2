/*
 * Callbacks the file list uses to open a file and to decide which directories count as root.
 */
package com.av.ol.common.modules.debugger.components.filemanager.interfaces;

import java.io.File;

public interface FileManagerViewerListItemListener {
    void onFileClick(File file);
    boolean isRootFile(File file);
}
