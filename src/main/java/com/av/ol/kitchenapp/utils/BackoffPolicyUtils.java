/*
 * Works out when the next run should happen after a successful response, delegating the
 * calculation to CommonBackoffPolicyUtils.
 */
package com.av.ol.kitchenapp.utils;

import com.av.ol.common.utils.CommonBackoffPolicyUtils;
import com.av.ol.kitchenapp.database.DatabaseUtils;

public class BackoffPolicyUtils {

    public static long calculateNextRunAfterSuccessResponseFromNow() {
        // Uses the number of buffered request rows in the local database as the count.
        return calculateNextRunAfterSuccessResponseFromNow(
                DatabaseUtils.getInstance().getBufferRequestEntityDAO().getCount());
    }

    public static long calculateNextRunAfterSuccessResponseFromNow(int orderCount) {
        return CommonBackoffPolicyUtils.calculateNextRunAfterSuccessResponseFromNow(orderCount);
    }
}
