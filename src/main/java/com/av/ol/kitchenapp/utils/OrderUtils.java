/*
 * Resolves the contact, company and branding details shown for an order, preferring its brand and
 * falling back to its venue or a caller default. Most getBrandOr... methods return the brand DAO
 * value only when the order has a brand id and that value is non-empty. The phone, website, email
 * and VAT-number fallbacks read fields on the order that setVenueDataForOrder fills, so they
 * return venue data only after it has run. fillOtherOrderDataFromVenue parses the venue's settings
 * JSON for VAT, deadline buffer, note and currency.
 */
package com.av.ol.kitchenapp.utils;

import com.av.ol.common.utils.CommonJsonConverterUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.model.main.Venue;

import org.json.JSONObject;

import timber.log.Timber;

public class OrderUtils {

    /**
     * Unlike the other fallbacks, the venue name is looked up in the venue DAO on each call rather
     * than read from the order.
     */
    public static String getBrandOrVenueName(Order order) {
        if (order.hasBrandId()) {
            String brandName = DatabaseUtils.getInstance().getBrandEntityDAO().getNameForBrandId(order.getBrandId());
            if (!CommonStringUtils.isEmpty(brandName)) {
                return brandName;
            }
        }
        return DatabaseUtils.getInstance().getVenueEntityDAO().getVenueName(order.getVenueId());
    }

    /**
     * Copies only non-empty venue fields and a VAT above 0, so values already on the order are
     * kept where the venue has none. An unknown venue id returns the order unchanged. The same
     * order object is always returned.
     */
    public static Order setVenueDataForOrder(Order order) {
        Venue venue = DatabaseUtils.getInstance().getVenueEntityDAO().findVenueById(order.getVenueId());
        if (venue == null) return order;
        if (!CommonStringUtils.isEmpty(venue.getName())) {
            order.setVenueName(venue.getName());
        }
        if (!CommonStringUtils.isEmpty(venue.getAddress())) {
            order.setVenueAddress(venue.getAddress());
        }
        if (!CommonStringUtils.isEmpty(venue.getPhone())) {
            order.setVenuePhone(venue.getPhone());
        }
        if (!CommonStringUtils.isEmpty(venue.getWebsite())) {
            order.setVenueWebsite(venue.getWebsite());
        }
        if (!CommonStringUtils.isEmpty(venue.getEmail())) {
            order.setVenueEmail(venue.getEmail());
        }
        if (!CommonStringUtils.isEmpty(venue.getVatNumber())) {
            order.setVenueVATNumber(venue.getVatNumber());
        }
        if (venue.getVAT() > 0) {
            order.setVenueVATPercentage(venue.getVAT());
        }
        // Settings are applied last, so their VAT value replaces the one copied just above.
        String venueSettings = venue.getSettings();
        if (!CommonStringUtils.isEmpty(venueSettings)) {
            order = fillOtherOrderDataFromVenue(order, venueSettings);
        }
        return order;
    }

    /**
     * Invalid JSON throws before any setter and the order comes back unchanged; a failure in a
     * later setter keeps the fields set before it. Settings without "VAT" set the percentage to 0.
     * Items price and formatted number are computed only here, so they are refreshed only when
     * settings are non-empty.
     */
    public static Order fillOtherOrderDataFromVenue(Order order, String venueSettings) {
        try {
            if (!CommonStringUtils.isEmpty(venueSettings)) {
                JSONObject venueSettingsObject = new JSONObject(venueSettings);
                order.setVenueVATPercentage(venueSettingsObject.optDouble("VAT", 0));
                order.setVenueSettingsDeadlineBuffer(CommonJsonConverterUtils.parseIntOrString(venueSettingsObject, "kitchen_screen_order_deadline_buffer", 0));
                order.setVenueThankYouNote(venueSettingsObject.optString("thank_you_note", ""));
                order.setCurrencySymbol(venueSettingsObject.optString("currency_unit", ""));
                order.setItemsPrice(order.getCalculatedItemsPriceFromItems());
                order.setFormattedNumber(order.formatPartnerSystemId());
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return order;
    }

    public static String getBrandOrVenuePhone(Order order) {
        if (order.hasBrandId()) {
            String phoneNumber = DatabaseUtils.getInstance().getBrandEntityDAO().getContactPhoneForBrandId(order.getBrandId());
            if (!CommonStringUtils.isEmpty(phoneNumber)) {
                return phoneNumber;
            }
        }
        return order.getVenuePhone();
    }

    /**
     * Returns null when the order has no brand id; there is no venue fallback here, and
     * getVenueLogoUrl covers the venue separately.
     */
    public static String getBrandLogoUrl(Order order) {
        if (order.hasBrandId()) {
            return DatabaseUtils.getInstance().getBrandEntityDAO().getLogoUrlForBrandId(order.getBrandId());
        }
        return null;
    }

    public static String getVenueLogoUrl(Order order) {
        if (order.hasVenueId()) {
            return DatabaseUtils.getInstance().getVenueEntityDAO().getLogoUrlForVenueId(order.getVenueId());
        }
        return null;
    }

    public static String getBrandOrVenueWebsite(Order order) {
        if (order.hasBrandId()) {
            String website = DatabaseUtils.getInstance().getBrandEntityDAO().getWebsiteForBrandId(order.getBrandId());
            if (!CommonStringUtils.isEmpty(website)) {
                return website;
            }
        }
        return order.getVenueWebsite();
    }

    public static String getBrandOrVenueEmail(Order order) {
        if (order.hasBrandId()) {
            String email = DatabaseUtils.getInstance().getBrandEntityDAO().getContactEmailForBrandId(order.getBrandId());
            if (!CommonStringUtils.isEmpty(email)) {
                return email;
            }
        }
        return order.getVenueEmail();
    }

    public static String getBrandOrVenueVatNumber(Order order) {
        if (order.hasBrandId()) {
            String vat = DatabaseUtils.getInstance().getBrandEntityDAO().getVatNumberForBrandId(order.getBrandId());
            if (!CommonStringUtils.isEmpty(vat)) {
                return vat;
            }
        }
        return order.getVenueVATNumber();
    }

    /**
     * The company lookups fall back to the caller's default, never to venue data; an empty brand
     * value also yields the default.
     */
    public static String getBrandOrCompanyAddress(Order order, String defaultAddress) {
        if (order.hasBrandId()) {
            String companyAddress = DatabaseUtils.getInstance().getBrandEntityDAO().getCompanyAddressForBrandId(order.getBrandId());
            if (!CommonStringUtils.isEmpty(companyAddress)) {
                return companyAddress;
            }
        }
        return defaultAddress;
    }

    public static String getBrandOrCompanyTax(Order order, String defaultTax) {
        if (order.hasBrandId()) {
            String companyTax = DatabaseUtils.getInstance().getBrandEntityDAO().getTaxNumberForBrandId(order.getBrandId());
            if (!CommonStringUtils.isEmpty(companyTax)) {
                return companyTax;
            }
        }
        return defaultTax;
    }

    public static String getBrandOrCompanyName(Order order, String defaultName) {
        if (order.hasBrandId()) {
            String companyName = DatabaseUtils.getInstance().getBrandEntityDAO().getCompanyNameForBrandId(order.getBrandId());
            if (!CommonStringUtils.isEmpty(companyName)) {
                return companyName;
            }
        }
        return defaultName;
    }

    public static String getBrandOrCompanyId(Order order, String defaultId) {
        if (order.hasBrandId()) {
            String companyId = DatabaseUtils.getInstance().getBrandEntityDAO().getCompanyIdForBrandId(order.getBrandId());
            if (!CommonStringUtils.isEmpty(companyId)) {
                return companyId;
            }
        }
        return defaultId;
    }

}
