package com.av.ol.common.utils;

import android.app.Application;
import android.content.Context;

import com.av.ol.common.annotations.AppLanguage;
import com.instabug.bug.BugReporting;
import com.instabug.crash.CrashReporting;
import com.instabug.library.Feature;
import com.instabug.library.Instabug;
import com.instabug.library.InstabugColorTheme;
import com.instabug.library.extendedbugreport.ExtendedBugReport;
import com.instabug.library.invocation.InstabugInvocationEvent;
import com.instabug.library.logging.InstabugNetworkLog;
import com.instabug.library.ui.onboarding.WelcomeMessage;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@SuppressWarnings("unused")
public abstract class CommonInstabugUtils {

    public static void initInstabug(Application application, String token) {
        initInstabug(application, token, Feature.State.ENABLED);
    }

    @SuppressWarnings("SameParameterValue")
    public static void initInstabug(Application application, String token, Feature.State floatingEditTextShowingState) {
        new Instabug.Builder(application, token)
                .setInvocationEvents(InstabugInvocationEvent.NONE)
                .setUserDataState(Feature.State.ENABLED)
                .setUserEventsState(Feature.State.ENABLED)
                .setInstabugLogState(Feature.State.ENABLED)
                .setConsoleLogState(Feature.State.ENABLED)
                .setTrackingUserStepsState(Feature.State.ENABLED)
                .setViewHierarchyState(Feature.State.DISABLED)
                .build(floatingEditTextShowingState);

        BugReporting.setAttachmentTypesEnabled(false, true, true, true);
        BugReporting.setExtendedBugReportState(ExtendedBugReport.State.DISABLED);

        // We don't need to do logged debug exceptions
        if (CommonDebugUtils.isDebug(application)) {
            disableCrashReporting();
        }
    }

    public static void clearTags() {
        Instabug.resetTags();
    }

    public static void addAccountIdTag(int accountId) {
        addTags(true, "ACCOUNT ID - " + accountId);
    }

    public static void addUserIdTag(int userId) {
        addTags(true, "USER ID - " + userId);
    }

    public static void addAccountIdAndUserIdTag(int accountId, int userId) {
        addTags(true, "ACCOUNT ID - " + accountId,
                "USER ID - " + userId);
    }

    public static void addTags(String... tagArray) {
        addTags(true, tagArray);
    }

    public static void addTags(boolean resetTags, String... tagArray) {
        if (resetTags) {
            clearTags();
        }
        Instabug.addTags(tagArray);
    }

    public static void showBugReporting() {
        showBugReporting(InstabugColorTheme.InstabugColorThemeLight);
    }

    public static void showBugReporting(InstabugColorTheme theme) {
        Instabug.setColorTheme(theme);
        BugReporting.show(0, 8);
    }

    public static void updateUserAttributes(Context context, int accountId, int userId, String buildType,
                                            String buildVariant, String flavor, String apiUrl,
                                            String applicationId, String deviceType, String firebaseToken) {
        setOrRemoveUserAttribute("Account id", accountId);
        setOrRemoveUserAttribute("User id", userId);
        setOrRemoveUserAttribute("Build type", buildType);
        setOrRemoveUserAttribute("Build variant", buildVariant);
        setOrRemoveUserAttribute("Flavor", flavor);
        setOrRemoveUserAttribute("API URL", apiUrl);
        setOrRemoveUserAttribute("Application ID", applicationId);
        setOrRemoveUserAttribute("Device type", deviceType);
        setOrRemoveUserAttribute("Firebase token", firebaseToken);
        setOrRemoveUserAttribute("Is rooted", CommonRootUtils.isRooted(context) ? "true" : "false");
        setOrRemoveTimeAttribute();
        setOrRemoveTimezoneOffsetAttribute();
        setOrRemoveDeviceLocaleAttribute();
    }

    private static void setOrRemoveDeviceLocaleAttribute() {
        try {
            String locale = Locale.getDefault().toString();
            setOrRemoveUserAttribute("Device locale", locale);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setOrRemoveTimeAttribute() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss, dd.MMMM.yyyy", Locale.getDefault());
            Date date = new Date();
            String time = sdf.format(date);
            setOrRemoveUserAttribute("Time", time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setOrRemoveTimezoneOffsetAttribute() {
        try {
            Date currentLocalTime = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault()).getTime();
            SimpleDateFormat df = new SimpleDateFormat("ZZZZZ", Locale.getDefault());
            String localTime = df.format(currentLocalTime);
            setOrRemoveUserAttribute("Timezone offset", localTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setOrRemoveUserAttribute(String key, int value) {
        if (value != -1) {
            setUserAttribute(key, String.valueOf(value));
        } else {
            removeUserAttribute(key);
        }
    }

    public static void setOrRemoveUserAttribute(String key, String value) {
        if (value != null && value.length() > 0) {
            setUserAttribute(key, value);
        } else {
            removeUserAttribute(key);
        }
    }

    public static void updateUserCredentialsAttributes(String email) {
        setUserAttribute("User email", email);
        removeUserAttribute("User password");
        removeUserAttribute("User PIN");
    }

    public static void updateUserCredentialsAttributes(String email, String password) {
        setUserAttribute("User email", email);
        removeUserAttribute("User password");
        removeUserAttribute("User PIN");
    }

    public static void updateUserCredentialsAttributes(String email, String password, int pin) {
        setUserAttribute("User email", email);
        removeUserAttribute("User password");
        removeUserAttribute("User PIN");
    }

    public static void setUserAttribute(String key, String value) {
        if (!CommonStringUtils.isEmpty(value)) {
            Instabug.setUserAttribute(key, value);
        }
    }

    public static void identifyUser(String firstName, String lastName, String email) {
        if ((!CommonStringUtils.isEmpty(firstName) || !CommonStringUtils.isEmpty(lastName)) && !CommonStringUtils.isEmpty(email)) {
            StringBuilder sb = new StringBuilder();
            if (!CommonStringUtils.isEmpty(firstName)) {
                sb.append(firstName);
            }
            if (!CommonStringUtils.isEmpty(lastName)) {
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                sb.append(lastName);
            }
            Instabug.identifyUser(sb.toString(), email);
        }
    }

    public static void identifyUser(String username, String userEmail) {
        if (username != null && userEmail != null) {
            Instabug.identifyUser(username, userEmail);
        }
    }

    public static void removeUserAttribute(String key) {
        Instabug.removeUserAttribute(key);
    }

    public static void logoutUser() {
        Instabug.logoutUser();
    }

    public static void updateLocaleByDefault() {
        Instabug.setLocale(Locale.getDefault());
    }

    public static void setLocale(Locale locale) {
        Instabug.setLocale(locale);
    }

    public static void setLocale(int locale) {
        switch (locale) {
            case AppLanguage.ARABIC:
                Instabug.setLocale(new Locale("ar"));
                break;
            case AppLanguage.ENGLISH:
            case AppLanguage.ENGLISH_US:
            case AppLanguage.ENGLISH_GB:
                Instabug.setLocale(new Locale("en"));
                break;
            case AppLanguage.CZECH:
                Instabug.setLocale(new Locale("cs"));
                break;
            case AppLanguage.GERMAN:
                Instabug.setLocale(new Locale("de"));
                break;
            case AppLanguage.SPAIN:
            case AppLanguage.SPAIN_ES:
            case AppLanguage.SPAIN_MX:
            case AppLanguage.SPAIN_US:
                Instabug.setLocale(new Locale("es"));
                break;
            case AppLanguage.FRENCH:
            case AppLanguage.FRENCH_CA:
            case AppLanguage.FRENCH_FR:
                Instabug.setLocale(new Locale("fr"));
                break;
            case AppLanguage.ITALIAN:
                Instabug.setLocale(new Locale("it"));
                break;
            case AppLanguage.SLOVAK:
                Instabug.setLocale(new Locale("sk"));
                break;
            case AppLanguage.RUSSIAN:
                Instabug.setLocale(new Locale("ru"));
                break;
            case AppLanguage.PORTUGUESE:
            case AppLanguage.PORTUGUESE_PT:
            case AppLanguage.PORTUGUESE_BR:
                Instabug.setLocale(new Locale("pt"));
                break;
            case AppLanguage.DUTCH:
                Instabug.setLocale(new Locale("nl"));
                break;
            default:
                Instabug.setLocale(new Locale("en"));
                break;
        }
    }

    //disable welcome message
    public static void disableWelcomeMessage() {
        Instabug.setWelcomeMessageState(WelcomeMessage.State.DISABLED);
    }

    public static void enableInstabug() {
        Instabug.enable();
    }

    public static void disableInstabug() {
        Instabug.disable();
    }

    public static void disableCrashReporting() {
        CrashReporting.setState(Feature.State.DISABLED);
    }

    public static void enableCrashReporting() {
        CrashReporting.setState(Feature.State.ENABLED);
    }

    public static void logNetwork(HttpURLConnection connection, String requestBody, String responseBody) {
        try {
            //noinspection SpellCheckingInspection
            InstabugNetworkLog networkLog = new InstabugNetworkLog();
            networkLog.log(connection, requestBody, responseBody);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void logNetwork(HttpURLConnection connection, String requestBody, String response, int code, long readTime) {
        logNetwork(connection, requestBody, response);
    }
}
