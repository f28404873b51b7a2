/*
 * Lists Zebra printers found by Bluetooth discovery and reports the address of a tapped Bluetooth
 * printer to the listener. Results are appended through add with no duplicate check, and each
 * insert notifies just the new last row. onBindViewHolder sets the row contents and its click
 * handler per item, and logs rather than propagates any exception raised while reading the
 * discovered printer.
 */
package com.av.ol.kitchenapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.DiscoveryZebraBluetoothListener;
import com.zebra.sdk.printer.discovery.DiscoveredPrinter;
import com.zebra.sdk.printer.discovery.DiscoveredPrinterBluetooth;

import java.util.ArrayList;

import timber.log.Timber;

public class DiscoveryZebraBluetoothAdapter extends RecyclerView.Adapter<DiscoveryZebraBluetoothAdapter.CustomViewHolder> {

    /**
     * Created lazily by add and never shrunk; null until the first result arrives.
     */
    private ArrayList<DiscoveredPrinter> data;
    private DiscoveryZebraBluetoothListener listener;



    @Override @NonNull
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_discovery_zebra, parent, false);

        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomViewHolder holder, int position){
        final int itemPosition = position;

        final DiscoveredPrinter printer = this.data.get(itemPosition);

        try {
            // Entries whose discovery data carries the "DARKNESS" key show the help icon and no
            // address, and their click handler is cleared so a recycled row cannot keep a previous
            // printer's action.
            if (printer.getDiscoveryDataMap().containsKey("DARKNESS")) {
                holder.txtType.setText(R.string.icon_help);
                holder.txtIpAddress.setText("");
                holder.txtTcpPort.setVisibility(View.GONE);
                holder.contentLayout.setOnClickListener(null);
            }
            else if (printer instanceof DiscoveredPrinterBluetooth) {
                holder.txtType.setText(R.string.icon_bluetooth);
                // The address fills the single placeholder of the address string; the second line
                // shows the friendly name only when it is non-empty.
                holder.txtIpAddress.setText(holder.itemView.getContext().getString(R.string.dialog_discovery_epson_bt_address, printer.address));
                String friendlyName = ((DiscoveredPrinterBluetooth) printer).friendlyName;
                if (!CommonStringUtils.isEmpty(friendlyName)) {
                    holder.txtTcpPort.setText(friendlyName);
                    holder.txtTcpPort.setVisibility(View.VISIBLE);
                } else {
                    holder.txtTcpPort.setVisibility(View.GONE);
                }

                // The item is looked up again by current adapter position at click time, so a tap
                // after later inserts still selects the printer now shown in that row.
                holder.contentLayout.setOnClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();

                    if (listener != null && hasData() && adapterPosition != RecyclerView.NO_POSITION) {
                        DiscoveredPrinter printerZebra = data.get(adapterPosition);

                        if (printerZebra instanceof DiscoveredPrinterBluetooth) {
                            final String ip = printerZebra.address;

                            // An empty address is never sent to the listener.
                            if (!CommonStringUtils.isEmpty(ip)) {
                                listener.select(ip);
                            }
                        }
                    }
                });
            }
        } catch (Exception ex) {
            // Any failure while binding is logged and the row keeps whatever it already showed.
            Timber.e(ex);
        }
    }

    @Override
    public int getItemCount() {
        return (hasData())? this.data.size() : 0;
    }



    public void setListener(DiscoveryZebraBluetoothListener listener) {
        this.listener = listener;
    }



    public boolean hasData() {
        return (this.data != null && !this.data.isEmpty());
    }



    public void add(final DiscoveredPrinter printer) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }

        this.data.add(printer);
        // The new printer is always last, so with three earlier rows it is announced at position
        // 3.
        this.notifyItemInserted(this.data.size() - 1);
    }



    /**
     * Static holder that only caches the row widgets; the adapter wires clicks in
     * onBindViewHolder.
     */
    public static class CustomViewHolder extends RecyclerView.ViewHolder {

        private ViewGroup contentLayout;
        private CommonTextView txtType;
        private CommonTextView txtIpAddress;
        private CommonTextView txtTcpPort;



        CustomViewHolder(View view) {
            super(view);

            // >>> Layout widgets
            this.contentLayout = view.findViewById(R.id.content_layout);

            this.txtType = view.findViewById(R.id.type_textview);
            this.txtIpAddress = view.findViewById(R.id.ip_address_textview);
            this.txtTcpPort = view.findViewById(R.id.tcp_port_textview);
            // <<<
        }
    }
}
