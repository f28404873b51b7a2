/*
 * Shows a non-cancelable dialog for a single choice among stock change types, which are
 * SearchStockType int codes. The currently selected type from the arguments goes to the adapter
 * for display. It is also kept so that choosing the same type, or pressing Reset while already on
 * ALL, only closes the dialog without notifying. Picks come back from the adapter through
 * onSelectType, and Reset reports SearchStockType.ALL.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.annotations.SearchStockType;
import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.SelectStockChangeTypeAdapter;
import com.av.ol.kitchenapp.interfaces.SelectStockChangeTypeDialogListener;

public class SelectStockChangeTypeDialogFragment extends BaseDialogFragment implements SelectStockChangeTypeDialogListener {

    private static final String ARG_SELECTED_TYPE = "ARG_SELECTED_TYPE";

    private RecyclerView recyclerView;
    private SelectStockChangeTypeAdapter adapter;
    private TextView txtCancel;
    private TextView txtReset;

    /**
     * Type code that was current when the dialog opened; it is compared against each choice to
     * skip notifications when nothing changes.
     */
    private int lastSelectedChange;
    private SelectStockChangeTypeDialogListener listener;

    public static SelectStockChangeTypeDialogFragment newInstance(int selectedType) {
        SelectStockChangeTypeDialogFragment fragment = new SelectStockChangeTypeDialogFragment();
        Bundle args = new Bundle();
        // Always stored, so the ALL default in setList applies only if the arguments are replaced.
        args.putInt(ARG_SELECTED_TYPE, selectedType);

        fragment.setArguments(args);
        fragment.setCancelable(false);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());

        // Assigns the dialog field inherited from BaseDialogFragment.
        applyFocusableLogic(dialog);

        dialog.setContentView(R.layout.dialog_select_stock_change_type);
        // The views are looked up before setListeners and setList use them.
        findViews(dialog);
        setListeners();
        setList();

        return dialog;
    }


    private void findViews(Dialog dialog) {
        recyclerView = dialog.findViewById(R.id.search_recycler_view);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
        txtReset = dialog.findViewById(R.id.reset_textview);
    }

    private void setListeners() {
        txtCancel.setOnClickListener(cancelView -> dismiss());
        txtReset.setOnClickListener(resetView -> {
            // The listener is called without a null check here and in onSelectType, so setListener
            // must be called before the user can press Reset or pick a row.
            if (lastSelectedChange != SearchStockType.ALL) {
                listener.onSelectType(SearchStockType.ALL);
            }
            dismiss();
        });
    }

    private void setList() {
        lastSelectedChange = requireArguments().getInt(ARG_SELECTED_TYPE, SearchStockType.ALL);

        adapter = new SelectStockChangeTypeAdapter(requireContext(), lastSelectedChange);

        recyclerView.addItemDecoration(CommonRecyclerViewUtils.getVerticalGreyDarkDecoration(requireContext()));
        recyclerView.setAdapter(adapter);
        // Rows picked in the adapter come back through this fragment's onSelectType.
        adapter.setListener(this);

        recyclerView.setAdapter(adapter);
    }

    public void setListener(SelectStockChangeTypeDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelectType(int changeType) {
        // Notifies only on a real change; for example, if the dialog opened on ALL, picking ALL
        // again just closes it.
        if (lastSelectedChange != changeType) {
            listener.onSelectType(changeType);
        }
        dismiss();
    }
}
