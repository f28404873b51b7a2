/*
 * A FrameLayout that is measured square: the width spec is used for both axes, so the height
 * constraint from the parent is ignored.
 */
package com.av.ol.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Square-based FrameLayout
 */
public class CommonGridSquareLayout extends FrameLayout {

  public CommonGridSquareLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public CommonGridSquareLayout(Context context) {
    super(context);
    init();
  }

  private void init() {
    isInEditMode();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }
}
