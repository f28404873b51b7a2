/* Stand-in for the Instabug SDK (com.instabug, not served in a form this build can use; bug-reporting service): network log for bug reports, which this stand-in does not keep. */
package com.instabug.library.logging;

import java.io.IOException;
import java.net.HttpURLConnection;

public class InstabugNetworkLog {

    public void log(HttpURLConnection connection, String requestBody, String responseBody) throws IOException {
    }
}
