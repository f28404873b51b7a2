/* Stand-in for Firebase Performance Monitoring (com.google.firebase.perf, not served by any registry; analytics service): collects nothing. */
package com.google.firebase.perf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    @NonNull
    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    /** Nothing is collected by this stand-in, so the setting changes nothing. */
    public void setPerformanceCollectionEnabled(@Nullable Boolean enable) {
    }
}
