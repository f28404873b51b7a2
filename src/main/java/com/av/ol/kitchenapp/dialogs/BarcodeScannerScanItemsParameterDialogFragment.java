/*
 * Shows a cancelable dialog for choosing which item parameters a barcode scan matches. The
 * selection is passed in as a list of integer type codes. newInstance stores a non-empty list in
 * the arguments. setList reads it back and falls back to a single default of
 * BaseDataType.ITEM_BARCODE when nothing was stored. As in the sibling dialogs, onCreateDialog
 * binds views, sets texts, builds the list and wires buttons in that order. Set hands the
 * adapter's selection to the listener, and Reset restores the one-item default without closing.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.annotations.BaseDataType;
import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.BarcodeScannerScanItemsParameterListAdapter;
import com.av.ol.kitchenapp.interfaces.BarcodeScannerScanItemsParameterDialogListener;

import java.util.ArrayList;

public class BarcodeScannerScanItemsParameterDialogFragment extends BaseDialogFragment {

    /**
     * Argument
     */
    private static final String ARG_TYPES = "ARG_TYPES";

    /**
     * Parameter selected by default and on reset
     */
    private static final int DEFAULT_SCAN_ITEM_PARAMETER = BaseDataType.ITEM_BARCODE;

    /**
     * Listeners
     */
    private BarcodeScannerScanItemsParameterDialogListener listener;

    /**
     * Adapter
     */
    private BarcodeScannerScanItemsParameterListAdapter adapter;

    /**
     * Views binding
     */
    private TextView txtTitle;
    private TextView txtSet;
    private TextView txtReset;
    private TextView txtCancel;

    private RecyclerView recyclerView;

    /**
     * Constructor
     */
    public BarcodeScannerScanItemsParameterDialogFragment() {
    }

    /**
     * New instance
     */
    public static BarcodeScannerScanItemsParameterDialogFragment newInstance(ArrayList<Integer> parameter) {
        BarcodeScannerScanItemsParameterDialogFragment frag = new BarcodeScannerScanItemsParameterDialogFragment();
        Bundle args = new Bundle();
        // The Bundle is attached before it is filled. This works because the fragment keeps a
        // reference to the same Bundle object, so the later put is still visible.
        frag.setArguments(args);

        // Null and empty lists are both left out of the arguments. For example, newInstance(new
        // ArrayList<>()) and newInstance(null) both open with only ITEM_BARCODE selected.
        if (parameter != null && !parameter.isEmpty()) {
            args.putIntegerArrayList(ARG_TYPES,parameter);
        }
        frag.setCancelable(true);
        return frag;
    }

    /**
     * Set listener
     */
    public void setListener(BarcodeScannerScanItemsParameterDialogListener listener) {
        // The listener is not stored in the arguments, so it is lost on recreation. Set then
        // dismisses without reporting.
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Applies cancel-on-back and cancel-on-touch-outside to the dialog built in
        // onCreateDialog, which runs before this method.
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
        dialog.setContentView(R.layout.dialog_multi_list);
        findViews(dialog);
        setData();
        setList();
        setListeners();

        return dialog;
    }

    /**
     * Init listeners
     */
    private void setListeners() {

        // The listener receives whatever the adapter currently marks as selected, and the dialog
        // closes either way.
        txtSet.setOnClickListener(view -> {
            if (listener != null)
                listener.onValueChanged(adapter.getSelected());
            dismiss();
        });

        txtReset.setOnClickListener(view -> {
            // Reset builds a fresh one-element list, e.g. [ITEM_BARCODE], replacing any earlier
            // choice while leaving the dialog open.
            ArrayList<Integer> types = new ArrayList<>();
            types.add(DEFAULT_SCAN_ITEM_PARAMETER);
            adapter.setData(getContext(), types);
        });

        txtCancel.setOnClickListener(view -> dismiss());
    }

    /**
     * Set list
     */
    private void setList() {

        // Created before setListeners runs, because the Set and Reset handlers dereference
        // adapter.
        adapter = new BarcodeScannerScanItemsParameterListAdapter(requireContext());

        DividerItemDecoration itemDecoration = CommonRecyclerViewUtils.getVerticalDecoration(requireContext());
        itemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.common_list_divider_dark));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setHasFixedSize(true);

        recyclerView.setAdapter(adapter);

        // Relies on the fragment having been made through newInstance, since getArguments() is
        // only guaranteed non-null in that case. A missing key returns null and triggers the
        // default below.
        ArrayList<Integer> selectedItems = getArguments().getIntegerArrayList(ARG_TYPES);
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
            selectedItems.add(DEFAULT_SCAN_ITEM_PARAMETER);
        }

        adapter.setData(getContext(),selectedItems);
    }

    /**
     * Init data
     */
    private void setData() {

        txtTitle.setText(R.string.settings_kds_barcode_scanner_scan_item_parameter);
        txtCancel.setText(R.string.action_cancel);
        txtSet.setText(R.string.action_set);
        txtReset.setText(R.string.action_reset);
    }

    /**
     * Find views
     */
    private void findViews(Dialog dialog) {

        // Every view id must exist in dialog_multi_list. Otherwise findViewById returns null and
        // setData throws.
        txtTitle = dialog.findViewById(R.id.title_textview);
        recyclerView = dialog.findViewById(R.id.recyclerview);

        txtSet = dialog.findViewById(R.id.set_textview);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
        txtReset = dialog.findViewById(R.id.reset_textview);
    }
}
