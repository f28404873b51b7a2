/* Stand-in for the Epson ePOS2 SDK (com.epson.epos2, not served by any registry; receipt printers): discovery of printers, which finds none. */
package com.epson.epos2.discovery;

import android.content.Context;

import com.epson.epos2.Epos2Exception;

public class Discovery {

    /** No device is found, so the listener is never called. */
    public static void start(Context context, FilterOption filterOption, DiscoveryListener listener) throws Epos2Exception {
    }

    public static void stop() throws Epos2Exception {
    }
}
