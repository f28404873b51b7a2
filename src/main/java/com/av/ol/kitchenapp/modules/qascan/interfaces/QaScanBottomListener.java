/*
 * Yes/no callbacks that default to no-ops, so implementers override only what they use.
 */
package com.av.ol.kitchenapp.modules.qascan.interfaces;

public interface QaScanBottomListener {

    default void onNo() {}

    default void onYes() {}

}
