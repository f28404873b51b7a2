package com.av.ol.common.components.photoview.log;

/**
 * Log manager holding the {@link Logger} used to print logs.
 */
public final class LogManager {

    /**
     * This logger is shared by all callers, and setLogger swaps it for every later getLogger call.
     */
    private static Logger logger = new LoggerDefault();

    /**
     * Use this method if you want to provide your custom {@link Logger} implementation.
     *
     * @param logger Logger implementation to be used
     */
    public static void setLogger(Logger logger) {
        // There is no null check, so null is stored as is and later returned by getLogger.
        LogManager.logger = logger;
    }

    /**
     * Method returns {@link Logger} implementation used to print logs.
     *
     * @return Logger implementation
     */
    public static Logger getLogger() {
        return logger;
    }
}
