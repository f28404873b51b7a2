/*
 * Shows a themed dialog with a title, a 24-hour time picker and two buttons, and reports the
 * chosen time to a listener. A caller builds it with newInstance, which stores the title resource,
 * an optional starting Calendar and the dark-mode flag in the arguments bundle, then may call
 * setListener. onCreateDialog inflates the layout, looks up the views, builds the picker, fills it
 * from the arguments and wires the buttons, and each step depends on the one before. OK hands
 * minute and hour to the listener and dismisses; Cancel only dismisses.
 */
package com.av.ol.common.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.av.ol.common.R;
import com.av.ol.common.interfaces.PickTimeDialogListener;

import java.util.Calendar;

public class CommonTimePickerDialogFragment extends CommonDialogFragment {

    private static final String ARG_TITLE_ID = "ARG_TITLE_ID";
    private static final String ARG_CALENDAR = "ARG_CALENDAR";
    private static final String ARG_IS_DARK_MODE = "ARG_IS_DARK_MODE";

    // Widgets
    private View ltRoot;
    private LinearLayout ltTimePicker;
    private TextView txtTitle;
    private TextView btnOk;
    private TextView btnCancel;
    private TimePicker timePicker;


    private PickTimeDialogListener listener;

    /**
     * Short form with no starting calendar and the light theme, so the picker opens at the current
     * time.
     */
    public static CommonTimePickerDialogFragment newInstance(int titleId) {
        return newInstance(titleId, null, false);
    }
    public static CommonTimePickerDialogFragment newInstance(int titleId, Calendar calendar, boolean isDarkMode) {
        CommonTimePickerDialogFragment dialogFragment = new CommonTimePickerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TITLE_ID, titleId);
        // A null calendar is not stored; setData then falls back to Calendar.getInstance().
        if (calendar != null) bundle.putSerializable(ARG_CALENDAR, calendar);
        bundle.putBoolean(ARG_IS_DARK_MODE, isDarkMode);

        dialogFragment.setArguments(bundle);
        dialogFragment.setCancelable(true);
        return dialogFragment;
    }

    /**
     * Held only in this field; while it is null, OK still dismisses but reports nothing.
     */
    public void setListener(PickTimeDialogListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() may be null at this point, hence the check; both calls let the user close
        // the dialog by back press or by tapping outside.
        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null)
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialog.setContentView(R.layout.common_dialog_pick_time);
        findViews(dialog);

        // The picker is created in code so it can be wrapped in a ContextThemeWrapper that picks
        // the dark or light picker style; it must exist before setData and setListeners, which
        // both use it.
        timePicker = new TimePicker(new ContextThemeWrapper(getContext(), isDarkMode() ? R.style.CommonDateTimePickerDialogDarkTheme : R.style.CommonDateTimePickerDialogTheme));
        ltTimePicker.addView(timePicker);
        setData();
        setListeners();

        // Dark mode is applied after setData, so these colors go onto views that already hold
        // their text.
        if (isDarkMode()) {
            ltRoot.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.identity_grey_darker_pressed));
            txtTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_white));
            btnCancel.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
            btnOk.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_white));
            btnOk.setBackgroundResource(R.drawable.common_dialog_btn_black_rounded_selector);
            btnCancel.setBackgroundResource(R.drawable.common_dialog_btn_black_rounded_selector);
        }
        return dialog;
    }

    /**
     * requireArguments() throws if no arguments were set, so the fragment must come from
     * newInstance.
     */
    public boolean isDarkMode() {
        return requireArguments().getBoolean(ARG_IS_DARK_MODE);
    }

    private void setListeners() {
        btnOk.setOnClickListener(v -> {
            // Passes the minute first and the hour second.
            if (listener != null)
                listener.selectTime(timePicker.getCurrentMinute(), timePicker.getCurrentHour());
            dismiss();
        });

        btnCancel.setOnClickListener(v -> dismiss());
    }


    private void findViews(Dialog dialog) {
        ltRoot = dialog.findViewById(R.id.ltRoot);
        ltTimePicker = dialog.findViewById(R.id.ltTimePicker);
        txtTitle = dialog.findViewById(R.id.txtTitle);
        btnOk = dialog.findViewById(R.id.btnOk);
        btnCancel = dialog.findViewById(R.id.btnCancel);
    }


    private void setData() {
        txtTitle.setText(requireArguments().getInt(ARG_TITLE_ID));
        btnCancel.setText(R.string.action_cancel);
        btnOk.setText(R.string.action_set_time);

        Calendar calendar = (Calendar) getArguments().getSerializable(ARG_CALENDAR);
        if (calendar == null)
            calendar = Calendar.getInstance();

        // With a calendar at 21:05, HOUR_OF_DAY gives 21 and MINUTE gives 5, so the picker opens
        // at 21:05 and shows it in 24-hour form.
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        timePicker.setIs24HourView(true);
    }


}
