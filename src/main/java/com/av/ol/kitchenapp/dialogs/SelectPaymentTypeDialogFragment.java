/*
 * Shows a dialog that the user cannot cancel, listing payment types that can be narrowed by a
 * search field, and passes the chosen type to a registered listener before closing. Unlike the
 * int-based selectors, the preselection is kept as a String argument. The rows come from a
 * background task that is started after the adapter exists, and its result is handed to the
 * adapter. Typing re-filters the list and toggles the clear button. onDestroyView closes the task
 * through the common helper, so a load still running when the view goes away is handed off for
 * closing.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.interfaces.CommonTextWatcher;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.common.utils.CommonViewUtils;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.SelectPaymentTypeAdapter;
import com.av.ol.kitchenapp.interfaces.SelectPaymentTypeListener;
import com.av.ol.kitchenapp.model.holders.ModelSearchPaymentType;
import com.av.ol.kitchenapp.tasks.SelectPaymentTypeLoadDataTask;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

public class SelectPaymentTypeDialogFragment extends BaseDialogFragment implements CommonTextWatcher {

    /**
     * Bundle key for the preselected payment type's String value; it is missing when newInstance
     * gets null.
     */
    private static final String ARG_SELECTED_TYPE = "ARG_SELECTED_TYPE";

    private RecyclerView recyclerView;

    private TextView txtCancel;
    private TextView txtSelectAll;
    private CommonTextView txtClearSearch;

    private TextInputEditText editTextSearch;
    private View ltSearch;

    private SelectPaymentTypeAdapter adapter;

    private SelectPaymentTypeListener listener;

    /**
     * Keeps the running load so that onDestroyView can close it.
     */
    private AsyncTask<Void, Void, ArrayList<ModelSearchPaymentType>> selectPaymentTypeLoadDataTask;

    /**
     * A null selectedType writes no key, so setList reads null, not -1 as in the int-based
     * selectors.
     */
    public static SelectPaymentTypeDialogFragment newInstance(ModelSearchPaymentType selectedType) {
        SelectPaymentTypeDialogFragment fragment = new SelectPaymentTypeDialogFragment();
        Bundle args = new Bundle();
        if (selectedType != null) {
            args.putString(ARG_SELECTED_TYPE, selectedType.getType());
        }
        fragment.setArguments(args);
        fragment.setCancelable(false);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the dialog already exists, the back key and outside touches are disabled, so only the
        // dialog's own controls close it.
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // findViews must run before setListeners and setList, and setList before loadData, so the
        // view fields and the adapter are assigned before the load is started.
        dialog = new Dialog(requireContext());
        applyFocusableLogic(dialog);
        dialog.setContentView(R.layout.dialog_select_payment_type);

        findViews(dialog);

        setListeners();
        setList();
        loadData();

        return dialog;
    }

    /**
     * Runs the load on AsyncTask.THREAD_POOL_EXECUTOR, so it can run alongside other tasks rather
     * than waiting on the serial executor.
     */
    private void loadData() {
        selectPaymentTypeLoadDataTask = new SelectPaymentTypeLoadDataTask(data -> {
            // Result is applied only while the search view and the adapter are assigned and the
            // fragment still has a Context; if the fragment is no longer attached, the data is
            // dropped.
            if (ltSearch != null && adapter != null && getContext() != null) {
                adapter.setData(data);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Each ID must be in dialog_select_payment_type, or its field stays null and the listener
     * setup throws NullPointerException.
     */
    private void findViews(Dialog dialog) {
        recyclerView = dialog.findViewById(R.id.search_recycler_view);

        txtClearSearch = dialog.findViewById(R.id.clear_search_textview);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
        txtSelectAll = dialog.findViewById(R.id.select_all_textview);

        editTextSearch = dialog.findViewById(R.id.search_textinputedittext);
        ltSearch = dialog.findViewById(R.id.search_layout);
    }

    private void setListeners() {
        // The select-all label reports selectAllPaymentTypes instead of one type, and it dismisses
        // even when no listener is set.
        txtSelectAll.setOnClickListener(view -> {
            if (listener != null) {
                listener.selectAllPaymentTypes();
            }
            dismiss();
        });

        txtCancel.setOnClickListener(view -> dismiss());

        editTextSearch.addTextChangedListener(this);
        ltSearch.setOnClickListener(view -> CommonViewUtils.focusEditText(getContext(), editTextSearch));
        txtClearSearch.setOnClickListener(view -> {
            // Empty text also reaches onTextChanged as "", which resets the filter and hides this
            // button there too.
            editTextSearch.setText("");
            txtClearSearch.setVisibility(View.GONE);
        });
    }

    private void setList() {
        // Null when no type was passed to newInstance, so the adapter has no preselected value.
        String selectedType = requireArguments().getString(ARG_SELECTED_TYPE, null);
        adapter = new SelectPaymentTypeAdapter(requireContext(), selectedType);

        recyclerView.addItemDecoration(CommonRecyclerViewUtils.getVerticalGreyDarkDecoration(requireContext()));
        recyclerView.setAdapter(adapter);

        // A row tap sends the chosen payment type to the listener, when present, and then
        // dismisses.
        adapter.setListener(type -> {
            if (listener != null) {
                listener.selectPaymentType(type);
            }
            dismiss();
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * Filters on the full current text after each edit. Example: typing "ca" filters on "c" and
     * then "ca" with the clear button visible; clearing the text filters on "" and hides it.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        adapter.getFilter().filter(s.toString());
        recyclerView.postInvalidate();
        if (s.length() > 0) {
            txtClearSearch.setVisibility(View.VISIBLE);
        } else {
            txtClearSearch.setVisibility(View.GONE);
        }
    }

    /**
     * The host must set this to receive results; the field is not in the arguments, so a recreated
     * fragment starts without a listener.
     */
    public void setListener(SelectPaymentTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hands the load to the common helper once the view is gone, so a result that arrives late
        // is not meant to reach this fragment.
        CommonAsyncTaskUtils.closeTask(selectPaymentTypeLoadDataTask);
    }
}
