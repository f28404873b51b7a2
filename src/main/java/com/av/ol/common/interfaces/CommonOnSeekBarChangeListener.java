/*
 * Adapts SeekBar.OnSeekBarChangeListener so implementers override only the callbacks they need,
 * since all three default to doing nothing.
 */
package com.av.ol.common.interfaces;

import android.widget.SeekBar;

public interface CommonOnSeekBarChangeListener extends SeekBar.OnSeekBarChangeListener {

    @Override
    default void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    default void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    default void onStopTrackingTouch(SeekBar seekBar) {
    }

}
