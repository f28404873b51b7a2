/*
 * Holds one preference file; the adapter and comparator read file directly.
 */
package com.av.ol.common.modules.debugger.components.sharedpreferencesviewer.models;

import java.io.File;

public class SharedPreferencesListModel {

    public File file;

    public SharedPreferencesListModel(final File fileValue) {
        file = fileValue;
    }
}
