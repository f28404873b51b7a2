/*
 * Checks a whole character sequence against the platform's email address pattern.
 */
package com.av.ol.common.utils;

import android.util.Patterns;

public class CommonRegexUtils {

    public static boolean isEmailValid(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

}
