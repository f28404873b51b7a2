/* Stand-in for the Instabug SDK (com.instabug, not served in a form this build can use; bug-reporting service): gestures that open reporting. */
package com.instabug.library.invocation;

public enum InstabugInvocationEvent {
    NONE
}
