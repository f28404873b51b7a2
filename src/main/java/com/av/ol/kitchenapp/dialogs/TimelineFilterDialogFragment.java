/*
 * Shows a dialog that lets the user pick one timeline filter type from a searchable list and
 * reports the choice to a TimelineFilterListener. The type selected when the dialog opens travels
 * in the fragment arguments and is used twice: to seed the list adapter, and to decide whether Set
 * has anything to report. Typing in the search box filters the adapter on every change and toggles
 * the clear button. Cancel, Disable filtering and Set all dismiss the dialog, and only the last
 * two may call the listener.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.interfaces.CommonTextWatcher;
import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.common.utils.CommonViewUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.TimelineFilterListAdapter;
import com.av.ol.kitchenapp.interfaces.TimelineFilterListener;

public class TimelineFilterDialogFragment extends BaseDialogFragment {

    /**
     * Bundle key for the type that was selected when the dialog opened; read in setList and again
     * in the Set click handler.
     */
    private static final String ARG_SELECTED_TYPE = "ARG_SELECTED_TYPE";

    private View txtCancel;
    private View txtDisableFiltering;
    private View txtSet;
    private View ltSearch;
    private View txtClearSearch;
    private EditText editTextSearch;
    private TimelineFilterListener listener;
    private RecyclerView recyclerView;
    private TimelineFilterListAdapter adapter;

    public static TimelineFilterDialogFragment newInstance(int selectedType) {
        final TimelineFilterDialogFragment dialogFragment = new TimelineFilterDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt(ARG_SELECTED_TYPE, selectedType);
        dialogFragment.setArguments(bundle);
        dialogFragment.setCancelable(true);

        return dialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Besides the fragment-level cancelable flag set in newInstance, this makes the dialog
        // itself close on back and on a touch outside; the null check skips this when no dialog
        // exists.
        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Order matters: the layout must be set before findViews can look views up, and setList
        // must create the adapter before setListeners wires handlers that use it.
        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_timeline_filter);

        findViews(dialog);
        setList();

        setListeners();

        return dialog;
    }

    private void setList() {
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(CommonRecyclerViewUtils.getVerticalGreyDecoration(
                requireContext()
        ));

        // The adapter gets the initial type from the arguments; the Set handler later compares
        // adapter.getSelectedType() against this same argument.
        adapter = new TimelineFilterListAdapter(
                requireContext(),
                requireArguments().getInt(ARG_SELECTED_TYPE)
        );

        recyclerView.setAdapter(adapter);
    }

    private void findViews(Dialog dialog) {
        recyclerView = dialog.findViewById(R.id.recyclerview);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
        txtDisableFiltering = dialog.findViewById(R.id.disable_filter_textview);
        txtSet = dialog.findViewById(R.id.set_textview);
        txtClearSearch = dialog.findViewById(R.id.txtSearchClear);
        editTextSearch = dialog.findViewById(R.id.editTxtSearch);
        ltSearch = dialog.findViewById(R.id.ltSearch);
    }

    /**
     * The listener is kept only in this field; if it is never set, Disable filtering and Set still
     * dismiss but notify nobody.
     */
    public void setListener(TimelineFilterListener listener) {
        this.listener = listener;
    }

    private void setListeners() {
        txtCancel.setOnClickListener(v -> TimelineFilterDialogFragment.this.dismiss());

        txtDisableFiltering.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDisableFiltering();
            }
            TimelineFilterDialogFragment.this.dismiss();
        });

        ltSearch.setOnClickListener(v -> CommonViewUtils.focusEditText(getContext(), editTextSearch));

        txtSet.setOnClickListener(v -> {
            // The listener hears only a real change: opened with type 3, a user who leaves 3
            // selected and taps Set just closes the dialog, while picking 5 sends
            // onFilterSelected(5).
            if (requireArguments().getInt(ARG_SELECTED_TYPE) != adapter.getSelectedType()) {
                if (listener != null) {
                    listener.onFilterSelected(adapter.getSelectedType());
                }
            }
            TimelineFilterDialogFragment.this.dismiss();
        });

        txtClearSearch.setOnClickListener(v -> {
            // Setting empty text also runs afterTextChanged below, which clears the adapter filter
            // and hides this button again.
            editTextSearch.setText("");
            txtClearSearch.setVisibility(View.GONE);
        });

        editTextSearch.addTextChangedListener(new CommonTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The filter runs on every edit; postInvalidate asks the list to redraw.
                adapter.getFilter().filter(editable.toString());
                recyclerView.postInvalidate();

                // The clear button shows only while the search box has text.
                if (editable.length() > 0) {
                    txtClearSearch.setVisibility(View.VISIBLE);
                } else {
                    txtClearSearch.setVisibility(View.GONE);
                }
            }
        });
    }

}
