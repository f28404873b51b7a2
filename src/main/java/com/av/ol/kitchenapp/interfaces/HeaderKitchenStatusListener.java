/*
 * Header callbacks: a menu click plus access to the implementer's MixpanelAPIHolder.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.MixpanelAPIHolder;

public interface HeaderKitchenStatusListener {

    public void clickOnMenu();

    public MixpanelAPIHolder getMixpanelAPIHolder();

}
