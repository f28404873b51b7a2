package com.av.ol.common.components.photoview.log;

/**
 * Interface for a logger class to replace the default {@link LoggerDefault} through
 * {@link LogManager#setLogger(Logger)}.
 */
public interface Logger {

    void v(String TAG, String message);

    void v(String TAG, String message, Throwable throwable);

    void d(String TAG, String message);

    void d(String TAG, String message, Throwable throwable);

    void i(String TAG, String message);

    void i(String TAG, String message, Throwable throwable);

    void w(String TAG, String message);

    void w(String TAG, String message, Throwable throwable);

    void e(String TAG, String message);

    void e(String TAG, String message, Throwable throwable);
}
