/*
 * Shows a full-screen dialog for one order, looked up by its server id, with the order number, the
 * customer's name when there is one, a list of the order's food items and a live barcode scanner.
 * newInstance stores the id in the arguments. onCreateDialog inflates the layout, finds the views,
 * loads the order and its items from the database and wires the buttons, so every view field is
 * set before onResume starts the camera. The camera starts in onResume and stops in onStop. Each
 * scan result is written to the scanned-code text, and the preview resumes half a second later.
 */
package com.av.ol.kitchenapp.modules.pickpack.dialogs;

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
import com.av.ol.kitchenapp.modules.pickpack.adapters.PickPackDialogOrderAdapter;
import com.google.zxing.Result;

public class PickPackOrderDialogFragment extends BaseDialogFragment implements BarcodeViewV2.ResultHandler {
    /**
     * Bundle key for the order's server id, written by newInstance and read back in setData.
     */
    private static final String ARG_ORDER_SERVER_ID = "ARG_ORDER_SERVER_ID";

    private TextView txtBackIcon, txtCustomerName, txtCustomerNameIcon, txtOrderNumber, txtFlashIcon, txtSwitch, txtScannedCode;
    private BarcodeViewV2 barcodeViewV2;
    private RecyclerView recyclerview;
    private Order order;
    private PickPackDialogOrderAdapter adapter;

    /**
     * Create the fragment through this factory so the server id reaches setData through the
     * arguments, which the framework keeps when it recreates the fragment.
     */
    public static PickPackOrderDialogFragment newInstance(int serverId) {
        PickPackOrderDialogFragment fragment = new PickPackOrderDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ORDER_SERVER_ID, serverId);
        fragment.setArguments(args);
        fragment.setCancelable(true);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog may not exist yet at this point; when it does, both the back press and a tap
        // outside dismiss it.
        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, which shows the dialog, so the full-screen size and the
        // transparent background apply to the visible window.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        // The title must be removed before setContentView, because a window feature request made
        // after content is set throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        dialog.setContentView(R.layout.dialog_pick_pack_order);
        // Order matters here: findViews fills the view fields that setData and setListeners then
        // read.
        findViews(dialog);
        setData();
        setListeners();
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera setup repeats on every resume, so this fragment is registered as the result
        // handler again after each onStop.
        initCamera();
    }

    private void initCamera() {
        barcodeViewV2.setBorderColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
        barcodeViewV2.setAutoFocus(true);
        // Limits scanning to the format list built from the scanner preferences.
        barcodeViewV2.setFormats(BarcodeScannerPreferencesUtils.getBarcodeScannerCodeTypesAsBarcodeFormatList());
        barcodeViewV2.setResultHandler(this);
        barcodeViewV2.setAspectTolerance(0.2f);
        barcodeViewV2.startCamera();
    }

    private void setListeners() {
        txtFlashIcon.setOnClickListener(view -> {
            // Flips the flash from its current state and shows the icon for the new state; for
            // example, turning the flash off shows icon_flash_off.
            if (barcodeViewV2.getFlash()) {
                barcodeViewV2.setFlash(false);
                txtFlashIcon.setText(R.string.icon_flash_off);
            } else {
                barcodeViewV2.setFlash(true);
                txtFlashIcon.setText(R.string.icon_flash_on);
            }
        });

        txtBackIcon.setOnClickListener(view -> dismiss());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the camera that onResume started, once the dialog stops being visible.
        barcodeViewV2.stopCamera();
    }

    private void setData() {
        // Bundle.getInt gives 0 when the key is absent, but newInstance always sets it.
        int serverId = requireArguments().getInt(ARG_ORDER_SERVER_ID);
        order = DatabaseUtils.getInstance().getOrderEntityDAO().getByServerId(serverId);
        // Builds the text from the order-number label, a space, and then the upper-cased formatted
        // display id.
        txtOrderNumber.setText(getString(R.string.settings_label_print_order_number) + " " + order.getFormattedDisplayIdUpperCase());

        // The name and its icon are shown or hidden together, so the icon never appears without a
        // name.
        if (order.hasCustomerName()) {
            txtCustomerName.setText(order.getCustomerName());
            txtCustomerName.setVisibility(View.VISIBLE);
            txtCustomerNameIcon.setVisibility(View.VISIBLE);
        } else {
            txtCustomerName.setVisibility(View.GONE);
            txtCustomerNameIcon.setVisibility(View.GONE);
        }

        // The items are queried by the same server id as the order, so the list matches the header
        // above it.
        adapter = new PickPackDialogOrderAdapter(getContext(), DatabaseUtils.getInstance().getFoodEntityDAO().getFoodItemsByOrderServerId(serverId));
        recyclerview.setAdapter(adapter);
    }

    private void findViews(Dialog parent) {
        txtBackIcon = parent.findViewById(R.id.back_icon_textview);
        txtCustomerName = parent.findViewById(R.id.customer_name_textview);
        txtCustomerNameIcon = parent.findViewById(R.id.customer_name_icon_textview);
        txtOrderNumber = parent.findViewById(R.id.order_number_textview);
        txtFlashIcon = parent.findViewById(R.id.flash_icon_textview);
        txtSwitch = parent.findViewById(R.id.switch_textview);
        txtScannedCode = parent.findViewById(R.id.scanned_code_textview);
        barcodeViewV2 = parent.findViewById(R.id.zxing_scanner_view);
        recyclerview = parent.findViewById(R.id.recyclerview);
    }

    @Override
    public void handleResult(Result rawResult) {
        txtScannedCode.setText(rawResult.getText());
        // Waits 500 ms and then resumes the preview with this fragment as its handler, so later
        // scans also reach this method.
        new Handler().postDelayed(() -> barcodeViewV2.resumeCameraPreview(this), 500L);
    }
}
