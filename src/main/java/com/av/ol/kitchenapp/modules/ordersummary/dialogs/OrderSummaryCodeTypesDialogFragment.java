/*
 * Shows a full-screen, cancelable dialog listing the barcode code types with checkboxes,
 * pre-checked from the code types read from preferences. onCreateDialog builds everything in
 * order: it looks up views, sets texts, creates and fills the adapter, then wires the buttons,
 * because later steps use fields set by earlier ones. Set hands the adapter's selection, a JSON
 * array string or null, to the listener and closes. Reset checks every row without saving, and
 * Cancel closes without calling the listener.
 */
package com.av.ol.kitchenapp.modules.ordersummary.dialogs;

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
import com.av.ol.kitchenapp.modules.ordersummary.adapters.OrderSummaryCodeTypesListAdapter;
import com.av.ol.kitchenapp.modules.ordersummary.utils.OrderSummaryPreferencesUtils;

import java.util.ArrayList;

public class OrderSummaryCodeTypesDialogFragment extends BaseDialogFragment {

    private OrderSummaryCodeTypesListAdapter    adapter;
    private TextView                            txtTitle;
    private TextView                            txtSet;
    private TextView                            txtCancel;
    private TextView                            txtReset;
    private RecyclerView                        recyclerView;
    /**
     * Held only in this field, not in the arguments, so a dialog recreated by the system has no
     * listener and Set then only dismisses.
     */
    private DialogStringOptionListener          listener;

    /**
     * The argument bundle is empty; all content is read from preferences when the dialog is built.
     */
    public static OrderSummaryCodeTypesDialogFragment newInstance() {
        OrderSummaryCodeTypesDialogFragment fragment = new OrderSummaryCodeTypesDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setCancelable(true);
        return fragment;
    }

    public void setListener(DialogStringOptionListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog can be null when the fragment is not being shown as a dialog.
        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(requireContext());

        // Title removal must be requested before setContentView, or Dialog throws.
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

    private void setListeners() {
        txtSet.setOnClickListener(v -> {
            if (listener != null) listener.onValueChanged(adapter.getSelected());
            dismiss();
        });

        // Reset checks all rows only in the adapter; nothing reaches the listener unless Set is
        // pressed afterward.
        txtReset.setOnClickListener(v -> adapter.setData(getContext(), true));

        txtCancel.setOnClickListener(v -> dismiss());
    }

    private void setList() {
        adapter = new OrderSummaryCodeTypesListAdapter(requireContext());

        DividerItemDecoration decoration = CommonRecyclerViewUtils.getVerticalDecoration(requireContext());
        decoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.common_list_divider_dark));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Returns the saved code type ids, or the default list from getOrderSummaryCodeTypes when
        // nothing is saved, and the adapter checks the matching rows.
        ArrayList<Integer> array = OrderSummaryPreferencesUtils.getOrderSummaryCodeTypesAsList();
        adapter.setData(getContext(), array);
    }

    private void setData() {
        txtTitle.setText(R.string.settings_kds_barcode_scanner_code_type);

        txtCancel.setText(R.string.action_cancel);
        txtSet.setText(R.string.action_set);
        txtReset.setText(R.string.action_reset);
    }

    private void findViews(Dialog dialog) {
        txtTitle            = dialog.findViewById(R.id.title_textview);
        recyclerView        = dialog.findViewById(R.id.recyclerview);

        txtSet      = dialog.findViewById(R.id.set_textview);
        txtCancel   = dialog.findViewById(R.id.cancel_textview);
        txtReset    = dialog.findViewById(R.id.reset_textview);
    }

}
