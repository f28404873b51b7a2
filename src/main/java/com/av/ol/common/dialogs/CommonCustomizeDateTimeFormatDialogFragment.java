/*
 * Lets the user pick the pattern for one date/time format setting from a searchable list, then
 * saves it to preferences. The row-type argument selects both the DateTimeType that the adapter
 * lists and stores, and the dialog title. Typing in the search field filters the adapter. Set
 * saves the adapter's current selection, hides the keyboard, notifies the optional listener and
 * dismisses. Reset restores the adapter's data, then runs the Set path.
 */
package com.av.ol.common.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.av.ol.common.R;
import com.av.ol.common.adapters.CommonCustomizeDateTimeListAdapter;
import com.av.ol.common.annotations.DateTimeType;
import com.av.ol.common.annotations.SettingsRowType;
import com.av.ol.common.interfaces.CommonSimpleDialogListener;
import com.av.ol.common.interfaces.CommonTextWatcher;
import com.av.ol.common.utils.CommonKeyboardUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.common.utils.CommonViewUtils;
import com.google.android.material.textfield.TextInputEditText;

public class CommonCustomizeDateTimeFormatDialogFragment extends CommonDialogFragment implements CommonTextWatcher {

	/**
	 * Optional; onYes is called only after a new pattern has been saved through Set or Reset.
	 */
	private CommonSimpleDialogListener listener;

	private RecyclerView recyclerView;
	private TextView txtTitle, txtCancel, txtSet, txtReset, txtClearSearch;
	private TextInputEditText editTextSearch;
	private View ltSearch;

	private CommonCustomizeDateTimeListAdapter adapter;

	private static final String ARG_ROW_TYPE = "ARG_ROW_TYPE";
	private static final String ARG_CONTENT_VIEW_ID = "ARG_CONTENT_VIEW_ID";

	/**
	 * xmLayoutId replaces the default layout unless it is -1. A replacement layout may omit
	 * txtReset, but it needs every other view that findViews looks up.
	 */
	public static CommonCustomizeDateTimeFormatDialogFragment newInstance(
			int rowType,
			int xmLayoutId
	) {
		CommonCustomizeDateTimeFormatDialogFragment fragment = new CommonCustomizeDateTimeFormatDialogFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_ROW_TYPE, rowType);
		args.putInt(ARG_CONTENT_VIEW_ID, xmLayoutId);
		fragment.setArguments(args);
		fragment.setCancelable(true);
		return fragment;
	}

	/**
	 * Makes the dialog close on back press or on a touch outside it.
	 */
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
		dialog = new Dialog(getActivity());

		// Inflate layout
		if (getArguments() != null && getArguments().getInt(ARG_CONTENT_VIEW_ID, -1) != -1) {
			dialog.setContentView(getArguments().getInt(ARG_CONTENT_VIEW_ID));
		} else {
			dialog.setContentView(R.layout.common_dialog_customize_date_time_list);
		}

		// The order matters: setList needs the RecyclerView from findViews, and the text watcher
		// added in setListeners calls into the adapter that setList creates.
		findViews(dialog);
		setList();
		setListeners();
		setData();
		return dialog;
	}

	private void setData() {
		txtTitle.setText(getDateTimeTextId());
	}

	private void findViews(Dialog dialog) {
		txtTitle = dialog.findViewById(R.id.title_textview);
		recyclerView = dialog.findViewById(R.id.list_recycler_view);
		txtCancel = dialog.findViewById(R.id.no_textview);
		txtSet = dialog.findViewById(R.id.yes_textview);
		txtReset = dialog.findViewById(R.id.txtReset);
		txtClearSearch = dialog.findViewById(R.id.clear_search_textview);
		editTextSearch = dialog.findViewById(R.id.search_textinputedittext);
		ltSearch = dialog.findViewById(R.id.search_layout);

		recyclerView.setHasFixedSize(true);
		recyclerView.addItemDecoration(CommonRecyclerViewUtils.getVerticalDecoration(getContext(), R.drawable.common_list_divider_dark));
		((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
		// Removing the item animator makes list changes from filtering appear at once, without
		// animation.
		recyclerView.setItemAnimator(null);
	}

	private void setList() {
		adapter = new CommonCustomizeDateTimeListAdapter(getDateTimeType());
		recyclerView.setAdapter(adapter);

		// Scrolls to the currently selected format so it is visible when the dialog opens.
		recyclerView.scrollToPosition(adapter.getSelectedPos());
	}

	// Maps the settings row type to the date/time formatter type
	private int getDateTimeType() {
		if (getArguments() != null) {
			int rowType = getArguments().getInt(ARG_ROW_TYPE);
			if (rowType == SettingsRowType.DATE_TIME_DATE_TIME_FORMAT) {
				return DateTimeType.DATE_TIME;
			} else if (rowType == SettingsRowType.DATE_TIME_DATE_TIME_LONG_FORMAT) {
				return DateTimeType.DATE_TIME_LONG;
			} else if (rowType == SettingsRowType.DATE_TIME_DATE_LONG_FORMAT) {
				return DateTimeType.DATE_LONG;
			} else if (rowType == SettingsRowType.DATE_TIME_DATE_SHORT_FORMAT) {
				return DateTimeType.DATE_SHORT;
			} else if (rowType == SettingsRowType.DATE_TIME_TIME_LONG_FORMAT) {
				return DateTimeType.TIME_LONG;
			} else if (rowType == SettingsRowType.DATE_TIME_TIME_SHORT_FORMAT) {
				return DateTimeType.TIME_SHORT;
			}
		}
		// Missing arguments or an unrecognised row type fall back to the combined date-time
		// format.
		return DateTimeType.DATE_TIME;
	}

	/**
	 * Repeats the mapping in getDateTimeType for the title string, so a new row type has to be
	 * added in both methods.
	 */
	private int getDateTimeTextId() {
		if (getArguments() != null) {
			int rowType = getArguments().getInt(ARG_ROW_TYPE);
			if (rowType == SettingsRowType.DATE_TIME_DATE_TIME_FORMAT) {
				return R.string.settings_date_time_date_time_format;
			} else if (rowType == SettingsRowType.DATE_TIME_DATE_TIME_LONG_FORMAT) {
				return R.string.settings_date_time_date_time_long_format;
			} else if (rowType == SettingsRowType.DATE_TIME_DATE_LONG_FORMAT) {
				return R.string.settings_date_time_date_long_format;
			} else if (rowType == SettingsRowType.DATE_TIME_DATE_SHORT_FORMAT) {
				return R.string.settings_date_time_date_short_format;
			} else if (rowType == SettingsRowType.DATE_TIME_TIME_LONG_FORMAT) {
				return R.string.settings_date_time_time_long_format;
			} else if (rowType == SettingsRowType.DATE_TIME_TIME_SHORT_FORMAT) {
				return R.string.settings_date_time_time_short_format;
			}
		}
		return R.string.settings_date_time_date_time_format;
	}

	private void setListeners() {
		txtCancel.setOnClickListener(view -> dismiss());

		txtSet.setOnClickListener(view -> {
			// The chosen value is saved under the DateTimeType derived from the row type, not
			// under the row type itself.
			String type = adapter.getSelectedDateTimeFormatType();
			CommonPreferencesUtil.setDateTimeFormatterPattern(getDateTimeType(), type);
			// Hide keyboard
			CommonKeyboardUtils.hideKeyboard(getContext(), editTextSearch);

			if (listener != null) {
				listener.onYes();
			}
			dismiss();
		});

		// Null-checked because the reset view is optional in the layout.
		if (txtReset != null) {
			txtReset.setOnClickListener(view -> {
				adapter.resetData(getDateTimeType());
				// Reuses the Set handler, so the restored selection is saved, the listener is
				// notified and the dialog closes.
				txtSet.performClick();
			});
		}

		editTextSearch.addTextChangedListener(this);
		ltSearch.setOnClickListener(v -> CommonViewUtils.focusEditText(getContext(), editTextSearch));
		txtClearSearch.setOnClickListener(v -> {
			// Clearing the text fires onTextChanged with an empty string, which filters the
			// adapter again with no query.
			editTextSearch.setText("");
			txtClearSearch.setVisibility(View.GONE);
		});
	}

	public void setListener(CommonSimpleDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void onTextChanged(CharSequence cs, int start, int before, int count) {
		// Android's Filter runs the filtering off the main thread and publishes results later, so
		// the list may update after this method returns.
		adapter.getFilter().filter(cs.toString());
		recyclerView.postInvalidate();
		if (cs.length() > 0) {
			txtClearSearch.setVisibility(View.VISIBLE);
		} else {
			txtClearSearch.setVisibility(View.GONE);
		}
	}
}
