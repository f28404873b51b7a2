/*
 * Extends DeliveryListListener with one method that passes enable flags for the reset and print
 * buttons.
 */
package com.av.ol.kitchenapp.interfaces;

public interface ColumnBlockDeliveryListListener extends DeliveryListListener {
    void changeBtnVisibility(boolean enableResetBtn, boolean enablePrintBtn);
}
