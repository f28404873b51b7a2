/* Stand-in for the Instabug SDK (com.instabug, not served in a form this build can use; bug-reporting service): welcome message. */
package com.instabug.library.ui.onboarding;

public class WelcomeMessage {

    public enum State {
        DISABLED
    }
}
