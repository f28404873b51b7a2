/*
 * Changes the paint in the same way for measuring and for drawing, so the measured width matches
 * the drawn text. apply fakes bold or italic for styles that the old paint had and the span's
 * typeface lacks, and it may underline. It sets the typeface only when applyInterface is true and
 * always sets the color. Constructors without a color argument use a fixed default ARGB value.
 */
package com.av.ol.common.views;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

/**
 * Applies a typeface, an optional underline and a text color to a Spannable.
 */

public class CommonTypefaceSpan extends MetricAffectingSpan {
    /**
     * Must be non-null in every constructor, because apply calls getStyle on it even when
     * applyInterface is false.
     */
    private final Typeface typeface;

    private final boolean underline;
    private final boolean applyInterface;
    private final int color;

    public CommonTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
        this.underline = false;
        this.applyInterface = false;
        this.color = 0xFF18974B;
    }

    public CommonTypefaceSpan(Typeface typeface, int color, boolean applyInterface) {
        this.typeface = typeface;
        this.underline = false;
        this.applyInterface = applyInterface;
        this.color = color;
    }

    public CommonTypefaceSpan(Typeface typeface, boolean underline, boolean applyInterface) {
        this.typeface = typeface;
        this.underline = underline;
        this.applyInterface = applyInterface;
        this.color = 0xFF18974B;
    }

    public CommonTypefaceSpan(Typeface typeface, boolean underline, boolean applyInterface, int color) {
        this.typeface = typeface;
        this.underline = underline;
        this.applyInterface = applyInterface;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        apply(ds);
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint ds) {
        apply(ds);
    }

    private void apply(Paint paint) {
        int oldStyle;

        Typeface old = paint.getTypeface();
        oldStyle = old != null ? old.getStyle() : 0;

        // These are the style bits the current typeface has but the new one lacks. An old
        // BOLD_ITALIC (3) against a NORMAL (0) typeface gives 3, so both fake bold and a -0.25
        // skew are applied; an old BOLD against BOLD gives 0.
        int fake = oldStyle & ~this.typeface.getStyle();

        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        if (underline) {
            paint.setUnderlineText(true);
        }

        // Without applyInterface the original typeface stays, yet the fake bold and skew above
        // still depend on this.typeface.
        if (applyInterface) paint.setTypeface(this.typeface);
        paint.setColor(this.color);
    }
}
