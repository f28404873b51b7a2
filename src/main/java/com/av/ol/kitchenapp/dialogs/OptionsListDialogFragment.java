/*
 * Shows a list of ModelDialogItem options with an optional title and buttons, and hands the tapped
 * item to a CustomItemClickListener. newInstance stores the string resource ids and the item list
 * in the arguments. onCreateDialog builds a full-screen, untitled dialog, and setData reads the
 * arguments back to fill it. A resource id of 0 hides the matching title or button. Tapping an
 * item or Cancel closes the dialog.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.OptionsListAdapter;
import com.av.ol.kitchenapp.interfaces.CustomItemClickListener;
import com.av.ol.kitchenapp.model.list.ModelDialogItem;

import java.util.ArrayList;

public class OptionsListDialogFragment extends BaseDialogFragment {

    /**
     * Argument keys shared by newInstance and setData.
     */
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_LIST_DATA = "ARG_LIST_DATA";
    private static final String ARG_BTN_OK = "ARG_BTN_OK";
    private static final String ARG_BTN_CANCEL = "ARG_BTN_CANCEL";

    private CustomItemClickListener listener;

    private OptionsListAdapter adapter;

    private TextView txtTitle;
    private RecyclerView recyclerView;
    private TextView btnOk;
    private TextView btnCancel;

    public OptionsListDialogFragment() {
    }

    /**
     * Pass 0 for title, btnOk or btnCancel to hide that view.
     */
    public static OptionsListDialogFragment newInstance(@StringRes int title, ArrayList<ModelDialogItem> list,
                                                        @StringRes int btnOk, @StringRes int btnCancel) {
        OptionsListDialogFragment fragment = new OptionsListDialogFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_TITLE, title);
        args.putParcelableArrayList(ARG_LIST_DATA, list);
        args.putInt(ARG_BTN_OK, btnOk);
        args.putInt(ARG_BTN_CANCEL, btnCancel);
        fragment.setArguments(args);
        fragment.setCancelable(true);
        return fragment;
    }

    /**
     * Receives the tapped item; when it is null, tapping an item only closes the dialog.
     */
    public void setListener(CustomItemClickListener listener) {
        this.listener = listener;
    }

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
        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getWindow can be null, so the full-screen flag is set only when a window exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        dialog.setContentView(R.layout.dialog_list);

        findViews(dialog);
        setData();
        setListeners();

        return dialog;
    }

    private void findViews(Dialog dialog) {
        txtTitle = dialog.findViewById(R.id.txtTitle);
        recyclerView = dialog.findViewById(R.id.recyclerView);
        btnOk = dialog.findViewById(R.id.btnOk);
        btnCancel = dialog.findViewById(R.id.btnCancel);
    }

    private void setData() {
        // Ok starts hidden, so without arguments it stays hidden while the title and Cancel keep
        // their layout state and no list is set.
        btnOk.setVisibility(View.GONE);
        if (getArguments() == null) {
            return;
        }

        // getInt returns 0 for a missing key, so a missing title is treated the same as passing 0.
        if (getArguments().getInt(ARG_TITLE) != 0) {
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(getArguments().getInt(ARG_TITLE));
        } else {
            txtTitle.setVisibility(View.GONE);
        }

        // Same rule for Cancel: a non-zero id shows it with that text, and 0 hides it.
        if (getArguments().getInt(ARG_BTN_CANCEL) != 0) {
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setText(getArguments().getInt(ARG_BTN_CANCEL));
        } else {
            btnCancel.setVisibility(View.GONE);
        }

        if (getArguments().getInt(ARG_BTN_OK) != 0) {
            btnOk.setVisibility(View.VISIBLE);
            btnOk.setText(getArguments().getInt(ARG_BTN_OK));
        } else {
            btnOk.setVisibility(View.GONE);
        }

        // The list comes back from the arguments bundle and goes straight to the adapter.
        ArrayList<ModelDialogItem> items = getArguments().getParcelableArrayList(ARG_LIST_DATA);

        adapter = new OptionsListAdapter(items);
        recyclerView.addItemDecoration(CommonRecyclerViewUtils.getVerticalDecoration(requireContext()));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(item -> {
            // The dialog dismisses first, and then the listener gets the item.
            dismiss();

            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    private void setListeners() {
        // Ok gets no click handler here, and Cancel only dismisses.
        btnCancel.setOnClickListener(v -> dismiss());
    }

}
