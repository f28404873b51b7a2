/* Stand-in for the Instabug SDK (com.instabug, not served in a form this build can use; bug-reporting service): extended bug report form. */
package com.instabug.library.extendedbugreport;

public class ExtendedBugReport {

    public enum State {
        DISABLED
    }
}
