/*
 * Renders one prep-pack order row and forwards taps and long presses to a listener by adapter
 * position. Each bind fills the header (deadline, partner system id, customer, order number) from
 * the order, or placeholders when the order is null. It then draws a "count/total" status from the
 * row's quantity totals and its fixed status type. Last, it applies future or recent styling, and
 * for future orders that styling overwrites parts of the status drawn just before. Every visual
 * property is set on every bind because RecyclerView reuses holders across rows.
 */
package com.av.ol.kitchenapp.modules.preppack.model.viewholders.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.av.ol.kitchenapp.modules.preppack.interfaces.PrepPackItemOrderListener;
import com.av.ol.kitchenapp.modules.preppack.model.viewholders.models.ModelPrepPackOrder;
import com.av.ol.kitchenapp.utils.DateUtils;

import java.util.Locale;

public class HolderPrepPackOrderOrder extends RecyclerView.ViewHolder
{
    protected View                      ltRoot;
    protected CommonTextView            txtIconTime;
    protected CommonTextView            txtTime;
    protected CommonTextView            txtPartnerSystemId;
    protected CommonTextView            txtCustomerName;
    protected CommonTextView            txtOrderNumber;
    protected CommonTextView            txtStatus;
    protected CommonTextView            txtStatusArrowIcon;
    protected CommonTextView            txtStatusDesc;
    protected View                      viewBtn;
    protected Barrier                   barrierCnt;
    /**
     * Receives click events as adapter positions, not models. A null listener is tolerated, and
     * clicks are then ignored.
     */
    protected final PrepPackItemOrderListener listener;

    //-----------------------------------------------------------------------------------------------------------------
    // Constructor
    //-----------------------------------------------------------------------------------------------------------------
    public HolderPrepPackOrderOrder(Context context, View itemView, final PrepPackItemOrderListener listener)
    {
        super(itemView);

        // Set references
        ltRoot                                  = itemView.findViewById(R.id.ltRoot);
        // The views are looked up once here and reused by every later bind of this holder.
        txtIconTime                             = itemView.findViewById(R.id.txtIconTime);
        txtTime                                 = itemView.findViewById(R.id.txtTime);
        txtPartnerSystemId                      = itemView.findViewById(R.id.txtPartnerSystemId);
        txtCustomerName                         = itemView.findViewById(R.id.txtCustomerName);
        txtOrderNumber                          = itemView.findViewById(R.id.txtOrderNumber);
        txtStatus                               = itemView.findViewById(R.id.txtStatus);
        txtStatusArrowIcon                      = itemView.findViewById(R.id.txtStatusArrowIcon);
        txtStatusDesc                           = itemView.findViewById(R.id.txtStatusDesc);
        viewBtn                                 = itemView.findViewById(R.id.viewBtn);
        barrierCnt                              = itemView.findViewById(R.id.barrierCnt);

        // Set listener
        this.listener           = listener;

        // Set click event
        ltRoot.setOnClickListener(view -> {
            // The position is read at click time because it can shift after binding. NO_POSITION,
            // returned while the row is being removed or relaid out, is ignored.
            final int position = getAdapterPosition();

            if ((listener != null) && (position != RecyclerView.NO_POSITION)) {
                listener.onOrderClick(position);
            }
        });

        ltRoot.setOnLongClickListener(view -> {
            final int position = getAdapterPosition();

            if ((listener != null) && (position != RecyclerView.NO_POSITION)) {
                // Returns true even when no listener is called, so the long press is always
                // consumed and never turns into a normal click.
                listener.onOrderLongClick(position);
            }

            return true;
        });
    }

    //-----------------------------------------------------------------------------------------------------------------
    // Bind
    //-----------------------------------------------------------------------------------------------------------------

    public void onBind(
            Context context,
            final RecyclerView.ViewHolder viewHolder,
            int position,
            ModelPrepPackOrder item,
            ListVariablesHolder listVariablesHolder,
            boolean isContinueBtnEnabled)
    {
        item.getModelFood().getDelivery();
        Order order             = item.getModelFood().getOrder();

        // Get statics
        int itemPackedWithQtyCount       = item.getPrepPackPreparedItemsWithQuantity();
        // Three totals feed the status text: prepared units, packed units and overall units. The
        // packed statuses display the second total, the others display the first, and each is
        // shown against overall units.
        int itemFinished                 = item.getPackedItemsWithQuantity();
        item.getItemOutOfStockQuantity();
        int itemsWithQty                = item.getItemsWithQuantity();

        // Order header
        if (order != null) {

            // The time icon appears only for timed orders. The deadline text is set either way.
            txtIconTime.setVisibility(order.isTimedOrder() ? View.VISIBLE : View.GONE);
            txtTime.setText(DateUtils.calculateDeadline(listVariablesHolder, order));

            // The deadline is compared with the list's shared current time, not the device clock
            // at bind time. A deadline already passed turns the icon and time red, otherwise they
            // turn green.
            if (order.getDeadlineAt().before(listVariablesHolder.dtNow)) {
                txtIconTime.setTextColor(ContextCompat.getColor(context, R.color.identity_red));
                txtTime.setTextColor(ContextCompat.getColor(context, R.color.identity_red));
            } else {
                txtIconTime.setTextColor(ContextCompat.getColor(context, R.color.identity_green));
                txtTime.setTextColor(ContextCompat.getColor(context, R.color.identity_green));
            }

            // Bind other info
            txtPartnerSystemId.setText(order.getOrderIdentifier(OrderIdentifierType.PUBLIC_SYSTEM_ID));

            // The customer name is cleared explicitly when absent, so a recycled holder does not
            // keep the previous order's name.
            if (order.hasCustomerName()) {
                txtCustomerName.setText(order.getCustomerName());
            } else {
                txtCustomerName.setText("");
            }

            // The label string is upper-cased in the device's default locale and followed by a
            // space and the order number.
            txtOrderNumber.setText(context.getString(R.string.label_order).toUpperCase(Locale.getDefault()) + " " + order.getOrderNumber());

        } else {
            // With no order the header shows dashes in red. The status block below still draws
            // from the row's totals.
            txtIconTime.setTextColor(ContextCompat.getColor(context, R.color.identity_red));
            txtTime.setTextColor(ContextCompat.getColor(context, R.color.identity_red));

            txtTime.setText("--:--");
            txtPartnerSystemId.setText("---");
            txtCustomerName.setText("---");
            txtOrderNumber.setText("---");
        }

        // Press and hold is possible in every case
        if ((order != null) && order.isOrderInFuture()) {
            ltRoot.setLongClickable(true);
        } else if (itemFinished == itemsWithQty) {
            ltRoot.setLongClickable(true);
        } else {
            ltRoot.setLongClickable(true);
        }

        // Bind status
        if (item.getStatusType() == ModelPrepPackOrder.STATUS_TYPE_ALL_PACKED) {

            // Both packed statuses show packed units over total units with the packed colours and
            // button. Only the description text differs between them.
            setStatus(
                    context,
                    txtStatus,
                    itemFinished,
                    itemsWithQty,
                    R.color.pick_pack_item_status_all_packed_count_left,
                    R.color.pick_pack_item_status_all_packed_count_right
            );

            txtStatusDesc.setText(R.string.prep_pack_info_all_packed);
            viewBtn.setBackgroundResource(R.drawable.btn_pick_pack_item_status_all_packed_drawable);
            txtStatusDesc.setTextColor(ContextCompat.getColor(context, R.color.pick_pack_item_status_all_packed_right));
            txtStatusArrowIcon.setTextColor(ContextCompat.getColor(context, R.color.pick_pack_item_status_all_packed_right));

        } else if (item.getStatusType() == ModelPrepPackOrder.STATUS_TYPE_PACKING_ITEMS) {

            setStatus(
                    context,
                    txtStatus,
                    itemFinished,
                    itemsWithQty,
                    R.color.pick_pack_item_status_all_packed_count_left,
                    R.color.pick_pack_item_status_all_packed_count_right
            );

            txtStatusDesc.setText(R.string.prep_pack_info_packing_items);
            viewBtn.setBackgroundResource(R.drawable.btn_pick_pack_item_status_all_packed_drawable);
            txtStatusDesc.setTextColor(ContextCompat.getColor(context, R.color.pick_pack_item_status_all_packed_right));
            txtStatusArrowIcon.setTextColor(ContextCompat.getColor(context, R.color.pick_pack_item_status_all_packed_right));

        } else if (item.getStatusType() == ModelPrepPackOrder.STATUS_TYPE_ALL_PREPARED) {

            // Both prepared statuses show prepared units over total units with the picked colours.
            setStatus(
                    context,
                    txtStatus,
                    itemPackedWithQtyCount,
                    itemsWithQty,
                    R.color.pick_pack_item_status_all_picked_count_left,
                    R.color.pick_pack_item_status_all_picked_count_right
            );

            txtStatusDesc.setText(R.string.prep_pack_info_all_prepared);
            viewBtn.setBackgroundResource(R.drawable.btn_pick_pack_item_status_all_picked_drawable);
            txtStatusDesc.setTextColor(ContextCompat.getColor(context, R.color.pick_pack_item_status_all_picked_right));
            txtStatusArrowIcon.setTextColor(ContextCompat.getColor(context, R.color.pick_pack_item_status_all_picked_right));

        } else if (item.getStatusType() == ModelPrepPackOrder.STATUS_TYPE_PREPARING_ITEMS) {

            setStatus(
                    context,
                    txtStatus,
                    itemPackedWithQtyCount,
                    itemsWithQty,
                    R.color.pick_pack_item_status_all_picked_count_left,
                    R.color.pick_pack_item_status_all_picked_count_right
            );

            txtStatusDesc.setText(R.string.prep_pack_info_preparing_items);
            viewBtn.setBackgroundResource(R.drawable.btn_pick_pack_item_status_all_picked_drawable);
            txtStatusDesc.setTextColor(ContextCompat.getColor(context, R.color.pick_pack_item_status_all_picked_right));
            txtStatusArrowIcon.setTextColor(ContextCompat.getColor(context, R.color.pick_pack_item_status_all_picked_right));

        } else {

            // Reached for STATUS_TYPE_INITIAL. It reuses the preparing text and colours, so an
            // initial order looks like one being prepared, with count 0 when no unit is prepared
            // yet.
            setStatus(
                    context,
                    txtStatus,
                    itemPackedWithQtyCount,
                    itemsWithQty,
                    R.color.pick_pack_item_status_all_picked_count_left,
                    R.color.pick_pack_item_status_all_picked_count_right
            );

            txtStatusDesc.setText(R.string.prep_pack_info_preparing_items);
            viewBtn.setBackgroundResource(R.drawable.btn_pick_pack_item_status_all_picked_drawable);
            txtStatusDesc.setTextColor(ContextCompat.getColor(context, R.color.pick_pack_item_status_all_picked_right));
            txtStatusArrowIcon.setTextColor(ContextCompat.getColor(context, R.color.pick_pack_item_status_all_picked_right));
        }

        // Set view holder style according to whether the order is in the future
        if ((order != null) && order.isOrderInFuture()) {

            // A future order stays clickable only while the continue button is disabled. This
            // branch then redraws the count as prepared units in future colours and replaces the
            // button background and the description and arrow colours set above. The description
            // text chosen by the status block stays.
            ltRoot.setEnabled(!isContinueBtnEnabled);
            ltRoot.setBackgroundResource(R.drawable.btn_pick_pack_item_status_future_drawable);

            txtCustomerName.setTextColor(ContextCompat.getColor(context, R.color.pick_pack_order_future_customer_name));
            txtOrderNumber.setTextColor(ContextCompat.getColor(context, R.color.pick_pack_order_future_order_header));
            txtPartnerSystemId.setTextColor(ContextCompat.getColor(context, R.color.pick_pack_order_future_order_header));

            // Bind status
            setStatus(
                    context,
                    txtStatus,
                    itemPackedWithQtyCount,
                    itemsWithQty,
                    R.color.pick_pack_order_status_future_orders_not_picked_count_left,
                    R.color.pick_pack_order_status_future_orders_not_picked_count_right
            );

            viewBtn.setBackgroundResource(R.drawable.btn_pick_pack_order_status_future_orders_not_picked_drawable);
            txtStatusDesc.setTextColor(ContextCompat.getColor(context, R.color.pick_pack_order_status_future_orders_not_picked_right));
            txtStatusArrowIcon.setTextColor(ContextCompat.getColor(context, R.color.pick_pack_order_status_future_orders_not_picked_right));

        } else {

            // A recent order is always enabled. That is set again on each bind so a holder
            // previously used for a disabled future row does not stay disabled.
            ltRoot.setEnabled(true);
            ltRoot.setBackgroundResource(R.drawable.btn_pick_pack_item_status_recent_drawable);

            txtCustomerName.setTextColor(ContextCompat.getColor(context, R.color.pick_pack_order_recent_customer_name));
            txtOrderNumber.setTextColor(ContextCompat.getColor(context, R.color.pick_pack_order_recent_order_header));

            // The partner system id turns red when the order has no public system id, or when
            // there is no order at all.
            if ((order != null) && order.hasPublicSystemId()) {
                txtPartnerSystemId.setTextColor(ContextCompat.getColor(listVariablesHolder.context, R.color.pick_pack_order_recent_order_header));
            } else {
                txtPartnerSystemId.setTextColor(ContextCompat.getColor(listVariablesHolder.context, R.color.identity_red));
            }
        }
    }

    //-----------------------------------------------------------------------------------------------------------------
    // Helpers
    //-----------------------------------------------------------------------------------------------------------------
    private void setStatus(Context context, CommonTextView txtStatus, int pickedWithQtyCount,
                           int itemsWithQty, int leftColorId, int rightColorId)
    {
        // Builds "count/total" as two spans. Example: 3 and 8 give "3/8", where "3/" (indices 0 to
        // 2) takes the left colour and "8" takes the right colour at 75% size.
        String countStr = pickedWithQtyCount + "/";
        String totalStr = Integer.toString(itemsWithQty);

        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(countStr + totalStr);
        spannableBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, leftColorId)),
                0, countStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, rightColorId)),
                countStr.length(), spannableBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Only the total is shrunk, so the count stands out. The size span shares its range with
        // the right colour span.
        spannableBuilder.setSpan(new RelativeSizeSpan(.75f),
                countStr.length(), spannableBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        txtStatus.setText(spannableBuilder);
    }
}
