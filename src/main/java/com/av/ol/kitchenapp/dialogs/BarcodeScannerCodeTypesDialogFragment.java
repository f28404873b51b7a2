/*
 * Lets the user pick which barcode code types the scanner accepts. The list starts from the types
 * currently stored in the scanner preferences. Set passes the adapter's selection to
 * DialogStringOptionListener.onValueChanged and closes the dialog. Reset reloads the adapter and
 * keeps the dialog open. Cancel closes without reporting. onCreateDialog runs findViews, setData,
 * setList and setListeners in that order. setList needs the RecyclerView bound by findViews, and
 * setListeners needs the adapter that setList creates.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.BarcodeScannerCodeTypesListAdapter;
import com.av.ol.kitchenapp.interfaces.DialogStringOptionListener;
import com.av.ol.kitchenapp.modules.barcodescanner.utils.BarcodeScannerPreferencesUtils;

public class BarcodeScannerCodeTypesDialogFragment extends BaseDialogFragment {

	private TextView txtTitle;
	private RecyclerView recyclerView;
	private TextView txtCancel;
	private TextView txtSet, txtReset;
	/**
	 * Optional callback that receives the chosen types. While it is null, Set only closes the
	 * dialog.
	 */
	private DialogStringOptionListener listener;
	private BarcodeScannerCodeTypesListAdapter adapter;

	public static BarcodeScannerCodeTypesDialogFragment newInstance() {
		BarcodeScannerCodeTypesDialogFragment frag = new BarcodeScannerCodeTypesDialogFragment();
		Bundle args = new Bundle();
		frag.setArguments(args);
		frag.setCancelable(true);
		return frag;
	}

	public void setListener(DialogStringOptionListener listener) {
		this.listener = listener;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (getDialog() != null) {
			getDialog().setCancelable(true);
			getDialog().setCanceledOnTouchOutside(true);
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Assigns the inherited dialog field. The no-title feature is requested before content is
		// added, and the dialog_multi_list layout provides every id that findViews looks up.
		dialog = new Dialog(requireContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (dialog.getWindow() != null) {
			dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		dialog.setContentView(R.layout.dialog_multi_list);

		findViews(dialog);
		setData();
		setList();
		setListeners();

		return dialog;
	}

	/**
	 * Set reads adapter.getSelected() when tapped and then dismisses. Nothing in this class writes
	 * the choice back to preferences; that is left to the listener.
	 */
	private void setListeners() {
		txtSet.setOnClickListener(v -> {
			if (listener != null) {
				listener.onValueChanged(adapter.getSelected());
			}
			dismiss();
		});
		// Reset calls the single-flag setData overload with true and keeps the dialog open.
		txtReset.setOnClickListener(v -> adapter.setData(getContext(), true));
		txtCancel.setOnClickListener(v -> dismiss());
	}

	/**
	 * Creates and attaches the adapter first, then loads the stored code types into it as Integer
	 * values. The dialog therefore opens with the current preference state.
	 */
	private void setList() {
		adapter = new BarcodeScannerCodeTypesListAdapter(requireContext());
		// The helper's vertical divider gets the dark list divider drawable. Fixed size tells
		// RecyclerView that adapter content changes do not resize it.
		DividerItemDecoration divider = CommonRecyclerViewUtils.getVerticalDecoration(requireContext());
		divider.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.common_list_divider_dark));
		recyclerView.addItemDecoration(divider);
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(adapter);

		adapter.setData(getContext(), BarcodeScannerPreferencesUtils.getBarcodeScannerCodeTypesAsList());
	}

	private void setData() {
		// Only fixed string resources are set here. No list data is involved.
		txtTitle.setText(R.string.settings_kds_barcode_scanner_code_type);
		txtCancel.setText(R.string.action_cancel);
		txtSet.setText(R.string.action_set);
		txtReset.setText(R.string.action_reset);
	}

	/**
	 * These ids come from dialog_multi_list, the same layout used by the additional-data dialog.
	 */
	private void findViews(Dialog dialog) {
		txtTitle = dialog.findViewById(R.id.title_textview);
		recyclerView = dialog.findViewById(R.id.recyclerview);
		txtSet = dialog.findViewById(R.id.set_textview);
		txtCancel = dialog.findViewById(R.id.cancel_textview);
		txtReset = dialog.findViewById(R.id.reset_textview);
	}

}
