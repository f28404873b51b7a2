/*
 * Shows a live frame rate in a small overlay view. stock makes the single shared instance and
 * stops any running one; seat and interval configure it. play adds the text view to the window
 * manager and registers a Choreographer frame callback, and finish removes both. doFrame counts
 * frames since its last reset and, once the elapsed time reaches the interval, writes frames per
 * second and starts a new window. It reposts itself on every frame, so it runs until finish
 * removes it. The static play and finish act on whichever instance stock made last.
 */
package com.av.ol.common.modules.debugger.components.fps.models;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Choreographer;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Locale;

import timber.log.Timber;

/**
 * Frame rate meter: counts the frames Choreographer draws and shows the rate in an overlay window
 * at the chosen seat, refreshed every interval. Drawing over the app needs the overlay permission;
 * without it the system settings screen for it is opened instead.
 */
public class Fps implements Choreographer.FrameCallback {

    /**
     * Single shared meter; play and finish do nothing while it is null.
     */
    private static Fps instance;

    private final Application application;
    private final TextView txtFps;
    private Seat seat = Seat.BOTTOM_RIGHT;
    /**
     * Window length in milliseconds between text updates, 500 unless interval changes it.
     */
    private long intervalMs = 500;
    /**
     * Keeps play from adding the view twice and finish from removing a view that was never added.
     */
    private boolean playing;
    /**
     * 0 means no reference frame yet.
     */
    private long startNanos;
    private int frames;

    private Fps(Application application) {
        this.application = application;
        txtFps = new TextView(application);
        txtFps.setBackgroundColor(Color.BLACK);
        txtFps.setTextColor(Color.WHITE);
        txtFps.setPadding(12, 6, 12, 6);
    }

    /**
     * Sets up a new meter, stopping one that is running.
     */
    public static Fps stock(Application application) {
        // finish runs before the instance is replaced, so the old overlay and callback are removed
        // while they can still be reached.
        finish();
        instance = new Fps(application);
        return instance;
    }

    public Fps seat(Seat seat) {
        this.seat = seat;
        return this;
    }

    /**
     * Read on every frame, so a change also applies to a meter that is already running.
     */
    public Fps interval(int intervalMs) {
        this.intervalMs = intervalMs;
        return this;
    }

    public static void play() {
        if (instance == null || instance.playing) {
            return;
        }
        Application application = instance.application;
        // The runtime check exists only from Android M on; when it fails play adds nothing, so
        // play has to be called again once the permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(application)) {
            Timber.w("No overlay permission for the FPS meter");
            // NEW_TASK is required because an Application context, not an activity, starts the
            // settings screen.
            application.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + application.getPackageName()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }

        // Uses TYPE_APPLICATION_OVERLAY from O on and TYPE_PHONE before; not focusable and not
        // touchable, so touches go through to the app below.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
        // The seat supplies the gravity that places the view on the screen.
        params.gravity = instance.seat.getGravity();
        ((WindowManager) application.getSystemService(Application.WINDOW_SERVICE)).addView(instance.txtFps, params);

        instance.playing = true;
        // Reset so the first frame after play only starts the clock, also when play follows an
        // earlier finish.
        instance.startNanos = 0;
        Choreographer.getInstance().postFrameCallback(instance);
    }

    public static void finish() {
        if (instance != null && instance.playing) {
            instance.playing = false;
            // Removing the callback ends the repost chain in doFrame.
            Choreographer.getInstance().removeFrameCallback(instance);
            ((WindowManager) instance.application.getSystemService(Application.WINDOW_SERVICE)).removeView(instance.txtFps);
        }
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // The first frame only starts the clock; the rate counts the frames after it.
        if (startNanos == 0) {
            startNanos = frameTimeNanos;
            frames = 0;
        } else {
            frames++;
            // Example: 31 frames over 520 ms with a 500 ms interval shows 31 * 1000 / 520, printed
            // as 59.6 fps, and the window restarts at this frame.
            long elapsedMs = (frameTimeNanos - startNanos) / 1000000;
            if (elapsedMs >= intervalMs) {
                // Locale.US keeps a dot as the decimal separator on every device.
                txtFps.setText(String.format(Locale.US, "%.1f fps", frames * 1000d / elapsedMs));
                startNanos = frameTimeNanos;
                frames = 0;
            }
        }
        // A frame callback fires only once, so it must be posted again to receive the next frame.
        Choreographer.getInstance().postFrameCallback(this);
    }
}
