/*
 * Optional hooks that let a caller add a leading message and extra user-data lines to a bug
 * report; both return null by default.
 */
package com.av.ol.common.modules.bugreport.interfaces;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public interface BugReportListener {
    @Nullable
    default String getAdditionalMessage() {
        return null;
    }

    @Nullable
    default ArrayList<String> getAdditionalUserData() {
        return null;
    }
}
