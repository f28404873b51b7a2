/*
 * Holds one order's header data for the QA scan screens: ids that use -1 for unset, counter and
 * partner system id, customer details, route position, and timestamps kept as raw strings.
 * Presence checks (the has methods) feed display helpers that fall back to a localized
 * not-available string taken from a Context. Start and finish times are parsed again on every call
 * by parseDbDateTime, which tries three patterns in UTC. The result is then reformatted as a date
 * or a 12-hour time in the device's default locale and time zone. Status checks compare
 * orderStatus ignoring case.
 */
package com.av.ol.kitchenapp.modules.qascan.holders;

import android.content.Context;

import androidx.annotation.NonNull;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

public class QaScanOrder {
    private int id;
    /**
     * -1 marks orderId, locationId and partnerId as unknown, but only partnerId has a check for it
     * (hasPartnerId). The no-arg constructor keeps these defaults and the full constructor
     * overwrites them.
     */
    private int orderId = -1;
    private int locationId = -1;
    private int partnerId = -1;
    private String partnerSystemId;
    private String orderCounter;
    /**
     * Timestamps stay as the raw strings received. cancelledAt and finishedAt are only checked for
     * presence, while startsAt and finishesAt are turned into Dates by the parse helpers below.
     */
    private String cancelledAt;
    private String customerName;
    private String customerPostcode;
    private String finishesAt;
    private String finishedAt;
    private Integer deliveryId;
    /**
     * Zero-based position in the delivery route. The default of 0 passes hasOrderInDelivery, so
     * only a negative value marks it absent.
     */
    private int orderInDelivery;
    private String orderStatus;
    private String startsAt;

    public QaScanOrder() {
    }

    public QaScanOrder(int orderId,
                       int locationId,
                       int partnerId,
                       String partnerSystemId,
                       String orderCounter,
                       String cancelledAt,
                       String customerName,
                       String customerPostcode,
                       String finishesAt,
                       String finishedAt,
                       Integer deliveryId,
                       int orderInDelivery,
                       String orderStatus,
                       String startsAt) {

        this.orderId = orderId;
        this.locationId = locationId;
        this.partnerId = partnerId;
        this.partnerSystemId = partnerSystemId;
        this.orderCounter = orderCounter;
        this.cancelledAt = cancelledAt;
        this.customerName = customerName;
        this.customerPostcode = customerPostcode;
        this.finishesAt = finishesAt;
        this.finishedAt = finishedAt;
        this.deliveryId = deliveryId;
        this.orderInDelivery = orderInDelivery;
        this.orderStatus = orderStatus;
        this.startsAt = startsAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public void setPartnerSystemId(String partnerSystemId) {
        this.partnerSystemId = partnerSystemId;
    }

    public String getCancelledAt() {
        return cancelledAt;
    }

    public void setCancelledAt(String cancelledAt) {
        this.cancelledAt = cancelledAt;
    }

    public String getCustomerName() {
        return customerName;
    }

    /**
     * Falls back to the kds_qa_scan_info_na string when the name is null or empty; the postcode
     * helper below follows the same pattern.
     */
    public String getCustomerNameOrNotAvailable(@NonNull Context context) {
        if (hasCustomerName()) {
            return customerName;
        }

        return context.getString(R.string.kds_qa_scan_info_na);
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPostcode() {
        return customerPostcode;
    }

    public String getCustomerPostcodeOrNotAvailable(@NonNull Context context) {
        if (hasCustomerPostcode()) {
            return customerPostcode;
        }

        return context.getString(R.string.kds_qa_scan_info_na);
    }

    public void setCustomerPostcode(String customerPostcode) {
        this.customerPostcode = customerPostcode;
    }

    public String getFinishesAt() {
        return finishesAt;
    }

    public void setFinishesAt(String finishesAt) {
        this.finishesAt = finishesAt;
    }

    public String getFinishedAt() {
        return finishedAt;
    }

    public void setFinishedAt(String finishedAt) {
        this.finishedAt = finishedAt;
    }

    public Integer getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(Integer deliveryId) {
        this.deliveryId = deliveryId;
    }

    public int getOrderInDelivery() {
        return orderInDelivery;
    }

    /**
     * Converts the zero-based position to one-based for display, so 0 becomes 1.
     */
    public int getOrderInDeliveryNormalized() {
        return orderInDelivery + 1;
    }

    public void setOrderInDelivery(int orderInDelivery) {
        this.orderInDelivery = orderInDelivery;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public boolean hasOrderStatus() {
        return !CommonStringUtils.isEmpty(orderStatus);
    }

    public boolean hasCustomerName() {
        return !CommonStringUtils.isEmpty(customerName);
    }

    public boolean hasCustomerPostcode() {
        return !CommonStringUtils.isEmpty(customerPostcode);
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getStartsAt() {
        return startsAt;
    }

    public void setStartsAt(String startsAt) {
        this.startsAt = startsAt;
    }

    public void setOrderCounter(String orderCounter) {
        this.orderCounter = orderCounter;
    }


    public int getOrderId() {
        return orderId;
    }

    public String getOrderCounter() {
        return orderCounter;
    }

    /**
     * Joins the two values with an underscore: a counter of A12 and a partner system id of P7 give
     * "A12_P7". A null side appears as null.
     */
    public String getOrderCounterAndPartnerSystemId() {
        return orderCounter + "_" + partnerSystemId;
    }

    public String getPartnerSystemId() {
        return partnerSystemId;
    }

    public boolean hasPartnerSystemId() {
        return !CommonStringUtils.isEmpty(getPartnerSystemId());
    }

    public boolean hasOrderCounter() {
        return !CommonStringUtils.isEmpty(getOrderCounter());
    }

    public int getPartnerId() {
        return partnerId;
    }

    public boolean hasPartnerId() {
        return partnerId != -1;
    }

    public int getLocationId() {
        return locationId;
    }

    public boolean hasFinishedAt() {
        return !CommonStringUtils.isEmpty(getFinishedAt());
    }

    /**
     * True when a finish-time string exists and no cancellation-time string exists; orderStatus is
     * not consulted.
     */
    public boolean wasFinishedButNotCancelled() {
        return hasFinishedAt() && !hasCancelledAt();
    }

    @NonNull
    @Override
    public String toString() {
        return "QaScanOrder{" +
                "orderId=" + orderId +
                ", locationId=" + locationId +
                ", partnerId=" + partnerId +
                ", partnerSystemId='" + partnerSystemId + '\'' +
                ", orderCounter='" + orderCounter + '\'' +
                ", cancelledAt=" + cancelledAt +
                ", customerName='" + customerName + '\'' +
                ", customerPostcode='" + customerPostcode + '\'' +
                ", finishesAt=" + finishesAt +
                ", finishedAt=" + finishedAt +
                ", deliveryId=" + deliveryId +
                ", orderInDelivery=" + orderInDelivery +
                ", orderStatus='" + orderStatus + '\'' +
                ", startsAt=" + startsAt +
                '}';
    }

    /**
     * Gives the same result as isOrderStatusCancelled; because case is ignored, cancelled in
     * lowercase also matches.
     */
    public boolean isCanceled() {
        return hasOrderStatus() && isOrderStatusCancelled();
    }

    public boolean isOrderStatusCancelled() {
        return hasOrderStatus() && orderStatus.equalsIgnoreCase("CANCELLED");
    }

    public boolean isOrderStatusInProgress() {
        return hasOrderStatus() && orderStatus.equalsIgnoreCase("IN_PROGRESS");
    }

    /**
     * Needs a positive deliveryId and a non-negative position. With the defaults (a null id and
     * position 0) it is false because of the id.
     */
    public boolean hasRouteInfo() {
        return hasDeliveryId() &&
                hasOrderInDelivery();
    }

    public boolean hasDeliveryId() {
        return deliveryId != null && deliveryId > 0;
    }

    /**
     * Tries three patterns in order: one with a numeric zone offset, one with milliseconds and a
     * literal Z, and one with no zone. The first non-null result wins, and a string that fails all
     * three gives null.
     */
    public Date getFinishesAtAsDate() {
        Date result = parseDbDateTime(getFinishesAt(), "yyyy-MM-dd'T'HH:mm:ssZ");

        if (result == null) {
            result = parseDbDateTime(getFinishesAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

            if (result == null) {
                result = parseDbDateTime(getFinishesAt(), "yyyy-MM-dd'T'HH:mm:ss");
            }
        }

        return result;
    }

    /**
     * Formats in the device's default locale and time zone as month abbreviation, day, a dot and
     * year. Returns null when parsing fails.
     */
    public String getFinishesAtAsDateString() {
        Date finishesAtDate = getFinishesAtAsDate();
        if (finishesAtDate != null) {
            SimpleDateFormat simpleDateFormat = generateSimpleDateFormat("MMM dd. yyyy");
            return simpleDateFormat.format(finishesAtDate);
        }

        return null;
    }

    /**
     * hasFinishesAt only checks for a non-empty string, so an unparsable value passes that check
     * and this method returns null rather than the not-available text.
     */
    public String getFinishesAtAsDateOrNotAvailable(@NonNull Context context) {
        if (hasFinishesAt()) {
            return getFinishesAtAsDateString();
        }

        return context.getString(R.string.kds_qa_scan_info_na);
    }

    public boolean hasStartsAt() {
        return !CommonStringUtils.isEmpty(startsAt);
    }

    public boolean hasFinishesAt() {
        return !CommonStringUtils.isEmpty(finishesAt);
    }

    public boolean hasCancelledAt() {
        return !CommonStringUtils.isEmpty(cancelledAt);
    }

    /**
     * Static, so it can be used without an order instance. Null, empty, or the text null in any
     * case returns null without logging anything.
     */
    public static Date parseDbDateTime(String dbIso8601DateTimeString, String simpleDateFormat) {
        if (CommonStringUtils.isEmpty(dbIso8601DateTimeString) || dbIso8601DateTimeString.toLowerCase().equals("null")) {
            return null;
        }

        Date result;
        try {
            // parse reads from the start of the string and ignores trailing text, so the last,
            // shortest pattern also accepts strings that carry a fraction or offset and drops
            // those parts. The literal Z pattern relies on the UTC zone set below to read the time
            // as UTC.
            SimpleDateFormat simpleDateFormatParser = new SimpleDateFormat(simpleDateFormat);
            simpleDateFormatParser.setTimeZone(TimeZone.getTimeZone("UTC"));
            result = simpleDateFormatParser.parse(dbIso8601DateTimeString);
        } catch (ParseException e) {
            // A parse error is logged and turned into null, so the caller's fallback chain moves
            // on to the next pattern.
            Timber.e(e);
            result = null;
        }

        return result;
    }

    /**
     * Uses the same three-pattern fallback as getFinishesAtAsDate, applied to startsAt.
     */
    public Date getStartsAtAsDate() {
        Date result = parseDbDateTime(getStartsAt(), "yyyy-MM-dd'T'HH:mm:ssZ");

        if (result == null) {
            result = parseDbDateTime(getStartsAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

            if (result == null) {
                result = parseDbDateTime(getStartsAt(), "yyyy-MM-dd'T'HH:mm:ss");
            }
        }

        return result;
    }

    public String getStartsAtAsDateString() {
        Date startsAtDate = getStartsAtAsDate();
        if (startsAtDate != null) {
            SimpleDateFormat simpleDateFormat = generateSimpleDateFormat("MMM dd. yyyy");
            return simpleDateFormat.format(startsAtDate);
        }

        return null;
    }

    /**
     * Output formatter in the device's locale and zone, so instants parsed as UTC are shown in
     * local time. A fresh instance is built on each call, so no formatter is shared between calls.
     */
    @NonNull
    private SimpleDateFormat generateSimpleDateFormat(String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        return simpleDateFormat;
    }

    /**
     * h:mma gives the 12-hour hour without padding, two-digit minutes and the locale's AM/PM
     * marker; for example, a local 15:05 becomes 3:05 followed by PM in an English locale.
     */
    public String getStartsAtAsHourAsDate() {
        Date startsAtDate = getStartsAtAsDate();
        if (startsAtDate != null) {
            SimpleDateFormat simpleDateFormat = generateSimpleDateFormat("h:mma");
            return simpleDateFormat.format(startsAtDate);
        }

        return null;
    }

    public String getFinishesAtAsHourAsDate() {
        Date finishesAtDate = getFinishesAtAsDate();
        if (finishesAtDate != null) {
            SimpleDateFormat simpleDateFormat = generateSimpleDateFormat("h:mma");
            return simpleDateFormat.format(finishesAtDate);
        }

        return null;
    }

    /**
     * Makes no presence checks: if either time is missing or unparsable, the word null appears on
     * that side of the dash.
     */
    public String getDeliveryWindow() {
        return getStartsAtAsHourAsDate() + " - " + getFinishesAtAsHourAsDate();
    }

    /**
     * Requires both strings to be non-empty, but a value that fails to parse still shows as null
     * inside the window.
     */
    public String getDeliveryWindowOrNotAvailable(@NonNull Context context) {
        if (hasStartsAt() && hasFinishesAt()) {
            return getStartsAtAsHourAsDate() + " - " + getFinishesAtAsHourAsDate();
        }

        return context.getString(R.string.kds_qa_scan_info_na);
    }

    public boolean hasOrderInDelivery() {
        return orderInDelivery >= 0;
    }
}
