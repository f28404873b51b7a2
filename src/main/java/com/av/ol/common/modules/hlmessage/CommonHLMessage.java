package com.av.ol.common.modules.hlmessage;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.av.ol.common.R;
import com.av.ol.common.utils.CommonStringUtils;
import com.google.android.material.snackbar.Snackbar;

/**
 * One-line message with a single dismissing action, shown over the bottom of the activity's
 * content for a long time ({@link Snackbar#LENGTH_LONG}) in the colour of its type (success
 * green, warning orange, error red).
 */
public final class CommonHLMessage {

    public static void displaySuccess(Activity activity, String message, String action) {
        display(activity, message, action, R.color.identity_green);
    }

    public static void displayWarning(Activity activity, String message, String action) {
        display(activity, message, action, R.color.identity_orange);
    }

    public static void displayError(Activity activity, String message, String action) {
        display(activity, message, action, R.color.identity_red);
    }

    /**
     * Nothing is shown without an activity or a message; the action only dismisses the message.
     */
    private static void display(Activity activity, String message, String action, int colorRes) {
        if (activity == null || activity.isFinishing() || CommonStringUtils.isEmpty(message)) return;
        View root = activity.findViewById(android.R.id.content);
        if (root == null) return;
        Snackbar snackbar = Snackbar.make(root, message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(activity, colorRes));
        snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.identity_white));
        if (!CommonStringUtils.isEmpty(action)) {
            snackbar.setAction(action, v -> snackbar.dismiss());
        }
        snackbar.show();
    }
}
