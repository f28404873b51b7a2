/*
 * Maps each app of the suite to its Android package name, launch activity class name, icon and
 * display name. getPackageNameForOrderlordApp turns an OrderlordApp option plus an
 * OrderlordBuildVariant into a package name. getClassNameForOrderlordApp appends an activity path
 * to that same result, so the two always agree on the package. getAppIconForPackageName and
 * getAppNameForPackageName go the other way, from a package name to a drawable id or a resource
 * string. An unknown app option or package name gives -1 or null rather than an exception.
 */
package com.av.ol.common.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import com.av.ol.common.R;
import com.av.ol.common.annotations.OrderlordApp;
import com.av.ol.common.annotations.OrderlordBuildVariant;

public abstract class CommonConstantsApp {
    /**
     * These package names are public static and not final, so any code can reassign them at
     * runtime. Every lookup below reads the current values on each call.
     */
    public static String PACKAGE_NAME_POS_APP = "com.av.ol.dashboard";
    public static String PACKAGE_NAME_POS_APP_RU = "ru.av.ol.dashboard";
    public static String PACKAGE_NAME_CALLER_ID_APP = "com.av.ol.callerid";
    public static String PACKAGE_NAME_DRIVER_APP = "com.av.ol";
    public static String PACKAGE_NAME_DRIVER_APP_TILLSTER = "com.tillster.ol";
    public static String PACKAGE_NAME_DRIVER_APP_RUSSIAN = "ru.av.ol";
    public static String PACKAGE_NAME_KDS_APP = "com.av.ol.kitchenapp";
    public static String PACKAGE_NAME_KDS_APP_RUSSIAN = "ru.av.ol.kitchenapp";
    public static String PACKAGE_NAME_HR_APP = "com.av.ol.hr";
    public static String PACKAGE_NAME_HR_APP_RUSSIAN = "ru.av.ol.hr";
    public static String PACKAGE_NAME_BOXTRACKER_APP = "com.av.ol.boxtracker";
    public static String PACKAGE_NAME_INVENTORY_MANAGEMENT_APP = "com.av.ol.inventorymanagement";
    public static String PACKAGE_NAME_CUSTOMER_DISPLAY_SYSTEM_APP = "com.av.ol.cds";
    public static String PACKAGE_NAME_LAUNCHER_APP = "com.av.ol.launcher";
    public static String PACKAGE_NAME_DRIVER_APP_PAPAJOHNS = "pj.av.ol";

    /**
     * Relative activity paths that start with a dot. getClassNameForOrderlordApp joins the same
     * suffixes to a package name, for example giving
     * com.av.ol.dashboard.activities.SplashScreenActivity for the general POS app.
     */
    public static final String CLASS_NAME_POS_APP = ".activities.SplashScreenActivity";
    public static final String CLASS_NAME_CALLER_ID_APP = ".activities.MainActivity";
    public static final String CLASS_NAME_DRIVER_APP = ".activities.MainActivity";
    public static final String CLASS_NAME_KDS_APP = ".activities.MainActivity";
    public static final String CLASS_NAME_HR_APP = ".activities.MainActivity";
    public static final String CLASS_NAME_BOXTRACKER_APP = ".activities.MainActivity";
    public static final String CLASS_NAME_INVENTORY_MANAGEMENT_APP = ".activities.MainActivity";
    public static final String CLASS_NAME_CUSTOMER_DISPLAY_SYSTEM_APP = ".activities.MainActivity";
    public static final String CLASS_NAME_LAUNCHER_APP = ".activities.MainActivity";

    /**
     * Matches the name by exact, case-sensitive equals against each package constant in turn.
     * Regional and Tillster builds share their app's icon, so "ru.av.ol" and "com.tillster.ol"
     * both resolve to icon_app_driver. An empty name, or one with no branch such as
     * PACKAGE_NAME_ORDER_PAD, falls through to -1.
     */
    public static int getAppIconForPackageName(String packageName) {
        if (!CommonStringUtils.isEmpty(packageName)) {
            if (packageName.equals(PACKAGE_NAME_HR_APP)) {
                return R.drawable.icon_app_hr;
            } else if (packageName.equals(PACKAGE_NAME_HR_APP_RUSSIAN)) {
                return R.drawable.icon_app_hr;
            } else if (packageName.equals(PACKAGE_NAME_POS_APP)) {
                return R.drawable.icon_app_pos;
            } else if (packageName.equals(PACKAGE_NAME_POS_APP_RU)) {
                return R.drawable.icon_app_pos;
            } else if (packageName.equals(PACKAGE_NAME_DRIVER_APP)) {
                return R.drawable.icon_app_driver;
            } else if (packageName.equals(PACKAGE_NAME_DRIVER_APP_RUSSIAN)) {
                return R.drawable.icon_app_driver;
            } else if (packageName.equals(PACKAGE_NAME_DRIVER_APP_TILLSTER)) {
                return R.drawable.icon_app_driver;
            } else if (packageName.equals(PACKAGE_NAME_DRIVER_APP_PAPAJOHNS)) {
                // The Papa Johns driver package is the only driver variant with its own icon
                // rather than the shared driver one.
                return R.drawable.icon_app_driver_papajohns;
            } else if (packageName.equals(PACKAGE_NAME_KDS_APP)) {
                return R.drawable.icon_app_kds;
            } else if (packageName.equals(PACKAGE_NAME_KDS_APP_RUSSIAN)) {
                return R.drawable.icon_app_kds;
            } else if (packageName.equals(PACKAGE_NAME_BOXTRACKER_APP)) {
                return R.drawable.icon_app_boxtracker;
            } else if (packageName.equals(PACKAGE_NAME_CALLER_ID_APP)) {
                return R.drawable.icon_app_caller_id;
            } else if (packageName.equals(PACKAGE_NAME_INVENTORY_MANAGEMENT_APP)) {
                return R.drawable.icon_app_inventory_management;
            } else if (packageName.equals(PACKAGE_NAME_CUSTOMER_DISPLAY_SYSTEM_APP)) {
                return R.drawable.icon_app_customer_display_system;
            } else if (packageName.equals(PACKAGE_NAME_LAUNCHER_APP)) {
                return R.drawable.icon_app_launcher;
            }
        }
        // -1 is the not-found result, so callers must test for it before using the value as a
        // drawable resource id.
        return -1;
    }

    /**
     * Uses the same package-to-app matching as getAppIconForPackageName, so a package added to one
     * method needs a branch in the other as well. Names are read through context.getString, so the
     * text follows the context's current resource configuration, such as its locale. Regional
     * builds map to the same string as their general build.
     */
    @Nullable
    public static String getAppNameForPackageName(Context context, String packageName) {
        if (!CommonStringUtils.isEmpty(packageName)) {
            if (packageName.equals(PACKAGE_NAME_HR_APP)) {
                return context.getString(R.string.app_name_hr);
            } else if (packageName.equals(PACKAGE_NAME_HR_APP_RUSSIAN)) {
                return context.getString(R.string.app_name_hr);
            } else if (packageName.equals(PACKAGE_NAME_POS_APP)) {
                return context.getString(R.string.app_name_pos);
            } else if (packageName.equals(PACKAGE_NAME_POS_APP_RU)) {
                return context.getString(R.string.app_name_pos);
            } else if (packageName.equals(PACKAGE_NAME_DRIVER_APP)) {
                return context.getString(R.string.app_name_driver);
            } else if (packageName.equals(PACKAGE_NAME_DRIVER_APP_RUSSIAN)) {
                return context.getString(R.string.app_name_driver);
            } else if (packageName.equals(PACKAGE_NAME_DRIVER_APP_TILLSTER)) {
                return context.getString(R.string.app_name_driver);
            } else if (packageName.equals(PACKAGE_NAME_DRIVER_APP_PAPAJOHNS)) {
                // Like the icon lookup, the Papa Johns driver package is the one driver package
                // with a separate name string.
                return context.getString(R.string.app_name_driver_papajohns);
            } else if (packageName.equals(PACKAGE_NAME_KDS_APP)) {
                return context.getString(R.string.app_name_kds);
            } else if (packageName.equals(PACKAGE_NAME_KDS_APP_RUSSIAN)) {
                return context.getString(R.string.app_name_kds);
            } else if (packageName.equals(PACKAGE_NAME_BOXTRACKER_APP)) {
                return context.getString(R.string.app_name_boxtracker);
            } else if (packageName.equals(PACKAGE_NAME_CALLER_ID_APP)) {
                return context.getString(R.string.app_name_caller_id);
            } else if (packageName.equals(PACKAGE_NAME_INVENTORY_MANAGEMENT_APP)) {
                return context.getString(R.string.app_name_inventory_management);
            } else if (packageName.equals(PACKAGE_NAME_CUSTOMER_DISPLAY_SYSTEM_APP)) {
                return context.getString(R.string.app_name_customer_display_system);
            } else if (packageName.equals(PACKAGE_NAME_LAUNCHER_APP)) {
                return context.getString(R.string.app_name_launcher);
            }
        }
        // Null signals an empty or unmatched package name, as the @Nullable annotation warns
        // callers.
        return null;
    }

    /**
     * This package has no branch in any lookup here: the icon lookup gives -1, the name lookup
     * gives null, and no app option produces it.
     */
    public static String PACKAGE_NAME_ORDER_PAD = "com.justeat.orderpad";

    /**
     * Fixes the variant to GENERAL. For example, OrderlordApp.DRIVER gives "com.av.ol".
     */
    public static String getPackageNameForOrderlordApp(int orderlordAppSelectedOption) {
        return getPackageNameForOrderlordApp(orderlordAppSelectedOption, OrderlordBuildVariant.GENERAL);
    }

    /**
     * Two-level lookup: the app option picks a branch, then the build variant picks a package
     * inside it. Only POS, DRIVER, KDS and HR have a RUSSIAN package, and only DRIVER has TILLSTER
     * and PAPAJOHNS packages. Any unsupported pair skips the inner ifs and reaches the final
     * return. For example, CALLER_ID with RUSSIAN gives null. Options and variants are plain ints
     * compared with ==, so any value outside the known constants also gives null.
     */
    public static String getPackageNameForOrderlordApp(int orderlordAppSelectedOption, int orderlordAppBuildVariant) {
        log("getPackageNameForOrderlordApp " + orderlordAppSelectedOption + ", buildVariant " + orderlordAppBuildVariant);
        if (orderlordAppSelectedOption == OrderlordApp.POS) {
            if (orderlordAppBuildVariant == OrderlordBuildVariant.GENERAL) {
                return PACKAGE_NAME_POS_APP;
            } else if (orderlordAppBuildVariant == OrderlordBuildVariant.RUSSIAN) {
                return PACKAGE_NAME_POS_APP_RU;
            }
        } else if (orderlordAppSelectedOption == OrderlordApp.CALLER_ID) {
            if (orderlordAppBuildVariant == OrderlordBuildVariant.GENERAL) {
                return PACKAGE_NAME_CALLER_ID_APP;
            }
        } else if (orderlordAppSelectedOption == OrderlordApp.DRIVER) {
            if (orderlordAppBuildVariant == OrderlordBuildVariant.GENERAL) {
                return PACKAGE_NAME_DRIVER_APP;
            } else if (orderlordAppBuildVariant == OrderlordBuildVariant.RUSSIAN) {
                return PACKAGE_NAME_DRIVER_APP_RUSSIAN;
            } else if (orderlordAppBuildVariant == OrderlordBuildVariant.TILLSTER) {
                return PACKAGE_NAME_DRIVER_APP_TILLSTER;
            } else if (orderlordAppBuildVariant == OrderlordBuildVariant.PAPAJOHNS) {
                return PACKAGE_NAME_DRIVER_APP_PAPAJOHNS;
            }
        } else if (orderlordAppSelectedOption == OrderlordApp.KDS) {
            if (orderlordAppBuildVariant == OrderlordBuildVariant.GENERAL) {
                return PACKAGE_NAME_KDS_APP;
            } else if (orderlordAppBuildVariant == OrderlordBuildVariant.RUSSIAN) {
                return PACKAGE_NAME_KDS_APP_RUSSIAN;
            }
        } else if (orderlordAppSelectedOption == OrderlordApp.HR) {
            if (orderlordAppBuildVariant == OrderlordBuildVariant.GENERAL) {
                return PACKAGE_NAME_HR_APP;
            } else if (orderlordAppBuildVariant == OrderlordBuildVariant.RUSSIAN) {
                return PACKAGE_NAME_HR_APP_RUSSIAN;
            }
        } else if (orderlordAppSelectedOption == OrderlordApp.BOXTRACKER) {
            if (orderlordAppBuildVariant == OrderlordBuildVariant.GENERAL) {
                return PACKAGE_NAME_BOXTRACKER_APP;
            }
        } else if (orderlordAppSelectedOption == OrderlordApp.LAUNCHER) {
            if (orderlordAppBuildVariant == OrderlordBuildVariant.GENERAL) {
                return PACKAGE_NAME_LAUNCHER_APP;
            }
        } else if (orderlordAppSelectedOption == OrderlordApp.INVENTORY_MANAGEMENT) {
            if (orderlordAppBuildVariant == OrderlordBuildVariant.GENERAL) {
                return PACKAGE_NAME_INVENTORY_MANAGEMENT_APP;
            }
        } else if (orderlordAppSelectedOption == OrderlordApp.CUSTOMER_DISPLAY_SYSTEM) {
            if (orderlordAppBuildVariant == OrderlordBuildVariant.GENERAL) {
                return PACKAGE_NAME_CUSTOMER_DISPLAY_SYSTEM_APP;
            }
        }
        // Reached when the option is unknown or the app has no package for the requested variant.
        return null;
    }

    /**
     * Fixes the variant to GENERAL, matching the one-argument package lookup.
     */
    public static String getClassNameForOrderlordApp(int orderlordAppSelectedOption) {
        return getClassNameForOrderlordApp(orderlordAppSelectedOption, OrderlordBuildVariant.GENERAL);
    }

    /**
     * Builds a fully qualified activity name by prefixing the package from
     * getPackageNameForOrderlordApp. POS launches SplashScreenActivity and every other known app
     * launches MainActivity. Java string concatenation turns a null package into the text "null".
     * For example, CALLER_ID with RUSSIAN returns "null.activities.MainActivity", not null, so
     * only the package lookup reveals an unsupported variant.
     */
    public static String getClassNameForOrderlordApp(int orderlordAppSelectedOption, int orderlordAppBuildVariant) {
        log("getClassNameForOrderlordApp " + orderlordAppSelectedOption + ", buildVariant " + orderlordAppBuildVariant);
        if (orderlordAppSelectedOption == OrderlordApp.POS) {
            // Example: GENERAL gives "com.av.ol.dashboard.activities.SplashScreenActivity" and
            // RUSSIAN gives "ru.av.ol.dashboard.activities.SplashScreenActivity".
            return getPackageNameForOrderlordApp(orderlordAppSelectedOption, orderlordAppBuildVariant) + ".activities.SplashScreenActivity";
        } else if (orderlordAppSelectedOption == OrderlordApp.CALLER_ID) {
            return getPackageNameForOrderlordApp(orderlordAppSelectedOption, orderlordAppBuildVariant) + ".activities.MainActivity";
        } else if (orderlordAppSelectedOption == OrderlordApp.DRIVER) {
            // Example: the PAPAJOHNS variant gives "pj.av.ol.activities.MainActivity", and
            // TILLSTER gives "com.tillster.ol.activities.MainActivity".
            return getPackageNameForOrderlordApp(orderlordAppSelectedOption, orderlordAppBuildVariant) + ".activities.MainActivity";
        } else if (orderlordAppSelectedOption == OrderlordApp.KDS) {
            return getPackageNameForOrderlordApp(orderlordAppSelectedOption, orderlordAppBuildVariant) + ".activities.MainActivity";
        } else if (orderlordAppSelectedOption == OrderlordApp.HR) {
            return getPackageNameForOrderlordApp(orderlordAppSelectedOption, orderlordAppBuildVariant) + ".activities.MainActivity";
        } else if (orderlordAppSelectedOption == OrderlordApp.BOXTRACKER) {
            return getPackageNameForOrderlordApp(orderlordAppSelectedOption, orderlordAppBuildVariant) + ".activities.MainActivity";
        } else if (orderlordAppSelectedOption == OrderlordApp.LAUNCHER) {
            return getPackageNameForOrderlordApp(orderlordAppSelectedOption, orderlordAppBuildVariant) + ".activities.MainActivity";
        } else if (orderlordAppSelectedOption == OrderlordApp.INVENTORY_MANAGEMENT) {
            return getPackageNameForOrderlordApp(orderlordAppSelectedOption, orderlordAppBuildVariant) + ".activities.MainActivity";
        } else if (orderlordAppSelectedOption == OrderlordApp.CUSTOMER_DISPLAY_SYSTEM) {
            return getPackageNameForOrderlordApp(orderlordAppSelectedOption, orderlordAppBuildVariant) + ".activities.MainActivity";
        }
        // Null is returned only when the option matches none of the nine known apps. An
        // unsupported variant for a known app still returns a string.
        return null;
    }

    private static void log(String message) {
    }
}
