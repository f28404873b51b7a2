/*
 * Collects the custom QR code text for receipts, together with its size and horizontal offset.
 * Fields are filled from PreferencesUtil when the dialog is created. Set checks the text and both
 * numbers and passes the parsed values to the listener. Disable only notifies the listener, Reset
 * refills size and offset, and the dialog writes no preferences itself.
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

import com.av.ol.common.utils.CommonNumberUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.CommonTextInputEditText;
import com.av.ol.common.views.CommonTextInputLayout;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.CustomizeReceiptPrinterCustomQrCodeTextListener;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

public class CustomizeReceiptCustomQrCodeTextDialogFragment extends BaseDialogFragment {

    /**
     * Set through setListener before the dialog is shown; when it is null, Set and Disable still
     * close the dialog but report nothing.
     */
    private CustomizeReceiptPrinterCustomQrCodeTextListener listener;

    private TextView txtTitle;
    private CommonTextInputEditText editTxtInputText, editTxtInputDimension, editTxtInputAxisX;
    private CommonTextInputLayout ltInputText, ltInputDimension, ltInputAxisX;
    private TextView txtCancel, txtDisable, txtSet, txtResetData;

    public static CustomizeReceiptCustomQrCodeTextDialogFragment newInstance() {
        CustomizeReceiptCustomQrCodeTextDialogFragment fragment = new CustomizeReceiptCustomQrCodeTextDialogFragment();

        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        fragment.setCancelable(true);

        return fragment;
    }

    public void setListener(CustomizeReceiptPrinterCustomQrCodeTextListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // dialog is the field from BaseDialogFragment, assigned here so later calls such as
        // dismiss act on this window.
        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        dialog.setContentView(R.layout.dialog_customize_receipt_custom_qr_code_text);

        findViews(dialog);

        setData();
        setListeners();

        return dialog;
    }

    private void setData() {
        txtTitle.setText(R.string.settings_qr_code_custom_text);
        // The button label is the enable and set action strings joined with " & ".
        txtSet.setText(getString(R.string.action_enable) + " & " + getString(R.string.action_set));

        String value = null;
        // The text field is filled only when a value is stored and non-empty; otherwise it keeps
        // whatever the layout gives it.
        if (PreferencesUtil.hasReceiptPrinterCustomQrCodeTextValue()) {
            value = PreferencesUtil.getReceiptPrinterCustomQrCodeTextValue();
        }
        if (!CommonStringUtils.isEmpty(value)) {
            editTxtInputText.setText(value);
        }

        int dimensionValue = PreferencesUtil.getReceiptPrinterCustomQrCodeTextDimension();
        editTxtInputDimension.setText(String.valueOf(dimensionValue));
        // The hints show the allowed ranges, matching the checks made on Set.
        ltInputDimension.setHint(getString(R.string.display_label_hint_size_width) + " (1<->1000)");

        int axisXValue = PreferencesUtil.getReceiptPrinterCustomQrCodeTextAxisX();
        editTxtInputAxisX.setText(String.valueOf(axisXValue));
        ltInputAxisX.setHint(getString(R.string.settings_label_printer_offset_origin_x) + " (0<->1000)");
    }

    private void setListeners() {
        txtSet.setOnClickListener((view) -> {
            String inputTextValue = editTxtInputText.getText().toString();
            String inputDimensionValue = editTxtInputDimension.getText().toString();
            String inputAxisXValue = editTxtInputAxisX.getText().toString();
            // Checks run in order and the first failure shows a warning and keeps the dialog open;
            // for example, text "Thanks" with size "2000" fails the size check and shows the 1 to
            // 1000 message.
            if (CommonStringUtils.isEmpty(inputTextValue)) {
                displayWarning(R.string.error_field_empty);
            } else if (!CommonNumberUtils.isInInterval(inputDimensionValue, 1,
                    1000)) {
                displayWarning(getString(R.string.toast_error_value_number_interval_up_down,
                        1,
                        1000));
            } else if (!CommonNumberUtils.isInInterval(inputAxisXValue, 0,
                    1000)) {
                displayWarning(getString(R.string.toast_error_value_number_interval_up_down,
                        0,
                        1000));
            } else {
                if (listener != null) {
                    // Parsing happens only after the interval checks have passed on the same
                    // strings.
                    listener.setQrCodeText(inputTextValue,
                            CommonNumberUtils.parseToInt(inputDimensionValue),
                            CommonNumberUtils.parseToInt(inputAxisXValue));
                }
                dismiss();
            }
        });
        // Only the fields change; nothing reaches the listener until Set is clicked and the checks
        // pass.
        txtResetData.setOnClickListener((view) -> {
            // Default offset and size of the QR code, in pixels
            editTxtInputAxisX.setText(String.valueOf(130));
            editTxtInputDimension.setText(String.valueOf(256));
        });
        // No field is checked, so Disable works even when the inputs are empty or out of range.
        txtDisable.setOnClickListener((view) -> {
            if (listener != null) {
                listener.disableQrCodeText();
            }
            dismiss();
        });
        txtCancel.setOnClickListener((view) -> dismiss());
    }

    private void findViews(Dialog view) {
        txtTitle = view.findViewById(R.id.title_textview);

        editTxtInputText = view.findViewById(R.id.input_text_edittext);
        editTxtInputDimension = view.findViewById(R.id.input_dimension_edittext);
        editTxtInputAxisX = view.findViewById(R.id.input_axis_x_edittext);
        ltInputText = view.findViewById(R.id.input_text_layout);
        ltInputDimension = view.findViewById(R.id.input_dimension_layout);
        ltInputAxisX = view.findViewById(R.id.input_axis_x_layout);

        txtSet = view.findViewById(R.id.set_textview);
        txtCancel = view.findViewById(R.id.cancel_textview);
        txtDisable = view.findViewById(R.id.disable_textview);
        txtResetData = view.findViewById(R.id.reset_data_textview);
    }
}
