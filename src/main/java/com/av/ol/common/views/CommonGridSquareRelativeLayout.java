/*
 * A RelativeLayout measured with its width spec as the height spec as well, so its height always
 * matches the width, for example 240 by 240 for an exact 240 px width.
 */
package com.av.ol.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Square-based RelativeLayout
 */
public class CommonGridSquareRelativeLayout extends RelativeLayout {

  public CommonGridSquareRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public CommonGridSquareRelativeLayout(Context context) {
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
