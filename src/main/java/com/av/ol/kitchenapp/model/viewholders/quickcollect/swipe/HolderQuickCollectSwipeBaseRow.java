/*
 * Base view holder for the quick-collect swipe list rows. The constructor finds the shared row
 * views by id and wires an optional row click that reports the adapter position to the
 * QuickCollectItemListener. Subclasses fill the three color fields in their own constructors after
 * super returns, then apply them along with text in their onBind methods.
 */
package com.av.ol.kitchenapp.model.viewholders.quickcollect.swipe;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.QuickCollectItemListener;

public class HolderQuickCollectSwipeBaseRow extends RecyclerView.ViewHolder {

  protected View ltRoot;
  protected CommonTextView txtIcon;
  protected CommonTextView txtName;
  protected CommonTextView txtStatus;
  protected CommonTextView txtTime;
  protected CommonTextView txtStatusIcon;

  protected int colorName;
  protected int colorStatus;
  protected int colorStatusIcon;

  protected final QuickCollectItemListener listener;


  // row click
  public HolderQuickCollectSwipeBaseRow(@NonNull View view,
                                        final QuickCollectItemListener itemListener,
                                        final boolean enabled) {
    super(view);
    this.ltRoot = view.findViewById(R.id.root_layout);
    this.txtIcon = (CommonTextView) view.findViewById(R.id.icon_textview);
    this.txtName = (CommonTextView) view.findViewById(R.id.name_textview);
    this.txtStatus = (CommonTextView) view.findViewById(R.id.status_textview);
    this.txtTime = (CommonTextView) view.findViewById(R.id.time_textview);
    this.txtStatusIcon = (CommonTextView) view.findViewById(R.id.status_icon_textview);

    this.listener = itemListener;

    // A disabled row gets no click listener at all, so taps on it never reach the listener.
    this.ltRoot.setEnabled(enabled);
    if(enabled) {
      this.ltRoot.setOnClickListener(v -> {
        // Position is read at click time rather than captured at construction, because a recycled
        // holder shows different items over its life.
        final int position = getAdapterPosition();
        if (isValidListener() && position != RecyclerView.NO_POSITION) {
          listener.onRowClick(position);
        }
      });
    }
  }


  protected boolean isValidListener() {
    return listener != null;
  }


  protected boolean isValidRow(final int position) {
    return listener != null && position != RecyclerView.NO_POSITION;
  }


  protected void log(final String tipe) {
  }
}
