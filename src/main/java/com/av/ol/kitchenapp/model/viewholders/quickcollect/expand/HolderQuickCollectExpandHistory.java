/*
 * Binds a quick-collect row for a past order. It shows a white counter and a grey arrow icon, and
 * puts the deadline time in the status slot instead of a status word. The separate time view is
 * hidden, and the base row then applies expansion and action enabling.
 */
package com.av.ol.kitchenapp.model.viewholders.quickcollect.expand;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.annotations.FontType;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.QuickCollectItemListener;
import com.av.ol.kitchenapp.model.holders.ModelQuickCollectHistory;
import com.av.ol.kitchenapp.utils.DateUtils;

public class HolderQuickCollectExpandHistory extends HolderQuickCollectExpandBaseRow {

    public HolderQuickCollectExpandHistory(Context context, View itemView, final QuickCollectItemListener listener) {
        super(itemView, listener);
        // Grey status and icon colors distinguish history rows from the active states.
        colorName = ContextCompat.getColor(context, R.color.identity_white);
        colorStatus = ContextCompat.getColor(context, R.color.identity_grey);
        colorStatusIcon = ContextCompat.getColor(context, R.color.identity_grey);
        txtName.setCustomFont(FontType.MONTSERRAT_MEDIUM);
        txtStatus.setCustomFont(FontType.MONTSERRAT_MEDIUM);
    }

    public void onBind(final Context context,
                       final RecyclerView.ViewHolder viewHolder,
                       final int position,
                       final ModelQuickCollectHistory item,
                       final int expandedPosition,
                       final boolean canShowInPos,
                       final boolean canCollect,
                       final boolean canRevert,
                       final boolean canReset,
                       final boolean canShowOrderIcon,
                       final boolean canHighlight) {

        txtName.setText(item.getOrderCounter());
        txtName.setTextColor(colorName);

        // The status view carries the formatted deadline, so the row has no status word.
        txtStatus.setText(DateUtils.formatTimeForOrderToShow(item.getDeadlineAt()));
        txtStatus.setTextColor(colorStatus);
        txtStatusIcon.setText(R.string.icon_keyboard_arrow_right);
        txtStatusIcon.setTextColor(colorStatusIcon);
        // The time view is hidden because the status view already shows the time. Because holders
        // are recycled, this GONE must be set on every bind.
        txtTime.setVisibility(View.GONE);

        setExpandedStatus(position, expandedPosition, item);
        applyOrderIcon(item, canShowOrderIcon);
        // Collect is offered only if the screen allows it and the item says it can still be
        // collected.
        applyOptions(canShowInPos, canCollect && item.canCollectOrder(), canRevert, canReset, canHighlight);

    }

}
