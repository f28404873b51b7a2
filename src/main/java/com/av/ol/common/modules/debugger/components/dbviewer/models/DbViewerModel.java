package com.av.ol.common.modules.debugger.components.dbviewer.models;

import java.io.File;

/**
 * One database viewer row: the back row, a database file (table type) or a table name (column
 * type).
 */
public class DbViewerModel {

    public File file;
    public String column;
    private boolean jumpToRoot;

    public DbViewerModel(File file) {
        this.file = file;
    }

    public DbViewerModel(boolean jumpToRoot) {
        this.jumpToRoot = jumpToRoot;
    }

    public DbViewerModel(String column) {
        this.column = column;
    }

    public boolean isJumpToRootType() {
        return jumpToRoot;
    }

    public boolean isTableType() {
        return file != null;
    }

    public boolean isColumnType() {
        return column != null;
    }

    public String getColumnName() {
        return column;
    }
}
