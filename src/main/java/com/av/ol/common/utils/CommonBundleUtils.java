/*
 * Copies selected extras from an Intent into a Bundle under the same key, with one helper per
 * value type. Each helper does nothing when the intent is null or lacks the key, so an absent
 * extra leaves the bundle untouched instead of writing a default.
 */
package com.av.ol.common.utils;

import android.content.Intent;
import android.os.Bundle;

public class CommonBundleUtils {

    private static void fillString(Bundle outBundle, Intent intent, String key) {
        if (null != intent && intent.hasExtra(key)) {
            outBundle.putString(key, intent.getStringExtra(key));
        }
    }

    private static void fillInt(Bundle outBundle, Intent intent, String key, int defaultValue) {
        if (null != intent && intent.hasExtra(key)) {
            outBundle.putInt(key, intent.getIntExtra(key, defaultValue));
        }
    }

    /**
     * The int default is widened to double. Because the key is known to exist, the default applies
     * only when the stored extra is not a double.
     */
    private static void fillDouble(Bundle outBundle, Intent intent, String key, int defaultValue) {
        if (null != intent && intent.hasExtra(key)) {
            outBundle.putDouble(key, intent.getDoubleExtra(key, defaultValue));
        }
    }

}
