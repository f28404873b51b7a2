/*
 * A horizontal bar that fills its whole area with a background colour and overlays, from the left
 * edge, a second colour whose width is the share of allocated over total. updateStatus stores the
 * values and requests a redraw, and updateColors changes both paints.
 */
package com.av.ol.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.av.ol.common.R;

public class CommonLineView extends View {

  private int lineBg;
  private int linePassed;
  private float allocated;
  private float total;
  private Paint paintBg;
  private Paint paintPassed;

  public CommonLineView(Context context) {
    super(context);
    init(context);
  }

  public CommonLineView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public CommonLineView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    lineBg = ContextCompat.getColor(context, R.color.md_grey_300);
    linePassed = ContextCompat.getColor(context, R.color.identity_blue);
    paintBg = new Paint(Paint.ANTI_ALIAS_FLAG);
    paintBg.setStyle(Paint.Style.FILL);
    paintBg.setColor(lineBg);
    paintPassed = new Paint(Paint.ANTI_ALIAS_FLAG);
    paintPassed.setStyle(Paint.Style.FILL);
    paintPassed.setColor(linePassed);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    // Takes the spec sizes as they are, whatever the mode, so a wrap_content bar fills the space
    // its parent offers.
    int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
    int measureHeight = MeasureSpec.getSize(heightMeasureSpec);

    setMeasuredDimension(measureWidth, measureHeight);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paintBg);

    // Simplifies to width times allocated over total; for 200 px, allocated 30 and total 100, it
    // gives 200 - 200*70/100 = 60. Values are not clamped. A total of 0, as before any update,
    // makes the float division give NaN or infinity instead of throwing.
    float width = getMeasuredWidth() - (getMeasuredWidth() * (total - allocated)) / total;
    canvas.drawRect(0, 0, width, getMeasuredHeight(), paintPassed);
  }

  public void updateStatus(float allocated, float total) {
    this.allocated = allocated;
    this.total = total;
    invalidate();
  }

  public void updateColors(int lineBg, int linePassed) {
    this.lineBg = lineBg;
    this.linePassed = linePassed;
    paintBg.setColor(lineBg);
    paintPassed.setColor(linePassed);
    invalidate();
  }

  /**
   * Treats allocated as a percentage by fixing total at 100.
   */
  public void updateStatus(float allocated) {
    this.allocated = allocated;
    this.total = 100f;
    invalidate();
  }
}
