/*
 * Lists Aures-compatible printers found over USB or Bluetooth, building on a shared discovery
 * dialog that provides connection-type checks, progress, receivers and USB callbacks. Creation
 * builds the list, reads the arguments, wires the buttons, registers receivers and starts
 * discovery. USB devices are listed once permission is held, and permission is requested for the
 * rest. Attach, detach and plug-in callbacks keep the list current, while Bluetooth lists bonded
 * devices when the adapter is on. Picking an entry forwards it to the caller's listener and
 * dismisses. An EventBus subscription, live from onStart to onStop, passes events to parseEvent.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.AsyncTask;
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
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.DiscoveryGeneralAdapter;
import com.av.ol.kitchenapp.interfaces.DiscoveryGeneralListener;
import com.av.ol.kitchenapp.model.events.BaseDialogFragmentEvent;
import com.av.ol.kitchenapp.printers.receipt.usb.utils.UsbPrinterUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoveryAuresDialogFragment extends DiscoveryCustomDialogFragment {
    /**
     * Keys for the Wi-Fi address and port. initData reads them back only for a Wi-Fi connection.
     */
    private static final String ARG_WIFI_IP = "ARG_WIFI_IP";

    private static final String ARG_WIFI_PORT = "ARG_WIFI_PORT";

    private DiscoveryGeneralListener listener;

    private DiscoveryGeneralAdapter adapter;

    private AsyncTask<Void, Void, Boolean> discoveryWifiAuresTask;

    /**
     * Version without an address, for connections that do not read one. It cannot be cancelled, so
     * only Close or a selection ends it.
     */
    public static DiscoveryAuresDialogFragment newInstance(int brandType, int connectionType) {
        DiscoveryAuresDialogFragment fragment = new DiscoveryAuresDialogFragment();

        Bundle args = new Bundle();
        args.putInt("ARG_BRAND_TYPE", brandType);
        args.putInt("ARG_CONNECTION_TYPE", connectionType);
        fragment.setArguments(args);

        fragment.setCancelable(false);

        return fragment;
    }

    public static DiscoveryAuresDialogFragment newInstance(int brandType, int connectionType, String deviceIp, String devicePort) {
        DiscoveryAuresDialogFragment fragment = new DiscoveryAuresDialogFragment();

        Bundle args = new Bundle();
        args.putInt("ARG_BRAND_TYPE", brandType);
        args.putInt("ARG_CONNECTION_TYPE", connectionType);
        args.putString(ARG_WIFI_IP, deviceIp);
        args.putString(ARG_WIFI_PORT, devicePort);
        fragment.setArguments(args);

        fragment.setCancelable(false);

        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The check prevents a second registration, which EventBus rejects with an exception, when
        // onStart runs again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window also blocks back and outside touches, matching the non-cancelable fragment.
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * If no listener is set, picking a device only closes the dialog and nothing is reported.
     */
    public void setListener(DiscoveryGeneralListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());

        applyFocusableLogic(dialog);

        dialog.setContentView(R.layout.dialog_discovery_general);

        findViews(dialog);

        // The adapter must exist before discovery adds to it. initData must run before the
        // receivers and discovery, because it sets usbManager and the permission intent they use.
        setList();
        initData();
        setListeners();

        registerReceivers();
        startSearching();
        startDiscovery();

        return dialog;
    }

    private void setList() {
        adapter = new DiscoveryGeneralAdapter(requireContext());

        recyclerView.addItemDecoration(CommonRecyclerViewUtils.getVerticalGreyDarkDecoration(requireContext()));

        recyclerView.setAdapter(adapter);

        // Each pick forwards the model, closes the held task and dismisses. The LAN pick dismisses
        // without calling closeTask.
        adapter.setListener(new DiscoveryGeneralListener() {
            @Override
            public void discoveryGeneralWifi(ModelDiscoveryWifi modelDiscoveryWifi) {
                if (hasValidListener()) {
                    listener.discoveryGeneralWifi(modelDiscoveryWifi);
                }

                closeTask();

                dismiss();
            }

            @Override
            public void discoveryGeneralUsb(ModelDiscoveryUsb modelDiscoveryUsb) {
                if (hasValidListener()) {
                    listener.discoveryGeneralUsb(modelDiscoveryUsb);
                }

                closeTask();

                dismiss();
            }

            @Override
            public void discoveryGeneralBt(ModelDiscoveryBt modelDiscoveryBt) {
                if (hasValidListener()) {
                    listener.discoveryGeneralBt(modelDiscoveryBt);
                }

                closeTask();

                dismiss();
            }

            @Override
            public void discoveryGeneralComPort(ModelDiscoveryComPort modelDiscoveryComPort) {
                if (hasValidListener()) {
                    listener.discoveryGeneralComPort(modelDiscoveryComPort);
                }

                closeTask();

                dismiss();
            }

            @Override
            public void discoveryGeneralLan(ModelDiscoveryLan discoveryLan) {
                if (hasValidListener()) {
                    listener.discoveryGeneralLan(discoveryLan);
                }

                dismiss();
            }
        });

        recyclerView.setAdapter(adapter);
    }

    private void setListeners() {
        txtClose.setOnClickListener(view -> {
            closeTask();

            dismiss();
        });

        // Search again closes the held task and runs discovery again, which shows progress and
        // re-adds the devices it finds.
        txtSearchAgain.setOnClickListener(view -> {
            closeTask();

            startDiscovery();
        });
    }

    @Override
    protected boolean hasData() {
        // Null-safe because the shared dialog may call this before setList has created the
        // adapter.
        return adapter != null && adapter.hasData();
    }

    @Override
    protected void clearAll() {
        if (adapter != null) {
            adapter.clearAll();
        }
    }

    @Override
    protected void initData() {
        super.initData();

        if (isUsbConnection()) {
            if (getContext() != null) {
                usbManager = (UsbManager) getContext().getSystemService(Context.USB_SERVICE);

                // Scoped to this app's package. It is mutable because the system adds the device
                // and the grant result to the intent before broadcasting it.
                mPermissionIntentRequest = PendingIntent.getBroadcast(getContext(), 0, new Intent("ACTION_USB_PERMISSION_PLUG_IN").setPackage(getContext().getPackageName()), PendingIntent.FLAG_MUTABLE);
            }
        } else if (isWifiConnection()) {
            // Both values are null when the short newInstance was used.
            wifiIp = requireArguments().getString(ARG_WIFI_IP);

            wifiPort = requireArguments().getString(ARG_WIFI_PORT);
        }
    }

    @Override
    protected void startDiscovery() {
        displayProgress();

        // For Wi-Fi, this method only shows progress and adds nothing to the list.
        if (!isWifiConnection()) {
            if (isUsbConnection()) {
                if (usbManager != null) {
                    // Only devices that pass the Aures check are considered. A device with
                    // permission is added at once, and any other gets a permission request whose
                    // answer arrives as the broadcast built in initData.
                    for (UsbDevice usbDevice : usbManager.getDeviceList().values()) {
                        if (UsbPrinterUtils.isAuresUsbCompatible(usbDevice)) {
                            log("##### PRINTING DISCOVERY - Aures USB device attach: " + usbDevice.toString());

                            if (usbManager.hasPermission(usbDevice)) {
                                adapter.add(new ModelDiscoveryUsb(usbDevice));

                                checkPrinters();
                            } else {
                                usbManager.requestPermission(usbDevice, mPermissionIntentRequest);
                            }
                        }
                    }
                }
            } else if (isBtConnection()) {
                // Lists paired devices without scanning, so nothing is added when Bluetooth is off
                // or no Aures printer is paired.
                if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                    for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
                        log("##### PRINTING DISCOVERY - Aures BT device: " + device.toString());

                        adapter.add(new ModelDiscoveryBt(device));

                        // Re-evaluates the printers after every single addition, not once after
                        // the loop.
                        checkPrinters();
                    }
                }
            }
        }
    }

    private boolean hasValidListener() {
        return listener != null;
    }

    private void closeTask() {
        CommonAsyncTaskUtils.closeTask(discoveryWifiAuresTask);
    }

    @Override
    protected void usbDeviceDetached(UsbDevice usbDevice) {
        log("##### PRINTING DISCOVERY - Aures USB device detach: " + usbDevice.toString());

        // Removal by device matches the entries added as ModelDiscoveryUsb, and the list is
        // re-checked afterwards.
        if (UsbPrinterUtils.isAuresUsbCompatible(usbDevice)) {
            adapter.remove(usbDevice);

            checkPrinters();
        }
    }

    @Override
    protected void usbDeviceAttached(UsbDevice usbDevice) {
        log("##### PRINTING DISCOVERY - Aures USB device attach: " + usbDevice.toString());

        // Handles a newly attached device the same way startDiscovery handles one that is already
        // connected.
        if (UsbPrinterUtils.isAuresUsbCompatible(usbDevice)) {
            if (usbManager != null) {
                if (usbManager.hasPermission(usbDevice)) {
                    adapter.add(new ModelDiscoveryUsb(usbDevice));

                    checkPrinters();
                } else {
                    usbManager.requestPermission(usbDevice, mPermissionIntentRequest);
                }
            }
        }
    }

    @Override
    protected void usbPlugIn(UsbDevice usbDevice) {
        log("##### PRINTING DISCOVERY - Aures USB device plugIn: " + usbDevice.toString());

        // Unlike attach, this never asks for permission, so a device still without permission
        // stays off the list.
        if (UsbPrinterUtils.isAuresUsbCompatible(usbDevice)) {
            if (usbManager != null) {
                if (usbManager.hasPermission(usbDevice)) {
                    adapter.add(new ModelDiscoveryUsb(usbDevice));

                    checkPrinters();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The held task is closed here only for Wi-Fi connections.
        if (isWifiConnection()) {
            closeTask();
        }
    }

    /**
     * Events are delivered on the main thread, so parseEvent can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogFragmentEvent(BaseDialogFragmentEvent event) {
        parseEvent(event);
    }
}
