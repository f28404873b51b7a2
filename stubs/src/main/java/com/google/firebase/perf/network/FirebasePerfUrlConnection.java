/* Stand-in for Firebase Performance Monitoring (com.google.firebase.perf, not served by any registry; analytics service): hands connections through unmeasured. */
package com.google.firebase.perf.network;

import java.io.IOException;

public class FirebasePerfUrlConnection {

    /** Returns the URLConnection it is given. */
    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
