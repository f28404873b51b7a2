/*
 * Declares the callbacks a prep/pack info dialog reports back through: cancelling or scanning
 * modifiers for several confirmation flows, overriding or confirming a barcode, marking stock out
 * and resetting an item's state. Every method has an empty default body, so an implementer
 * overrides only the actions its dialog offers and the rest do nothing.
 */
package com.av.ol.kitchenapp.modules.preppack.interfaces;

public interface PrepPackDialogInfoListener {
    default void cancelModifiers() {}

    default void scanModifiersForOverrideBarcodeItemWithAdditions() {}

    default void markModifiersAsScannedForOverrideBarcodeItemWithAdditions() {}

    default void scanModifiersForConfirmItemWithAdditions() {}

    default void markModifiersAsScannedForConfirmItemWithAdditions() {}

    default void scanModifiersForConfirmManuallyPackItemWithAdditions() {}

    default void markModifiersAsScannedForConfirmManuallyPackItemWithAdditions() {}

    default void scanModifiersForConfirmManuallyPrepItemWithAdditions() {}

    default void markModifiersAsScannedForConfirmManuallyPrepItemWithAdditions() {}

    /**
     * The argument order here is barcode then count, the reverse of confirmOverrideBarcode.
     */
    default void overrideBarcode(String barcode, int preparedCount) {}

    default void markAsOutOfStock() {}

    default void markAsOutOfStockUntilTime() {}

    default void resetItemToZeroState() {}

    default void cancelConfirmingOverrideBarcode() {}

    default void confirmOverrideBarcode(int preparedCount, String barcode) {}

    default void confirmManuallyPack() {}

    default void confirmManuallyPrep() {}

    default void resetItemToNotPacked() {}
}
