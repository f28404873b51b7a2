/*
 * Search filter option for a payment type string, which also serves as its display name; unlike
 * the filters built from a code, it needs no Context.
 */
package com.av.ol.kitchenapp.model.holders;

import androidx.annotation.NonNull;

import java.net.URLEncoder;

public class ModelSearchPaymentType {
    public final String paymentType;
    public final String name;

    public ModelSearchPaymentType(String paymentType) {
        this.paymentType = paymentType;
        this.name = paymentType;
    }

    public String getType() {
        return paymentType;
    }

    public String getUrlKey(){
        // Form-encodes the value for a URL, so "Credit Card" becomes "Credit+Card"; any exception
        // yields an empty key.
        try {
            return URLEncoder.encode(paymentType,"UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public String getName() {
        return name;
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
