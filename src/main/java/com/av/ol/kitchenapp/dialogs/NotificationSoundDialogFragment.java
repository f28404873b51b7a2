/*
 * Shows a dialog where the user picks the notification sound from a list, plays a preview of each
 * sound on tap, and saves the choice when Set is pressed. onCreateDialog finds the views, builds
 * the list and its tap handler, gets the AudioManager, and then wires the buttons. The single
 * MediaPlayer field is shared by the tap handler, the completion callback and onDismiss, so at
 * most one preview is held at a time and it is freed when the dialog closes. The preference and
 * the outer listener are touched only on Set.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonAudioUtils;
import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.common.utils.CommonUriUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.NotificationSoundAdapter;
import com.av.ol.kitchenapp.annotations.TimelineStatusType;
import com.av.ol.kitchenapp.interfaces.DialogListener;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.utils.AnnotationUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.utils.SoundUtils;

public class NotificationSoundDialogFragment extends BaseDialogFragment {

    private View txtCancel;
    private View txtReset;
    private View txtSet;
    private RecyclerView recyclerView;

    /**
     * Current preview player, or null when none has been created or the last one was released; any
     * player left here is released by the next tap or by onDismiss.
     */
    private MediaPlayer player = null;

    /**
     * Called only from the Set button; Cancel, back and tapping outside close the dialog without
     * calling it.
     */
    private DialogListener listener;

    private NotificationSoundAdapter adapter;
    private AudioManager audioManager;

    public NotificationSoundDialogFragment() {
    }

    /**
     * Arguments are empty; the dialog can be closed by back and by touching outside, as
     * onCreateView also applies.
     */
    public static NotificationSoundDialogFragment newInstance() {
        NotificationSoundDialogFragment fragment = new NotificationSoundDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setCancelable(true);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Skipped when no dialog exists yet; otherwise it repeats the cancel settings on the
        // dialog itself.
        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_notification_sound);

        // findViews must come first because setList and setListeners use the views. initData can
        // follow setList because audioManager is read only inside the tap callback, which cannot
        // run until the dialog is shown.
        findViews(dialog);
        setList();
        initData();
        setListeners();

        return dialog;
    }

    private void initData() {
        audioManager = (AudioManager) requireContext().getSystemService(Context.AUDIO_SERVICE);
    }

    private void setListeners() {
        txtCancel.setOnClickListener(v -> this.dismiss());

        // Reset changes only the adapter's selection; nothing is saved until Set.
        txtReset.setOnClickListener(v -> adapter.resetData());

        txtSet.setOnClickListener(v -> {
            // The saved value is read back from preferences to build the label recorded in the
            // timeline entry.
            PreferencesUtil.setNotificationSound(adapter.getSelectedType());
            createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_SOUND_ALERT,
                    AnnotationUtils.getNotificationSoundToString(getContext(), PreferencesUtil.getNotificationSound())));

            // The outer listener is told before this fragment dismisses itself.
            if (listener != null) {
                listener.dismiss();
            }

            dismiss();
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        // Stops and frees any preview still playing, whatever way the dialog was closed.
        releasePlayer();
        super.onDismiss(dialogInterface);
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            // Clearing the field keeps a later releasePlayer from releasing the same player twice.
            player = null;
        }
    }

    private void setList() {
        adapter = new NotificationSoundAdapter(requireContext());
        final DividerItemDecoration dividerItemDecoration = CommonRecyclerViewUtils.getVerticalDecoration(requireContext());
        // Replaces the default divider drawable with the dark list divider.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.common_list_divider_dark));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);

        // Each tap builds a fresh MediaPlayer. The previous player is released first so
        // that two previews do not overlap.
        adapter.setListener(i -> {
            try {
                releasePlayer();

                player = new MediaPlayer();
                // The tapped value i is mapped to a sound resource id, then to a Uri.
                player.setDataSource(requireContext(), CommonUriUtils.getUri(requireContext(), AnnotationUtils.getNotificationSoundId(i)));

                // With headphones the preview plays on the music stream at a fixed 0.2 volume;
                // otherwise it plays on the notification stream at the stored volume.
                if (CommonAudioUtils.isHeadphonesPlugged(audioManager)) {
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setVolume(0.2F, 0.2F);
                } else {
                    player.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);

                    int audioLevel = PreferencesUtil.getNotificationSoundVolume();

                    // -1 means no volume is stored, so the player keeps its default volume.
                    if (audioLevel != -1) {
                        float volume = SoundUtils.calculateVolume(10.0f, audioLevel);
                        player.setVolume(volume, volume);
                    }
                }

                player.setOnCompletionListener(mp -> {
                    if (mp != null) {
                        mp.release();
                        // A newer tap may already have replaced the field, so it is cleared only
                        // if it still holds this finished player.
                        if (player == mp) {
                            player = null;
                        }
                    }
                });
                // Preparation runs in the background and playback starts in the prepared callback,
                // so the tap does not block the UI thread.
                player.setOnPreparedListener(MediaPlayer::start);
                player.prepareAsync();
            } catch (Exception e) {
                logError(e);
                CrashUtils.recordError(e);
            }
        });
    }

    private void findViews(Dialog dialog) {
        recyclerView = dialog.findViewById(R.id.recyclerView);
        txtCancel = dialog.findViewById(R.id.txtCancel);
        txtReset = dialog.findViewById(R.id.txtReset);
        txtSet = dialog.findViewById(R.id.txtSet);
    }

    /**
     * The listener is held only in a field, not in the arguments, so a recreated fragment has none
     * until this is called again.
     */
    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

}
