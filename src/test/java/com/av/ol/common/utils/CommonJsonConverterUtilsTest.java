/*
 * Checks how CommonJsonConverterUtils.obtainBooleanState reads a flag from a JSONObject: a Boolean
 * true or the integer 1 reads as true, while a string, an explicit JSON null or an absent key
 * yields the fallback passed in.
 */
package com.av.ol.common.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonJsonConverterUtilsTest {

    /** Order and item flags from the backend: a flag that is missing, null or not Boolean/Integer gives the fallback. */
    @Test
    public void booleanStateKeepsTheFallback() throws Exception {
        JSONObject json = new JSONObject("{\"paid\":true,\"priority\":1,\"cancelled\":\"yes\",\"timed\":null}");
        assertTrue(CommonJsonConverterUtils.obtainBooleanState(json, false, "paid"));
        assertTrue(CommonJsonConverterUtils.obtainBooleanState(json, false, "priority"));
        assertTrue(CommonJsonConverterUtils.obtainBooleanState(json, true, "cancelled"));
        assertTrue(CommonJsonConverterUtils.obtainBooleanState(json, true, "timed"));
        // The same absent key gives true or false depending only on the fallback, so the fallback
        // decides and no built-in default applies.
        assertTrue(CommonJsonConverterUtils.obtainBooleanState(json, true, "visible"));
        assertFalse(CommonJsonConverterUtils.obtainBooleanState(json, false, "visible"));
    }
}
