/*
 * Shared timing constants for the splash screen and for animations; the short, normal and long
 * steps each double the one before.
 */
package com.av.ol.common.utils;

public abstract class CommonConstantsAnimation {
    public static final long SPLASH_TIME = 2000;
    public static final long ANIMATION_TIME_SHORT = 250;
    public static final long ANIMATION_TIME_NORMAL = 500;
    public static final long ANIMATION_TIME_LONG = 1000;
}
