/*
 * Produces display strings for a settings or diagnostics list, mostly upper-cased through
 * toUpperCase. Each getter reads from a helper class (preferences, CPU, memory, network, screen,
 * Build) and formats the result. Methods that need a context return null when it is null.
 * getTimeCheckInfo collects the stored time-check values and the current time into one multi-line
 * block.
 */
package com.av.ol.common.utils;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import com.av.ol.common.R;
import com.av.ol.common.models.holders.versioncheck.ModelVersionChecker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonSettingListUtils {

    public static String getTimeCheckInfo(Context context) {
        StringBuilder info = new StringBuilder();
        // Each stored timestamp is shown formatted and also as its raw number in brackets, so a
        // value of 0 still shows as a readable date.
        long lastUpdate = CommonPreferencesUtil.getTimeCheckLastUpdate();
        long lastServerResult = CommonPreferencesUtil.getTimeCheckLastServerResult();
        long timeDifference = CommonPreferencesUtil.getTimeCheckLastTimeDifference();
        long now = new Date().getTime();
        boolean isIntervalPassed = CommonTimeCheckUtils.canDownloadAfterInterval(context);
        boolean isBlocked = CommonPreferencesUtil.isTimeCheckBlocked();
        SimpleDateFormat formatter = CommonDateTimeUtils.getDateTimeFormatter();

        info.append("Last update: ").append(formatter.format(new Date(lastUpdate))).append(" (").append(lastUpdate).append(")").append("\n");
        info.append("Last server result: ").append(formatter.format(new Date(lastServerResult))).append(" (").append(lastServerResult).append(")").append("\n");
        // Differences above 1000 are turned into readable text. Smaller values are printed as the
        // bare number.
        info.append("Last time difference: ").append(timeDifference > 1000 ? CommonDateTimeUtils.timeDifference(context, timeDifference) : timeDifference).append("\n");
        info.append("Time now: ").append(formatter.format(new Date(now))).append(" (").append(now).append(")").append("\n");
        info.append("Can download after interval: ").append(isIntervalPassed).append("\n");
        info.append("Is time check blocked: ").append(isBlocked);

        // The whole block is upper-cased, labels included, for example "LAST UPDATE: …".
        return CommonSettingListUtils.toUpperCase(info.toString());
    }

    public static String getCpuCores() {
        return String.valueOf(CommonCpuUtils.getNumOfCores());
    }

    public static String getCpuCoreInfo() {
        try {
            String[] arr = CommonCpuUtils.getCpuInfo();
            if(arr != null) {
                StringBuilder result = new StringBuilder();
                for(String val : arr) {
                    // Skips empty entries and entries equal to "0", and joins the rest with
                    // newlines and no trailing break.
                    if(!CommonStringUtils.isEmpty(val) && !val.equalsIgnoreCase("0")) {
                        if(result.length() > 0) {
                            result.append("\n");
                        }
                        result.append(val);
                    }
                }
                return CommonSettingListUtils.toUpperCase(result.toString());
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        // Gives null both when the CPU info array is null and when reading it throws.
        return null;
    }

    public static int getTechnologyStatusColor(boolean isAvailable) {
        return isAvailable ? R.color.identity_green : R.color.identity_red;
    }

    public static String getTechnologyStatus(Context context, boolean isAvailable) {
        if(context != null) {
            return CommonStringUtils.getStringUpperCase(context, isAvailable
                    ? R.string.settings_level_technology_status_available
                    : R.string.settings_level_technology_status_not_available);
        }
        return null;
    }

    public static String getDeviceLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getScreenResolution(Context context) {
        int[] screenDimens = CommonScreenUtils.getScreenDimens(context);
        // Width comes first, for example "1080x1920". With a null context this reads "0x0".
        return screenDimens[0] + "x" + screenDimens[1];
    }

    public static String getScreenDensity(Context context) {
        if(context != null) {
            String dpiType = CommonScreenUtils.getDpiTypeAsString(context);
            String screenLayout = CommonScreenUtils.getScreenLayoutAsString(context);
            return CommonSettingListUtils.toUpperCase(dpiType + " - " + screenLayout);
        }
        return null;
    }

    public static String getExternalStorage() {
        long externalStorage = CommonMemoryUtils.getTotalExternalMemorySize();
        long availableExternalStorage = CommonMemoryUtils.getAvailableExternalMemorySize();
        // Used space is total minus available. For example, 64 GB total with 40 GB free shows as
        // "24 GB/64 GB" after formatting.
        String usedSdCardSpace = CommonMemoryUtils.byteToReadableSize(externalStorage - availableExternalStorage, true);
        String totalSdCardSpace = CommonMemoryUtils.byteToReadableSize(externalStorage, true);
        return CommonSettingListUtils.toUpperCase(usedSdCardSpace + "/" + totalSdCardSpace);
    }

    public static String getInternalStorage() {
        long internalStorage = CommonMemoryUtils.getTotalInternalMemorySize();
        long availableInternalStorage = CommonMemoryUtils.getAvailableInternalMemorySize();
        String usedSdCardSpace = CommonMemoryUtils.byteToReadableSize(internalStorage - availableInternalStorage, true);
        String totalSdCardSpace = CommonMemoryUtils.byteToReadableSize(internalStorage, true);
        return CommonSettingListUtils.toUpperCase(usedSdCardSpace + "/" + totalSdCardSpace);
    }

    public static String getDatabaseSize(File databaseFile) {
        if(databaseFile != null) {
            return CommonSettingListUtils.toUpperCase(CommonMemoryUtils.byteToReadableSize(databaseFile.length(), true));
        }
        return null;
    }

    public static String getWifiNetworkName(Context context) {
        return CommonSettingListUtils.toUpperCase(CommonNetworkUtils.getWifiSSID(context));
    }

    public static String getWifiNetworkIpAddress() {
        return CommonSettingListUtils.toUpperCase(CommonNetworkUtils.getWifiNetworkIpAddress());
    }

    public static String getWifiMacAddress() {
        return CommonSettingListUtils.toUpperCase(CommonNetworkUtils.getWifiMacAddress());
    }

    public static String getFcmToken() {
        // Left in its original case because the token is a value to copy, not a label. Only line
        // breaks and outer whitespace are stripped.
        return CommonStringUtils.removeBreaklinesAndTrim(CommonPreferencesUtil.getFcmToken());
    }

    public static String getDeviceRunningTime() {
        return CommonSettingListUtils.toUpperCase(CommonDateTimeUtils.parseValueInMsToLongTime(SystemClock.elapsedRealtime()));
    }

    public static String getDeviceName() {
        return CommonSettingListUtils.toUpperCase(Build.MODEL);
    }

    public static String getOSVersion() {
        return CommonSettingListUtils.toUpperCase(Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + " - " + CommonDeviceUtils.getOSName() + ")");
    }

    public static String getAppVersion(Context context) {
        if(context != null) {
            return CommonStringUtils.getStringUpperCase(context, R.string.settings_app_version, CommonAppUtils.getVersionName(context));
        }
        return null;
    }

    public static boolean isRooted(Context context) {
        return CommonRootUtils.isRooted(context);
    }

    public static String getNewVersion(Context context) {
        if(context != null) {
            String modelString = CommonPreferencesUtil.getCheckAppVersionResult();
            // When the stored check result parses to valid data, the new version name is shown.
            // Otherwise the installed version name is shown.
            ModelVersionChecker model = ModelVersionChecker.parseStringToModel(modelString);
            if(model != null && model.hasValidData()) {
                return context.getString(R.string.settings_new_version, model.getVersionNameOrEmpty());
            } else {
                return context.getString(R.string.settings_version_app_version, CommonAppUtils.getVersionName(context));
            }
        }
        return null;
    }

    public static String getUpdateText(Context context, boolean isUpdating) {
        if(context != null) {
            return CommonStringUtils.getStringUpperCase(context, isUpdating ? R.string.progress_update : R.string.action_update);
        }
        return null;
    }

    public static String toUpperCase(String str) {
        // Null and empty strings pass through unchanged, so callers may get null back.
        return !CommonStringUtils.isEmpty(str) ? str.toUpperCase() : str;
    }

    public static String getDateTimeFormattedTime(int type) {
        String currentFormat = CommonPreferencesUtil.getDateTimeFormatterPattern(type);
        SimpleDateFormat formatter = CommonDateTimeUtils.getFormatterForType(type);
        // Puts a sample of the current time on the first line and the pattern that produced it on
        // the second.
        return formatter.format(new Date()) + "\n" + currentFormat;
    }

}
