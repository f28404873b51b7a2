/*
 * Shows one settings row for each kind of order or food text, with its font type from preferences,
 * a sample string drawn in that font and the font's printable name. It works like the color list:
 * updateData rebuilds 14 fixed rows, leaving out the three order-type rows. updateValue changes
 * one row's font and redraws that row, and taps go to an optional listener with the row's model.
 */
package com.av.ol.kitchenapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.RowInfoType;
import com.av.ol.kitchenapp.interfaces.ItemTextFontListListener;
import com.av.ol.kitchenapp.model.holders.ModelBlockTextFont;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;

public class BlockFontListAdapter extends RecyclerView.Adapter<BlockFontListAdapter.ItemHolder> {

    private ArrayList<ModelBlockTextFont> array;
    private ItemTextFontListListener listener;

    public BlockFontListAdapter() {
        // Filled at construction without notifying, as nothing observes the adapter yet.
        updateData(false);

        setHasStableIds(true);
    }

    public void setListener(ItemTextFontListListener listener) {
        this.listener = listener;
    }
    // Adapter Methods //
    @Override
    public long getItemId(int position) {
        // rowInfoType occurs once in the list, so it serves as a stable id across rebuilds.
        return getItem(position).rowInfoType;
    }

    /**
     * Rebuilds the rows from preferences each time, so they reflect the currently saved fonts;
     * true redraws an attached list.
     */
    public void updateData(boolean updateList) {
        if (array == null) {
            array = new ArrayList<>();
        } else {
            array.clear();
        }

        setList(R.string.base_info_restaurant_name, RowInfoType.RESTAURANT_NAME, PreferencesUtil.getFontOrderRestaurantName());
        setList(R.string.base_info_brand_name, RowInfoType.BRAND_NAME, PreferencesUtil.getFontOrderBrandName());
        setList(R.string.base_info_creator_name, RowInfoType.CREATOR_NAME, PreferencesUtil.getFontOrderCreatorName());
        setList(R.string.base_info_pickup_time, RowInfoType.PICKUP_TIME, PreferencesUtil.getFontOrderPickupTime());

        setList(R.string.base_info_order_note, RowInfoType.ORDER_NOTE, PreferencesUtil.getFontOrderNote());
        setList(R.string.base_info_deal_name, RowInfoType.DEAL_NAME, PreferencesUtil.getFontDealName());
        setList(R.string.base_info_deal_note, RowInfoType.DEAL_NOTE, PreferencesUtil.getFontDealNote());

        setList(R.string.base_info_item_name, RowInfoType.FOOD_NAME, PreferencesUtil.getFontFoodName());
        setList(R.string.base_info_item_additions, RowInfoType.ADDITIONS, PreferencesUtil.getFontAdditions());
        setList(R.string.base_info_item_ingredients, RowInfoType.INGREDIENTS, PreferencesUtil.getFontIngredients());
        setList(R.string.base_info_item_note, RowInfoType.FOOD_NOTE, PreferencesUtil.getFontFoodNote());
        setList(R.string.base_info_item_description, RowInfoType.FOOD_DESCRIPTION, PreferencesUtil.getFontFoodDescription());

        setList(R.string.base_info_info_about_future_orders, RowInfoType.FUTURE_ORDERS_INFO, PreferencesUtil.getFontFutureOrdersInfo());
        setList(R.string.base_info_driver_name, RowInfoType.DRIVER, PreferencesUtil.getFontDriver());

        if (updateList) {
            notifyDataSetChanged();
        }
    }

    private void setList(int titleResId, int rowInfoType, int fontType) {
        array.add(new ModelBlockTextFont(titleResId, rowInfoType, fontType));
    }

    public ModelBlockTextFont getItem(int position) {
        return array.get(position);
    }

    /**
     * Returns the adapter's own list, so the caller's changes show up in the rows.
     */
    public ArrayList<ModelBlockTextFont> getData() {
        return array;
    }

    /**
     * Finds the row by rowInfoType, so a model from an earlier fill still matches; only the first
     * matching row is changed and redrawn.
     */
    public void updateValue(ModelBlockTextFont currentItem, int newFontType) {
        if (hasData()) {
            ModelBlockTextFont item;
            for (int i = 0; i < array.size(); i++) {
                item = array.get(i);

                if (item.rowInfoType == currentItem.rowInfoType) {
                    item.setFontType(newFontType);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public boolean hasData() {
        return array != null && !array.isEmpty();
    }

    @Override
    public int getItemCount() {
        return array != null ? array.size() : 0;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.block_text_font, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        ModelBlockTextFont currentItem = array.get(position);
        holder.txtName.setText(currentItem.getTitleId());
        // The fixed sample of lower case, upper case and digits is drawn in the row's font, and
        // the value label shows that font type's printable name.
        holder.txtExample.setCustomFont(currentItem.getFontType());
        holder.txtExample.setText("abcd ABCD 1234");
        holder.txtValue.setText(CommonAnnotationUtils.getPrintFontTypeValue(currentItem.getFontType(), holder.itemView.getContext()));
    }

    // View Holder //
    class ItemHolder extends RecyclerView.ViewHolder {
        private final CommonTextView txtName, txtValue, txtExample;
        private final View ltRoot;

        private ItemHolder(View view) {
            super(view);

            ltRoot = view.findViewById(R.id.root_layout);
            txtName = view.findViewById(R.id.name_textview);
            txtValue = view.findViewById(R.id.value_textview);
            txtExample = view.findViewById(R.id.example_textview);

            // Clicks arriving while the row has no adapter position are dropped; otherwise the
            // root view and the row's model go to the listener.
            ltRoot.setOnClickListener(view1 -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && listener != null) {
                    listener.onRowClick(ltRoot, getItem(position));
                }
            });
        }
    }
}
