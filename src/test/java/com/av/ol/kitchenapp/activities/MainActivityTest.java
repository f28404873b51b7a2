package com.av.ol.kitchenapp.activities;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsSplashThenLogin() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Splash"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Login"));
    }
}
