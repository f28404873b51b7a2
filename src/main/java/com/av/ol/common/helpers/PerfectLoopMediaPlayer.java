/*
 * Plays one sound in an endless gapless loop by keeping two MediaPlayer instances for the same
 * source, which is either a raw resource or a file path. The current player is prepared
 * asynchronously and starts itself once ready, while a second player is prepared alongside it.
 * When the second one is ready, it is linked with setNextMediaPlayer and the completion listener
 * is put on the current one. On each completion the next player becomes current, a fresh next
 * player is built from the same source, and the finished player is released. The playback controls
 * act on the current player alone.
 */
package com.av.ol.common.helpers;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import timber.log.Timber;

public class PerfectLoopMediaPlayer {

    private Context mContext;
    private int mResId = 0;
    /**
     * A negative value means the player's default volume is kept; only the raw-resource
     * constructor assigns this field.
     */
    private float mVolume = -1;
    /**
     * When this is non-null the object is in path mode, which decides how the completion listener
     * rebuilds the next player.
     */
    private String mPath = null;
    private MediaPlayer mCurrentPlayer = null;
    private MediaPlayer mNextPlayer = null;
    /**
     * The player that just took over is promoted first, because createNextMediaPlayerPath and
     * createNextMediaPlayerRaw overwrite mNextPlayer, and their prepared callbacks link from
     * mCurrentPlayer. The finished player mp is released last.
     */
    private MediaPlayer.OnCompletionListener onCompletionListener = mp -> {
        mCurrentPlayer = mNextPlayer;
        if (mPath != null)
            createNextMediaPlayerPath();
        else
            createNextMediaPlayerRaw();
        mp.release();
    };

    private PerfectLoopMediaPlayer(Context context, int resId, float volume) {
        mContext = context;
        mResId = resId;
        mVolume = volume;
        try {
            AssetFileDescriptor afd = context.getResources().openRawResourceFd(mResId);
            mCurrentPlayer = new MediaPlayer();
            mCurrentPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // MediaPlayer holds the source once setDataSource returns, so the descriptor is closed
            // at once.
            afd.close();
            if (mVolume >= 0)
                mCurrentPlayer.setVolume(mVolume, mVolume);
            // prepareAsync returns immediately, and playback begins in this callback when
            // preparation finishes.
            mCurrentPlayer.setOnPreparedListener(mp -> mCurrentPlayer.start());
            mCurrentPlayer.prepareAsync();
            // The follow-up player starts preparing in parallel; linking waits for its own
            // prepared callback.
            createNextMediaPlayerRaw();
        } catch (IOException e) {
            // The IOException is only printed, so the object is still returned but playback never
            // starts.
            e.printStackTrace();
        }
    }

    private PerfectLoopMediaPlayer(Context context, String path) {
        mContext = context;
        mPath = path;
        try {
            mCurrentPlayer = new MediaPlayer();
            mCurrentPlayer.setDataSource(mPath);
            mCurrentPlayer.setOnPreparedListener(mp -> mCurrentPlayer.start());
            mCurrentPlayer.prepareAsync();
            createNextMediaPlayerPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A negative volume keeps the player's default level.
     */
    public static PerfectLoopMediaPlayer create(Context context, int resId, float volume) {
        return new PerfectLoopMediaPlayer(context, resId, volume);
    }

    private void createNextMediaPlayerRaw() {
        AssetFileDescriptor afd = mContext.getResources().openRawResourceFd(mResId);
        mNextPlayer = new MediaPlayer();
        try {
            mNextPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            if (mVolume >= 0)
                mNextPlayer.setVolume(mVolume, mVolume);
            mNextPlayer.setOnPreparedListener(mp -> {
                // Rewinds to the start so that each pass of the loop begins at time zero.
                mNextPlayer.seekTo(0);
                // Linking happens once the next player is prepared. The completion listener is set
                // at the same moment, so a promotion follows each hand-over.
                mCurrentPlayer.setNextMediaPlayer(mNextPlayer);
                mCurrentPlayer.setOnCompletionListener(onCompletionListener);
            });
            mNextPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Path mode leaves mVolume at -1, so no explicit volume is applied.
     */
    public static PerfectLoopMediaPlayer create(Context context, String path) {
        return new PerfectLoopMediaPlayer(context, path);
    }

    private void createNextMediaPlayerPath() {
        mNextPlayer = new MediaPlayer();
        try {
            mNextPlayer.setDataSource(mPath);
            if (mVolume >= 0)
                mCurrentPlayer.setVolume(mVolume, mVolume);
            mNextPlayer.setOnPreparedListener(mp -> {
                mNextPlayer.seekTo(0);
                mCurrentPlayer.setNextMediaPlayer(mNextPlayer);
                mCurrentPlayer.setOnCompletionListener(onCompletionListener);
            });
            mNextPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false instead of failing when there is no current player.
     */
    public boolean isPlaying() throws IllegalStateException {
        if (mCurrentPlayer != null)
            return mCurrentPlayer.isPlaying();
        else return false;
    }

    /**
     * Only the current player is affected; after a hand-over, playback uses whatever volume the
     * next player was built with.
     */
    public void setVolume(float leftVolume, float rightVolume) {
        if (mCurrentPlayer != null)
            mCurrentPlayer.setVolume(leftVolume, rightVolume);
        else
            Timber.d("setVolume()");
    }

    public void start() throws IllegalStateException {
        if (mCurrentPlayer != null) {
            Timber.d("start()");
            mCurrentPlayer.start();
        } else
            Timber.d("start() | mCurrentPlayer is NULL");
    }

    /**
     * Only a current player that is playing gets stopped; the prepared next player is left as it
     * is.
     */
    public void stop() throws IllegalStateException {
        if (mCurrentPlayer != null && mCurrentPlayer.isPlaying()) {
            Timber.d("stop()");
            mCurrentPlayer.stop();
        } else
            Timber.d("stop() | mCurrentPlayer is NULL or not playing");
    }

    public void pause() throws IllegalStateException {
        if (mCurrentPlayer != null && mCurrentPlayer.isPlaying()) {
            Timber.d("pause()");
            mCurrentPlayer.pause();
        } else
            Timber.d("pause() | mCurrentPlayer is NULL or not playing");
    }

    public void setWakeMode(Context context, int mode) {
        if (mCurrentPlayer != null) {
            mCurrentPlayer.setWakeMode(context, mode);
            Timber.d("setWakeMode() | ");
        } else
            Timber.d("setWakeMode() | mCurrentPlayer is NULL");
    }

    public void setAudioStreamType(int audioStream) {
        if (mCurrentPlayer != null)
            mCurrentPlayer.setAudioStreamType(audioStream);
        else
            Timber.d("setAudioStreamType() | mCurrentPlayer is NULL");
    }

    /**
     * Releases both players but leaves the fields set, so later calls still reach the released
     * instances.
     */
    public void release() {
        Timber.d("release()");
        if (mCurrentPlayer != null)
            mCurrentPlayer.release();
        if (mNextPlayer != null)
            mNextPlayer.release();
    }

    public void reset() {
        if (mCurrentPlayer != null) {
            Timber.d("reset()");
            mCurrentPlayer.reset();
        } else
            Timber.d("reset() | mCurrentPlayer is NULL");
    }

}
