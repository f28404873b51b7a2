/*
 * Builds and cleans the on-disk layout for logos:
 * filesDir/logos/account_<id>/<type>_<id>_<variant>.png. The path getters take the folder from the
 * currently signed-in account, while the id inside the file name is the caller's client or brand
 * id. generateDirs creates the same layout under any parent directory. The delete helpers remove
 * single files, the whole logos tree, or everything except the current account's folder. The
 * getters never create directories, so callers check exists() before reading.
 */
package com.av.ol.kitchenapp.modules.logomanagement.utils;

import android.content.Context;

import com.av.ol.common.utils.CommonFileUtils;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;

import java.io.File;

import timber.log.Timber;

public class LogoManagementFileUtils {

    /*
     ***********************************************
     * DELETE
     ***********************************************
     */

    public static void deleteFiles(File... files) {
        // Null entries are skipped, because deleteFile ignores null and missing files.
        for (File file : files) {
            deleteFile(file);
        }
    }

    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            // The result is only logged; File.delete returns false for a non-empty directory.
            boolean wasDeleted = file.delete();
            Timber.d("Was deleted: " + wasDeleted + ", file: " + file.getPath());
        }
    }

    /*
     ***********************************************
     * OTHER
     ***********************************************
     */

    public static File getFilesLogoDir(Context context) {
        return new File(context.getFilesDir(), LogoManagementConstants.LOGO_MANAGEMENT_LOGO_DIR);
    }

    /**
     * When the logos folder does not exist yet, this returns that folder rather than the account
     * subfolder. For example, with no logos folder and account 7, brand 3 resolves to
     * logos/brand_3_black_white.png instead of logos/account_7/brand_3_black_white.png.
     */
    public static File getFilesLogoDirForSpecificAccount(Context context, int accountId) {
        File baseDirPath = new File(context.getFilesDir(), LogoManagementConstants.LOGO_MANAGEMENT_LOGO_DIR);
        if (baseDirPath.exists()) {
            return new File(baseDirPath, "account_" + accountId);
        }
        return baseDirPath;
    }

    public static void deleteFilesLogoDir(Context context) {
        if (context != null) {
            File dir = new File(context.getFilesDir(), LogoManagementConstants.LOGO_MANAGEMENT_LOGO_DIR);
            CommonFileUtils.deleteFile(dir);
        }
    }

    public static File getImagePath(Context context, String type, int accountId, String dpi) {
        String fName = type + "_" + accountId + "_" + dpi + ".png";
        // The folder comes from the signed-in account, not from accountId. For example, type
        // "client", accountId 12 and dpi "xhdpi" give logos/account_<current>/client_12_xhdpi.png.
        return new File(LogoManagementFileUtils.getFilesLogoDirForSpecificAccount(context, AccountsSettingsUtils.getAccountId()), fName);
    }

    public static File getImagePathForOriginal(Context context, String type, int accountId) {
        String fName = type + "_" + accountId + "_original.png";
        return new File(LogoManagementFileUtils.getFilesLogoDirForSpecificAccount(context, AccountsSettingsUtils.getAccountId()), fName);
    }

    public static File getImagePathForScaled(Context context, String type, int accountId) {
        String fName = type + "_" + accountId + "_scaled.png";
        return new File(LogoManagementFileUtils.getFilesLogoDirForSpecificAccount(context, AccountsSettingsUtils.getAccountId()), fName);
    }

    public static File getImagePathForBlackWhiteWithWhiteBackground(Context context, String type, int accountId) {
        String fName = type + "_" + accountId + "_" + LogoManagementConstants.LOGO_MANAGEMENT_IMG_TYPE_BLACK_WHITE_WITH_WHITE_BACKGROUND + ".png";
        return new File(LogoManagementFileUtils.getFilesLogoDirForSpecificAccount(context, AccountsSettingsUtils.getAccountId()), fName);
    }

    public static File getImagePathForBlackWhite(Context context, String type, int accountId) {
        String fName = type + "_" + accountId + "_" + LogoManagementConstants.LOGO_MANAGEMENT_IMG_TYPE_BLACK_WHITE + ".png";
        return new File(LogoManagementFileUtils.getFilesLogoDirForSpecificAccount(context, AccountsSettingsUtils.getAccountId()), fName);
    }

    /**
     * Prefers the white-background variant. If neither file exists, it returns the plain
     * black-and-white path, which does not exist either, so callers still need an exists() check.
     */
    public static File getImagePathForBlackWhiteWithWhiteBackgroundOrBlackWhite(Context context, String type, int accountId) {
        File fileWithWhiteBg = getImagePathForBlackWhiteWithWhiteBackground(context, type, accountId);
        if (fileWithWhiteBg.exists()) {
            return fileWithWhiteBg;
        }
        return getImagePathForBlackWhite(context, type, accountId);
    }

    /**
     * This overload takes the folder explicitly, for example one returned by generateDirs, instead
     * of the signed-in account's folder.
     */
    public static File getImagePath(File parentDir, String type, int accountId, String dpi) {
        String fName = type + "_" + accountId + "_" + dpi + ".png";
        return new File(parentDir, fName);
    }

    public static File generateDirs(File parentDir, int accountId) {
        File baseDirPath = null;
        if (parentDir != null) {

            baseDirPath = new File(parentDir, LogoManagementConstants.LOGO_MANAGEMENT_LOGO_DIR);
            // mkdirs also creates any missing parents of parentDir; its result is not checked, so
            // the path may still be absent afterwards.
            if (!baseDirPath.exists() || baseDirPath.isFile()) {
                baseDirPath.mkdirs();
                Timber.d("Generate dir for logos");
            }

            baseDirPath = new File(baseDirPath, "account_" + accountId);
            if (!baseDirPath.exists() || baseDirPath.isFile()) {
                baseDirPath.mkdirs();
                Timber.d("Generate dir for logos for account");
            }

        }
        // Returns null only when parentDir is null; otherwise it returns
        // parentDir/logos/account_<accountId>, e.g. .../logos/account_5.
        return baseDirPath;
    }

    public static void deleteFilesLogoDirForOtherAccounts(Context context, int accountId) {

        // listFiles gives null when the logos folder is missing, so nothing is deleted in that
        // case.
        File filesLogoDir = getFilesLogoDir(context);
        File[] listFiles = filesLogoDir.listFiles();
        if(listFiles != null) {
            for (File fileOrDir : listFiles) {
                if(fileOrDir.isDirectory()) {
                    String dirName = fileOrDir.getName();

                    Timber.d("deleteFilesLogoDirForOtherAccounts, fileName %s", dirName);

                    // The name check ignores case, so a folder named ACCOUNT_5 is kept for account
                    // 5. Plain files directly under logos are always removed.
                    if (!dirName.equalsIgnoreCase("account_" + accountId)) {

                        Timber.d("deleteFilesLogoDirForOtherAccounts, YES");

                        CommonFileUtils.delete(fileOrDir);
                    }
                } else {
                    CommonFileUtils.deleteFile(fileOrDir);
                }

            }
        }
    }
}
