/*
 * Lets the user enter a device IP address, checks its format, then runs a connection check against
 * that address on a background task while a progress dialog is shown. The address and serial
 * number are both written to preferences, the listener told, and the dialog closed only when the
 * check reports success and returns a fiscal serial number. Otherwise an error is shown and the
 * dialog stays open for another try. onCreateDialog must call findViews before setData and
 * setListeners, because both dereference the view fields it fills.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.av.ol.common.dialogs.CommonProgressFragment;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonDialogUtils;
import com.av.ol.common.utils.CommonIpAddressUtils;
import com.av.ol.common.utils.CommonViewUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.integrations.itfiscal.models.holders.ItFiscalResultDTO;
import com.av.ol.kitchenapp.integrations.itfiscal.tasks.ItFiscalCheckConnectionTask;
import com.av.ol.kitchenapp.integrations.itfiscal.utils.ItFiscalPrefsUtils;
import com.av.ol.kitchenapp.interfaces.ItFiscalIpAddressDialogListener;

public class ItalianFiscalIpAddressDialogFragment extends BaseDialogFragment {
    private ItFiscalIpAddressDialogListener listener;

    private EditText editTextIpAddress;
    private View ltIpAddress;
    private TextView txtOk;
    private TextView txtCancel;

    private CommonProgressFragment progressDialog;
    private AsyncTask<Void, Void, ItFiscalResultDTO> itFiscalCheckConnectionTask;

    public static ItalianFiscalIpAddressDialogFragment newInstance() {
        ItalianFiscalIpAddressDialogFragment instance = new ItalianFiscalIpAddressDialogFragment();
        instance.setArguments(new Bundle());
        instance.setCancelable(true);
        return instance;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_italian_fiscal_ip_address);

        findViews(dialog);

        setData();

        setListeners();

        return dialog;
    }

    private void setData() {
        // The confirm button both tests and saves, so its label joins the two action strings with
        // " & ".
        txtOk.setText(getString(R.string.action_test) + " & " + getString(R.string.action_set));
        // Prefills the field with the address saved by an earlier successful test.
        editTextIpAddress.setText(ItFiscalPrefsUtils.getItalianFiscalIpAddress());
    }

    private void setListeners() {
        //region Ok
        txtOk.setOnClickListener(view -> {
            hideKeyboard(editTextIpAddress);

            String ipAddress = editTextIpAddress.getText().toString();

            // A malformed address returns before any check is started, leaving the dialog open
            // with the typed text.
            if (!CommonIpAddressUtils.isValidIp(ipAddress)) {
                displayShortError(R.string.toast_invalid_ip_address);
                return;
            }

            testPrinter(ipAddress);
        });
        //endregion

        //region Cancel
        txtCancel.setOnClickListener(view -> {
            hideKeyboard(editTextIpAddress);
            dismiss();
        });
        //endregion

        //region IP address
        ltIpAddress.setOnClickListener(view -> CommonViewUtils.focusEditText(getContext(), editTextIpAddress));
        //endregion
    }

    private void testPrinter(String ipAddress) {
        // Both conditions must hold, and the network check is only evaluated when the first one
        // passes. If either fails, no task or progress dialog is created.
        if (ItFiscalPrefsUtils.canProceedItalianFiscalEvent(null, ipAddress, getContext(), true)
                && isNetworkAvailable(true)) {
            // Kept in a field so the task callback can close it once a result arrives.
            progressDialog = CommonDialogUtils.displayProgress(getChildFragmentManager(), getString(R.string.progress_test), false, null);

            itFiscalCheckConnectionTask = new ItFiscalCheckConnectionTask(getContext(), ipAddress, dto -> {
                CommonDialogUtils.closeDialog(progressDialog);

                // Success alone is not enough: a result without a serial number is treated as a
                // failure and nothing is saved.
                if (dto.isSuccess() && dto.hasFiscalSerialNumber()) {
                    // The address is stored only after it has been proven reachable, together with
                    // the serial number it returned.
                    ItFiscalPrefsUtils.setItalianFiscalIpAddress(ipAddress);
                    ItFiscalPrefsUtils.setItalianFiscalSerialNumber(dto.getPrinterSerialNumber());

                    if (listener != null) {
                        listener.onFinish();
                    }

                    dismiss();
                } else {
                    // On failure the previously saved address and serial stay untouched, and the
                    // user can edit the address and press the button again.
                    displayError(R.string.usb_not_connected);
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});
        }
    }

    private void findViews(Dialog dialog) {
        editTextIpAddress = dialog.findViewById(R.id.ip_address_input_edittext);
        ltIpAddress = dialog.findViewById(R.id.ip_address_layout);
        txtOk = dialog.findViewById(R.id.ok_textview);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
    }

    @Override
    public void onDestroyView() {
        // The field stays null until a check has been started, so closeTask may receive null here.
        CommonAsyncTaskUtils.closeTask(itFiscalCheckConnectionTask);

        super.onDestroyView();
    }

    public void setListener(ItFiscalIpAddressDialogListener listener) {
        this.listener = listener;
    }
}
