/*
 * Lists menu items in a stock-management dialog with their stock state, and lets the user put an
 * out-of-stock item back in stock. setData copies the given models into the adapter's own list and
 * redraws it. Each row shows name, description and price info, hiding any empty text, plus a red
 * or green status badge and a button. Pressing the button forwards only out-of-stock items to the
 * listener set by setListener.
 */
package com.av.ol.kitchenapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.OutOfStockItemsListener;
import com.av.ol.kitchenapp.model.holders.ModelStockManagement;

import java.util.ArrayList;

public class OutOfStockItemsAdapter extends RecyclerView.Adapter<OutOfStockItemsAdapter.ItemHolder> {

    /**
     * Read once when the adapter is created and used for every row's info text.
     */
    private final String currencySymbol = CommonAccountsSettingsUtils.getAccountSettingCurrencySymbol();
    private ArrayList<ModelStockManagement> data;
    /**
     * May stay null; button presses are ignored until setListener is called.
     */
    private OutOfStockItemsListener listener;

    public OutOfStockItemsAdapter() {

    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list only
     * show after the next setData; null or empty input leaves the list empty.
     */
    public void setData(ArrayList<ModelStockManagement> array) {
        if (data == null) {
            data = new ArrayList<>();
        } else {
            data.clear();
        }

        if (array != null && !array.isEmpty()) {
            data.addAll(array);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_view_dialog_stock_management, parent, false);

        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {

        final ModelStockManagement itemModel = getItem(position);

        setAndHighlightText(holder.txtTitle, itemModel.getItemName());
        setAndHighlightText(holder.txtDesc, itemModel.getDesc(holder.itemView.getContext()));
        setAndHighlightText(holder.txtInfo, itemModel.getInfo(holder.itemView.getContext(), currencySymbol));

        // item is set to out of stock
        if (itemModel.isOutOfStock()) {
            holder.txtStatus.setText(R.string.icon_cancel);
            holder.txtStatus.setBackgroundResource(R.drawable.common_circle_red);

            holder.txtChange.setText(R.string.popup_item_option_set_in_stock);
            holder.txtChange.setBackgroundResource(R.drawable.btn_green_drawable);
        } else {
            // item in stock
            holder.txtStatus.setText(R.string.icon_check);
            holder.txtStatus.setBackgroundResource(R.drawable.common_circle_green);

            holder.txtChange.setText(R.string.popup_item_option_set_out_stock);
            holder.txtChange.setBackgroundResource(R.drawable.btn_red_drawable);
        }
    }

    /**
     * Hides the view when CommonStringUtils.isEmpty reports the text empty, so rows without a
     * description or info take no space.
     */
    private void setAndHighlightText(TextView textView, String text) {
        if (!CommonStringUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private ModelStockManagement getItem(int position) {
        return data.get(position);
    }

    public boolean hasData() {
        return getItemCount() > 0;
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private View ltRoot;
        private TextView txtStatus;
        private TextView txtTitle;
        private TextView txtDesc;
        private TextView txtInfo;
        private TextView txtChange;

        ItemHolder(View v) {
            super(v);

            ltRoot = v.findViewById(R.id.root_layout);
            txtStatus = v.findViewById(R.id.status_textview);
            txtTitle = v.findViewById(R.id.title_textview);
            txtDesc = v.findViewById(R.id.desc_textview);
            txtInfo = v.findViewById(R.id.info_textview);
            txtChange = v.findViewById(R.id.change_textview);

            txtChange.setOnClickListener(v1 -> {
                final int position = getAdapterPosition();

                if (listener != null) {
                    // The button on an in-stock row does nothing here, since only out-of-stock
                    // items reach the listener; position -1 means the holder is unbound.
                    if (hasData() && position != -1) {
                        ModelStockManagement itemModel = getItem(position);

                        // only an item out of stock can be set back in stock here
                        if (itemModel.isOutOfStock()) {
                            listener.setItemAsInStock(itemModel);
                        }
                    }
                }
            });
        }
    }

    public void setListener(OutOfStockItemsListener listener) {
        this.listener = listener;
    }

}
