/*
 * Int filters for the kind of change searched for in orders. NO_SELECTED, 0, means no filter was
 * picked and is distinct from ALL_CHANGES, 1; ORDER_TYPE is 6 here, unlike the same name in the
 * order history types.
 */
package com.av.ol.common.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ SearchOrderChange.NO_SELECTED,
    SearchOrderChange.ALL_CHANGES,
    SearchOrderChange.PAYMENT_TYPE,
    SearchOrderChange.PRICE_CHANGED,
    SearchOrderChange.DISCOUNT_CHANGED,
    SearchOrderChange.DELIVERY_FEE_CHANGED,
    SearchOrderChange.ORDER_TYPE,
    SearchOrderChange.ITEMS_CHANGED
})
public @interface SearchOrderChange {
    int NO_SELECTED = 0;
    int ALL_CHANGES = 1;
    int PAYMENT_TYPE = 2;
    int PRICE_CHANGED = 3;
    int DISCOUNT_CHANGED = 4;
    int DELIVERY_FEE_CHANGED = 5;
    int ORDER_TYPE = 6;
    int ITEMS_CHANGED = 7;
}
