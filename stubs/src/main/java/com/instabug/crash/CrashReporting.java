/* Stand-in for the Instabug SDK (com.instabug, not served in a form this build can use; bug-reporting service): crash reporting, which sends nothing. */
package com.instabug.crash;

import com.instabug.library.Feature;

public class CrashReporting {

    public static void setState(Feature.State state) {
    }
}
