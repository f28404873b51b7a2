/*
 * Holds the printers found during an Epson discovery and shows one row per device, with its name,
 * connection address and MAC address. Devices arrive one at a time through add, which skips any
 * that EpsonUtils reports as duplicates of an entry already listed. A tap on a row passes that
 * device to the listener set with setListener, and clearAll empties the list.
 */
package com.av.ol.kitchenapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.DiscoveryEpsonListener;
import com.av.ol.kitchenapp.model.holders.ModelEpsonHolder;
import com.av.ol.kitchenapp.utils.EpsonUtils;

import java.util.ArrayList;

public class DiscoveryEpsonAdapter extends RecyclerView.Adapter<DiscoveryEpsonAdapter.CustomViewHolder> {

    /**
     * Created lazily by the first add; null and empty both count as no data.
     */
    private ArrayList<ModelEpsonHolder> data;
    private DiscoveryEpsonListener listener;

    @Override
    public int getItemCount() {
        return hasData() ? data.size() : 0;
    }

    public void setListener(DiscoveryEpsonListener listener) {
        this.listener = listener;
    }

    public boolean hasData() {
        return data != null && !data.isEmpty();
    }

    /**
     * Notifies only when something was removed, so clearing an empty list sends no redraw.
     */
    public void clearAll() {
        if (hasData()) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public DiscoveryEpsonAdapter.CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_view_discovery_item, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscoveryEpsonAdapter.CustomViewHolder holder, int position) {
        ModelEpsonHolder item = getItem(position);
        holder.txtType.setText(item.getDeviceTypeIcon());
        holder.txtTitle.setText(item.getPrinterName());
        if (item.isWifi()) {
            // The subtitle format is picked by connection type, Wi-Fi, then Bluetooth, otherwise
            // USB, but every branch passes getIpAddress as the value shown.
            holder.txtSubtitle.setText(holder.itemView.getResources().getString(R.string.dialog_discovery_epson_ip_address, item.getIpAddress()));
        } else if (item.isBluetooth()) {
            holder.txtSubtitle.setText(holder.itemView.getResources().getString(R.string.dialog_discovery_epson_bt_address, item.getIpAddress()));
        } else {
            holder.txtSubtitle.setText(holder.itemView.getResources().getString(R.string.dialog_discovery_epson_usb_address, item.getIpAddress()));
        }
        holder.txtDescription.setVisibility(View.VISIBLE);
        holder.txtDescription.setText(holder.itemView.getResources().getString(R.string.dialog_discovery_epson_mac_address, item.getMacAddress()));
    }

    private ModelEpsonHolder getItem(int position) {
        // No bounds check; callers pass positions from binding or from a click that was already
        // checked against NO_POSITION.
        return data.get(position);
    }

    /**
     * The whole list is scanned even after a match; a device is added only when no listed entry is
     * a duplicate, and then only its new row is inserted.
     */
    public void add(ModelEpsonHolder deviceInfo) {
        if (data == null) data = new ArrayList<>();
        boolean found = false;
        for (ModelEpsonHolder item : data) {
            if (EpsonUtils.isDuplicatedDeviceInfo(item, deviceInfo)) {
                found = true;
            }
        }
        if (!found) {
            data.add(deviceInfo);
            notifyItemInserted(data.indexOf(deviceInfo));
        }
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        private ViewGroup contentLayout;
        private CommonTextView txtType;
        private CommonTextView txtTitle;
        private CommonTextView txtSubtitle;
        private CommonTextView txtDescription;

        CustomViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.content_layout);
            txtType = itemView.findViewById(R.id.type_textview);
            txtTitle = itemView.findViewById(R.id.title_textview);
            txtSubtitle = itemView.findViewById(R.id.subtitle_textview);
            txtDescription = itemView.findViewById(R.id.description_textview);

            contentLayout.setOnClickListener(view -> {
                // NO_POSITION comes back while the row is being removed or re-laid out, so the
                // guard keeps a stale tap from reading an invalid index.
                int itemPosition = getAdapterPosition();
                if (listener != null && hasData() && itemPosition != RecyclerView.NO_POSITION) {
                    ModelEpsonHolder itemSelected = getItem(itemPosition);
                    listener.select(itemSelected);
                }
            });
        }
    }
}
