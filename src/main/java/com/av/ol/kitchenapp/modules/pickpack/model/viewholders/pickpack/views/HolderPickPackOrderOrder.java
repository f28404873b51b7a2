/*
 * Shows one ModelPickPackOrder as a list row: deadline time and colour, partner system id,
 * customer name, order number, a done/total count badge and a status label. The constructor caches
 * the child views and wires a root click to the PickPackItemOrderListener. onBind first styles the
 * badge, button and label from the model's precomputed status, then future orders override part of
 * that styling. Text, colours, backgrounds and enabled state are set on each bind, because
 * RecyclerView reuses one holder for different orders. setStatus builds the two-coloured count
 * text.
 */
package com.av.ol.kitchenapp.modules.pickpack.model.viewholders.pickpack.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.OrderIdentifierType;
import com.av.ol.kitchenapp.model.list.ListVariablesHolder;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.modules.pickpack.interfaces.PickPackItemOrderListener;
import com.av.ol.kitchenapp.modules.pickpack.model.viewholders.pickpack.models.ModelPickPackOrder;
import com.av.ol.kitchenapp.modules.pickpack.model.viewholders.pickpack.models.ModelPickPackOrderBase;
import com.av.ol.kitchenapp.utils.DateUtils;

import java.util.Locale;

public class HolderPickPackOrderOrder extends RecyclerView.ViewHolder {

    protected View ltRoot;
    protected CommonTextView txtIconTime;
    protected CommonTextView txtTime;
    protected Barrier barrierCnt;
    protected CommonTextView txtPartnerSystemId;
    protected CommonTextView txtCustomerName;
    protected CommonTextView txtOrderNumber;
    protected CommonTextView txtStatus;
    protected CommonTextView txtStatusDesc;
    protected View viewBtn;
    protected CommonTextView txtStatusArrowIcon;

    protected final PickPackItemOrderListener listener;

    public HolderPickPackOrderOrder(Context context, View itemView, final PickPackItemOrderListener listener) {

        super(itemView);

        ltRoot = itemView.findViewById(R.id.ltRoot);
        txtIconTime = itemView.findViewById(R.id.txtIconTime);
        txtTime = itemView.findViewById(R.id.txtTime);
        txtPartnerSystemId = itemView.findViewById(R.id.txtPartnerSystemId);
        txtCustomerName = itemView.findViewById(R.id.txtCustomerName);
        txtOrderNumber = itemView.findViewById(R.id.txtOrderNumber);
        txtStatus = itemView.findViewById(R.id.txtStatus);
        txtStatusArrowIcon = itemView.findViewById(R.id.txtStatusArrowIcon);
        txtStatusDesc = itemView.findViewById(R.id.txtStatusDesc);
        viewBtn = itemView.findViewById(R.id.viewBtn);
        barrierCnt = itemView.findViewById(R.id.barrierCnt);

        this.listener = listener;

        // The position is read at click time rather than captured at bind, so it stays right after
        // rows move; NO_POSITION, as during a removal, and a null listener both drop the click.
        ltRoot.setOnClickListener( v -> {
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onOrderClick(position);
            }
        });
    }

    /**
     * Needs the item's order and its deadline to be non-null, since both are dereferenced;
     * isClickDisabled only affects future orders.
     */
    public void onBind(Context context, RecyclerView.ViewHolder vh, int position, ModelPickPackOrder item, ListVariablesHolder listVariablesHolder, boolean isClickDisabled) {

        item.getModelFood().getDelivery();
        Order order = item.getModelFood().getOrder();

        int pickPackPickedItemsWithQuantity = order.getPickPackPickedItemsWithQuantity();
        int packedItemsWithQuantity = order.getPackedItemsWithQuantity();
        int outOfStockItemsWithQuantity = item.getItemOutOfStockQuantity();
        int itemsWithQuantity = order.getItemsWithQuantity();

        // Only timed orders show the clock icon.
        txtIconTime.setVisibility( order.isTimedOrder() ? View.VISIBLE : View.GONE );

        txtTime.setText(
                DateUtils.calculateDeadline(
                        listVariablesHolder,
                        order
                )
        );

        // A deadline strictly before listVariablesHolder.dtNow turns icon and time red; a deadline
        // equal to now stays green.
        if (order.getDeadlineAt().before(listVariablesHolder.dtNow)) {
            txtIconTime.setTextColor(ContextCompat.getColor(context, R.color.identity_red));
            txtTime.setTextColor(ContextCompat.getColor(context, R.color.identity_red));
        } else {
            txtIconTime.setTextColor(ContextCompat.getColor(context, R.color.identity_green));
            txtTime.setTextColor(ContextCompat.getColor(context, R.color.identity_green));
        }

        txtPartnerSystemId.setText( order.getOrderIdentifier(OrderIdentifierType.PUBLIC_SYSTEM_ID) );

        // The empty string is set on purpose, so a reused holder does not keep the previous
        // order's customer name.
        if ( order.hasCustomerName() ) {
            txtCustomerName.setText( order.getCustomerName() );
        } else {
            txtCustomerName.setText("");
        }

        // With a label of "Order" and order number 42 this shows "ORDER 42", upper-cased in the
        // device's default locale.
        txtOrderNumber.setText( context.getString(R.string.label_order).toUpperCase(Locale.getDefault()) + " " + order.getOrderNumber() );

        // Long-press is allowed only for orders not in the future whose packed quantity equals the
        // total quantity; 4 packed of 5 leaves it off. This uses the order's quantities, not the
        // model's statusType.
        if ( order.isOrderInFuture() ) {

            ltRoot.setLongClickable(false);

        } else {

            if (packedItemsWithQuantity == itemsWithQuantity) {
                ltRoot.setLongClickable(true);
            } else {
                ltRoot.setLongClickable(false);
            }

        }

        // Packed statuses show packed/total in packed colours; picked statuses and the fallback
        // show picked/total in picked colours. With ALL_PICKED and 5 of 5 picked, the badge reads
        // "5/5".
        if ( item.getStatusType() == ModelPickPackOrderBase.ROW_STATUS_ALL_PACKED ) {

            setStatus(context, txtStatus, packedItemsWithQuantity, itemsWithQuantity, R.color.pick_pack_item_status_all_packed_count_left, R.color.pick_pack_item_status_all_packed_count_right);

            txtStatusDesc.setText(R.string.pick_pack_info_all_packed);
            viewBtn.setBackgroundResource( R.drawable.btn_pick_pack_item_status_all_packed_drawable );
            txtStatusDesc.setTextColor( ContextCompat.getColor(context, R.color.pick_pack_item_status_all_packed_right ) );
            txtStatusArrowIcon.setTextColor( ContextCompat.getColor(context, R.color.pick_pack_item_status_all_packed_right ) );

        } else if ( item.getStatusType() == ModelPickPackOrderBase.ROW_STATUS_PACKING_ITEMS ) {

            // Packing in progress shares the all-packed drawable, count colours and text colours;
            // only the description differs.
            setStatus(context, txtStatus, packedItemsWithQuantity, itemsWithQuantity, R.color.pick_pack_item_status_all_packed_count_left, R.color.pick_pack_item_status_all_packed_count_right);

            txtStatusDesc.setText(R.string.pick_pack_info_packing_items);
            viewBtn.setBackgroundResource( R.drawable.btn_pick_pack_item_status_all_packed_drawable );
            txtStatusDesc.setTextColor( ContextCompat.getColor(context, R.color.pick_pack_item_status_all_packed_right ) );
            txtStatusArrowIcon.setTextColor( ContextCompat.getColor(context, R.color.pick_pack_item_status_all_packed_right ) );

        } else if ( item.getStatusType() == ModelPickPackOrderBase.ROW_STATUS_ALL_PICKED ) {

            setStatus(context, txtStatus, pickPackPickedItemsWithQuantity, itemsWithQuantity, R.color.pick_pack_item_status_all_picked_count_left, R.color.pick_pack_item_status_all_picked_count_right);

            txtStatusDesc.setText(R.string.pick_pack_info_all_picked);
            viewBtn.setBackgroundResource( R.drawable.btn_pick_pack_item_status_all_picked_drawable );
            txtStatusDesc.setTextColor( ContextCompat.getColor(context, R.color.pick_pack_item_status_all_picked_right ) );
            txtStatusArrowIcon.setTextColor( ContextCompat.getColor(context, R.color.pick_pack_item_status_all_picked_right ) );

        } else if ( item.getStatusType() == ModelPickPackOrderBase.ROW_STATUS_PICKING_ITEMS ) {

            setStatus(context, txtStatus, pickPackPickedItemsWithQuantity, itemsWithQuantity, R.color.pick_pack_item_status_all_picked_count_left, R.color.pick_pack_item_status_all_picked_count_right);

            txtStatusDesc.setText(R.string.pick_pack_info_picking_items);
            viewBtn.setBackgroundResource( R.drawable.btn_pick_pack_item_status_all_picked_drawable );
            txtStatusDesc.setTextColor( ContextCompat.getColor(context, R.color.pick_pack_item_status_all_picked_right ) );
            txtStatusArrowIcon.setTextColor( ContextCompat.getColor(context, R.color.pick_pack_item_status_all_picked_right ) );

        } else {

            // Any other status, including NOT_PICKED, reuses the picking-items label and the
            // picked styling.
            setStatus(context, txtStatus, pickPackPickedItemsWithQuantity, itemsWithQuantity, R.color.pick_pack_item_status_all_picked_count_left, R.color.pick_pack_item_status_all_picked_count_right);

            txtStatusDesc.setText(R.string.pick_pack_info_picking_items);
            viewBtn.setBackgroundResource( R.drawable.btn_pick_pack_item_status_all_picked_drawable );
            txtStatusDesc.setTextColor( ContextCompat.getColor(context, R.color.pick_pack_item_status_all_picked_right ) );
            txtStatusArrowIcon.setTextColor( ContextCompat.getColor(context, R.color.pick_pack_item_status_all_picked_right ) );

        }

        // This runs after the status block, so a future order replaces the badge colours, button
        // background and description and arrow colours, while keeping the description text chosen
        // above. Only future orders honour isClickDisabled.
        if ( order.isOrderInFuture() ) {
            ltRoot.setEnabled( ! isClickDisabled);
            ltRoot.setBackgroundResource( R.drawable.btn_pick_pack_item_status_future_drawable );
            txtCustomerName.setTextColor( ContextCompat.getColor(context, R.color.pick_pack_order_future_customer_name) );
            txtOrderNumber.setTextColor( ContextCompat.getColor(context, R.color.pick_pack_order_future_order_header) );
            txtPartnerSystemId.setTextColor( ContextCompat.getColor(context, R.color.pick_pack_order_future_order_header) );

            setStatus(
                    context,
                    txtStatus,
                    pickPackPickedItemsWithQuantity,
                    itemsWithQuantity,
                    R.color.pick_pack_order_status_future_orders_not_picked_count_left,
                    R.color.pick_pack_order_status_future_orders_not_picked_count_right
            );

            viewBtn.setBackgroundResource( R.drawable.btn_pick_pack_order_status_future_orders_not_picked_drawable );
            txtStatusDesc.setTextColor( ContextCompat.getColor(context, R.color.pick_pack_order_status_future_orders_not_picked_right ) );
            txtStatusArrowIcon.setTextColor( ContextCompat.getColor(context, R.color.pick_pack_order_status_future_orders_not_picked_right ) );

        } else {
            // Re-enabling here is needed because a holder reused from a disabled future order
            // would otherwise stay disabled.
            ltRoot.setEnabled(true);
            ltRoot.setBackgroundResource( R.drawable.btn_pick_pack_item_status_recent_drawable );
            txtCustomerName.setTextColor( ContextCompat.getColor(context, R.color.pick_pack_order_recent_customer_name) );
            txtOrderNumber.setTextColor( ContextCompat.getColor(context, R.color.pick_pack_order_recent_order_header) );

            // A missing public system id turns the id red; the colour is resolved through
            // listVariablesHolder.context rather than the context parameter.
            if (order.hasPublicSystemId()) {
                txtPartnerSystemId.setTextColor( ContextCompat.getColor(listVariablesHolder.context, R.color.pick_pack_order_recent_order_header) );
            } else {
                txtPartnerSystemId.setTextColor( ContextCompat.getColor(listVariablesHolder.context, R.color.identity_red) );
            }
        }
    }

    /**
     * Example: pickedCount 3 and itemsCount 7 give "3/7", where "3/" (indices 0 to 2) takes color1
     * at normal size and "7" takes color2 at 75% size. color1 and color2 are colour resource ids
     * resolved through ContextCompat. With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at a span's end
     * would join that span.
     */
    private void setStatus(Context context, CommonTextView tv, int pickedCount, int itemsCount, int color1, int color2) {

        String strFirst = pickedCount + "/";
        String strSecond = Integer.toString(itemsCount);
        SpannableStringBuilder ssb = new SpannableStringBuilder(strFirst + strSecond);

        ForegroundColorSpan fcs1 = new ForegroundColorSpan( ContextCompat.getColor(context, color1) );
        ForegroundColorSpan fcs2 = new ForegroundColorSpan(ContextCompat.getColor(context, color2) );
        ssb.setSpan(fcs1, 0, strFirst.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(fcs2, strFirst.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new RelativeSizeSpan(0.75f), strFirst.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tv.setText(ssb);
    }


}
