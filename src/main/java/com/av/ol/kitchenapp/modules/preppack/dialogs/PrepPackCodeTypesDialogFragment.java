/*
 * Shows a full-screen, title-less dialog that lists barcode code types, preloaded from the stored
 * preference list. Building the dialog binds the views, fills the labels, creates the list adapter
 * and then wires the buttons. Set sends the adapter's current selection to the listener and closes
 * the dialog, Reset reloads the adapter in place, and Cancel just closes. The listener lives only
 * in a field, not in the arguments, so a fragment recreated by the system has none.
 */
package com.av.ol.kitchenapp.modules.preppack.dialogs;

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
import com.av.ol.kitchenapp.modules.preppack.adapters.PrepPackCodeTypesListAdapter;
import com.av.ol.kitchenapp.modules.preppack.utils.PrepPackPreferencesUtils;

public class PrepPackCodeTypesDialogFragment extends BaseDialogFragment {

    private PrepPackCodeTypesListAdapter adapter;
    private DialogStringOptionListener listener;

    public static PrepPackCodeTypesDialogFragment newInstance() {
        PrepPackCodeTypesDialogFragment frag = new PrepPackCodeTypesDialogFragment();
        frag.setArguments(new Bundle());
        frag.setCancelable(true);
        return frag;
    }

    public void setListener(DialogStringOptionListener listener) {
        this.listener = listener;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() can be null here, so the back-key and outside-touch cancel settings are
        // applied only when the dialog exists.
        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null)
            dialog.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        dialog.setContentView(R.layout.dialog_multi_list);

        // findViews must run first because setData, setList and setListeners all use the view
        // fields it assigns, and the button handlers use the adapter built in setList.
        findViews(dialog);
        setData();
        setList();
        setListeners();

        return dialog;
    }

    private void setListeners() {
        txtSet.setOnClickListener(v -> {
            // With no listener set, the selection is dropped, but the dialog still closes.
            if (listener != null)
                listener.onValueChanged(adapter.getSelected());
            dismiss();
        });
        // Reset calls the adapter's boolean overload of setData and leaves the dialog open, unlike
        // Set and Cancel.
        txtReset.setOnClickListener(v -> adapter.setData(getContext(), true));
        txtCancel.setOnClickListener(v -> dismiss());
    }

    private void setList() {
        adapter = new PrepPackCodeTypesListAdapter(requireContext());
        DividerItemDecoration decoration = CommonRecyclerViewUtils.getVerticalDecoration(requireContext());
        decoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.common_list_divider_dark));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setData(getContext(), PrepPackPreferencesUtils.getPrepPackCodeTypesAsList());
    }

    private void setData() {
        txtTitle.setText(R.string.settings_kds_barcode_scanner_code_type);
        txtCancel.setText(R.string.action_cancel);
        txtSet.setText(R.string.action_set);
        txtReset.setText(R.string.action_reset);
    }

    private TextView txtTitle;
    private RecyclerView recyclerView;
    private TextView txtSet;
    private TextView txtCancel;
    private TextView txtReset;

    private void findViews(Dialog v) {
        txtTitle = v.findViewById(R.id.title_textview);
        recyclerView = v.findViewById(R.id.recyclerview);

        txtSet = v.findViewById(R.id.set_textview);
        txtCancel = v.findViewById(R.id.cancel_textview);
        txtReset = v.findViewById(R.id.reset_textview);
    }

}
