/*
 * Date picker dialog that cannot be cancelled by back press or an outside touch, so only its
 * buttons close it. The title resource and starting date come from the arguments and fill the
 * picker when the dialog is built. Each button hides the keyboard, notifies the listener and
 * dismisses: Cancel calls onDismiss, Reset calls resetCalendar, and Set calls setCalendar with the
 * picked date. The listener is passed to the constructor; when the fragment is built through the
 * no-argument constructor it is null, and the buttons only dismiss.
 */
package com.av.ol.kitchenapp.modules.qascan.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.dialogs.BaseDialogFragment;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanDatePickerListener;

import java.util.Calendar;

public class QaScanDatePickerDialogFragment extends BaseDialogFragment implements DatePicker.OnDateChangedListener {

    /**
     * Bundle keys for the title string resource and the starting Calendar.
     */
    private static final String ARG_TEXT_ID          = "ARG_TEXT_ID";
    private static final String ARG_CURRENT_CALENDAR = "ARG_CURRENT_CALENDAR";

    /**
     * Final and not saved in the arguments; recreation through the no-argument constructor leaves
     * it null.
     */
    private final        QaScanDatePickerListener listener;
    private              Calendar   calendar;
    private              DatePicker datePicker;
    private              TextView   txtCancel;
    private              TextView   txtReset;
    private              TextView   txtSetDate;
    private              TextView   txtTitle;

    public QaScanDatePickerDialogFragment() {
        this(null);
    }

    public QaScanDatePickerDialogFragment(QaScanDatePickerListener listener) {
        this.listener = listener;
    }

    /**
     * calendar must be non-null because setData reads its fields, and resId must be a string
     * resource because it is resolved with getString. setCancelable(false) leaves only the buttons
     * able to close the dialog.
     */
    public static QaScanDatePickerDialogFragment newInstance(Calendar calendar, int resId, QaScanDatePickerListener datePickerListener) {

        QaScanDatePickerDialogFragment dialog = new QaScanDatePickerDialogFragment(datePickerListener);

        Bundle args = new Bundle();
        args.putSerializable(ARG_CURRENT_CALENDAR, calendar);
        args.putInt(ARG_TEXT_ID, resId);

        dialog.setArguments(args);
        dialog.setCancelable(false);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Repeats the non-cancelable settings on the dialog itself once it exists, including for
        // touches outside.
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());

        // Requested before any content is set, which window features require.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (dialog.getWindow() != null) {

            dialog.getWindow()
                  .setFlags(
                          WindowManager.LayoutParams.FLAG_FULLSCREEN,
                          WindowManager.LayoutParams.FLAG_FULLSCREEN
                  );
        }

        applyFocusableLogic(dialog);

        // Content is set after the window setup, and findViews depends on this layout being
        // inflated.
        dialog.setContentView(R.layout.dialog_qa_scan_date_picker);
        findViews(dialog);
        setData();
        setListeners();

        return dialog;
    }

    private void setData() {
        // getString resolves the id stored in the arguments, so this variable holds the title text
        // rather than an id.
        String titleResId = getString(requireArguments().getInt(ARG_TEXT_ID));

        txtTitle.setText(titleResId);

        calendar = (Calendar) requireArguments().getSerializable(ARG_CURRENT_CALENDAR);
        // Calendar and DatePicker both count months from zero, so month 2 (March) passes through
        // unchanged. Passing this registers the change callback.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this);
    }

    private void findViews(Dialog dialog) {
        txtTitle = dialog.findViewById(R.id.txtTitle);
        datePicker = dialog.findViewById(R.id.datePicker);
        txtSetDate = dialog.findViewById(R.id.txtSetDate);
        txtReset = dialog.findViewById(R.id.txtReset);
        txtCancel = dialog.findViewById(R.id.txtCancel);
    }

    private void setListeners() {
        txtCancel.setOnClickListener(view -> {
            hideKeyboard();
            if (listener != null) {
                listener.onDismiss();
            }
            dismiss();
        });

        txtReset.setOnClickListener(view -> {
            hideKeyboard();
            if (listener != null) {
                listener.resetCalendar();
            }
            dismiss();
        });

        txtSetDate.setOnClickListener(view -> {
            hideKeyboard();
            // getInstance starts from the current moment and set changes only year, month and day.
            // Picking a date at 14:30 gives that date at 14:30, with the current seconds and
            // milliseconds.
            Calendar calendar = Calendar.getInstance();
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            if (listener != null) {
                listener.setCalendar(calendar);
            }
            dismiss();
        });
    }

    /**
     * Picker changes are not tracked; the date is read from the picker only when Set is pressed.
     */
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

    }
}
