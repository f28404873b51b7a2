/*
 * Shows a mixed list of printer discovery results (network, USB and Bluetooth) in a RecyclerView
 * and turns row taps into listener callbacks. Callers feed rows through add, which drops entries
 * that PrinterDiscoveryUtils reports as duplicates. They later refresh or drop rows through
 * updateBluetoothDevice and remove, and each change fires the matching notify call so only the
 * affected rows rebind. onBindViewHolder picks what a row shows from the model's runtime type, and
 * the inner view holder reads the shared data list and listener when a row is clicked. Label texts
 * and icon colours are resolved once in the constructor from the given Context.
 */
package com.av.ol.kitchenapp.adapters;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.hardware.usb.UsbDevice;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.modules.printers.general.models.holders.ModelDiscovery;
import com.av.ol.common.modules.printers.general.models.holders.ModelDiscoveryBt;
import com.av.ol.common.modules.printers.general.models.holders.ModelDiscoveryUsb;
import com.av.ol.common.modules.printers.general.models.holders.ModelDiscoveryWifi;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.DiscoveryGeneralListener;
import com.av.ol.kitchenapp.utils.PrinterDiscoveryUtils;

import java.util.ArrayList;
import java.util.Locale;

public class DiscoveryGeneralAdapter extends RecyclerView.Adapter<DiscoveryGeneralAdapter.CustomViewHolder> {

    /**
     * Format strings resolved once here; each is filled with a single value through String.format
     * in onBindViewHolder, e.g. the host string receives the IP and the port string receives the
     * port number.
     */
    private final String txtNetworkHost;
    private final String txtNetworkPort;

    private final String txtUsbUnknown;

    /**
     * Shown as the Bluetooth row title when the model reports no name.
     */
    private final String txtBtUnknown;
    private final String txtUsbVendorId;
    private final String txtUsbProductId;


    /**
     * Icon colours for Bluetooth bond states: red when there is no bond, orange while bonding,
     * green once bonded.
     */
    private final int colorRed;
    private final int colorOrange;
    private final int colorGreen;



    public DiscoveryGeneralAdapter (Context context){
        Context ctxt = context;
        Resources rs = ctxt.getResources();

        this.txtNetworkHost = rs.getString(R.string.printers_info_network_host);
        this.txtNetworkPort = rs.getString(R.string.printers_info_network_port);

        this.txtUsbUnknown = rs.getString(R.string.printers_info_usb_unknown);

        this.txtBtUnknown = rs.getString(R.string.printers_info_bt_unknown);
        this.txtUsbVendorId = rs.getString(R.string.printer_usb_vendor_id);
        this.txtUsbProductId = rs.getString(R.string.printer_usb_product_id);

        this.colorRed = ContextCompat.getColor(ctxt, R.color.identity_red_dark);
        this.colorOrange = ContextCompat.getColor(ctxt, R.color.identity_orange);
        this.colorGreen = ContextCompat.getColor(ctxt, R.color.identity_green);
    }



    /**
     * Created lazily by add and null until the first add, so every reader goes through hasData
     * before touching it.
     */
    private ArrayList<ModelDiscovery> data;
    /**
     * Receives row taps; it may stay null, in which case taps are ignored.
     */
    private DiscoveryGeneralListener listener;



    @Override @NonNull
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_view_discovery_item, parent, false);

        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomViewHolder holder, int position) {
        final Locale locale = Locale.getDefault();

        final ModelDiscovery discovery = this.getItem(position);

        // Holders are recycled and only the Bluetooth branch recolours the type icon, so the
        // default colours captured in the holder are restored first; without this a red bond icon
        // could carry over into a network or USB row.
        holder.txtType.setTextColor(holder.defaultTypeColors);

        if (discovery instanceof ModelDiscoveryWifi) {
            final ModelDiscoveryWifi wifiDiscovery = (ModelDiscoveryWifi) discovery;

            holder.txtType.setText(R.string.icon_wifi);
            // Each branch sets the visibility of the text lines itself, since a recycled holder
            // may have had any of them hidden by a row of another type.
            holder.txtTitle.setVisibility(View.VISIBLE);
            holder.txtDescription.setVisibility(View.GONE);
            holder.txtTitle.setText(String.format(locale, this.txtNetworkHost, wifiDiscovery.getIp()));

            // The port line appears only when the model reports a valid port; otherwise it is
            // hidden rather than left showing a stale value.
            if (wifiDiscovery.hasValidPort()) {
                holder.txtSubtitle.setVisibility(View.VISIBLE);
                holder.txtSubtitle.setText(String.format(locale, this.txtNetworkPort, wifiDiscovery.getPortNumber()));
            } else {
                holder.txtSubtitle.setVisibility(View.GONE);
            }
        }

        else if (discovery instanceof ModelDiscoveryUsb) {
            final ModelDiscoveryUsb usbDiscovery = (ModelDiscoveryUsb) discovery;

            holder.txtType.setText(R.string.icon_usb);

            // The three USB lines are independent: a device with only a vendor id shows just the
            // subtitle, with title and description hidden.
            if (usbDiscovery.hasDeviceName()) {
                holder.txtTitle.setVisibility(View.VISIBLE);
                holder.txtTitle.setText(usbDiscovery.getDeviceName());
            } else {
                holder.txtTitle.setVisibility(View.GONE);
            }

            if (usbDiscovery.hasVendorId()) {
                holder.txtSubtitle.setVisibility(View.VISIBLE);
                holder.txtSubtitle.setText(String.format(locale, this.txtUsbVendorId, usbDiscovery.getVendorIdAsString()));
            } else {
                holder.txtSubtitle.setVisibility(View.GONE);
            }

            if (usbDiscovery.hasProductId()) {
                holder.txtDescription.setVisibility(View.VISIBLE);
                holder.txtDescription.setText(String.format(locale, this.txtUsbProductId, usbDiscovery.getProductIdAsString()));
            } else {
                holder.txtDescription.setVisibility(View.GONE);
            }
        }

        else if (discovery instanceof ModelDiscoveryBt) {
            final ModelDiscoveryBt btDiscovery = (ModelDiscoveryBt) discovery;

            holder.txtType.setText(R.string.icon_bluetooth);
            holder.txtTitle.setVisibility(View.VISIBLE);
            holder.txtDescription.setVisibility(View.GONE);

            // Unnamed devices fall back to the localized unknown label.
            if (btDiscovery.hasName()) {
                holder.txtTitle.setText(btDiscovery.getName());
            } else {
                holder.txtTitle.setText(this.txtBtUnknown);
            }

            holder.txtSubtitle.setVisibility(View.VISIBLE);
            holder.txtSubtitle.setText(btDiscovery.getAddress());

            // The generic Bluetooth icon set above is replaced by a bond-state icon and colour; if
            // none of the three states matches, the generic icon stays in the default colour.
            if (btDiscovery.isBondNone()) {
                holder.txtType.setText(R.string.icon_bluetooth_disabled);
                holder.txtType.setTextColor(this.colorRed);
            }

            else if (btDiscovery.isBonding()) {
                holder.txtType.setText(R.string.icon_bluetooth_searching);
                holder.txtType.setTextColor(this.colorOrange);
            }

            else if (btDiscovery.isBonded()) {
                holder.txtType.setText(R.string.icon_bluetooth_connected);
                holder.txtType.setTextColor(this.colorGreen);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 both when the list was never created and when it is empty.
        return (hasData())? this.data.size() : 0;
    }



    public void setListener(DiscoveryGeneralListener listener) {
        this.listener = listener;
    }



    public boolean hasData() {
        return (this.data != null && !this.data.isEmpty());
    }

    /**
     * Does nothing when there is nothing to clear, which avoids a needless full rebind.
     */
    public void clearAll() {
        if (hasData()) {
            this.data.clear();
            this.notifyDataSetChanged();
        }
    }



    private ModelDiscovery getItem(int position) {
        return this.data.get(position);
    }

    /**
     * Appends a result unless it matches an existing one; the scan checks every item, so a match
     * anywhere in the list blocks the insert.
     */
    public void add(final ModelDiscovery discovery) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }

        boolean isDuplicate = false;

        for (final ModelDiscovery itemDiscovery : this.data) {
            if (PrinterDiscoveryUtils.isDuplicated(itemDiscovery, discovery)) {
                isDuplicate = true;
            }
        }

        if (!isDuplicate) {
            this.data.add(discovery);
            // Notifies only the new row, so existing rows are not rebound.
            this.notifyItemInserted(this.data.indexOf(discovery));
        }
    }



    /**
     * Finds the first Bluetooth row whose model matches the device, swaps in a new model built
     * from that device and rebinds only that row, so the icon and colour are chosen from the new
     * model. A device that is not already listed is ignored, not added.
     */
    public void updateBluetoothDevice(final BluetoothDevice device) {
        if (!hasData()) {
            return;
        }

        int position = -1;

        for (int index = 0; index < this.data.size(); index++) {
            final ModelDiscovery discovery = this.data.get(index);

            // Both checks come before the cast: the connection flag selects Bluetooth rows and
            // instanceof guards the downcast.
            if (discovery.isBtConnection() && (discovery instanceof ModelDiscoveryBt)) {
                final ModelDiscoveryBt btDiscovery = (ModelDiscoveryBt) discovery;

                if (btDiscovery.isSame(device)) {
                    position = index;
                    break;
                }
            }
        }

        if (position != -1) {
            this.data.set(position, new ModelDiscoveryBt(device));
            this.notifyItemChanged(position);
        }
    }

    /**
     * Removes the first USB row matching the device and notifies that position; a device not in
     * the list leaves everything unchanged.
     */
    public void remove(final UsbDevice device) {
        if (!hasData()) {
            return;
        }

        int position = -1;

        for (int index = 0; index < this.data.size(); index++) {
            final ModelDiscovery discovery = this.data.get(index);

            if (discovery.isUsbConnection() && (discovery instanceof ModelDiscoveryUsb)) {
                final ModelDiscoveryUsb usbDiscovery = (ModelDiscoveryUsb) discovery;

                if (usbDiscovery.isSame(device)) {
                    position = index;
                    break;
                }
            }
        }

        if (position != -1) {
            this.data.remove(position);
            this.notifyItemRemoved(position);
        }
    }



    /**
     * Non-static so the click handler can reach the adapter's listener, data and getItem.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {

        private ViewGroup contentLayout;
        private CommonTextView txtType;
        private CommonTextView txtTitle;
        private CommonTextView txtSubtitle;
        private CommonTextView txtDescription;
        private ColorStateList defaultTypeColors;



        CustomViewHolder(final View view) {
            super(view);

            // >>> Layout widgets
            this.contentLayout = view.findViewById(R.id.content_layout);

            this.txtType = view.findViewById(R.id.type_textview);
            // Captured before any binding changes the colour, so onBindViewHolder can restore it
            // on recycled holders.
            this.defaultTypeColors = this.txtType.getTextColors();
            this.txtTitle = view.findViewById(R.id.title_textview);
            this.txtSubtitle = view.findViewById(R.id.subtitle_textview);
            this.txtDescription = view.findViewById(R.id.description_textview);
            // <<<

            // >>> Click events
            this.contentLayout.setOnClickListener(v -> {
                // The position is read at click time rather than captured at bind time, because
                // rows shift as items are inserted or removed; NO_POSITION means the holder is no
                // longer tied to an item.
                final int position = getAdapterPosition();

                if (listener != null && hasData() && position != RecyclerView.NO_POSITION) {
                    final ModelDiscovery discovery = getItem(position);

                    if (discovery.isWifiConnection()) {
                        if (discovery instanceof ModelDiscoveryWifi) {
                            listener.discoveryGeneralWifi((ModelDiscoveryWifi) discovery);
                        }
                    }

                    else if (discovery.isUsbConnection()) {
                        if (discovery instanceof ModelDiscoveryUsb) {
                            listener.discoveryGeneralUsb((ModelDiscoveryUsb) discovery);
                        }
                    }

                    else if (discovery.isBtConnection()) {
                        if (discovery instanceof ModelDiscoveryBt) {
                            ModelDiscoveryBt btDiscovery = (ModelDiscoveryBt) discovery;

                            // Tapping an unpaired device starts pairing instead of selecting it;
                            // createBond needs API 19 (KITKAT), so on older systems the tap does
                            // nothing.
                            if (btDiscovery.isBondNone()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    btDiscovery.getBluetoothDevice().createBond();
                                }
                            }

                            else if (btDiscovery.isBonding()) {
                                // Bonding in progress: nothing to do until it finishes
                            }

                            else {
                                btDiscovery.isBonded();
                                // Only a device that is neither unpaired nor pairing is passed to
                                // the listener.
                                listener.discoveryGeneralBt((ModelDiscoveryBt) discovery);
                            }
                        }
                    }
                }
            });
            // <<<
        }
    }
}
