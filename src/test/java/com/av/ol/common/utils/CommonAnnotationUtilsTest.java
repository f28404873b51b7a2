/*
 * Checks that getScreenOrientationText reads the app's resources: code 2 gives "Landscape", and
 * the unknown code 99 falls back to "NOT TRANSLATED" instead of failing.
 */
package com.av.ol.common.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonAnnotationUtilsTest {

    @Test
    public void screenOrientationTextComesFromTheResourceTable() {
        // The application context reaches the app's real resource table under Robolectric.
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Landscape", CommonAnnotationUtils.getScreenOrientationText(context, 2));
        assertEquals("NOT TRANSLATED", CommonAnnotationUtils.getScreenOrientationText(context, 99));
    }
}
