/*
 * Describes a found printer device: its type code, printer and device names, and IP and MAC
 * addresses. The type code is compared with three fixed values to classify the connection, and
 * that classification drives both the icon string resource and the int returned by
 * getConnectionType. It is Parcelable; it writes device name, type, IP, MAC and printer name in
 * that order, which the Parcel constructor must read in the same order, and this order differs
 * from the constructor's parameter order.
 */
package com.av.ol.kitchenapp.model.holders;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.av.ol.kitchenapp.R;

public class ModelEpsonHolder implements Parcelable {

    private int mDeviceType;
    private String mPrinterName;
    private String mDeviceName;
    private String mIpAddress;
    private String mMacAddress;

    public ModelEpsonHolder(int mDeviceType, String mPrinterName, String mDeviceName, String mIpAddress, String mMacAddress) {
        this.mDeviceType = mDeviceType;
        this.mPrinterName = mPrinterName;
        this.mDeviceName = mDeviceName;
        this.mIpAddress = mIpAddress;
        this.mMacAddress = mMacAddress;
    }

    public int getDeviceType() {
        return mDeviceType;
    }

    public String getPrinterName() {
        return mPrinterName;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public String getIpAddress() {
        return mIpAddress;
    }

    public String getMacAddress() {
        return mMacAddress;
    }

    /**
     * The checks run Wi-Fi, Bluetooth, then USB in turn; any other type code gets the help icon.
     */
    public int getDeviceTypeIcon() {
        if (isWifi()) {
            return R.string.icon_wifi;
        } else if (isBluetooth()) {
            return R.string.icon_bluetooth;
        } else if (isUSB()) {
            return R.string.icon_usb;
        } else {
            return R.string.icon_help;
        }
    }

    /**
     * These three codes are the only ones recognized, and the same comparisons feed both
     * getDeviceTypeIcon and getConnectionType.
     */
    public boolean isWifi() {
        return getDeviceType() == 257;
    }

    public boolean isBluetooth() {
        return getDeviceType() == 258;
    }

    public boolean isUSB() {
        return getDeviceType() == 259;
    }

    @NonNull
    @Override
    public String toString() {
        return "ModelEpsonHolder{" +
                "mDeviceName='" + mDeviceName + '\'' +
                ", mDeviceType=" + mDeviceType +
                ", mIpAddress='" + mIpAddress + '\'' +
                ", mMacAddress='" + mMacAddress + '\'' +
                ", mPrinterName='" + mPrinterName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mDeviceName);
        dest.writeInt(this.mDeviceType);
        dest.writeString(this.mIpAddress);
        dest.writeString(this.mMacAddress);
        dest.writeString(this.mPrinterName);
    }

    protected ModelEpsonHolder(Parcel in) {
        this.mDeviceName = in.readString();
        this.mDeviceType = in.readInt();
        this.mIpAddress = in.readString();
        this.mMacAddress = in.readString();
        this.mPrinterName = in.readString();
    }

    public static final Parcelable.Creator<ModelEpsonHolder> CREATOR = new Parcelable.Creator<ModelEpsonHolder>() {
        @Override
        public ModelEpsonHolder createFromParcel(Parcel source) {
            return new ModelEpsonHolder(source);
        }

        @Override
        public ModelEpsonHolder[] newArray(int size) {
            return new ModelEpsonHolder[size];
        }
    };

    /**
     * USB yields 2; Wi-Fi and every other type, Bluetooth included, yield 0.
     */
    public int getConnectionType() {
        if (isUSB())
            return 2;
        else if (isWifi())
            return 0;

        return 0;
    }

}
