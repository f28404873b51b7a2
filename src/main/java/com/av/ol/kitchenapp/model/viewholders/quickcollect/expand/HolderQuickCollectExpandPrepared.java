/*
 * Binds a quick-collect row for a prepared order. It shows a white counter, a green "prepared"
 * status and arrow icon, and the deadline time. The base row then applies expansion and order-icon
 * visibility, and enables the actions, with highlight always disabled.
 */
package com.av.ol.kitchenapp.model.viewholders.quickcollect.expand;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.annotations.FontType;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.QuickCollectItemListener;
import com.av.ol.kitchenapp.model.holders.ModelQuickCollectPrepared;
import com.av.ol.kitchenapp.utils.DateUtils;

public class HolderQuickCollectExpandPrepared extends HolderQuickCollectExpandBaseRow {

    /**
     * These redeclare the base class's color fields. The constructor and onBind here read and
     * write these copies, while the inherited fields of the same names keep their default 0.
     */
    protected int colorName;
    protected int colorStatus;
    protected int colorStatusIcon;

    public HolderQuickCollectExpandPrepared(Context context, View itemView, final QuickCollectItemListener listener) {
        super(itemView, listener);
        // Green status and icon colors mark the prepared state.
        colorName = ContextCompat.getColor(context, R.color.identity_white);
        colorStatus = ContextCompat.getColor(context, R.color.identity_green);
        colorStatusIcon = ContextCompat.getColor(context, R.color.identity_green);
        txtName.setCustomFont(FontType.MONTSERRAT_MEDIUM);
        txtStatus.setCustomFont(FontType.MONTSERRAT_MEDIUM);
    }

    public void onBind(final Context context,
                       final RecyclerView.ViewHolder viewHolder,
                       final int position,
                       final ModelQuickCollectPrepared item,
                       final int expandedPosition,
                       final boolean canShowInPos,
                       final boolean canCollect,
                       final boolean canRevert,
                       final boolean canReset,
                       final boolean canShowOrderIcon,
                       final boolean canHighlight) {

        txtName.setText(item.getOrderCounter());
        txtName.setTextColor(colorName);

        // The status string is set as stored, without uppercasing.
        txtStatus.setText(R.string.food_state_prepared);
        txtStatus.setTextColor(colorStatus);
        txtStatusIcon.setText(R.string.icon_keyboard_arrow_right);
        txtStatusIcon.setTextColor(colorStatusIcon);
        txtTime.setVisibility(View.VISIBLE);
        txtTime.setText(DateUtils.formatTimeForOrderToShow(item.getDeadlineAt()));

        setExpandedStatus(position, expandedPosition, item);
        applyOrderIcon(item, canShowOrderIcon);
        // Highlight is passed as false whatever canHighlight says, so prepared rows never enable
        // highlight. Collect still needs both the screen flag and item.canCollectOrder().
        applyOptions(canShowInPos, canCollect && item.canCollectOrder(), canRevert, canReset, false);

    }

}
