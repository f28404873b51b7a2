/* Stand-in for the Instabug SDK (com.instabug, not served in a form this build can use; bug-reporting service): feature switch states. */
package com.instabug.library;

public class Feature {

    public enum State {
        ENABLED,
        DISABLED
    }
}
