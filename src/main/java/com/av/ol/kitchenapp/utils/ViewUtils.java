/*
 * Static view helpers: one builds a three-part styled label and sets it on a TextView, and the
 * other two animate a view's height. The expand animation grows a view from almost nothing to its
 * natural height, and the collapse animation shrinks it to nothing. Both animations request a new
 * layout on every frame, and their length grows with the view's height in dp.
 */
package com.av.ol.kitchenapp.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.views.CommonSimpleTypefaceSpan;

public class ViewUtils {
    public static void setSpannedText(Context appContext, TextView textView, int mainTextId, int textSideId) {
        // The side text goes on both ends, padded with two spaces toward the middle. For side "*"
        // and main "hot" the full text is "*  HOT  *", so the first side span runs from 0 to 3.
        String sideTextFirst = appContext.getString(textSideId) + "  ";
        String sideTextLast = "  " + appContext.getString(textSideId);
        String mainText = appContext.getString(mainTextId).toUpperCase();
        SpannableString ss = new SpannableString(sideTextFirst + mainText + sideTextLast);
        // Typeface numbers 1 and 8 are passed to CommonFontUtils as they stand, and both side
        // parts use number 1.
        ss.setSpan(new CommonSimpleTypefaceSpan("", CommonFontUtils.getTypeface(appContext, 1)), 0, sideTextFirst.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new CommonSimpleTypefaceSpan("", CommonFontUtils.getTypeface(appContext, 8)), sideTextFirst.length(), mainText.length() + sideTextLast.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new CommonSimpleTypefaceSpan("", CommonFontUtils.getTypeface(appContext, 1)), sideTextFirst.length() + mainText.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Both side parts, padding spaces included, are drawn at 80% of the view's text size.
        ss.setSpan(new RelativeSizeSpan(0.8f), 0, sideTextFirst.length(), 0);
        ss.setSpan(new RelativeSizeSpan(0.8f), sideTextFirst.length() + mainText.length(), ss.length(), 0);
        textView.setText(ss);
    }

    public static void expandView(final View v) {
        // Measures at the parent's current exact width with an unspecified height to learn the
        // natural height. The parent must therefore be a View that has already been laid out, or
        // the width is 0.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();
        // Starting at 1 pixel keeps the view shut when it turns visible, before the first
        // animation frame runs.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame switches to WRAP_CONTENT, so the view follows later content
                // changes instead of staying at the measured pixel height.
                v.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // The duration is one millisecond per dp of height, so 300 px at density 2 gives 150 ms.
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    public static void collapseView(final View v) {
        // Uses the height from the last measure pass, so the view must already have been measured.
        // A height of 0 gives a zero-length animation.
        final int initialHeight = v.getMeasuredHeight();
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    // On the last frame the view is taken out of layout with GONE rather than
                    // given height 0.
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }
}
