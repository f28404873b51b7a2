package com.av.ol.common.modules.debugger.components.dbviewer.listeners;

import java.io.File;

/**
 * Clicks on the database viewer rows: the back row, a database file or a table name.
 */
public interface DbViewerListItemListener {

    void goBack();

    void onDatabaseClick(File file);

    void onTableClick(String table);
}
