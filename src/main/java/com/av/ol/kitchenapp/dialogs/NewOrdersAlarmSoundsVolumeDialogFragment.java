/*
 * Lets the user choose and preview the new-orders alarm volume on a seekbar with steps 0 to 10,
 * shown as 0% to 100%. Lifting the thumb plays the order notification sound at the chosen step.
 * stopSound releases the single shared MediaPlayer before any new preview and on drag start,
 * cancel, set and dismiss, so at most one preview plays. Set stores the raw step, records the
 * percentage text in a timeline entry, tells the listener and closes. initData must run before
 * setData, which relies on the stored value and the seekbar maximum it sets.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.TimelineStatusType;
import com.av.ol.kitchenapp.interfaces.NewOrdersAlarmSoundsVolumeDialogListener;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.utils.SoundUtils;

public class NewOrdersAlarmSoundsVolumeDialogFragment extends BaseDialogFragment implements SeekBar.OnSeekBarChangeListener {
    /**
     * Stored volume step read from preferences. A value of -1 makes setData keep the seekbar
     * default, and Reset sets it back to -1.
     */
    private int value;

    private CommonTextView txtTitle;
    private CommonTextView txtDesc;
    private CommonTextView txtCancel;
    private CommonTextView txtReset;
    private CommonTextView txtSet;
    private AppCompatSeekBar seekbarValue;
    private CommonTextView txtValueMin;
    private CommonTextView txtValueMax;

    private MediaPlayer mediaPlayer;

    private NewOrdersAlarmSoundsVolumeDialogListener listener;

    public static NewOrdersAlarmSoundsVolumeDialogFragment newInstance() {
        NewOrdersAlarmSoundsVolumeDialogFragment instance = new NewOrdersAlarmSoundsVolumeDialogFragment();
        instance.setArguments(new Bundle());
        instance.setCancelable(true);

        return instance;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        // Stops the preview however the dialog closes, including back or a touch outside.
        stopSound();
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sounds_volume);

        findViews(dialog);

        initData();

        setData();

        setListeners();

        return dialog;
    }

    private void initData() {
        value = PreferencesUtil.getAlarmForNewOrdersSoundVolume();

        txtTitle.setText(R.string.settings_kds_new_orders_alarm_sound_volume);

        // A maximum of 10 makes each step worth 10%. Progress 1 is the fallback shown when no
        // stored value applies.
        seekbarValue.setMax(10);
        seekbarValue.setProgress(1);
    }

    private void setData() {
        txtReset.setVisibility(View.VISIBLE);

        // With value -1 the progress stays at 1, so the label reads 10%.
        if (value != -1) {
            seekbarValue.setProgress(value);
        }

        // The min and max labels may be absent from the layout, so they are filled only when both
        // were found.
        if (txtValueMin != null && txtValueMax != null) {
            txtValueMin.setText(String.valueOf(0));
            txtValueMax.setText(String.valueOf(100));

            txtValueMin.setVisibility(View.VISIBLE);
            txtValueMax.setVisibility(View.VISIBLE);
        }

        // The label is the step times ten; for example, progress 7 gives "70%".
        txtDesc.setText((seekbarValue.getProgress() * 10) + "%");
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
        //region Cancel
        txtCancel.setOnClickListener(view -> {
            stopSound();

            dismiss();
        });
        //endregion

        txtSet.setOnClickListener(view -> {
            // Preferences keep the step, for example 7, while the timeline below records the label
            // text, for example "70%".
            PreferencesUtil.setAlarmForNewOrdersSoundVolume(seekbarValue.getProgress());

            createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_NEW_ORDERS_ALARM_SOUND_VOLUME, txtDesc.getText().toString()));

            stopSound();

            if (listener != null) {
                listener.soundVolumeChanged();
            }

            dismiss();
        });

        //region Reset
        txtReset.setOnClickListener(view -> {
            value = -1;
            // Moves to the maximum, 100%, without saving. onProgressChanged updates the label, and
            // nothing is stored until Set is pressed.
            seekbarValue.setProgress(10);
        });
        //endregion

        seekbarValue.setOnSeekBarChangeListener(this);
    }

    private void playSound(int progress) {
        stopSound();

        // Step 0 plays nothing, so the preview is silent once the earlier player has been
        // released.
        if (progress > 0) {
            mediaPlayer = MediaPlayer.create(requireContext(), R.raw.order_notification);

            // Passes 10.0 as the scale, matching the seekbar maximum. The same volume is applied
            // to both channels.
            float volume = SoundUtils.calculateVolume(10.0F, progress);

            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.start();
        }
    }

    private void stopSound() {
        try {
            if (mediaPlayer != null) {
                // Clearing the field after release keeps later calls from touching the released
                // player. Any exception here is swallowed.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.value_seekbar) {
            txtDesc.setText((progress * 10) + "%");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Any running preview stops as soon as the user starts dragging.
        stopSound();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The preview plays once when the finger lifts, not on every intermediate step.
        if (seekBar.getId() == R.id.value_seekbar) {
            playSound(seekBar.getProgress());
        }
    }

    public void setListener(NewOrdersAlarmSoundsVolumeDialogListener listener) {
        this.listener = listener;
    }
}
