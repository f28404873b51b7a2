/*
 * Shows a full-screen, dismissible list of brands for the label printer brand filter.
 * onCreateDialog finds the views, creates the adapter in setList, wires the buttons and search
 * box, and only then starts the background load, whose result is pushed into that adapter. Typing
 * in the search box filters the adapter on each change. Confirming reports to the listener either
 * the chosen brands or that filtering should be turned off; the turn-off button always reports the
 * latter, and cancel reports nothing. The load task is kept in a field so onDestroy can close it.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.av.ol.kitchenapp.tasks.LabelPrinterBrandsListLoadDataTask;

import java.util.ArrayList;

public class LabelPrinterBrandsListDialogFragment extends BaseDialogFragment implements BrandsItemClickListener {
    private EditText editTextSearch;
    private TextView txtTitle;
    private TextView txtClearSearch;
    private View ltSearch;
    private RecyclerView recyclerView;
    private TextView btnOk;
    private TextView btnCancel;
    private TextView txtTurnOffFilter;

    private BrandListAdapter adapter;

    private BrandsDialogListener listener;

    private AsyncTask<Void, Void, ArrayList<ModelBrand>> labelPrinterBrandsListLoadDataTask;

    public static LabelPrinterBrandsListDialogFragment newInstance() {
        LabelPrinterBrandsListDialogFragment instance = new LabelPrinterBrandsListDialogFragment();
        instance.setArguments(new Bundle());
        instance.setCancelable(true);

        return instance;
    }

    public void setListener(BrandsDialogListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is null until the dialog exists. When it is present, it is made dismissible by
        // back and by touching outside, matching setCancelable in newInstance.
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
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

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

    private void loadData() {
        // The callback may arrive after the fragment is detached, so data is only applied while a
        // context and the adapter are still present.
        labelPrinterBrandsListLoadDataTask = new LabelPrinterBrandsListLoadDataTask(requireContext(), data -> {
            if (getContext() != null && adapter != null) {
                adapter.setData(data);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});
    }

    private void setListeners() {
        //region Ok
        btnOk.setOnClickListener(view -> {
            // With nothing selected, confirming behaves like the turn-off filter button instead of
            // reporting an empty selection.
            if (adapter.hasSelectedDefaultOrAnyBrand()) {
                if (listener != null) {
                    // Sends whether the default menu entry is selected alongside the list of
                    // selected brands.
                    listener.onItemClick(adapter.hasSelectedDefaultMenu(), adapter.getSelected());
                }
            } else {
                if (listener != null) {
                    listener.disableBrandsFiltering();
                }
            }

            // The dialog closes whether or not a listener is set.
            dismiss();
        });
        //endregion

        //region Turn off filter
        txtTurnOffFilter.setOnClickListener(view -> {
            if (listener != null) {
                listener.disableBrandsFiltering();
            }

            dismiss();
        });
        //endregion

        //region Cancel
        btnCancel.setOnClickListener(view -> dismiss());
        //endregion

        //region Search
        ltSearch.setOnClickListener(view -> CommonViewUtils.focusEditText(getContext(), editTextSearch));

        txtClearSearch.setOnClickListener(view -> {
            // Setting empty text fires the watcher below, which refilters with an empty string and
            // hides this button as well.
            editTextSearch.setText("");
            txtClearSearch.setVisibility(View.GONE);
        });

        editTextSearch.addTextChangedListener(new CommonTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every text change, and postInvalidate asks the list to redraw.
                adapter.getFilter().filter(s.toString());
                recyclerView.postInvalidate();

                // The clear button is shown only while there is search text. For example, typing
                // "a" shows it, and deleting that character hides it again.
                if (s.length() > 0) {
                    txtClearSearch.setVisibility(View.VISIBLE);
                } else {
                    txtClearSearch.setVisibility(View.GONE);
                }
            }
        });
        //endregion
    }

    private void setList() {
        adapter = new BrandListAdapter();
        adapter.setListener(this);

        // The standard vertical divider gets the dark drawable swapped in before it is attached.
        DividerItemDecoration divider = CommonRecyclerViewUtils.getVerticalDecoration(requireContext());
        divider.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.common_list_divider_dark));
        recyclerView.addItemDecoration(divider);

        // Tells the RecyclerView that changes in adapter content do not alter its own size.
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
    public void selectionUpdated() {

    }

    @Override
    public void onDestroy() {
        // Closed in onDestroy rather than onDestroyView. loadData runs on each onCreateDialog call
        // and overwrites this field.
        CommonAsyncTaskUtils.closeTask(labelPrinterBrandsListLoadDataTask);

        super.onDestroy();
    }
}
