/*
 * A CommonTextView that fades in on show and fades out on hide, using two animations loaded at
 * construction that callers can replace with their own. Each constructor stores the context before
 * init, because init loads the animations from it. init then hands the view to
 * CommonTextSizeUtils.applyTextSize.
 */
package com.av.ol.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.av.ol.common.R;
import com.av.ol.common.utils.CommonTextSizeUtils;

public class CommonAnimatedTextView extends CommonTextView {

    Animation outAnimation;
    Animation inAnimation;

    Context context;

    public CommonAnimatedTextView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CommonAnimatedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CommonAnimatedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }


    private void init () {
        inAnimation = AnimationUtils.loadAnimation(context, R.anim.common_anim_fade_in);
        outAnimation = AnimationUtils.loadAnimation(context, R.anim.common_anim_fade_out);

        CommonTextSizeUtils.applyTextSize(this);
    }

    @Override
    public void applyTextSizeWithPref(float textSize) {
        // Unlike the other views here, no attribute opts out: the size from
        // CommonTextSizeUtils.applyTextSizeForSize is set in pixels on every call.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonTextSizeUtils.applyTextSizeForSize(textSize));
    }

    public void show() {
        startAnimation(inAnimation);
        setVisibility(VISIBLE);
    }

    public void hide() {
        startAnimation(outAnimation);
        setVisibility(GONE);
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void overrideDefaultInAnimation (Animation inAnimation) {
        // A replacement takes effect from the next show or hide call on.
        this.inAnimation = inAnimation;
    }

    public void overrideDefaultOutAnimation (Animation outAnimation) {
        this.outAnimation = outAnimation;
    }

}
