/*
 * Shows a dialog that cannot be cancelled, lists Bluetooth printers, and passes the one the user
 * taps to a listener supplied by the caller. onCreateDialog builds the view and creates the list
 * adapter. It then asks for Bluetooth to be enabled if it is off, and runs startDiscovery, which
 * lists bonded devices first and then starts a fresh scan. Devices reported later come in through
 * bluetoothFound and bluetoothUpdate, and each change to the list is followed by checkPrinters. A
 * tap on a row forwards its model to the listener and closes the dialog.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Set;

public class DiscoveryBluetoothDialogFragment extends DiscoveryCustomDialogFragment {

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

	public static DiscoveryBluetoothDialogFragment newInstance(int brandType, int connectionType) {

		DiscoveryBluetoothDialogFragment fragment = new DiscoveryBluetoothDialogFragment();

		// Pass all variables to fragment
		Bundle args = new Bundle();
		// The brand and connection types are stored under these literal keys, so any code that
		// reads them back must use the same strings.
		args.putInt("ARG_BRAND_TYPE", brandType);
		args.putInt("ARG_CONNECTION_TYPE", connectionType);
		fragment.setArguments(args);
		// Cancelling is also turned off on the Dialog itself in onCreateView, so Back and outside
		// taps do not close it; the close button or a device pick does.
		fragment.setCancelable(false);

		return fragment;
	}

	/**
	 * Registration is tied to onStart and onStop so events are received only while the fragment is
	 * started. The isRegistered checks stop a repeated call from registering twice or
	 * unregistering a subscriber that was never registered.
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

	@Override protected boolean hasData() {
		// Returns false until setList has created the adapter inside onCreateDialog.
		return adapter != null && adapter.hasData();
	}

	@Override protected void clearAll() {
		if(adapter != null)
			adapter.clearAll();
	}

	public void setListener(DiscoveryGeneralListener listener) {
		this.listener = listener;
	}

	@NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {

		this.dialog = new Dialog(requireContext());

		applyFocusableLogic(this.dialog);

		// Inflate new view
		this.dialog.setContentView(R.layout.dialog_discovery_general);

		// These steps depend on their order. findViews must bind recyclerView and the text views
		// before setList and setListeners use them, and initData must fetch bluetoothAdapter
		// before startDiscovery reads it.
		findViews(this.dialog);
		setList();
		initData();
		setListeners();
		registerReceivers();
		startSearching();
		// If Bluetooth is still off here, this call only shows progress; the search runs again
		// from onActivityResult once the user enables it.
		startDiscovery();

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

	private void setListeners() {

		txtClose.setOnClickListener(view -> DiscoveryBluetoothDialogFragment.this.dismiss());

		// Search again reruns startDiscovery, which re-adds the bonded devices and restarts the
		// scan.
		txtSearchAgain.setOnClickListener(view -> startDiscovery());
	}

	@Override protected void initData() {
		super.initData();
		if (isBtConnection()) {
			// The adapter is fetched once and kept. If it cannot be obtained, no enable request is
			// made and startDiscovery finds nothing.
			if (this.bluetoothAdapter == null) {
				this.bluetoothAdapter = CommonBluetoothUtils.getBluetoothAdapter(getContext());
			}
			if (this.bluetoothAdapter != null && !this.bluetoothAdapter.isEnabled()) {
				// Ask the user to turn Bluetooth on
				Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
				startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
			}
		}
	}

	@Override protected void startDiscovery() {
		displayProgress();
		if (isBtConnection()) {
			if (this.bluetoothAdapter != null && this.bluetoothAdapter.isEnabled()) {
				// Get a set of currently paired devices
				Set<BluetoothDevice> pairedDevices = this.bluetoothAdapter.getBondedDevices();
				// If there are paired devices, add each one to the adapter
				for (BluetoothDevice device : pairedDevices) {
					// Example: two bonded printers give two add calls, each followed by
					// checkPrinters. An empty set adds nothing, and only the scan below runs.
					log("##### PRINTING DISCOVERY - BT device: " + device.toString());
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

	// Check for valid listener
	private boolean hasValidListener() {
		return this.listener != null;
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
		// Any other result, such as the user declining, leaves discovery unstarted. Search again
		// then only shows progress while Bluetooth stays off.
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
