/*
 * Shows a dialog that the user cannot cancel, listing order changes that can be narrowed by a
 * search field, and hands the chosen change to a registered listener before closing. newInstance
 * stores the preselected change's int type in the arguments. onCreateDialog builds the dialog,
 * looks up its views, wires the click and text listeners, and then creates the adapter from that
 * argument. Each keystroke re-runs the adapter's filter and shows or hides the clear button. A row
 * tap, the select-all label or cancel each dismiss the dialog, and only the first two notify the
 * listener, and only when one was set.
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
import com.av.ol.kitchenapp.adapters.SelectOrderChangeAdapter;
import com.av.ol.kitchenapp.interfaces.SelectOrderChangeListener;
import com.av.ol.kitchenapp.model.holders.ModelSearchOrderChange;
import com.google.android.material.textfield.TextInputEditText;

public class SelectOrderChangeDialogFragment extends BaseDialogFragment implements CommonTextWatcher {

    /**
     * Bundle key for the int type of the preselected change; it is left unset when newInstance
     * receives null.
     */
    private static final String ARG_SELECTED_TYPE = "ARG_SELECTED_TYPE";

    private RecyclerView recyclerView;

    private TextView txtCancel;
    private TextView txtSelectAll;
    private CommonTextView txtClearSearch;

    private TextInputEditText editTextSearch;
    private View ltSearch;

    private SelectOrderChangeAdapter adapter;

    private SelectOrderChangeListener listener;

    /**
     * A null searchChange leaves the key absent, so setList later reads -1. Example: a change
     * whose getType() returns 3 is stored as 3 and passed to the adapter as its selected type.
     */
    public static SelectOrderChangeDialogFragment newInstance(ModelSearchOrderChange searchChange) {
        SelectOrderChangeDialogFragment fragment = new SelectOrderChangeDialogFragment();
        Bundle args = new Bundle();
        if (searchChange != null) {
            args.putInt(ARG_SELECTED_TYPE, searchChange.getType());
        }
        fragment.setArguments(args);
        fragment.setCancelable(false);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When a dialog already exists, the back key and outside touches are also blocked, so only
        // the dialog's own controls can close it.
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Assigns the dialog field inherited from BaseDialogFragment; findViews must run before
        // setListeners and setList, because both dereference the view fields it fills.
        dialog = new Dialog(requireContext());
        applyFocusableLogic(dialog);
        dialog.setContentView(R.layout.dialog_select_order_change);

        findViews(dialog);

        setListeners();
        setList();

        return dialog;
    }

    /**
     * Every ID must exist in dialog_select_order_change, or the matching field stays null and the
     * later listener setup throws NullPointerException.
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
        // The select-all label reports selectNoChanges instead of a specific change, then closes
        // the dialog whether or not a listener is set.
        txtSelectAll.setOnClickListener(view -> {
            if (listener != null) {
                listener.selectNoChanges();
            }
            dismiss();
        });

        txtCancel.setOnClickListener(view -> dismiss());

        editTextSearch.addTextChangedListener(this);
        // Tapping anywhere on the search container moves focus into the edit text through the
        // shared helper.
        ltSearch.setOnClickListener(view -> CommonViewUtils.focusEditText(getContext(), editTextSearch));
        txtClearSearch.setOnClickListener(view -> {
            // Emptying the text also triggers onTextChanged with an empty string, which resets the
            // filter and hides this button there as well.
            editTextSearch.setText("");
            txtClearSearch.setVisibility(View.GONE);
        });
    }

    /**
     * Falls back to -1 when newInstance received null, so the adapter is given no matching
     * selection from the arguments.
     */
    private void setList() {
        int selectedType = requireArguments().getInt(ARG_SELECTED_TYPE, -1);
        adapter = new SelectOrderChangeAdapter(requireContext(), selectedType);

        recyclerView.addItemDecoration(CommonRecyclerViewUtils.getVerticalGreyDarkDecoration(requireContext()));
        recyclerView.setAdapter(adapter);

        // A row tap forwards the chosen change to the listener, if present, then dismisses.
        adapter.setListener(change -> {
            if (listener != null) {
                listener.selectOrderChange(change);
            }
            dismiss();
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs on every edit and filters on the whole current text, not only the changed span.
     * Example: typing "ab" filters on "a" and then "ab" with the clear button shown; deleting both
     * characters filters on "" and hides it.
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
     * The host must call this to receive results; the field is not stored in the arguments, so a
     * recreated fragment starts with no listener.
     */
    public void setListener(SelectOrderChangeListener listener) {
        this.listener = listener;
    }
}
