/*
 * Shows a non-cancelable dialog that lists venues for a single pick, with a search box that
 * filters the list as the user types. onCreateDialog builds the views, wires the listeners,
 * creates the adapter with the preselected server id from the arguments, and then starts a
 * background load whose result fills the adapter. A pick reported by the adapter reaches
 * onSelectRestaurant, which forwards it to the listener given to setListener and closes the
 * dialog. The select-all button instead asks that listener to turn filtering off.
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
import com.av.ol.kitchenapp.adapters.SelectRestaurantAdapter;
import com.av.ol.kitchenapp.interfaces.SelectRestaurantDialogListener;
import com.av.ol.kitchenapp.model.main.Venue;
import com.av.ol.kitchenapp.tasks.SelectRestaurantLoadDataTask;

import java.util.List;

public class SelectRestaurantDialogFragment extends BaseDialogFragment implements SelectRestaurantDialogListener {

    /**
     * Bundle key for the preselected venue's server id; the key is absent when newInstance
     * receives null.
     */
    private static final String ARG_SELECTED_RESTAURANT_ID = "ARG_SELECTED_RESTAURANT_ID";

    private RecyclerView recyclerView;
    private SelectRestaurantAdapter adapter;
    private SelectRestaurantDialogListener listener;
    private TextView txtCancel;
    private TextView txtSelectAll;
    private EditText editTextSearch;
    private TextView txtClearSearch;
    private View ltSearch;
    /**
     * Kept so onDestroyView can close a load that is still running.
     */
    private AsyncTask<Void, Void, List<Venue>> selectRestaurantLoadDataTask;

    /**
     * Server id of the venue selected when the dialog opened, or -1 when none was passed; the
     * select-all button uses it to tell whether filtering is currently on.
     */
    private int lastRestaurantServerId;

    /**
     * With a null venue the id is not stored, so setList later reads the default -1, meaning no
     * current restaurant.
     */
    public static SelectRestaurantDialogFragment newInstance(Venue selectedRestaurant) {
        SelectRestaurantDialogFragment fragment = new SelectRestaurantDialogFragment();
        Bundle args = new Bundle();
        if (selectedRestaurant != null) {
            args.putInt(ARG_SELECTED_RESTAURANT_ID, selectedRestaurant.getServerId());
        }
        fragment.setArguments(args);
        fragment.setCancelable(false);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() can be null here, so the flags are set on the dialog only when it exists;
        // together they stop both the back key and outside touches from closing it.
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Assigns the dialog field inherited from BaseDialogFragment.
        dialog = new Dialog(requireContext());

        applyFocusableLogic(dialog);

        dialog.setContentView(R.layout.dialog_select_restaurant);

        // The order matters: findViews fills the fields that setListeners and setList dereference,
        // and setList creates the adapter that the load callback fills.
        findViews(dialog);
        setListeners();
        setList();
        loadVenues();


        return dialog;
    }

    private void loadVenues() {
        selectRestaurantLoadDataTask = new SelectRestaurantLoadDataTask(venues -> {
            // The result can arrive after the fragment has lost its context, so the adapter is
            // updated only while a context still exists.
            if (adapter != null && getContext() != null) {
                adapter.setData(venues);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    private void findViews(Dialog dialog) {
        recyclerView = dialog.findViewById(R.id.search_recycler_view);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
        txtSelectAll = dialog.findViewById(R.id.select_all_textview);
        txtSelectAll.setText(R.string.dialog_select_restaurant_multiple_all);

        txtClearSearch = dialog.findViewById(R.id.txtSearchClear);
        editTextSearch = dialog.findViewById(R.id.editTxtSearch);
        ltSearch = dialog.findViewById(R.id.ltSearch);
    }

    private void setListeners() {
        // Filtering is cleared only when a restaurant was preselected (id not -1); with no
        // preselection there is nothing to undo. The dialog closes in both cases.
        txtSelectAll.setOnClickListener(seelctAllView -> {
            if (lastRestaurantServerId != -1 && listener != null) {
                listener.disableFiltering();
            }
            dismiss();
        });

        ltSearch.setOnClickListener(v -> CommonViewUtils.focusEditText(getContext(), editTextSearch));

        txtCancel.setOnClickListener(cancelView -> dismiss());

        // Clearing the text also fires the watcher below with an empty query, which resets the
        // filter.
        txtClearSearch.setOnClickListener(v -> {
            editTextSearch.setText("");
            txtClearSearch.setVisibility(View.GONE);
        });

        editTextSearch.addTextChangedListener(new CommonTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The adapter's Filter runs asynchronously; postInvalidate asks for a redraw. The
                // clear button is visible only while the query is non-empty, for example shown
                // after typing "a" and hidden again after deleting it.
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
        // Falls back to -1 when newInstance received no venue.
        lastRestaurantServerId = requireArguments().getInt(ARG_SELECTED_RESTAURANT_ID, -1);

        adapter = new SelectRestaurantAdapter(requireContext(), lastRestaurantServerId);

        recyclerView.addItemDecoration(CommonRecyclerViewUtils.getVerticalGreyDarkDecoration(requireContext()));
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
    }

    public void setListener(SelectRestaurantDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Called by the adapter when a row is picked; the dialog closes even if no listener was set.
     */
    @Override
    public void onSelectRestaurant(Venue restaurant) {
        if (listener != null) {
            listener.onSelectRestaurant(restaurant);
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the venue load through the shared helper once the view is gone.
        CommonAsyncTaskUtils.closeTask(selectRestaurantLoadDataTask);
    }
}
