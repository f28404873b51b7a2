/*
 * Turns one row of the order query built by DatabaseBuilderUtils.prepareOrderBuilder into an Order
 * by reading each column at a fixed index. Once every column is copied, fillOrder hands the order
 * to fillOtherOrderDeliveryDataFromVenue, which derives the items price and formatted number from
 * it.
 */
package com.av.ol.kitchenapp.utils;

import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.model.main.Order;

import timber.log.Timber;

public class DatabaseFillUtil {

    /**
     * Indexes must match the select order of prepareOrderBuilder. Index 16 is the food text only
     * when that builder ran with withField_Food true; otherwise it holds the 0/1 o_has_food value.
     * synchronized locks on the DatabaseFillUtil class, so concurrent calls run one at a time.
     */
    public static synchronized Order fillOrder(CursorWrapper c) {
        Order tmp = new Order();

        tmp.setId(c.getInt(0));
        tmp.setServerId(c.getInt(1));
        tmp.setCustomerAddress(c.getString(2));
        tmp.setAddressNote(c.getString(3));
        tmp.setArrivedAt(c.getDate(4));
        tmp.setCustomerId(c.getInt(5));
        tmp.setCustomerEmail(c.getString(6));
        tmp.setCustomerName(c.getString(7));
        tmp.setCustomerPhoneNumber(c.getString(8));
        tmp.setDeliveryId(c.getInt(9));
        tmp.setDeliveryFee(c.getDouble(10));

        tmp.setOrderNote(c.getString(11));
        tmp.setDiscountTotal(c.getDouble(12));
        tmp.setStartedAt(c.getDate(13));
        tmp.setCancelledAt(c.getDate(14));
        tmp.setEstimatedDeliveryTime(c.getInt(15));
        tmp.setFood(c.getString(16));
        tmp.setFinishesAt(c.getDate(17));
        tmp.setFinishedAt(c.getDate(18));
        tmp.setFirstTimeCustomer(c.getBoolean(19));
        tmp.setLoyalCustomer(c.getBoolean(20));
        tmp.setPremiumCustomer(c.getBoolean(21));
        tmp.setGrandTotal(c.getDouble(22));
        tmp.setCreatorFullName(c.getString(23));
        tmp.setCreatorId(c.getInt(24));
        tmp.setCreatorType(c.getString(25));
        tmp.setLatitude(c.getDouble(26));
        tmp.setLongitude(c.getDouble(27));

        tmp.setNote(c.getString(28));
        tmp.setOrderInDelivery(c.getInt(29));
        tmp.setPartnerSystemId(c.getString(30));
        tmp.setPaymentType(c.getString(31));
        tmp.setProvision(c.getDouble(32));

        tmp.setReadyAt(c.getDate(33));
        tmp.setSkippedAt(c.getDate(34));
        tmp.setTimedOrder(c.getBoolean(35));
        tmp.setVenueId(c.getInt(36));
        tmp.setType(c.getString(37));
        tmp.setPaid(c.getBoolean(38));
        tmp.setCounter(c.getInt(39));
        tmp.setPostcode(c.getString(40));
        tmp.setTips(c.getDouble(41));
        tmp.setTableId(c.getInt(42));
        tmp.setSplittedPayments(c.getString(43));

        tmp.setCardDetails(c.getString(44));
        tmp.setPriorityState(c.getBoolean(45));
        tmp.setAppliedCredit(c.getDouble(46));
        tmp.setCreatedAt(c.getDate(47));
        tmp.setServiceCharge(c.getDouble(48));
        tmp.setAdditionalCharge(c.getDouble(49));
        tmp.setTxnId(c.getString(50));
        tmp.setDiscountReasonId(c.getInt(51));
        tmp.setBrandId(c.getIntNullable(52, -1));

        tmp.setCustomerIsCorporate(c.getBoolean(53));
        tmp.setCustomerCompanyName(c.getString(54));
        tmp.setCustomerNote(c.getString(55));
        tmp.setCustomerIsBlacklisted(c.getBoolean(56));
        tmp.setCustomerIsProblematic(c.getBoolean(57));
        tmp.setCustomerIsSubscribed(c.getBoolean(58));
        tmp.setUniqueCustomerId(c.getInt(59));

        tmp.setPublicSystemId(c.getString(60));
        tmp.setStartsAt(c.getDate(61));
        tmp.setDeliveryTimeSlotServerId(c.getInt(62));

        // Indexes 63 to 73 are the venue columns from the LEFT JOIN, so they may be NULL in the
        // row.
        tmp.setVenueName(c.getString(63));
        tmp.setVenueAddress(c.getString(64));
        tmp.setVenuePhone(c.getString(65));
        tmp.setVenueVATNumber(c.getString(66));
        tmp.setVenueEmail(c.getString(67));
        tmp.setVenueWebsite(c.getString(68));
        tmp.setVenueGroupId(c.getInt(69));
        tmp.setVenueVATPercentage(c.getDouble(70));

        tmp.setVenueSettingsDeadlineBuffer(c.getInt(71));
        tmp.setVenueThankYouNote(c.getString(72));
        tmp.setCurrencySymbol(c.getString(73));

        // Indexes 74 to 76 are not read; 77 and 78 are the joined user's first and last name,
        // passed together as the courier name.
        tmp.setCourierName(c.getString(77), c.getString(78));
        // 79 and 80 are the CASE-built print flags, which the query always returns as 0 or 1.
        tmp.setHasPrintedReceipt(c.getBoolean(79));
        tmp.setHasPrintedLabel(c.getBoolean(80));

        // The helper returns the same instance it receives, so tmp still refers to this Order
        // after the assignment.
        tmp = fillOtherOrderDeliveryDataFromVenue(tmp);

        return tmp;
    }

    /**
     * Mutates and returns the Order it receives. Any exception from the price calculation or
     * number formatting is logged through Timber and swallowed. If the price step throws, neither
     * items price nor formatted number is set; if only formatting throws, the price is already set
     * but the number is not.
     */
    public static Order fillOtherOrderDeliveryDataFromVenue(Order order) {
        try {
            double itemsPrice = order.getCalculatedItemsPriceFromItems();
            order.setItemsPrice(itemsPrice);
            order.setFormattedNumber(order.formatPartnerSystemId());
        } catch (Exception e) {
            Timber.e(e);
        }

        return order;
    }
}
