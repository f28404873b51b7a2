/* Stand-in for the Instabug SDK (com.instabug, not served in a form this build can use; bug-reporting service): accepts the settings, user data and attachments and sends nothing. */
package com.instabug.library;

import android.app.Application;
import android.net.Uri;

import com.instabug.library.invocation.InstabugInvocationEvent;
import com.instabug.library.ui.onboarding.WelcomeMessage;

import java.util.Locale;

/**
 * Every body here is empty and the builder setters just return the builder, so build starts
 * nothing and no user data, tag or attachment is sent, unlike Instabug, whose build starts the
 * SDK.
 */
public class Instabug {

    public static class Builder {

        public Builder(Application application, String token) {
        }

        public Builder setInvocationEvents(InstabugInvocationEvent... events) {
            return this;
        }

        public Builder setUserDataState(Feature.State state) {
            return this;
        }

        public Builder setUserEventsState(Feature.State state) {
            return this;
        }

        public Builder setInstabugLogState(Feature.State state) {
            return this;
        }

        public Builder setConsoleLogState(Feature.State state) {
            return this;
        }

        public Builder setTrackingUserStepsState(Feature.State state) {
            return this;
        }

        public Builder setViewHierarchyState(Feature.State state) {
            return this;
        }

        public void build(Feature.State floatingEditTextState) {
        }
    }

    public static void resetTags() {
    }

    public static void addTags(String... tags) {
    }

    public static void setColorTheme(InstabugColorTheme theme) {
    }

    public static void setUserAttribute(String key, String value) {
    }

    public static void removeUserAttribute(String key) {
    }

    public static void identifyUser(String username, String email) {
    }

    public static void logoutUser() {
    }

    public static void setLocale(Locale locale) {
    }

    public static void setWelcomeMessageState(WelcomeMessage.State state) {
    }

    public static void enable() {
    }

    public static void disable() {
    }

    public static void clearFileAttachment() {
    }

    public static void addFileAttachment(Uri fileUri, String fileNameWithExtension) {
    }
}
