/* Stand-in for the Instabug SDK (com.instabug, not served in a form this build can use; bug-reporting service): bug reporting, which sends nothing. */
package com.instabug.bug;

import com.instabug.library.extendedbugreport.ExtendedBugReport;

public class BugReporting {

    public static void setAttachmentTypesEnabled(boolean initialScreenshot, boolean extraScreenshot,
                                                 boolean galleryImage, boolean screenRecording) {
    }

    public static void setExtendedBugReportState(ExtendedBugReport.State state) {
    }

    /** There is no reporting service to open, so nothing is shown. */
    public static void show(int type, int... options) {
    }
}
