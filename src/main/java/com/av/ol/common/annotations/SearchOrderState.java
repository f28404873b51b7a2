/*
 * Int state filters for order searches, each a single choice from 0 to 12, with ALL_STATES at 0.
 */
package com.av.ol.common.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ SearchOrderState.ALL_STATES,
        SearchOrderState.DISCOUNTED,
        SearchOrderState.CANCELLED,
        SearchOrderState.CANCELLED_BEFORE_LEAVING_RESTAURANT,
        SearchOrderState.CANCELLED_AFTER_LEAVING_RESTAURANT,
        SearchOrderState.DELIVERED,
        SearchOrderState.ACTIVE,
        SearchOrderState.LATE,
        SearchOrderState.ON_TIME,
        SearchOrderState.NOT_CANCELLED,
        SearchOrderState.WITH_RATING,
        SearchOrderState.WITH_RATING_AND_COMMENT,
        SearchOrderState.NOT_CASHED})
public @interface SearchOrderState {
    int ALL_STATES = 0;
    int DISCOUNTED = 1;
    int CANCELLED = 2;
    // These two split CANCELLED into before and after leaving the restaurant; the values are plain
    // numbers, not bit flags, so 3 is not 1 combined with 2.
    int CANCELLED_BEFORE_LEAVING_RESTAURANT = 3;
    int CANCELLED_AFTER_LEAVING_RESTAURANT = 4;
    int DELIVERED = 5;
    int ACTIVE = 6;
    int LATE = 7;
    int ON_TIME = 8;
    int NOT_CANCELLED = 9;
    // WITH_RATING_AND_COMMENT is a separate choice, not a flag added on top of WITH_RATING.
    int WITH_RATING = 10;
    int WITH_RATING_AND_COMMENT = 11;
    int NOT_CASHED = 12;
}
