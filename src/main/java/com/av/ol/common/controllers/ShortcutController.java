/*
 * Asks the launcher to pin one home-screen shortcut that reopens the calling activity. This
 * happens only on API 26 and up, and only while the app has no pinned shortcut yet.
 */
package com.av.ol.common.controllers;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutManager;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.av.ol.common.utils.CommonBuildUtils;

public class ShortcutController {

    public static final String SHORTCUT_ID_DEFAULT = "SHORTCUT_ID_DEFAULT";

    public static void addOnHomeScreen(@NonNull Activity activity, @StringRes int labelRes,
            @DrawableRes int iconRes) {

        // Any exception is caught and printed, so callers never see a failure from pinning.
        try {
            if (!CommonBuildUtils.equalOrHigherThan26()) {
                return;
            }

            ShortcutManager mShortcutManager = activity.getSystemService(ShortcutManager.class);
            if (mShortcutManager == null) return;

            // Any existing pinned shortcut stops the request, so repeated calls never ask the user
            // twice once one is pinned.
            if ((!mShortcutManager.getPinnedShortcuts().isEmpty()) ||
                    (!ShortcutManagerCompat.isRequestPinShortcutSupported(activity))) {
                return;
            }

            ShortcutInfoCompat pinShortcutInfo =
                    new ShortcutInfoCompat.Builder(activity, SHORTCUT_ID_DEFAULT)
                            .setIcon(IconCompat.createWithResource(activity, iconRes))
                            .setShortLabel(activity.getString(labelRes))
                            .setIntent(new Intent(activity, activity.getClass())
                                    .setAction(Intent.ACTION_MAIN))
                            .build();

            ShortcutManagerCompat.requestPinShortcut(activity, pinShortcutInfo, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
