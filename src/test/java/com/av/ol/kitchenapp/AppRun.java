package com.av.ol.kitchenapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import com.av.ol.kitchenapp.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

import kdsstub.BackendServer;

/**
 * The README's start command (stubs/run-app.sh), not a test: its name is outside surefire's includes, so only
 * -Dtest=AppRun runs it. Starts the replacement backend and its peers (stubs/server), launches the app on Robolectric,
 * signs in on the Login screen with the sample account and prints what the kitchen screen shows; then keeps the app
 * running for -Dkds.seconds, printing the screen again whenever it changes.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppRun {

    @Test
    public void run() throws Exception {
        BackendServer.main(new String[0]);
        // As on a device: the clock is set automatically (the app checks it against the time server).
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME, 1);
        // and external storage is there (the self-update keeps its files on it).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        System.out.println("Signing in as " + AppTestSupport.EMAIL + " / " + AppTestSupport.PASSWORD);
        MainActivity app = BackendJobsTest.signIn(AppTestSupport.PASSWORD);
        String shown = "";
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("kds.seconds", 0);
        do {
            String screen = String.join("\n  ", BackendJobsTest.rows(BackendJobsTest.kitchen(app)));
            if (!screen.equals(shown)) System.out.println("Kitchen screen:\n  " + (shown = screen));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(1000);
        } while (System.currentTimeMillis() < end);
    }
}
