package com.av.ol.kitchenapp.activities;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.av.ol.kitchenapp.KitchenApplication;
import com.av.ol.kitchenapp.printers.receipt.usb.utils.UsbPrinterUtils;
import com.av.ol.kitchenapp.utils.BaseContextWrapper;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

/**
 * Base of the app's activities. It applies the stored app language, keeps itself as the current
 * activity of KitchenApplication and owns the USB permission request used by the printers.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final String ACTION_USB_PERMISSION_REQUEST = "ACTION_USB_PERMISSION_REQUEST";

    /**
     * Built in onCreate. The Zebra USB connection asks for device permission with it and does
     * nothing while it is null.
     */
    public static PendingIntent mPermissionIntentRequest;

    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (ACTION_USB_PERMISSION_REQUEST.equals(intent.getAction())) {
                UsbPrinterUtils.usbPermissionRequest(intent, usbDevice);
            } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction())) {
                UsbPrinterUtils.usbDeviceAttached(usbDevice);
            } else {
                UsbPrinterUtils.usbDeviceDetached(usbDevice);
            }
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(BaseContextWrapper.wrap(newBase, PreferencesUtil.getAppLanguageAsLocaleValue()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KitchenApplication.setActivity(this);
        // The system fills in the device and the answer, so the intent is mutable, and it names
        // this package because a mutable PendingIntent may not be implicit.
        mPermissionIntentRequest = PendingIntent.getBroadcast(this, 0,
                new Intent(ACTION_USB_PERMISSION_REQUEST).setPackage(getPackageName()), PendingIntent.FLAG_MUTABLE);
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION_REQUEST);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(usbReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(usbReceiver, filter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        KitchenApplication.setActivity(this);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(usbReceiver);
        // A restarted activity may already have taken the place, so only this one is cleared.
        if (KitchenApplication.getActivity() == this) {
            KitchenApplication.setActivity(null);
        }
        super.onDestroy();
    }
}
