/*
 * Small numeric input dialog for a label printer value. Results go to a
 * ChangeInputValueForLabelPrinterListener set through setListener. The starting value comes from
 * the arguments and fills the field only when it is above zero. Set reports valueChanged only when
 * the entered number differs from the starting value, and Disable calls disable. All three buttons
 * hide the keyboard and close the dialog. Because the listener is kept only in a field, each
 * callback is skipped while it is null.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.av.ol.common.utils.CommonNumberUtils;
import com.av.ol.common.views.CommonTextInputEditText;
import com.av.ol.common.views.CommonTextInputLayout;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.ChangeInputValueForLabelPrinterListener;

public class InputValueForLabelPrinterDialogFragment extends BaseDialogFragment {
    private static final String ARG_SELECTED_VALUE = "ARG_SELECTED_VALUE";
    // Views
    private CommonTextInputEditText editTextInput;
    private CommonTextInputLayout ltInput;
    private TextView txtTitle, txtCancel, txtSet, txtDisable;
    // Outside listener
    private ChangeInputValueForLabelPrinterListener listener;

    public static InputValueForLabelPrinterDialogFragment newInstance(int selectedValue) {
        InputValueForLabelPrinterDialogFragment frag = new InputValueForLabelPrinterDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SELECTED_VALUE, selectedValue);
        frag.setArguments(args);
        frag.setCancelable(true);
        return frag;
    }

    public void setListener(ChangeInputValueForLabelPrinterListener listener) {
        this.listener = listener;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Uses a local Dialog with no title and a full-screen window flag.
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        dialog.setContentView(R.layout.dialog_input_value_for_label_printer);
        findViews(dialog);
        setData();
        setInput();
        setListeners();
        return dialog;
    }

    private void setInput() {
        int value = requireArguments().getInt(ARG_SELECTED_VALUE);
        // Zero or a negative value leaves the field empty, so the user starts from a blank input.
        if (value > 0) {
            editTextInput.setText(String.valueOf(value));
        }
    }

    private void setListeners() {
        txtSet.setOnClickListener((v -> {
            // For example, with a starting value of 5, entering 5 sends nothing and entering 8
            // calls valueChanged(8). getInputIntValue is read twice, for the comparison and for
            // the callback.
            if (requireArguments().getInt(ARG_SELECTED_VALUE) != getInputIntValue() && listener != null) {
                listener.valueChanged(getInputIntValue());
            }
            hideKeyboard(editTextInput);
            dismiss();
        }));
        txtCancel.setOnClickListener((v -> {
            hideKeyboard(editTextInput);
            dismiss();
        }));
        txtDisable.setOnClickListener((v -> {
            if (listener != null) {
                listener.disable();
            }
            hideKeyboard(editTextInput);
            dismiss();
        }));
    }

    private boolean hasValidData() {
        if (editTextInput.getText() != null) {
            return CommonNumberUtils.isValidInt(editTextInput.getText().toString());
        } else {
            return false;
        }
    }

    /**
     * Returns -1 when the field has no Editable; otherwise the text goes to
     * CommonNumberUtils.parseToInt.
     */
    private int getInputIntValue() {
        if (editTextInput.getText() != null) {
            return CommonNumberUtils.parseToInt(editTextInput.getText().toString());
        } else {
            return -1;
        }
    }

    private void findViews(@NonNull Dialog dialog) {
        txtTitle = dialog.findViewById(R.id.txtTitle);
        ltInput = dialog.findViewById(R.id.ltInput);
        editTextInput = dialog.findViewById(R.id.editText);
        txtSet = dialog.findViewById(R.id.txtSet);
        txtCancel = dialog.findViewById(R.id.txtCancel);
        txtDisable = dialog.findViewById(R.id.txtDisable);
        // The Disable button is always shown for this dialog.
        txtDisable.setVisibility(View.VISIBLE);
    }

    private void setData() {
        txtCancel.setText(R.string.action_cancel);
        txtSet.setText(R.string.action_set);
        // Sets a numeric keyboard for the field.
        editTextInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
