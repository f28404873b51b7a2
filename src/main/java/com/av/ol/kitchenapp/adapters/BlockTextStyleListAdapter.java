/*
 * Builds a fixed list of text-style rows, one per row info type, each pairing a title string
 * resource with the style currently read from PreferencesUtil, and shows them in a RecyclerView.
 * updateData refills one reused list in a fixed order. updateValue changes the style of the row
 * whose rowInfoType matches and redraws only that row. Row taps go to the listener given through
 * setListener, together with the tapped view and model. Item ids are the rowInfoType values, so
 * each row type may appear only once.
 */
package com.av.ol.kitchenapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.RowInfoType;
import com.av.ol.kitchenapp.interfaces.ItemTextStyleListListener;
import com.av.ol.kitchenapp.model.holders.ModelBlockTextStyle;
import com.av.ol.kitchenapp.utils.AnnotationUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;

public class BlockTextStyleListAdapter extends RecyclerView.Adapter<BlockTextStyleListAdapter.ItemHolder> {

    /**
     * Rows in display order. The list is created on the first updateData call and cleared on later
     * calls, so a list obtained from getData is refilled in place rather than replaced.
     */
    private ArrayList<ModelBlockTextStyle> array;

    private ItemTextStyleListListener listener;

    public BlockTextStyleListAdapter() {
        // The list is filled before any observer is attached, so no change notification is sent
        // here.
        updateData(false);
        // RecyclerView only accepts this call while no observers are registered, so it has to
        // happen in the constructor.
        setHasStableIds(true);
    }

    public void setListener(ItemTextStyleListListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // The id follows the row type rather than the position, so it stays with a row if the
        // order changes; two rows with the same type would share an id.
        return getItem(position).rowInfoType;
    }

    /**
     * Pass notify = true when the adapter is already showing rows; the constructor passes false.
     */
    public void updateData(boolean notify) {
        if (array == null) {
            array = new ArrayList<>();
        } else {
            array.clear();
        }

        // The order of these setList calls is the order shown on screen: order fields first, then
        // deal, item, future-order and driver rows.
        setList(R.string.base_info_restaurant_name, RowInfoType.RESTAURANT_NAME,
                PreferencesUtil.getTextStyleOrderRestaurantName());
        setList(R.string.base_info_brand_name, RowInfoType.BRAND_NAME,
                PreferencesUtil.getTextStyleOrderBrandName());
        setList(R.string.base_info_creator_name, RowInfoType.CREATOR_NAME,
                PreferencesUtil.getTextStyleOrderCreatorName());
        setList(R.string.base_info_pickup_time, RowInfoType.PICKUP_TIME,
                PreferencesUtil.getTextStyleOrderPickupTime());

        setList(R.string.base_info_order_note, RowInfoType.ORDER_NOTE,
                PreferencesUtil.getTextStyleOrderNote());

        setList(R.string.base_info_deal_name, RowInfoType.DEAL_NAME,
                PreferencesUtil.getTextStyleDealName());
        setList(R.string.base_info_deal_note, RowInfoType.DEAL_NOTE,
                PreferencesUtil.getTextStyleDealNote());

        setList(R.string.base_info_item_name, RowInfoType.FOOD_NAME,
                PreferencesUtil.getTextStyleFoodName());
        setList(R.string.base_info_item_additions, RowInfoType.ADDITIONS,
                PreferencesUtil.getTextStyleAdditions());
        setList(R.string.base_info_item_ingredients, RowInfoType.INGREDIENTS,
                PreferencesUtil.getTextStyleIngredients());
        setList(R.string.base_info_item_note, RowInfoType.FOOD_NOTE,
                PreferencesUtil.getTextStyleFoodNote());
        setList(R.string.base_info_item_description, RowInfoType.FOOD_DESCRIPTION,
                PreferencesUtil.getTextStyleFoodDescription());

        setList(R.string.base_info_info_about_future_orders,
                RowInfoType.FUTURE_ORDERS_INFO,
                PreferencesUtil.getTextStyleFutureOrdersInfo());

        setList(R.string.base_info_driver_name, RowInfoType.DRIVER,
                PreferencesUtil.getTextStyleDriver());

        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a single row; getItem and getItemCount see it at once.
     */
    private void setList(int titleId, int rowInfoType, int textStyleType) {
        array.add(new ModelBlockTextStyle(titleId, rowInfoType, textStyleType));
    }

    public ModelBlockTextStyle getItem(int position) {
        return array.get(position);
    }

    public ArrayList<ModelBlockTextStyle> getData() {
        return array;
    }

    /**
     * Rows are matched by rowInfoType and not by reference, so a copy of a model works as well as
     * the list's own object. Only the first match is changed, and nothing happens when the list is
     * empty or no type matches. For example, a DEAL_NAME model updates the sixth row (index 5) and
     * calls notifyItemChanged(5). Only the in-memory model changes; nothing here writes to
     * PreferencesUtil.
     */
    public void updateValue(ModelBlockTextStyle modelBlockTextStyle, int textStyleType) {
        if (hasData()) {
            for (int i = 0; i < array.size(); i++) {
                ModelBlockTextStyle item = array.get(i);
                if (item.rowInfoType == modelBlockTextStyle.rowInfoType) {
                    item.setTextStyle(textStyleType);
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
        return (array != null) ? array.size() : 0;
    }

    @Override
    @NonNull
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.block_text_style, parent, false);

        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        ModelBlockTextStyle item = array.get(position);

        // The title is a string resource id. The example and the readable value are both derived
        // from the same stored style through AnnotationUtils.
        holder.txtName.setText(item.getTitleId());
        holder.txtExample.setText(AnnotationUtils.getTextStyleTypeText(item.getTextStyle()));
        holder.txtValue.setText(AnnotationUtils.getPrintTextStyleTypeToString(item.getTextStyle(),
                holder.itemView.getContext()));
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private final CommonTextView txtName, txtValue, txtExample;
        private final View ltRoot;

        private ItemHolder(View view) {
            super(view);
            ltRoot = view.findViewById(R.id.root_layout);
            txtName = view.findViewById(R.id.name_textview);
            txtValue = view.findViewById(R.id.value_textview);
            txtExample = view.findViewById(R.id.example_textview);

            ltRoot.setOnClickListener(view1 -> {
                int position = getAdapterPosition();
                // getAdapterPosition returns NO_POSITION while the row is being removed or laid
                // out, so the tap is ignored then, as it is when no listener is set.
                if (position != RecyclerView.NO_POSITION &&
                        listener != null) {
                    listener.onRowClick(ltRoot, getItem(position));
                }
            });
        }
    }
}
