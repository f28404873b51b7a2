/*
 * Date picker callbacks for dismissal, setting a chosen Calendar, or resetting it.
 */
package com.av.ol.kitchenapp.modules.qascan.interfaces;

import java.util.Calendar;

public interface QaScanDatePickerListener {

    void onDismiss();
    void setCalendar(Calendar calendar);
    void resetCalendar();

}
