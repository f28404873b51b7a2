/*
 * Success-only completion callback that takes no arguments.
 */
package com.av.ol.kitchenapp.interfaces;

/**
 * Logout user
 */
public interface LogoutUserTaskListener {

    void onSuccess();

}
