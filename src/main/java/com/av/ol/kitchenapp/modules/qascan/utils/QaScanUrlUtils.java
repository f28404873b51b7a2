package com.av.ol.kitchenapp.modules.qascan.utils;

import com.av.ol.kitchenapp.modules.qascan.holders.QaScanPartner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Query values of the QA scan order filters. Dates are sent as the chosen day, yyyy-MM-dd in the
 * device time zone; an unset date gives an empty value, which the caller leaves out. The two date
 * filters are independent, so each value depends only on its own date.
 */
public class QaScanUrlUtils {

    /**
     * The partner is sent by its server id.
     */
    public static String getQaScanPartnerUrlValue(QaScanPartner partner) {
        return String.valueOf(partner.getServerId());
    }

    public static String getCreationDateUrlValue(Date creationDate, Date deliveryDate) {
        return formatDay(creationDate);
    }

    public static String getDeliveryDateUrlValue(Date creationDate, Date deliveryDate) {
        return formatDay(deliveryDate);
    }

    private static String formatDay(Date date) {
        return date != null ? new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date) : "";
    }
}
