package com.av.ol.common.utils;

import static org.junit.Assert.assertEquals;

import com.av.ol.kitchenapp.model.main.Order;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonMathUtilsTest {

    /** An order's total price adds the venue's VAT setting, which may be written with a decimal comma. */
    @Test
    public void orderTotalAddsVatWrittenWithDecimalComma() {
        Order order = new Order();
        order.setGrandTotal(10);
        order.setDiscountTotal(0);
        order.setVenueSettingsVat("21,5");
        assertEquals(12.15, order.getTotalPrice(), 0.001);
    }
}
