/*
 * Shows a non-cancelable, searchable dialog for choosing several brands. The preselected brands
 * from the arguments go to a background load task, and its result fills the adapter. The loaded
 * result, each selection change in the adapter and the select-all toggle all pass through
 * checkSelection. checkSelection enables Apply only while something is selected and switches the
 * toggle label between select all and unselect all. Apply sends the listener the selected list
 * together with a flag saying whether every item is selected. The load task is closed in
 * onDestroyView.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.interfaces.CommonTextWatcher;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.common.utils.CommonViewUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.SelectMultipleBrandsAdapter;
import com.av.ol.kitchenapp.interfaces.SelectBrandMultipleDialogListener;
import com.av.ol.kitchenapp.model.holders.ModelBrandToSelect;
import com.av.ol.kitchenapp.tasks.SelectBrandMultipleLoadDataTask;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class SelectBrandMultipleDialogFragment extends BaseDialogFragment {

    /**
     * Key for the preselected ModelBrandToSelect list, which is read back in loadData.
     */
    private final static String ARG_SELECTED_BRANDS_IDS = "ARG_SELECTED_BRANDS_IDS";

    private TextView txtCancel, txtChangeAll, txtApply;
    private TextView txtClearSearch;
    private EditText editTextSearch;
    private RecyclerView recyclerView;
    private View ltSearch;

    private SelectMultipleBrandsAdapter adapter;

    private SelectBrandMultipleDialogListener listener;

    private AsyncTask<Void, Void, ArrayList<ModelBrandToSelect>> selectBrandMultipleLoadDataTask;

    public static SelectBrandMultipleDialogFragment newInstance(ArrayList<ModelBrandToSelect> preselectedBrands) {
        SelectBrandMultipleDialogFragment fragment = new SelectBrandMultipleDialogFragment();
        Bundle args = new Bundle();
        // A null list is stored as is and reaches the load task as null.
        args.putParcelableArrayList(ARG_SELECTED_BRANDS_IDS, preselectedBrands);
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
        this.dialog = new Dialog(requireContext());
        applyFocusableLogic(this.dialog);
        dialog.setContentView(R.layout.dialog_select_brand_multiple);

        // setListeners and setList use the views found here, and loadData runs last so the adapter
        // exists when its callback runs.
        findViews(dialog);
        setListeners();
        setList();
        loadData();

        return this.dialog;
    }

    private void loadData() {
        // The task gets the preselected brands and returns the list the adapter shows.
        // checkSelection then brings Apply and the toggle label in line with that data.
        selectBrandMultipleLoadDataTask = new SelectBrandMultipleLoadDataTask(requireArguments().getParcelableArrayList(ARG_SELECTED_BRANDS_IDS), brands -> {
            // Results that arrive after the fragment has lost its context or adapter are dropped.
            if (adapter != null && getContext() != null) {
                adapter.setData(brands);
                checkSelection();
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void findViews(Dialog dialog) {
        recyclerView = dialog.findViewById(R.id.search_recycler_view);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
        txtChangeAll = dialog.findViewById(R.id.change_all_textview);
        txtApply = dialog.findViewById(R.id.apply_textview);
        txtClearSearch = dialog.findViewById(R.id.txtSearchClear);
        editTextSearch = dialog.findViewById(R.id.editTxtSearch);
        ltSearch = dialog.findViewById(R.id.ltSearch);
    }

    private void setListeners() {
        txtChangeAll.setOnClickListener(view -> switchAllState());
        txtApply.setOnClickListener(view -> {
            if (listener != null) {
                ArrayList<ModelBrandToSelect> selectedBrands = adapter.getSelectedBrandsAsArray();
                // The flag is true only when the selected count equals getItemCount. For example,
                // 5 items with 5 selected gives true and 4 selected gives false. A null selection
                // gives false and is still passed on.
                boolean isAllBrands = selectedBrands != null && adapter.getItemCount() == selectedBrands.size();
                listener.selectBrands(isAllBrands, selectedBrands);
            }
            // Apply closes the dialog even when no listener is set.
            dismiss();
        });
        txtCancel.setOnClickListener(view -> dismiss());

        ltSearch.setOnClickListener(view -> CommonViewUtils.focusEditText(getContext(), editTextSearch));
        txtClearSearch.setOnClickListener(view -> {
            editTextSearch.setText("");
            txtClearSearch.setVisibility(View.GONE);
        });
        editTextSearch.addTextChangedListener(new CommonTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change re-filters the adapter by the full text, and the clear button shows
                // only while the text is non-empty.
                adapter.getFilter().filter(s.toString());
                recyclerView.postInvalidate();
                if (s.length() > 0) {
                    txtClearSearch.setVisibility(View.VISIBLE);
                } else {
                    txtClearSearch.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setList() {
        adapter = new SelectMultipleBrandsAdapter(requireContext());
        recyclerView.addItemDecoration(CommonRecyclerViewUtils.getVerticalGreyDarkDecoration(requireContext()));
        recyclerView.setAdapter(adapter);

        // Every selection change reported by the adapter re-runs checkSelection, so the buttons
        // stay in step with the list.
        adapter.setListener(this::checkSelection);
        recyclerView.setAdapter(adapter);
    }

    private void checkSelection() {
        // Apply is enabled only while the adapter reports at least one selected brand.
        txtApply.setEnabled(adapter.hasSelected());
        // The label names the action the toggle will perform next: unselect all when everything is
        // selected, select all otherwise.
        txtChangeAll.setText(adapter.hasSelectedAll() ? R.string.action_unselect_all : R.string.action_select_all);
    }

    public void setListener(SelectBrandMultipleDialogListener listener) {
        this.listener = listener;
    }

    private void switchAllState() {
        // When all brands are selected the toggle clears them, otherwise it selects all; for
        // example, 2 of 5 selected becomes 5 of 5.
        if (adapter.hasSelectedAll()) {
            adapter.deselectAll();
        } else {
            adapter.selectAll();
        }
        checkSelection();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The background load is closed when the views are destroyed.
        CommonAsyncTaskUtils.closeTask(selectBrandMultipleLoadDataTask);
    }
}
