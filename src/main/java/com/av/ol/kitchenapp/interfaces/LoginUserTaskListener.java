/*
 * Success-only completion callback that takes no arguments.
 */
package com.av.ol.kitchenapp.interfaces;

/**
 * Login user
 */
public interface LoginUserTaskListener {

    void onSuccess();

}
