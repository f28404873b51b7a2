/*
 * Shows a non-cancelable dialog for picking any number of restaurants from a searchable list. The
 * preselected restaurants passed to newInstance travel through the arguments to a background task,
 * and the task's result is set on the adapter. After that load, and after every selection change
 * the adapter reports, checkSelection updates the Apply button's enabled state and the select-all
 * or unselect-all label. Apply sends the selected list to the listener, together with a flag
 * telling whether every row is selected, and then closes the dialog.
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
import com.av.ol.kitchenapp.adapters.SelectMultipleRestaurantAdapter;
import com.av.ol.kitchenapp.interfaces.SelectRestaurantMultipleDialogListener;
import com.av.ol.kitchenapp.model.holders.ModelRestaurant;
import com.av.ol.kitchenapp.tasks.SelectRestaurantMultipleLoadDataTask;

import java.util.ArrayList;
import java.util.List;

public class SelectRestaurantMultipleDialogFragment extends BaseDialogFragment {

    private RecyclerView recyclerView;
    private SelectMultipleRestaurantAdapter adapter;
    private TextView txtCancel;
    private TextView txtChangeAll;
    private TextView txtApply;
    private EditText editTextSearch;
    private TextView txtClearSearch;
    private View ltSearch;

    /**
     * Bundle key for the parcelable list of preselected ModelRestaurant objects, not plain ids;
     * the list is stored as given, including null.
     */
    private static final String ARG_SELECTED_RESTAURANTS_IDS = "ARG_SELECTED_RESTAURANTS_IDS";

    private SelectRestaurantMultipleDialogListener listener;
    /**
     * Kept so onDestroyView can close a load that is still running.
     */
    private AsyncTask<Void, Void, List<ModelRestaurant>> selectRestaurantMultipleLoadDataTask;

    public static SelectRestaurantMultipleDialogFragment newInstance(ArrayList<ModelRestaurant> preSelected) {
        SelectRestaurantMultipleDialogFragment fragment = new SelectRestaurantMultipleDialogFragment();
        Bundle args = new Bundle();

        args.putParcelableArrayList(ARG_SELECTED_RESTAURANTS_IDS, preSelected);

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

        // Assigns the dialog field inherited from BaseDialogFragment before the views are looked
        // up in it.
        applyFocusableLogic(dialog);

        dialog.setContentView(R.layout.dialog_select_restaurant_multiple);
        // findViews must come first, because setListeners and setList dereference the view fields;
        // setList must come before loadData, whose callback feeds the adapter.
        findViews(dialog);
        setListeners();

        setList();

        loadData();

        return dialog;
    }

    private void loadData() {
        // The preselected list is read back from the arguments and handed to the task, so the
        // loaded models can carry their initial selection.
        selectRestaurantMultipleLoadDataTask = new SelectRestaurantMultipleLoadDataTask(requireArguments().
                getParcelableArrayList(ARG_SELECTED_RESTAURANTS_IDS),
                models -> {
                    // The result is skipped if it arrives after the fragment has lost its context.
                    // checkSelection runs right after setData so that Apply and the label match
                    // the preselection.
                    if (adapter != null && getContext() != null) {
                        adapter.setData(models);
                        checkSelection();
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    private void findViews(Dialog dialog) {
        recyclerView = dialog.findViewById(R.id.search_recycler_view);
        txtChangeAll = dialog.findViewById(R.id.change_all_textview);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
        txtApply = dialog.findViewById(R.id.apply_textview);
        txtClearSearch = dialog.findViewById(R.id.txtSearchClear);
        editTextSearch = dialog.findViewById(R.id.editTxtSearch);
        ltSearch = dialog.findViewById(R.id.ltSearch);
    }

    private void setListeners() {
        txtChangeAll.setOnClickListener(v -> switchAllState());

        txtApply.setOnClickListener(v -> {
            if (listener != null) {
                // allRestaurants is true only when the selection is non-null and its size equals
                // the adapter's item count. For example, 5 of 5 rows gives true and 4 of 5 gives
                // false. With no listener nothing is sent, but the dialog still closes.
                ArrayList<ModelRestaurant> selected = adapter.getSelectedRestaurants();
                boolean allRestaurants = selected != null && adapter.getItemCount() == selected.size();
                listener.selectRestaurants(allRestaurants, selected);
            }
            dismiss();
        });

        txtCancel.setOnClickListener(cancelView -> dismiss());
        ltSearch.setOnClickListener(v -> CommonViewUtils.focusEditText(getContext(), editTextSearch));

        // Emptying the text fires the watcher below with an empty query, which resets the filter.
        txtClearSearch.setOnClickListener(v -> {
            editTextSearch.setText("");
            txtClearSearch.setVisibility(View.GONE);
        });

        editTextSearch.addTextChangedListener(new CommonTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The adapter's Filter runs asynchronously; the clear button is visible only while
                // the query has at least one character.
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
        adapter = new SelectMultipleRestaurantAdapter(requireContext());

        recyclerView.addItemDecoration(CommonRecyclerViewUtils.getVerticalGreyDarkDecoration(requireContext()));
        recyclerView.setAdapter(adapter);
        // The adapter calls checkSelection on each selection change, so the buttons follow the
        // user's taps.
        adapter.setListener(this::checkSelection);

        recyclerView.setAdapter(adapter);
    }

    private void checkSelection() {
        // Apply stays disabled while nothing is selected, so it cannot submit an empty selection;
        // the label offers the action opposite to the current all-selected state.
        txtApply.setEnabled(adapter.hasSelected());
        txtChangeAll.setText(adapter.hasSelectedAll() ? R.string.action_unselect_all : R.string.action_select_all);
    }

    public void setListener(SelectRestaurantMultipleDialogListener listener) {
        this.listener = listener;
    }

    private void switchAllState() {
        // Toggles between everything selected and nothing selected based on the current state,
        // then refreshes the buttons directly.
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
        // Ends the load task through the shared helper once the view is gone.
        CommonAsyncTaskUtils.closeTask(selectRestaurantMultipleLoadDataTask);
    }
}
