package com.av.ol.common.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonColorUtilsTest {

    /** lightenColorAlt moves the HSL lightness towards white: red by half is pink, black by half is mid gray. */
    @Test
    public void lightenColorAltLightensTowardsWhite() {
        assertEquals(Color.rgb(255, 128, 128), CommonColorUtils.lightenColorAlt(Color.RED, 0.5f));
        assertEquals(Color.rgb(128, 128, 128), CommonColorUtils.lightenColorAlt(Color.BLACK, 0.5f));
    }
}
