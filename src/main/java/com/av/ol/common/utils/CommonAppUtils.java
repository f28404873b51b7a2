/*
 * Gathers diagnostics about this app and the other apps on the device, and checks whether
 * companion packages are installed. getAppData builds a short multi-line report from the version
 * helpers plus the root and debug checks in sibling utilities. getListOfInstalledApplications
 * queries the package manager for launcher activities and returns one summary line per activity,
 * then a banner, then one detailed block per activity assembled by appendInfo and the
 * appendListInfo overloads; printListOfInstalledApplications writes that list through
 * CommonDebugUtils. The has...AppInstalled methods each pass one package-name constant to
 * existsApp, and the version helpers read this app's own PackageInfo, falling back to -1 or an
 * empty string when it cannot be read.
 */
package com.av.ol.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class CommonAppUtils {

    /**
     * Every entry is preceded by a newline, so the report begins with a line break and holds four
     * "label - value" lines.
     */
    public static String getAppData(Context context) {

        StringBuilder builder = new StringBuilder();

        builder.append("\n");
        builder.append("Version name - ");
        builder.append(getVersionName(context));

        builder.append("\n");
        builder.append("Version code - ");
        builder.append(getVersionCode(context));

        builder.append("\n");
        builder.append("Is Rooted - ");
        builder.append(CommonRootUtils.isRooted(context));

        builder.append("\n");
        builder.append("Is Debug - ");
        builder.append(CommonDebugUtils.isDebug(context));

        return builder.toString();

    }

    public static void printListOfInstalledApplications(Context context) {

        ArrayList<String> list = getListOfInstalledApplications(context);

        CommonDebugUtils.print("##### printListOfInstalledApplications");

        // A null list means the lookup threw and its stack trace was already printed; a non-null
        // list, even one with no apps, prints its entries after the header.
        if (list != null) {
            for (String item : list) {
                CommonDebugUtils.print(item);
            }
        } else {
            CommonDebugUtils.print("##### printListOfInstalledApplications NULL");
        }

    }

    /**
     * Returns null if any step throws, for example when getPackageInfo cannot find a package
     * listed by the query, and everything built so far is discarded; a null query result gives an
     * empty list. An app with several launcher activities produces one summary line and one detail
     * block for each activity, so it appears more than once.
     */
    public static ArrayList<String> getListOfInstalledApplications(Context context) {

        try {

            //PackageManager
            PackageManager packageManager = context.getPackageManager();

            //List of apps
            ArrayList<String> listOfApps = new ArrayList<>();

            //The Intent class is a passive data structure holding an abstract description of an action to be performed
            Intent intent = new Intent(Intent.ACTION_MAIN, null);

            //Add a new category to the intent. Categories provide additional detail about the action the intent perform
            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            //Find all activities that can be performed for a given intent
            List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0);

            //Collect info about the found launcher activities
            if (resolveInfoList != null) {

                //Gather basic info about apps
                for (ResolveInfo item : resolveInfoList) {

                    //Title
                    String title = item.activityInfo.applicationInfo.loadLabel(packageManager).toString();

                    //Add to Apps list
                    listOfApps.add(item.activityInfo.applicationInfo.packageName + " -> " + title);

                }

                //Add separators for next stage
                listOfApps.add("\n\n");
                // The banner is added whenever the query result is non-null, even if it holds no
                // activities, so such a result always yields at least these five entries.
                listOfApps.add("*********************************");
                listOfApps.add("****DETAILS ABOUT APPLICATIONS***");
                listOfApps.add("*********************************");
                listOfApps.add("\n\n");

                //Gather detailed info about apps
                for (ResolveInfo item : resolveInfoList) {

                    //Flags for getting information
                    int flags = PackageManager.GET_ACTIVITIES
                            | PackageManager.GET_RECEIVERS
                            | PackageManager.GET_SERVICES
                            | PackageManager.GET_PROVIDERS
                            | PackageManager.GET_PERMISSIONS
                            | PackageManager.GET_SERVICES
                            | PackageManager.GET_SIGNATURES
                            | PackageManager.GET_INSTRUMENTATION
                            | PackageManager.GET_CONFIGURATIONS;

                    //Get the active PackageInfo of installed packages
                    PackageInfo packageInfo = packageManager.getPackageInfo(item.activityInfo.applicationInfo.packageName, flags);

                    //Create string builder
                    StringBuilder line = new StringBuilder();

                    //Separator
                    if (!listOfApps.isEmpty()) {
                        // listOfApps already holds the summary lines and banner at this point, so
                        // this test always passes and each detail block begins with a blank-line
                        // gap and a short star rule.
                        line.append("\n\n");
                        line.append("***********");
                    }

                    //Initial basic info
                    appendInfo(line, "Name", item.activityInfo.applicationInfo.loadLabel(packageManager).toString());
                    // Values that are empty by CommonStringUtils.isEmpty leave no line, so a block
                    // can lack, for example, its "Data dir" field entirely.
                    appendInfo(line, "Package name", item.activityInfo.applicationInfo.packageName);
                    appendInfo(line, "Data dir", item.activityInfo.applicationInfo.dataDir);
                    appendInfo(line, "Public dir", item.activityInfo.applicationInfo.publicSourceDir);
                    appendInfo(line, "Source dir", item.activityInfo.applicationInfo.sourceDir);
                    // The target SDK is an int turned into text, so it is never empty and this
                    // line is written for every app.
                    appendInfo(line, "Target Sdk", String.valueOf(item.activityInfo.applicationInfo.targetSdkVersion));

                    //Complete detail info
                    if (packageInfo != null) {

                        //Version info
                        appendInfo(line, "Version code", String.valueOf(packageInfo.versionCode));
                        appendInfo(line, "Version name", packageInfo.versionName);
                        // This newline plus the one appendInfo adds before the next title leaves a
                        // blank line between the version fields and the component lists.
                        line.append("\n");

                        //Activities
                        appendListInfo(line, "Activities", packageInfo.activities);

                        //Receivers
                        appendListInfo(line, "Receivers", packageInfo.receivers);

                        //Instrumentations
                        appendListInfo(line, "Instrumentations", packageInfo.instrumentation);

                        //Permissions
                        appendListInfo(line, "Permissions", packageInfo.permissions);

                        //Required features
                        appendListInfo(line, "Required features", packageInfo.reqFeatures);

                        //Services
                        appendListInfo(line, "Services", packageInfo.services);

                        //Providers
                        appendListInfo(line, "Providers", packageInfo.providers);

                    }

                    //Add to list Apps
                    listOfApps.add(line.toString());

                }

            }

            return listOfApps;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Writes "title: info", putting a newline before it only when the builder already has text, so
     * the first field of a fresh builder starts at its first character; an empty info adds
     * nothing, not even the title.
     */
    private static void appendInfo(StringBuilder builder, String title, String info) {
        if (!CommonStringUtils.isEmpty(info)) {

            //Add separator
            if (builder.length() > 0) {
                builder.append("\n");
            }

            //Add title
            builder.append(title);
            builder.append(": ");

            //Add info
            builder.append(info);

        }
    }

    /**
     * Joins the non-empty component names with newlines and hands the join to appendInfo as one
     * value, so the title appears once with the first name beside it and the rest on following
     * lines, as in "Activities: a.Main" then "a.Settings". Both activities and receivers come as
     * ActivityInfo arrays and use this overload. If every name is empty the join is empty and the
     * section is left out.
     */
    private static void appendListInfo(StringBuilder builder, String title, ActivityInfo[] infoList) {
        if (infoList != null && infoList.length > 0) {

            //Builder for info list
            StringBuilder value = new StringBuilder();
            for (ActivityInfo item : infoList) {
                String info = item.name;
                if (!CommonStringUtils.isEmpty(info)) {

                    //Add separator
                    if (value.length() > 0) {
                        value.append("\n");
                    }

                    //Add info
                    value.append(info);

                }
            }

            //Append info
            appendInfo(builder, title, value.toString());

        }
    }

    /**
     * Same joining as the ActivityInfo overload, applied to instrumentation entries.
     */
    private static void appendListInfo(StringBuilder builder, String title, InstrumentationInfo[] infoList) {
        if (infoList != null && infoList.length > 0) {

            //Builder for info list
            StringBuilder value = new StringBuilder();
            for (InstrumentationInfo item : infoList) {
                String info = item.name;
                if (!CommonStringUtils.isEmpty(info)) {

                    //Add separator
                    if (value.length() > 0) {
                        value.append("\n");
                    }

                    //Add info
                    value.append(info);

                }
            }

            //Append info
            appendInfo(builder, title, value.toString());

        }
    }

    /**
     * Same joining as the ActivityInfo overload, applied to the permissions the package declares.
     */
    private static void appendListInfo(StringBuilder builder, String title, PermissionInfo[] infoList) {
        if (infoList != null && infoList.length > 0) {

            //Builder for info list
            StringBuilder value = new StringBuilder();
            for (PermissionInfo item : infoList) {
                String info = item.name;
                if (!CommonStringUtils.isEmpty(info)) {

                    //Add separator
                    if (value.length() > 0) {
                        value.append("\n");
                    }

                    //Add info
                    value.append(info);

                }
            }

            //Append info
            appendInfo(builder, title, value.toString());

        }
    }

    /**
     * Same joining as the ActivityInfo overload, applied to services.
     */
    private static void appendListInfo(StringBuilder builder, String title, ServiceInfo[] infoList) {
        if (infoList != null && infoList.length > 0) {

            //Builder for info list
            StringBuilder value = new StringBuilder();
            for (ServiceInfo item : infoList) {
                String info = item.name;
                if (!CommonStringUtils.isEmpty(info)) {

                    //Add separator
                    if (value.length() > 0) {
                        value.append("\n");
                    }

                    //Add info
                    value.append(info);

                }
            }

            //Append info
            appendInfo(builder, title, value.toString());

        }
    }

    /**
     * Same joining as the ActivityInfo overload; a FeatureInfo with no name, which the platform
     * uses for an OpenGL ES version requirement, is skipped.
     */
    private static void appendListInfo(StringBuilder builder, String title, FeatureInfo[] infoList) {
        if (infoList != null && infoList.length > 0) {

            //Builder for info list
            StringBuilder value = new StringBuilder();
            for (FeatureInfo item : infoList) {
                String info = item.name;
                if (!CommonStringUtils.isEmpty(info)) {

                    //Add separator
                    if (value.length() > 0) {
                        value.append("\n");
                    }

                    //Add info
                    value.append(info);

                }
            }

            //Append info
            appendInfo(builder, title, value.toString());

        }
    }

    /**
     * Same joining as the ActivityInfo overload, applied to content providers.
     */
    private static void appendListInfo(StringBuilder builder, String title, ProviderInfo[] infoList) {
        if (infoList != null && infoList.length > 0) {

            //Builder for info list
            StringBuilder value = new StringBuilder();
            for (ProviderInfo item : infoList) {
                String info = item.name;
                if (!CommonStringUtils.isEmpty(info)) {

                    //Add separator
                    if (value.length() > 0) {
                        value.append("\n");
                    }

                    //Add info
                    value.append(info);

                }
            }

            //Append info
            appendInfo(builder, title, value.toString());

        }
    }

    /**
     * Returns "" only when the package manager cannot find this app's own package; otherwise it
     * returns the manifest versionName as stored, which can be null. A null context throws
     * NullPointerException here instead of giving the fallback.
     */
    public static String getVersionName(Context context) {

        try {

            //PackageInfo
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            return packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "";

    }

    /**
     * -1 stands both for a null context and for a package that cannot be found, so callers cannot
     * tell the two apart.
     */
    public static int getVersionCode(Context context) {

        //Check
        if (context == null) {
            return -1;
        }

        //Application info
        try {

            //PackageInfo
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            return packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return -1;

    }

    /**
     * Splits a nine-digit version code into digits 1-4, 5-6 and 7-8 and returns them in reverse
     * order joined with dots, dropping the ninth digit: 123456789 gives "78.56.1234". Codes
     * outside the open range 100000000 to 999999999, including the -1 fallback and 999999999
     * itself, come back as plain numbers.
     */
    public static String getVersionCodeAsDate(Context context) {

        //Get version code
        int versionCode = getVersionCode(context);

        //Prepare version code date format
        if (versionCode > 100000000 && versionCode < 999999999) {

            //String format
            String data = String.valueOf(versionCode);

            //Create format date
            StringBuilder builder = new StringBuilder();
            builder.append(data.substring(6, 8));
            builder.append(".");
            builder.append(data.substring(4, 6));
            builder.append(".");
            builder.append(data.substring(0, 4));
            
            return builder.toString();

        } else {
            return String.valueOf(versionCode);
        }

    }

    /**
     * Each has...AppInstalled method checks one package-name constant through existsApp and shares
     * its false result for a null context.
     */
    public static boolean hasDriverAppInstalled(Context context) {
        return existsApp(context, CommonConstantsApp.PACKAGE_NAME_DRIVER_APP);
    }

    public static boolean hasDriverRussianAppInstalled(Context context) {
        return existsApp(context, CommonConstantsApp.PACKAGE_NAME_DRIVER_APP_RUSSIAN);
    }

    public static boolean hasDriverTillsterAppInstalled(Context context) {
        return existsApp(context, CommonConstantsApp.PACKAGE_NAME_DRIVER_APP_TILLSTER);
    }

    public static boolean hasDriverPapaJohnsAppInstalled(Context context) {
        return existsApp(context, CommonConstantsApp.PACKAGE_NAME_DRIVER_APP_PAPAJOHNS);
    }

    public static boolean hasKdsAppInstalled(Context context) {
        return existsApp(context, CommonConstantsApp.PACKAGE_NAME_KDS_APP);
    }

    public static boolean hasKdsRussianAppInstalled(Context context) {
        return existsApp(context, CommonConstantsApp.PACKAGE_NAME_KDS_APP_RUSSIAN);
    }

    public static boolean hasOrderPadAppInstalled(Context context) {
        return existsApp(context, CommonConstantsApp.PACKAGE_NAME_ORDER_PAD);
    }

    public static boolean hasBoxtrackerAppInstalled(Context context) {
        return existsApp(context, CommonConstantsApp.PACKAGE_NAME_BOXTRACKER_APP);
    }

    public static boolean hasCallerIdAppInstalled(Context context) {
        return existsApp(context, CommonConstantsApp.PACKAGE_NAME_CALLER_ID_APP);
    }

    public static boolean hasStockManagementAppInstalled(Context context) {
        return existsApp(context, CommonConstantsApp.PACKAGE_NAME_INVENTORY_MANAGEMENT_APP);
    }

    public static boolean hasCustomerDisplaySystemAppInstalled(Context context) {
        return existsApp(context, CommonConstantsApp.PACKAGE_NAME_CUSTOMER_DISPLAY_SYSTEM_APP);
    }

    public static boolean hasPosAppInstalled(Context context) {
        return existsApp(context, CommonConstantsApp.PACKAGE_NAME_POS_APP);
    }

    public static boolean hasPosRussianAppInstalled(Context context) {
        return existsApp(context, CommonConstantsApp.PACKAGE_NAME_POS_APP_RU);
    }

    public static boolean hasHrAppInstalled(Context context) {
        return existsApp(context, CommonConstantsApp.PACKAGE_NAME_HR_APP);
    }

    /**
     * Checks the same package constant as hasHrAppInstalled, so the two always return the same
     * result.
     */
    public static boolean hasWorkerAppInstalled(Context context) {
        return existsApp(context, CommonConstantsApp.PACKAGE_NAME_HR_APP);
    }

    public static boolean hasHrRussianAppInstalled(Context context) {
        return existsApp(context, CommonConstantsApp.PACKAGE_NAME_HR_APP_RUSSIAN);
    }

    /**
     * Checks the same package constant as hasHrRussianAppInstalled, so the two always return the
     * same result.
     */
    public static boolean hasWorkerRussianAppInstalled(Context context) {
        return existsApp(context, CommonConstantsApp.PACKAGE_NAME_HR_APP_RUSSIAN);
    }

    public static boolean hasLauncherAppInstalled(Context context) {
        return existsApp(context, CommonConstantsApp.PACKAGE_NAME_LAUNCHER_APP);
    }

    /**
     * Counts any package the package manager can resolve as installed; a null context or a
     * NameNotFoundException gives false, with the stack trace printed for the latter.
     */
    private static boolean existsApp(Context context, String appPackageName) {

        if (context != null) {

            try {

                context.getPackageManager().getPackageInfo(appPackageName, 0);

                return true;

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }

        return false;

    }

    /**
     * Starts a new instance from the very same Intent, so it receives the same action and extras;
     * the finishing activity can still launch it because finish only schedules its destruction.
     */
    public static void resetDataAndRestart(Activity activity) {

        //Finish the activity and start it again with its original intent
        Intent mStartActivity = activity.getIntent();
        activity.finish();
        activity.startActivity(mStartActivity);

    }

}
