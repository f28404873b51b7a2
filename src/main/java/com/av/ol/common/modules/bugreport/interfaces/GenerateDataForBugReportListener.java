/*
 * Callback contract for GenerateDataForBugReportTask. success and error arrive on the main thread,
 * while the two data getters are called from the background thread and may return null.
 */
package com.av.ol.common.modules.bugreport.interfaces;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;

public interface GenerateDataForBugReportListener {
    void success(ArrayList<File> files);

    void error(Exception exception);

    @Nullable
    default ArrayList<String> getAdditionalUserData() {
        return null;
    }

    @Nullable
    default String getAdditionalMessage() {
        return null;
    }
}
