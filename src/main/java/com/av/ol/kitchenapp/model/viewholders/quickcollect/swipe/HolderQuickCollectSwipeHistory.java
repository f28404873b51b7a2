/*
 * Binds a past quick-collect order into the shared swipe row, with every text in grey. The
 * formatted deadline takes the status slot instead of a status label, and the separate time view
 * is hidden. Colors and fonts are resolved once in the constructor and reapplied on each bind.
 */
package com.av.ol.kitchenapp.model.viewholders.quickcollect.swipe;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.annotations.FontType;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.QuickCollectItemListener;
import com.av.ol.kitchenapp.model.holders.ModelQuickCollectHistory;
import com.av.ol.kitchenapp.utils.DateUtils;

public class HolderQuickCollectSwipeHistory extends HolderQuickCollectSwipeBaseRow {

  public HolderQuickCollectSwipeHistory(final Context context,
                                        @NonNull View view,
                                        final boolean enabled,
                                        final QuickCollectItemListener itemListener) {
    super(view, itemListener, enabled);

    this.colorName = ContextCompat.getColor(context, R.color.identity_grey);
    this.colorStatus = ContextCompat.getColor(context, R.color.identity_grey);
    this.colorStatusIcon = ContextCompat.getColor(context, R.color.identity_grey);

    this.txtName.setCustomFont(FontType.MONTSERRAT_MEDIUM);
    this.txtStatus.setCustomFont(FontType.MONTSERRAT_MEDIUM);
  }


  public void onBind(final Context context,
                     final RecyclerView.ViewHolder holder,
                     final int position,
                     final ModelQuickCollectHistory data) {

    this.txtName.setText(data.getOrderCounter());
    this.txtName.setTextColor(this.colorName);

    // The status view carries the deadline time here, so no status string resource is used for
    // this row type.
    this.txtStatus.setText(DateUtils.formatTimeForOrderToShow(data.getDeadlineAt()));
    this.txtStatus.setTextColor(this.colorStatus);

    // GONE rather than INVISIBLE, so the hidden time view takes no layout space in the row.
    this.txtTime.setVisibility(View.GONE);

    this.txtStatusIcon.setText(R.string.icon_keyboard_arrow_right);
    this.txtStatusIcon.setTextColor(this.colorStatusIcon);
  }
}
