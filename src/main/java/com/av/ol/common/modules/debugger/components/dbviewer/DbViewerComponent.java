/*
 * Builds the database viewer screen: it collects the files of the app's databases directory, hands
 * them to the list adapter and reacts to row clicks through an anonymous listener. A database
 * click opens that file read-only, reads its table names from sqlite_master into the adapter and
 * remembers the file. A table click reopens the remembered file, prints the table's CREATE
 * statement, row count and every row, and switches the Screen to its text page. Each database and
 * cursor is closed by try-with-resources, and errors are logged and shown as text.
 */
package com.av.ol.common.modules.debugger.components.dbviewer;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.av.ol.common.modules.debugger.annotations.DebuggerComponentType;
import com.av.ol.common.modules.debugger.components.DebuggerComponent;
import com.av.ol.common.modules.debugger.components.DebuggerComponentConstructor;
import com.av.ol.common.modules.debugger.components.dbviewer.adapters.DbViewerListAdapter;
import com.av.ol.common.modules.debugger.components.dbviewer.listeners.DbViewerListItemListener;
import com.av.ol.common.modules.debugger.interfaces.ComponentListener;
import com.av.ol.common.modules.debugger.utils.FormatUtils;

import java.io.File;
import java.util.ArrayList;

import timber.log.Timber;

/**
 * Lists the app's SQLite databases (the one named by the listener drawn bold), then the tables of
 * the picked database, then the schema and rows of the picked table.
 */
public class DbViewerComponent extends DebuggerComponent {

    public DbViewerComponent() {
        super(DebuggerComponentType.DB_VIEWER);
    }

    @Override
    public View createView(Context context, ComponentListener componentListener) {
        final DbViewerListAdapter adapter = new DbViewerListAdapter(context);
        final DebuggerComponentConstructor.Screen screen = new DebuggerComponentConstructor.Screen(context, componentListener, DebuggerComponentConstructor.createList(context, adapter));

        // Journal, WAL and shared-memory files sit next to the databases but are no databases.
        final ArrayList<File> databases = new ArrayList<>();
        File[] files = new File(context.getApplicationInfo().dataDir, "databases").listFiles();
        if (files != null) {
            for (File file : files) {
                // matches() must fit the whole name, so a name ending in -wal is dropped while one
                // with -wal only in the middle stays; isFile also drops subdirectories.
                if (file.isFile() && !file.getName().matches(".*-(journal|wal|shm)")) {
                    databases.add(file);
                }
            }
        }

        adapter.setDbMainFileName(componentListener.getDbFileName());
        adapter.setDatabases(databases);
        adapter.setOnItemClickListener(new DbViewerListItemListener() {

            // Set by onDatabaseClick; table rows only reach the adapter through that click, so
            // this is filled before onTableClick can run.
            private File database;

            @Override
            public void goBack() {
                // Reloads the list gathered when the view was built, so files created since then
                // do not appear.
                adapter.setDatabases(databases);
            }

            @Override
            public void onDatabaseClick(File file) {
                database = file;
                ArrayList<String> tables = new ArrayList<>();
                // Opened fresh for each click and closed together with the cursor when the try
                // block ends.
                try (SQLiteDatabase db = open(file);
                     Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? ORDER BY name", new String[]{"table"})) {
                    while (cursor.moveToNext()) {
                        tables.add(cursor.getString(0));
                    }
                } catch (Exception e) {
                    Timber.e(e);
                    screen.showData(e.toString());
                }
                // Runs even after a failure, with the names read before the error, which may be
                // none.
                adapter.setTables(tables);
            }

            @Override
            public void onTableClick(String table) {
                StringBuilder data = new StringBuilder();
                try (SQLiteDatabase db = open(database);
                     Cursor schema = db.rawQuery("SELECT sql FROM sqlite_master WHERE name = ?", new String[]{table});
                     // A table name can't be a parameter, so it is quoted as an identifier.
                     Cursor rows = db.rawQuery("SELECT * FROM \"" + table.replace("\"", "\"\"") + "\"", null)) {
                    // sqlite_master has no row for an unknown name, so the schema part is then
                    // left out.
                    if (schema.moveToFirst()) {
                        data.append(FormatUtils.formatSchema(schema.getString(0))).append("\n\n");
                    }
                    // The row count comes first, then each row as name: value lines with a blank
                    // line between rows.
                    data.append("[ROWS] ").append(rows.getCount()).append("\n\n");
                    while (rows.moveToNext()) {
                        for (int i = 0; i < rows.getColumnCount(); i++) {
                            // A NULL field prints as "null", because getString returns null and
                            // StringBuilder appends that word.
                            data.append(rows.getColumnName(i)).append(": ")
                                    .append(rows.getType(i) == Cursor.FIELD_TYPE_BLOB ? "[BLOB]" : rows.getString(i)).append('\n');
                        }
                        data.append('\n');
                    }
                } catch (Exception e) {
                    Timber.e(e);
                    // The error text follows whatever was already written, so a failure part way
                    // still shows the rows read before it.
                    data.append(e);
                }
                screen.showData(data);
            }
        });
        return screen;
    }

    /**
     * Read-only, so browsing cannot change the app's data; each caller closes the returned
     * database.
     */
    private static SQLiteDatabase open(File file) {
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }
}
