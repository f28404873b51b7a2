/*
 * Declares the two int values allowed for address details; ALL_ORDERS is 0, so an unset int field
 * reads as ALL_ORDERS.
 */
package com.av.ol.common.modules.printers.general.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Type of address details.
 */
@IntDef({
        PrintAddressDetailsType.ALL_ORDERS,
        PrintAddressDetailsType.DELIVERIES_ONLY
})
@Retention(RetentionPolicy.SOURCE)
public @interface PrintAddressDetailsType {
    int ALL_ORDERS = 0;
    int DELIVERIES_ONLY = 1;
}
