/*
 * Shows a cancelable full-screen dialog that lists entries from an AdditionalDataInNoteListAdapter
 * and passes the adapter's current selection to a ChangeTextValueListener when Set is tapped.
 * onCreateDialog does all the work: it builds the window, binds the views, attaches the adapter
 * and wires the three buttons. Set reports the selection and then closes. Reset reloads the
 * adapter and keeps the dialog open. Cancel closes without reporting. The listener has to be
 * supplied through setListener before Set is tapped, or the choice is not delivered.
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
import com.av.ol.kitchenapp.adapters.AdditionalDataInNoteListAdapter;
import com.av.ol.kitchenapp.interfaces.ChangeTextValueListener;

public class AdditionalDataInNoteDialogFragment extends BaseDialogFragment {

	private TextView txtTitle;
	private RecyclerView recyclerView;
	private TextView txtCancel;
	private TextView txtSet, txtReset;
	/**
	 * Optional callback. While it is null, Set only dismisses the dialog.
	 */
	private ChangeTextValueListener listener;
	private AdditionalDataInNoteListAdapter adapter;

	/**
	 * Creates the fragment with an empty arguments bundle and marks it cancelable, so back presses
	 * close it.
	 */
	public static AdditionalDataInNoteDialogFragment newInstance() {
		AdditionalDataInNoteDialogFragment frag = new AdditionalDataInNoteDialogFragment();
		Bundle args = new Bundle();
		frag.setArguments(args);
		frag.setCancelable(true);
		return frag;
	}

	public void setListener(ChangeTextValueListener listener) {
		this.listener = listener;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// getDialog() returns null when the fragment is not shown as a dialog, so the cancel flags
		// are applied only when a dialog exists.
		if (getDialog() != null) {
			getDialog().setCancelable(true);
			getDialog().setCanceledOnTouchOutside(true);
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Assigns the inherited dialog field. FEATURE_NO_TITLE has to be requested before
		// setContentView, because window features cannot be requested once content has been added.
		dialog = new Dialog(requireContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (dialog.getWindow() != null) {
			dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		dialog.setContentView(R.layout.dialog_multi_list);

		// These lookups search the content set just above, so they have to follow setContentView
		// or they return null.
		txtTitle = dialog.findViewById(R.id.title_textview);
		recyclerView = dialog.findViewById(R.id.recyclerview);
		txtSet = dialog.findViewById(R.id.set_textview);
		txtReset = dialog.findViewById(R.id.reset_textview);
		txtCancel = dialog.findViewById(R.id.cancel_textview);

		txtTitle.setText(R.string.settings_additional_data_in_note);
		txtCancel.setText(R.string.action_cancel);
		txtSet.setText(R.string.action_set);
		txtReset.setText(R.string.action_reset);

		adapter = new AdditionalDataInNoteListAdapter(requireContext());
		DividerItemDecoration divider = CommonRecyclerViewUtils.getVerticalDecoration(requireContext());
		// Replaces the helper's default divider drawable with the dark list divider.
		divider.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.common_list_divider_dark));
		recyclerView.addItemDecoration(divider);
		// Tells RecyclerView that adapter content changes do not change its own size, which lets
		// it skip some relayouts.
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(adapter);

		txtSet.setOnClickListener(v -> {
			if (listener != null) {
				// The selection is read at tap time. dismiss() follows whether or not a listener
				// is set.
				listener.valueChanged(adapter.getSelected());
			}
			dismiss();
		});
		// Reset calls setData with two true flags and leaves the dialog open, so the user can
		// still Set or Cancel afterwards.
		txtReset.setOnClickListener(v -> adapter.setData(requireContext(), true, true));
		txtCancel.setOnClickListener(v -> dismiss());

		return dialog;
	}

}
