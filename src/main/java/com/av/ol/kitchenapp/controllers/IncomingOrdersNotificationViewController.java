/*
 * Shows a full-size overlay for incoming-order notifications on top of a parent layout supplied by
 * the listener, and loops an order sound through ExoPlayer while it is shown. init creates and
 * attaches the view only once; later calls only restart the sound. removeView stops the sound,
 * detaches the view and clears the field, and isVisible is simply whether that field is set.
 * displayNotifications decides between hiding and showing. The sound volume is read from
 * preferences only when the view is first created, and a value of zero or less turns off both
 * playing and stopping.
 */
package com.av.ol.kitchenapp.controllers;

import android.content.Context;
import android.media.AudioManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;

import com.av.ol.common.utils.CommonNotificationUtils;
import com.av.ol.common.utils.CommonScreenUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.IncomingOrdersNotificationControllerListener;
import com.av.ol.kitchenapp.interfaces.IncomingOrdersNotificationListener;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.utils.SoundUtils;
import com.av.ol.kitchenapp.views.IncomingOrdersNotificationView;
import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;

import timber.log.Timber;

public class IncomingOrdersNotificationViewController implements IncomingOrdersNotificationListener {

    private final IncomingOrdersNotificationControllerListener listener;
    /**
     * Null whenever the overlay is not attached; isVisible and removeView depend on this.
     */
    private IncomingOrdersNotificationView incomingOrdersNotificationView;
    /**
     * Created lazily by getExoplayer and reused for every later show.
     */
    private SimpleExoPlayer exoPlayer;
    /**
     * Volume fraction from preferences, used both for the player volume and to scale the music
     * stream volume.
     */
    private float alarmForNewOrdersSoundVolume;

    public IncomingOrdersNotificationViewController(IncomingOrdersNotificationControllerListener listener) {
        this.listener = listener;
    }

    public void init() {
        if (incomingOrdersNotificationView == null) {
            log("init START");
            ViewGroup parentViewGroup = listener.getParentLayout();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            incomingOrdersNotificationView = new IncomingOrdersNotificationView(parentViewGroup.getContext());
            // The child count is the index just past the last child, so the overlay is added last
            // and drawn above the other children.
            int position = getPosition(parentViewGroup.getChildCount());
            parentViewGroup.addView(incomingOrdersNotificationView, position, layoutParams);
            ViewCompat.setElevation(incomingOrdersNotificationView, CommonScreenUtils.dpToPx(parentViewGroup.getContext(), 1));
            incomingOrdersNotificationView.setListener(this);
            log("init END");
            // Read before startPlay because canPlaySound checks this value.
            alarmForNewOrdersSoundVolume = PreferencesUtil.getAlarmForNewOrdersSoundVolumeAsFloatValue();
            startPlay(parentViewGroup.getContext());
            if (PreferencesUtil.isEnabledTimelineSection()) {
                // The timeline entry is created only on first creation, not when an existing
                // overlay replays its sound.
                DatabaseUtils.getInstance().createTimeline(Timeline.showIncomingOrdersNotification());
            }
        } else {
            // The overlay already exists, so only the sound restarts, using the volume read when
            // it was created.
            startPlay(incomingOrdersNotificationView.getContext());
        }
    }

    /**
     * Forces the ringer to normal and raises the music stream before building the player, then
     * plays the raw order sound in a loop. The raw resource is opened only to obtain its URI and
     * is closed again right after the media source is made; a failure to open it is recorded and
     * ends the method with no sound.
     */
    private void startPlay(Context context) {
        try {
            log("getExoplayer START PLAY 0");
            if (canPlaySound()) {
                log("getExoplayer START PLAY 1");
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                setRingerModeNormal(context, audioManager);
                setStreamVolume(context, audioManager, AudioManager.STREAM_MUSIC);
                SimpleExoPlayer simpleExoPlayer;
                log("getExoplayer START PLAY 2");
                if (hasValidListener() && (simpleExoPlayer = getExoplayer(context)) != null) {
                    log("getExoplayer START PLAY 3");
                    RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(context);
                    log("getExoplayer START PLAY 4");
                    DataSpec dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.order_notification));
                    log("getExoplayer START PLAY 5");
                    try {
                        rawResourceDataSource.open(dataSpec);
                    } catch (RawResourceDataSource.RawResourceDataSourceException e) {
                        Timber.e(e);
                        CrashUtils.recordError(e);
                        return;
                    }
                    log("getExoplayer START PLAY 6");
                    DataSource.Factory factory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getPackageName()));
                    MediaSource audioSource;
                    try {
                        audioSource = new ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(rawResourceDataSource.getUri()));
                    } finally {
                        rawResourceDataSource.close();
                    }
                    log("getExoplayer START PLAY 7");
                    // The same fraction is passed for both arguments of calculateVolume.
                    simpleExoPlayer.setVolume(SoundUtils.calculateVolume(alarmForNewOrdersSoundVolume, alarmForNewOrdersSoundVolume));
                    // Play-when-ready is set before prepare, so playback starts as soon as
                    // preparation finishes.
                    simpleExoPlayer.setPlayWhenReady(true);
                    // The sound repeats until stopPlay stops the player.
                    simpleExoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
                    log("getExoplayer START PLAY 8");
                    simpleExoPlayer.setMediaSource(audioSource);
                    log("getExoplayer START PLAY 9");
                    simpleExoPlayer.prepare();
                    log("getExoplayer START PLAY 10");
                }
            }
        } catch (Exception e) {
            Timber.e(e);
            CrashUtils.recordError(e);
        }
    }

    private boolean hasValidListener() {
        return listener != null;
    }

    private boolean canPlaySound() {
        return alarmForNewOrdersSoundVolume > 0;
    }

    /**
     * Sets the stream to the configured fraction of its maximum and then raises it one step; for
     * example max 15 and fraction 0.5 give 7, then ADJUST_RAISE makes it 8. Nothing changes when
     * the current volume already equals the maximum.
     */
    private void setStreamVolume(Context context, AudioManager audioManager, int stream) {
        if (audioManager != null) {
            int maxVolume = audioManager.getStreamMaxVolume(stream);
            int currentVolume = audioManager.getStreamVolume(stream);
            if (Math.abs(maxVolume - currentVolume) > 0) {
                // The int cast truncates, and the clamping below keeps the result within 0 and the
                // maximum.
                int calculatedVolume = (int) (maxVolume * alarmForNewOrdersSoundVolume);
                if (calculatedVolume > maxVolume) {
                    calculatedVolume = maxVolume;
                } else if (calculatedVolume < 0) {
                    calculatedVolume = 0;
                }
                log("setStreamVolume, currentVolume: " + currentVolume + ", alarmForNewOrdersSoundVolume: " + alarmForNewOrdersSoundVolume + ", calculatedVolume: " + calculatedVolume + ", maxVolume: " + maxVolume);
                audioManager.setStreamVolume(stream, calculatedVolume, 0);
                audioManager.adjustStreamVolume(stream, AudioManager.ADJUST_RAISE, 0);
            }
        }
    }

    /**
     * Acts only with notification policy access: it turns off the interruption filter and switches
     * any non-normal ringer mode back to normal.
     */
    private void setRingerModeNormal(Context context, AudioManager audioManager) {
        if (CommonNotificationUtils.hasNotificationPolicyAccessGranted(context)) {
            CommonNotificationUtils.turnOffInterruptionFilter(context);
            if (audioManager != null) {
                int currentRingerMode = audioManager.getRingerMode();
                if (currentRingerMode != AudioManager.RINGER_MODE_NORMAL) {
                    log("setRingerModeNormal" + ": " + currentRingerMode);
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                }
            }
        }
    }

    /**
     * Builds the player on first use and returns the same instance afterwards.
     */
    public SimpleExoPlayer getExoplayer(Context context) {
        log("getExoplayer INIT START");
        if (exoPlayer == null) {
            exoPlayer = new SimpleExoPlayer.Builder(context).build();
        }
        log("getExoplayer INIT END");
        return exoPlayer;
    }

    /**
     * Stops without releasing the player; when no player exists yet, getExoplayer builds one just
     * to stop it.
     */
    private void stopPlay(Context context) {
        BasePlayer player;
        if (canPlaySound() && hasValidListener() && (player = getExoplayer(context)) != null) {
            player.stop();
        }
    }

    /**
     * Add view as last element in order to be displayed on top of everything else
     */
    private int getPosition(int childCount) {
        // Math.max keeps the insert index from going negative.
        return Math.max(childCount, 0);
    }

    @Override
    public void hide(Context context) {
        removeView(context);
    }

    /**
     * Playback is stopped before the view is detached, and clearing the field lets the next init
     * create a fresh overlay.
     */
    public void removeView(Context context) {
        if (incomingOrdersNotificationView != null) {
            log("removeView START");
            stopPlay(context);
            ViewGroup parentViewGroup = ((ViewGroup) incomingOrdersNotificationView.getParent());
            parentViewGroup.removeView(incomingOrdersNotificationView);
            incomingOrdersNotificationView = null;
            log("removeView END");
        }
    }

    public boolean isVisible() {
        return incomingOrdersNotificationView != null;
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        return listener.getSupportFragmentManager();
    }

    @Override
    public Context getContext() {
        // Returns null when there is no listener.
        if (hasValidListener()) {
            return listener.getContext();
        }
        return null;
    }

    /**
     * The body is empty, so every log message in this class is discarded.
     */
    private void log(String message) {
    }

    public void show() {
        init();
    }

    /**
     * Hides when there is no text and no new-order flag; otherwise init ensures the overlay exists
     * and restarts the sound before the content is passed on.
     */
    public void displayNotifications(Context context, ArrayList<String> textNotifications, boolean showNewOrdersNotification) {
        if ((textNotifications == null || textNotifications.isEmpty()) && !showNewOrdersNotification) {
            hide(context);
        } else {
            init();
            incomingOrdersNotificationView.displayNotifications(textNotifications, showNewOrdersNotification);
        }
    }

}
