/*
 * Decides whether the data map of an incoming Firebase message is meant for this installed app. It
 * reads three optional keys, application_package_name, os_platform and application_build_code, and
 * checks each one present against the app's package name, the Android platform and the version
 * code from CommonAppUtils. Missing targeting data, a null context or unknown app info all lead to
 * acceptance, while a null map is rejected. The two-argument overload runs the same check with
 * debug logging turned off.
 */
package com.av.ol.common.utils;

import android.content.Context;

import java.util.Map;

import timber.log.Timber;

/**
 * Общий класс для взаимодействия с Firebase
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class CommonFirebaseUtils {

    /**
     * Возможность обработки указанного сообщения на основание данных от Firebase
     *
     * @param context              контекст
     * @param firebaseMessageData  данные firebase
     * @return результат из метода canProcessFirebaseMessage(Context, Map<String, String>, boolean)
     */
    public static boolean canProcessFirebaseMessage(Context context, Map<String, String> firebaseMessageData) {
        // Delegates with shouldLog set to false, so only the build-code rejection message can
        // still be logged.
        return canProcessFirebaseMessage(context, firebaseMessageData, false);
    }

    /**
     * Возможно ли обрабатывать конкретное firebase-сообщение или нет
     *
     * @param context              контекст
     * @param firebaseMessageData  данные firebase
     * @param shouldLog            флаг того, что осуществляется логгирование
     * @return результат решения
     */
    public static boolean canProcessFirebaseMessage(Context context, Map<String, String> firebaseMessageData,
                                                    boolean shouldLog) {
        // A null map is the only input rejected before any comparison, whereas an empty map passes
        // at the next check because none of the three keys is found.
        if (firebaseMessageData == null) {
            return false;
        } else {
            // Each key stays null when it is absent, and a key present with a null value is
            // treated the same way, so that criterion is skipped later.
            String dataApplicationPackageName = null;
            if (firebaseMessageData.containsKey("application_package_name")) {
                dataApplicationPackageName = firebaseMessageData.get("application_package_name");
            }

            String dataOsPlatform = null;
            if (firebaseMessageData.containsKey("os_platform")) {
                dataOsPlatform = firebaseMessageData.get("os_platform");
            }

            String dataApplicationBuildCode = null;
            if (firebaseMessageData.containsKey("application_build_code")) {
                dataApplicationBuildCode = firebaseMessageData.get("application_build_code");
            }

            // A message that carries none of the three targeting keys is not aimed at any
            // particular app and is accepted.
            if (dataApplicationPackageName == null && dataOsPlatform == null && dataApplicationBuildCode == null) {
                return true;
            } else {
                // Without a context the app's own package and version cannot be read, so the
                // message is accepted rather than dropped.
                if (context == null) {
                    return true;
                } else {
                    String appPackageName = context.getPackageName();
                    int appVersionCode = CommonAppUtils.getVersionCode(context);
                    String appVersionName = CommonAppUtils.getVersionName(context);
                    if (shouldLog) {
                        Timber.d("dataApplicationPackageName: " + dataApplicationPackageName
                                + ", dataOsPlatform: " + dataOsPlatform
                                + ", dataApplicationVersionName: " + dataApplicationBuildCode);
                        Timber.d("appPackageName: " + appPackageName
                                + ", appVersionName: " + appVersionName
                                + ", appVersionCode: " + appVersionCode);
                    }

                    // A version code of -1 is treated as "unknown", and, like a null package or
                    // version name, it makes the method accept instead of comparing against
                    // missing values.
                    if (appPackageName == null || appVersionName == null || appVersionCode == -1) {
                        return true;
                    } else {
                        if (dataApplicationPackageName != null) {
                            // The comparison ignores case, so "COM.EXAMPLE" matches a package
                            // named "com.example".
                            if (!dataApplicationPackageName.equalsIgnoreCase(appPackageName)) {
                                if (shouldLog) {
                                    Timber.d("Wrong application package name");
                                }

                                return false;
                            }
                        }

                        if (dataOsPlatform != null) {
                            // Any spelling of "Android" passes, for example "ANDROID", while a
                            // value such as "iOS" rejects the message.
                            if (!dataOsPlatform.equalsIgnoreCase("Android")) {
                                if (shouldLog) {
                                    Timber.d("Wrong OS platform");
                                }

                                return false;
                            }
                        }

                        if (dataApplicationBuildCode != null) {
                            // A build code that is not a valid integer is ignored, so a value like
                            // "abc" does not block the message.
                            if (CommonNumberUtils.isValidInt(dataApplicationBuildCode)) {
                                int dataApplicationBuildCodeInt = CommonNumberUtils.parseToInt(dataApplicationBuildCode);
                                // Example: with data "120" and an app version code of 125, 120 <
                                // 125 and the message is rejected, while "125" or "130" passes.
                                if (dataApplicationBuildCodeInt < appVersionCode) {
                                    // This message is written whether or not shouldLog is set.
                                    Timber.d("Lower application build code in the notification in the comparison with the " +
                                            "current application version code");
                                    return false;
                                }
                            }
                        }

                        // Reached only when every present key has matched.
                        return true;
                    }
                }
            }
        }
    }
}
