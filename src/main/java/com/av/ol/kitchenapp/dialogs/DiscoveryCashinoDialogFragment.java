/*
 * Shows a dialog that cannot be cancelled, lists Cashino printers reached over USB or Bluetooth,
 * and passes the one the user taps to a listener supplied by the caller. Depending on the
 * connection type, initData prepares either the UsbManager with a permission PendingIntent or the
 * Bluetooth adapter. startDiscovery then lists compatible attached USB devices and asks permission
 * for any that lack it, or lists bonded Bluetooth devices and starts a scan. Later attach, detach,
 * plug-in and Bluetooth hooks keep the list current, each followed by checkPrinters. Tapping a row
 * forwards its model and closes the dialog.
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
import com.av.ol.common.utils.CommonBluetoothUtils;
import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.DiscoveryGeneralAdapter;
import com.av.ol.kitchenapp.interfaces.DiscoveryGeneralListener;
import com.av.ol.kitchenapp.model.events.BaseDialogFragmentEvent;
import com.av.ol.kitchenapp.printers.receipt.usb.utils.UsbPrinterUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Set;

public class DiscoveryCashinoDialogFragment extends DiscoveryCustomDialogFragment {

	//======================================================================
	// VARIABLES
	//======================================================================
	private DiscoveryGeneralAdapter adapter;
	/**
	 * Receives the chosen device from the caller. It may stay null, in which case a selection just
	 * closes the dialog.
	 */
	private DiscoveryGeneralListener listener;

	//======================================================================
	// METHODS
	//======================================================================

	public static DiscoveryCashinoDialogFragment newInstance(int brandType, int connectionType) {

		DiscoveryCashinoDialogFragment fragment = new DiscoveryCashinoDialogFragment();

		// Pass all variables to fragment
		Bundle args = new Bundle();
		// The brand and connection types are stored under these literal keys, so any reader must
		// use the same strings.
		args.putInt("ARG_BRAND_TYPE", brandType);
		args.putInt("ARG_CONNECTION_TYPE", connectionType);
		fragment.setArguments(args);
		// Cancelling is also turned off on the Dialog in onCreateView, so Back and outside taps do
		// not close it; the close button or a device pick does.
		fragment.setCancelable(false);

		return fragment;
	}

	/**
	 * Events are received only between onStart and onStop. The isRegistered checks stop a second
	 * registration or an unregister of a subscriber that was never registered.
	 */
	@Override public void onStart() {
		super.onStart();

		// Eventbus
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override public void onStop() {
		super.onStop();

		// Eventbus
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
												 Bundle savedInstanceState) {
		if (getDialog() != null) {
			getDialog().setCancelable(false);
			getDialog().setCanceledOnTouchOutside(false);
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	public void setListener(DiscoveryGeneralListener listener) {
		this.listener = listener;
	}

	@NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {

		this.dialog = new Dialog(requireContext());

		applyFocusableLogic(this.dialog);

		// Inflate new view
		this.dialog.setContentView(R.layout.dialog_discovery_general);

		// These steps depend on their order. findViews must bind recyclerView and the buttons
		// before setList and setListeners use them, and initData must set usbManager or
		// bluetoothAdapter before startDiscovery reads them.
		findViews(this.dialog);
		setList();
		initData();
		setListeners();
		startSearching();
		startDiscovery();
		registerReceivers();

		return this.dialog;
	}

	// Create Adapter
	private void setList() {
		adapter  = new DiscoveryGeneralAdapter(requireContext());
		recyclerView.addItemDecoration(CommonRecyclerViewUtils.getVerticalGreyDarkDecoration(requireContext()));
		recyclerView.setAdapter(adapter);
		// Each selection callback forwards the model to the outside listener when one is set, then
		// dismisses. So any pick closes the dialog, even with no listener.
		adapter.setListener(new DiscoveryGeneralListener() {
			@Override public void discoveryGeneralWifi(ModelDiscoveryWifi wifi) {

				if (hasValidListener())
					listener.discoveryGeneralWifi(wifi);

				dismiss();
			}

			@Override public void discoveryGeneralUsb(ModelDiscoveryUsb usb) {

				if (hasValidListener())
					listener.discoveryGeneralUsb(usb);

				dismiss();
			}

			@Override public void discoveryGeneralBt(ModelDiscoveryBt btDevice) {

				if (hasValidListener())
					listener.discoveryGeneralBt(btDevice);

				dismiss();
			}

			@Override public void discoveryGeneralComPort(ModelDiscoveryComPort comModel) {

				if (hasValidListener())
					listener.discoveryGeneralComPort(comModel);

				dismiss();
			}

			@Override public void discoveryGeneralLan(ModelDiscoveryLan LANModel) {

				if (hasValidListener())
					listener.discoveryGeneralLan(LANModel);

				dismiss();
			}
		});
		recyclerView.setAdapter(adapter);
	}

	@Override protected boolean hasData() {
		// Returns false until setList has created the adapter inside onCreateDialog.
		return adapter != null && adapter.hasData();
	}

	@Override protected void clearAll() {
		if(adapter != null)
			adapter.clearAll();
	}

	private void setListeners() {

		txtClose.setOnClickListener(view -> DiscoveryCashinoDialogFragment.this.dismiss());

		// Search again reruns startDiscovery, which goes through attached USB devices or bonded
		// Bluetooth devices again and restarts the scan.
		txtSearchAgain.setOnClickListener(view -> startDiscovery());
	}

	@Override protected void initData() {
		super.initData();
		if (isUsbConnection()) {
			if (getContext() != null) {
				// If there is no context, usbManager is left as it was. If it is still null,
				// startDiscovery skips the USB search.
				usbManager = (UsbManager) getContext().getSystemService(Context.USB_SERVICE);
				// setPackage keeps the permission broadcast inside this app. FLAG_MUTABLE lets the
				// system add the device and grant result to the intent when requestPermission
				// sends it.
				mPermissionIntentRequest = PendingIntent.getBroadcast(getContext(), 0,
						new Intent("ACTION_USB_PERMISSION_PLUG_IN").setPackage(getContext().getPackageName()), PendingIntent.FLAG_MUTABLE);
			}
		}
		else if (!isWifiConnection() && isBtConnection()) {
			// Wi-Fi is checked first, so a type that counts as both Wi-Fi and Bluetooth makes no
			// Bluetooth enable request.
			if (this.bluetoothAdapter == null) {
				this.bluetoothAdapter = CommonBluetoothUtils.getBluetoothAdapter(getContext());
			}
			if (this.bluetoothAdapter != null && !this.bluetoothAdapter.isEnabled()) {
				// Ask the user to turn Bluetooth on
				Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
				// The user's answer comes back in onActivityResult under REQUEST_ENABLE_BT.
				startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
			}
		}
	}

	@Override protected void startDiscovery() {
		displayProgress();
		// For a Wi-Fi connection type nothing is searched; only the progress display above
		// happens.
		if (!isWifiConnection()) {
			if (isUsbConnection()) {
				if (this.usbManager != null) {
					for (UsbDevice device : this.usbManager.getDeviceList()
															.values()) {
						// Example: with three attached devices, one of them compatible and already
						// permitted, one row is added. A compatible device without permission gets
						// a system permission prompt instead and is not added in this pass.
						if (UsbPrinterUtils.isCashinoUsbCompatible(device)) {
							log("##### PRINTING DISCOVERY - Cashino USB device attach: " + device.toString());
							if (this.usbManager.hasPermission(device)) {
								adapter.add(new ModelDiscoveryUsb(device));
								checkPrinters();
							} else {
								this.usbManager.requestPermission(device,
										mPermissionIntentRequest);
							}
						}
					}
				}
			} else if (isBtConnection()) {
				// Each bonded device is added and followed by checkPrinters; an empty set adds
				// nothing, and only the scan below runs.
				if (this.bluetoothAdapter != null && this.bluetoothAdapter.isEnabled()) {
					// Get a set of currently paired devices
					Set<BluetoothDevice> pairedDevices = this.bluetoothAdapter.getBondedDevices();
					// If there are paired devices, add each one to the adapter
					for (BluetoothDevice device : pairedDevices) {
						log("##### PRINTING DISCOVERY - Cashino BT device: " + device.toString());
						adapter.add(new ModelDiscoveryBt(device));
						checkPrinters();
					}
				}

				if (this.bluetoothAdapter != null && this.bluetoothAdapter.isEnabled()) {

					// If we're already discovering, stop it
					if (this.bluetoothAdapter.isDiscovering()) {
						// Cancelling a running scan first means each call starts the scan over.
						this.bluetoothAdapter.cancelDiscovery();
					}
					this.bluetoothAdapter.startDiscovery();
				}
			}
		}
	}

	// Check for valid listener
	private boolean hasValidListener() {
		return this.listener != null;
	}

	@Override
	protected void usbDeviceDetached(UsbDevice device) {
		// The log comes before the compatibility check, so every detach is logged, but only
		// compatible devices are removed from the list.
		log("##### PRINTING DISCOVERY - Cashino USB device detach: " + device.toString());
		if (UsbPrinterUtils.isCashinoUsbCompatible(device)) {
			adapter.remove(device);
			checkPrinters();
		}
	}

	@Override
	protected void usbDeviceAttached(UsbDevice device) {
		log("##### PRINTING DISCOVERY - Cashino USB device attach: " + device.toString());
		if (UsbPrinterUtils.isCashinoUsbCompatible(device)) {
			if (usbManager != null) {
				if (this.usbManager.hasPermission(device)) {
					adapter.add(new ModelDiscoveryUsb(device));
					checkPrinters();
				} else {
					// A compatible device without permission is not added yet; a permission prompt
					// is shown for it instead.
					this.usbManager.requestPermission(device, mPermissionIntentRequest);
				}
			}
		}
	}

	/**
	 * Unlike usbDeviceAttached, this never asks for permission. A compatible device that still
	 * lacks it is skipped without adding a row.
	 */
	@Override
	protected void usbPlugIn(UsbDevice device) {
		log("##### PRINTING DISCOVERY - Cashino USB device plugIn: " + device.toString());
		if (UsbPrinterUtils.isCashinoUsbCompatible(device)) {
			if (usbManager != null) {
				if (this.usbManager.hasPermission(device)) {
					adapter.add(new ModelDiscoveryUsb(device));
					checkPrinters();
				}
			}
		}
	}

	/**
	 * Called with devices the scan reports; both hooks rerun checkPrinters after changing the
	 * list.
	 */
	@Override
	protected void bluetoothFound(BluetoothDevice device) {
		adapter.add(new ModelDiscoveryBt(device));
		checkPrinters();
	}

	@Override
	protected void bluetoothUpdate(BluetoothDevice device) {
		adapter.updateBluetoothDevice(device);
		checkPrinters();
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, such as the user declining, leaves the search unstarted until
		// Bluetooth is on and Search again is pressed.
		if (requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_OK) {
			// start discovering
			startDiscovery();
		}
	}

	/**
	 * MAIN delivery runs parseEvent on the UI thread, so it may touch the dialog's views.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDialogFragmentEvent(BaseDialogFragmentEvent event) {
		parseEvent(event);
	}
}
