package com.av.ol.common.interfaces;

/**
 * Single-method listener, so it can be implemented with a lambda.
 */
public interface CommonFillButtonListener {

    /**
     * This method is called when the button has been filled
     */
    void onButtonFilled();

}
