/*
 * Builds the file browser: an adapter over the app's data directory inside a Screen, plus a
 * listener through which the adapter asks whether a directory is the root and reports a clicked
 * file. The clicked file's path and text go to the Screen's text page, whose close row returns to
 * the list.
 */
package com.av.ol.common.modules.debugger.components.filemanager;

import android.content.Context;
import android.view.View;

import com.av.ol.common.modules.debugger.annotations.DebuggerComponentType;
import com.av.ol.common.modules.debugger.components.DebuggerComponent;
import com.av.ol.common.modules.debugger.components.DebuggerComponentConstructor;
import com.av.ol.common.modules.debugger.components.filemanager.adapters.FileManagerViewerListAdapter;
import com.av.ol.common.modules.debugger.components.filemanager.interfaces.FileManagerViewerListItemListener;
import com.av.ol.common.modules.debugger.components.filemanager.models.FileManagerModel;
import com.av.ol.common.modules.debugger.interfaces.ComponentListener;
import com.av.ol.common.utils.CommonFileUtils;

import java.io.File;

/**
 * Browses the app's data directory; a picked file is shown as text.
 */
public class FileManagerViewerComponent extends DebuggerComponent {

    public FileManagerViewerComponent() {
        super(DebuggerComponentType.FILE_MANAGER_VIEWER);
    }

    @Override
    public View createView(Context context, ComponentListener componentListener) {
        final File root = new File(context.getApplicationInfo().dataDir);
        final FileManagerViewerListAdapter adapter = new FileManagerViewerListAdapter();
        final DebuggerComponentConstructor.Screen screen = new DebuggerComponentConstructor.Screen(context, componentListener, DebuggerComponentConstructor.createList(context, adapter));

        adapter.setOnItemClickListener(new FileManagerViewerListItemListener() {
            @Override
            public void onFileClick(File file) {
                // The whole file is read into one string; the path line comes first so the page
                // says which file is shown.
                screen.showData(file.getPath() + "\n\n" + CommonFileUtils.readFile(file));
            }

            @Override
            public boolean isRootFile(File file) {
                // File.equals compares path names, so the same directory reached by a different
                // path string does not count as the root.
                return root.equals(file);
            }
        });
        // The root gets no parent row.
        adapter.setData(new FileManagerModel(true, false, root));
        return screen;
    }
}
