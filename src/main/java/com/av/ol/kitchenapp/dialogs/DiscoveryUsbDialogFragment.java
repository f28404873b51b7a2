/*
 * Shows a non-cancelable dialog that lists USB printers already attached and keeps the list
 * current as devices attach, detach or gain permission. It starts no background task:
 * startDiscovery walks UsbManager's device list on the calling thread, adds each compatible device
 * that already has permission and requests permission for the rest. initData must set usbManager
 * before startDiscovery, because with a null manager discovery adds nothing. Picking a row passes
 * the model to the listener set through setListener and dismisses the dialog. EventBus events
 * reach parseEvent only between onStart and onStop.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.av.ol.common.modules.printers.general.models.holders.ModelDiscoveryBt;
import com.av.ol.common.modules.printers.general.models.holders.ModelDiscoveryComPort;
import com.av.ol.common.modules.printers.general.models.holders.ModelDiscoveryLan;
import com.av.ol.common.modules.printers.general.models.holders.ModelDiscoveryUsb;
import com.av.ol.common.modules.printers.general.models.holders.ModelDiscoveryWifi;
import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.DiscoveryGeneralAdapter;
import com.av.ol.kitchenapp.interfaces.DiscoveryGeneralListener;
import com.av.ol.kitchenapp.model.events.BaseDialogFragmentEvent;
import com.av.ol.kitchenapp.printers.receipt.usb.utils.UsbPrinterUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoveryUsbDialogFragment extends DiscoveryCustomDialogFragment {

    /*
     * Instance
     * */

    private DiscoveryGeneralAdapter adapter;
    /**
     * Receives the chosen printer. When it is null, picking a row only dismisses the dialog.
     */
    private DiscoveryGeneralListener listener;

    /**
     ***************************************************************************************************************************************************************************************************
     * Public instance
     ***************************************************************************************************************************************************************************************************
     **/
    public static DiscoveryUsbDialogFragment newInstance(int brandType, int connectionType) {
        // The arguments survive fragment recreation, unlike constructor fields.
        DiscoveryUsbDialogFragment dialogDiscoveryUsb = new DiscoveryUsbDialogFragment();
        Bundle args = new Bundle();
        args.putInt("ARG_BRAND_TYPE", brandType);
        args.putInt("ARG_CONNECTION_TYPE", connectionType);
        dialogDiscoveryUsb.setArguments(args);
        // Non-cancelable, so the back key cannot close the dialog. onCreateView also blocks
        // closing by touching outside it.
        dialogDiscoveryUsb.setCancelable(false);
        return dialogDiscoveryUsb;
    }

    /**
     ***************************************************************************************************************************************************************************************************
     * Life cycle
     ***************************************************************************************************************************************************************************************************
     **/
    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check prevents the exception EventBus throws when a subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Events stop once the fragment is stopped. The check skips unregistering when no
        // registration exists.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is not shown as a dialog.
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     ***************************************************************************************************************************************************************************************************
     * Ui
     ***************************************************************************************************************************************************************************************************
     **/
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setList comes before anything can add to the adapter. initData must come before
        // startDiscovery so that usbManager is set; otherwise the scan below finds nothing.
        dialog = new Dialog(requireContext());
        applyFocusableLogic(dialog);
        dialog.setContentView(R.layout.dialog_discovery_general);
        findViews(dialog);
        setList();
        registerReceivers();
        initData();
        setListeners();
        startSearching();
        startDiscovery();
        return dialog;
    }

    private void setList() {
        adapter = new DiscoveryGeneralAdapter(requireContext());
        // Adds a grey divider between rows before the adapter is attached.
        recyclerView.addItemDecoration(CommonRecyclerViewUtils.getVerticalGreyDarkDecoration(requireContext()));
        recyclerView.setAdapter(adapter);

        // There is no search to stop here, so each selection only forwards the model when a
        // listener is set and then dismisses the dialog.
        adapter.setListener(new DiscoveryGeneralListener() {
            @Override
            public void discoveryGeneralWifi(ModelDiscoveryWifi printer) {
                if (hasValidListener()) {
                    listener.discoveryGeneralWifi(printer);
                }
                dismiss();
            }

            @Override
            public void discoveryGeneralUsb(ModelDiscoveryUsb printer) {
                if (hasValidListener()) {
                    listener.discoveryGeneralUsb(printer);
                }
                dismiss();
            }

            @Override
            public void discoveryGeneralBt(ModelDiscoveryBt printer) {
                if (hasValidListener()) {
                    listener.discoveryGeneralBt(printer);
                }
                dismiss();
            }

            @Override
            public void discoveryGeneralComPort(ModelDiscoveryComPort printer) {
                if (hasValidListener()) {
                    listener.discoveryGeneralComPort(printer);
                }
                dismiss();
            }

            @Override
            public void discoveryGeneralLan(ModelDiscoveryLan printer) {
                if (hasValidListener()) {
                    listener.discoveryGeneralLan(printer);
                }
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);

    }

    private void setListeners() {
        // Close only dismisses, since no background work is running.
        txtClose.setOnClickListener(v -> dismiss());
        // Search Again scans the attached devices again. Because it does not clear the list first,
        // any clearing has to come from displayProgress or the adapter.
        txtSearchAgain.setOnClickListener(v -> startDiscovery());
    }

    /**
     ***************************************************************************************************************************************************************************************************
     * Listener
     ***************************************************************************************************************************************************************************************************
     **/

    public void setListener(DiscoveryGeneralListener listener) {
        this.listener = listener;
    }

    /**
     ***************************************************************************************************************************************************************************************************
     * Data
     ***************************************************************************************************************************************************************************************************
     **/
    @Override
    protected void initData() {
        super.initData();
        // Both a USB connection type and a live context are required. Otherwise usbManager stays
        // null and both startDiscovery and the attach callbacks skip every device.
        if (isUsbConnection() && getContext() != null) {
            //USB Permission
            usbManager = (UsbManager) getContext().getSystemService(Context.USB_SERVICE);
            // The explicit package keeps the permission reply inside this app. FLAG_MUTABLE lets
            // UsbManager write the device and the grant result into the intent.
            mPermissionIntentRequest = PendingIntent.getBroadcast(getContext(), 0, new Intent("ACTION_USB_PERMISSION_PLUG_IN").setPackage(getContext().getPackageName()), PendingIntent.FLAG_MUTABLE);
        }
    }

    @Override
    protected void startDiscovery() {
        // Progress is shown even when usbManager is null and the scan is skipped.
        displayProgress();
        if (isUsbConnection() && usbManager != null) {
            // getDeviceList returns only the devices attached right now. For example, with two
            // compatible printers where one is already permitted, one row is added immediately and
            // one permission prompt is shown.
            HashMap<String, UsbDevice> devicesList = usbManager.getDeviceList();
            for (UsbDevice device : devicesList.values()) {
                // Devices that fail the compatibility check are skipped without logging.
                if (UsbPrinterUtils.isUsbPrinterCompatibleForGeneralUsb(device)) {
                    log("##### PRINTING DISCOVERY - USB device: " + device.toString());
                    // Devices that are already permitted are listed at once, with checkPrinters
                    // called after each one.
                    if (usbManager.hasPermission(device)) {
                        adapter.add(new ModelDiscoveryUsb(device));
                        checkPrinters();
                    } else {
                        //wait for onReceive call
                        usbManager.requestPermission(device, mPermissionIntentRequest);
                    }
                }
            }
        }
    }

    private boolean hasValidListener() {
        return listener != null;
    }

    /**
     ***************************************************************************************************************************************************************************************************
     * Usb actions
     ***************************************************************************************************************************************************************************************************
     **/
    @Override
    protected void usbDeviceDetached(UsbDevice device) {
        log("##### PRINTING DISCOVERY - Usb USB device detach: " + device.toString());
        // Only compatible devices are removed, and the list is re-checked after each removal.
        if (UsbPrinterUtils.isUsbPrinterCompatibleForGeneralUsb(device)) {
            adapter.remove(device);
            checkPrinters();
        }
    }

    @Override
    protected void usbDeviceAttached(UsbDevice device) {
        log("##### PRINTING DISCOVERY - Usb USB device attach: " + device.toString());
        // A null usbManager causes the event to be ignored. An unpermitted device is not listed
        // until a later usbPlugIn sees permission held.
        if (UsbPrinterUtils.isUsbPrinterCompatibleForGeneralUsb(device) && usbManager != null) {
            if (usbManager.hasPermission(device)) {
                adapter.add(new ModelDiscoveryUsb(device));
                checkPrinters();
            } else {
                //wait for onReceive call
                usbManager.requestPermission(device, mPermissionIntentRequest);
            }
        }
    }

    @Override
    protected void usbPlugIn(UsbDevice device) {
        log("##### PRINTING DISCOVERY - Usb USB device plugIn: " + device.toString());
        // Permission is checked again here, so a refused request adds nothing.
        if (UsbPrinterUtils.isUsbPrinterCompatibleForGeneralUsb(device) && usbManager != null && usbManager.hasPermission(device)) {
            adapter.add(new ModelDiscoveryUsb(device));
            checkPrinters();
        }
    }

    /**
     ***************************************************************************************************************************************************************************************************
     * UI actions
     ***************************************************************************************************************************************************************************************************
     **/

    @Override
    protected boolean hasData() {
        // adapter is null until setList runs in onCreateDialog, so both this method and clearAll
        // guard against that.
        return adapter != null && adapter.hasData();
    }

    @Override
    protected void clearAll() {
        if (adapter != null) {
            adapter.clearAll();
        }
    }

    /**
     ***************************************************************************************************************************************************************************************************
     * Event bus listener
     ***************************************************************************************************************************************************************************************************
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogFragmentEvent(BaseDialogFragmentEvent event) {
        // Delivered on the main thread, so parseEvent can update views directly.
        parseEvent(event);
    }
}
