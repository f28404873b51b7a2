/*
 * Shows a 24-hour time picker dialog and reports the chosen hour and minute to an
 * HourMinutePickerListener. newInstance stores the initial calendar, a title string resource id
 * and a cancelable flag in the arguments. The flag is applied to the fragment there, and to the
 * dialog's back-press and outside-touch behaviour in onCreateView. onCreateDialog inflates the
 * layout, finds the views, fills them and wires the buttons, in that order. Each button hides the
 * keyboard and dismisses the dialog, calling the listener only if one was set through setListener.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.HourMinutePickerListener;

import java.util.Calendar;

public class CustomHourMinutePickerFragment extends BaseDialogFragment {
    private static final String ARG_CURRENT_CALENDAR = "ARG_CURRENT_CALENDAR";
    private static final String ARG_CANCELLABLE = "ARG_CANCELLABLE";
    private static final String ARG_TEXT_ID = "ARG_TEXT_ID";

    private TextView txtTitle;
    private TimePicker timePicker;
    private TextView txtSetSelected;
    private TextView txtSetCurrentTime;
    private TextView txtCancel;

    private Calendar calendar;
    private HourMinutePickerListener listener;

    /**
     * With cancellable false, neither back press nor a touch outside closes the dialog, so it ends
     * through one of its buttons. The calendar must be non-null, because setData reads its hour
     * and minute.
     */
    public static CustomHourMinutePickerFragment newInstance(Calendar calendar, int textId, boolean cancellable) {
        CustomHourMinutePickerFragment fragment = new CustomHourMinutePickerFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CURRENT_CALENDAR, calendar);
        args.putBoolean(ARG_CANCELLABLE, cancellable);
        args.putInt(ARG_TEXT_ID, textId);
        fragment.setArguments(args);
        fragment.setCancelable(cancellable);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // getBoolean falls back to false when the key is absent, so a missing flag makes the
            // dialog non-cancelable.
            getDialog().setCancelable(requireArguments().getBoolean(ARG_CANCELLABLE, false));
            getDialog().setCanceledOnTouchOutside(requireArguments().getBoolean(ARG_CANCELLABLE, false));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_hour_minute_picker);

        findViews(dialog);
        setData();
        setListeners();

        return dialog;
    }

    private void setListeners() {
        // Cancel tells the listener through onDismiss rather than setHour, so the caller can tell
        // a cancel from a chosen time.
        txtCancel.setOnClickListener(v -> {
            hideKeyboard();
            if (listener != null) {
                listener.onDismiss();
            }
            dismiss();
        });
        txtSetCurrentTime.setOnClickListener(v -> {
            hideKeyboard();
            if (listener != null) {
                // Reads the hour of the day (0 to 23) and the minute from a fresh Calendar,
                // ignoring what the picker shows.
                Calendar calendar = Calendar.getInstance();
                listener.setHour(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            }
            dismiss();
        });
        txtSetSelected.setOnClickListener(v -> {
            hideKeyboard();
            if (listener != null) {
                // getHour and getMinute exist from API 23 (M). Older versions use the deprecated
                // getCurrentHour and getCurrentMinute, which return Integer objects.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    listener.setHour(timePicker.getHour(), timePicker.getMinute());
                } else {
                    listener.setHour(timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                }
            }
            dismiss();
        });
    }

    private void setData() {
        txtTitle.setText(getString(requireArguments().getInt(ARG_TEXT_ID)));
        calendar = (Calendar) requireArguments().getSerializable(ARG_CURRENT_CALENDAR);
        // In 24-hour mode the displayed hour equals HOUR_OF_DAY, for example 18 rather than 6 PM.
        timePicker.setIs24HourView(Boolean.TRUE);
        // The same API 23 split as in the Set handler. A calendar at 18:30 opens the picker
        // showing 18 and 30.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(calendar.get(Calendar.MINUTE));
        } else {
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        }
    }

    private void findViews(Dialog dialog) {
        txtTitle = dialog.findViewById(R.id.title_textview);
        timePicker = dialog.findViewById(R.id.time_picker);
        txtSetSelected = dialog.findViewById(R.id.set_selected_textview);
        txtSetCurrentTime = dialog.findViewById(R.id.set_current_time_textview);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
    }

    public void setListener(HourMinutePickerListener listener) {
        this.listener = listener;
    }
}
