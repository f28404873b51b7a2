/*
 * Wraps a delivery partner as a filter choice. The Context constructor instead makes an
 * all-partners entry with no partner and a localized label. toString gives the label, and getId
 * gives -1 for the all-partners entry.
 */
package com.av.ol.kitchenapp.modules.qascan.holders;

import android.content.Context;

import androidx.annotation.NonNull;

import com.av.ol.kitchenapp.R;

public class QaScanPartnerHolder {
    private QaScanPartner qaScanPartner;
    private final String name;

    /**
     * The partner must not be null here, because its name is read immediately.
     */
    public QaScanPartnerHolder(QaScanPartner qaScanPartner) {
        this.qaScanPartner = qaScanPartner;
        this.name = qaScanPartner.getName();
    }

    public QaScanPartnerHolder(Context context) {
        this.name = context.getString(R.string.kds_qa_scan_filter_by_delivery_partner_all_partners);
    }

    public QaScanPartner getQaScanPartner() {
        return qaScanPartner;
    }

    public boolean isAllPartnersType() {
        return qaScanPartner == null;
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }

    public long getId() {
        return isAllPartnersType() ? -1 : qaScanPartner.getId();
    }
}
