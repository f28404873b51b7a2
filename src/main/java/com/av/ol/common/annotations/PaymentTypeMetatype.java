/*
 * Capitalised string categories for payment types: card, cash, other and "Compatibility_v1_v2",
 * whose text must match exactly, underscores and case included.
 */
package com.av.ol.common.annotations;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({ PaymentTypeMetatype.CARD,
        PaymentTypeMetatype.CASH,
        PaymentTypeMetatype.OTHER,
        PaymentTypeMetatype.COMPATIBILITY_V1_V2})
public @interface PaymentTypeMetatype {
    String CARD = "Card";
    String CASH = "Cash";
    String OTHER = "Other";
    String COMPATIBILITY_V1_V2 = "Compatibility_v1_v2";
}
