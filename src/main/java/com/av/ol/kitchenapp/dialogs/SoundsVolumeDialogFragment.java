/*
 * Shows a dialog where the notification sound volume is picked on a seek bar of 0..10 steps, shown
 * to the user as percent. When the finger lifts, it previews the volume by playing the chosen
 * notification sound. onCreateDialog finds the views, loads the stored volume, fills the texts and
 * wires the listeners. Set stores the step and adds a timeline entry with the percent text. Cancel
 * and any dismissal stop the preview. The single MediaPlayer field is shared by playSound and
 * stopSound, and playSound stops and releases the previous player first, so at most one preview
 * plays at a time.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.TimelineStatusType;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.utils.AnnotationUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.utils.SoundUtils;

public class SoundsVolumeDialogFragment extends BaseDialogFragment implements SeekBar.OnSeekBarChangeListener {

    private CommonTextView txtTitle;
    private CommonTextView txtDesc;
    private CommonTextView txtCancel;
    private CommonTextView txtReset;
    private CommonTextView txtSet;
    private CommonTextView txtValueMin;
    private CommonTextView txtValueMax;
    private AppCompatSeekBar seekbarValue;

    /**
     * Preview player shared by playSound and stopSound; it is null before the first preview and
     * after each release.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Stored volume step read in initData; -1 means there is no value to apply, and Reset sets it
     * back to -1.
     */
    private int value;

    public static SoundsVolumeDialogFragment newInstance() {
        SoundsVolumeDialogFragment f = new SoundsVolumeDialogFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        f.setCancelable(true);
        return f;
    }


    public SoundsVolumeDialogFragment() {
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        // Stops and releases the preview before dismissal continues, so a sound started by a drag
        // stops even when the dialog closes by back press or outside touch.
        stopSound();
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sounds_volume);

        // Order matters: the view fields must be found before initData and setData use them, and
        // setData runs after initData so the stored step replaces the default progress of 1.
        findViews(dialog);
        initData();
        setData();
        setListeners();

        return dialog;
    }

    private void initData() {
        value = PreferencesUtil.getNotificationSoundVolume();
        txtTitle.setText(R.string.settings_notification_sound_volume);
        // Ten steps of 10 percent each, so progress 7 is shown as "70%".
        seekbarValue.setMax(10);
        seekbarValue.setProgress(1);
    }

    private void setData() {
        txtReset.setVisibility(View.VISIBLE);

        // With -1 the default step 1 stays, which shows as "10%".
        if (value != -1) {
            seekbarValue.setProgress(value);
        }

        // findViewById returns null when the layout lacks these ids, so the end labels are filled
        // only when both exist; 0 and 100 match the percent text.
        if(txtValueMin != null && txtValueMax != null) {
            txtValueMin.setText(String.valueOf(0));
            txtValueMax.setText(String.valueOf(100));
            txtValueMin.setVisibility(View.VISIBLE);
            txtValueMax.setVisibility(View.VISIBLE);
        }

        // progress steps of 0..10 are shown as percent
        txtDesc.setText(seekbarValue.getProgress() * 10 + "%");
    }


    private void findViews(Dialog dialog) {
        txtTitle = dialog.findViewById(R.id.title_textview);
        txtDesc = dialog.findViewById(R.id.desc_textview);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
        txtReset = dialog.findViewById(R.id.reset_textview);
        txtSet = dialog.findViewById(R.id.set_textview);
        txtValueMin = dialog.findViewById(R.id.txtValueMin);
        txtValueMax = dialog.findViewById(R.id.txtValueMax);
        seekbarValue = dialog.findViewById(R.id.value_seekbar);
    }


    private void setListeners() {

        txtCancel.setOnClickListener(view -> {
            stopSound();
            dismiss();
        });

        txtSet.setOnClickListener(view -> {
            // Stores the raw step, not the percent, while the timeline entry gets the shown text;
            // progress 4 stores 4 and logs "40%".
            PreferencesUtil.setNotificationSoundVolume(seekbarValue.getProgress());
            createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_SOUND_VOLUME, txtDesc.getText().toString()));
            stopSound();
            dismiss();
        });

        txtReset.setOnClickListener(view -> {
            // Reset only moves the bar to step 5 ("50%") and saves nothing until Set. setProgress
            // fires onProgressChanged, which updates the label, but not onStopTrackingTouch, so no
            // preview plays.
            value = -1;
            seekbarValue.setProgress(5);
        });

        seekbarValue.setOnSeekBarChangeListener(this);
    }

    /**
     * Nothing plays for step 0, or when the stored notification sound maps to resource id 0.
     */
    private void playSound(int volume) {
        stopSound();
        if (volume > 0) {
            int soundId = AnnotationUtils.getNotificationSoundId(PreferencesUtil.getNotificationSound());
            if (soundId != 0) {
                mediaPlayer = MediaPlayer.create(requireContext(), soundId);
                // Converts the step out of a maximum of 10 into the value passed to
                // MediaPlayer.setVolume for both channels.
                float vol = SoundUtils.calculateVolume(10.0F, volume);
                mediaPlayer.setVolume(vol, vol);
                mediaPlayer.start();
            }
        }
    }

    private void stopSound() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                // Released even when not playing, and the field is cleared, so the next playSound
                // always creates a fresh player.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Keeps the percent label in step with the bar during a drag and after Reset.
        if (seekBar.getId() == R.id.value_seekbar) {
            txtDesc.setText(progress * 10 + "%");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // A new drag stops the running preview so sounds do not overlap.
        stopSound();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.value_seekbar) {
            // Previews only when the finger lifts, so dragging does not restart the sound at every
            // step.
            playSound(seekBar.getProgress());
        }
    }
}
