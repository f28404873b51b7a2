/*
 * Shows a cancelable dialog in which the user picks a calendar day, and hands the choice to a
 * DatePickerListener. newInstance packs the initial, earliest and latest calendars and a title
 * string resource id into the arguments bundle. onCreateDialog then inflates the layout, looks up
 * the views, seeds the picker from those arguments and wires the three buttons, in that order. The
 * caller registers the listener with setListener; without one, each button still closes the dialog
 * but reports nothing.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.DatePickerListener;

import java.util.Calendar;

public class CustomDatePickerFragment extends BaseDialogFragment implements DatePicker.OnDateChangedListener {
    private static final String ARG_CURRENT_CALENDAR = "ARG_CURRENT_CALENDAR";
    private static final String ARG_START_CALENDAR = "ARG_START_CALENDAR";
    private static final String ARG_END_CALENDAR = "ARG_END_CALENDAR";
    private static final String ARG_TEXT_ID = "ARG_TEXT_ID";

    private TextView txtTitle;
    private DatePicker datePicker;
    private TextView txtSetSelected;
    private TextView txtSetCurrentDay;
    private TextView txtCancel;

    private Calendar calendar;
    private Calendar startCalendar;
    private Calendar endCalendar;
    private DatePickerListener listener;

    /**
     * The current calendar must be non-null, because setData reads its year, month and day.
     * startCalendar and endCalendar may be null, which leaves the picker without a lower or upper
     * bound. textId is a string resource id shown as the title.
     */
    public static CustomDatePickerFragment newInstance(Calendar calendar, Calendar startCalendar, Calendar endCalendar, int textId) {
        CustomDatePickerFragment fragment = new CustomDatePickerFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CURRENT_CALENDAR, calendar);
        args.putSerializable(ARG_START_CALENDAR, startCalendar);
        args.putSerializable(ARG_END_CALENDAR, endCalendar);
        args.putInt(ARG_TEXT_ID, textId);
        fragment.setArguments(args);
        fragment.setCancelable(true);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is null when the fragment is not shown as a dialog. When a dialog exists, it
        // is made cancelable both by back press and by a touch outside its window, matching the
        // fragment setting from newInstance.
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
        dialog.setContentView(R.layout.dialog_date_picker);

        // findViews must run before setData and setListeners, because both dereference the view
        // fields it fills.
        findViews(dialog);
        setData();
        setListeners();

        return dialog;
    }

    private void setData() {
        txtTitle.setText(getString(requireArguments().getInt(ARG_TEXT_ID)));
        calendar = (Calendar) requireArguments().getSerializable(ARG_CURRENT_CALENDAR);
        endCalendar = (Calendar) requireArguments().getSerializable(ARG_END_CALENDAR);
        // Calendar.MONTH is zero-based, as DatePicker expects, so it passes straight through, and
        // Calendar.DATE is the day of the month; this fragment is registered as the change
        // listener.
        datePicker.init(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE),
                this);
        // Each bound is applied only when it was supplied, using that calendar's epoch
        // milliseconds.
        if (endCalendar != null) {
            datePicker.setMaxDate(endCalendar.getTimeInMillis());
        }
        startCalendar = (Calendar) requireArguments().getSerializable(ARG_START_CALENDAR);
        if (startCalendar != null) {
            datePicker.setMinDate(startCalendar.getTimeInMillis());
        }
    }

    private void findViews(Dialog dialog) {
        txtTitle = dialog.findViewById(R.id.title_textview);
        datePicker = dialog.findViewById(R.id.date_picker);
        txtSetSelected = dialog.findViewById(R.id.set_selected_textview);
        txtSetCurrentDay = dialog.findViewById(R.id.set_current_day_textview);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
    }

    private void setListeners() {
        // Cancel calls onDismiss before closing; every button handler hides the keyboard first.
        txtCancel.setOnClickListener(v -> {
            hideKeyboard();
            if (listener != null) {
                listener.onDismiss();
            }
            dismiss();
        });
        // Reports a fresh Calendar for the present moment, including the current time of day,
        // without reading the picker at all.
        txtSetCurrentDay.setOnClickListener(v -> {
            hideKeyboard();
            Calendar calendar = Calendar.getInstance();
            if (listener != null) {
                listener.setDate(calendar);
            }
            dismiss();
        });
        // Starts from the current moment and overwrites only year, month and day, so hour, minute
        // and second keep their present values. For example, picking day 5 of month index 2 yields
        // that day at the current clock time.
        txtSetSelected.setOnClickListener(v -> {
            hideKeyboard();
            Calendar calendar = Calendar.getInstance();
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            if (listener != null) {
                listener.setDate(calendar);
            }
            dismiss();
        });
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    }

    public void setListener(DatePickerListener listener) {
        this.listener = listener;
    }
}
