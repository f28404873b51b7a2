/*
 * Shows a non-cancelable dialog that searches for Star printers over one connection type (Wi-Fi,
 * LAN, USB or Bluetooth) and lists them so the user can pick one. onCreateDialog builds the list,
 * then initData prepares USB permission or Bluetooth state. Each startDiscovery call then launches
 * at most one background AsyncTask. The task results, along with the USB attach/detach and
 * Bluetooth found/update callbacks, all feed the same DiscoveryGeneralAdapter, and each change is
 * followed by checkPrinters. Picking a row passes the model to the listener set through
 * setListener, closes the task fields and dismisses the dialog. EventBus events reach parseEvent
 * on the main thread, but only between onStart and onStop.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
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
import com.av.ol.common.utils.CommonBluetoothUtils;
import com.av.ol.common.utils.CommonConstantsPrinters;
import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.DiscoveryGeneralAdapter;
import com.av.ol.kitchenapp.interfaces.DiscoveryGeneralListener;
import com.av.ol.kitchenapp.model.events.BaseDialogFragmentEvent;
import com.av.ol.kitchenapp.tasks.DiscoveryBtStarTask;
import com.av.ol.kitchenapp.tasks.DiscoveryLanStarTask;
import com.av.ol.kitchenapp.tasks.DiscoveryUsbStarTask;
import com.av.ol.kitchenapp.tasks.DiscoveryWifiStarTask;
import com.av.ol.kitchenapp.utils.UsbPrinterUtils;
import com.starmicronics.stario.PortInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoveryStarDialogFragment extends DiscoveryCustomDialogFragment {

    /*
     * Instances
     * */
    private DiscoveryGeneralAdapter adapter;
    /**
     * There is one task field per connection type. startDiscovery starts at most one of them per
     * call, so the others may stay null, and closeTask hands all four to CommonAsyncTaskUtils.
     */
    private AsyncTask<Void, Void, ArrayList<PortInfo>> discoveryLanStarTask;
    private AsyncTask<Void, Void, ArrayList<PortInfo>> discoveryWifiStarTask;
    private AsyncTask<Void, Void, ArrayList<PortInfo>> discoveryUsbStarTask;
    private AsyncTask<Void, Void, ArrayList<PortInfo>> discoveryBtStarTask;
    /**
     * Receives the chosen printer. It may be null; picking a row still closes the tasks and
     * dismisses the dialog, but the choice then goes nowhere.
     */
    private DiscoveryGeneralListener listener;

    /**
     ***************************************************************************************************************************************************************************************************
     * Public instance
     ***************************************************************************************************************************************************************************************************
     **/
    public static DiscoveryStarDialogFragment newInstance(int brandType, int connectionType) {
        // Brand and connection type are stored as fragment arguments rather than constructor
        // fields, so they survive when the system recreates the fragment.
        DiscoveryStarDialogFragment dialogDiscoveryStar = new DiscoveryStarDialogFragment();
        Bundle args = new Bundle();
        args.putInt("ARG_BRAND_TYPE", brandType);
        args.putInt("ARG_CONNECTION_TYPE", connectionType);
        dialogDiscoveryStar.setArguments(args);
        // Marking the fragment non-cancelable stops the back key from closing it. onCreateView
        // adds the touch-outside rule, which leaves the Close button and picking a row as the ways
        // out.
        dialogDiscoveryStar.setCancelable(false);
        return dialogDiscoveryStar;
    }
    /**
     ***************************************************************************************************************************************************************************************************
     * Life cycle
     ***************************************************************************************************************************************************************************************************
     **/

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so the isRegistered check keeps
        // repeated onStart calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering in onStop means events are not handled while the dialog is not started.
        // The check avoids unregistering a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is not shown as a dialog, so the cancel rules are
        // applied only when a dialog exists.
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     ***************************************************************************************************************************************************************************************************
     * Public methods
     ***************************************************************************************************************************************************************************************************
     **/

    public void setListener(DiscoveryGeneralListener listener) {
        this.listener = listener;
    }

    /**
     ***************************************************************************************************************************************************************************************************
     * Ui
     ***************************************************************************************************************************************************************************************************
     **/

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Order matters here. setList must create the adapter before any callback or task result
        // tries to add to it. initData runs before registerReceivers and startDiscovery so that
        // usbManager and mPermissionIntentRequest exist when USB attach callbacks arrive, because
        // usbDeviceAttached skips devices while usbManager is null.
        dialog = new Dialog(requireContext());
        applyFocusableLogic(dialog);
        dialog.setContentView(R.layout.dialog_discovery_general);
        findViews(dialog);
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
        // Adds a grey divider between rows before the adapter is attached.
        recyclerView.addItemDecoration(CommonRecyclerViewUtils.getVerticalGreyDarkDecoration(requireContext()));
        recyclerView.setAdapter(adapter);

        // All five overrides follow the same steps: forward the picked model to the outer listener
        // if one is set, stop any running discovery, then close the dialog.
        adapter.setListener(new DiscoveryGeneralListener() {
            @Override
            public void discoveryGeneralWifi(ModelDiscoveryWifi printer) {
                if (hasValidListener()) {
                    listener.discoveryGeneralWifi(printer);
                }
                // Closing the tasks before dismissing keeps a search from running on after a
                // printer has been chosen.
                closeTask();
                dismiss();
            }

            @Override
            public void discoveryGeneralUsb(ModelDiscoveryUsb printer) {
                if (hasValidListener()) {
                    listener.discoveryGeneralUsb(printer);
                }
                closeTask();
                dismiss();
            }

            @Override
            public void discoveryGeneralBt(ModelDiscoveryBt printer) {
                if (hasValidListener()) {
                    listener.discoveryGeneralBt(printer);
                }
                closeTask();
                dismiss();
            }

            @Override
            public void discoveryGeneralComPort(ModelDiscoveryComPort printer) {
                if (hasValidListener()) {
                    listener.discoveryGeneralComPort(printer);
                }
                closeTask();
                dismiss();
            }

            @Override
            public void discoveryGeneralLan(ModelDiscoveryLan printer) {
                if (hasValidListener()) {
                    listener.discoveryGeneralLan(printer);
                }
                closeTask();
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void setListeners() {
        // Close stops the running search before dismissing, just as picking a row does.
        txtClose.setOnClickListener(v -> {
            closeTask();
            dismiss();
        });
        // Search Again closes the running tasks before startDiscovery replaces the task field with
        // a new one for the same connection type.
        txtSearchAgain.setOnClickListener(v -> {
            closeTask();
            startDiscovery();
        });
    }

    /**
     * Passes every task field, including the null ones for connection types that were never
     * started.
     */
    private void closeTask() {
        //Close tasks
        CommonAsyncTaskUtils.closeTask(
                discoveryLanStarTask,
                discoveryWifiStarTask,
                discoveryUsbStarTask,
                discoveryBtStarTask);
    }

    /**
     ***************************************************************************************************************************************************************************************************
     * Data
     ***************************************************************************************************************************************************************************************************
     **/

    @Override
    protected void initData() {
        // The base initialisation runs first, and then only the branch for the active connection
        // type runs.
        super.initData();
        if (isUsbConnection()) {
            if (getContext() != null) {
                //USB Permission
                usbManager = (UsbManager) getContext().getSystemService(Context.USB_SERVICE);
                // setPackage makes the broadcast explicit, so it is delivered only to this app.
                // FLAG_MUTABLE lets UsbManager fill in the device and the permission result when
                // it answers requestPermission.
                mPermissionIntentRequest = PendingIntent.getBroadcast(getContext(), 0, new Intent("ACTION_USB_PERMISSION_PLUG_IN").setPackage(getContext().getPackageName()), PendingIntent.FLAG_MUTABLE);
            }
        } else if (isWifiConnection()) {
            //Neither init nor permission methods required
        } else if (isLanConnection()) {
            //Neither init nor permission methods required
        } else if (isBtConnection()) {
            //Fetch bluetooth adapter instance
            if (bluetoothAdapter == null) {
                // The adapter is fetched only if none is cached yet. It can still be null, in
                // which case the enable request below is skipped.
                bluetoothAdapter = CommonBluetoothUtils.getBluetoothAdapter(getContext());
            }
            //Check if bluetooth is enabled, if it is not, ask to enable it
            if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
                // Discovery still starts straight away in onCreateDialog. If the user agrees to
                // turn Bluetooth on, onActivityResult starts another pass.
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
            }
        }
    }

    @Override
    protected void startDiscovery() {
        // Progress is shown before the branch, so it also appears when no connection type matches
        // and no task starts.
        displayProgress();
        if (isWifiConnection()) {
            // executeOnExecutor with THREAD_POOL_EXECUTOR runs the search alongside other
            // AsyncTasks instead of queuing it behind them on the default serial executor. Every
            // task type uses the same callback: add the ports, then call checkPrinters.
            discoveryWifiStarTask = new DiscoveryWifiStarTask(getContext(), portInfo -> {
                addFoundedDevices(portInfo);
                checkPrinters();
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (isLanConnection()) {
            discoveryLanStarTask = new DiscoveryLanStarTask(getContext(), portInfo -> {
                addFoundedDevices(portInfo);
                checkPrinters();
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (isUsbConnection()) {
            discoveryUsbStarTask = new DiscoveryUsbStarTask(getContext(), portInfo -> {
                addFoundedDevices(portInfo);
                checkPrinters();
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (isBtConnection()) {
            discoveryBtStarTask = new DiscoveryBtStarTask(getContext(), portInfo -> {
                addFoundedDevices(portInfo);
                checkPrinters();
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Sorts each PortInfo by the prefix of its port name. A null result is logged as "IS NULL" and
     * adds nothing. A port with an unknown prefix is skipped.
     */
    private void addFoundedDevices(ArrayList<PortInfo> portInfo) {
        log("addFoundedDevices result " + (portInfo != null ? portInfo.size() : "IS NULL"));
        if (portInfo != null) {
            for (PortInfo info : portInfo) {
                // Any "BT:" port is listed as a Bluetooth model built from its model name and MAC
                // address, whatever the connection type.
                if (info.getPortName().startsWith("BT:")) {
                    adapter.add(new ModelDiscoveryBt(info.getModelName(), info.getMacAddress()));
                } else if (info.getPortName().startsWith("TCP:")) {
                    // A "TCP:" port becomes a Wi-Fi entry on a Wi-Fi search or a LAN entry on a
                    // LAN search. For example, a "TCP:" port returned while the connection type is
                    // USB or Bluetooth matches neither branch and is dropped.
                    if (isWifiConnection()) {
                        adapter.add(new ModelDiscoveryWifi(info.getPortName()));
                    } else if (isLanConnection()) {
                        adapter.add(new ModelDiscoveryLan(info.getPortName()));
                    }
                } else if (info.getPortName().startsWith("USB:")) {
                    // The USB model gets the Star vendor id constant rather than a value read from
                    // a UsbDevice, since only the port name is known here.
                    adapter.add(new ModelDiscoveryUsb(info.getPortName(), CommonConstantsPrinters.USB_VENDOR_ID_STAR));
                }
            }
        }
    }

    private boolean hasValidListener() {
        return listener != null;
    }


    /**
     ***************************************************************************************************************************************************************************************************
     * Life Cycle - on destroy
     ***************************************************************************************************************************************************************************************************
     **/
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tasks are closed here only for Wi-Fi. For the other types, closeTask runs only from
        // Close, Search Again and picking a row.
        if (isWifiConnection()) {
            closeTask();
        }
    }

    /**
     ***************************************************************************************************************************************************************************************************
     * Usb actions
     ***************************************************************************************************************************************************************************************************
     **/
    @Override
    protected void usbDeviceDetached(UsbDevice device) {
        // Only devices that pass the Star USB check are removed, and checkPrinters re-evaluates
        // the list after each removal.
        log("##### PRINTING DISCOVERY - Star USB device detach: " + device.toString());
        if (UsbPrinterUtils.isStarUsbCompatible(device)) {
            adapter.remove(device);
            checkPrinters();
        }
    }

    @Override
    protected void usbDeviceAttached(UsbDevice device) {
        log("##### PRINTING DISCOVERY - Star USB device attach: " + device.toString());
        // If usbManager has not been set by initData, the attach event is ignored. Without
        // permission nothing is listed yet; the request answers later through
        // mPermissionIntentRequest.
        if (UsbPrinterUtils.isStarUsbCompatible(device) && usbManager != null) {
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
        log("##### PRINTING DISCOVERY - Star USB device plugIn: " + device.toString());
        // hasPermission is checked again, so a device is listed only once access is actually held.
        // A denied request adds nothing.
        if (UsbPrinterUtils.isStarUsbCompatible(device) && usbManager != null && usbManager.hasPermission(device)) {
            adapter.add(new ModelDiscoveryUsb(device));
            checkPrinters();
        }
    }

    /**
     ***************************************************************************************************************************************************************************************************
     * Bluetooth actions
     ***************************************************************************************************************************************************************************************************
     **/

    @Override
    protected void bluetoothFound(BluetoothDevice product) {
        // Each device reported as found is added and followed by checkPrinters.
        adapter.add(new ModelDiscoveryBt(product));
        checkPrinters();
    }

    @Override
    protected void bluetoothUpdate(BluetoothDevice product) {
        // Refreshes the existing adapter entry for this device instead of adding a new row.
        adapter.updateBluetoothDevice(product);
        checkPrinters();
    }

    /**
     ***************************************************************************************************************************************************************************************************
     * Bluetooth  - on activity result
     ***************************************************************************************************************************************************************************************************
     **/

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Bluetooth enable request is handled here. A refusal leaves whatever the first
        // discovery pass found.
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK) {
                startDiscovery();
            }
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
    public void onBaseDialogFragmentEvent(BaseDialogFragmentEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread, so parseEvent may touch views
        // directly.
        parseEvent(event);
    }

}
