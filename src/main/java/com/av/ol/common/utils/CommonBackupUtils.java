/*
 * Builds a zip archive of a named backup folder on external storage, and separately translates
 * stored preference keys into settings row type codes. zipAll picks the storage root by platform
 * level, makes sure the ".ORDERLORD" folder and the named subfolder exist, and removes any earlier
 * archive. It then returns the new archive file, or null. The key mapping is a standalone
 * exact-match lookup.
 */
package com.av.ol.common.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.av.ol.common.annotations.SettingsRowType;

import java.io.File;

public class CommonBackupUtils {
    private static final String TAG = CommonBackupUtils.class.getSimpleName();

    /**
     * Returns null for an empty folder name before touching storage, and also when CommonFileUtils
     * reports that zipping failed.
     */
    public static File zipAll(final Context context, String folderNameInBackupDir) {
        if (CommonStringUtils.isEmpty(folderNameInBackupDir)) {
            return null;
        }

        File dir = null;

        // From API level 29 the app-specific Downloads directory is used; earlier levels defer to
        // CommonFileUtils.getExternalDir.
        if (Build.VERSION.SDK_INT >= 29) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        } else {
            dir = CommonFileUtils.getExternalDir(context);
        }

        File backupDir = new File(dir, ".ORDERLORD");
        // The mkdir results are not checked, so a failure here shows up only through the later zip
        // result.
        if (!backupDir.exists()) {
            backupDir.mkdir();
        }

        backupDir = new File(backupDir, folderNameInBackupDir);
        if (!backupDir.exists()) {
            backupDir.mkdir();
        }

        File backupFileZip = new File(backupDir, "all_data.zip");
        // The archive path lies inside the folder being zipped, so an archive from an earlier run
        // is deleted before zipping starts.
        if (backupFileZip.exists()) {
            backupFileZip.delete();
        }

        final boolean isZipped = CommonFileUtils.zipFileAtPath(backupDir, backupFileZip);

        if (isZipped) {
            return backupFileZip;
        }

        return null;
    }

    /**
     * Matches the key exactly and case-sensitively against fixed preference names. An empty key,
     * or any unlisted key such as one that differs only in case, yields -1.
     */
    public static int convertPrefKeyToSettingRowType(String prefKey) {
        if (CommonStringUtils.isEmpty(prefKey)) {
            return -1;
        }

        if (prefKey.equals("PREFERENCES_APP_TEXT_SIZE")) {
            return SettingsRowType.CUSTOMIZATION_TEXT_SIZE;
        } else if (prefKey.equals("PREFERENCES_KEEP_SCREEN_ON")) {
            return SettingsRowType.KEEP_DEVICE_SCREEN_ON;

        } else if (prefKey.equals("PREFERENCES_DATE_TIME_FORMATTER_PATTERN_0")) {
            return SettingsRowType.DATE_TIME_DATE_TIME_FORMAT;
        } else if (prefKey.equals("PREFERENCES_DATE_TIME_FORMATTER_PATTERN_1")) {
            return SettingsRowType.DATE_TIME_DATE_LONG_FORMAT;
        } else if (prefKey.equals("PREFERENCES_DATE_TIME_FORMATTER_PATTERN_2")) {
            return SettingsRowType.DATE_TIME_DATE_SHORT_FORMAT;
        } else if (prefKey.equals("PREFERENCES_DATE_TIME_FORMATTER_PATTERN_3")) {
            return SettingsRowType.DATE_TIME_TIME_LONG_FORMAT;
        } else if (prefKey.equals("PREFERENCES_DATE_TIME_FORMATTER_PATTERN_4")) {
            return SettingsRowType.DATE_TIME_TIME_SHORT_FORMAT;
        } else if (prefKey.equals("PREFERENCES_DATE_TIME_FORMATTER_PATTERN_5")) {
            return SettingsRowType.DATE_TIME_DATE_TIME_LONG_FORMAT;

        } else if (prefKey.equals("PREFERENCES_SWITCH_APP_ENABLED")) {
            return SettingsRowType.SWITCH_APP_ENABLED;
        } else if (prefKey.equals("PREFERENCES_SWITCH_APP_LIST")) {
            return SettingsRowType.SWITCH_APP_LIST;
        } else if (prefKey.equals("PREFERENCES_SWITCH_APP_DISPLAY_ONLY_ICONS")) {
            return SettingsRowType.SWITCH_APP_DISPLAY_ONLY_ICONS;

        } else if (prefKey.equals("PREFERENCES_SECONDARY_COUNTRY_CODES")) {
            return SettingsRowType.GENERAL_COUNTRY_SECONDARY;

        } else if (prefKey.equals("PREFERENCES_NUMBER_FORMATTER_DECIMAL_SEPARATOR")) {
            return SettingsRowType.NUMBER_FORMATTING_DECIMAL_SEPARATOR;
        } else if (prefKey.equals("PREFERENCES_NUMBER_FORMATTER_GROUPING_SEPARATOR")) {
            return SettingsRowType.NUMBER_FORMATTING_GROUPING_SEPARATOR;
        }

        return -1;
    }

}
