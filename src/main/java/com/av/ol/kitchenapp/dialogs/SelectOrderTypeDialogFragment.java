/*
 * Shows a dialog that the user cannot cancel, listing order types that can be narrowed by a search
 * field, and passes the chosen type to a registered listener before closing. newInstance saves the
 * preselected type's int value in the arguments. onCreateDialog sets the layout, resolves the
 * views, registers the listeners and then creates the adapter from that saved value. Each edit
 * re-filters the list and shows or hides the clear button. A row tap, the select-all label or
 * cancel each dismiss the dialog, and only the first two call the listener, and only when it is
 * set.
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
import com.av.ol.kitchenapp.adapters.SelectOrderTypeAdapter;
import com.av.ol.kitchenapp.interfaces.SelectOrderTypeListener;
import com.av.ol.kitchenapp.model.holders.ModelSearchOrderType;
import com.google.android.material.textfield.TextInputEditText;

public class SelectOrderTypeDialogFragment extends BaseDialogFragment implements CommonTextWatcher {

    /**
     * Bundle key for getType() of the preselected order type; it is absent when newInstance gets
     * null.
     */
    private static final String ARG_SELECTED_TYPE = "ARG_SELECTED_TYPE";

    private RecyclerView recyclerView;

    private TextView txtCancel;
    private TextView txtSelectAll;
    private CommonTextView txtClearSearch;

    private TextInputEditText editTextSearch;
    private View ltSearch;

    private SelectOrderTypeAdapter adapter;

    private SelectOrderTypeListener listener;

    /**
     * A null selectedType writes nothing, so setList reads -1. Example: a type whose getType()
     * returns 1 is stored as 1 and handed to the adapter as its selected type.
     */
    public static SelectOrderTypeDialogFragment newInstance(ModelSearchOrderType selectedType) {
        SelectOrderTypeDialogFragment fragment = new SelectOrderTypeDialogFragment();
        Bundle args = new Bundle();
        if (selectedType != null) {
            args.putInt(ARG_SELECTED_TYPE, selectedType.getType());
        }
        fragment.setArguments(args);
        fragment.setCancelable(false);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the dialog is already built, the back key and outside touches are also turned off,
        // so it closes only through its own controls.
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Fills the dialog field from BaseDialogFragment; findViews has to run before setListeners
        // and setList, which both rely on the views it stores.
        dialog = new Dialog(requireContext());
        applyFocusableLogic(dialog);
        dialog.setContentView(R.layout.dialog_select_order_type);

        findViews(dialog);

        setListeners();
        setList();

        return dialog;
    }

    /**
     * Every ID must exist in dialog_select_order_type; a missing one leaves its field null and the
     * listener setup then throws NullPointerException.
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
        // The select-all label sends selectAllTypes rather than one type and closes the dialog
        // even without a listener.
        txtSelectAll.setOnClickListener(view -> {
            if (listener != null) {
                listener.selectAllTypes();
            }
            dismiss();
        });

        txtCancel.setOnClickListener(view -> dismiss());

        editTextSearch.addTextChangedListener(this);
        // A tap on the search container focuses the edit text through the shared helper.
        ltSearch.setOnClickListener(view -> CommonViewUtils.focusEditText(getContext(), editTextSearch));
        txtClearSearch.setOnClickListener(view -> {
            // The empty text also reaches onTextChanged as "", which resets the filter and hides
            // this button there too.
            editTextSearch.setText("");
            txtClearSearch.setVisibility(View.GONE);
        });
    }

    private void setList() {
        // Uses -1 when newInstance received no type.
        int selectedType = requireArguments().getInt(ARG_SELECTED_TYPE, -1);
        adapter = new SelectOrderTypeAdapter(requireContext(), selectedType);

        recyclerView.addItemDecoration(CommonRecyclerViewUtils.getVerticalGreyDarkDecoration(requireContext()));
        recyclerView.setAdapter(adapter);

        // A row tap gives the chosen type to the listener, if any, and then dismisses.
        adapter.setListener(type -> {
            if (listener != null) {
                listener.selectOrderType(type);
            }
            dismiss();
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * Fires on every edit and filters with the entire current text. Example: typing "de" filters
     * on "d" and then "de" and shows the clear button; deleting both characters filters on "" and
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
     * The host must call this before results can be delivered; the field is not kept in the
     * arguments, so a recreated fragment has none.
     */
    public void setListener(SelectOrderTypeListener listener) {
        this.listener = listener;
    }
}
