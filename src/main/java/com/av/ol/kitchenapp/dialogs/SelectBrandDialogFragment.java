/*
 * Shows a non-cancelable, searchable dialog that lists brands loaded in the background and reports
 * either one chosen brand or a request to stop filtering by brand. onCreateDialog looks up the
 * views, attaches listeners, builds the adapter with the optional preselected brand from the
 * arguments, and then starts the load task. The task's result reaches the adapter only if the
 * fragment still has a context and views when it arrives. The fragment registers itself as the
 * adapter's SelectBrandDialogListener, so a tapped brand passes through onSelectBrand to the
 * outside listener before the dialog closes.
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
import com.av.ol.kitchenapp.adapters.SelectBrandAdapter;
import com.av.ol.kitchenapp.interfaces.SelectBrandDialogListener;
import com.av.ol.kitchenapp.model.holders.ModelBrand;
import com.av.ol.kitchenapp.model.main.Brand;
import com.av.ol.kitchenapp.tasks.SelectBrandLoadDataTask;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class SelectBrandDialogFragment extends BaseDialogFragment implements SelectBrandDialogListener {

    /**
     * This key is absent when newInstance gets a null brand, so setList then reads null from the
     * arguments.
     */
    private final static String ARG_SELECTED_BRAND = "ARG_SELECTED_BRAND";

    private TextView txtSelectAll, txtCancel;
    private TextView txtClearSearch;
    private EditText editTextSearch;
    private RecyclerView recyclerView;
    private View ltSearch;

    private SelectBrandAdapter adapter;

    private SelectBrandDialogListener listener;

    /**
     * The running task is kept so onDestroyView can hand it to CommonAsyncTaskUtils.closeTask.
     */
    private AsyncTask<Void, Void, ArrayList<Brand>> selectBrandLoadDataTask;

    public static SelectBrandDialogFragment newInstance(ModelBrand brand) {
        SelectBrandDialogFragment fragment = new SelectBrandDialogFragment();
        Bundle args = new Bundle();
        if (brand != null)
            args.putParcelable(ARG_SELECTED_BRAND, brand);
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
        dialog.setContentView(R.layout.dialog_select_brand);

        // setListeners and setList use the views found here, and loadBrands runs last so the
        // adapter already exists when results come back.
        findViews(dialog);
        setListeners();
        setList();
        loadBrands();

        return this.dialog;
    }

    private void loadBrands() {
        this.selectBrandLoadDataTask = new SelectBrandLoadDataTask(brands -> {
            // The result can arrive after the views are gone, so the brands are applied only while
            // context, adapter and search layout all still exist; otherwise they are dropped.
            if (getContext() != null && adapter != null && ltSearch != null) {
                adapter.setData(brands);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void findViews(Dialog dialog) {
        recyclerView = dialog.findViewById(R.id.search_recycler_view);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
        txtSelectAll = dialog.findViewById(R.id.select_all_textview);
        txtSelectAll.setText(R.string.dialog_select_brand_multiple_all);
        txtClearSearch = dialog.findViewById(R.id.txtSearchClear);
        editTextSearch = dialog.findViewById(R.id.editTxtSearch);
        ltSearch = dialog.findViewById(R.id.ltSearch);
    }

    private void setListeners() {
        // Select all does not choose a brand; it asks the listener to turn brand filtering off.
        txtSelectAll.setOnClickListener(view -> {
            if (listener != null)
                listener.disableFiltering();
            dismiss();
        });
        txtCancel.setOnClickListener(view -> dismiss());

        ltSearch.setOnClickListener(view -> CommonViewUtils.focusEditText(getContext(), editTextSearch));
        txtClearSearch.setOnClickListener(view -> {
            // setText fires the text watcher, so clearing the field also re-filters the list with
            // an empty query.
            editTextSearch.setText("");
            txtClearSearch.setVisibility(View.GONE);
        });
        editTextSearch.addTextChangedListener(new CommonTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change re-filters the adapter by the whole current text.
                adapter.getFilter().filter(s.toString());
                recyclerView.postInvalidate();
                // The clear button shows only while the search text is non-empty.
                if (s.length() > 0) {
                    txtClearSearch.setVisibility(View.VISIBLE);
                } else {
                    txtClearSearch.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setList() {
        // The preselected brand is null when none was passed to newInstance.
        adapter = new SelectBrandAdapter(requireContext(), requireArguments().getParcelable(ARG_SELECTED_BRAND));
        recyclerView.addItemDecoration(CommonRecyclerViewUtils.getVerticalGreyDarkDecoration(requireContext()));
        recyclerView.setAdapter(adapter);

        // With the fragment as the adapter's listener, a tap on a brand reaches onSelectBrand
        // below.
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    public void setListener(SelectBrandDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelectBrand(ModelBrand brand) {
        if (listener != null)
            listener.onSelectBrand(brand);
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The background load is closed when the views are destroyed.
        CommonAsyncTaskUtils.closeTask(selectBrandLoadDataTask);
    }
}
