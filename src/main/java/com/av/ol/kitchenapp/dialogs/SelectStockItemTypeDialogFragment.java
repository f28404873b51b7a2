/*
 * Shows a non-cancelable dialog for a single choice among stock item types held as ModelItemType
 * objects. The current type arrives as a parcelable argument, is shown by the adapter, and is
 * compared by id against each choice so that only real changes reach the listener. Reset reports
 * the adapter's all-types entry, and either path closes the dialog. A null current type counts as
 * different from any choice.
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

import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.SelectStockItemTypeAdapter;
import com.av.ol.kitchenapp.interfaces.SelectStockItemTypeDialogListener;
import com.av.ol.kitchenapp.model.holders.ModelItemType;

public class SelectStockItemTypeDialogFragment extends BaseDialogFragment implements SelectStockItemTypeDialogListener {

    private static final String ARG_SELECTED_TYPE = "ARG_SELECTED_TYPE";

    private RecyclerView recyclerView;
    private SelectStockItemTypeAdapter adapter;
    private TextView txtCancel;
    private TextView txtReset;

    /**
     * Type that was current on open; it is null when newInstance received null, because
     * getParcelable finds no value under the key.
     */
    private ModelItemType selectedItemType;
    private SelectStockItemTypeDialogListener listener;

    public static SelectStockItemTypeDialogFragment newInstance(ModelItemType selectedType) {
        SelectStockItemTypeDialogFragment fragment = new SelectStockItemTypeDialogFragment();
        Bundle args = new Bundle();

        if (selectedType != null) {
            args.putParcelable(ARG_SELECTED_TYPE, selectedType);
        }

        fragment.setArguments(args);
        fragment.setCancelable(false);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() can be null here; when it exists, neither the back key nor outside touches
        // close it.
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

        dialog.setContentView(R.layout.dialog_select_stock_item_type);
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
            // getAllTypes can return null, in which case Reset only closes the dialog without
            // notifying.
            ModelItemType allTypes = adapter.getAllTypes();

            if (allTypes != null) {
                // The comparison uses ids rather than object identity, because the selected type
                // was rebuilt from the arguments. As elsewhere, the listener is used without a
                // null check, so setListener must be called first.
                if (selectedItemType == null || selectedItemType.getId() != allTypes.getId()) {
                    listener.onSelectType(allTypes);
                }
            }
            dismiss();
        });
    }

    private void setList() {
        selectedItemType = requireArguments().getParcelable(ARG_SELECTED_TYPE);

        adapter = new SelectStockItemTypeAdapter(requireContext(), selectedItemType);

        recyclerView.addItemDecoration(CommonRecyclerViewUtils.getVerticalGreyDarkDecoration(requireContext()));
        recyclerView.setAdapter(adapter);
        // Rows picked in the adapter come back through this fragment's onSelectType.
        adapter.setListener(this);

        recyclerView.setAdapter(adapter);
    }

    public void setListener(SelectStockItemTypeDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelectType(ModelItemType selected) {
        // For example, if the current id is 3, picking id 3 just closes the dialog, while picking
        // id 5 notifies the listener; with no current type, any pick notifies.
        if (selectedItemType == null || selectedItemType.getId() != selected.getId()) {
            listener.onSelectType(selected);
        }
        dismiss();
    }

}
