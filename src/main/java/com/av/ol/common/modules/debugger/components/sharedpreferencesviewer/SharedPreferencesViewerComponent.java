/*
 * Builds the preferences viewer: each entry of the app's shared_prefs directory becomes a list
 * model, is sorted with SharedPreferencesListComparator and is shown through the adapter inside a
 * Screen. A click loads that file through the platform SharedPreferences API, not by parsing the
 * file, and shows all its keys and values on the text page.
 */
package com.av.ol.common.modules.debugger.components.sharedpreferencesviewer;

import android.content.Context;
import android.view.View;

import com.av.ol.common.modules.debugger.annotations.DebuggerComponentType;
import com.av.ol.common.modules.debugger.components.DebuggerComponent;
import com.av.ol.common.modules.debugger.components.DebuggerComponentConstructor;
import com.av.ol.common.modules.debugger.components.sharedpreferencesviewer.adapters.SharedPreferencesViewerListAdapter;
import com.av.ol.common.modules.debugger.components.sharedpreferencesviewer.comparators.SharedPreferencesListComparator;
import com.av.ol.common.modules.debugger.components.sharedpreferencesviewer.models.SharedPreferencesListModel;
import com.av.ol.common.modules.debugger.interfaces.ComponentListener;
import com.av.ol.common.utils.CommonFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * Lists the app's preference files; a picked file shows its keys and values, sorted by key.
 */
public class SharedPreferencesViewerComponent extends DebuggerComponent {

    public SharedPreferencesViewerComponent() {
        super(DebuggerComponentType.SHARED_PREFERENCES_VIEWER);
    }

    @Override
    public View createView(Context context, ComponentListener componentListener) {
        final SharedPreferencesViewerListAdapter adapter = new SharedPreferencesViewerListAdapter();
        final DebuggerComponentConstructor.Screen screen = new DebuggerComponentConstructor.Screen(context, componentListener, DebuggerComponentConstructor.createList(context, adapter));

        ArrayList<SharedPreferencesListModel> models = new ArrayList<>();
        // listFiles returns null when the directory is missing or unreadable, which leaves the
        // list empty.
        File[] files = new File(context.getApplicationInfo().dataDir, "shared_prefs").listFiles();
        if (files != null) {
            // No filter on type or extension, so every entry in the directory is listed.
            for (File file : files) {
                models.add(new SharedPreferencesListModel(file));
            }
        }
        // Sorted once here; the adapter receives the list already ordered.
        Collections.sort(models, new SharedPreferencesListComparator());

        adapter.setData(models);
        adapter.setOnItemClickListener(file -> {
            // The preferences name is the file name without ".xml".
            Map<String, ?> values = context.getSharedPreferences(CommonFileUtils.removeExtension(file.getName()), Context.MODE_PRIVATE).getAll();
            StringBuilder data = new StringBuilder();
            // TreeMap orders keys by natural String order, case-sensitive; example: keys b, A and
            // a come out as A, a, b.
            for (Map.Entry<String, ?> entry : new TreeMap<>(values).entrySet()) {
                // Values print through toString, so a string set shows in square brackets.
                data.append(entry.getKey()).append(" = ").append(entry.getValue()).append("\n\n");
            }
            // Preferences with no keys show an empty page.
            screen.showData(data);
        });
        return screen;
    }
}
