/*
 * A FrameLayout forced square by passing the width measure spec as the height spec too, so its
 * children are measured against a height equal to the available width.
 */
package com.av.ol.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Square-based FrameLayout
 */
public class CommonGridSquareFrameLayout extends FrameLayout {

  public CommonGridSquareFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public CommonGridSquareFrameLayout(Context context) {
    super(context);
    init();
  }

  private void init() {
    isInEditMode();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Get A Square Layout
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }
}
