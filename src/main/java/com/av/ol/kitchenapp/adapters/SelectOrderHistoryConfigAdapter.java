/*
 * Lets the user choose which order history columns are shown and in what order, through a
 * drag-and-drop list of ModelOrderHistoryConfig rows. The constructor reads the saved column
 * config from PreferencesUtil and builds one row per column type, in the fixed sequence passed to
 * addToArray; each row carries its enabled flag and saved ordering. Tapping a row toggles its
 * enabled flag, touching its handle starts a drag through the drag listener, and onItemMove
 * reorders data as rows move. getList writes each row's position into its ordering and hands the
 * list back to the same model for conversion to JSON. The order-icon column is locked: it cannot
 * be toggled or dragged, and canDropOver rejects it as a target.
 */
package com.av.ol.kitchenapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.annotations.OrderHistoryColumnDataType;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.OrderHistoryConfigOnStartDragListener;
import com.av.ol.kitchenapp.interfaces.OrderHistoryConfigTouchHelperAdapter;
import com.av.ol.kitchenapp.interfaces.OrderHistoryConfigTouchHelperViewHolder;
import com.av.ol.kitchenapp.model.holders.ModelOrderHistoryColumnsConfig;
import com.av.ol.kitchenapp.model.holders.ModelOrderHistoryConfig;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;

public class SelectOrderHistoryConfigAdapter extends RecyclerView.Adapter<SelectOrderHistoryConfigAdapter.CustomViewHolder> implements OrderHistoryConfigTouchHelperAdapter {
    private OrderHistoryConfigOnStartDragListener dragListener;

    /**
     * Saved column config. It supplies the initial enabled flags and orderings, and getList uses
     * it again to convert the edited rows back.
     */
    private final ModelOrderHistoryColumnsConfig model;
    /**
     * Rows in on-screen order. onItemMove rearranges it in place, and getList reads each row's
     * position from it.
     */
    private final ArrayList<ModelOrderHistoryConfig> data;

    private final int colorUnselected, colorDisabled;
    private final int colorSelected;
    private final int colorTxtSelected;

    public SelectOrderHistoryConfigAdapter(Context context) {
        model = PreferencesUtil.getOrderHistoryColumnsConfigAsModel();
        data = new ArrayList<>();

        // Rows appear in exactly this argument order, not sorted by their saved ordering, and the
        // order-icon column comes first.
        addToArray(context, data, model,
                OrderHistoryColumnDataType.ORDER_ICON_TYPE, OrderHistoryColumnDataType.CONTENT, OrderHistoryColumnDataType.ORDER_COUNTER, OrderHistoryColumnDataType.ORDER_PARTNER_SYSTEM_ID, OrderHistoryColumnDataType.ORDER_PUBLIC_SYSTEM_ID, OrderHistoryColumnDataType.ORDER_GPS_POSITION, OrderHistoryColumnDataType.ORDER_TYPE, OrderHistoryColumnDataType.CUSTOMER_NAME, OrderHistoryColumnDataType.CUSTOMER_PHONE_NUMBER, OrderHistoryColumnDataType.CUSTOMER_EMAIL, OrderHistoryColumnDataType.COURIER, OrderHistoryColumnDataType.RESTAURANT_NAME, OrderHistoryColumnDataType.BRAND_NAME, OrderHistoryColumnDataType.TABLE_NAME, OrderHistoryColumnDataType.TAX_ID, OrderHistoryColumnDataType.ORDER_IS_PAID, OrderHistoryColumnDataType.ORDER_IS_TIMED, OrderHistoryColumnDataType.ORDER_HAS_PRIORITY, OrderHistoryColumnDataType.CUSTOMER_IS_LOYAL, OrderHistoryColumnDataType.CUSTOMER_IS_PREMIUM, OrderHistoryColumnDataType.CUSTOMER_IS_FIRST_TIME, OrderHistoryColumnDataType.CUSTOMER_IS_CORPORATE,
                OrderHistoryColumnDataType.CUSTOMER_IS_PROBLEMATIC, OrderHistoryColumnDataType.CUSTOMER_IS_BLACKLISTED, OrderHistoryColumnDataType.CUSTOMER_IS_SUBSCRIBED, OrderHistoryColumnDataType.MAKE_TIME, OrderHistoryColumnDataType.PLACED_AT, OrderHistoryColumnDataType.FINISHED_AT, OrderHistoryColumnDataType.PAYMENT_TYPE, OrderHistoryColumnDataType.FINISHES_DATE, OrderHistoryColumnDataType.PREPARED_DATE, OrderHistoryColumnDataType.SKIPPED_DATE, OrderHistoryColumnDataType.CANCELLED_DATE, OrderHistoryColumnDataType.TIPS, OrderHistoryColumnDataType.SERVICE_CHARGE, OrderHistoryColumnDataType.DELIVERY_FEE, OrderHistoryColumnDataType.ITEMS_PRICE, OrderHistoryColumnDataType.DISCOUNT, OrderHistoryColumnDataType.ADDITIONAL_CHARGE, OrderHistoryColumnDataType.TOTAL_PRICE
        );

        colorUnselected = ContextCompat.getColor(context, R.color.md_grey_400);
        colorDisabled = ContextCompat.getColor(context, R.color.md_grey_200);
        colorSelected = ContextCompat.getColor(context, R.color.identity_green);
        colorTxtSelected = ContextCompat.getColor(context, R.color.identity_black);
    }

    private void addToArray(Context context, ArrayList<ModelOrderHistoryConfig> data, ModelOrderHistoryColumnsConfig model, int ...types) {
        ModelOrderHistoryConfig row;

        for(int type : types) {
            row = new ModelOrderHistoryConfig(
                    context,
                    type,
                    model.isEnabledType(type),
                    model.getOrdering(type)
            );

            // Locking this row makes canDragRow and canDropOver return false for it and makes
            // clicks on it be ignored. A drag helper that checks them therefore keeps it at
            // position zero while other rows move around it.
            if(type == OrderHistoryColumnDataType.ORDER_ICON_TYPE) {//this is the first one and must not be changed in its order or being modified
                row.setCanChangeOrder(false);
                row.setCanEdit(false);
            }

            data.add(row);
        }
    }

    public int getItemCount() {
        return hasData() ? data.size() : 0;
    }

    public boolean hasData() {
        return data != null && !data.isEmpty();
    }

    @NonNull
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View row = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_view_select_order_history_config_item, viewGroup, false);
        return new CustomViewHolder(row);
    }

    public void onBindViewHolder(@NonNull CustomViewHolder viewHolder, int i) {
        ModelOrderHistoryConfig row = getItem(i);

        viewHolder.txtName.setText(row.getName());
        // Rows that cannot be reordered get their drag handle drawn in the lighter disabled grey.
        viewHolder.txtDraggable.setTextColor(row.canChangeOrder() ? colorUnselected : colorDisabled);
        viewHolder.txtEnabled.setTextColor(row.isEnabled() ? colorSelected : colorUnselected);
        viewHolder.txtName.setTextColor(row.isEnabled() ? colorTxtSelected : colorUnselected);
        // Only rows that are both editable and orderable keep an enabled root. A disabled root
        // takes no clicks, so the locked row shows as inactive.
        viewHolder.ltRoot.setEnabled(row.canEdit() && row.canChangeOrder());
    }

    private ModelOrderHistoryConfig getItem(int row) {
        return data.get(row);
    }

    /**
     * Returns null when there are no rows.
     */
    public JSONArray getList() {
        if(hasData()) {
            ArrayList<ModelOrderHistoryConfig> list = new ArrayList<>();
            ModelOrderHistoryConfig row;
            // Ordering is rewritten from the current index, and this changes the row objects in
            // data too. For example, after the row at index 3 is moved to index 1, that row gets
            // ordering 1 and the two rows it passed get 2 and 3.
            for(int i = 0; i < data.size(); i++) {
                row = data.get(i);
                row.setOrdering(i);

                list.add(row);
            }

            return model.convertSelectedToString(list);
        }

        return null;
    }

    public void setDragStartListener(OrderHistoryConfigOnStartDragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * Only the target decides the result: a row may be dropped over any row that is both editable
     * and orderable, which rules out the locked order-icon row.
     */
    public boolean canDropOver(int fromPosition, int toPosition){
        getItem(fromPosition);
        ModelOrderHistoryConfig targetItem = getItem(toPosition);

        return targetItem.canEdit() && targetItem.canChangeOrder();
    }

    /**
     * Rows locked in addToArray return false.
     */
    public boolean canDragRow(int position){
        return getItem(position).canChangeOrder();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Moves one row by swapping neighbours one step at a time, so the rows in between shift by
        // one. For example, moving from 1 to 3 swaps 1 with 2 and then 2 with 3; the moved row
        // ends at 3, and the rows that were at 2 and 3 end at 1 and 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(data, i, i - 1);
            }
        }

        // A single move notification matches the shifted list built above, so RecyclerView can
        // animate it instead of rebinding everything.
        notifyItemMoved(fromPosition, toPosition);
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder implements OrderHistoryConfigTouchHelperViewHolder {
        private ViewGroup ltRoot;

        private CommonTextView txtName;
        private CommonTextView txtDesc;
        private CommonTextView txtEnabled;
        private CommonTextView txtDraggable;

        CustomViewHolder(View v) {
            super(v);

            ltRoot = itemView.findViewById(R.id.root_layout);

            txtName = itemView.findViewById(R.id.name_textview);
            txtDesc = itemView.findViewById(R.id.desc_textview);
            txtEnabled = itemView.findViewById(R.id.enabled_textview);
            txtDraggable = itemView.findViewById(R.id.draggable_textview);

            ltRoot.setOnClickListener(view -> {
                int position = getAdapterPosition();
                if ( hasData() && position != RecyclerView.NO_POSITION) {
                    ModelOrderHistoryConfig row = getItem(position);
                    // A click toggles the enabled flag of an orderable row and rebinds only that
                    // row.
                    if(row.canChangeOrder()) {//this is in case the row can't change the order the selection is not possible neither
                        row.changeEnabled();

                        notifyItemChanged(position);
                    }
                }
            });

            // The drag starts on ACTION_DOWN on the handle, without waiting for a long press.
            // Returning false leaves the touch event unconsumed.
            txtDraggable.setOnTouchListener((view, event) -> {
                int position = getAdapterPosition();
                if (dragListener != null && hasData() && position != RecyclerView.NO_POSITION) {
                    if(getItem(position).canChangeOrder()) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            dragListener.onStartDrag(CustomViewHolder.this);
                        }
                    }
                }

                return false;
            });
        }

        /**
         * onItemSelected sets the root's selected state and onItemClear resets it, so the row can
         * be styled differently between the two calls.
         */
        @Override
        public void onItemSelected() {
            ltRoot.setSelected(true);
        }

        @Override
        public void onItemClear() {
            ltRoot.setSelected(false);
        }
    }
}
