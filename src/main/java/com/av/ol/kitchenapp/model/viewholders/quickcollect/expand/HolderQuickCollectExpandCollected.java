/*
 * Binds a quick-collect row for an already-collected order. It shows white name, status and icon
 * text, a check-circle icon with the uppercased "collected" label, and the order's deadline time.
 * It then applies the shared expand, order-icon and action rules from the base row.
 */
package com.av.ol.kitchenapp.model.viewholders.quickcollect.expand;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.annotations.FontType;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.QuickCollectItemListener;
import com.av.ol.kitchenapp.model.holders.ModelQuickCollectCollected;
import com.av.ol.kitchenapp.utils.DateUtils;

public class HolderQuickCollectExpandCollected extends HolderQuickCollectExpandBaseRow {

    /**
     * All three colors are white for this state. The name and status fonts are set once here, not
     * on every bind.
     */
    public HolderQuickCollectExpandCollected(Context context, View itemView, final QuickCollectItemListener listener) {
        super(itemView, listener);
        colorName = ContextCompat.getColor(context, R.color.identity_white);
        colorStatus = ContextCompat.getColor(context, R.color.identity_white);
        colorStatusIcon = ContextCompat.getColor(context, R.color.identity_white);
        txtName.setCustomFont(FontType.MONTSERRAT_MEDIUM);
        txtStatus.setCustomFont(FontType.MONTSERRAT_MEDIUM);
    }

    /**
     * The order id of the expanded row arrives as expandedPosition, and the can* flags are
     * screen-level permissions that are combined with the item's own state below.
     */
    public void onBind(final Context context,
                       final RecyclerView.ViewHolder viewHolder,
                       final int position,
                       final ModelQuickCollectCollected item,
                       final int expandedPosition,
                       final boolean canShowInPos,
                       final boolean canCollect,
                       final boolean canRevert,
                       final boolean canReset,
                       final boolean canShowOrderIcon,
                       final boolean canHighlight) {

        txtName.setText(item.getOrderCounter());
        txtName.setTextColor(colorName);

        // The label is read from resources and uppercased at bind time, so its casing follows the
        // device locale's uppercase rules.
        txtStatus.setText(context.getString(R.string.quick_collect_type_collected).toUpperCase());
        txtStatus.setTextColor(colorStatus);
        txtStatusIcon.setText(R.string.icon_check_circle);
        txtStatusIcon.setTextColor(colorStatusIcon);
        txtTime.setVisibility(View.VISIBLE);
        txtTime.setText(DateUtils.formatTimeForOrderToShow(item.getDeadlineAt()));

        setExpandedStatus(position, expandedPosition, item);
        applyOrderIcon(item, canShowOrderIcon);
        // Collect is offered only when the screen allows it and the item itself reports it can be
        // collected. The other actions use the screen flags as given.
        applyOptions(canShowInPos, canCollect && item.canCollectOrder(), canRevert, canReset, canHighlight);

    }

}
