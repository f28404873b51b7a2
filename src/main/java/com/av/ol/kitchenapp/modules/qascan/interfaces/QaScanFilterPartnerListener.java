/*
 * Lets a caller ask its host for the currently selected QaScanPartner.
 */
package com.av.ol.kitchenapp.modules.qascan.interfaces;

import com.av.ol.kitchenapp.modules.qascan.holders.QaScanPartner;

public interface QaScanFilterPartnerListener {

    QaScanPartner getSelectedPartner();

}
