/*
 * Shows a DatePicker, built in code with its calendar view turned off, set to a given calendar or
 * to today and bounded by optional minimum and maximum dates. OK passes the picked day, month and
 * year to the optional listener, Delete reports a removed date, and Cancel only closes. Arguments
 * also choose the title, the dark theme and whether Delete is shown.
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
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.av.ol.common.R;
import com.av.ol.common.interfaces.PickDateDialogListener;

import java.util.Calendar;

public class CommonDatePickerDialogFragment extends CommonDialogFragment {

	private View ltRoot;
	private LinearLayout ltDatePicker;
	private TextView txtTitle, btnOk, btnCancel, btnDelete;
	private DatePicker datePicker;

	/**
	 * Optional; when it is null the buttons just close the dialog.
	 */
	private PickDateDialogListener listener;

	/**
	 * No preset date, no limits, light theme and no Delete button.
	 */
	public static CommonDatePickerDialogFragment newInstance(int titleId) {
		return newInstance(titleId, null, null, null, false, false);
	}

	public static CommonDatePickerDialogFragment newInstance(
			int titleId,
			Calendar cal,
			Calendar calMin,
			Calendar calMax,
			boolean isDarkMode,
			boolean canDeleteDate
	) {
		CommonDatePickerDialogFragment frag = new CommonDatePickerDialogFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_TITLE_ID, titleId);
		// Null calendars are left out of the bundle, so setData reads them back as null and skips
		// them.
		if (cal != null) {
			args.putSerializable(ARG_CALENDAR, cal);
		}
		if (calMin != null) {
			args.putSerializable(ARG_CALENDAR_MIN, calMin);
		}
		if (calMax != null) {
			args.putSerializable(ARG_CALENDAR_MAX, calMax);
		}
		args.putBoolean(ARG_IS_DARK_MODE, isDarkMode);
		args.putBoolean(ARG_CAN_DELETE_DATE, canDeleteDate);
		frag.setArguments(args);
		frag.setCancelable(true);
		return frag;
	}

	/**
	 * Keys shared between newInstance and the methods that read the arguments.
	 */
	private static final String ARG_TITLE_ID = "ARG_TITLE_ID";
	private static final String ARG_CALENDAR = "ARG_CALENDAR";
	private static final String ARG_CALENDAR_MIN = "ARG_CALENDAR_MIN";
	private static final String ARG_CALENDAR_MAX = "ARG_CALENDAR_MAX";
	private static final String ARG_IS_DARK_MODE = "ARG_IS_DARK_MODE";
	private static final String ARG_CAN_DELETE_DATE = "ARG_CAN_DELETE_DATE";

	public void setListener(PickDateDialogListener listener) {
		this.listener = listener;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		if (getDialog() != null) {
			getDialog().setCancelable(true);
			getDialog().setCanceledOnTouchOutside(true);
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {

		// Create dialog
		Dialog dialog = new Dialog(getActivity());

		// The title must be removed before setContentView, because requestWindowFeature has to run
		// before any content is added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		if (dialog.getWindow() != null) {
			dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		// Inflate layout
		dialog.setContentView(R.layout.common_dialog_pick_date);

		// Binds the views first, since ltDatePicker must exist before the picker is added to it.
		findViews(dialog);

		// Create datepicker
		datePicker = new DatePicker(new ContextThemeWrapper(getContext(),
				isDarkMode() ? R.style.CommonDateTimePickerDialogDarkTheme : R.style.CommonDateTimePickerDialogTheme));


		// Overwrite default behavior
		datePicker.setCalendarViewShown(false);

		// Add datepicker
		ltDatePicker.addView(datePicker);

		// setData calls init on the picker, so it must run after the picker has been created; the
		// listeners read the picker's values only when a button is clicked.
		setData();
		setListeners();

		if (isDarkMode()) {
			ltRoot.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.identity_grey_darker_pressed));
			txtTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_white));
			btnCancel.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
			btnDelete.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
			btnOk.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_white));
			btnOk.setBackgroundResource(R.drawable.common_dialog_btn_black_rounded_selector);
			btnCancel.setBackgroundResource(R.drawable.common_dialog_btn_black_rounded_selector);
			btnDelete.setBackgroundResource(R.drawable.common_dialog_btn_black_rounded_selector);
		}

		// Delete is visible only when the caller allowed removing the date.
		btnDelete.setVisibility(requireArguments().getBoolean(ARG_CAN_DELETE_DATE) ? View.VISIBLE : View.GONE);
		return dialog;
	}

	/**
	 * Uses requireArguments, which throws when there are no arguments; newInstance always sets
	 * them.
	 */
	public boolean isDarkMode() {
		return requireArguments().getBoolean(ARG_IS_DARK_MODE);
	}

	private void setListeners() {
		btnOk.setOnClickListener(v -> {
			if (listener != null) {
				// DatePicker.getMonth is zero-based, so January arrives as 0.
				listener.selectDate(datePicker.getDayOfMonth(), datePicker.getMonth(), datePicker.getYear());
			}
			dismiss();
		});

		btnCancel.setOnClickListener(v -> dismiss());

		btnDelete.setOnClickListener(v -> {
			if (listener != null) {
				listener.onDeletedDate();
			}
			dismiss();
		});
	}

	private void findViews(Dialog dialog) {
		ltRoot = dialog.findViewById(R.id.ltRoot);
		ltDatePicker = dialog.findViewById(R.id.ltDatePicker);
		txtTitle = dialog.findViewById(R.id.txtTitle);
		btnOk = dialog.findViewById(R.id.btnOk);
		btnCancel = dialog.findViewById(R.id.btnCancel);
		btnDelete = dialog.findViewById(R.id.btnDelete);
	}

	private void setData() {
		txtTitle.setText(requireArguments().getInt(ARG_TITLE_ID));
		btnCancel.setText(R.string.action_cancel);
		btnOk.setText(R.string.action_set_date);
		btnDelete.setText(R.string.action_delete);

		// getArguments is not null here, because requireArguments succeeded just above.
		Calendar cal = (Calendar) getArguments().getSerializable(ARG_CALENDAR);
		if (cal == null) {
			cal = Calendar.getInstance();
		}

		int year = cal.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, which matches what DatePicker.init expects, so no offset
		// is needed.
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		// A null change listener means the picker's value is read only when OK is clicked.
		datePicker.init(year, month, day, null);

		Calendar calMin = (Calendar) getArguments().getSerializable(ARG_CALENDAR_MIN);
		if (calMin != null) {
			// The limits are applied after init; when set, they constrain which dates the picker
			// allows.
			datePicker.setMinDate(calMin.getTimeInMillis());
		}

		Calendar calMax = (Calendar) getArguments().getSerializable(ARG_CALENDAR_MAX);
		if (calMax != null) {
			datePicker.setMaxDate(calMax.getTimeInMillis());
		}
	}
}
