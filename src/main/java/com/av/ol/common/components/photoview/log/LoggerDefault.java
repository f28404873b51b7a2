/*
 * Implements the Logger interface by passing messages and throwables on to Timber, so output goes
 * wherever Timber trees are planted and nothing appears if none is.
 */
package com.av.ol.common.components.photoview.log;

import timber.log.Timber;

/**
 * Default Logger implementation that prints logs through Timber; the tag is ignored.
 */
public class LoggerDefault implements Logger {

    @Override
    public void v(String TAG, String message) {
        // Timber's planted trees decide the tag and the output destination, so the TAG argument
        // has no effect here.
        Timber.v(message);
    }

    @Override
    public void v(String TAG, String message, Throwable throwable) {
        // Timber takes the throwable first and the message second, the reverse of this method's
        // parameter order.
        Timber.v(throwable, message);
    }

    @Override
    public void d(String TAG, String message) {
        Timber.d(message);
    }

    @Override
    public void d(String TAG, String message, Throwable throwable) {
        Timber.d(throwable, message);
    }

    @Override
    public void i(String TAG, String message) {
        Timber.i(message);
    }

    @Override
    public void i(String TAG, String message, Throwable throwable) {
        Timber.w(throwable, message);
    }

    @Override
    public void w(String TAG, String message) {
        Timber.w(message);
    }

    @Override
    public void w(String TAG, String message, Throwable throwable) {
        Timber.w(throwable, message);
    }

    @Override
    public void e(String TAG, String message) {
        Timber.e(message);
    }

    @Override
    public void e(String TAG, String message, Throwable throwable) {
        Timber.e(throwable, message);
    }
}
