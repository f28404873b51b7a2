/*
 * A Material TextInputLayout that can take a custom font from the CommonTextView attributes and
 * can ignore touches. Unlike the other views here, it reads no text size or tooltip attributes,
 * and it disables no font padding. When a font attribute is present, the font goes to the layout
 * through setTypeface, and also to its edit text if one is already attached. The single-argument
 * constructor reads no attributes. canTouch gates touch events on the layout itself.
 */
package com.av.ol.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.av.ol.common.R;
import com.av.ol.common.utils.CommonFontUtils;
import com.google.android.material.textfield.TextInputLayout;

import timber.log.Timber;

public class CommonTextInputLayout extends TextInputLayout {


    private static final String TAG = CommonTextInputLayout.class.getSimpleName();

    /**
     * When false, onTouchEvent on the layout returns false; child views still receive their own
     * events.
     */
    private boolean canTouch = true;

    public CommonTextInputLayout(Context context) {
        super(context);
    }

    public CommonTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CommonTextInputLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTextView);
        if (a.hasValue(R.styleable.CommonTextView_customFont)) {
            final int customFont = a.getInt(R.styleable.CommonTextView_customFont, -1);
            setCustomFont(context, customFont);
            // During XML inflation the child edit text is normally added after this constructor
            // runs, so this check can find nothing and skip the child.
            if (getEditText() != null) {
                // The typeface is looked up again here, outside the error handling used by the int
                // overload.
                getEditText().setTypeface(CommonFontUtils.getTypeface(context, customFont));
            }
        }
        a.recycle();
    }

    public void setCustomFont(int cf) {
        setCustomFont(getContext(), cf);
    }

    /**
     * Applies the typeface to the layout through TextInputLayout.setTypeface; a null result or an
     * exception is only logged.
     */
    public void setCustomFont(Context context, int cf) {
        try {
            Typeface tf = CommonFontUtils.getTypeface(context, cf);
            if (tf != null) {
                setTypeface(tf);
            } else {
                Timber.e("### Could not get typeface: %s", cf);
            }
        } catch (Exception e) {
            Timber.e("### Could not get typeface: %s", e.getMessage());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canTouch) {
            return super.onTouchEvent(event);
        } else {
            // The event is not consumed and can reach the parent view.
            return false;
        }
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }
}
