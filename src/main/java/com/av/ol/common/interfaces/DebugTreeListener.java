/*
 * Receives a log entry made of a priority, a tag, a non-null message and a throwable.
 */
package com.av.ol.common.interfaces;

import androidx.annotation.NonNull;

public interface DebugTreeListener {

    void log(int priority, String tag, @NonNull String message, Throwable t);

}
