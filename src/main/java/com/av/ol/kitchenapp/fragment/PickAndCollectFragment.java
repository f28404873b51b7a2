/*
 * Lets the user start and stop reading raw data from a USB barcode device and shows each packet it
 * receives. Tapping the switch toggles isListening, builds a BarcodeUsbManager and, when
 * permission and device data are present, starts a background thread that runs this fragment's run
 * loop; otherwise it shows an error and resets. The loop uses repeated bulk transfers and posts
 * every non-empty packet to the output view on the UI thread. isRunning and readThread are
 * volatile because the UI thread sets them and the reader thread polls them. EventBus delivery is
 * active only between onStart and onStop.
 */
package com.av.ol.kitchenapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.model.events.BaseFragmentEvent;
import com.av.ol.kitchenapp.modules.barcodescanner.models.BarcodeUsbManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;

public class PickAndCollectFragment extends BaseDrawerFragment implements Runnable{

    private CommonTextView txtSwitch;
    private CommonTextView txtOutput;
    private BarcodeUsbManager usbConnectionManager;
    private boolean isListening = false;
    /**
     * Written on the UI thread and read by the reader thread; setting it false is what ends the
     * loop in run.
     */
    private volatile boolean isRunning = false;
    /**
     * The loop keeps running only while this still points to its own thread, so a newer thread
     * stops an older one.
     */
    private volatile Thread readThread;

    @Override
    public void onStart() {
        super.onStart();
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

    public static PickAndCollectFragment newInstance() {
        PickAndCollectFragment fragment = new PickAndCollectFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_barcode_scanner, container, false);
        setToolbar(R.string.barcode_scanner_title, 0);
        findViews(view);
        setListeners();
        return view;
    }

    private void setListeners() {
        txtSwitch.setOnClickListener(view -> {
          // The flag flips before the button is redrawn, so the label and colour show the new
          // state: red Stop while listening, green Start otherwise.
          isListening = !isListening;
          updateBtn();
            if (isListening) {
                // A fresh manager is built on each start, so a later run never reuses a connection
                // closed by stopListening.
                usbConnectionManager = new BarcodeUsbManager();
                usbConnectionManager.obtainUsbData(getContext());
                log("##### usbPrinterConnection 2 manager: " + usbConnectionManager.hasUsbManager()
                        + ", device: " + usbConnectionManager.hasUsbDevice()
                        + ", connection: " + usbConnectionManager.hasUsbDeviceConnection()
                        + ", endpointIn: " + usbConnectionManager.getEndpointIn()
                        + ", permission: " + usbConnectionManager.hasPermission()
                        + ", hasData: " + usbConnectionManager.hasData()
                        );
                // The thread starts only when both checks pass, because run uses the endpoint and
                // connection without checking them.
                if (usbConnectionManager.hasPermission() && usbConnectionManager.hasData()) {
                    isRunning = true;
                    readThread = new Thread(this);
                    readThread.start();
                } else {
                    // The flag is reset before stopListening so that its updateBtn call shows the
                    // Start state again.
                    isListening = false;
                    stopListening();
                    displayError(R.string.print_status_info_usb_permission_needed);
                }
            } else {
                stopListening();
            }
        });
    }

    private void updateBtn() {
        txtSwitch.setText(isListening ? R.string.action_stop : R.string.action_start);
        txtSwitch.setBackgroundResource(isListening ? R.drawable.btn_red_drawable : R.drawable.btn_green_drawable);
    }

    /**
     * Only clears isRunning, which the reader thread checks at the top of each pass, so a transfer
     * already in progress can still finish first; readThread is left as it is.
     */
    private void stopListening() {
        isRunning = false;
        updateBtn();
        if (usbConnectionManager != null) {
            usbConnectionManager.closeConnection();
        }
    }

    private void findViews(View view) {
        txtSwitch = view.findViewById(R.id.switch_textview);
        txtOutput = view.findViewById(R.id.output_textview);
    }

    @Override
    public void onDestroy() {
        // Stops the reader thread and closes the connection even if the user never pressed Stop.
        stopListening();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseFragmentEvent(final BaseFragmentEvent baseFragmentEvent) {
        int type = baseFragmentEvent.type;
        if (type == ListenerActionType.NETWORK_STATE_CHANGED) {
            updateNetworkStatus();
        } else if (type == ListenerActionType.DISPLAY_TOAST_FOR_LABEL) {
            log("onBaseFragmentEvent DISPLAY_TOAST_FOR_LABEL");
            displayLabelToastFromEvent(baseFragmentEvent.params);
        } else if (type == ListenerActionType.DISPLAY_TOAST_FOR_RECEIPT) {
            log("onBaseFragmentEvent DISPLAY_TOAST_FOR_RECEIPT");
            displayReceiptToastFromEvent(baseFragmentEvent.params);
        }
    }

    @Override
    public void run() {
        // The field is copied into a local, so a new manager created by a later tap does not
        // change the device this loop reads from.
        final BarcodeUsbManager usbConnectionManager = this.usbConnectionManager;
        while (isRunning && readThread == Thread.currentThread()) {
            // The buffer is sized to the endpoint's max packet size and reallocated each pass, so
            // every UI post captures its own array.
            final int dataSize = usbConnectionManager.getEndpointIn().getMaxPacketSize();
            final byte[] data = new byte[dataSize];
            // Waits up to 1000 ms; on timeout or error the result is negative, the hex loop does
            // nothing and nothing is posted, so the loop just tries again.
            final int dataLength = usbConnectionManager.getUsbDeviceConnection().bulkTransfer(
                    usbConnectionManager.getEndpointIn(),
                    data,
                    dataSize,
                    1000
            );

            StringBuffer result = new StringBuffer();
            // For bytes 0x41, 0x42, 0x0d this builds "41,42,0d," with a trailing comma.
            for (int i = 0; i < dataLength; i++) {
                result.append(String.format("%02x", data[i]));
                result.append(",");
            }

            // getActivity() is null once the fragment is detached, and then the packet is dropped
            // rather than posted.
            if (dataLength > 0 && getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    // With a 64-byte buffer and those 3 bytes, this shows "3 - length: 64, bytes:
                    // [65, 66, 13], text: 41,42,0d,".
                    txtOutput.setText(
                            dataLength
                                    + " - length: " + data.length
                                    + ", bytes: " + Arrays.toString(Arrays.copyOf(data, dataLength))
                                    + ", text: " + result.toString()
                    );
                });
            }
        }
    }
}
