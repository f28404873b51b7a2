/*
 * Holds a Bluetooth printer found in discovery, identified by its address, with connection code 3.
 * It can be built from a plain name and address or from a BluetoothDevice; only the latter keeps
 * the device, so only it can report bond state.
 */
package com.av.ol.common.modules.printers.general.models.holders;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

import com.av.ol.common.utils.CommonStringUtils;

public class ModelDiscoveryBt extends ModelDiscovery {

    private String name;

    private String address;

    private BluetoothDevice device;

    public ModelDiscoveryBt(String name, String address) {
        super(3);
        this.name = name;
        this.address = address;
    }

    @SuppressLint("MissingPermission")
    public ModelDiscoveryBt(BluetoothDevice device) {
        super(3);

        this.name = device.getName();
        this.address = device.getAddress();
        this.device = device;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public boolean hasName() {
        return !CommonStringUtils.isEmpty(getName());
    }

    public boolean hasAddress() {
        return !CommonStringUtils.isEmpty(getAddress());
    }

    public boolean hasBluetoothDevice() {
        return getBluetoothDevice() != null;
    }

    public BluetoothDevice getBluetoothDevice() {
        return device;
    }

    /**
     * Each bond check returns false when no device is held, so objects built from a name and
     * address never report any bond state.
     */
    @SuppressLint("MissingPermission")
    public boolean isBondNone() {
        return hasBluetoothDevice() && getBluetoothDevice().getBondState() == BluetoothDevice.BOND_NONE;
    }

    @SuppressLint("MissingPermission")
    public boolean isBonding() {
        return hasBluetoothDevice() && getBluetoothDevice().getBondState() == BluetoothDevice.BOND_BONDING;

    }

    @SuppressLint("MissingPermission")
    public boolean isBonded() {
        return hasBluetoothDevice() && getBluetoothDevice().getBondState() == BluetoothDevice.BOND_BONDED;
    }

    /**
     * Matching is by address only, so differing names do not matter; this object's address must be
     * non-null.
     */
    public boolean isSame(ModelDiscoveryBt device) {
        return getAddress().equals(device.getAddress());
    }

    public boolean isSame(BluetoothDevice device) {
        return getAddress().equals(device.getAddress());
    }
}
