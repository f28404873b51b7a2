/*
 * Callbacks for actions chosen in a pick-pack info dialog. Every method has an empty default body,
 * so an implementer overrides only the actions it handles and the others do nothing.
 */
package com.av.ol.kitchenapp.modules.pickpack.interfaces;

public interface PickPackDialogInfoListener {

    default void markAsOutOfStock() {
    }

    default void markAsOutOfStockUntilTime() {
    }

    default void overrideBarcode(String code, int foodItemId) {
    }

    default void confirmOverrideBarcode(String code) {
    }

    default void cancelConfirmingOverrideBarcode() {
    }


    default void resetItemToNotPacked() {
    }

    default void resetItemToZeroState() {
    }

    default void confirmManuallyPick() {

    }

    default void confirmManuallyPack() {

    }

}
