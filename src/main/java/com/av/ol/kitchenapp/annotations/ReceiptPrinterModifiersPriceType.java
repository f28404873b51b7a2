/*
 * Three int rules for printing modifier prices on receipts: 0 for a price of any value, 1 only for
 * prices above zero, 2 for no modifier price at all. Only these three pass lint where the
 * annotation is applied.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        ReceiptPrinterModifiersPriceType.PRICE_HAS_ANY_VALUE,
        ReceiptPrinterModifiersPriceType.PRICE_VALUE_GREATER_THAN_ZERO,
        ReceiptPrinterModifiersPriceType.DONT_PRINT_MODIFIERS_PRICE
})
public @interface ReceiptPrinterModifiersPriceType {
    int PRICE_HAS_ANY_VALUE = 0;
    int PRICE_VALUE_GREATER_THAN_ZERO = 1;
    int DONT_PRINT_MODIFIERS_PRICE = 2;
}
