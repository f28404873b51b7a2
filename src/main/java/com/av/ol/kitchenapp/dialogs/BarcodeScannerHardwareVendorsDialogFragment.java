/*
 * Shows a cancelable, full-screen dialog where the user picks barcode scanner hardware vendors
 * from a list and confirms, resets or cancels. onCreateDialog builds a plain Dialog on the shared
 * dialog_multi_list layout. It then binds views, fills in texts, builds the list and wires the
 * buttons, in that order, because each step reads fields the previous one assigned. The list
 * adapter is seeded from the vendor list in BarcodeScannerPreferencesUtils. The Set button hands
 * the adapter's selection to the listener passed through setListener.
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
import com.av.ol.kitchenapp.adapters.BarcodeScannerHardwareVendorsListAdapter;
import com.av.ol.kitchenapp.interfaces.DialogStringOptionListener;
import com.av.ol.kitchenapp.modules.barcodescanner.utils.BarcodeScannerPreferencesUtils;

public class BarcodeScannerHardwareVendorsDialogFragment extends BaseDialogFragment {

    /**
     * Listeners
     */
    private DialogStringOptionListener listener;

    /**
     * Adapter
     */
    private BarcodeScannerHardwareVendorsListAdapter adapter;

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
    public BarcodeScannerHardwareVendorsDialogFragment() {
    }

    /**
     * New instance
     */
    public static BarcodeScannerHardwareVendorsDialogFragment newInstance() {
        BarcodeScannerHardwareVendorsDialogFragment frag = new BarcodeScannerHardwareVendorsDialogFragment();
        Bundle args = new Bundle();
        // An empty Bundle is still attached so the fragment always has non-null arguments.
        frag.setArguments(args);
        frag.setCancelable(true);
        return frag;
    }

    /**
     * Set listener
     */
    public void setListener(DialogStringOptionListener listener) {
        // The listener lives only in this field, not in the arguments, so after the framework
        // recreates the fragment it is null until set again. Set then just dismisses.
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog already exists here because DialogFragment calls onCreateDialog before
        // onCreateView. The null check only guards the case where no dialog was created.
        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Assigned to the inherited dialog field, which the base class and dismiss handling share.
        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            // Unlike the sibling list dialogs, this one also requests a full-screen window, hiding
            // the status bar while it is shown. The window null check avoids a crash when no
            // window is attached.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        dialog.setContentView(R.layout.dialog_multi_list);
        // setData, setList and setListeners all dereference fields that findViews assigns, so
        // findViews must run first.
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

        // Set reports the adapter's current selection only if a listener was supplied, then always
        // dismisses.
        txtSet.setOnClickListener(view -> {
            if (listener != null)
                listener.onValueChanged(adapter.getSelected());
            dismiss();
        });

        txtReset.setOnClickListener(view -> {
            // Reset reloads the adapter with a boolean flag instead of a list, and the dialog
            // stays open.
            adapter.setData(getContext(), true);
        });

        txtCancel.setOnClickListener(view -> dismiss());
    }

    /**
     * Set list
     */
    private void setList() {

        // The adapter must be created here, before setListeners, because the Set and Reset
        // handlers dereference it.
        adapter = new BarcodeScannerHardwareVendorsListAdapter(requireContext());

        DividerItemDecoration itemDecoration = CommonRecyclerViewUtils.getVerticalDecoration(requireContext());
        itemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.common_list_divider_dark));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setHasFixedSize(true);

        recyclerView.setAdapter(adapter);
        // The initial selection comes from stored preferences, so reopening the dialog shows the
        // last saved vendors.
        adapter.setData(getContext(), BarcodeScannerPreferencesUtils.getBarcodeScannerHardwareVendorsAsList());
    }

    /**
     * Init data
     */
    private void setData() {

        txtTitle.setText(R.string.settings_kds_barcode_scanner_hardware_vendors);
        txtCancel.setText(R.string.action_cancel);
        txtSet.setText(R.string.action_set);
        txtReset.setText(R.string.action_reset);
    }

    /**
     * Find views
     */
    private void findViews(Dialog dialog) {

        // findViewById returns null for an id missing from dialog_multi_list, and setData would
        // then throw.
        txtTitle = dialog.findViewById(R.id.title_textview);
        recyclerView = dialog.findViewById(R.id.recyclerview);

        txtSet = dialog.findViewById(R.id.set_textview);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
        txtReset = dialog.findViewById(R.id.reset_textview);
    }
}
