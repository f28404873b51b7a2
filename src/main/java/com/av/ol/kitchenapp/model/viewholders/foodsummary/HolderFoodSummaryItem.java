/*
 * Binds one food line of a food summary list: quantity, title, optional subtitle, order id, a
 * deadline text and colour, a timed-order marker and a status marker. Clicking the row asks the
 * FoodSummaryItemListener to highlight the current adapter position.
 */
package com.av.ol.kitchenapp.model.viewholders.foodsummary;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.FoodSummaryItemListener;
import com.av.ol.kitchenapp.model.holders.ModelFoodSummaryItem;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.utils.DateUtils;

import java.util.Calendar;

public class HolderFoodSummaryItem extends RecyclerView.ViewHolder {

    protected final FoodSummaryItemListener listener;

    protected View ltRoot;
    protected View spaceLeft;
    protected CommonTextView txtCount;
    protected CommonTextView txtStatus;
    protected CommonTextView txtTimedOrder;
    protected CommonTextView txtName;
    protected CommonTextView txtSubtitle;
    protected CommonTextView txtOrderInfo;
    protected CommonTextView txtTime;

    public HolderFoodSummaryItem(Context context, View root, FoodSummaryItemListener listener) {
        super(root);

        this.ltRoot = root.findViewById(R.id.root_layout);
        this.spaceLeft = root.findViewById(R.id.left_space);
        this.txtCount = root.findViewById(R.id.count_textview);
        this.txtStatus = root.findViewById(R.id.status_textview);
        this.txtTimedOrder = root.findViewById(R.id.timed_order_textview);
        this.txtName = root.findViewById(R.id.name_textview);
        this.txtSubtitle = root.findViewById(R.id.subtitle_textview);
        this.txtOrderInfo = root.findViewById(R.id.order_info_textview);
        this.txtTime = root.findViewById(R.id.time_textview);

        this.listener = listener;

        this.ltRoot.setOnClickListener(item -> {
            int adapterPosition = getAdapterPosition();

            if (null != listener && adapterPosition != RecyclerView.NO_POSITION)
                listener.highlight(adapterPosition);
        });
    }

    public void onBind(Context context, RecyclerView.ViewHolder holder, int index, ModelFoodSummaryItem model, Calendar hourShift, Calendar szoGroupId, String preparationType) {
        Food food = model.getFood();

        // Count comes from the Food, not the summary model, e.g. quantity 2 shows "2x ".
        this.txtCount.setText(food.getQuantity() + "x ");

        this.txtName.setText(model.getTitle());

        if (model.hasSubtitle()) {
            this.txtSubtitle.setVisibility(View.VISIBLE);
            this.txtSubtitle.setText(model.getSubtitle());
        } else {
            // Unlike the header row, a missing subtitle is GONE here, so the row shrinks.
            this.txtSubtitle.setVisibility(View.GONE);
        }

        // Deadline text uses the current shifted date read during this bind, so the text only
        // changes when the row is bound again.
        this.txtTime.setText(DateUtils.calculateDeadline(context, preparationType, DateUtils.getShiftedDate(), model.getPassedTimeShiftDate(), model.getDeadlineAt()));
        this.txtOrderInfo.setText(model.getOrderDisplayId());
        // The left spacer shows only when hasMultiple is true.
        this.spaceLeft.setVisibility(model.hasMultiple() ? View.VISIBLE : View.GONE);
        // Red once the deadline lies strictly before the current shifted date, white otherwise, so
        // an equal time is not yet shown as overdue.
        this.txtTime.setTextColor(ContextCompat.getColor(context, model.getDeadlineAt().before(DateUtils.getShiftedDate())
                ? R.color.identity_red : R.color.identity_white));
        this.txtTimedOrder.setVisibility(model.isTimedOrder() ? View.VISIBLE : View.GONE);

        // Prepared is checked first, so a food that is both prepared and cooked shows green; the
        // marker is hidden when neither holds.
        if (food.isPrepared()) {
            txtStatus.setVisibility(View.VISIBLE);
            txtStatus.setTextColor(ContextCompat.getColor(context, R.color.identity_green));
        } else if (food.isCooked()) {
            txtStatus.setVisibility(View.VISIBLE);
            txtStatus.setTextColor(ContextCompat.getColor(context, R.color.identity_orange));
        } else {
            txtStatus.setVisibility(View.GONE);
        }
    }
}
