/*
 * Binds a prepared quick-collect order into the shared swipe row: the order counter in white, the
 * prepared label and a right-arrow icon in green, and the formatted deadline time. The constructor
 * resolves colors and sets fonts once per holder; onBind then sets the per-order text and applies
 * those colors.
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
import com.av.ol.kitchenapp.model.holders.ModelQuickCollectPrepared;
import com.av.ol.kitchenapp.utils.DateUtils;

public class HolderQuickCollectSwipePrepared extends HolderQuickCollectSwipeBaseRow {

  /**
   * These fields hide the same-named ones in the base class, so the constructor and onBind here
   * write and read these copies.
   */
  protected int colorName;
  protected int colorStatus;
  protected int colorStatusIcon;

  public HolderQuickCollectSwipePrepared(final Context context,
                                         @NonNull View view,
                                         final boolean enabled,
                                         final QuickCollectItemListener itemListener) {
    super(view, itemListener, enabled);

    this.colorName = ContextCompat.getColor(context, R.color.identity_white);
    // Status text and icon share the green resource.
    this.colorStatus = ContextCompat.getColor(context, R.color.identity_green);
    this.colorStatusIcon = ContextCompat.getColor(context, R.color.identity_green);

    this.txtName.setCustomFont(FontType.MONTSERRAT_MEDIUM);
    this.txtStatus.setCustomFont(FontType.MONTSERRAT_MEDIUM);
  }


  public void onBind(final Context context,
                     final RecyclerView.ViewHolder holder,
                     final int position,
                     final ModelQuickCollectPrepared data) {

    this.txtName.setText(data.getOrderCounter());
    this.txtName.setTextColor(this.colorName);

    this.txtStatus.setText(R.string.food_state_prepared);
    this.txtStatus.setTextColor(this.colorStatus);

    this.txtTime.setVisibility(View.VISIBLE);
    // The time view is made visible on each bind, as in the collected and cooked rows.
    this.txtTime.setText(DateUtils.formatTimeForOrderToShow(data.getDeadlineAt()));

    this.txtStatusIcon.setText(R.string.icon_keyboard_arrow_right);
    this.txtStatusIcon.setTextColor(this.colorStatusIcon);
  }
}
