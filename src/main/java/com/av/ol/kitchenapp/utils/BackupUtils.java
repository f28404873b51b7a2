/*
 * Backs up and restores two kinds of data as text files on external storage: print styles from the
 * database, and typed values of shared preferences. Each backup sits in a folder named after the
 * account email, under a fixed root folder and app folder that are created on demand. createBackup
 * and restoreBackup each run in one static AsyncTask slot, and starting a new task closes the
 * earlier one of that kind. Backup writes JSON with "type", "is_server_setting" and "value"
 * fields, and restore reads back the same names. zipAll archives the app folder, and a long key
 * table maps preference keys to settings row types.
 */
package com.av.ol.kitchenapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.StringDef;
import androidx.collection.ArraySet;

import com.av.ol.common.annotations.OrderlordApp;
import com.av.ol.common.annotations.SettingsRowType;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonBackupUtils;
import com.av.ol.common.utils.CommonDebugUtils;
import com.av.ol.common.utils.CommonObjectUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.database.DatabaseUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.channels.FileChannel;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Holds no instance state. The only mutable state is the two static task fields, one slot per
 * operation kind, shared by every caller of createBackup and restoreBackup.
 */
public class BackupUtils {

    /**
     * Name of the per-app folder placed under the root folder. In the shown code it is read only
     * through getRootDirectoryAppName.
     */
    public static final String ROOT_DIRECTORY_APP_NAME = ".KDS";
    /**
     * Shared root folder created directly under the external base directory. Together with the app
     * folder it gives paths of the form base/.ORDERLORD/.KDS/user/file.
     */
    private static final String ROOT_DIRECTORY_ROOT_NAME = ".ORDERLORD";
    /**
     * JSON field names for each serialized preference entry. Restore looks up the same three
     * names, so renaming one here stops files written with the old name from being read back.
     */
    public static final String JSON_KEY_TYPE = "type";
    public static final String JSON_KEY_IS_SERVER_SETTING = "is_server_setting";
    public static final String JSON_KEY_VALUE = "value";
    /**
     * Last started backup task. createBackup closes it before replacing it, so this slot refers to
     * at most one backup task at a time.
     */
    private static AsyncTask<Void, Void, String> backupTask;
    /**
     * Last started restore task, handled the same way by restoreBackup before a new restore task
     * is created.
     */
    private static AsyncTask<Void, Void, Boolean> restoreTask;

    /**
     * On Android 10 (API 29, Q) and later the base is the app-specific Downloads folder under the
     * external files area. On older versions it is the root of shared external storage.
     * getExternalFilesDir may return null when that storage is not available.
     */
    public static File getExternalDir(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) :
                Environment.getExternalStorageDirectory();
    }

    /**
     * A null context yields false without asking PermissionUtils. Otherwise the result is whatever
     * checkStoragePermissions reports.
     */
    public static boolean hasPermissions(Context context) {
        boolean result = false;
        if (context != null) {
            result = PermissionUtils.checkStoragePermissions(context);
        }
        return result;
    }

    /**
     * True only when the state string equals MEDIA_MOUNTED, so a read-only mount counts as
     * unavailable. Any exception while querying the state is turned into false.
     */
    public static boolean isExternalStorageAvailable() {
        try {
            return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The three checks run left to right and stop at the first false. The file lookup, which
     * creates folders as a side effect, therefore runs only after the permission and storage
     * checks pass.
     */
    public static boolean hasAvailableBackup(Context context, @BackupInfoType String type) {
        return hasPermissions(context) && isExternalStorageAvailable() && isBackupFileAvailable(context, type);
    }

    /**
     * Returns false early when no account email is set, because the user folder name comes from
     * that email. Otherwise it creates any missing root, app and user folder with single-level
     * mkdir, in parent-to-child order so each parent exists before its child. It then only tests
     * whether the named file exists; the mkdir results are not checked.
     */
    private static boolean isBackupFileAvailable(Context context, @BackupInfoType String type) {
        if (!CommonAccountsSettingsUtils.hasAccountEmail()) {
            return false;
        }
        File dirRoot = getExternalDir(context);
        File dir = new File(dirRoot, getRootDirectoryRootName(context));
        if (!dir.exists()) {
            dir.mkdir();
        }
        File appDirectory = new File(dir, getRootDirectoryAppName(context));
        if (!appDirectory.exists()) {
            appDirectory.mkdir();
        }
        String userName = getUserName();
        File userDir = new File(appDirectory, userName);
        if (!userDir.exists()) {
            userDir.mkdir();
        }
        // type is the file name itself, since each BackupInfoType constant is a file name such as
        // printer_settings.txt.
        File file = new File(userDir, type);
        return file.exists();
    }

    /**
     * Walks and creates the same folders as isBackupFileAvailable, but returns the File handle
     * whether or not the file exists. Callers can use it both to write a new backup and to test
     * for an old one. A null result means no account email is set.
     */
    public static File getBackupFileAvailable(Context context, @BackupInfoType String type) {
        if (!CommonAccountsSettingsUtils.hasAccountEmail()) {
            return null;
        }
        File dirRoot = getExternalDir(context);
        File dir = new File(dirRoot, getRootDirectoryRootName(context));
        if (!dir.exists()) {
            dir.mkdir();
        }
        File appDirectory = new File(dir, getRootDirectoryAppName(context));
        if (!appDirectory.exists()) {
            appDirectory.mkdir();
        }
        String userName = getUserName();
        File userDir = new File(appDirectory, userName);
        if (!userDir.exists()) {
            userDir.mkdir();
        }
        return new File(userDir, type);
    }

    /**
     * Callers reach this only after CommonAccountsSettingsUtils.hasAccountEmail returned true,
     * because a null email would make getFormattedFileName throw.
     */
    private static String getUserName() {
        String userName = AccountsSettingsUtils.getAccountEmail();
        userName = getFormattedFileName(userName);
        return userName;
    }

    private static String getFormattedFileName(String name) {
        return name.replaceAll("@", "_")
                .replaceAll("\\.", "_");
    }

    /**
     * Lets lint check that the String arguments of the backup methods are one of these two values.
     * With SOURCE retention nothing remains at runtime, so the code still has to compare types
     * with equals.
     */
    @StringDef(value = {
            BackupInfoType.PRINTER_SETTINGS,
            BackupInfoType.SHARED_PREFERENCES
    })
    @Retention(value = RetentionPolicy.SOURCE)
    public @interface BackupInfoType {

        // Each value is both a type tag and the backup file name inside the user folder, so
        // changing one changes where backups are written and read.
        String PRINTER_SETTINGS  = "printer_settings.txt";
        String SHARED_PREFERENCES  = "shared_preferences.txt";
    }

    /**
     * Without storage permission no task starts and onError is called, which does nothing unless
     * the listener overrides it. With permission, any earlier backup task is closed through
     * CommonAsyncTaskUtils. A new task then serializes each requested type in the order given on a
     * background thread, and onSuccess runs on the main thread once all types are processed.
     */
    public static void createBackup(Context context, CreateBackupListener listener, @BackupInfoType String... backupInfoType) {
        if (hasPermissions(context)) {
            if (backupTask != null) {
                CommonAsyncTaskUtils.closeTask(backupTask);
            }
            backupTask = new AsyncTask<Void, Void, String>() {

                @Override
                protected String doInBackground(Void... voids) {
                    // Server settings are read once before the loop and reused for every key that
                    // PreferencesUtil.isServerSetting checks.
                    ArraySet<Integer> serverSettings = CommonPreferencesUtil.getServerSettingsList();
                    for (String type : backupInfoType) {
                        // The try sits inside the loop, so an exception for one type is logged and
                        // the next type is still processed.
                        try {
                            String data = null;
                            if (type.equals(BackupInfoType.PRINTER_SETTINGS)) {
                                // The DAO returns all print styles as one JSON array. A null or
                                // empty array leaves data null, so no file is written and any
                                // earlier printer backup stays on disk unchanged.
                                JSONArray printerSettingJson = DatabaseUtils.getInstance().getPrinterSettingEntityDAO().loadAllPrintStylesAsJsonObject();
                                if (printerSettingJson != null && printerSettingJson.length() > 0) {
                                    data = printerSettingJson.toString();
                                }
                            } else if (type.equals(BackupInfoType.SHARED_PREFERENCES)) {
                                SharedPreferences preferences = CommonPreferencesUtil.getSharedPrefs();
                                // getAll gives a snapshot of the stored values. It is used to tell
                                // keys that were written apart from keys that fall back to a
                                // default value.
                                Map<String, ?> allKeyValues = preferences.getAll();
                                JSONObject json = new JSONObject();
                                // Iterates the app's list of settings keys rather than every
                                // stored preference, so stored entries outside that list are never
                                // backed up. Account-related keys are left out of the file, and
                                // restore skips them again.
                                for (String key : PreferencesUtil.getSettingsKeys()) {
                                    if (CommonAccountsSettingsUtils.isAccountSettingKey(key) ) {
                                        continue;
                                    }

                                    Object value;
                                    // A key that was never written is still backed up, using the
                                    // value from PreferencesUtil.getValueForKey. A null value
                                    // becomes an empty String, so such a key is saved with type
                                    // String.
                                    if (allKeyValues.containsKey(key)) {
                                        value = allKeyValues.get(key);
                                    } else {
                                        value = PreferencesUtil.getValueForKey(key);
                                    }
                                    if (value == null) {
                                        value = "";
                                    }

                                    // Only Float, Long, Integer, String and Boolean get a type
                                    // tag. Any other value, such as a string set, leaves
                                    // jsonObject without "type", and that key is skipped below.
                                    // The instanceof checks test distinct final classes, so their
                                    // order does not change the result.
                                    JSONObject jsonObject = new JSONObject();
                                    if (value instanceof Float) {
                                        jsonObject.put(JSON_KEY_TYPE, Float.class.getSimpleName());
                                    } else if (value instanceof Long) {
                                        jsonObject.put(JSON_KEY_TYPE, Long.class.getSimpleName());
                                    } else if (value instanceof Integer) {
                                        jsonObject.put(JSON_KEY_TYPE, Integer.class.getSimpleName());
                                    } else if (value instanceof String) {
                                        jsonObject.put(JSON_KEY_TYPE, String.class.getSimpleName());
                                    } else if (value instanceof Boolean) {
                                        jsonObject.put(JSON_KEY_TYPE, Boolean.class.getSimpleName());
                                    }
                                    // Each kept key adds an entry of the form
                                    // {"PREFERENCES_TIMEOUT": {"type": "Integer",
                                    // "is_server_setting": false, "value": 30}}. The type is the
                                    // simple class name, and restore compares it as text.
                                    if (jsonObject.has(JSON_KEY_TYPE) ) {
                                        final boolean isServerSetting = PreferencesUtil.isServerSetting(key, serverSettings);
                                        jsonObject.put(JSON_KEY_IS_SERVER_SETTING, isServerSetting);
                                        jsonObject.put(JSON_KEY_VALUE, value);

                                        json.put(key, jsonObject);
                                    }
                                }
                                // When no key qualified, data stays null and the existing
                                // preference backup file is left unchanged.
                                if (json.length() > 0) {
                                    data = json.toString();
                                }
                            }
                            // Writing happens on this worker thread, one file per type.
                            // saveTextToFile replaces the whole file content.
                            if (!CommonStringUtils.isEmpty(data)) {
                                saveTextToFile(context, type, data);
                            }
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                    }

                    return null;
                }

                // Runs on the main thread after doInBackground finishes. onSuccess is called even
                // when some or all types threw or produced no file, so it signals that the task
                // finished, not that every file was written.
                @Override
                protected void onPostExecute(String aString) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

            };
            backupTask.execute();
        } else {
            if (listener != null) {
                listener.onError();
            }
        }
    }

    /**
     * Callback for createBackup. Only onSuccess must be implemented, because onError has an empty
     * default body.
     */
    public interface CreateBackupListener {

        void onSuccess();

        default void onError() {}
    }

    private static void log(String key) {
        if (isDebug()) {
            CommonDebugUtils.print(key);
        }
    }

    private static boolean isDebug() {
        return false;
    }

    /**
     * Resolves the target through getBackupFileAvailable, which also creates the folders, and
     * returns silently when there is no account. The stream opens with append set to false, so any
     * old content is truncated and fully replaced. OutputStreamWriter uses the platform default
     * charset, the same one the InputStreamReader in restore uses.
     */
    private static void saveTextToFile(Context context, @BackupInfoType String type, String data) {
        File dataFile = getBackupFileAvailable(context, type);
        if (dataFile == null) {
            return;
        }
        FileOutputStream os = null;
        OutputStreamWriter writer = null;
        try {
            os = new FileOutputStream(dataFile, false);
            writer = new OutputStreamWriter(os);
            // append may only fill the writer's buffer. The text is certain to reach the file when
            // writer.close flushes it in the finally block.
            writer.append(data);

        } catch (Exception e) {
            Timber.e(e);
        } finally {
            // The writer is closed first so its buffered text is flushed into os. Closing os
            // afterwards covers the case where the writer was never created, and does nothing if
            // the writer already closed it.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                    Timber.e(ignored);
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                    Timber.e(ignored);
                }
            }
        }
    }

    /**
     * Callback for restoreBackup. Only success must be implemented, because error has an empty
     * default body.
     */
    public interface RestoreBackupListener {

        void success();

        default void error() {}
    }

    /**
     * With permission, any earlier restore task is closed. A background task then restores each
     * requested type that canRestoreData allows and whose backup file exists, and success runs on
     * the main thread afterwards.
     */
    public static void restoreBackup(Context context, RestoreBackupListener listener, @BackupInfoType  String... backupInfoType) {
        if (hasPermissions(context)) {
            if (restoreTask != null) {
                CommonAsyncTaskUtils.closeTask(restoreTask);
            }
            restoreTask = new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected Boolean doInBackground(Void... voids) {


                    // Types are handled in the order given. A type is skipped when canRestoreData
                    // refuses it, when there is no account (null file) or when no backup file
                    // exists yet. getBackupFileAvailable still creates missing folders for a type
                    // that is then skipped.
                    for (String type : backupInfoType) {
                        if (!canRestoreData(type)) {
                            continue;
                        }
                        File dataFile = getBackupFileAvailable(context, type);
                        if (dataFile == null) {
                            continue;
                        }
                        if (!dataFile.exists()) {
                            continue;
                        }
                        try {
                            // Reads the file line by line and joins the lines with a newline, so a
                            // trailing line break is dropped. JSON parsing is unaffected because
                            // whitespace between tokens is ignored.
                            StringBuilder text = new StringBuilder();

                            FileInputStream is = new FileInputStream(dataFile);
                            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                            String line = null;
                            while ((line = reader.readLine()) != null) {
                                if (text.length() > 0) {
                                    text.append("\n");
                                }
                                text.append(line);
                            }
                            reader.close();
                            is.close();

                            String string = text.toString();

                            // Each array element must be an object with non-empty "type" and
                            // "settings" strings. Other elements are skipped one by one, and
                            // savePrintStyle is called once per valid element. This branch runs
                            // only when the database held no print styles, as checked by
                            // canRestoreData.
                            if (type.equals(BackupInfoType.PRINTER_SETTINGS)) {
                                JSONArray printerSettingsJson = new JSONArray(string);
                                if (printerSettingsJson != null && printerSettingsJson.length() > 0) {
                                    for (int i = 0; i < printerSettingsJson.length(); i++) {
                                        JSONObject obj = printerSettingsJson.optJSONObject(i);
                                        if (obj != null) {
                                            // optString returns an empty string for a missing
                                            // field, which the emptiness check below rejects.
                                            final String printType = obj.optString("type");
                                            final String settings = obj.optString("settings");

                                            if (!CommonStringUtils.isEmpty(printType) && !CommonStringUtils.isEmpty(settings)) {
                                                DatabaseUtils.getInstance().getPrinterSettingEntityDAO().savePrintStyle(printType, settings);
                                            }
                                        }
                                    }
                                }
                            } else if (type.equals(BackupInfoType.SHARED_PREFERENCES)) {
                                // A key is restored only if it is in
                                // PreferencesUtil.getSettingsKeys, present in the file as a JSON
                                // object and not an account key. Keys in the file that the current
                                // key list no longer contains are ignored.
                                JSONObject settings = new JSONObject(string);
                                if (settings != null && settings.length() > 0) {
                                    SharedPreferences preferences = CommonPreferencesUtil.getSharedPrefs();
                                    Map<String, ?> allKeyValues = preferences.getAll();
                                    SharedPreferences.Editor editor = preferences.edit();


                                    final LinkedHashSet<String> settingsKeys = PreferencesUtil.getSettingsKeys();
                                    // Values are put only when the preference store already holds
                                    // at least one entry and the key list is not empty. Otherwise
                                    // editor.apply below still runs with no changes.
                                    if (allKeyValues != null &&
                                            !allKeyValues.isEmpty() &&
                                            !settingsKeys.isEmpty()) {
                                        for (String key : settingsKeys) {

                                            // optJSONObject returns null when the entry is missing
                                            // or is not an object, so a malformed entry is skipped
                                            // without throwing.
                                            if (settings.has(key) && settings.optJSONObject(key) != null) {
                                                if (CommonAccountsSettingsUtils.isAccountSettingKey(key)) {
                                                    continue;
                                                }

                                                JSONObject element = settings.optJSONObject(key);
                                                if (element != null) {
                                                    final String valueType = element.optString(JSON_KEY_TYPE);
                                                    final boolean isServerSetting = element.optBoolean(JSON_KEY_IS_SERVER_SETTING);
                                                    final Object value = element.opt(JSON_KEY_VALUE);

                                                    // The stored type name picks the editor method, and
                                                    // CommonObjectUtils converts the JSON value to that
                                                    // type. An empty or unrecognized type name writes
                                                    // nothing for that key. For example,
                                                    // {"type":"Long","value":5} is stored with putLong
                                                    // even though Android's JSON parser reads 5 as an
                                                    // Integer.
                                                    if (!CommonStringUtils.isEmpty(valueType)) {

                                                        if (valueType.equals(Float.class.getSimpleName())) {
                                                            editor.putFloat(key, CommonObjectUtils.convertObjectToFloat(value));
                                                        } else if (valueType.equals(Long.class.getSimpleName())) {
                                                            editor.putLong(key, CommonObjectUtils.convertObjectToLong(value));
                                                        } else if (valueType.equals(Integer.class.getSimpleName())) {
                                                            editor.putInt(key, CommonObjectUtils.convertObjectToInt(value));
                                                        } else if (valueType.equals(String.class.getSimpleName())) {
                                                            editor.putString(key, CommonObjectUtils.convertObjectToString(value));
                                                        } else if (valueType.equals(Boolean.class.getSimpleName())) {
                                                            editor.putBoolean(key, CommonObjectUtils.convertObjectToBoolean(value));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // apply commits all puts to the in-memory preferences at once
                                    // and writes them to disk asynchronously, so code in this
                                    // process reads the restored values right away.
                                    editor.apply();
                                }
                            }

                            text.delete(0, text.length());

                        } catch (Exception e) {
                            Timber.e(e);
                        }
                    }

                    return true;
                }

                @Override
                protected void onPostExecute(Boolean aBoolean) {
                    // doInBackground returns true on every path, so with a listener present
                    // success runs after each completed restore, whether or not any data was
                    // applied.
                    if (aBoolean && listener != null) {
                        listener.success();
                    }
                }

            };
            restoreTask.execute();
        } else if (listener != null) {
            listener.success();
        }
    }

    /**
     * Printer styles are eligible only when the print-style table is empty, so a restore never
     * adds to or replaces styles already in the database. Preferences are always eligible, and any
     * other string returns false.
     */
    private static boolean canRestoreData(@BackupInfoType String type) {
        boolean canRestore = false;
        if (type.equals(BackupInfoType.PRINTER_SETTINGS)) {
            final int printStyleNumber = DatabaseUtils.getInstance().getPrinterSettingEntityDAO().getPrintStyleSize();
            if (printStyleNumber <= 0) { //restore settings only if there are not settings in the DB
                canRestore = true;
            }
        } else if (type.equals(BackupInfoType.SHARED_PREFERENCES)) {
            canRestore = true;
        }
        return canRestore;
    }

    /**
     * A missing file counts as deleted and returns true. Otherwise the result is that of
     * File.delete, which is false for a non-empty directory.
     */
    public static boolean deleteFile(File file) {
        boolean deleted = true;
        if (file.exists()) {
            deleted = file.delete();
        }
        return deleted;
    }

    /**
     * Returns false for a null destination or one with no parent path. It creates missing parent
     * folders, removes an existing destination, then copies the source in one
     * FileChannel.transferTo call from offset 0. Any exception, including a missing source, is
     * recorded through CrashUtils and Timber and gives false. Both streams are closed in the
     * finally block in every case.
     */
    public static boolean copyFile(File src, File dest) {
        boolean succeed = false;
        String parent;
        FileInputStream inputS = null;
        FileOutputStream outputS = null;
        if (dest != null) {
            try {
                parent = dest.getParent();
                if (parent != null) {
                    File parentDirs = new File(parent);
                    if (!parentDirs.exists()) {
                        succeed = createFolder(parentDirs);
                        if (!succeed) {
                            return false;
                        }
                    }

                    // Deleting first means a destination that cannot be removed, such as a
                    // non-empty directory, ends the copy with false before any stream is opened.
                    // The finally block then closes two null references, which closeQuietly
                    // ignores.
                    succeed = deleteFile(dest);
                    if (!succeed) {
                        return false;
                    }
                    inputS = new FileInputStream(src);
                    outputS = new FileOutputStream(dest);
                    FileChannel inChannel = inputS.getChannel();
                    FileChannel outChannel = outputS.getChannel();
                    // The copy length is the source size measured at this moment, starting from
                    // the beginning of the file.
                    inChannel.transferTo(0, inChannel.size(), outChannel);
                    outputS.flush();
                    succeed = true;
                }

            } catch (Exception e) {
                succeed = false;
                CrashUtils.recordError(e);
                Timber.e(e);
            } finally {
                closeQuietly(inputS);
                closeQuietly(outputS);
            }
        }
        return succeed;
    }

    /**
     * Null is ignored and any exception from close is swallowed, so it can be called from finally
     * blocks without replacing an earlier result or exception.
     */
    public static void closeQuietly(Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (Exception ignored) {
                //ignore silently
            }
        }
    }

    /**
     * Deletes depth first: every child is removed recursively before the directory itself, because
     * File.delete fails on a non-empty directory. The first child that fails stops the walk and
     * returns false, leaving the rest in place. A plain file fails the isDirectory test and is
     * deleted directly.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    boolean success = deleteDir(new File(dir, child));
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        // The directory is now empty so delete it
        boolean result = true;
        if (dir != null) {
            try {
                result = dir.delete();
            } catch (Exception e) {
                return true;
            }
        }
        return result;
    }

    /**
     * Create sub folders
     *
     * @param newFolder Folder to be created
     */
    public static boolean createFolder(File newFolder) {
        // mkdirs also creates every missing ancestor. A null argument or an existing path counts
        // as success, and a failed creation is logged and returned as false.
        boolean result = true;
        if (newFolder != null && !newFolder.exists()) {
            result = newFolder.mkdirs();
            if (!result) {
                Timber.e("### Failed to create folder %s", newFolder);
            }
        }
        return result;
    }

    /**
     * Archive file created inside the app folder. zipSubFolder skips files with this name so the
     * archive being written is not added to itself.
     */
    private static final String ROOT_ZIP_FILE = "all_data.zip";

    /**
     * Returns a zip of the whole app folder, which holds the backup folders of every account on
     * the device, or null when permission is missing or zipping fails. The root and app folders
     * are created first so the archive has a folder to live in. Any old archive is deleted before
     * the new one is written.
     */
    public static File zipAll(Context context) {
        if (hasPermissions(context)) {
            File dirRoot = getExternalDir(context);
            File dir = new File(dirRoot, getRootDirectoryRootName(context));
            if (!dir.exists()) {
                dir.mkdir();
            }
            File appRootDirectory = new File(dir, getRootDirectoryAppName(context));
            if (!appRootDirectory.exists()) {
                appRootDirectory.mkdir();
            }
            File zippedFile = new File(appRootDirectory, ROOT_ZIP_FILE);
            if (zippedFile.exists()) {
                zippedFile.delete();
            }
            // The app folder is the source, so the length of its parent's path is cut from each
            // entry name, and entries start with the app folder name.
            if (zipFileAtPath(appRootDirectory, zippedFile)) {
                return zippedFile;
            }
        }
        return null;
    }

    /**
     * Writes a zip of sourcePath to zipFile and returns true, or logs any exception and returns
     * false. A plain file becomes one entry named by its last path component. A directory is
     * walked by zipSubFolder with its parent's path length as the cut. For example, with parent
     * /s/.ORDERLORD (13 characters), the file /s/.ORDERLORD/.KDS/u/a.txt becomes the entry
     * /.KDS/u/a.txt, leading slash included.
     */
    public static boolean zipFileAtPath(File sourcePath, File zipFile) {
        final int bufferSize = 2048;
        try {
            BufferedInputStream origin;
            FileOutputStream dest = new FileOutputStream(zipFile);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
                    dest));
            if (!sourcePath.isDirectory()) {
                byte[] data = new byte[bufferSize];
                FileInputStream fi = new FileInputStream(sourcePath);
                origin = new BufferedInputStream(fi, bufferSize);
                ZipEntry entry = new ZipEntry(getLastPathComponent(sourcePath));
                entry.setTime(sourcePath.lastModified());
                out.putNextEntry(entry);
                int count;
                // read returns -1 at end of stream and otherwise the number of bytes read, at most
                // 2048. Only that many bytes are written from the reused buffer.
                while ((count = origin.read(data, 0, bufferSize)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
            } else {
                String parent = sourcePath.getParent();
                // A source with no parent path, such as the filesystem root, adds no entries.
                if (parent != null) {
                    zipSubFolder(out, sourcePath, zipFile, parent.length());
                }
            }
            // Closing the ZipOutputStream finishes the archive, writing its central directory, and
            // also closes the buffered and file streams beneath it.
            out.close();
            return true;
        } catch (Exception e) {
            Timber.e(e);
            return false;
        }

    }

    /**
     * Recursively adds every regular file below folder. Directories get no entries of their own,
     * so empty folders do not appear in the archive. A file is skipped when its name matches the
     * zip file's name at any depth, or when its absolute path matches the zip's, so the archive
     * never contains itself. A null result from listFiles leaves that folder out.
     */
    private static void zipSubFolder(ZipOutputStream out, File folder,
                                     File zipFile, int basePathLength) throws IOException {
        final int bufferSize = 2048;
        File[] fileList = folder.listFiles();
        if (fileList != null) {
            for (File file : fileList) {
                if (file.isDirectory()) {
                    zipSubFolder(out, file, zipFile, basePathLength);
                } else if (!file.getName().equals(zipFile.getName())
                        && !file.getAbsolutePath().equals(
                        zipFile.getAbsolutePath())) {
                    byte[] data = new byte[bufferSize];
                    String unmodifiedFilePath = file.getPath();
                    // The entry name is the path with its first basePathLength characters removed.
                    // This works because every path here is built from the same source folder and
                    // so starts with the same parent prefix.
                    String relativePath = unmodifiedFilePath
                            .substring(basePathLength);
                    FileInputStream fi = new FileInputStream(
                            unmodifiedFilePath);
                    BufferedInputStream origin = new BufferedInputStream(
                            fi, bufferSize);
                    ZipEntry entry = new ZipEntry(relativePath);
                    // The entry keeps the file's modification time rather than the time of
                    // zipping.
                    entry.setTime(file.lastModified());
                    out.putNextEntry(entry);
                    int count;
                    while ((count = origin.read(data, 0, bufferSize)) != -1) {
                        out.write(data, 0, count);
                    }
                    origin.close();
                }
            }
        }
    }

    /**
     * Splits the absolute path on '/' and returns the last segment. split drops trailing empty
     * segments, so /a/b/c.txt gives c.txt, and the root path / gives an empty array and therefore
     * an empty string.
     */
    public static String getLastPathComponent(File file) {
        String[] segments = file.getAbsolutePath().split("/");
        if (segments.length == 0) {
            return "";
        }
        return segments[segments.length - 1];
    }

    /**
     * Starts with an empty set and replaces it with the result of
     * CommonPreferencesUtil.getServerSettingsList. If that call throws, the error is logged and
     * the empty set is returned.
     */
    public static ArraySet<Integer> getServerSettingsSet() {
        ArraySet<Integer> settings = new ArraySet<>();
        CommonAccountsSettingsUtils.getAppSettings(OrderlordApp.KDS);

        try {
            settings = CommonPreferencesUtil.getServerSettingsList();
        } catch (Exception e) {
            Timber.e(e);
        }
        return settings;
    }

    /**
     * Maps a preference key to a settings row type. The chain compares with equals from top to
     * bottom and returns at the first match. Many keys share one row; for example, every COLOR key
     * returns LIST_COLORS, so the mapping cannot be reversed to find a key. A key that
     * CommonStringUtils.isEmpty rejects gives -1, and unlisted keys go to CommonBackupUtils.
     */
    public static int convertPrefKeyToSettingRowType(String key) {
        if(CommonStringUtils.isEmpty(key)) {
            return -1;
        }
        if (key.equals("PREFERENCES_STATE_CHANGE_PROFILE")) {
            return SettingsRowType.STATE_CHANGE_PROFILE;
        }

        else if (key.equals("PREFERENCES_TAG_FILTER")) {
            return SettingsRowType.FILTER_TAGS;
        }
        else if (key.equals("PREFERENCES_IGNORE_OLD_ORDERS")) {
            return SettingsRowType.LIMIT_FOR_OLDER_ORDERS;
        }
        else if (key.equals("PREFERENCES_IGNORE_FUTURE_ORDERS")) {
            return SettingsRowType.LIMIT_FOR_FUTURE_ORDERS;
        }

        else if (key.equals("PREFERENCES_TIMEOUT")) {
            return SettingsRowType.INTERNET_TIMEOUT;
        }
        else if (key.equals("PREFERENCES_REFRESH_INTERVAL")) {
            return SettingsRowType.INTERNET_REFRESH_INTERVAL;
        }

        else if (key.equals("PREFERENCES_PIN_DATA_TYPE")) {
            return SettingsRowType.PIN_FUNCTIONALITY;
        }

        else if (key.equals("PREFERENCES_APP_LANGUAGE")) {
            return SettingsRowType.GENERAL_APPLICATION_LANGUAGE;
        }

        else if (key.equals("PREFERENCES_PRINTER_LANGUAGE")) {
            return SettingsRowType.LABEL_PRINTER_PRINTER_LANGUAGE;
        }
        else if (key.equals("PREFERENCES_KDS_HIDE_TAG")) {
            return SettingsRowType.HIDE_ITEMS_WITH_KITCHEN_HIDE;
        }
        else if (key.equals("PREFERENCES_DISPLAY_PREPARE_ORDER_BUTTON")) {
            return SettingsRowType.DISPLAY_BUTTON_FOR_PREPARING_ORDER;
        }
        else if (key.equals("PREFERENCES_DISPLAY_COMPLETE_ORDER_BUTTON")) {
            return SettingsRowType.DISPLAY_BUTTON_FOR_FINISHING_ORDER;
        }

        else if(key.equals("PREFERENCES_COOK_TIME_FOOD")) {
            return SettingsRowType.AUTO_PREPARE_ORDERS;
        }
        else if(key.equals("PREFERENCES_IS_PRINTER_ENABLED")) {
            return SettingsRowType.LABEL_PRINTER_ENABLED;
        }

        else if (key.equals("PREFERENCES_MAX_ORDERS_TYPE")) {
            return SettingsRowType.MAXIMUM_ORDERS_TO_DISPLAY;
        }
        else if (key.equals("PREFERENCES_LIST_TYPE")) {
            return SettingsRowType.LIST_LAYOUT_MODE;
        }
        else if (key.equals("PREFERENCES_DEADLINE_TYPE")) {
            return SettingsRowType.DEADLINE_TYPE;
        }
        else if (key.equals("PREFERENCES_COLUMN_COLUMN")) {
            return SettingsRowType.LIST_GRID_MODE_COLUMNS;
        }
        else if (key.equals("PREFERENCES_COLUMN_ROW")) {
            return SettingsRowType.LIST_GRID_MODE_ROWS;
        }
        else if (key.equals("PREFERENCES_EXPAND_SIZE")) {
            return 343;
        }

        else if (key.equals("PREFERENCES_COOK_TIME_DEFAULT_INTERVAL")) {
            return SettingsRowType.DEFAULT_AUTO_PREPARE_INTERVAL;
        }

        else if (key.equals("PREFERENCES_CAN_DISPLAY_ORDER_DELIVERY")) {
            // The delivery, collection and in-store display flags all belong to the single
            // FILTER_ORDER_TYPES row.
            return SettingsRowType.FILTER_ORDER_TYPES;
        }
        else if (key.equals("PREFERENCES_CAN_DISPLAY_ORDER_COLLECTION")) {
            return SettingsRowType.FILTER_ORDER_TYPES;
        }
        else if (key.equals("PREFERENCES_CAN_DISPLAY_ORDER_INSTORE")) {
            return SettingsRowType.FILTER_ORDER_TYPES;
        }
        else if (key.equals("PREFERENCES_NOTIFY_NEW_ORDERS_BY_SOUND")) {
            // The sound, text-info and notification flags for new orders share
            // SOUND_INFO_NOTIFICATIONS, as do the notification sound and volume keys further down.
            return SettingsRowType.SOUND_INFO_NOTIFICATIONS;
        }
        else if (key.equals("PREFERENCES_NOTIFY_NEW_ORDERS_BY_TEXT_INFO")) {
            return SettingsRowType.SOUND_INFO_NOTIFICATIONS;
        }
        else if (key.equals("PREFERENCES_NOTIFY_NEW_ORDERS_BY_NOTIFICATION")) {
            return SettingsRowType.SOUND_INFO_NOTIFICATIONS;
        }

        else if (key.equals("PREFERENCES_COLOR_ORDER_RESTAURANT_NAME")) {
            // The color keys for order, deal, food, future-order, order-type and driver fields all
            // return LIST_COLORS. The FONT and TEXT_STYLE keys below repeat almost the same field
            // list, without the order-type colors, and return LIST_FONTS and LIST_STYLE.
            return SettingsRowType.LIST_COLORS;
        }
        else if (key.equals("PREFERENCES_COLOR_ORDER_BRAND_NAME")) {
            return SettingsRowType.LIST_COLORS;
        }
        else if (key.equals("PREFERENCES_COLOR_ORDER_CREATOR_NAME")) {
            return SettingsRowType.LIST_COLORS;
        }
        else if (key.equals("PREFERENCES_COLOR_ORDER_PICKUP_TIME")) {
            return SettingsRowType.LIST_COLORS;
        }
        else if (key.equals("PREFERENCES_COLOR_ORDER_NOTE")) {
            return SettingsRowType.LIST_COLORS;
        }

        else if (key.equals("PREFERENCES_COLOR_DEAL_NAME")) {
            return SettingsRowType.LIST_COLORS;
        }
        else if (key.equals("PREFERENCES_COLOR_DEAL_NOTE")) {
            return SettingsRowType.LIST_COLORS;
        }

        else if (key.equals("PREFERENCES_COLOR_FOOD_NAME")) {
            return SettingsRowType.LIST_COLORS;
        }
        else if (key.equals("PREFERENCES_COLOR_ADDITIONS")) {
            return SettingsRowType.LIST_COLORS;
        }
        else if (key.equals("PREFERENCES_COLOR_INGREDIENTS")) {
            return SettingsRowType.LIST_COLORS;
        }
        else if (key.equals("PREFERENCES_COLOR_FOOD_NOTE")) {
            return SettingsRowType.LIST_COLORS;
        }
        else if (key.equals("PREFERENCES_COLOR_FOOD_DESCRIPTION")) {
            return SettingsRowType.LIST_COLORS;
        }

        else if (key.equals("PREFERENCES_COLOR_FUTURE_ORDERS_INFO")) {
            return SettingsRowType.LIST_COLORS;
        }

        else if (key.equals("PREFERENCES_COLOR_DELIVERY")) {
            return SettingsRowType.LIST_COLORS;
        }
        else if (key.equals("PREFERENCES_COLOR_COLLECTION")) {
            return SettingsRowType.LIST_COLORS;
        }
        else if (key.equals("PREFERENCES_COLOR_INSTORE")) {
            return SettingsRowType.LIST_COLORS;
        }

        else if (key.equals("PREFERENCES_COLOR_DRIVER")) {
            return SettingsRowType.LIST_COLORS;
        }

        else if (key.equals("PREFERENCES_FONT_ORDER_RESTAURANT_NAME")) {
            // Font keys follow the color keys' field list, except the three order-type colors, and
            // every one returns LIST_FONTS.
            return SettingsRowType.LIST_FONTS;
        }
        else if (key.equals("PREFERENCES_FONT_ORDER_BRAND_NAME")) {
            return SettingsRowType.LIST_FONTS;
        }
        else if (key.equals("PREFERENCES_FONT_ORDER_CREATOR_NAME")) {
            return SettingsRowType.LIST_FONTS;
        }
        else if (key.equals("PREFERENCES_FONT_ORDER_PICKUP_TIME")) {
            return SettingsRowType.LIST_FONTS;
        }
        else if (key.equals("PREFERENCES_FONT_ORDER_NOTE")) {
            return SettingsRowType.LIST_FONTS;
        }

        else if (key.equals("PREFERENCES_FONT_DEAL_NAME")) {
            return SettingsRowType.LIST_FONTS;
        }
        else if (key.equals("PREFERENCES_FONT_DEAL_NOTE")) {
            return SettingsRowType.LIST_FONTS;
        }

        else if (key.equals("PREFERENCES_FONT_FOOD_NAME")) {
            return SettingsRowType.LIST_FONTS;
        }
        else if (key.equals("PREFERENCES_FONT_ADDITIONS")) {
            return SettingsRowType.LIST_FONTS;
        }
        else if (key.equals("PREFERENCES_FONT_INGREDIENTS")) {
            return SettingsRowType.LIST_FONTS;
        }
        else if (key.equals("PREFERENCES_FONT_FOOD_NOTE")) {
            return SettingsRowType.LIST_FONTS;
        }
        else if (key.equals("PREFERENCES_FONT_FOOD_DESCRIPTION")) {
            return SettingsRowType.LIST_FONTS;
        }

        else if (key.equals("PREFERENCES_FONT_FUTURE_ORDERS_INFO")) {
            return SettingsRowType.LIST_FONTS;
        }

        else if (key.equals("PREFERENCES_FONT_DRIVER")) {
            return SettingsRowType.LIST_FONTS;
        }

        else if (key.equals("PREFERENCES_TEXT_STYLE_ORDER_RESTAURANT_NAME")) {
            // Text style keys mirror the font keys one for one and all return LIST_STYLE.
            return SettingsRowType.LIST_STYLE;
        }
        else if (key.equals("PREFERENCES_TEXT_STYLE_ORDER_BRAND_NAME")) {
            return SettingsRowType.LIST_STYLE;
        }
        else if (key.equals("PREFERENCES_TEXT_STYLE_ORDER_CREATOR_NAME")) {
            return SettingsRowType.LIST_STYLE;
        }
        else if (key.equals("PREFERENCES_TEXT_STYLE_ORDER_PICKUP_TIME")) {
            return SettingsRowType.LIST_STYLE;
        }
        else if (key.equals("PREFERENCES_TEXT_STYLE_ORDER_NOTE")) {
            return SettingsRowType.LIST_STYLE;
        }

        else if (key.equals("PREFERENCES_TEXT_STYLE_DEAL_NAME")) {
            return SettingsRowType.LIST_STYLE;
        }
        else if (key.equals("PREFERENCES_TEXT_STYLE_DEAL_NOTE")) {
            return SettingsRowType.LIST_STYLE;
        }

        else if (key.equals("PREFERENCES_TEXT_STYLE_FOOD_NAME")) {
            return SettingsRowType.LIST_STYLE;
        }
        else if (key.equals("PREFERENCES_TEXT_STYLE_ADDITIONS")) {
            return SettingsRowType.LIST_STYLE;
        }
        else if (key.equals("PREFERENCES_TEXT_STYLE_INGREDIENTS")) {
            return SettingsRowType.LIST_STYLE;
        }
        else if (key.equals("PREFERENCES_TEXT_STYLE_FOOD_NOTE")) {
            return SettingsRowType.LIST_STYLE;
        }
        else if (key.equals("PREFERENCES_TEXT_STYLE_FOOD_DESCRIPTION")) {
            return SettingsRowType.LIST_STYLE;
        }

        else if (key.equals("PREFERENCES_TEXT_STYLE_FUTURE_ORDERS_INFO")) {
            return SettingsRowType.LIST_STYLE;
        }

        else if (key.equals("PREFERENCES_TEXT_STYLE_DRIVER")) {
            return SettingsRowType.LIST_STYLE;
        }
        else if (key.equals("PREFERENCES_IS_BLOCK_NAVIGATION_ENABLED")) {
            return SettingsRowType.LIST_GRID_MODE_DISPLAY_NAVIGATION_ARROWS;
        }
        else if (key.equals("PREFERENCES_LABEL_PRINT_ORDER_HEADER")) {
            // The label print content keys, here and from PREFERENCES_LABEL_PRINT_ORDER_TYPE
            // onward, all return LABEL_PRINTER_LABEL_CUSTOMIZATION, even though two block keys sit
            // between them.
            return SettingsRowType.LABEL_PRINTER_LABEL_CUSTOMIZATION;
        }

        else if (key.equals("PREFERENCES_BLOCK_BACKGROUND_COLOR")) {
            return SettingsRowType.CUSTOMIZATION_KDS_BLOCK_BACKGROUND_COLOR;
        }

        else if (key.equals("PREFERENCES_BLOCK_NUMBER_IN_FRONT")) {
            return SettingsRowType.CUSTOMIZATION_KDS_BLOCK_NUMBER_IN_FRONT;
        }
        else if (key.equals("PREFERENCES_LABEL_PRINT_ORDER_TYPE")) {
            return SettingsRowType.LABEL_PRINTER_LABEL_CUSTOMIZATION;
        }
        else if (key.equals("PREFERENCES_LABEL_PRINT_ORDER_NUMBER")) {
            return SettingsRowType.LABEL_PRINTER_LABEL_CUSTOMIZATION;
        }
        else if (key.equals("PREFERENCES_LABEL_PRINT_ORDER_COUNT_IN_QUANTITY")) {
            return SettingsRowType.LABEL_PRINTER_LABEL_CUSTOMIZATION;
        }
        else if (key.equals("PREFERENCES_LABEL_PRINT_PARTNER_SYSTEM_ID")) {
            return SettingsRowType.LABEL_PRINTER_LABEL_CUSTOMIZATION;
        }
        else if (key.equals("PREFERENCES_LABEL_PRINT_PUBLIC_SYSTEM_ID")) {
            return SettingsRowType.LABEL_PRINTER_LABEL_CUSTOMIZATION;
        }
        else if (key.equals("PREFERENCES_LABEL_PRINT_VENUE_NAME")) {
            return SettingsRowType.LABEL_PRINTER_LABEL_CUSTOMIZATION;
        }
        else if (key.equals("PREFERENCES_LABEL_PRINT_CUSTOMER_ADDRESS")) {
            return SettingsRowType.LABEL_PRINTER_LABEL_CUSTOMIZATION;
        }
        else if (key.equals("PREFERENCES_LABEL_PRINT_CUSTOMER_NAME")) {
            return SettingsRowType.LABEL_PRINTER_LABEL_CUSTOMIZATION;
        }
        else if (key.equals("PREFERENCES_LABEL_PRINT_TIME_DATE_TAKEN")) {
            return SettingsRowType.LABEL_PRINTER_LABEL_CUSTOMIZATION;
        }
        else if (key.equals("PREFERENCES_LABEL_PRINT_TIME_DATE_DEADLINE")) {
            return SettingsRowType.LABEL_PRINTER_LABEL_CUSTOMIZATION;
        }
        else if (key.equals("PREFERENCES_LABEL_PRINT_ADDITIONS")) {
            return SettingsRowType.LABEL_PRINTER_LABEL_CUSTOMIZATION;
        }
        else if (key.equals("PREFERENCES_LABEL_PRINT_INGREDIENTS")) {
            return SettingsRowType.LABEL_PRINTER_LABEL_CUSTOMIZATION;
        }
        else if (key.equals("PREFERENCES_LABEL_PRINT_DESCRIPTION")) {
            return SettingsRowType.LABEL_PRINTER_LABEL_CUSTOMIZATION;
        }
        else if (key.equals("PREFERENCES_LABEL_PRINT_NOTE")) {
            return SettingsRowType.LABEL_PRINTER_LABEL_CUSTOMIZATION;
        }
        else if (key.equals("PREFERENCES_LABEL_PRINT_ALLERGENS")) {
            return SettingsRowType.LABEL_PRINTER_LABEL_CUSTOMIZATION;
        }
        else if (key.equals("PREFERENCES_LABEL_PRINT_IS_PAID")) {
            return SettingsRowType.LABEL_PRINTER_LABEL_CUSTOMIZATION;
        }
        else if (key.equals("PREFERENCES_LABEL_PRINT_PAYMENT_TYPE")) {
            return SettingsRowType.LABEL_PRINTER_LABEL_CUSTOMIZATION;
        }
        else if (key.equals("PREFERENCES_LABEL_PRINT_TOTAL_PRICE")) {
            return SettingsRowType.LABEL_PRINTER_LABEL_CUSTOMIZATION;
        }
        else if (key.equals("PREFERENCES_TAG_INCLUDE_OTHERS")) {
            // PREFERENCES_TAG_INCLUDE_OTHERS joins PREFERENCES_TAG_FILTER on the FILTER_TAGS row.
            return SettingsRowType.FILTER_TAGS;
        }
        else if (key.equals("PREFERENCES_NOTIFICATION_SOUND")) {
            return SettingsRowType.SOUND_INFO_NOTIFICATIONS;
        }
        else if (key.equals("PREFERENCES_NOTIFICATION_SOUND_VOLUME")) {
            return SettingsRowType.SOUND_INFO_NOTIFICATIONS;
        }
        else if (key.equals("PREFERENCES_ADDITIONAL_DATA_IN_NOTE")) {
            return SettingsRowType.ADDITIONAL_DATA_IN_NOTE;
        }
        else if (key.equals("PREFERENCES_BRANDS_FILTER")) {
            // Each brand filter and its has-default flag share one row, one pair for the display
            // and one for the label printer.
            return SettingsRowType.CUSTOMIZATION_FILTER_BY_BRANDS;
        }
        else if (key.equals("PREFERENCES_HAS_DEFAULT_BRANDS_FILTER")) {
            return SettingsRowType.CUSTOMIZATION_FILTER_BY_BRANDS;
        }
        else if (key.equals("PREFERENCES_LABEL_PRINTER_BRANDS_FILTER")) {
            return SettingsRowType.LABEL_PRINTER_FILTER_BY_BRANDS;
        }
        else if (key.equals("PREFERENCES_LABEL_PRINTER_HAS_DEFAULT_BRANDS_FILTER")) {
            return SettingsRowType.LABEL_PRINTER_FILTER_BY_BRANDS;
        }
        else if (key.equals("PREFERENCES_KDS_QUICK_COLLECT")) {
            return SettingsRowType.KDS_QUICK_COLLECT_ENABLED;
        }
        else if (key.equals("PREFERENCES_KDS_DRIVER_STATUS")) {
            return SettingsRowType.KDS_DRIVER_STATUS_ENABLED;
        }
        else if (key.equals("PREFERENCES_KDS_DRIVER_STATUS_DRIVER_INITIALS")) {
            return SettingsRowType.KDS_DRIVER_STATUS_DRIVER_INITIALS;
        }
        else if (key.equals("PREFERENCES_KDS_DRIVER_STATUS_FILTER_EVENTS")) {
            return SettingsRowType.KDS_DRIVER_STATUS_FILTER_ORDERS_EVENT;
        }
        else if (key.equals("PREFERENCES_KDS_DRIVER_STATUS_UPDATE_INTERVAL")) {
            return SettingsRowType.KDS_DRIVER_STATUS_UPDATE_INTERVAL;
        }
        else if (key.equals("PREFERENCES_SCREEN_ORIENTATION")) {
            return SettingsRowType.SCREEN_ORIENTATION;
        }
        else if (key.equals("PREFERENCES_DISPLAY_DELIVERY_ID")) {
            return SettingsRowType.KDS_DISPLAY_DELIVERY_ID;
        }
        else if (key.equals("PREFERENCES_DISPLAY_RESTAURANT_NAME")) {
            return SettingsRowType.KDS_DISPLAY_RESTAURANT_NAME;
        }
        else if (key.equals("PREFERENCES_DISPLAY_BRAND_NAME")) {
            return SettingsRowType.KDS_DISPLAY_BRAND_NAME;
        }
        else if (key.equals("PREFERENCES_DISPLAY_CREATOR_NAME")) {
            return SettingsRowType.KDS_DISPLAY_CREATOR_NAME;
        }
        else if (key.equals("PREFERENCES_TIME_SHIFT_TYPE")) {
            // The time shift type and its minute difference both map to KDS_TIME_SHIFT.
            return SettingsRowType.KDS_TIME_SHIFT;
        }
        else if (key.equals("PREFERENCES_TIME_SHIFT_MINUTES_DIFF")) {
            return SettingsRowType.KDS_TIME_SHIFT;
        }
        else if (key.equals("PREFERENCES_DISPLAY_ITEM_DESCRIPTION")) {
            return SettingsRowType.KDS_DISPLAY_ITEM_DESCRIPTION;
        }
        else if (key.equals("PREFERENCES_DISPLAY_PICKUP_TIME")) {
            return SettingsRowType.KDS_DISPLAY_PICKUP_TIME;
        }
        else if (key.equals("PREFERENCES_SCROLL_LIMITATION_FOR_LIST")) {
            return SettingsRowType.BEHAVIOR_OF_THE_APP_ENABLE_SCROLL_LIMITATION_FOR_LIST;
        }
        else if (key.equals("PREFERENCES_LABEL_PRINTER_OFFSET_ORIGIN_X")) {
            return SettingsRowType.LABEL_PRINTER_OFFSET_ORIGIN_X;
        }
        else if (key.equals("PREFERENCES_LABEL_PRINTER_OFFSET_ORIGIN_Y")) {
            return SettingsRowType.LABEL_PRINTER_OFFSET_ORIGIN_Y;
        }
        else if (key.equals("PREFERENCES_LABEL_PRINTER_MAX_WIDTH_PX")) {
            return SettingsRowType.LABEL_PRINTER_MAX_WIDTH_PX;
        }
        else if (key.equals("PREFERENCES_LABEL_PRINTER_PROGRAMMING_LANGUAGE")) {
            return SettingsRowType.LABEL_PRINTER_PROGRAMMING_LANGUAGE;
        }
        else if (key.equals("PREFERENCES_LABEL_PRINTER_SPEED_OF_PRINTING")) {
            return SettingsRowType.LABEL_PRINTER_SPEED_OF_PRINTING;
        }
        else if (key.equals("PREFERENCES_PRINT_LABEL_MOMENT_TYPE")) {
            return SettingsRowType.LABEL_PRINTER_PRINT_LABEL_WHEN_MEAL_IS;
        }
        else if (key.equals("PREFERENCES_COURIER_STATUS_INFO_TYPE")) {
            return SettingsRowType.KDS_DRIVER_STATUS_TIME_TYPE;
        }
        else if (key.equals("PREFERENCES_COURIER_STATUS_SORTING_TYPE")) {
            return SettingsRowType.KDS_DRIVER_STATUS_SORTING_DATA;
        }
        else if (key.equals("PREFERENCES_KDS_QUICK_COLLECT_ROW_TYPE")) {
            return SettingsRowType.KDS_QUICK_COLLECT_ROW_DESIGN;
        }
        else if (key.equals("PREFERENCES_KDS_QUICK_COLLECT_PANEL_WIDTH")) {
            return SettingsRowType.KDS_QUICK_COLLECT_PANEL_WIDTH;
        }
        else if (key.equals("PREFERENCES_KDS_QUICK_COLLECT_CAN_DISPLAY_ORDER_DELIVERY")) {
            // The three quick-collect order type flags share KDS_QUICK_COLLECT_ORDER_TYPES, just
            // as the main display flags share FILTER_ORDER_TYPES.
            return SettingsRowType.KDS_QUICK_COLLECT_ORDER_TYPES;
        }
        else if (key.equals("PREFERENCES_KDS_QUICK_COLLECT_CAN_DISPLAY_ORDER_COLLECTION")) {
            return SettingsRowType.KDS_QUICK_COLLECT_ORDER_TYPES;
        }
        else if (key.equals("PREFERENCES_KDS_QUICK_COLLECT_CAN_DISPLAY_ORDER_INSTORE")) {
            return SettingsRowType.KDS_QUICK_COLLECT_ORDER_TYPES;
        }
        else if (key.equals("PREFERENCES_KDS_DISPLAY_UNFINISHED_ORDERS_BUTTONS")) {
            return SettingsRowType.KDS_DISPLAY_UNFINISHED_ORDER_BUTTONS;
        }
        else if (key.equals("PREFERENCES_KDS_ENABLE_GROUPING_OF_FUTURE_ORDERS")) {
            return SettingsRowType.KDS_ENABLE_GROUPING_OF_FUTURE_ORDERS;
        }
        else if (key.equals("PREFERENCES_KDS_DISPLAY_SCROLLBAR")) {
            return SettingsRowType.KDS_DISPLAY_SCROLLBAR;
        }
        else if (key.equals("PREFERENCES_KDS_DISPLAY_STATISTICS_HEADER")) {
            return SettingsRowType.KDS_DISPLAY_STATISTICS_HEADER;
        }
        else if (key.equals("PREFERENCES_KDS_DISPLAY_STATISTICS_HEADER_FOR_ZERO_VALUES")) {
            return SettingsRowType.KDS_DISPLAY_STATISTICS_HEADER_FOR_ZERO_VALUES;
        }
        else if (key.equals("PREFERENCES_KDS_DISPLAY_BOTTOM_TIME_BAR")) {
            return SettingsRowType.KDS_DISPLAY_BOTTOM_TIME_BAR;
        }
        else if (key.equals("PREFERENCES_GROUP_BY_DELIVERY_TIME_SLOTS")) {
            return SettingsRowType.KDS_GROUP_BY_TIME_SLOTS;
        }
        else if (key.equals("PREFERENCES_KDS_DISPLAY_TITLE_HEADER")) {
            return SettingsRowType.CUSTOMIZATION_KDS_SHOW_TITLE_HEADER;
        }
        else if (key.equals("PREFERENCES_FOOD_SUMMARY_HEADER_EXPAND_TYPE")) {
            return SettingsRowType.CUSTOMIZATION_KDS_FOOD_SUMMARY_HEADER_EXPAND_OPTIONS;
        }
        else if (key.equals("PREFERENCES_KDS_DRIVER_STATUS_DISPLAY_ICON")) {
            return 360;
        }
        else if (key.equals("PREFERENCES_WARNING_COLORS")) {
            return SettingsRowType.CUSTOMIZATION_KDS_WARNING_COLORS;
        }
        else if (key.equals("PREFERENCES_NAME_VS_SHORT_NAME_CONFIGURATION")) {
            return SettingsRowType.CUSTOMIZATION_KDS_NAME_VS_SHORT_NAME;
        }
        else if (key.equals("PREFERENCES_HISTORY_LAST_SEARCH_CONFIGURATION_ENABLED")) {
            return SettingsRowType.CUSTOMIZATION_POS_ORDERS_HISTORY_SAVE_LAST_SEARCH;
        }
        else if (key.equals("PREFERENCES_ORDER_HISTORY_COLUMNS_CONFIG")) {
            return SettingsRowType.CUSTOMIZATION_ORDERS_HISTORY_CONFIG_COLUMNS;
        }
        else if (key.equals("PREFERENCES_RECEIPT_PRINTING_ENABLED")) {
            return SettingsRowType.KDS_RECEIPT_PRINTER_ENABLED;
        }
        else if (key.equals("PREFERENCES_RECEIPT_PRINTING_AUTOPRINT_ENABLED")) {
            return SettingsRowType.KDS_RECEIPT_PRINTER_AUTOPRINT;
        }
        else if (key.equals("PREFERENCES_RECEIPT_PRINTING_CONFIGURATION")) {
            return SettingsRowType.KDS_RECEIPT_PRINTER_CUSTOMIZATION;
        }
        else if (key.equals("PREFERENCES_FOOD_SUMMARY_SORTING_TYPE")) {
            return SettingsRowType.CUSTOMIZATION_KDS_FOOD_SUMMARY_SORTING_DATA;
        }
        else if (key.equals("PREFERENCES_FOOD_SUMMARY_PANEL_WIDTH")) {
            return SettingsRowType.CUSTOMIZATION_KDS_FOOD_SUMMARY_PANEL_WIDTH;
        }
        else if (key.equals("PREFERENCES_ALARM_FOR_NEW_ORDERS_ENABLED")) {
            return SettingsRowType.KDS_NEW_ORDERS_ALARM_ENABLED;
        }
        else if (key.equals("PREFERENCES_ORDER_IDENTIFIER_TYPE")) {
            return SettingsRowType.CUSTOMIZATION_KDS_ORDER_IDENTIFIER;
        }
        else if (key.equals("PREFERENCES_KDS_PREFIX_FOR_DEAL")) {
            return SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_DEAL;
        }
        else if (key.equals("PREFERENCES_KDS_PREFIX_FOR_ITEM")) {
            return SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_ITEM;
        }
        else if (key.equals("PREFERENCES_KDS_PREFIX_FOR_ADDITION")) {
            return SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_ADDITION;
        }
        else if (key.equals("PREFERENCES_KDS_PREFIX_FOR_INGREDIENT")) {
            return SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_INGREDIENT;
        }
        else if (key.equals("PREFERENCES_KDS_PREFIX_FOR_ITEM_NOTE")) {
            return SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_ITEM_NOTE;
        }
        else if (key.equals("PREFERENCES_KDS_PREFIX_FOR_ITEM_DESCRIPTION")) {
            return SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_ITEM_DESCRIPTION;
        }
        else if (key.equals("PREFERENCES_KDS_PREFIX_FOR_ORDER_NOTE")) {
            return SettingsRowType.CUSTOMIZATION_KDS_PREFIX_FOR_ORDER_NOTE;
        }
        else if (key.equals("PREFERENCES_DISPLAY_ORDER_NOTE_DELIVERY")) {
            // The order note display flags for delivery, collection and store orders share
            // KDS_DISPLAY_ORDER_NOTE.
            return SettingsRowType.KDS_DISPLAY_ORDER_NOTE;
        }
        else if (key.equals("PREFERENCES_DISPLAY_ORDER_NOTE_COLLECTION")) {
            return SettingsRowType.KDS_DISPLAY_ORDER_NOTE;
        }
        else if (key.equals("PREFERENCES_DISPLAY_ORDER_NOTE_STORE")) {
            return SettingsRowType.KDS_DISPLAY_ORDER_NOTE;
        }
        else if (key.equals("PREFERENCES_PICK_PACK_CODE_TYPES")) {
            // The pick-pack, prep-pack and QA scan keys below each map to their own row, one for
            // one.
            return SettingsRowType.KDS_PICK_PACK_CODE_TYPE;
        }
        else if (key.equals("PREFERENCES_PICK_PACK_SCAN_QUANTITY_TYPE")) {
            return SettingsRowType.KDS_PICK_PACK_SCAN_QUANTITY_TYPE;
        }
        else if (key.equals("PREFERENCES_PICK_PACK_TYPE_OF_TRIGGERING_SCANNING_TYPE")) {
            return SettingsRowType.KDS_PICK_PACK_TYPE_OF_TRIGGERING_SCANNING;
        }
        else if (key.equals("PREFERENCES_PICK_PACK_VIBRATE_FOR_ERRORS")) {
            return SettingsRowType.KDS_PICK_PACK_VIBRATE_FOR_ERRORS;
        }
        else if (key.equals("PREFERENCES_PICK_PACK_BLOCK_FUTURE_ORDERS")) {
            return SettingsRowType.KDS_PICK_PACK_BLOCK_FUTURE_ORDERS;
        }
        else if (key.equals("PREFERENCES_PICK_PACK_SCAN_ITEMS_PARAMETER")) {
            return SettingsRowType.KDS_PICK_PACK_SCAN_ITEMS_PARAMETER;
        }
        else if (key.equals("PREFERENCES_PICK_PACK_SCANNING_TYPES")) {
            return SettingsRowType.KDS_PICK_PACK_SCANNING_TYPE;
        }
        else if (key.equals("PREFERENCES_PREP_PACK_CODE_TYPES")) {
            return SettingsRowType.KDS_PREP_PACK_CODE_TYPE;
        }
        else if (key.equals("PREFERENCES_PREP_PACK_SCAN_QUANTITY_TYPE")) {
            return SettingsRowType.KDS_PREP_PACK_SCAN_QUANTITY_TYPE;
        }
        else if (key.equals("PREFERENCES_PREP_PACK_TYPE_OF_TRIGGERING_SCANNING_TYPE")) {
            return SettingsRowType.KDS_PREP_PACK_TYPE_OF_TRIGGERING_SCANNING;
        }
        else if (key.equals("PREFERENCES_PREP_PACK_VIBRATE_FOR_ERRORS")) {
            return SettingsRowType.KDS_PREP_PACK_VIBRATE_FOR_ERRORS;
        }
        else if (key.equals("PREFERENCES_PREP_PACK_BLOCK_FUTURE_ORDERS")) {
            return SettingsRowType.KDS_PREP_PACK_BLOCK_FUTURE_ORDERS;
        }
        else if (key.equals("PREFERENCES_PREP_PACK_PRINT_UPC_CODE_ON_LABELS")) {
            return SettingsRowType.KDS_PREP_PACK_PRINT_UPC_CODE_ON_LABEL;
        }
        else if (key.equals("PREFERENCES_PREP_PACK_SCAN_ITEMS_PARAMETER")) {
            return SettingsRowType.KDS_PREP_PACK_SCAN_ITEMS_PARAMETER;
        }
        else if (key.equals("PREFERENCES_PREP_PACK_SCANNING_TYPES")) {
            return SettingsRowType.KDS_PREP_PACK_SCANNING_TYPE;
        }
        else if (key.equals("PREFERENCES_QA_SCAN_CODE_TYPES")) {
            return SettingsRowType.KDS_QA_SCAN_CODE_TYPE;
        }
        else if (key.equals("PREFERENCES_QA_SCAN_TYPE_OF_TRIGGERING_SCANNING_TYPE")) {
            return SettingsRowType.KDS_QA_SCAN_TYPE_OF_TRIGGERING_SCANNING;
        }
        else if (key.equals("PREFERENCES_QA_SCAN_VIBRATE_FOR_ERRORS")) {
            return SettingsRowType.KDS_QA_SCAN_VIBRATE_FOR_ERRORS;
        }
        else if (key.equals("PREFERENCES_QA_SCAN_SCANNING_TYPES")) {
            return SettingsRowType.KDS_QA_SCAN_SCANNING_TYPE;
        }
        else if (key.equals("PREFERENCES_ORDER_SUMMARY_CODE_TYPES")) {
            return SettingsRowType.KDS_ORDER_SUMMARY_CODE_TYPE;
        }
        else if (key.equals("PREFERENCES_ORDER_SUMMARY_CAN_PRINT_ORDER_ID_AS_BARCODE_ON_RECEIPT")) {
            return SettingsRowType.KDS_ORDER_SUMMARY_PRINT_ORDER_ID_AS_BARCODE_ON_RECEIPTS;
        }
        else if (key.equals("PREFERENCES_ORDER_SUMMARY_SCAN_ITEMS_PARAMETER")) {
            return SettingsRowType.KDS_ORDER_SUMMARY_SCAN_ITEMS_PARAMETER;
        }
        else if (key.equals("PREFERENCES_ORDER_SUMMARY_PANEL_WIDTH")) {
            return SettingsRowType.KDS_ORDER_SUMMARY_PANEL_WIDTH;
        }
        else if (key.equals("PREFERENCES_RECEIPT_PRINTER_APPLY_TAGS_FOR_KITCHEN_RECEIPT")) {
            return SettingsRowType.KDS_RECEIPT_PRINTER_APPLY_TAGS_FOR_KITCHEN_RECEIPT;
        }
        else if (key.equals("PREFERENCES_RECEIPT_PRINTER_PRINT_SIGN_TIMES_TO_QUANTITY_OF_ITEM")) {
            return SettingsRowType.KDS_RECEIPT_PRINTER_PRINT_SIGN_TIMES_TO_QUANTITY_OF_ITEM;
        }
        else if (key.equals("PREFERENCES_RECEIPT_PRINTER_PRINT_BLANK_LINE_AFTER_EACH_ITEM")) {
            return SettingsRowType.KDS_RECEIPT_PRINTER_PRINT_BLANK_LINE_AFTER_EACH_ITEM;
        }
        else if (key.equals("PREFERENCES_RECEIPT_PRINTER_PRINT_DEAL_CONTENT_WITH_SAME_NAME")) {
            return SettingsRowType.KDS_RECEIPT_PRINTER_PRINT_DEALS_CONTENT_WITH_SAME_NAME;
        }
        else if (key.equals("PREFERENCES_RECEIPT_PRINTER_PRINT_MODIFIERS_PRICE")) {
            return SettingsRowType.KDS_RECEIPT_PRINTER_PRINT_MODIFIERS_PRICE;
        }
        else if (key.equals("PREFERENCES_ALARM_FOR_NEW_ORDERS_BACKGROUND_COLOR")) {
            return SettingsRowType.KDS_NEW_ORDERS_ALARM_BACKGROUND_COLOR;
        }
        else if (key.equals("PREFERENCES_ALARM_FOR_NEW_ORDERS_SOUND_VOLUME")) {
            return SettingsRowType.KDS_NEW_ORDERS_ALARM_SOUND_VOLUME;
        }
        else if (key.equals("PREFERENCES_ALARM_FOR_NEW_ORDERS_TEXT_COLOR")) {
            return SettingsRowType.KDS_NEW_ORDERS_ALARM_TEXT_COLOR;
        }
        else if (key.equals("PREFERENCES_APPLICATION_TRACKING_ENABLE_ERROR_TRACKING")) {
            return SettingsRowType.APPLICATION_TRACKING_ENABLE_ERROR_TRACKING;
        }
        else if (key.equals("PREFERENCES_APPLICATION_TRACKING_ENABLE_API_TRACKING")) {
            return SettingsRowType.APPLICATION_TRACKING_ENABLE_API_TRACKING;
        }
        else if (key.equals("PREFERENCES_APPLICATION_TRACKING_ENABLE_APP_TRACKING")) {
            return SettingsRowType.APPLICATION_TRACKING_ENABLE_APP_TRACKING;
        }
        else if (key.equals("PREFERENCES_APPLICATION_TRACKING_ENABLE_PERFORMANCE_TRACKING")) {
            return SettingsRowType.APPLICATION_TRACKING_ENABLE_PERFORMANCE_TRACKING;
        }

        else if (key.equals("PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_ENABLED") ||
            key.equals("PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_VALUE") ||
            key.equals("PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_DIMENSION") ||
            key.equals("PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_AXIS_X")) {
            // Any of the four custom QR code text keys maps to this one row, tested in a single
            // condition joined with || rather than one branch per key.
            return SettingsRowType.KDS_PRINTER_QR_CODE_CUSTOM_TEXT;
        }

        else {
            // Keys not matched above are resolved by CommonBackupUtils, which decides the result
            // for keys it does not know either.
            return CommonBackupUtils.convertPrefKeyToSettingRowType(key);
        }
    }

    /**
     * Ignores context and returns the fixed app folder name. Every folder path built in this class
     * gets the app folder name through here.
     */
    private static String getRootDirectoryAppName(Context context) {
        return ROOT_DIRECTORY_APP_NAME;
    }

    /**
     * Ignores context and returns the fixed root folder name used by every folder path built in
     * this class.
     */
    private static String getRootDirectoryRootName(Context context) {
        return ROOT_DIRECTORY_ROOT_NAME;
    }

}
