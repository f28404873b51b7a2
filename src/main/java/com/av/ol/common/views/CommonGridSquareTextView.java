/*
 * A CommonTextView made square from its height: onMeasure passes the height measure spec for both
 * axes, the reverse of the grid layouts. Outside the layout editor, construction reads the
 * CommonTextView styleable for the font, the text-size flag and the long-click tooltip, then
 * applies the app text size. The font and size methods override the parent's, so
 * applyTextSizeWithPref uses this class's own flag.
 */
package com.av.ol.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.av.ol.common.R;
import com.av.ol.common.utils.CommonAttributeSetUtils;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonTextSizeUtils;

import timber.log.Timber;

public class CommonGridSquareTextView extends CommonTextView {

  private static final String TAG = CommonGridSquareCardView.class.getSimpleName();
  private boolean applyAppTextSize = true;

  public CommonGridSquareTextView(Context context) {
    super(context);
    // With null attrs, obtainStyledAttributes can only supply theme values.
    init(context, null);
  }

  public CommonGridSquareTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    // Skipped in the layout editor, where none of the utility calls below run.
    if (isInEditMode()) {
      return;
    }
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTextView);

    if (typedArray.hasValue(R.styleable.CommonTextView_customFont)) {
      setCustomFont(context, typedArray.getInt(R.styleable.CommonTextView_customFont, -1));
    }
    applyAppTextSize = CommonAttributeSetUtils.getApplyAppTextSize(typedArray);
    CommonAttributeSetUtils.getLongClickTooltip(typedArray, this, context);

    typedArray.recycle();

    // Unlike the flag-guarded call in the other views, this applies the app text size whatever
    // applyAppTextSize holds; the flag only affects applyTextSizeWithPref.
    CommonTextSizeUtils.applyTextSize(this);
  }

  @Override
  public void applyTextSizeWithPref(float applyTextSizeForSize) {
    if (applyAppTextSize) {
      super.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          CommonTextSizeUtils.applyTextSizeForSize(applyTextSizeForSize));
    } else
      super.setTextSize(TypedValue.COMPLEX_UNIT_PX, applyTextSizeForSize);
  }

  @Override
  public void setCustomFont(int customFont) {
    setCustomFont(getContext(), customFont);
  }

  @Override
  public void setCustomFont(Context ctx, int customFont) {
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

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Get A Square Layout
    super.onMeasure(heightMeasureSpec, heightMeasureSpec);
  }
}
