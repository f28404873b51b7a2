/*
 * Lets the user edit the QR code's x offset, height and width scale for prep-and-pack label
 * printing, starting from values read from PreferencesUtil. setData fills each field with its
 * stored value and writes its allowed range into the hint. The Set handler validates the three
 * fields in turn and passes the parsed integers to the listener before closing. The shown code
 * stores nothing itself: keeping the values is left to the listener, and Reset only refills the
 * fields. The window is full screen, and the dialog is cancelable by back press or outside touch.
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
import com.av.ol.common.views.CommonTextInputEditText;
import com.av.ol.common.views.CommonTextInputLayout;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.CustomizeLabelPrinterPrepAndPackCustomQrCodeListener;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

public class CustomizeLabelPrinterPrepAndPackCustomizeQrCodeDialogFragment extends BaseDialogFragment {
    private TextView txtTitle;
    private CommonTextInputEditText editTxtInputBarcodeHeight;
    private CommonTextInputEditText editTxtInputBarcodeWidthScale;
    private CommonTextInputEditText editTxtInputAxisX;
    private CommonTextInputLayout ltInputBarcodeHeight;
    private CommonTextInputLayout ltInputBarcodeWidthScale;
    private CommonTextInputLayout ltInputAxisX;
    private TextView txtSet;
    private TextView txtCancel;
    private TextView txtResetData;
    /**
     * Optional; when it is null, Set still validates and closes the dialog, but the entered values
     * are not passed anywhere.
     */
    private CustomizeLabelPrinterPrepAndPackCustomQrCodeListener listener;

    /**
     * The bundle is empty because every value is read from preferences when the dialog is created.
     */
    public static CustomizeLabelPrinterPrepAndPackCustomizeQrCodeDialogFragment newInstance() {
        CustomizeLabelPrinterPrepAndPackCustomizeQrCodeDialogFragment fragment = new CustomizeLabelPrinterPrepAndPackCustomizeQrCodeDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setCancelable(true);
        return fragment;
    }

    public void setListener(CustomizeLabelPrinterPrepAndPackCustomQrCodeListener listener) {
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
        // requestWindowFeature has to come before setContentView, which is why the title is
        // removed first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getWindow is nullable, so the full-screen flag is set only when a window exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        dialog.setContentView(R.layout.dialog_customize_label_printer_prep_and_pack_qr_code);

        findViews(dialog);
        setData();
        setListeners();

        return dialog;
    }

    private void setData() {
        txtTitle.setText(R.string.settings_kds_label_printer_prep_and_pack_customize_qr_code);
        editTxtInputBarcodeHeight.setText(String.valueOf(PreferencesUtil.getLabelPrinterPrepAndPackCustomizeQrCodeBarcodeHeight()));
        // The hint shows the range as text, for example the height label followed by (1<->1000).
        // These numbers must stay in step with the bounds checked in the Set handler.
        ltInputBarcodeHeight.setHint(getString(R.string.settings_label_printer_barcode_height) + " (" + 1 + "<->" + 1000 + ")");
        editTxtInputBarcodeWidthScale.setText(String.valueOf(PreferencesUtil.getLabelPrinterPrepAndPackCustomizeQrCodeBarcodeWidthScaling()));
        // Width scale is a multiplier, so its hint reads (1x<->20x), matching the 1 to 20 check.
        ltInputBarcodeWidthScale.setHint(getString(R.string.settings_label_printer_scaling_width) + " (" + 1 + "x<->" + 20 + "x)");
        editTxtInputAxisX.setText(String.valueOf(PreferencesUtil.getLabelPrinterPrepAndPackCustomizeQrCodeXAxis()));
        ltInputAxisX.setHint(getString(R.string.settings_label_printer_offset_origin_x) + " (" + 1 + "<->" + 1000 + ")");
    }

    private void setListeners() {
        txtSet.setOnClickListener(view -> {
            // The fields are read on each click, so validation sees exactly what the user typed,
            // not the stored preferences.
            String inputBarcodeHeight = editTxtInputBarcodeHeight.getText().toString();
            String inputBarcodeWidthScale = editTxtInputBarcodeWidthScale.getText().toString();
            String inputAxisX = editTxtInputAxisX.getText().toString();
            // Validation stops at the first field that fails, so only that field shows an error
            // and the dialog stays open. For example, a height of 1500 fails here before the width
            // scale is checked.
            if (!CommonNumberUtils.isInInterval(inputBarcodeHeight, 1, 1000)) {
                editTxtInputBarcodeHeight.setError(getString(R.string.toast_error_value_number_interval_up_down, 1, 1000));
                return;
            }
            if (!CommonNumberUtils.isInInterval(inputBarcodeWidthScale, 1, 20)) {
                editTxtInputBarcodeWidthScale.setError(getString(R.string.toast_error_value_number_interval_up_down, 1, 20));
                return;
            }
            if (!CommonNumberUtils.isInInterval(inputAxisX, 1, 1000)) {
                editTxtInputAxisX.setError(getString(R.string.toast_error_value_number_interval_up_down, 1, 1000));
                return;
            }
            if (listener != null) {
                // The listener receives the x offset first, then the height, then the width scale,
                // which is not the order in which the fields are validated. Parsing happens only
                // after all three checks pass.
                listener.setData(CommonNumberUtils.parseToInt(inputAxisX), CommonNumberUtils.parseToInt(inputBarcodeHeight), CommonNumberUtils.parseToInt(inputBarcodeWidthScale));
            }
            dismiss();
        });
        // Restore the default QR code position and size
        txtResetData.setOnClickListener(view -> {
            // Only the text fields change: nothing reaches the listener until Set is pressed and
            // the values pass validation. The defaults 180, 200 and 5 fall inside the checked
            // ranges.
            editTxtInputAxisX.setText(String.valueOf(180));
            editTxtInputBarcodeHeight.setText(String.valueOf(200));
            editTxtInputBarcodeWidthScale.setText(String.valueOf(5));
        });
        // Cancel closes without calling the listener at all, unlike the cancel buttons of the date
        // and time pickers.
        txtCancel.setOnClickListener(view -> dismiss());
    }

    private void findViews(Dialog dialog) {
        txtTitle = dialog.findViewById(R.id.title_textview);
        editTxtInputBarcodeHeight = dialog.findViewById(R.id.input_barcode_height_edittext);
        editTxtInputBarcodeWidthScale = dialog.findViewById(R.id.input_barcode_scale_width_edittext);
        editTxtInputAxisX = dialog.findViewById(R.id.input_axis_x_edittext);
        ltInputBarcodeHeight = dialog.findViewById(R.id.input_barcode_height_layout);
        ltInputBarcodeWidthScale = dialog.findViewById(R.id.input_barcode_scale_width_layout);
        ltInputAxisX = dialog.findViewById(R.id.input_axis_x_layout);
        txtSet = dialog.findViewById(R.id.set_textview);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
        txtResetData = dialog.findViewById(R.id.reset_data_textview);
    }
}
