package com.av.ol.common.views;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import androidx.annotation.NonNull;

/**
 * Draws a part of a Spannable with the given Typeface (TypefaceSpan itself takes a Typeface only
 * from API 28). Unlike {@link CommonTypefaceSpan} it changes nothing else.
 */
public class CommonSimpleTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public CommonSimpleTypefaceSpan(Typeface typeface) {
        this("", typeface);
    }

    public CommonSimpleTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
