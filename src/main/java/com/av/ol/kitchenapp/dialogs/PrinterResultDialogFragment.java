/*
 * Shows a printer output string in a cancelable dialog with an optional title resource.
 * newInstance stores the title and output in the arguments bundle. onCreateDialog sets the
 * dialog_printer_status layout, binds the views and wires the close button, then checkStatus
 * copies the arguments into the views. Empty output falls back to a fixed string resource, and a
 * title of 0 keeps the layout's own title.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;

public class PrinterResultDialogFragment extends BaseDialogFragment {

    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_OUTPUT = "ARG_OUTPUT";

    private CommonTextView txtTitle, txtStatus, btnCancel;


    /**
     * Passes 0 as the title, which checkStatus treats as "keep the layout's title".
     */
    public static PrinterResultDialogFragment newInstance(String output){

        return newInstance(0, output);
    }

    public static PrinterResultDialogFragment newInstance(int title, String output){

        PrinterResultDialogFragment f = new PrinterResultDialogFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_TITLE, title);
        args.putString(ARG_OUTPUT, output);

        f.setArguments(args);

        f.setCancelable(true);

        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if(getDialog() != null){

            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        this.dialog = new Dialog(requireContext());

        applyFocusableLogic(dialog);

        // The content view must be set before findViews, and checkStatus needs the bound views, so
        // the order of these calls matters.
        dialog.setContentView(R.layout.dialog_printer_status);

        findViews(dialog);
        setListeners();

        checkStatus();

        return dialog;
    }

    private void checkStatus() {

        // For example, an empty output string shows atol_printer_output_empty, while non-empty
        // text is shown as it is.
        if(!CommonStringUtils.isEmpty(requireArguments().getString(ARG_OUTPUT))){
            txtStatus.setText(requireArguments().getString(ARG_OUTPUT));
        } else {
            txtStatus.setText(R.string.atol_printer_output_empty);
        }

        // 0 is never a valid Android resource id, so it serves as the default meaning "no
        // override".
        int title = requireArguments().getInt(ARG_TITLE, 0);

        if(title != 0){
            txtTitle.setText(title);
        }
    }

    private void findViews(Dialog dialog){

        txtTitle = dialog.findViewById(R.id.title_textview);
        txtStatus = dialog.findViewById(R.id.status_textview);
        // The dismiss button is the view with id no_textview; it only closes the dialog.
        btnCancel = dialog.findViewById(R.id.no_textview);
    }

    private void setListeners() {
        btnCancel.setOnClickListener(v -> dismiss());
    }
}
