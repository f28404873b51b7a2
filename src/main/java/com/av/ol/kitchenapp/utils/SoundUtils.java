/*
 * Plays a raw-resource sound on a caller-supplied ExoPlayer at the volume stored in preferences.
 * ringForNewOrders picks the sound id from preferences and hands it to play, which resolves the
 * resource URI, builds a progressive media source and starts the player; play records and logs any
 * exception rather than throwing it.
 */
package com.av.ol.kitchenapp.utils;

import android.content.Context;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.util.Util;

import timber.log.Timber;

public class SoundUtils {

    /**
     * Replaces whatever item the player had with this sound, and makes it play once as soon as it
     * is prepared.
     */
    public static void play(SimpleExoPlayer player, Context context, int rawSoundId) {
        try {
            // The raw data source is opened only to get the resolved resource URI and is closed
            // once the media source is built; an id that does not resolve throws here and lands in
            // the catch.
            RawResourceDataSource rawDataSource = new RawResourceDataSource(context);
            rawDataSource.open(new DataSpec(RawResourceDataSource.buildRawResourceUri(rawSoundId)));

            DefaultDataSourceFactory dataSourceFactory =
                    new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getPackageName()));

            MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(new MediaItem.Builder().setUri(rawDataSource.getUri()).build());
            rawDataSource.close();

            float notificationSoundVolume = PreferencesUtil.getNotificationSoundVolume();
            // Both arguments are the same value, so calculateVolume sees a zero difference and
            // returns that stored volume unchanged.
            player.setVolume(calculateVolume(notificationSoundVolume, notificationSoundVolume));
            player.setPlayWhenReady(true);
            player.setRepeatMode(Player.REPEAT_MODE_OFF);
            player.setMediaSource(mediaSource);
            player.prepare();
        } catch (Exception e) {
            CrashUtils.recordError(e);
            Timber.e(e);
        }
    }

    /**
     * Does nothing if either argument is null.
     */
    public static void ringForNewOrders(SimpleExoPlayer player, Context context) {
        if (player != null && context != null) {
            int rawSoundId =
                    AnnotationUtils.getNotificationSoundId(PreferencesUtil.getNotificationSound());
            play(player, context, rawSoundId);
        }
    }

    /**
     * Returns 1 - ln(input - factor) / ln(input), or inputVolume when that result is infinite or
     * NaN. Example: input 0.5 and factor 0.5 give ln(0), which is negative infinity, so 0.5 is
     * returned.
     */
    public static float calculateVolume(float inputVolume, float volumeFactor) {
        float outputVolume = (float) (1 - (Math.log(inputVolume - volumeFactor) / Math.log(inputVolume)));
        if (Float.isInfinite(outputVolume) || Float.isNaN(outputVolume)) {
            return inputVolume;
        }
        return outputVolume;
    }

}
