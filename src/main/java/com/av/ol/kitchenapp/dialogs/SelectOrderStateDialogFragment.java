/*
 * Shows a dialog that the user cannot cancel, listing order states that can be narrowed by a
 * search field, and reports the chosen state to a registered listener before closing. newInstance
 * places the preselected state's int type in the arguments. onCreateDialog inflates the layout,
 * collects the views, attaches the listeners and then builds the adapter from that value. Typing
 * re-filters the adapter and toggles the clear button. A row tap, the select-all label or cancel
 * each dismiss the dialog, and only the first two notify the listener, and only when one exists.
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

import com.av.ol.common.interfaces.CommonTextWatcher;
import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.common.utils.CommonViewUtils;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.SelectOrderStateAdapter;
import com.av.ol.kitchenapp.interfaces.SelectOrderStateListener;
import com.av.ol.kitchenapp.model.holders.ModelSearchOrderState;
import com.google.android.material.textfield.TextInputEditText;

public class SelectOrderStateDialogFragment extends BaseDialogFragment implements CommonTextWatcher {

    /**
     * Bundle key holding getType() of the preselected state; it is missing when newInstance gets
     * null.
     */
    private static final String ARG_SELECTED_STATE = "ARG_SELECTED_STATE";

    private RecyclerView recyclerView;

    private TextView txtCancel;
    private TextView txtSelectAll;
    private CommonTextView txtClearSearch;

    private TextInputEditText editTextSearch;
    private View ltSearch;

    private SelectOrderStateAdapter adapter;

    private SelectOrderStateListener listener;

    /**
     * With a null selectedState no key is written, so setList reads -1. Example: a state whose
     * getType() is 2 is stored as 2 and becomes the adapter's selected value.
     */
    public static SelectOrderStateDialogFragment newInstance(ModelSearchOrderState selectedState) {
        SelectOrderStateDialogFragment fragment = new SelectOrderStateDialogFragment();
        Bundle args = new Bundle();
        if (selectedState != null) {
            args.putInt(ARG_SELECTED_STATE, selectedState.getType());
        }
        fragment.setArguments(args);
        fragment.setCancelable(false);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the dialog already exists, the back key and outside touches are disabled too, leaving
        // only the dialog's own buttons as exits.
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Sets the dialog field inherited from BaseDialogFragment; findViews must precede
        // setListeners and setList, since both use the view fields it assigns.
        dialog = new Dialog(requireContext());
        applyFocusableLogic(dialog);
        dialog.setContentView(R.layout.dialog_select_order_state);

        findViews(dialog);

        setListeners();
        setList();

        return dialog;
    }

    /**
     * Each ID must be present in dialog_select_order_state; a missing one leaves its field null
     * and listener setup then throws NullPointerException.
     */
    private void findViews(Dialog dialog) {
        recyclerView = dialog.findViewById(R.id.search_recycler_view);

        txtCancel = dialog.findViewById(R.id.cancel_textview);
        txtSelectAll = dialog.findViewById(R.id.select_all_textview);
        txtClearSearch = dialog.findViewById(R.id.clear_search_textview);

        editTextSearch = dialog.findViewById(R.id.search_textinputedittext);
        ltSearch = dialog.findViewById(R.id.search_layout);
    }

    private void setListeners() {
        // The select-all label reports selectAllStates instead of a single state and closes the
        // dialog even when no listener is set.
        txtSelectAll.setOnClickListener(view -> {
            if (listener != null) {
                listener.selectAllStates();
            }
            dismiss();
        });

        txtCancel.setOnClickListener(view -> dismiss());

        editTextSearch.addTextChangedListener(this);
        // A tap on the search container focuses the edit text through the shared helper.
        ltSearch.setOnClickListener(view -> CommonViewUtils.focusEditText(getContext(), editTextSearch));
        txtClearSearch.setOnClickListener(view -> {
            // Setting empty text also fires onTextChanged with "", which clears the filter and
            // hides this button again.
            editTextSearch.setText("");
            txtClearSearch.setVisibility(View.GONE);
        });
    }

    private void setList() {
        // Defaults to -1 when no state was passed to newInstance.
        int selectedState = requireArguments().getInt(ARG_SELECTED_STATE, -1);
        adapter = new SelectOrderStateAdapter(requireContext(), selectedState);

        recyclerView.addItemDecoration(CommonRecyclerViewUtils.getVerticalGreyDarkDecoration(requireContext()));
        recyclerView.setAdapter(adapter);

        // A row tap passes the chosen state to the listener, when present, and then dismisses.
        adapter.setListener(state -> {
            if (listener != null) {
                listener.selectOrderState(state);
            }
            dismiss();
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * Called on each edit and filters with the full current text. Example: typing "pa" filters on
     * "p" and then "pa" with the clear button visible; erasing both characters filters on "" and
     * hides it.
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
     * The host has to set this to get results; the field is not saved in the arguments, so a
     * recreated fragment has no listener.
     */
    public void setListener(SelectOrderStateListener listener) {
        this.listener = listener;
    }
}
