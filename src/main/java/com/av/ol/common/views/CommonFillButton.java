/*
 * A button that, while held down, grows a translucent rectangle across itself from one edge and
 * tells a listener when the fill reaches the opposite edge. A touch down starts a ValueAnimator
 * whose every frame moves one edge of fillingRect through drawDirection and redraws. A touch up or
 * cancel stops it and collapses the rectangle again. onDraw paints the rectangle only while
 * drawProgress is set. Both init overloads that take a direction call calculateDimensions, which
 * has to run before a fill so that the view size, the fixed edges of the rectangle and the
 * animator range are known.
 */
package com.av.ol.common.views;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.av.ol.common.R;
import com.av.ol.common.annotations.FillButtonDirectionType;
import com.av.ol.common.interfaces.CommonFillButtonListener;
import com.av.ol.common.utils.CommonAttributeSetUtils;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonTextSizeUtils;

import timber.log.Timber;

public class CommonFillButton extends AppCompatButton {

  // Direction of the filling: 0 left, 1 right, 2 top, 3 bottom
  private int fillButtonDirectionType;
  /**
   * Notified from the animation update when the fill completes; may be null.
   */
  private CommonFillButtonListener listener;
  /**
   * When false, onTouchEvent consumes nothing and no fill starts.
   */
  private boolean canTouch = true;
  private boolean applyAppTextSize = true;
  /**
   * Both sizes stay 0 until the runnable posted by calculateDimensions has run; drawDirection,
   * resetDirection and trigger read them.
   */
  private int viewWidth = 0;
  private int viewHeight = 0;
  private final Rect fillingRect = new Rect();
  /**
   * Lets a vertical fill swap the animator range from width to height on its first frame only.
   * Only calculateDimensions sets it back to true, so later presses keep the height range.
   */
  private boolean once = true;
  // Instruments for paint
  private final Paint fillingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  // Flag for draw
  private boolean drawProgress = false;
  // Instruments for animation
  private final ValueAnimator fillingWidthValueAnimator = new ValueAnimator();

  public CommonFillButton(Context context) {
    super(context);
  }

  // Initialise custom font
  public CommonFillButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public CommonFillButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {

    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTextView);

    if (typedArray.hasValue(R.styleable.CommonTextView_customFont)) {
      init(context, typedArray.getInt(R.styleable.CommonTextView_customFont, -1));
    }
    applyAppTextSize = CommonAttributeSetUtils.getApplyAppTextSize(typedArray);
    CommonAttributeSetUtils.getLongClickTooltip(typedArray, this, context);
    setIncludeFontPadding(false);
    typedArray.recycle();

    if (applyAppTextSize) {
      CommonTextSizeUtils.applyTextSize(this);
    }

    // Alpha is set after the colour because Paint.setColor replaces the alpha too. 128 is about
    // half opacity, and the default fill lasts 1500 ms.
    setFillingColor(ContextCompat.getColor(context, R.color.identity_grey));
    setFillingAlpha(128);
    setFillingDuration(1500);
  }

  public void calculateDimensions() {

    // Get the dimensions of the view
    post(() -> {
      viewWidth = getWidth();
      viewHeight = getHeight();

      switch (fillButtonDirectionType) {
        case 0 -> {
          fillingRect.bottom = viewHeight;
          fillingRect.left = 0;
          fillingRect.right = 0;
        }
        case 1 -> {
          fillingRect.bottom = viewHeight;
          fillingRect.left = viewWidth;
          fillingRect.right = viewWidth;
        }
        case 2 -> {
          fillingRect.bottom = 0;
          fillingRect.left = 0;
          fillingRect.right = viewWidth;
        }
        case 3 -> {
          fillingRect.top = 0;
          fillingRect.bottom = viewHeight;
          fillingRect.left = 0;
          fillingRect.right = viewWidth;
        }
      }

      // The range starts at the width for every direction; the vertical cases replace it in
      // drawDirection.
      fillingWidthValueAnimator.setIntValues(0, viewWidth);
      once = true;
    });
  }

  /**
   * Colours are resource ids; setting the fill colour here also replaces the default 128 alpha
   * with that colour's own alpha.
   */
  public void init(boolean drawProgress,
      int fillButtonDirectionType,
      int background, int fillingColor,
      long duration) {
    this.drawProgress = drawProgress;
    this.fillButtonDirectionType = fillButtonDirectionType;
    setBackgroundColor(ContextCompat.getColor(getContext(),background));
    setFillingColor(ContextCompat.getColor(getContext(), fillingColor));
    setFillingDuration(duration);
    calculateDimensions();
  }

  public void init(boolean drawProgress,
      int fillButtonDirectionType,
      long duration) {
    this.drawProgress = drawProgress;
    this.fillButtonDirectionType = fillButtonDirectionType;
    setFillingDuration(duration);
    calculateDimensions();
  }

  public void setFillingRadius(float radius) {
    fillingPaint.setPathEffect(new CornerPathEffect(radius));
  }

  public void setFillButtonDirectionType(int fillButtonDirectionType) {
    this.fillButtonDirectionType = fillButtonDirectionType;
  }

  public void setListener(CommonFillButtonListener listener) {
    this.listener = listener;
  }

  public void setFillingColor(int fillingColor) {
    fillingPaint.setColor(fillingColor);
  }

  public void setFillingAlpha(int fillingAlpha) {
    fillingPaint.setAlpha(fillingAlpha);
  }

  public void setFillingDuration(long duration) {
    fillingWidthValueAnimator.setDuration(duration);
  }

  public void applyTextSizeWithPref(float applyTextSizeForSize) {
    if (applyAppTextSize) {
      super.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          CommonTextSizeUtils.applyTextSizeForSize(applyTextSizeForSize));
    } else
      super.setTextSize(TypedValue.COMPLEX_UNIT_PX, applyTextSizeForSize);
  }

  @SuppressWarnings("unused")
  public void setDrawProgress(boolean drawProgress) {
    this.drawProgress = drawProgress;
  }

  public void enableDrawProgress() {
    drawProgress = true;
  }

  public void disableDrawProgress() {
    drawProgress = false;
  }

  private void init(int customFont) {
    init(getContext(), customFont);
  }

  private void init(Context ctx, int customFont) {
    try {
      Typeface tf = CommonFontUtils.getTypeface(ctx, customFont);
      if (tf != null) {
        setTypeface(tf);
      } else {
        Timber.e("### Could not get typeface: %s", customFont);
      }
    } catch (Exception ex) {
      Timber.e("### Could not get typeface: %s", ex.getMessage());
    }
  }

  /**
   * Moves only the edge opposite the starting side. For LEFT_TO_RIGHT a delta of 120 sets right to
   * 120; for RIGHT_TO_LEFT on a 200 px view it sets left to 80.
   */
  private void drawDirection(int delta) {
    switch (fillButtonDirectionType) {
      case FillButtonDirectionType.LEFT_TO_RIGHT:
        fillingRect.right = delta;
        break;
      case FillButtonDirectionType.RIGHT_TO_LEFT:
        fillingRect.left = viewWidth - delta;
        break;
      case FillButtonDirectionType.TOP_TO_BOTTOM:
        if (once) {
          fillingWidthValueAnimator.setIntValues(0, viewHeight);
          once = false;
        }

        fillingRect.bottom = delta;
        break;
      case FillButtonDirectionType.BOTTOM_TO_TOP:
        if (once) {
          fillingWidthValueAnimator.setIntValues(0, viewHeight);
          once = false;
        }

        fillingRect.top = viewHeight - delta;
        break;
    }
  }

  /**
   * Puts the moving edge back on the starting side so the rectangle is empty again.
   */
  public void resetDirection() {
    switch (fillButtonDirectionType) {
      case FillButtonDirectionType.LEFT_TO_RIGHT:
        fillingRect.right = 0;
        break;
      case FillButtonDirectionType.RIGHT_TO_LEFT:
        fillingRect.left = viewWidth;
        break;
      case FillButtonDirectionType.TOP_TO_BOTTOM:
        fillingRect.bottom = 0;
        break;
      case FillButtonDirectionType.BOTTOM_TO_TOP:
        fillingRect.top = viewHeight;
        break;
    }
  }

  /**
   * Returns the end value the animator reaches for the current direction: the width for horizontal
   * fills and the height for vertical ones, with the width as the fallback for any other value.
   */
  public int trigger() {
    if (fillButtonDirectionType == FillButtonDirectionType.LEFT_TO_RIGHT) {
      return viewWidth;
    } else if (fillButtonDirectionType == FillButtonDirectionType.RIGHT_TO_LEFT) {
      return viewWidth;
    } else if (fillButtonDirectionType == FillButtonDirectionType.TOP_TO_BOTTOM) {
      return viewHeight;
    } else if (fillButtonDirectionType == FillButtonDirectionType.BOTTOM_TO_TOP) {
      return viewHeight;
    }
    return viewWidth;
  }

  // State-driven setter for disabling interaction
  public void setCanTouch(boolean canTouch) {
    this.canTouch = canTouch;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Drawn after super.onDraw, so the fill lies over the button's background and text.
    if (drawProgress) {
      canvas.drawRect(fillingRect, fillingPaint);
    }
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public boolean onTouchEvent(MotionEvent event) {
    // DOWN, UP and CANCEL are handled and consumed here without reaching super, so the standard
    // button press handling does not see them; other actions go to super.
    if (canTouch) {
      if (event != null) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          drawProgress = true;
          startFillingAnimation();
          return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP
            || event.getAction() == MotionEvent.ACTION_CANCEL) {
          drawProgress = false;
          stopFillingAnimation();
          return true;
        }
      }
      return super.onTouchEvent(event);
    } else {
      return false;
    }
  }

  /**
   * Stopping first removes the listeners left from any earlier press. Without it, listeners would
   * pile up and onButtonFilled could fire several times per fill.
   */
  public void startFillingAnimation() {
    stopFillingAnimation();
    fillingWidthValueAnimator.addUpdateListener(valueAnimator -> {
      int delta = (int) valueAnimator.getAnimatedValue();
      drawDirection(delta);
      invalidate();

      // Reached on the animation's last frame. A release before then cancels the animator, so the
      // listener is not called.
      if (delta == trigger()) {
        if (listener != null) listener.onButtonFilled();
      }
    });
    fillingWidthValueAnimator.start();
  }

  public void stopFillingAnimation() {
    // Cancelling comes before removing listeners. The rectangle is then reset and redrawn so no
    // partial fill stays visible.
    fillingWidthValueAnimator.cancel();
    fillingWidthValueAnimator.removeAllUpdateListeners();
    resetDirection();
    invalidate();
  }
}
