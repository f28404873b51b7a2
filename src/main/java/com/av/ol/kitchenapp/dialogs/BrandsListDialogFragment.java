/*
 * Shows a cancellable, full-screen list of brands that the user can search and select.
 * onCreateDialog first finds the views, then creates the adapter. It then wires the listeners,
 * which use that adapter, and finally starts a background BrandsListLoadDataTask that fills the
 * adapter. Typing in the search field filters the adapter. OK reports the selection to the
 * listener, or turns brand filtering off when nothing is selected.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.interfaces.CommonTextWatcher;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.common.utils.CommonViewUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.BrandListAdapter;
import com.av.ol.kitchenapp.interfaces.BrandsDialogListener;
import com.av.ol.kitchenapp.interfaces.BrandsItemClickListener;
import com.av.ol.kitchenapp.model.holders.ModelBrand;
import com.av.ol.kitchenapp.tasks.BrandsListLoadDataTask;

import java.util.ArrayList;

public class BrandsListDialogFragment extends BaseDialogFragment implements BrandsItemClickListener {

    private TextView txtTitle;
    private TextView txtTurnOffFilter;
    private TextView txtClearSearch;
    private EditText editTextSearch;
    private View ltSearch;
    private TextView btnCancel;
    private TextView btnOk;
    private RecyclerView recyclerView;

    private BrandListAdapter adapter;
    private BrandsDialogListener listener;
    private AsyncTask<Void, Void, ArrayList<ModelBrand>> brandsListLoadDataTask;

    public static BrandsListDialogFragment newInstance() {
        BrandsListDialogFragment fragment = new BrandsListDialogFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        fragment.setCancelable(true);
        return fragment;
    }

    public void setListener(BrandsDialogListener listener) { this.listener = listener; }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Built without a title and with the full-screen window flag; this dialog, unlike the lock
        // screen, can be cancelled by back or by a tap outside.
        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        dialog.setContentView(R.layout.dialog_filter_brands);

        findViews(dialog);
        setList();
        setListeners();
        loadData();

        return dialog;
    }

    private void loadData(){
        // The loaded list is applied only while the fragment still has a context and an adapter,
        // so a result that arrives after detaching is dropped.
        brandsListLoadDataTask = new BrandsListLoadDataTask(requireContext(), data -> {
            if(getContext() != null && adapter != null) {
                adapter.setData(data);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void selectionUpdated() {
    }

    private void setListeners() {

        btnOk.setOnClickListener(view -> {

            // If the default menu or any brand is selected, the listener gets both the
            // default-menu flag and the selected brands; otherwise filtering is disabled. The
            // dialog is dismissed either way.
            if(adapter.hasSelectedDefaultOrAnyBrand()){
                if(listener != null) {
                    listener.onItemClick(adapter.hasSelectedDefaultMenu(), adapter.getSelected());
                }
            } else{
                if(listener != null) {
                    listener.disableBrandsFiltering();
                }
            }

            dismiss();
        });

        // Turns filtering off directly, whatever the current selection is.
        txtTurnOffFilter.setOnClickListener(view -> {
            if (listener != null) {
                listener.disableBrandsFiltering();
            }
            dismiss();
        });

        btnCancel.setOnClickListener(view -> dismiss());

        // Tapping anywhere on the search row focuses the search field.
        ltSearch.setOnClickListener(view -> CommonViewUtils.focusEditText(getContext(), editTextSearch));

        txtClearSearch.setOnClickListener(view -> {
            // Clearing the text also fires the text watcher, which runs the filter with "" and
            // hides the clear button.
            editTextSearch.setText("");
            txtClearSearch.setVisibility(View.GONE);
        });

        editTextSearch.addTextChangedListener(new CommonTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filters on every change; the clear button is visible only while the field has
                // text.
                adapter.getFilter().filter(charSequence.toString());
                recyclerView.postInvalidate();
                if (charSequence.length() > 0) {
                    txtClearSearch.setVisibility(View.VISIBLE);
                } else {
                    txtClearSearch.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setList() {
        adapter = new BrandListAdapter();
        adapter.setListener(this);

        // Vertical dividers use the dark list-divider drawable in place of the default one.
        DividerItemDecoration decoration = CommonRecyclerViewUtils.getVerticalDecoration(requireContext());
        decoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.common_list_divider_dark));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setHasFixedSize(true);

        recyclerView.setAdapter(adapter);
    }

    private void findViews(Dialog dialog) {
        txtTitle = dialog.findViewById(R.id.txtTitle);
        txtTurnOffFilter = dialog.findViewById(R.id.turn_off_filter_textview);
        txtClearSearch = dialog.findViewById(R.id.txtSearchClear);
        editTextSearch = dialog.findViewById(R.id.editTxtSearch);
        ltSearch = dialog.findViewById(R.id.ltSearch);
        recyclerView = dialog.findViewById(R.id.recyclerView);
        btnOk = dialog.findViewById(R.id.btnOk);
        btnCancel = dialog.findViewById(R.id.btnCancel);
    }

    @Override
    public void onDestroy() {
        // The load task is passed to closeTask in onDestroy, so a running load is not left holding
        // the fragment.
        CommonAsyncTaskUtils.closeTask(brandsListLoadDataTask);
        super.onDestroy();
    }
}
