/*
 * Adapts TextWatcher with empty default bodies for all three callbacks, so an implementer
 * overrides only the stage it needs, such as afterTextChanged.
 */
package com.av.ol.common.interfaces;

import android.text.Editable;
import android.text.TextWatcher;

public interface CommonTextWatcher extends TextWatcher {

    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    default void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    default void afterTextChanged(Editable s) {
    }

}
