/*
 * Lists Zebra printers found by network discovery and reports the address and TCP port of a tapped
 * network printer to the listener. Results are appended through add without duplicate checks. Each
 * bind first clears the address, port and click handler, then fills them by printer type, so a
 * recycled row does not keep a previous printer's text or action. Only network rows with both an
 * address and a port get a click handler, and the port text comes from the printer's discovery
 * data through extractPort.
 */
package com.av.ol.kitchenapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonNumberUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.DiscoveryZebraWifiListener;
import com.zebra.sdk.printer.discovery.DiscoveredPrinter;
import com.zebra.sdk.printer.discovery.DiscoveredPrinterBluetooth;
import com.zebra.sdk.printer.discovery.DiscoveredPrinterNetwork;

import java.util.ArrayList;

import timber.log.Timber;

public class DiscoveryZebraWifiAdapter extends RecyclerView.Adapter<DiscoveryZebraWifiAdapter.CustomViewHolder> {

    private ArrayList<DiscoveredPrinter> data;
    private DiscoveryZebraWifiListener listener;



    @Override @NonNull
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_discovery_zebra, parent, false);

        return new DiscoveryZebraWifiAdapter.CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DiscoveryZebraWifiAdapter.CustomViewHolder holder, int position){
        final int itemPosition = position;

        final DiscoveredPrinter printer = this.data.get(itemPosition);

        // Reset first because holders are recycled; branches that do not set these lines leave
        // them blank.
        holder.txtIpAddress.setText("");
        holder.txtTcpPort.setText("");
        holder.contentLayout.setOnClickListener(null);

        try {
            // A "DARKNESS" entry in the discovery data marks the row as unknown: only the help
            // icon is shown and the row stays unclickable.
            if (printer.getDiscoveryDataMap().containsKey("DARKNESS")) {
                holder.txtType.setText(R.string.icon_help);
            }

            else if (printer instanceof DiscoveredPrinterNetwork) {
                holder.txtType.setText(R.string.icon_wifi);
                String ipAddress = printer.address;
                String port = extractPort(printer);

                // Both values must be non-empty for the row to show them and become clickable.
                if (!CommonStringUtils.isEmpty(ipAddress) && !CommonStringUtils.isEmpty(port)) {
                    holder.txtIpAddress.setText(holder.itemView.getResources().getString(R.string.dialog_discovery_epson_ip_address, ipAddress));
                    holder.txtTcpPort.setText(holder.itemView.getResources().getString(R.string.dialog_discovery_zebra_tcp_port, port));
                    holder.contentLayout.setOnClickListener(v -> {
                        int adapterPosition = holder.getAdapterPosition();

                        if (listener != null && hasData() && adapterPosition != RecyclerView.NO_POSITION) {
                            DiscoveredPrinter printerZebra = data.get(adapterPosition);

                            if (printerZebra instanceof DiscoveredPrinterNetwork) {
                                final String ip = printerZebra.address;
                                // Address and port are read again from the item at the current
                                // position rather than captured at bind time.
                                final String tcpPort = extractPort(printerZebra);

                                // extractPort falls back to "---", which passes the empty checks,
                                // so isValidInt is what keeps parseInt from throwing; e.g. a port
                                // of "9100" is passed on as 9100, while "---" makes the tap do
                                // nothing.
                                if (!CommonStringUtils.isEmpty(ip) && !CommonStringUtils.isEmpty(tcpPort)
                                        && CommonNumberUtils.isValidInt(tcpPort)) {
                                    listener.select(ip, Integer.parseInt(tcpPort));
                                }
                            }
                        }
                    });
                }
            }
            else if (printer instanceof DiscoveredPrinterBluetooth) {
                // Bluetooth entries reuse the same two lines for the address and friendly name but
                // get no click handler.
                holder.txtType.setText(R.string.icon_bluetooth);
                holder.txtIpAddress.setText(holder.itemView.getResources().getString(R.string.dialog_discovery_epson_ip_address, printer.address));
                holder.txtTcpPort.setText(holder.itemView.getResources().getString(R.string.dialog_discovery_zebra_tcp_port, ((DiscoveredPrinterBluetooth) printer).friendlyName));
            }
        } catch (Exception ex) {
            // A failure while reading discovery data is logged, and the row keeps whatever was set
            // before the failure.
            Timber.e(ex);
        }
    }

    @Override
    public int getItemCount() {
        return (hasData())? this.data.size() : 0;
    }



    public void setListener(DiscoveryZebraWifiListener listener) {
        this.listener = listener;
    }



    public boolean hasData() {
        return (this.data != null && !this.data.isEmpty());
    }



    /**
     * Returns the discovery data's PORT_NUMBER value, or "---" when the map is null or lacks that
     * key; if the key maps to null, null is returned.
     */
    private String extractPort(DiscoveredPrinter printer) {
        String port = "---";

        if (printer.getDiscoveryDataMap() != null && printer.getDiscoveryDataMap().containsKey("PORT_NUMBER")) {
            port = printer.getDiscoveryDataMap().get("PORT_NUMBER");
        }

        return port;
    }



    public void add(final DiscoveredPrinter printer) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }

        this.data.add(printer);
        // Only the appended last row is announced, e.g. position 4 when a fifth printer arrives.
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
