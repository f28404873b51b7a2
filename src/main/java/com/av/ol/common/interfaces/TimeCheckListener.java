/*
 * Reports the minute difference from a time check and whether the check failed.
 */
package com.av.ol.common.interfaces;

public interface TimeCheckListener {

    void onTimeCheckResult(int minuteDiff, boolean isError);

}
