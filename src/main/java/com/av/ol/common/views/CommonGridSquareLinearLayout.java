/*
 * A LinearLayout kept square by measuring with the width spec in both directions; whatever height
 * the parent offers is replaced by the width constraint.
 */
package com.av.ol.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CommonGridSquareLinearLayout extends LinearLayout {

  public CommonGridSquareLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public CommonGridSquareLinearLayout(Context context) {
    super(context);
    init();
  }

  private void init() {
    isInEditMode();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, widthMeasureSpec); // Get A Square Layout!
  }
}
