/*
 * Searches for Epson printers with the ePOS2 Discovery API and lists them so the user can pick
 * one. onCreateDialog builds the dialog in a fixed order: it binds views, sets up the adapter,
 * reads the arguments, registers receivers, then starts the search. startDiscovery builds a
 * FilterOption for the connection type and starts Discovery with mDiscoveryListener, which adds
 * the accepted devices to the adapter on the UI thread. A watchdog thread waits up to 15 seconds
 * and, if the list is still empty, posts to mHandler to show the empty state. Between onStart and
 * onStop the fragment is registered on EventBus, which forwards events to parseEvent; onStop also
 * stops discovery and the retry thread.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.av.ol.common.modules.printers.general.annotations.PrinterConnectionType;
import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.DiscoveryEpsonAdapter;
import com.av.ol.kitchenapp.interfaces.DiscoveryEpsonListener;
import com.av.ol.kitchenapp.model.events.BaseDialogFragmentEvent;
import com.av.ol.kitchenapp.model.holders.ModelEpsonHolder;
import com.av.ol.kitchenapp.utils.EpsonUtils;
import com.epson.epos2.Epos2Exception;
import com.epson.epos2.discovery.DeviceInfo;
import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.discovery.DiscoveryListener;
import com.epson.epos2.discovery.FilterOption;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoveryEpsonDialogFragment extends DiscoveryCustomDialogFragment implements View.OnClickListener
{
    /**
     * Devices whose name equals this value are skipped in onDiscovery.
     */
    public static final String DEFAULT_BLANK_DATA = "";

    /**
     * Message code for the watchdog's "nothing found" signal to mHandler.
     */
    private static final int MSG_PRINTER_NOT_FOUND_LAYOUT = 1;
    private DiscoveryEpsonAdapter adapter;

    private FilterOption mFilterOption;
    /**
     * Stop flag for the watchdog loop: stopFindPrinter sets it to true and startDiscovery resets
     * it to false. Found devices never set it.
     */
    private boolean mIsPrinterFound = false;
    /**
     * Retry thread used when Discovery.start fails; at most one is started at a time.
     */
    private Thread mFindStartThread = null;
    /**
     * The most recent watchdog thread; an older watchdog compares itself against this field to
     * learn whether it has been replaced.
     */
    private Thread thread;

    private DiscoveryEpsonListener listener;

    public static DiscoveryEpsonDialogFragment newInstance(int brandType, int connectionType)
    {
        DiscoveryEpsonDialogFragment dialogFragment = new DiscoveryEpsonDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_BRAND_TYPE, brandType);
        bundle.putInt(ARG_CONNECTION_TYPE, connectionType);
        dialogFragment.setArguments(bundle);
        dialogFragment.setCancelable(false);

        return dialogFragment;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (getDialog() != null)
        {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * May stay null; selecting a device still dismisses the dialog.
     */
    public void setListener(DiscoveryEpsonListener listener)
    {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        dialog = new Dialog(requireContext());

        applyFocusableLogic(dialog);

        dialog.setContentView(R.layout.dialog_discovery_general);

        // The order matters: setList and initData need the bound views, registerReceivers needs
        // connectionType from initData, and startDiscovery calls displayProgress, which runs
        // startSearching again.
        findViews(dialog);
        setList();
        initData();
        setListeners();
        registerReceivers();
        startSearching();
        startDiscovery();

        return dialog;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void setList()
    {
        adapter = new DiscoveryEpsonAdapter();
        recyclerView.addItemDecoration(CommonRecyclerViewUtils.getVerticalGreyDarkDecoration(requireContext()));
        recyclerView.setAdapter(adapter);
        // Passes the chosen element to the listener if one is set, and always dismisses.
        adapter.setListener(element -> {
            if (listener!=null) {
                listener.select(element);
            }
            dismiss();
        });

        recyclerView.setAdapter(adapter);
    }

    private void setListeners()
    {
        txtClose.setOnClickListener(this);
        txtSearchAgain.setOnClickListener(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();

        // Guarded so that a stop without a matching register does not make EventBus throw.
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }

        if (mFindStartThread != null && mFindStartThread.isAlive())
        {
            // Interrupting makes the retry loop's sleep throw, which ends that loop.
            mFindStartThread.interrupt();
            mFindStartThread = null;
        }
        // This also sets mIsPrinterFound, so a running watchdog leaves its loop within about 100
        // ms.
        stopFindPrinter();
    }

    @Override
    protected void startDiscovery()
    {
        // Re-reads the connection type from the arguments, so a restart from "search again" works
        // without relying on initData.
        connectionType = requireArguments().getInt(ARG_CONNECTION_TYPE);

        // Stops any earlier search and interrupts its timeout loop. mIsPrinterFound is reset
        // only after this, because stopFindPrinter sets it to true.
        if (thread != null)
        {
            thread.interrupt();
        }
        stopFindPrinter();
        mIsPrinterFound = false;
        mFilterOption = new FilterOption();

        // LAN and COM port have no branch, so the filter keeps FilterOption's default port type
        // for them.
        if (connectionType == PrinterConnectionType.WIFI)
        {
            log("##### PRINTING DISCOVERY - Epson discover by TCP/IP");
            mFilterOption.setPortType(1);
        }
        else if (connectionType == PrinterConnectionType.BLUETOOTH)
        {
            log("##### PRINTING DISCOVERY - Epson discover by Bluetooth");
            mFilterOption.setPortType(2);
        }
        else if (connectionType == PrinterConnectionType.USB)
        {
            log("##### PRINTING DISCOVERY - Epson discover by Usb");
            mFilterOption.setPortType(3);
        }

        mFilterOption.setDeviceType(1);
        mFilterOption.setEpsonFilter(1);

        try
        {
            // Clears the adapter and shows the progress state before the SDK can report any
            // device.
            displayProgress();
            Discovery.start(requireContext(), mFilterOption, mDiscoveryListener);
        }
        catch (Exception e)
        {
            logError(e);
            // Only one retry thread runs at a time. The thread retries
            // every 500 ms until a start succeeds, the fragment loses its context, or it is
            // interrupted. Only Epos2Exception is retried.
            if (mFindStartThread == null || !mFindStartThread.isAlive())
            {
                // The lambda reads mFilterOption when it runs, so a later stopFindPrinter that
                // sets the field to null affects retries made after it.
                mFindStartThread = new Thread(() -> {
                    boolean isInterrupted = false;
                    while (!isInterrupted) {
                        try
                        {
                            if (getContext() != null)
                            {
                                Discovery.start(getContext(), mFilterOption, mDiscoveryListener);
                            }
                            break;
                        }
                        catch (Epos2Exception e1)
                        {
                            try
                            {
                                Thread.sleep(500);
                            }
                            catch (InterruptedException e2)
                            {
                                isInterrupted = true;
                            }
                        }
                    }
                });

                mFindStartThread.start();
            }
        }

        // Polls every 100 ms. It leaves once 15000 ms of uptime have passed or as soon as
        // mIsPrinterFound becomes true; with no stop, that is about 150 passes before the final
        // check.
        thread = new Thread(() -> {
            try {
                long lastTime = SystemClock.uptimeMillis();
                while (true)
                {
                    if (SystemClock.uptimeMillis() - lastTime < 15000L)
                    {
                        if (mIsPrinterFound)
                        {
                            break;
                        }
                    }
                    else
                    {
                        break;
                    }
                    Thread.sleep(100);
                }

                // Only the newest watchdog, and only with an empty list, posts the message; a
                // watchdog replaced by a later startDiscovery stays silent. The Handler moves the
                // UI change off this background thread.
                if (thread == Thread.currentThread() && !adapter.hasData()) {
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_PRINTER_NOT_FOUND_LAYOUT));
                }
            } catch (Exception e) {
                logError(e);
            }
        });
        thread.start();
    }

    /**
     * Stops the SDK search; an Epos2Exception from stop is swallowed. It clears the filter and
     * raises the stop flag for any running watchdog.
     */
    private void stopFindPrinter()
    {
        try
        {
            Discovery.stop();
        }
        catch (Epos2Exception e)
        {
            // a failed stop is ignored
        }

        mFilterOption = null;
        mIsPrinterFound = true;
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        if (id == R.id.search_again_textview)
        {
            // Restarting interrupts the previous watchdog and stops the earlier SDK search before
            // starting a new one.
            startDiscovery();
        }
        else if (id == R.id.close_textview)
        {
            dismiss();
        }
    }

    @Override
    protected boolean hasData()
    {
        // Null-checked because the base class can call this before setList creates the adapter.
        return adapter != null && adapter.hasData();
    }

    @Override
    protected void clearAll()
    {
        if (adapter != null)
        {
            adapter.clearAll();
        }
    }

    private final DiscoveryListener mDiscoveryListener = new DiscoveryListener()
    {
        @Override
        public void onDiscovery(final DeviceInfo deviceInfo)
        {
            // Logs every reported device before any filtering.
            log("##### PRINTING DISCOVERY - Epson discovered printer " + deviceInfo.getIpAddress() + ", " + deviceInfo.getBdAddress() + ", " + deviceInfo.getDeviceName() + ", " + deviceInfo.getMacAddress() + ", " + deviceInfo.getTarget() + ", " + deviceInfo.getDeviceType());

            // Results that arrive after the fragment has left its activity are dropped; the rest
            // are moved onto the UI thread before the adapter is touched.
            if (getActivity() != null)
            {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public synchronized void run() {
                        log("##### PRINTING DISCOVERY - Epson discovered printer run " + deviceInfo.getIpAddress() + ", " + deviceInfo.getBdAddress() + ", " + deviceInfo.getDeviceName() + ", " + deviceInfo.getMacAddress() + ", " + deviceInfo.getTarget() + ", " + deviceInfo.getDeviceType());

                        // Rejects devices with an empty name and targets that contain "[". A
                        // device is also skipped when EpsonUtils returns null for it.
                        if (!deviceInfo.getDeviceName().equals(DEFAULT_BLANK_DATA))
                        {
                            if (!deviceInfo.getTarget().contains("["))
                            {
                                ModelEpsonHolder element = EpsonUtils.convertEpos2DeviceInfoToDeviceInfo(deviceInfo);

                                if (element != null)
                                {
                                    adapter.add(element);
                                    // After the first add, hasData is true, so the list replaces
                                    // the progress view.
                                    checkPrinters();
                                }

                            }
                        }
                    }
                });
            }
        }
    };

    /**
     * EventBus delivers on the main thread, and only while the fragment is registered between
     * onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogFragmentEvent(BaseDialogFragmentEvent dialogFragmentEvent)
    {
        parseEvent(dialogFragmentEvent);
    }

    /**
     * The no-argument constructor binds the Handler to the looper of the thread that constructs
     * the fragment, and handleMessage runs there.
     */
    private final Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Any other message code is ignored.
            switch (msg.what) {
                case MSG_PRINTER_NOT_FOUND_LAYOUT: {
                    noDevicesFound();
                    break;
                }
            }
        }
    };
}
