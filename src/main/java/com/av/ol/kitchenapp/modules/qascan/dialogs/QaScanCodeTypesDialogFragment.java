/*
 * Modal list dialog for choosing QA-scan code types. onCreateDialog builds a plain full-screen
 * dialog, inflates the layout, finds its views, sets the labels, fills the list from stored
 * preferences and wires the buttons. Set passes the adapter's selection to the listener and closes
 * the dialog, Reset reloads the adapter in place, and Cancel closes without a callback.
 */
package com.av.ol.kitchenapp.modules.qascan.dialogs;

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
import com.av.ol.kitchenapp.modules.qascan.adapters.QaScanCodeTypesListAdapter;
import com.av.ol.kitchenapp.modules.qascan.utils.QaScanPreferencesUtils;

public class QaScanCodeTypesDialogFragment extends BaseDialogFragment {

    private TextView         txtTitle;
    private RecyclerView     recyclerView;
    private TextView         txtSet;
    private TextView         txtCancel;
    private TextView         txtReset;
    private DialogStringOptionListener            listener;
    private QaScanCodeTypesListAdapter adapter;

    /**
     * A public no-argument constructor is needed so the framework can recreate the fragment.
     */
    public QaScanCodeTypesDialogFragment() {
    }

    /**
     * The arguments bundle is empty; the fragment is cancelable by back press and by touching
     * outside.
     */
    public static QaScanCodeTypesDialogFragment newInstance() {
        QaScanCodeTypesDialogFragment dialog = new QaScanCodeTypesDialogFragment();

        Bundle args = new Bundle();
        dialog.setArguments(args);
        dialog.setCancelable(true);

        return dialog;
    }

    /**
     * The listener is kept only in this field, not in the arguments. A recreated fragment has none
     * until this is called again, and then Set only dismisses.
     */
    public void setListener(DialogStringOptionListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() can be null here, so touch-outside cancel is applied only when the dialog
        // already exists.
        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Assigns the dialog field inherited from BaseDialogFragment.
        dialog = new Dialog(requireContext());

        // Has to precede setContentView, since window features cannot be requested after content
        // is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (dialog.getWindow() != null) {

            // FLAG_FULLSCREEN hides the status bar while the dialog window is in front.
            dialog.getWindow()
                  .setFlags(
                          WindowManager.LayoutParams.FLAG_FULLSCREEN,
                          WindowManager.LayoutParams.FLAG_FULLSCREEN
                  );
        }
        dialog.setContentView(R.layout.dialog_multi_list);


        // findViews must come first, because the three calls after it dereference the view fields
        // it fills.
        findViews(dialog);
        setData();
        setList();
        setListeners();

        return dialog;
    }

    private void setListeners() {

        txtSet.setOnClickListener(view -> {
            // With no listener, the selection is discarded and the dialog just closes.
            if (listener != null)
                listener.onValueChanged(adapter.getSelected());
            dismiss();
        });

        // Reloads through the adapter's boolean overload of setData and keeps the dialog open.
        txtReset.setOnClickListener(view -> adapter.setData(getContext(), true));

        txtCancel.setOnClickListener(view -> dismiss());
    }

    private void setList() {

        adapter = new QaScanCodeTypesListAdapter(requireContext());
        DividerItemDecoration decoration = CommonRecyclerViewUtils.getVerticalDecoration(requireContext());

        // The common vertical decoration is kept, but its drawable is replaced with the dark
        // divider.
        decoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.common_list_divider_dark));

        recyclerView.addItemDecoration(decoration);
        // Tells RecyclerView that adapter changes do not change its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // The initial list comes from the code types saved in QA-scan preferences.
        adapter.setData(getContext(), QaScanPreferencesUtils.getQaScanCodeTypesAsList());
    }

    private void setData() {
        txtTitle.setText(R.string.settings_kds_barcode_scanner_code_type);
        txtCancel.setText(R.string.action_cancel);
        txtSet.setText(R.string.action_set);
        txtReset.setText(R.string.action_reset);
    }

    private void findViews(Dialog dialog) {
        txtTitle = dialog.findViewById(R.id.title_textview);
        recyclerView = dialog.findViewById(R.id.recyclerview);
        txtSet = dialog.findViewById(R.id.set_textview);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
        txtReset = dialog.findViewById(R.id.reset_textview);
    }

}
