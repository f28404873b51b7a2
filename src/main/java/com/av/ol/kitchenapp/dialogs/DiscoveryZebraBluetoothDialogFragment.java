/*
 * Searches for printers over Bluetooth with the Zebra SDK's BluetoothDiscoverer and lets the user
 * pick one from a list. Discovery runs on its own thread. Its handler callbacks post onto the UI
 * thread, where they add printers to the adapter and switch the dialog between four view states:
 * progress, printer list, no devices and error. The volatile isRunning flag is set before the
 * thread starts and cleared in onDestroy, so callbacks that arrive after destruction return
 * without touching views. Tapping a row passes the printer to the listener and dismisses the
 * dialog, and "try again" starts a fresh discovery.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.views.CommonCircularProgressView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.DiscoveryZebraBluetoothAdapter;
import com.av.ol.kitchenapp.decorations.DividerItemDecorator;
import com.av.ol.kitchenapp.interfaces.DiscoveryZebraBluetoothListener;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.printer.discovery.BluetoothDiscoverer;
import com.zebra.sdk.printer.discovery.DiscoveredPrinter;
import com.zebra.sdk.printer.discovery.DiscoveryHandler;

public class DiscoveryZebraBluetoothDialogFragment extends BaseDialogFragment {

    private RecyclerView recyclerView;
    private TextView txtEmpty;
    private TextView txtTryAgain;
    private TextView txtCancel;
    private ViewGroup ltInfo;
    private CommonCircularProgressView progressBar;
    private DiscoveryZebraBluetoothListener listener;
    private DiscoveryZebraBluetoothAdapter adapter;
    /**
     * Holds the most recently started discovery thread, which onDestroy interrupts.
     */
    private Thread thread;
    /**
     * Volatile because the discovery thread reads it while the UI thread writes it. Each handler
     * callback returns at once while it is false.
     */
    private volatile boolean isRunning = false;

    /**
     * Stores an empty arguments bundle; the fragment needs no input to run a search.
     */
    public static DiscoveryZebraBluetoothDialogFragment newInstance() {

        DiscoveryZebraBluetoothDialogFragment fragment = new DiscoveryZebraBluetoothDialogFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setCancelable(true);

        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null while no dialog exists. When it is present, the back key and a touch
        // outside the dialog both close it.
        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The listener may stay null. A tapped row then still dismisses the dialog, but the choice is
     * not passed on.
     */
    public void setListener(DiscoveryZebraBluetoothListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The views below are looked up in the dialog's content, so these lookups must follow
        // setContentView.
        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_discovery_zebra);

        recyclerView = dialog.findViewById(R.id.search_recycler_view);

        txtEmpty = dialog.findViewById(R.id.empty_textview);
        txtTryAgain = dialog.findViewById(R.id.try_again_textview);
        txtCancel = dialog.findViewById(R.id.cancel_textview);

        ltInfo = dialog.findViewById(R.id.info_layout);
        progressBar = dialog.findViewById(R.id.progressWheel);

        adapter = new DiscoveryZebraBluetoothAdapter();

        RecyclerView.ItemDecoration itemDecorator = new DividerItemDecorator(ContextCompat.getDrawable(requireContext(), R.drawable.common_list_divider_dark));
        recyclerView.addItemDecoration(itemDecorator);
        recyclerView.setAdapter(adapter);
        // The printer goes to the listener first, and then the dialog is dismissed whether or not
        // a listener was set.
        adapter.setListener(item -> {
            if (listener != null)
                listener.select(item);
            dismiss();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        setListeners();

        // A search starts as soon as the dialog is built, with no user action.
        startDiscovery();

        return dialog;
    }

    private void setListeners() {
        // "Try again" is only made visible by noDevicesFound, so a retry is offered after an empty
        // search but not after an error.
        txtTryAgain.setOnClickListener(view -> startDiscovery());
        txtCancel.setOnClickListener(view -> dismiss());
    }

    private void startDiscovery() {
        // Switches to the progress state on the calling UI thread before any background work
        // starts.
        displayProgress();
        thread = new Thread(() -> {
            // The discovery thread gets its own Looper. The finally block quits it whether
            // findPrinters returns or throws.
            Looper.prepare();
            try {
                BluetoothDiscoverer.findPrinters(getContext(), new DiscoveryHandler() {

                    // Called once per printer. The adapter change happens on the UI thread, and
                    // the list replaces the progress view as soon as the adapter holds data.
                    public void foundPrinter(final DiscoveredPrinter printer) {
                        if (!isRunning)
                            return;
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                adapter.add(printer);
                                if (adapter.hasData())
                                    showFoundPrinter();
                            });
                        }
                    }

                    // Only changes the view when nothing was found; otherwise the list stays on
                    // screen.
                    public void discoveryFinished() {
                        if (!isRunning)
                            return;
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                if (!adapter.hasData())
                                    noDevicesFound();
                            });
                        }
                    }

                    // The SDK's message becomes the text of the empty view.
                    public void discoveryError(String message) {
                        if (!isRunning)
                            return;
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> showError(message));
                        }
                    }
                });
            } catch (ConnectionException e) {
                // Views may only be touched on the UI thread
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> showError(e.getMessage()));
                }
            } finally {
                Looper looper = Looper.myLooper();
                if (looper != null)
                    looper.quit();
            }
        });
        // Set before start() so that callbacks arriving right away are not dropped by the
        // isRunning check.
        isRunning = true;
        thread.start();
    }

    /**
     * Progress state: spinner and info area shown; list, empty text and retry hidden.
     */
    private void displayProgress() {
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        ltInfo.setVisibility(View.VISIBLE);

        txtEmpty.setVisibility(View.GONE);
        txtTryAgain.setVisibility(View.GONE);
    }

    /**
     * Empty state: shows the empty text and offers a retry.
     */
    private void noDevicesFound() {
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        ltInfo.setVisibility(View.VISIBLE);

        txtEmpty.setVisibility(View.VISIBLE);
        txtTryAgain.setVisibility(View.VISIBLE);
    }

    /**
     * Error state: the message replaces the empty text, and the retry stays hidden.
     */
    private void showError(String message) {
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        ltInfo.setVisibility(View.VISIBLE);

        txtEmpty.setVisibility(View.VISIBLE);
        txtEmpty.setText(message);
        txtTryAgain.setVisibility(View.GONE);
    }

    /**
     * List state: only the recycler view stays visible, and the whole info area is hidden.
     */
    private void showFoundPrinter() {
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        ltInfo.setVisibility(View.GONE);

        txtEmpty.setVisibility(View.GONE);
        txtTryAgain.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Interrupts the thread and clears the flag, so any later handler callback returns early.
        if (thread != null) {
            thread.interrupt();
            isRunning = false;
        }
        super.onDestroy();
    }
}
