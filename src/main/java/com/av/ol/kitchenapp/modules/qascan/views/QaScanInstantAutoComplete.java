/*
 * Auto-complete text field with no behaviour of its own beyond AppCompatAutoCompleteTextView; its
 * three constructors forward to the matching superclass ones, so it can be built in code or
 * inflated from layout XML.
 */
package com.av.ol.kitchenapp.modules.qascan.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class QaScanInstantAutoComplete extends AppCompatAutoCompleteTextView {

    public QaScanInstantAutoComplete(Context context) {
        super(context);
    }

    public QaScanInstantAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QaScanInstantAutoComplete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
