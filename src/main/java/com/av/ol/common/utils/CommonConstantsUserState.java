package com.av.ol.common.utils;

/**
 * User state codes as plain ints compared by value, so each must stay distinct.
 */
public abstract class CommonConstantsUserState {

    /**
     * State of user - offline.
     */
    public static final int USER_STATE_OFFLINE = 0;

    /**
     * State of user - working.
     */
    public static final int USER_STATE_WORKING = 1;

    /**
     * State of user - ready.
     */
    public static final int USER_STATE_READY = 2;

    /**
     * State of user - in restaurant.
     */
    public static final int USER_STATE_IN_RESTAURANT = 3;
}
