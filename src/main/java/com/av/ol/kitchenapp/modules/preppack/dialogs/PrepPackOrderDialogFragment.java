/*
 * Shows a full-screen dialog for one order, looked up by its server id, with its order number, an
 * optional customer name, a list of its food items and a live barcode scanner. Creating the dialog
 * binds the views, loads the order and items from the database and wires the flash and back
 * buttons. The camera is set up and started in onResume and stopped in onStop, so it runs only
 * while the dialog is in the foreground. Each scan result is shown as text, then scanning resumes
 * after a short delay.
 */
package com.av.ol.kitchenapp.modules.preppack.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.dialogs.BaseDialogFragment;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.modules.barcodescanner.utils.BarcodeScannerPreferencesUtils;
import com.av.ol.kitchenapp.modules.barcodescanner.views.BarcodeViewV2;
import com.av.ol.kitchenapp.modules.preppack.adapters.PrepPackDialogOrderAdapter;
import com.google.zxing.Result;

public class PrepPackOrderDialogFragment extends BaseDialogFragment
        implements BarcodeViewV2.ResultHandler {

    /**
     * Bundle key for the order's server id; setData reads it back with requireArguments(), so
     * instances should come from newInstance.
     */
    private static final String ARG_ORDER_SERVER_ID = "ARG_ORDER_SERVER_ID";

    private PrepPackDialogOrderAdapter adapter;

    private Order order;

    public static PrepPackOrderDialogFragment newInstance(int orderServerId) {
        PrepPackOrderDialogFragment frag = new PrepPackOrderDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ORDER_SERVER_ID, orderServerId);
        frag.setArguments(args);
        frag.setCancelable(true);
        return frag;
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

    @Override
    public void onStart() {
        super.onStart();

        // Runs after super.onStart, once the dialog window exists, to stretch it to the full
        // screen and clear its background so only the layout's own drawing shows.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null)
            dialog.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        dialog.setContentView(R.layout.dialog_prep_pack_order);

        findViews(dialog);
        setData();
        setListeners();

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the scanner's settings, including the code formats from the
        // barcode scanner preferences, are reapplied each time the dialog comes back to the
        // foreground.
        initCamera();
    }

    private void initCamera() {
        barcodeViewV2.setBorderColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
        barcodeViewV2.setAutoFocus(true);
        barcodeViewV2.setFormats(BarcodeScannerPreferencesUtils.getBarcodeScannerCodeTypesAsBarcodeFormatList());
        barcodeViewV2.setResultHandler(this);
        barcodeViewV2.setAspectTolerance(.2f);
        barcodeViewV2.startCamera();
    }

    private void setListeners() {
        txtFlashIcon.setOnClickListener(v -> {
            // Flips the flash based on the scanner's own current state and switches the icon text
            // to match.
            if (barcodeViewV2.getFlash()) {
                barcodeViewV2.setFlash(false);
                txtFlashIcon.setText(R.string.icon_flash_off);
            } else {
                barcodeViewV2.setFlash(true);
                txtFlashIcon.setText(R.string.icon_flash_on);
            }
        });
        txtBackIcon.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the start in onResume, so the camera is stopped whenever the dialog is no
        // longer visible.
        barcodeViewV2.stopCamera();
    }

    private void setData() {
        int orderServerId = requireArguments().getInt(ARG_ORDER_SERVER_ID);
        // The order is read again from the database by server id rather than passed in, and its
        // display id and customer name fill the header.
        order = DatabaseUtils.getInstance().getOrderEntityDAO().getByServerId(orderServerId);

        txtOrderNumber.setText(getString(R.string.settings_label_print_order_number) + " " + order.getFormattedDisplayIdUpperCase());
        if (order.hasCustomerName()) {
            txtCustomerName.setText(order.getCustomerName());
            txtCustomerName.setVisibility(View.VISIBLE);
            txtCustomerNameIcon.setVisibility(View.VISIBLE);
        } else {
            txtCustomerName.setVisibility(View.GONE);
            txtCustomerNameIcon.setVisibility(View.GONE);
        }
        // Food items are fetched by the same server id and given to a new adapter each time the
        // dialog is created.
        adapter = new PrepPackDialogOrderAdapter(getContext(), DatabaseUtils.getInstance().getFoodEntityDAO().getFoodItemsByOrderServerId(orderServerId));
        recyclerview.setAdapter(adapter);
    }

    private TextView txtBackIcon;
    private TextView txtCustomerName;
    private TextView txtCustomerNameIcon;
    private TextView txtOrderNumber;

    private TextView txtFlashIcon;
    private TextView txtSwitch;

    private TextView txtScannedCode;

    private BarcodeViewV2 barcodeViewV2;

    private RecyclerView recyclerview;

    private void findViews(Dialog v) {
        txtBackIcon = v.findViewById(R.id.back_icon_textview);
        txtCustomerName = v.findViewById(R.id.customer_name_textview);
        txtCustomerNameIcon = v.findViewById(R.id.customer_name_icon_textview);
        txtOrderNumber = v.findViewById(R.id.order_number_textview);

        txtFlashIcon = v.findViewById(R.id.flash_icon_textview);
        txtSwitch = v.findViewById(R.id.switch_textview);

        txtScannedCode = v.findViewById(R.id.scanned_code_textview);

        barcodeViewV2 = v.findViewById(R.id.zxing_scanner_view);

        recyclerview = v.findViewById(R.id.recyclerview);
    }

    /**
     * Each decoded result replaces the shown code text; the delayed call passes this fragment back
     * as the handler, so later scans are delivered here too, 500 ms after the last one.
     */
    @Override
    public void handleResult(Result rawResult) {
        txtScannedCode.setText(rawResult.getText());
        // Resume code scanning after 500ms
        new Handler().postDelayed(() ->
                barcodeViewV2.resumeCameraPreview(this), 500);
    }

}
