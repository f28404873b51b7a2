package com.av.ol.common.utils;

import android.view.KeyEvent;

/**
 * Key codes of hardware keyboards.
 */
public class CommonKeyEventUtils {

    /**
     * Digit of a number key (top row or numpad), or -1 for any other key.
     */
    public static int convertKeyCodeToNumber(int keyCode) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            return keyCode - KeyEvent.KEYCODE_0;
        }
        if (keyCode >= KeyEvent.KEYCODE_NUMPAD_0 && keyCode <= KeyEvent.KEYCODE_NUMPAD_9) {
            return keyCode - KeyEvent.KEYCODE_NUMPAD_0;
        }
        return -1;
    }
}
