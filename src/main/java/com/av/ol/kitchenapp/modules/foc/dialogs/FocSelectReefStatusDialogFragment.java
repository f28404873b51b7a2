/*
 * Shows a dialog for choosing a reef status type, seeded with the type passed to newInstance. The
 * arguments are read before the adapter is built, because the adapter starts from that selection.
 * Confirm is enabled from the start, reports the adapter's current selection to the listener when
 * one is set, and then dismisses. Unlike the pausing-reason dialog, this one closes on the back
 * key or a tap outside.
 */
package com.av.ol.kitchenapp.modules.foc.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.dialogs.BaseDialogFragment;
import com.av.ol.kitchenapp.modules.foc.adapters.FocSelectReefStatusAdapter;
import com.av.ol.kitchenapp.modules.foc.decorations.FocSelectBrandListDecorator;
import com.av.ol.kitchenapp.modules.foc.interfaces.FocSelectReefStatusDialogListener;

public class FocSelectReefStatusDialogFragment extends BaseDialogFragment {
    /**
     * Bundle key for the preselected status type; obtainArgs reads it back with getInt, which
     * gives 0 when the key is absent.
     */
    private static final String ARG_SELECTED_REEF_STATUS_TYPE = "ARG_SELECTED_REEF_STATUS_TYPE";

    private View ltRoot;
    private View ltList;
    private View ltBottom;

    private CommonTextView txtTitle;
    private CommonTextView txtCancel;
    private CommonTextView txtConfirm;

    private RecyclerView recyclerViewStatus;

    private FocSelectReefStatusAdapter adapter;

    /**
     * Filled by obtainArgs and passed to the adapter once, in setList; later changes to the
     * selection live only in the adapter.
     */
    private int selectedReefStatusType;

    /**
     * Null when built through the no-arg constructor, in which case Confirm only dismisses.
     */
    private final FocSelectReefStatusDialogListener listener;

    public FocSelectReefStatusDialogFragment() {
        this(null);
    }

    public FocSelectReefStatusDialogFragment(FocSelectReefStatusDialogListener listener) {
        this.listener = listener;
    }

    public static FocSelectReefStatusDialogFragment newInstance(final int selectedReefStatusType,
                                                               final FocSelectReefStatusDialogListener listener) {
        final FocSelectReefStatusDialogFragment fragment = new FocSelectReefStatusDialogFragment(listener);
        final Bundle args = new Bundle();
        args.putInt(ARG_SELECTED_REEF_STATUS_TYPE, selectedReefStatusType);
        fragment.setArguments(args);
        fragment.setCancelable(true);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Lets the back key and outside taps close the dialog without reporting a selection.
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        dialog.setContentView(R.layout.dialog_foc_select_reef_status);
        findViews(dialog);
        setListeners();
        // obtainArgs has to run before setList so the adapter starts from the passed type;
        // changeApplyBtn(true) then leaves Confirm enabled whatever is selected.
        obtainArgs();
        setList();
        changeApplyBtn(true);
        return dialog;
    }

    private void changeApplyBtn(final boolean enabled) {
        txtConfirm.setEnabled(enabled);
    }

    private void obtainArgs() {
        final Bundle args = requireArguments();
        selectedReefStatusType = args.getInt(ARG_SELECTED_REEF_STATUS_TYPE);
    }

    private void setList() {
        final RecyclerView.ItemDecoration decoration = new FocSelectBrandListDecorator(requireContext());
        recyclerViewStatus.addItemDecoration(decoration);
        // The selection callback is empty, so picking a status does not change the Confirm button
        // state.
        adapter = new FocSelectReefStatusAdapter(selectedReefStatusType, () -> {
        });
        recyclerViewStatus.setAdapter(adapter);
    }

    private void setListeners() {
        txtCancel.setOnClickListener(view -> dismiss());
        txtConfirm.setOnClickListener(view -> {
            // Reads the adapter's current selection at tap time, not the value passed in through
            // the arguments.
            if (listener != null) listener.onSelectedReefStatusType(adapter.getSelectedReefStatusType());
            dismiss();
        });
    }

    private void findViews(final Dialog dialog) {
        ltRoot = dialog.findViewById(R.id.ltRoot);
        ltList = dialog.findViewById(R.id.ltList);
        ltBottom = dialog.findViewById(R.id.ltBottom);
        txtTitle = dialog.findViewById(R.id.txtTitle);
        txtCancel = dialog.findViewById(R.id.txtCancel);
        txtConfirm = dialog.findViewById(R.id.txtConfirm);
        recyclerViewStatus = dialog.findViewById(R.id.recyclerViewStatus);
    }
}
