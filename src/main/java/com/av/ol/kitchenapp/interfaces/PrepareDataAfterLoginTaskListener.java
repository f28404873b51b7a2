/*
 * No-argument notice that post-login data preparation has completed.
 */
package com.av.ol.kitchenapp.interfaces;

public interface PrepareDataAfterLoginTaskListener {

    public void onPrepared();

}
