/*
 * Shows a cancelable list dialog in which the user picks Pick&Pack code types, starting from the
 * selection saved in PickPackPreferencesUtils. onCreateDialog builds everything in one pass: it
 * finds the views, sets the fixed labels, attaches a PickPackCodeTypesListAdapter seeded with the
 * saved list, then wires the buttons. Set hands the adapter's current selection to the optional
 * DialogStringOptionListener and closes. Reset reloads the adapter in place and keeps the dialog
 * open. Cancel closes without reporting anything.
 */
package com.av.ol.kitchenapp.modules.pickpack.dialogs;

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
import com.av.ol.kitchenapp.dialogs.BaseDialogFragment;
import com.av.ol.kitchenapp.interfaces.DialogStringOptionListener;
import com.av.ol.kitchenapp.modules.pickpack.adapters.PickPackCodeTypesListAdapter;
import com.av.ol.kitchenapp.modules.pickpack.utils.PickPackPreferencesUtils;

/**
 * This class is used for managing {@link Dialog} for displaying Pick&Pack Code Types.
 */

public class PickPackCodeTypesDialogFragment extends BaseDialogFragment {

    /**
     * Created in setList and read lazily by the Set and Reset click handlers, so it must exist
     * before either button is pressed.
     */
    private PickPackCodeTypesListAdapter adapter;

    private TextView txtTitle;
    private RecyclerView recyclerView;
    private TextView txtSet;
    private TextView txtCancel;
    private TextView txtReset;
    /**
     * Optional: when it is null, Set only dismisses and the selection is dropped.
     */
    private DialogStringOptionListener listener;

    /**
     * Arguments are an empty Bundle, since the list comes from preferences rather than from the
     * caller. Marking the fragment cancelable lets back dismiss it.
     */
    public static PickPackCodeTypesDialogFragment newInstance() {
        final PickPackCodeTypesDialogFragment pickPackCodeTypesDialogFragment = new PickPackCodeTypesDialogFragment();
        final Bundle bundle = new Bundle();
        pickPackCodeTypesDialogFragment.setArguments(bundle);
        pickPackCodeTypesDialogFragment.setCancelable(true);
        return pickPackCodeTypesDialogFragment;
    }

    public void setListener(final DialogStringOptionListener listener) {
        this.listener = listener;
    }

    /**
     * When a dialog already exists, cancel on back and on outside touch are applied to it as well
     * as to the fragment, so either gesture closes it like Cancel.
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
        // The dialog field comes from BaseDialogFragment. FEATURE_NO_TITLE has to be requested
        // before setContentView, because Android rejects window feature requests once content is
        // added.
        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        dialog.setContentView(R.layout.dialog_multi_list);

        // findViews must run first, because setData, setList and setListeners all dereference the
        // view fields it fills.
        findViews(dialog);
        setData();
        setList();
        setListeners();

        return dialog;
    }

    private void setListeners() {
        txtSet.setOnClickListener(view -> {
            if (listener != null) {
                // getSelected() is read at click time, so it includes any toggles or a prior Reset
                // made while the dialog was open.
                listener.onValueChanged(adapter.getSelected());
            }
            dismiss();
        });
        // Reset calls the adapter's setData(Context, boolean) overload with true instead of the
        // saved preference list. The dialog stays open so the user can still Set or Cancel.
        txtReset.setOnClickListener(view -> adapter.setData(getContext(), true));
        txtCancel.setOnClickListener(view -> dismiss());
    }

    private void setList() {
        adapter = new PickPackCodeTypesListAdapter(requireContext());
        final DividerItemDecoration divider = CommonRecyclerViewUtils.getVerticalDecoration(requireContext());
        // The default vertical divider drawable is replaced with the dark list divider before the
        // decoration is attached.
        divider.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.common_list_divider_dark));
        recyclerView.addItemDecoration(divider);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // The initial rows come from the saved code types, so reopening the dialog shows the last
        // stored choice rather than the unsaved toggles of an earlier cancelled session.
        adapter.setData(getContext(), PickPackPreferencesUtils.getPickPackCodeTypesAsList());
    }

    private void setData() {
        txtTitle.setText(com.av.ol.kitchenapp.R.string.settings_kds_barcode_scanner_code_type);
        txtCancel.setText(com.av.ol.kitchenapp.R.string.action_cancel);
        txtSet.setText(com.av.ol.kitchenapp.R.string.action_set);
        txtReset.setText(com.av.ol.kitchenapp.R.string.action_reset);
    }

    /**
     * IDs belong to dialog_multi_list. findViewById returns null for an ID not present in that
     * layout, and the later setText or setOnClickListener calls would then throw.
     */
    private void findViews(final Dialog dialog) {
        txtTitle = dialog.findViewById(com.av.ol.kitchenapp.R.id.title_textview);
        recyclerView = dialog.findViewById(com.av.ol.kitchenapp.R.id.recyclerview);
        txtSet = dialog.findViewById(com.av.ol.kitchenapp.R.id.set_textview);
        txtCancel = dialog.findViewById(com.av.ol.kitchenapp.R.id.cancel_textview);
        txtReset = dialog.findViewById(com.av.ol.kitchenapp.R.id.reset_textview);
    }
}
