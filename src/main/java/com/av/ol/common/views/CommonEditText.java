/*
 * An edit text that, when inflated with XML attributes, reads the CommonTextView styleable to set
 * an optional custom font, a long-click tooltip and whether the app-wide text size preference
 * applies. Only the two constructors taking an AttributeSet run that setup. The one-argument
 * constructor leaves the default typeface and size, with applyAppTextSize still true. The stored
 * flag later decides how applyTextSizeWithPref scales sizes.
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
import com.google.android.material.textfield.TextInputEditText;

import timber.log.Timber;

/**
 * Personalized edittext view with custom font properties
 */
public class CommonEditText extends TextInputEditText {

  private static final String TAG = CommonEditText.class.getSimpleName();
  /**
   * Defaults to true and is overwritten only when attributes are read.
   */
  private boolean applyAppTextSize = true;

  public CommonEditText(Context context) {
    super(context);
  }

  // Initialise custom font
  public CommonEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    setCustomFont(context, attrs);
  }

  public CommonEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setCustomFont(context, attrs);
  }

  private void setCustomFont(Context context, AttributeSet attrs) {

    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTextView);

    if (typedArray.hasValue(R.styleable.CommonTextView_customFont)) {
      // The -1 fallback is never reached because hasValue was checked first.
      setCustomFont(context, typedArray.getInt(R.styleable.CommonTextView_customFont, -1));
    }
    applyAppTextSize = CommonAttributeSetUtils.getApplyAppTextSize(typedArray);
    CommonAttributeSetUtils.getLongClickTooltip(typedArray, this, context);
    setIncludeFontPadding(false);
    // Recycling hands the array back to the framework, so every attribute read has to happen above
    // this line.
    typedArray.recycle();

    if (applyAppTextSize) {
      CommonTextSizeUtils.applyTextSize(this);
    }
  }

  /**
   * Takes a size in pixels. When the flag is set, the size is first scaled by CommonTextSizeUtils;
   * otherwise it is applied unchanged.
   */
  public void applyTextSizeWithPref(float applyTextSizeForSize) {
    if (applyAppTextSize) {
      super.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          CommonTextSizeUtils.applyTextSizeForSize(applyTextSizeForSize));
    } else
      super.setTextSize(TypedValue.COMPLEX_UNIT_PX, applyTextSizeForSize);
  }

  public void setCustomFont(int customFont) {
    setCustomFont(getContext(), customFont);
  }

  /**
   * Failures are only logged, so the view keeps whatever typeface it already had.
   */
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
}
