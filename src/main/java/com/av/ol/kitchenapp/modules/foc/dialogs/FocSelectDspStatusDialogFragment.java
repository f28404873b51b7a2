/*
 * Shows a full-screen, title-less, cancelable dialog that lists the options provided by
 * FocSelectDspStatusAdapter, starting from a status type passed in the arguments, and returns the
 * chosen type through a listener. Building the dialog finds the views, wires Cancel and Confirm,
 * reads the initial type and installs the adapter with it, with Confirm enabled from the start.
 * Confirm reports the adapter's selected type to the listener and then dismisses, while Cancel
 * only dismisses. The list reuses the brand list decorator for its 8 dp row spacing.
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
import com.av.ol.kitchenapp.modules.foc.adapters.FocSelectDspStatusAdapter;
import com.av.ol.kitchenapp.modules.foc.decorations.FocSelectBrandListDecorator;
import com.av.ol.kitchenapp.modules.foc.interfaces.FocSelectDspStatusDialogListener;

public class FocSelectDspStatusDialogFragment extends BaseDialogFragment {

    /**
     * Bundle key holding the status type chosen before the dialog opened.
     */
    private static final String ARG_SELECTED_DSP_STATUS_TYPE = "ARG_SELECTED_DSP_STATUS_TYPE";

    private FocSelectDspStatusAdapter adapter;

    private final FocSelectDspStatusDialogListener listener;

    // Root layout
    private View ltRoot;
    private View ltList;
    private View ltBottom;

    // Controls
    private CommonTextView txtTitle;
    private CommonTextView txtCancel;
    private CommonTextView txtConfirm;

    private RecyclerView recyclerViewStatus;

    private int selectedDspStatusType;

    /**
     * The int parameter named selectedBrands is the initial status type and is stored under
     * ARG_SELECTED_DSP_STATUS_TYPE.
     */
    public static FocSelectDspStatusDialogFragment newInstance(
            int selectedBrands,
            FocSelectDspStatusDialogListener listener
    ) {
        FocSelectDspStatusDialogFragment focSelectDspStatusDialogFragment = new FocSelectDspStatusDialogFragment(listener);

        Bundle args = new Bundle();
        args.putInt(ARG_SELECTED_DSP_STATUS_TYPE, selectedBrands);
        focSelectDspStatusDialogFragment.setArguments(args);
        focSelectDspStatusDialogFragment.setCancelable(true);

        return focSelectDspStatusDialogFragment;
    }

    /**
     * Leaves the listener null, so Confirm then dismisses without reporting.
     */
    public FocSelectDspStatusDialogFragment() {
        this(null);
    }

    public FocSelectDspStatusDialogFragment(FocSelectDspStatusDialogListener listener) {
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
        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        dialog.setContentView(R.layout.dialog_foc_select_dsp_status);

        findViews(dialog);
        setListeners();

        // obtainArgs must run before setList because the adapter is constructed with
        // selectedDspStatusType.
        obtainArgs();
        setList();
        // Nothing loads in the background here, so Confirm is enabled straight away.
        changeApplyBtn(true);

        return dialog;
    }

    private void changeApplyBtn(boolean isEnable) {
        txtConfirm.setEnabled(isEnable);
    }

    private void obtainArgs() {
        // getInt returns 0 when the key is missing, and the adapter then receives 0 as the initial
        // type.
        selectedDspStatusType = requireArguments().getInt(ARG_SELECTED_DSP_STATUS_TYPE);
    }

    private void setList() {
        recyclerViewStatus.addItemDecoration(new FocSelectBrandListDecorator(requireContext()));
        // The adapter gets an empty callback, so selection changes update nothing else in this
        // dialog.
        recyclerViewStatus.setAdapter(adapter = new FocSelectDspStatusAdapter(selectedDspStatusType, () -> {}));
    }

    private void setListeners() {
        txtCancel.setOnClickListener(view -> dismiss());

        txtConfirm.setOnClickListener(view -> {
            if (listener != null) {
                // Reports whatever type the adapter holds at tap time, which may still be the
                // initial one if the user changed nothing.
                listener.onSelectedDspStatusType(adapter.getSelectedDspStatusType());
            }
            dismiss();
        });
    }

    private void findViews(Dialog dialog) {
        ltRoot = dialog.findViewById(R.id.ltRoot);
        ltList = dialog.findViewById(R.id.ltList);
        ltBottom = dialog.findViewById(R.id.ltBottom);

        txtTitle = dialog.findViewById(R.id.txtTitle);
        txtCancel = dialog.findViewById(R.id.txtCancel);
        txtConfirm = dialog.findViewById(R.id.txtConfirm);

        recyclerViewStatus = dialog.findViewById(R.id.recyclerViewStatus);
    }
}
