/*
 * Binds a collected quick-collect order into the shared swipe row: the order counter as name, an
 * uppercased collected label as status, the formatted deadline as time and a check-circle icon,
 * all in white. Colors are resolved and fonts set once per holder in the constructor, so onBind
 * only sets text and reapplies them.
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
import com.av.ol.kitchenapp.model.holders.ModelQuickCollectCollected;
import com.av.ol.kitchenapp.utils.DateUtils;

public class HolderQuickCollectSwipeCollected extends HolderQuickCollectSwipeBaseRow {

  public HolderQuickCollectSwipeCollected(final Context context,
                                          @NonNull View view,
                                          final boolean enabled,
                                          final QuickCollectItemListener itemListener) {
    super(view, itemListener, enabled);

    // All three colors resolve to the same white resource; onBind reads them from the inherited
    // fields.
    this.colorName = ContextCompat.getColor(context, R.color.identity_white);
    this.colorStatus = ContextCompat.getColor(context, R.color.identity_white);
    this.colorStatusIcon = ContextCompat.getColor(context, R.color.identity_white);

    this.txtName.setCustomFont(FontType.MONTSERRAT_MEDIUM);
    this.txtStatus.setCustomFont(FontType.MONTSERRAT_MEDIUM);
  }


  public void onBind(final Context context,
                     final RecyclerView.ViewHolder holder,
                     final int position,
                     final ModelQuickCollectCollected data) {

    this.txtName.setText(data.getOrderCounter());
    this.txtName.setTextColor(this.colorName);

    // toUpperCase with no argument uses the device's default locale for the conversion.
    this.txtStatus.setText(context.getString(R.string.quick_collect_type_collected).toUpperCase());
    this.txtStatus.setTextColor(this.colorStatus);

    // Visibility is set to VISIBLE on every bind, while the history row sets the same view to
    // GONE.
    this.txtTime.setVisibility(View.VISIBLE);
    this.txtTime.setText(DateUtils.formatTimeForOrderToShow(data.getDeadlineAt()));

    this.txtStatusIcon.setText(R.string.icon_check_circle);
    this.txtStatusIcon.setTextColor(this.colorStatusIcon);
  }
}
