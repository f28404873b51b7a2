package com.av.ol.common.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonAnnotationUtilsTest {

    @Test
    public void screenOrientationTextComesFromTheResourceTable() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Landscape", CommonAnnotationUtils.getScreenOrientationText(context, 2));
        assertEquals("NOT TRANSLATED", CommonAnnotationUtils.getScreenOrientationText(context, 99));
    }

    /** The app's own details screen is told which app to show. */
    @Test
    public void appSettingsScreensNameTheApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonIntentUtils.openApplicationDetailsSettings(activity);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals(Uri.parse("package:" + activity.getPackageName()), details.getData());
    }
}
