/*
 * Calls three CommonIntentUtils openers on a started activity and reads each started intent back
 * from Robolectric's record. For the app details screen it checks the action and the package URI.
 * For the two notification screens it checks the package and channel extras.
 */
package com.av.ol.common.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonIntentUtilsTest {

    /** The app's own settings screens are told which app (and channel) to show. */
    @Test
    public void appSettingsScreensNameTheApp() {
        // The openers start activities. Robolectric records those intents on this activity instead
        // of launching anything.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonIntentUtils.openApplicationDetailsSettings(activity);
        // getNextStartedActivity takes the intents in the order they were started, so each check
        // reads the intent from the opener called just before it.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The data URI is the "package:" scheme followed by this app's package name.
        assertEquals(Uri.parse("package:" + activity.getPackageName()), details.getData());
        CommonIntentUtils.openAppNotificationSettings(activity);
        assertEquals(activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getStringExtra(Settings.EXTRA_APP_PACKAGE));
        CommonIntentUtils.openChannelNotificationSettings(activity, "NOTIFICATION_CHANNEL_NEW_ORDERS");
        Intent channel = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getPackageName(), channel.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        // The channel id passed in is expected unchanged in EXTRA_CHANNEL_ID.
        assertEquals("NOTIFICATION_CHANNEL_NEW_ORDERS", channel.getStringExtra(Settings.EXTRA_CHANNEL_ID));
    }
}
