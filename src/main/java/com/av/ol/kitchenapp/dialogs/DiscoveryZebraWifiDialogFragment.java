/*
 * Searches the local network for printers with the Zebra SDK's NetworkDiscoverer.localBroadcast
 * and lets the user pick one from a list. startDiscovery shows progress and starts the broadcast
 * from the UI thread without creating a thread of its own. The handler callbacks post onto the UI
 * thread through the activity, where they fill the adapter and switch between the progress, list,
 * no-devices and error states. Tapping a row passes the printer and its position to the listener
 * and dismisses the dialog. Unlike the Bluetooth dialog, there is no running flag: a callback
 * still updates views whenever getActivity() returns non-null.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.os.Bundle;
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
import com.av.ol.kitchenapp.adapters.DiscoveryZebraWifiAdapter;
import com.av.ol.kitchenapp.decorations.DividerItemDecorator;
import com.av.ol.kitchenapp.interfaces.DiscoveryZebraWifiListener;
import com.zebra.sdk.printer.discovery.DiscoveredPrinter;
import com.zebra.sdk.printer.discovery.DiscoveryException;
import com.zebra.sdk.printer.discovery.DiscoveryHandler;
import com.zebra.sdk.printer.discovery.NetworkDiscoverer;

public class DiscoveryZebraWifiDialogFragment extends BaseDialogFragment {
    private RecyclerView recyclerView;
    private TextView txtEmpty;
    private TextView txtTryAgain;
    private TextView txtCancel;
    private ViewGroup ltInfo;
    private CommonCircularProgressView progressBar;
    private DiscoveryZebraWifiListener listener;
    private DiscoveryZebraWifiAdapter adapter;

    /**
     * Stores an empty arguments bundle; the search needs no input.
     */
    public static DiscoveryZebraWifiDialogFragment newInstance() {

        DiscoveryZebraWifiDialogFragment fragment = new DiscoveryZebraWifiDialogFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setCancelable(true);

        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When a dialog exists, the back key and an outside touch both close it.
        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * A null listener is allowed; a tapped row then only dismisses the dialog.
     */
    public void setListener(DiscoveryZebraWifiListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The view lookups that follow depend on the content set here, so their order matters.
        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_discovery_zebra);

        recyclerView = dialog.findViewById(R.id.search_recycler_view);

        txtEmpty = dialog.findViewById(R.id.empty_textview);
        txtTryAgain = dialog.findViewById(R.id.try_again_textview);
        txtCancel = dialog.findViewById(R.id.cancel_textview);

        ltInfo = dialog.findViewById(R.id.info_layout);
        progressBar = dialog.findViewById(R.id.progressWheel);

        adapter = new DiscoveryZebraWifiAdapter();

        RecyclerView.ItemDecoration itemDecorator = new DividerItemDecorator(ContextCompat.getDrawable(requireContext(), R.drawable.common_list_divider_dark));
        recyclerView.addItemDecoration(itemDecorator);
        recyclerView.setAdapter(adapter);
        // Passes the row position along with the printer, then dismisses whether or not a listener
        // is set.
        adapter.setListener((item, position) -> {
            if (listener != null)
                listener.select(item, position);
            dismiss();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        setListeners();

        // Discovery begins as soon as the dialog is built.
        startDiscovery();

        return dialog;
    }

    private void setListeners() {
        // "Try again" becomes visible only in the no-devices state, so it reruns the search after
        // an empty result.
        txtTryAgain.setOnClickListener(view -> startDiscovery());
        txtCancel.setOnClickListener(view -> dismiss());
    }

    private void startDiscovery() {
        try {
            // The progress state is shown before the broadcast starts, so a DiscoveryException
            // raised by localBroadcast lands in the catch block with progress already on screen.
            displayProgress();
            NetworkDiscoverer.localBroadcast(new DiscoveryHandler() {

                // Each found printer is added on the UI thread, and the list is revealed once the
                // adapter has data.
                public void foundPrinter(final DiscoveredPrinter printer) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            adapter.add(printer);
                            if (adapter.hasData())
                                showFoundPrinter();
                        });
                    }
                }

                // Only switches to the no-devices state when the adapter is empty; found printers
                // stay listed.
                public void discoveryFinished() {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            if (!adapter.hasData())
                                noDevicesFound();
                        });
                    }
                }

                // Shows the SDK's message in place of the empty text.
                public void discoveryError(String message) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> showError(message));
                    }
                }
            });
        } catch (DiscoveryException e) {
            // Runs on the thread that called startDiscovery, so it updates views directly without
            // posting.
            showError(e.getMessage());
        }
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
     * Empty state with the retry offered.
     */
    private void noDevicesFound() {
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        ltInfo.setVisibility(View.VISIBLE);

        txtEmpty.setVisibility(View.VISIBLE);
        txtTryAgain.setVisibility(View.VISIBLE);
    }

    /**
     * Error state: the message fills the empty text view, and the retry stays hidden.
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
     * List state: only the recycler view stays visible.
     */
    private void showFoundPrinter() {
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        ltInfo.setVisibility(View.GONE);

        txtEmpty.setVisibility(View.GONE);
        txtTryAgain.setVisibility(View.GONE);
    }
}
