/*
 * A CardView measured as a square: onMeasure passes the width measure spec for both dimensions, so
 * an exact width of 300 px yields a 300 by 300 card.
 */
package com.av.ol.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * Square-based Card View
 */
public class CommonGridSquareCardView extends CardView {

  public CommonGridSquareCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public CommonGridSquareCardView(Context context) {
    super(context);
    init();
  }

  private void init() {
    isInEditMode();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Get A Square Layout!
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }
}
