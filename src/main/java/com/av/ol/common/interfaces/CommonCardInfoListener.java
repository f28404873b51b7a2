package com.av.ol.common.interfaces;

/**
 * Click on the content of a card info view.
 */
public interface CommonCardInfoListener {

    void onClick();

}
