/*
 * Runs a printer search dialog for one connection type. It reads the brand and connection type
 * from the fragment arguments, sets the title, and switches a list, a progress wheel and a status
 * area between the searching, empty, error and results states. For USB and Bluetooth it registers
 * local broadcast receivers and also accepts the same events as BaseDialogFragmentEvent objects
 * through parseEvent. Both paths feed the same empty hooks that subclasses override to do the real
 * work. findViews must run before initData and the display methods, and onDestroy unregisters
 * receivers by the same connectionType checks used in registerReceivers, so connectionType must
 * hold the same value at both points.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.modules.printers.general.annotations.PrinterConnectionType;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.CommonCircularProgressView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.model.events.BaseDialogFragmentEvent;

public class DiscoveryCustomDialogFragment extends BaseDialogFragment
{
    /**
     * Bundle keys for the fragment arguments; initData reads only the brand type and connection
     * type keys.
     */
    protected static final String ARG_BRAND_TYPE = "ARG_BRAND_TYPE";
    protected static final String ARG_MODEL_NAME = "ARG_MODEL_NAME";
    protected static final String ARG_MODEL_CODE = "ARG_MODEL_CODE";
    protected static final String ARG_CONNECTION_TYPE = "ARG_CONNECTION_TYPE";
    protected static final String ARG_COM_PORT_ADDRESS = "ARG_COM_PORT_ADDRESS";
    protected static final String LOG_DEBUG = "##### PRINTING DISCOVERY -";

    /**
     * Never assigned here; onDestroy cancels a running discovery only when a subclass has set it
     * and Bluetooth is enabled.
     */
    protected BluetoothAdapter bluetoothAdapter;

    protected static final int REQUEST_ENABLE_BT = 2894;

    protected int printerBrandType;
    /**
     * Compared against the PrinterConnectionType constants; it decides which receivers are
     * registered and which searching text startSearching shows.
     */
    protected int connectionType;

    protected PendingIntent mPermissionIntentRequest;
    protected UsbManager usbManager;

    protected RecyclerView recyclerView;
    protected TextView txtTitle;
    protected TextView txtStatus;
    protected TextView txtClose;
    protected TextView txtSearchAgain;
    protected ViewGroup ltInfo;
    protected CommonCircularProgressView progressBar;

    /**
     * Optional target address for the Wi-Fi status text; startSearching uses it only when wifiIp
     * is non-empty.
     */
    protected String wifiIp;
    protected String wifiPort;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // getDialog() can return null, so the non-cancelable settings are applied only when a
        // dialog exists.
        if (getDialog() != null)
        {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Each of these predicates compares connectionType with a single PrinterConnectionType
     * constant.
     */
    protected boolean isWifiConnection()
    {
        return connectionType == PrinterConnectionType.WIFI;
    }

    protected boolean isLanConnection()
    {
        return connectionType == PrinterConnectionType.LAN;
    }

    protected boolean isUsbConnection()
    {
        return connectionType == PrinterConnectionType.USB;
    }

    protected boolean isComPortConnection()
    {
        return connectionType == PrinterConnectionType.COM_PORT;
    }

    protected boolean isBtConnection()
    {
        return connectionType == PrinterConnectionType.BLUETOOTH;
    }

    /**
     * Binds every view field from the dialog's content view; this must come after setContentView
     * and before any method that touches these fields, or they stay null.
     */
    protected void findViews(Dialog dialog)
    {
        recyclerView = dialog.findViewById(R.id.search_recycler_view);
        txtTitle = dialog.findViewById(R.id.title_textview);
        txtStatus = dialog.findViewById(R.id.status_textview);
        txtClose = dialog.findViewById(R.id.close_textview);
        txtSearchAgain = dialog.findViewById(R.id.search_again_textview);
        ltInfo = dialog.findViewById(R.id.info_layout);
        progressBar = dialog.findViewById(R.id.progressWheel);
    }

    protected void initData()
    {
        // requireArguments throws if no arguments were set; a missing key reads as 0.
        Bundle args = requireArguments();
        printerBrandType = args.getInt(ARG_BRAND_TYPE);
        connectionType = args.getInt(ARG_CONNECTION_TYPE);

        // Uses txtTitle, so findViews must already have run.
        txtTitle.setText(getString(R.string.dialog_discovery_title, CommonAnnotationUtils.getVendorTypeNameAsString(getContext(), printerBrandType)));
    }

    protected void registerReceivers()
    {
        // Both receivers go through LocalBroadcastManager, so they get only intents posted to it
        // inside this process, not system-wide broadcasts.
        if (isUsbConnection()) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
            filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
            // A custom action, handled by mUsbDeviceReceiver as a plug-in event.
            filter.addAction("ACTION_USB_PERMISSION_PLUG_IN");

            LocalBroadcastManager.getInstance(requireContext())
                    .registerReceiver(mUsbDeviceReceiver, filter);
        }

        if (isBtConnection())
        {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            filter.addAction(BluetoothDevice.ACTION_FOUND);
            filter.addAction("ACTION_BLUETOOTH_PERMISSION_PLUG_IN");

            LocalBroadcastManager.getInstance(requireContext())
                    .registerReceiver(mBluetoothDeviceReceiver, filter);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Unregisters with the same connection checks used at registration, so each receiver is
        // removed only if it was added.
        if (isBtConnection())
        {
            LocalBroadcastManager.getInstance(requireContext())
                    .unregisterReceiver(mBluetoothDeviceReceiver);

            if (bluetoothAdapter != null && bluetoothAdapter.isEnabled())
            {
                // Stops an ongoing scan so it doesn't keep running after the dialog is gone.
                if (bluetoothAdapter.isDiscovering())
                {
                    bluetoothAdapter.cancelDiscovery();
                }
            }
        }

        if (isUsbConnection())
        {
            LocalBroadcastManager.getInstance(requireContext())
                    .unregisterReceiver(mUsbDeviceReceiver);
        }
    }

    /**
     * Hooks shared by the broadcast receiver and parseEvent; they do nothing here, so subclasses
     * override only what they need. The device is null if the intent had no EXTRA_DEVICE.
     */
    protected void usbDeviceAttached(UsbDevice usbDevice) {}

    protected void usbDeviceDetached(UsbDevice usbDevice) {}

    protected void usbPlugIn(UsbDevice usbDevice) {}

    protected final BroadcastReceiver mUsbDeviceReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();

            log("##### PRINTING DISCOVERY - Custom onReceive " + action);

            // Intents with a null or empty action are ignored; any other action that matches no
            // branch is only logged.
            if (!CommonStringUtils.isEmpty(action))
            {
                if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action))
                {
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                    usbDeviceAttached(usbDevice);

                }
                else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action))
                {
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                    usbDeviceDetached(usbDevice);
                }
                else if ("ACTION_USB_PERMISSION_PLUG_IN".equals(action))
                {
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                    usbPlugIn(usbDevice);
                }
            }
        }
    };

    /**
     * Both STATE_OFF and STATE_ON restart discovery through the hook. The transitional states and
     * any other value, such as ERROR, do nothing.
     */
    protected void parseBtActionStateChanged(int state)
    {
        switch (state)
        {
            case BluetoothAdapter.STATE_OFF:
                startDiscovery();
                break;
            case BluetoothAdapter.STATE_TURNING_OFF:
                break;
            case BluetoothAdapter.STATE_ON:
                startDiscovery();
                break;
            case BluetoothAdapter.STATE_TURNING_ON:
                break;
        }
    }

    protected void parseBtDiscoveryStarted()
    {
        log("##### PRINTING DISCOVERY - Bluetooth discovery is started");
    }
    /**
     * Switches to the list view even when nothing was found, so an empty list can be shown instead
     * of the empty-state text.
     */
    protected void parseBtDiscoveryFinished()
    {
        log("##### PRINTING DISCOVERY - Bluetooth discovery is finished");

        showFoundPrinter();
    }

    /**
     * Switches to the results view only once hasData reports items. Because the base hasData
     * returns false, this never changes the view unless a subclass overrides it.
     */
    protected void checkPrinters()
    {
        if (hasData())
        {
            showFoundPrinter();
        }
    }

    protected void bluetoothFound(BluetoothDevice bluetoothDevice) {}

    protected void bluetoothUpdate(BluetoothDevice bluetoothDevice) {}

    protected final BroadcastReceiver mBluetoothDeviceReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();

            log("##### PRINTING DISCOVERY - General onReceive " + action);

            // Null or empty actions are dropped after the general log line.
            if (!CommonStringUtils.isEmpty(action))
            {
                log("##### PRINTING DISCOVERY - BT onReceive " + action);

                if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED))
                {
                    // ERROR is the fallback when the extra is missing; parseBtActionStateChanged
                    // ignores it.
                    final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

                    parseBtActionStateChanged(state);
                }
                else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_STARTED))
                {
                    parseBtDiscoveryStarted();
                }
                else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED))
                {
                    parseBtDiscoveryFinished();
                }
                else if (action.equals(BluetoothDevice.ACTION_FOUND))
                {
                    // May be null if the intent lacks EXTRA_DEVICE; bluetoothFound receives it as
                    // is.
                    BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    log("##### PRINTING DISCOVERY - Bluetooth device is found");
                    bluetoothFound(bluetoothDevice);
                }
            }
        }
    };

    /**
     * Clears old results through clearAll, hides the list and shows the progress and status area.
     * startSearching then sets the status text for the connection type.
     */
    protected void displayProgress()
    {
        clearAll();
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        ltInfo.setVisibility(View.VISIBLE);
        txtStatus.setVisibility(View.VISIBLE);

        startSearching();
    }

    /**
     * Empty state: the progress wheel is hidden and the status shows the "no devices" text.
     */
    protected void noDevicesFound()
    {
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        ltInfo.setVisibility(View.VISIBLE);
        txtStatus.setVisibility(View.VISIBLE);
        txtStatus.setText(R.string.dialog_discovery_devices_empty);
    }

    /**
     * Same layout as the empty state, but the message is shown through displayShortError instead
     * of being written into txtStatus.
     */
    protected void showError(String errorText)
    {
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        ltInfo.setVisibility(View.VISIBLE);
        txtStatus.setVisibility(View.VISIBLE);

        displayShortError(errorText);
    }

    /**
     * Results state: only the list stays visible.
     */
    protected void showFoundPrinter()
    {
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        ltInfo.setVisibility(View.GONE);
        txtStatus.setVisibility(View.GONE);
    }

    /**
     * LAN and COM port have no branch here, so for them txtStatus keeps whatever text it already
     * had.
     */
    protected void startSearching()
    {
        progressBar.setVisibility(View.VISIBLE);

        if (isWifiConnection())
        {
            if (!CommonStringUtils.isEmpty(wifiIp))
            {
                String ip = wifiIp + (CommonStringUtils.isEmpty(wifiPort) ? "" : ":" + wifiPort);

                txtStatus.setText(getString(R.string.dialog_discovery_status_searching_wifi_devices_specific, ip));
            }
            else
            {
                txtStatus.setText(R.string.dialog_discovery_status_searching_wifi_devices_general);
            }
        }
        else if (isUsbConnection())
        {
            txtStatus.setText(R.string.dialog_discovery_status_searching_usb_devices);
        }
        else if (isBtConnection())
        {
            txtStatus.setText(R.string.dialog_discovery_status_searching_bt_devices);
        }
    }

    /**
     * Routes events that reach the dialog by event bus into the same hooks the receivers use. Each
     * type is checked with its own if, and only the last two form an if/else. Events whose params
     * are null or don't have exactly one element are ignored.
     */
    protected void parseEvent(BaseDialogFragmentEvent dialogFragmentEvent)
    {
        int type = dialogFragmentEvent.type;
        Object[] params = dialogFragmentEvent.params;

        if (type == ListenerActionType.DIALOG_FRAGMENT_USB_ATTACHED)
        {
            if (params != null && params.length == 1)
            {
                // The cast throws ClassCastException if params[0] is not a UsbDevice.
                UsbDevice usbDevice = (UsbDevice)params[0];

                usbDeviceAttached(usbDevice);
            }
        }
        if (type == ListenerActionType.DIALOG_FRAGMENT_USB_DETACHED)
        {
            if (params != null && params.length == 1)
            {
                UsbDevice usbDevice = (UsbDevice)params[0];

                usbDeviceDetached(usbDevice);
            }
        }
        if (type == ListenerActionType.DIALOG_FRAGMENT_USB_PLUG_IN)
        {
            if (params != null && params.length == 1)
            {
                UsbDevice usbDevice = (UsbDevice)params[0];

                usbPlugIn(usbDevice);
            }
        }
        if (type == ListenerActionType.DIALOG_FRAGMENT_BLUETOOTH_ACTION_STATE_CHANGED)
        {
            if (params != null && params.length == 1)
            {
                // Casting Object to int unboxes, so params[0] must be an Integer.
                parseBtActionStateChanged((int)params[0]);
            }
        }
        if (type == ListenerActionType.DIALOG_FRAGMENT_BLUETOOTH_ACTION_DISCOVERY_STARTED)
        {
            parseBtDiscoveryStarted();
        }
        if (type == ListenerActionType.DIALOG_FRAGMENT_BLUETOOTH_ACTION_DISCOVERY_FINISHED)
        {
            parseBtDiscoveryFinished();
        }
        if (type == ListenerActionType.DIALOG_FRAGMENT_BLUETOOTH_ACTION_FOUND)
        {
            if (params != null && params.length == 1)
            {
                BluetoothDevice bluetoothDevice = (BluetoothDevice)params[0];

                bluetoothFound(bluetoothDevice);
            }
        }
        else if (type == ListenerActionType.DIALOG_FRAGMENT_BLUETOOTH_ACTION_BOND_STATE_CHANGED)
        {
            if (params != null && params.length == 1)
            {
                BluetoothDevice bluetoothDevice = (BluetoothDevice)params[0];

                bluetoothUpdate(bluetoothDevice);
            }
        }
    }

    /**
     * Defaults for subclasses: no data, nothing to clear and no discovery, so the base class alone
     * never leaves the progress state.
     */
    protected boolean hasData()
    {
        return false;
    }

    protected void clearAll()
    {

    }

    protected void startDiscovery()
    {

    }
}
