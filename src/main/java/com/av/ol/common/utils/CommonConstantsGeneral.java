/*
 * Holds one general threshold: a minimum memory size in megabytes.
 */
package com.av.ol.common.utils;

public class CommonConstantsGeneral {
    public static final long MEMORY_MIN_MB_SIZE = 100;// mb
}
