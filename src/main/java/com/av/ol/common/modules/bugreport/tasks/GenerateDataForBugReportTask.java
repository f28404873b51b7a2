/*
 * Gathers an app's diagnostic files on a background thread, bundles them into one zip, splits the
 * zip into chunks, attaches each chunk to Instabug, and then reports to a listener on the main
 * thread. doInBackground finds the database, the named shared-preferences XML file and the files
 * directory, writes app_info.txt and an optional app_additional_log.txt, and adds a full backup
 * zip when storage permission is granted. Each collected file is copied under a numbered name into
 * a freshly recreated orderlord_backup folder, which is then zipped and split. Any exception
 * becomes a failed SendEmailResult, and onPostExecute passes that failure to the listener's error
 * method.
 */
package com.av.ol.common.modules.bugreport.tasks;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.av.ol.common.annotations.OrderlordApp;
import com.av.ol.common.models.results.SendEmailResult;
import com.av.ol.common.modules.bugreport.interfaces.GenerateDataForBugReportListener;
import com.av.ol.common.utils.CommonBackupUtils;
import com.av.ol.common.utils.CommonDebugUtils;
import com.av.ol.common.utils.CommonFileUtils;
import com.av.ol.common.utils.CommonPermissionUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.instabug.library.Instabug;

import java.io.File;
import java.util.ArrayList;

import timber.log.Timber;

public class GenerateDataForBugReportTask extends AsyncTask<Void, Void, SendEmailResult> {
    /**
     * Passed to CommonFileUtils.splitFile as the chunk-size limit for the final zip.
     */
    private static final long MAX_FILE_SIZE = 5;
    /**
     * Name of the combined zip that is built in the files directory from the orderlord_backup
     * folder before splitting.
     */
    private static final String OUTPUT_TOTAL_ZIP_FILE = "orderlord_backup_total.zip";

    private final Context context;
    private final int orderlordApp;
    private final String databaseName;
    private final String sharedPrefsXmlFileName;

    private final GenerateDataForBugReportListener listener;

    /**
     * Set once in the constructor; when it is false, log writes nothing.
     */
    private final boolean isDebug;

    public GenerateDataForBugReportTask(Context context,
                                        int orderlordApp,
                                        String databaseName,
                                        String sharedPrefsXmlFileName,
                                        GenerateDataForBugReportListener listener) {
        this.context = context;
        this.orderlordApp = orderlordApp;
        this.databaseName = databaseName;
        this.sharedPrefsXmlFileName = sharedPrefsXmlFileName;

        this.isDebug = CommonDebugUtils.isDebug(context);

        this.listener = listener;
    }

    @Override
    protected SendEmailResult doInBackground(Void... voids) {
        try {
            log("DoInBackground shared prefs previous");

            // These start empty so that later steps skip whatever could not be found when there is
            // no context.
            File databaseFile = null;
            File sharedPrefsFile = null;
            File appInfoFolder = null;
            boolean hasPermission = false;

            if (context != null) {
                // Shared preferences are stored as XML files in the shared_prefs folder of the
                // data directory. The file is therefore found by listing that folder rather than
                // through the SharedPreferences API.
                String path = context.getApplicationInfo().dataDir + "/shared_prefs";
                File sharedPrefsFolder = new File(path);
                log("DoInBackground shared prefs list" + sharedPrefsFolder.getAbsolutePath());

                StringBuilder sharedPrefsXmlFileNameTidy = new StringBuilder();
                if (sharedPrefsFolder.isDirectory()) {
                    log("DoInBackground shared prefs list INSIDE");
                    File[] sharedPrefsFiles = sharedPrefsFolder.listFiles();
                    if (sharedPrefsFiles != null) {
                        // Two names are tried: the name as given, and a copy with .xml appended.
                        // For "settings", a file named settings or settings.xml matches. A name
                        // that already contains .xml is used unchanged.
                        String sharedPrefsXmlFileNameFound = sharedPrefsXmlFileName;
                        //append the .xml extension when the given name has none
                        if (!CommonStringUtils.isEmpty(sharedPrefsXmlFileNameFound)
                                && !sharedPrefsXmlFileNameFound.contains(".xml")
                                && !sharedPrefsXmlFileNameFound.endsWith(".xml")) {
                            log("DoInBackground shared prefs file name tidy " + sharedPrefsXmlFileNameFound);
                            sharedPrefsXmlFileNameTidy.append(sharedPrefsXmlFileNameFound);
                            sharedPrefsXmlFileNameTidy.append(".xml");
                            sharedPrefsXmlFileNameFound = sharedPrefsXmlFileNameTidy.toString();

                            log("DoInBackground shared prefs file name tidy, result: " + sharedPrefsXmlFileNameFound);
                        }

                        log("DoInBackground shared prefs list has files");
                        for (File file : sharedPrefsFiles) {
                            log("DoInBackground shared prefs, compare " + file.getName() + " <-> " + sharedPrefsXmlFileName + "(or " + sharedPrefsXmlFileNameFound + ")");
                            // The first match wins. If nothing matches, sharedPrefsFile stays null
                            // and no preferences file is collected.
                            if (file.getName().equals(sharedPrefsXmlFileName) || (sharedPrefsXmlFileNameFound != null && file.getName().equals(sharedPrefsXmlFileNameFound))) {
                                sharedPrefsFile = file;
                                log("DoInBackground shared prefs has found " + sharedPrefsFile.getAbsolutePath());
                                break;
                            }
                        }
                    }
                }

                // getDatabasePath only builds the path and does not check that the file exists.
                databaseFile = context.getDatabasePath(databaseName);
                // This flag decides further down whether the full backup zip is built.
                hasPermission = CommonPermissionUtils.hasGrantedStorage(context);
                appInfoFolder = context.getFilesDir();
            }

            //prepare debug data
            ArrayList<String> debugData = CommonDebugUtils.prepareDebugInfo(context);
            //prepare additional debug data
            ArrayList<String> additionalData = CommonDebugUtils.prepareAdditionalDebugInfo(context);
            //add message from activity
            if (listener != null) {
                String additionalMessage = listener.getAdditionalMessage();
                if (!CommonStringUtils.isEmpty(additionalMessage)) {
                    // Inserted at index 0 so the caller's message becomes the first line of
                    // app_info.txt.
                    debugData.add(0, additionalMessage);
                }
            }
            //list of all files
            ArrayList<File> fileArrayList = new ArrayList<>();
            //add database
            fileArrayList.add(databaseFile);
            //add shared prefs
            if (sharedPrefsFile != null) {
                log("DoInBackground Add pref file");
                fileArrayList.add(sharedPrefsFile);
            }
            //create app info file
            File appInfoFile;
            log("DoInBackground app_info.txt 1");
            if (appInfoFolder != null) {
                // The file gets debugData first; the second write passes true, so additionalData
                // follows it in the same file.
                appInfoFile = new File(appInfoFolder, "app_info.txt");
                CommonFileUtils.writeToFile(appInfoFile, debugData);
                CommonFileUtils.writeToFile(appInfoFile, additionalData, true);

                fileArrayList.add(appInfoFile);
                log("DoInBackground app_info.txt 2, path: " + appInfoFile.getAbsolutePath());
            }
            //create app additional info data (from listener)
            ArrayList<String> additionalUserData = null;
            if (listener != null) {
                additionalUserData = listener.getAdditionalUserData();
            }
            File appAdditionalFileLog;
            log("DoInBackground app_additional_log.txt 1");
            if (appInfoFolder != null) {
                // The extra log file is made only when the listener returns a non-empty list; null
                // or an empty list adds nothing.
                if (additionalUserData != null && !additionalUserData.isEmpty()) {
                    appAdditionalFileLog = new File(appInfoFolder, "app_additional_log.txt");
                    CommonFileUtils.writeToFile(appAdditionalFileLog, additionalUserData);

                    fileArrayList.add(appAdditionalFileLog);
                    log("DoInBackground app_additional_log.txt 2, path: " + appAdditionalFileLog.getAbsolutePath());
                }
            }
            File totalZipFile;
            log("DoInBackground 4");
            if (hasPermission) {
                log("DoInBackground 5");
                //create total zip file
                totalZipFile = CommonBackupUtils.zipAll(context, getBackupType(orderlordApp));
                if (totalZipFile != null) {
                    fileArrayList.add(totalZipFile);
                }
            }

            //rename all files for attachments
            log("DoInBackground 6");
            if (appInfoFolder != null) {
                log("DoInBackground 7");
                // Makes sure the files directory exists before the backup folder is created inside
                // it.
                CommonFileUtils.createFolder(appInfoFolder);
            }
            log("DoInBackground 8");
            File allDebugFolder;
            File totalZipFileSplitted;
            //chunks of zip file
            ArrayList<File> splittedFiles = new ArrayList<>();
            if (appInfoFolder != null && appInfoFolder.exists()) {
                allDebugFolder = new File(appInfoFolder, "orderlord_backup");
                // The folder is deleted and recreated on each run, so files from an earlier report
                // are not zipped again.
                if (allDebugFolder.exists()) {
                    CommonFileUtils.deleteDir(allDebugFolder);
                }
                CommonFileUtils.createFolder(allDebugFolder);

                log("DoInBackground 9");
                if (allDebugFolder.exists() && allDebugFolder.canWrite()) {
                    for (int i = 0; i < fileArrayList.size(); i++) {
                        File debugFile = fileArrayList.get(i);
                        // Each copy gets a 1-based index prefix, so two sources with the same name
                        // stay distinct. For example, the first entry, app.db, becomes
                        // backup_1_app.db. A directory gets the suffix .dir in place of an
                        // extension.
                        String resultName = debugFile.isDirectory() ? ".dir" : "." + CommonFileUtils.getExtension(debugFile.getName());
                        CommonFileUtils.copyFile(debugFile, new File(allDebugFolder, "backup_" + (i + 1) +
                                "_" + CommonFileUtils.removeExtension(debugFile.getName()) + resultName));
                        log("DoInBackground 10");
                    }
                }
                //create total zip file
                totalZipFileSplitted = new File(appInfoFolder, OUTPUT_TOTAL_ZIP_FILE);
                CommonFileUtils.zipFileAtPath(allDebugFolder, totalZipFileSplitted);

                // If the result is null or empty, splittedFiles stays empty and no attachment is
                // added.
                ArrayList<File> chunks = CommonFileUtils.splitFile(totalZipFileSplitted, MAX_FILE_SIZE);

                log("DoInBackground 11");

                if (chunks != null && !chunks.isEmpty()) {
                    log("DoInBackground 12");
                    splittedFiles.addAll(chunks);
                }
            }
            log("Clear file attachment");
            // Clearing first removes attachments left from an earlier run, so Instabug carries
            // only this run's chunks.
            Instabug.clearFileAttachment();
            for (File file : splittedFiles) {
                log("Add file attachment " + file.getAbsolutePath() + " -> " + file.getName());
                Instabug.addFileAttachment(Uri.fromFile(file), file.getName());
            }
            // The success result carries the chunk files, not the original source files.
            return new SendEmailResult(true, splittedFiles);
        } catch (Exception e) {
            log("Error " + e.getMessage());
            e.printStackTrace();
            return new SendEmailResult(e);
        }
    }

    private void log(String message) {
        if (isDebug) {
            Timber.d(message);
        }
    }

    @Override
    protected void onPostExecute(SendEmailResult result) {
        // Runs on the main thread. With no listener, the result is dropped. A failure with no
        // stored exception is passed on as error(null).
        if (listener != null) {
            if (result.isSuccess()) {
                listener.success(result.getFiles());
            } else if (!result.isSuccess()) {
                if (result.hasException()) {
                    listener.error(result.getException());
                } else {
                    listener.error(null);
                }
            }
        }
    }

    /**
     * Returns the suffix for CommonBackupUtils.zipAll, or null for an app constant that is not
     * listed. INVENTORY_MANAGEMENT maps to .STOCK_MANAGEMENT and COMMON_SAMPLE maps to .COMMON
     * rather than to their own names.
     */
    private String getBackupType(int app) {
        switch (app) {
            case OrderlordApp.POS:
                return ".POS";
            case OrderlordApp.CALLER_ID:
                return ".CALLER_ID";
            case OrderlordApp.DRIVER:
                return ".DRIVER";
            case OrderlordApp.KDS:
                return ".KDS";
            case OrderlordApp.HR:
                return ".HR";
            case OrderlordApp.BOXTRACKER:
                return ".BOXTRACKER";
            case OrderlordApp.LAUNCHER:
                return ".LAUNCHER";
            case OrderlordApp.INVENTORY_MANAGEMENT:
                return ".STOCK_MANAGEMENT";
            case OrderlordApp.CUSTOMER_DISPLAY_SYSTEM:
                return ".CUSTOMER_DISPLAY_SYSTEM";
            case OrderlordApp.COMMON_SAMPLE:
                return ".COMMON";
            default:
                return null;
        }
    }
}
