/*
 * Binds a quick-collect row for a cooked order. It shows a white order counter, an orange "cooked"
 * status and right-arrow icon, and the deadline time. It then lets the base row decide expansion,
 * icon visibility and which actions are enabled.
 */
package com.av.ol.kitchenapp.model.viewholders.quickcollect.expand;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.annotations.FontType;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.QuickCollectItemListener;
import com.av.ol.kitchenapp.model.holders.ModelQuickCollectCooked;
import com.av.ol.kitchenapp.utils.DateUtils;

public class HolderQuickCollectExpandCooked extends HolderQuickCollectExpandBaseRow {

    /**
     * Orange status and icon colors distinguish this state from collected (white), prepared
     * (green) and history (grey) rows.
     */
    public HolderQuickCollectExpandCooked(Context context, View itemView, final QuickCollectItemListener listener) {
        super(itemView, listener);
        colorName = ContextCompat.getColor(context, R.color.identity_white);
        colorStatus = ContextCompat.getColor(context, R.color.identity_orange);
        colorStatusIcon = ContextCompat.getColor(context, R.color.identity_orange);
        txtName.setCustomFont(FontType.MONTSERRAT_MEDIUM);
        txtStatus.setCustomFont(FontType.MONTSERRAT_MEDIUM);
    }

    /**
     * The item's deadline feeds the time view. expandedPosition is matched against the item's
     * order id in setExpandedStatus.
     */
    public void onBind(final Context context,
                       final RecyclerView.ViewHolder viewHolder,
                       final int position,
                       final ModelQuickCollectCooked item,
                       final int expandedPosition,
                       final boolean canShowInPos,
                       final boolean canCollect,
                       final boolean canRevert,
                       final boolean canReset,
                       final boolean canShowOrderIcon,
                       final boolean canHighlight) {

        txtName.setText(item.getOrderCounter());
        txtName.setTextColor(colorName);

        // Unlike the collected row, the status string is set as stored, without uppercasing.
        txtStatus.setText(R.string.food_state_cooked);
        txtStatus.setTextColor(colorStatus);
        txtStatusIcon.setText(R.string.icon_keyboard_arrow_right);
        txtStatusIcon.setTextColor(colorStatusIcon);
        txtTime.setVisibility(View.VISIBLE);
        txtTime.setText(DateUtils.formatTimeForOrderToShow(item.getDeadlineAt()));

        setExpandedStatus(position, expandedPosition, item);
        applyOrderIcon(item, canShowOrderIcon);
        // Collect requires both the screen flag and item.canCollectOrder(). Show in POS, revert,
        // reset and highlight follow the screen flags directly.
        applyOptions(canShowInPos, canCollect && item.canCollectOrder(), canRevert, canReset, canHighlight);

    }

}
