/*
 * Shows a non-cancelable, searchable dialog listing couriers from the users passed in the
 * arguments, and reports one of three choices to the listener: a single user, all couriers or
 * external couriers. No background load runs here; setList builds the adapter directly from the
 * argument list and the selected server id. The fragment is itself the search field's text
 * watcher, so onTextChanged filters the adapter and toggles the clear button. Each choice notifies
 * the listener if one is set and then dismisses the dialog.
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
import com.av.ol.kitchenapp.adapters.SelectCourierAdapter;
import com.av.ol.kitchenapp.interfaces.SelectCourierListener;
import com.av.ol.kitchenapp.model.main.User;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

public class SelectCourierDialogFragment extends BaseDialogFragment implements CommonTextWatcher {

    /**
     * This int is passed unchanged to the adapter together with the user list.
     */
    private final static String ARG_SELECTED_SERVER_ID = "ARG_SELECTED_SERVER_ID";
    private final static String ARG_USERS = "ARG_USERS";

    private CommonTextView txtClearSearch;
    private TextInputEditText editTextSearch;
    private RecyclerView recyclerView;
    private TextView txtCancel, txtSelectExternal, txtSelectAll;
    private View ltSearch;

    private SelectCourierAdapter adapter;

    private SelectCourierListener listener;

    /**
     * users may be null; the value is stored as is and passed to the adapter.
     */
    public static SelectCourierDialogFragment newInstance(ArrayList<User> users, int selectedServerId) {
        SelectCourierDialogFragment fragment = new SelectCourierDialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_USERS, users);
        args.putInt(ARG_SELECTED_SERVER_ID, selectedServerId);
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
        dialog.setContentView(R.layout.dialog_select_couriers);

        // setListeners and setList both use the views found here, so findViews must run first.
        findViews(dialog);
        setListeners();
        setList();

        return this.dialog;
    }

    private void findViews(Dialog dialog) {
        recyclerView = dialog.findViewById(R.id.search_recycler_view);
        txtClearSearch = dialog.findViewById(R.id.clear_search_textview);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
        txtSelectExternal = dialog.findViewById(R.id.select_external_textview);
        txtSelectAll = dialog.findViewById(R.id.select_all_textview);
        editTextSearch = dialog.findViewById(R.id.search_textinputedittext);
        ltSearch = dialog.findViewById(R.id.search_layout);
    }

    private void setListeners() {
        // The external and all-couriers choices carry no user; they only tell the listener which
        // group was picked.
        txtSelectExternal.setOnClickListener(view -> {
            if (listener != null) {
                listener.selectExternalCouriers();
            }
            dismiss();
        });
        txtSelectAll.setOnClickListener(view -> {
            if (listener != null) {
                listener.selectAllCouriers();
            }
            dismiss();
        });
        txtCancel.setOnClickListener(view -> dismiss());
        // With the fragment as the watcher, each edit calls onTextChanged below.
        editTextSearch.addTextChangedListener(this);

        ltSearch.setOnClickListener(view -> CommonViewUtils.focusEditText(getContext(), editTextSearch));
        txtClearSearch.setOnClickListener(view -> {
            // setText fires the watcher, so clearing the field also re-filters the list with an
            // empty query.
            editTextSearch.setText("");
            txtClearSearch.setVisibility(View.GONE);
        });
    }

    private void setList() {
        // Both values come from newInstance; requireArguments throws if the fragment has no
        // arguments.
        adapter = new SelectCourierAdapter(requireContext(), requireArguments().getParcelableArrayList(ARG_USERS), requireArguments().getInt(ARG_SELECTED_SERVER_ID));
        recyclerView.addItemDecoration(CommonRecyclerViewUtils.getVerticalGreyDarkDecoration(requireContext()));
        recyclerView.setAdapter(adapter);

        // Tapping a user forwards it to the listener if one is set and closes the dialog either
        // way.
        adapter.setListener(user -> {
            if (listener != null) {
                listener.selectUser(user);
            }
            dismiss();
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The adapter is filtered by the whole current text, and the clear button shows only while
        // the text is non-empty.
        adapter.getFilter().filter(s.toString());
        recyclerView.postInvalidate();
        if (s.length() > 0) {
            txtClearSearch.setVisibility(View.VISIBLE);
        } else {
            txtClearSearch.setVisibility(View.GONE);
        }
    }

    public void setListener(SelectCourierListener listener) {
        this.listener = listener;
    }
}
