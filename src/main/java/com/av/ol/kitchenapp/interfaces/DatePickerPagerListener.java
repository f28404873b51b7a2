/*
 * Two methods: isLoading answers with a boolean, and displayCalendar takes no arguments.
 */
package com.av.ol.kitchenapp.interfaces;

public interface DatePickerPagerListener {
    boolean isLoading();

    void displayCalendar();
}
