package com.av.ol.common.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

/**
 * Access to the Bluetooth adapter and address checks.
 */
@SuppressWarnings("WeakerAccess")
public class CommonBluetoothUtils {

    /**
     * The device's adapter, or null when the device has no Bluetooth.
     */
    public static BluetoothAdapter getBluetoothAdapter(Context context) {
        BluetoothManager manager = context == null ? null : (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * "00:11:22:AA:BB:CC" form; lower-case hex digits are accepted too.
     */
    public static boolean isValidBluetoothAddress(String address) {
        return !CommonStringUtils.isEmpty(address) && BluetoothAdapter.checkBluetoothAddress(address.toUpperCase());
    }
}
