/*
 * Receives the picked year, month and day; handling a cleared date is optional.
 */
package com.av.ol.common.interfaces;

public interface PickDateDialogListener {

    void selectDate(int year, int month, int day);

    default void onDeletedDate() {
    }

}
