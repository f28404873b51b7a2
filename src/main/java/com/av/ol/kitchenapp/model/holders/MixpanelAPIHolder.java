/*
 * Wraps one MixpanelAPI instance so the kitchen app can write People profile properties, send
 * tracked events, bump counters, register super properties, reset identity and switch opt-in or
 * opt-out. Most public tracking methods build a JSONObject from domain objects and pass it to
 * trackEvent(Context, String, JSONObject). That method adds local time and network state through
 * appendAdditionalInfo, then hands the object to trackEventWithJSON. The ...AndIncrement variants
 * then add 1 to a People counter named after the event. Most Mixpanel calls sit behind the
 * IS_SENDING_ANALYTICS_ENABLED flag and a null check on mixpanelAPI.
 * reidentifyAndReinitUserProperties and checkAndResetData work together through a reset flag kept
 * in PreferencesUtil.
 */
package com.av.ol.kitchenapp.model.holders;

import android.content.Context;

import com.av.ol.common.annotations.NetworkConnectionType;
import com.av.ol.common.models.holders.settings.ModelSettingsRow;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonNetworkUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.model.main.Venue;
import com.av.ol.kitchenapp.modules.preppack.model.holders.ModelPrepPackItemModifier;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanIssueReportModel;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItem;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanOrder;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanOrderWithItemsHolder;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanPartner;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.AnalyticsUtils;
import com.av.ol.kitchenapp.utils.AnnotationUtils;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Each instance owns its own MixpanelAPI reference and its own lazily built date formatter.
 * Callers share one holder to keep the cached formatter.
 */
public class MixpanelAPIHolder {
    /**
     * Fixed at true, so none of the early returns guarded by it ever fire. Setting it to false
     * would silence the Mixpanel paths. It would not stop the AnalyticsUtils.sendEvent calls
     * placed before the guard, or the opt-in and opt-out methods, which never read it.
     */
    private final boolean IS_SENDING_ANALYTICS_ENABLED = true;

    /**
     * Boolean event values are sent as these strings, so true arrives as the text "true" rather
     * than as a JSON boolean.
     */
    private final String STATE_TRUE = "true";
    private final String STATE_FALSE = "false";

    /**
     * Built on first use by getDateTimeLongFormatter, then reused for the "Local time" field of
     * every event.
     */
    private SimpleDateFormat dateTimeLongFormatter;
    /**
     * Assigned once in the constructor, yet every method still checks it for null before calling
     * Mixpanel.
     */
    private final MixpanelAPI mixpanelAPI;

    private static void log(String text) {
    }

    public MixpanelAPIHolder(Context context) {
        // The token string picks the Mixpanel project that receives every event and profile update
        // sent from this holder.
        mixpanelAPI = MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN");
    }

    public void setScreen(Context context, String screenName) {
    }

    public void identifyUserById(int userId) {
        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        log("identify user by id: " + userId);

        // The event stream and the People profile are both tied to the same string form of the id,
        // so events and profile updates land on one user. For example, userId 42 is sent as "42".
        if (mixpanelAPI != null) {
            mixpanelAPI.identify(String.valueOf(userId));
            mixpanelAPI.getPeople().identify(String.valueOf(userId));
        }
    }

    /**
     * Asks the Mixpanel library to send its queued events and profile updates now, instead of
     * waiting for its own batching.
     */
    public void flushData() {
        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        log("flush data");

        if (mixpanelAPI != null) {
            mixpanelAPI.flush();
        }
    }

    /**
     * The order matters. First the reset flag is stored, then the current user is identified, then
     * the profile properties are rewritten.
     */
    public void reidentifyAndReinitUserProperties(String deviceType) {
        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        // checkAndResetData calls resetMixpanelData(false) after it has reset Mixpanel; that is
        // the counterpart of the true passed here.
        PreferencesUtil.resetMixpanelData(true);
        // Uses whatever user id the account settings hold at the moment of the call.
        identifyUserById(AccountsSettingsUtils.getUserId());
        reinitUserProperties(deviceType);
    }

    /**
     * Rewrites the People profile with the account and user ids, fixed build labels, the current
     * API URL, the application id and the given device type. Each setProperty call is a separate
     * profile update.
     */
    public void reinitUserProperties(String deviceType) {
        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        setProperty("Account id", AccountsSettingsUtils.getAccountId());
        setProperty("User id", AccountsSettingsUtils.getUserId());

        setProperty("Build type", "release");
        setProperty("Build variant", "general");
        setProperty("Flavor", "general");

        // Read at call time, so a later API URL change reaches the profile only after this method
        // runs again.
        setProperty("API URL", PreferencesUtil.getApiUrl());

        setProperty("Application ID", "com.av.ol.kitchenapp");

        setProperty("Device type", deviceType);
    }

    public void setFirebaseToken(String firebaseToken) {
        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        // The token is also written to the debug log through Timber before it is stored as a
        // profile property.
        Timber.d("New Firebase token: %s", firebaseToken);
        setProperty("Firebase token", firebaseToken);
    }

    /**
     * Writes one key on the People profile. Setting the same key again overwrites the earlier
     * value.
     */
    public void setProperty(String key, Object value) {
        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        log("setProperty - key: " + key + ", value: " + value);

        if (mixpanelAPI != null) {
            mixpanelAPI.getPeople().set(key, value);
        }
    }

    public void setEmail(String email) {
        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        log("setEmail - email: " + email);

        if (mixpanelAPI != null) {
            // Uses the reserved Mixpanel profile key $email, which Mixpanel shows as the user's
            // email rather than as a custom property.
            mixpanelAPI.getPeople().set("$email", email);
        }
    }

    public void setFirstName(String firstName) {
        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        log("setFirstName - firstName: " + firstName);

        if (mixpanelAPI != null) {
            // $first_name is another reserved Mixpanel profile key, like $email above.
            mixpanelAPI.getPeople().set("$first_name", firstName);
        }
    }

    public void setLastName(String lastName) {
        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        log("setLastName - lastName: " + lastName);

        if (mixpanelAPI != null) {
            // $last_name is another reserved Mixpanel profile key.
            mixpanelAPI.getPeople().set("$last_name", lastName);
        }
    }

    public void setName(String name) {
        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        log("setName - name: " + name);

        if (mixpanelAPI != null) {
            // $name is the reserved Mixpanel key for the full display name on the profile.
            mixpanelAPI.getPeople().set("$name", name);
        }
    }

    /**
     * Sends an event whose only properties are the ones appendAdditionalInfo adds. Any exception
     * from building or sending is logged with Timber and not rethrown.
     */
    public void trackEvent(Context context, String name) {
        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        log("track event - eventName: " + name);

        if (mixpanelAPI != null) {
            try {
                JSONObject params = new JSONObject();
                // The extra info must be in params before the call below, because the event is
                // built from this object when it is tracked.
                appendAdditionalInfo(context, params);
                trackEventWithJSON(name, params);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Adds keys to the caller's object in place. "Local time" is always added; the four network
     * keys are added only when context is non-null, so with a null context the event carries just
     * the time.
     */
    private void appendAdditionalInfo(Context context, JSONObject params) throws JSONException {
        // The time comes from DateUtils.getShiftedDate, not from new Date().
        Date dateNow = DateUtils.getShiftedDate();

        SimpleDateFormat formatter = getDateTimeLongFormatter();
        // getDateTimeLongFormatter returns the cached instance once it has built it, so this check
        // passes.
        if (formatter != null) {
            params.put("Local time", formatter.format(dateNow));
        }

        if (context != null) {
            // Connectivity status: 1 = Wi-Fi, 2 = mobile data, 3 = ethernet
            int connectionStatus = CommonNetworkUtils.getConnectivityStatus(context);
            // Any of the three known connection types counts as connected. A status matching none
            // of them marks all four keys "Disconnected".
            params.put("Network connectivity",
                    (connectionStatus == NetworkConnectionType.TYPE_WIFI
                            || connectionStatus == NetworkConnectionType.TYPE_MOBILE
                            || connectionStatus == NetworkConnectionType.TYPE_ETHERNET)
                            ? "Connected" : "Disconnected");

            // For example, a status equal to TYPE_MOBILE gives "Connected" for overall and mobile
            // data, and "Disconnected" for Wi-fi and ethernet.
            params.put("Network Wi-fi connectivity",
                    connectionStatus == NetworkConnectionType.TYPE_WIFI
                            ? "Connected" : "Disconnected");
            params.put("Network mobile data connectivity",
                    connectionStatus == NetworkConnectionType.TYPE_MOBILE
                            ? "Connected" : "Disconnected");
            params.put("Network ethernet connectivity",
                    connectionStatus == NetworkConnectionType.TYPE_ETHERNET
                            ? "Connected" : "Disconnected");
        }
    }

    /**
     * Builds the formatter on the first call and returns the cached one after that. The pattern
     * gives 24-hour time with seconds, then day, full month name, year, numeric zone offset and
     * full weekday name. It uses the device locale as it was when the formatter was created, so a
     * later locale change does not affect it. SimpleDateFormat holds mutable state, so this shared
     * instance is not meant for use from several threads at once.
     */
    private SimpleDateFormat getDateTimeLongFormatter() {
        if (dateTimeLongFormatter == null) {
            dateTimeLongFormatter = new SimpleDateFormat("HH:mm:ss, dd.MMMM.yyyy Z, EEEE", Locale.getDefault());
        }

        return dateTimeLongFormatter;
    }

    /**
     * Adds only the title and description that the row reports having. A null settingsRow throws
     * inside the try; the exception is only logged and no event is sent.
     */
    public void trackPinningSettingEvent(Context context, String eventName, ModelSettingsRow settingsRow) {
        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        if (mixpanelAPI != null) {
            try {
                JSONObject params = new JSONObject();

                if (settingsRow.hasTitle())
                    params.put("Title", settingsRow.getTitle());

                if (settingsRow.hasDesc())
                    params.put("Description", settingsRow.getDesc());

                // Goes through the JSONObject overload so local time and network state are added,
                // as for other events.
                this.trackEvent(context, eventName, params);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Records the active stock search filters. A null venue or brand is recorded under its "All
     * ..." label, but a null item type or stock type is simply left out.
     */
    public void trackSearchStockManagementDataEvent(
            Context context,
            String eventName,
            Venue venue,
            ModelBrand brand,
            ModelItemType itemType,
            Integer searchStockType) {

        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        if (mixpanelAPI != null) {
            try {
                JSONObject params = new JSONObject();

                if (venue != null) {
                    params.put("Filtered venue ID", venue.getServerId());
                    params.put("Filtered venue name", venue.getName());
                } else {
                    params.put("Filtered venue", "All venues");
                }

                if (brand != null) {
                    // A default brand is sent with ID -1 and the name "Default brand". A brand
                    // that is neither default nor brand type adds no brand keys at all.
                    if (brand.isDefaultType()) {
                        params.put("Filtered brand ID", -1);
                        params.put("Filtered brand name", "Default brand");
                    } else if (brand.isBrandType()) {
                        params.put("Filtered brand ID", brand.getBrandServerId());
                        params.put("Filtered brand name", brand.getName());
                    }
                } else {
                    params.put("Filtered brand", "All brands");
                }

                if (itemType != null) {
                    // An item type that is neither all-types nor specific adds nothing. For a
                    // specific type the name comes from AnnotationUtils and is dropped when empty.
                    if (itemType.isAllTypes()) {
                        params.put("Filtered item type", "All types");
                    } else if (itemType.isSpecificType()) {
                        String analyticsName = AnnotationUtils.getStockItemTypeToAnalyticsName(itemType.getItemType());
                        if (!CommonStringUtils.isEmpty(analyticsName)) {
                            params.put("Filtered item type", analyticsName);
                        }
                    }
                }

                if (searchStockType != null) {
                    // The stock type integer is first mapped to a name; an empty mapping leaves
                    // the key out.
                    String analyticsName = AnnotationUtils.getSearchStockTypeToAnalyticsName(searchStockType);
                    if (!CommonStringUtils.isEmpty(analyticsName)) {
                        params.put("Filtered stock type", analyticsName);
                    }
                }

                this.trackEvent(context, eventName, params);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Sends all nine filter fields of the last search. lastSearchConfig must be non-null;
     * otherwise the NullPointerException is caught and logged, and nothing is tracked.
     */
    public void trackEvent(Context context, String eventName, ModelLastSearchConfig lastSearchConfig) {
        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        if (mixpanelAPI != null) {
            try {
                JSONObject params = new JSONObject();

                // JSONObject.put with a null value removes the key instead of storing null, so a
                // getter here that returns null just drops that field.
                params.put("Filtered starting date", lastSearchConfig.getDateFromAsText());
                params.put("Filtered ending date", lastSearchConfig.getDateToAsText());
                params.put("Filtered couriers", lastSearchConfig.getSelectedCourierAsName());

                params.put("Filtered venues", lastSearchConfig.getSelectedRestaurantsAsName());
                params.put("Filtered brands", lastSearchConfig.getSelectedBrandsAsName());

                params.put("Filtered order type", lastSearchConfig.getSelectedOrderTypeAsName());
                params.put("Filtered order state", lastSearchConfig.getSelectedOrderStateAsName());
                params.put("Filtered payment type", lastSearchConfig.getSelectedPaymentTypeAsName());
                params.put("Filtered order change", lastSearchConfig.getSelectedOrderChangeAsName());

                this.trackEvent(context, eventName, params);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Most other methods send through this one. params is changed in place by
     * appendAdditionalInfo, so the caller's object holds the extra keys afterwards. Reusing one
     * object across calls carries the earlier keys along.
     */
    public void trackEvent(Context context, String eventName, JSONObject params) {
        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        log("track event - eventName: " + eventName);

        if (mixpanelAPI != null) {
            try {
                appendAdditionalInfo(context, params);
                trackEventWithJSON(eventName, params);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Records the contact address and the report text, then tracks the event and counts it under
     * eventName.
     */
    public void trackLogReportEventAndIncrement(Context context, String eventName, String emailTo, String reportMessage) {
        try {
            JSONObject params = new JSONObject();

            params.put("Contact email", emailTo);
            params.put("Message of the report", reportMessage);

            trackEventAndIncrement(context, eventName, params);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Tracking and counting are independent. trackEvent catches its own errors, so increment still
     * runs even when the event was not sent.
     */
    public void trackEventAndIncrement(Context context, String eventName, JSONObject params) {
        trackEvent(context, eventName, params);
        increment(eventName);
    }

    // Order event section
    public void trackOrderEventAndIncrement(Context context, String eventName, Order order) {
        // order must be non-null, because its ids are read outside any try.
        trackOrderEventAndIncrement(context, eventName, order.getServerId(), order.getPartnerSystemId());
    }

    /**
     * The server ID is always put. The partner system ID is put only when non-empty. A failure
     * here skips both the event and the increment, and nothing is logged.
     */
    public void trackOrderEventAndIncrement(Context context, String eventName, int orderServerId, String orderPartnerSystemId) {
        try {
            JSONObject params = new JSONObject();

            params.put("Order server ID", orderServerId);

            if (!CommonStringUtils.isEmpty(orderPartnerSystemId))
                params.put("Order partner system ID", orderPartnerSystemId);

            trackEvent(context, eventName, params);
            increment(eventName);
        } catch (Exception e) {
        }
    }

    /**
     * Same fields as trackOrderEventAndIncrement, but the People counter is left untouched.
     */
    public void trackOrderEvent(Context context, String eventName, int orderServerId, String orderPartnerSystemId) {
        try {
            JSONObject params = new JSONObject();

            params.put("Order server ID", orderServerId);

            if (!CommonStringUtils.isEmpty(orderPartnerSystemId))
                params.put("Order partner system ID", orderPartnerSystemId);

            trackEvent(context, eventName, params);
        } catch (Exception e) {
        }
    }

// Stock event section

    public void trackStockEventAndIncrement(Context context, String eventName, ModelFood modelFood, String activeUntilDate) {
        // Venue and brand names are looked up in the local database while the arguments are built.
        // That happens outside the try of the target overload, so a failing lookup or a null
        // modelFood throws to the caller.
        trackStockEventAndIncrement(context,
                eventName,
                DatabaseUtils.getInstance().getVenueEntityDAO().getVenueName(modelFood.getVenueId()),
                DatabaseUtils.getInstance().getBrandEntityDAO().getNameForBrandId(modelFood.getBrandId()),
                modelFood.getFoodItemId(),
                modelFood.getFoodName(),
                activeUntilDate);
    }

    /**
     * The item id and name come from the prep-pack modifier, not from the food. A null modifier
     * holder gives id -1 and a null name, and the null name removes the "Item name" key.
     */
    public void trackStockEventAndIncrement(Context context, String eventName, ModelFood modelFood, ModelPrepPackItemModifier prepPackItemModifier, String activeUntilDate) {
        trackStockEventAndIncrement(context,
                eventName,
                DatabaseUtils.getInstance().getVenueEntityDAO().getVenueName(modelFood.getVenueId()),
                DatabaseUtils.getInstance().getBrandEntityDAO().getNameForBrandId(modelFood.getBrandId()),
                prepPackItemModifier != null ? prepPackItemModifier.getFoodItemId() : -1,
                (prepPackItemModifier != null && prepPackItemModifier.getModifier() != null) ? prepPackItemModifier.getModifier().getName() : null,
                activeUntilDate);
    }

    /**
     * All values are read straight from the stock management model, with no database lookup.
     */
    public void trackStockEventAndIncrement(Context context, String eventName, ModelStockManagement modelStockManagement, String activeUntilDate) {
        trackStockEventAndIncrement(context,
                eventName,
                modelStockManagement.getRestaurantName(),
                modelStockManagement.getBrandName(),
                modelStockManagement.getItemId(),
                modelStockManagement.getItemName(),
                activeUntilDate);
    }

    /**
     * Common target of the stock overloads. serverId is always put, and activeUntilDate only when
     * non-empty. Failures skip both the event and the increment without logging.
     */
    public void trackStockEventAndIncrement(Context context, String eventName, String venueName, String brandName, int serverId, String itemName, String activeUntilDate) {
        try {
            JSONObject params = new JSONObject();

            params.put("Venue name", venueName);
            params.put("Brand name", brandName);

            params.put("Item server ID", serverId);
            params.put("Item name", itemName);

            if (!CommonStringUtils.isEmpty(activeUntilDate))
                params.put("Activated until date", activeUntilDate);

            trackEvent(context, eventName, params);
            increment(eventName);
        } catch (Exception e) {
        }
    }

// Image event section

    public void trackDeleteImageEvent(Context context, String eventName, String logoType, int itemId) {
        // A logoType other than "brand" or "client" sends the event with no id key. A null
        // logoType throws inside the try, and nothing is sent.
        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        try {
            JSONObject params = new JSONObject();

            if (logoType.equals("brand"))
                params.put("Brand server ID", itemId);
            else if (logoType.equals("client"))
                params.put("Venue server ID", itemId);

            this.trackEvent(context, eventName, params);
        } catch (Exception e) {
        }
    }

    /**
     * Unlike trackDeleteImageEvent, this method has no flag check of its own and relies on the one
     * in trackEvent. items is recorded as a brand or venue server ID depending on brandLogoType.
     */
    public void trackDownloadImageEvent(Context context, String eventName, String logoUrl, String brandLogoType, int items) {
        try {
            JSONObject params = new JSONObject();
            params.put("Logo URL", logoUrl);

            if (brandLogoType.equals("brand"))
                params.put("Brand server ID", items);
            else if (brandLogoType.equals("client"))
                params.put("Venue server ID", items);

            trackEvent(context, eventName, params);
        } catch (Exception e) {
        }
    }

// Order Manager section

    public void trackFoodOverrideEventAndIncrement(Context context, String eventName, ModelFood modelFood, String barcode) {
        // A null modelFood sends nothing here. The event carries the cooked and prepared counts,
        // the quantity and the order ids, plus the barcode when it is non-empty.
        if (modelFood != null) {
            try {
                JSONObject params = new JSONObject();
                params.put("Item server ID", modelFood.getFoodId());

                if (!CommonStringUtils.isEmpty(modelFood.getFoodName()))
                    params.put("Item name", modelFood.getFoodName());

                params.put("Item cooked count", modelFood.getCookedCount());
                params.put("Item prepared count", modelFood.getPreparedCount());

                params.put("Item quantity", modelFood.getFoodQuantity());

                params.put("Order server ID", modelFood.getOrderServerId());

                if (!CommonStringUtils.isEmpty(modelFood.getOrderPartnerSystemId()))
                    params.put("Order partner system ID", modelFood.getOrderPartnerSystemId());

                if (!CommonStringUtils.isEmpty(barcode))
                    params.put("Overridden barcode", barcode);

                trackEvent(context, eventName, params);
                increment(eventName);
            } catch (Exception e) {
            }
        }

        if (modelFood != null) {
            trackFoodEventAndIncrement(context,
                    eventName,
                    modelFood.getFoodId(),
                    modelFood.getFoodName(),
                    modelFood.getCookedCount(),
                    modelFood.getPreparedCount(),
                    modelFood.getOrderServerId(),
                    modelFood.getOrderPartnerSystemId());
        }
    }

    /**
     * Either model argument may be null; each adds its keys only when present, and an empty
     * barcode is left out. A holder whose getModifier returns null throws inside the try, so the
     * modifier event is skipped.
     */
    public void trackPrepPackModifierOverrideEventAndIncrement(Context context, String eventName, ModelFood modelFood, ModelPrepPackItemModifier prepPackItemModifier, String barcode) {
        try {
            JSONObject params = new JSONObject();

            if (prepPackItemModifier != null) {
                params.put("Modifier server ID", prepPackItemModifier.getModifier().getFoodId());

                if (!CommonStringUtils.isEmpty(prepPackItemModifier.getModifier().getName()))
                    params.put("Modifier name", prepPackItemModifier.getModifier().getName());

                // The holder's status is what gets sent as the modifier count.
                params.put("Modifier count", prepPackItemModifier.getStatus());
            }

            if (modelFood != null) {
                params.put("Order server ID", modelFood.getOrderServerId());

                if (!CommonStringUtils.isEmpty(modelFood.getOrderPartnerSystemId()))
                    params.put("Order partner system ID", modelFood.getOrderPartnerSystemId());
            }

            if (!CommonStringUtils.isEmpty(barcode))
                params.put("Overriden barcode", barcode);

            trackEvent(context, eventName, params);
            increment(eventName);
        } catch (Exception e) {
        }

        // Runs after the try above and does not depend on it. It sends the food's counts under the
        // same event name and counts again, but only when modelFood reports a food.
        if (modelFood != null && modelFood.hasFood()) {
            trackFoodEventAndIncrement(context,
                    eventName,
                    modelFood.getFoodId(),
                    modelFood.getFoodName(),
                    modelFood.getCookedCount(),
                    modelFood.getPreparedCount(),
                    modelFood.getOrderServerId(),
                    modelFood.getOrderPartnerSystemId());
        }
    }

    /**
     * Does nothing when modelFood is null or has no food. Otherwise it unpacks modelFood into the
     * flat overload.
     */
    public void trackFoodEventAndIncrement(Context context, String eventName, ModelFood modelFood) {
        if (modelFood != null && modelFood.hasFood()) {
            trackFoodEventAndIncrement(context,
                    eventName,
                    modelFood.getFoodId(),
                    modelFood.getFoodName(),
                    modelFood.getCookedCount(),
                    modelFood.getPreparedCount(),
                    modelFood.getOrderServerId(),
                    modelFood.getOrderPartnerSystemId());
        }
    }

// Food event section

    public void trackFoodEventAndIncrement(Context context, String eventName, ModelFood modelFood, ModelPrepPackItemModifier prepPackItemModifier) {
        // prepPackItemModifier itself must be non-null, since this check sits outside the try; a
        // null modifier inside it sends nothing. A null modelFood is recorded as order server ID
        // -1 with no partner id.
        if (prepPackItemModifier.getModifier() != null) {
            try {
                JSONObject params = new JSONObject();

                params.put("Modifier server ID", prepPackItemModifier.getModifierItemId());

                if (!CommonStringUtils.isEmpty(prepPackItemModifier.getModifier().getName()))
                    params.put("Modifier name", prepPackItemModifier.getModifier().getName());

                params.put("Modifier count", prepPackItemModifier.getStatus());
                params.put("Order server ID", modelFood != null ? modelFood.getOrderServerId() : -1);

                String orderPartnerSystemId = modelFood != null ? modelFood.getOrderPartnerSystemId() : null;
                if (!CommonStringUtils.isEmpty(orderPartnerSystemId))
                    params.put("Order partner system ID", orderPartnerSystemId);

                trackEvent(context, eventName, params);
                increment(eventName);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Item fields come from the food and order ids from the order; both arguments must be
     * non-null.
     */
    public void trackFoodEventAndIncrement(Context context, String eventName, Order order, Food item) {
        trackFoodEventAndIncrement(context,
                eventName,
                item.getFoodId(),
                item.getName(),
                item.getCookedCount(),
                item.getPreparedCount(),
                order.getServerId(),
                order.getPartnerSystemId());
    }

    /**
     * The order id is read from the food itself, and the null partner id means that key is left
     * out.
     */
    public void trackFoodEventAndIncrement(Context context, String eventName, Food item) {
        trackFoodEventAndIncrement(context,
                eventName,
                item.getFoodId(),
                item.getName(),
                item.getCookedCount(),
                item.getPreparedCount(),
                item.getOrderId(),
                null);
    }

    /**
     * Flat target of the food overloads. Ids and counts are always put; the name and partner id
     * only when non-empty. Errors skip both the event and the increment without logging.
     */
    public void trackFoodEventAndIncrement(Context context,
                                           String eventName,
                                           int foodId,
                                           String foodName,
                                           int foodCookedCount,
                                           int foodPreparedCount,
                                           int orderId,
                                           String orderPartnerSystemId) {
        try {
            JSONObject params = new JSONObject();

            params.put("Item server ID", foodId);

            if (!CommonStringUtils.isEmpty(foodName))
                params.put("Item name", foodName);

            params.put("Item cooked count", foodCookedCount);
            params.put("Item prepared count", foodPreparedCount);

            params.put("Order server ID", orderId);

            if (!CommonStringUtils.isEmpty(orderPartnerSystemId))
                params.put("Order partner system ID", orderPartnerSystemId);

            trackEvent(context, eventName, params);
            increment(eventName);
        } catch (Exception e) {
        }
    }

// Errors section

    public void trackApiErrorEvent(Context context, ApiResponse apiResponse) {
        // Both public overloads fix the event name to "API error".
        trackApiErrorEvent(context, "API error", apiResponse, null, null);
    }

    public void trackApiErrorEvent(Context context, ApiResponse apiResponse, String customUserEmail, String customUserPassword) {
        trackApiErrorEvent(context, "API error", apiResponse, customUserEmail, customUserPassword);
    }

    private void trackApiErrorEvent(Context context, String eventName, ApiResponse apiResponse, String customUserEmail, String customUserPassword) {
        // AnalyticsUtils is notified before the flag check, so it receives the error even when
        // Mixpanel sending is turned off.
        AnalyticsUtils.sendEvent("API error");

        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        log("track API error");

        if (mixpanelAPI != null) {
            try {
                JSONObject params = new JSONObject();

                // A custom email passed in wins over the stored account name, which is used only
                // when the account settings report an email. With neither, the key is absent.
                if (!CommonStringUtils.isEmpty(customUserEmail)) {
                    params.put("User email", customUserEmail);
                } else if (CommonAccountsSettingsUtils.hasAccountEmail()) {
                    params.put("User email", AccountsSettingsUtils.getAccountName());
                }

                // For a non-null response the response code is always put; the URL and message
                // only when the response has them.
                if (apiResponse != null) {
                    if (apiResponse.hasUrl())
                        params.put("URL", apiResponse.getUrl());

                    params.put("Response code", apiResponse.getResponseType());
                    if (apiResponse.hasResponseMessage())
                        params.put("Response message", apiResponse.getResponseMessage());
                }

                this.trackEvent(context, eventName, params);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Records the exception's simple class name and message. A null message removes the "Exception
     * message" key. A null exception leaves only the email, if any, plus the appended info.
     */
    public void trackApiErrorExceptionEvent(Context context, Exception exception) {
        AnalyticsUtils.sendEvent("API error");

        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        log("track API error");

        if (mixpanelAPI != null) {
            try {
                JSONObject params = new JSONObject();

                if (CommonAccountsSettingsUtils.hasAccountEmail())
                    params.put("User email", AccountsSettingsUtils.getAccountName());

                if (exception != null) {
                    params.put("Exception class", exception.getClass().getSimpleName());
                    params.put("Exception message", exception.getMessage());
                }

                this.trackEvent(context, "API error", params);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    public void trackException(Context context, String eventName, Exception exception) {
        // AnalyticsUtils always gets the fixed name "Application exception", while Mixpanel gets
        // the caller's eventName.
        AnalyticsUtils.sendEvent("Application exception");

        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        log("track Exception");

        if (mixpanelAPI != null) {
            try {
                JSONObject params = new JSONObject();

                if (exception != null)
                    params.put("Exception message", exception.getMessage());

                this.trackEvent(context, eventName, params);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Sends the Google Play Services result code as a number under the caller's event name.
     */
    public void trackGooglePlayServiceExceptionCode(Context context, String eventName, int code) {
        AnalyticsUtils.sendEvent("Google Play Services exception");

        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        log("track Exception");

        if (mixpanelAPI != null) {
            try {
                JSONObject params = new JSONObject();
                params.put("Google Play Service response code", code);

                this.trackEvent(context, eventName, params);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

// Generic tracking section

    public void trackEventAndIncrement(Context context, String key) {
        // Tracks the event with no value beyond the appended info, then adds 1 to the People
        // counter named key.
        trackEvent(context, key);
        increment(key);
    }

    public void trackEventAndIncrement(Context context, String key, double value) {
        trackEvent(context, key, value);
        increment(key);
    }

    public void trackEventAndIncrement(Context context, String key, long value) {
        trackEvent(context, key, value);
        increment(key);
    }

    public void trackEventAndIncrement(Context context, String key, String value) {
        trackEvent(context, key, value);
        increment(key);
    }

    public void trackEventAndIncrement(Context context, String key, boolean value) {
        trackEvent(context, key, value);
        increment(key);
    }

    /**
     * There is no float trackEvent overload, so value widens to double and goes through the double
     * version. For example, 2.5f is sent as "Value": 2.5.
     */
    public void trackEventAndIncrement(Context context, String key, float value) {
        trackEvent(context, key, value);
        increment(key);
    }

    public void trackEventAndIncrement(Context context, String key, int value) {
        trackEvent(context, key, value);
        increment(key);
    }

    /**
     * No null or flag check here; every caller checks mixpanelAPI first.
     */
    private void trackEventWithJSON(String eventName, JSONObject eventParams) {
        mixpanelAPI.track(eventName, eventParams);
    }

    /**
     * Puts one attribute named by the caller, with the boolean turned into a string. For example,
     * attr "Enabled" with false gives "Enabled": "false".
     */
    public void trackEvent(Context context, String key, String attr, boolean value) {
        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        log("track event - eventName: " + key + ", key: " + attr + ", value: " + value);

        if (mixpanelAPI != null) {
            try {
                JSONObject params = new JSONObject();
                params.put(attr, (value ? STATE_TRUE : STATE_FALSE));
                appendAdditionalInfo(context, params);
                trackEventWithJSON(key, params);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same as the boolean form, but the int is stored as a JSON number. Exceptions are dropped
     * without logging.
     */
    public void trackEvent(Context context, String key, String attr, int value) {
        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        log("track - eventName: " + key + ", key: " + attr + ", value: " + value);

        if (mixpanelAPI != null) {
            try {
                JSONObject params = new JSONObject();
                params.put(attr, value);
                appendAdditionalInfo(context, params);
                trackEventWithJSON(key, params);
            } catch (Exception e) {
            }
        }
    }

    /**
     * A null value removes attr from the object, so the event then carries only the appended info.
     */
    public void trackEvent(Context context, String key, String attr, String value) {
        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        log("track event - eventName: " + key + ", key: " + attr + ", value: " + value);

        if (mixpanelAPI != null) {
            try {
                JSONObject params = new JSONObject();
                params.put(attr, value);
                appendAdditionalInfo(context, params);
                trackEventWithJSON(key, params);
            } catch (Exception e) {
            }
        }
    }

    /**
     * All the single-value overloads put their value under the fixed key "Value". Booleans are
     * sent as the strings "true" or "false".
     */
    public void trackEvent(Context context, String key, boolean value) {
        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        log("track event - eventName: " + key + ", value: " + value);

        if (mixpanelAPI != null) {
            try {
                JSONObject params = new JSONObject();
                params.put("Value", (value ? STATE_TRUE : STATE_FALSE));
                appendAdditionalInfo(context, params);
                trackEventWithJSON(key, params);
            } catch (Exception e) {
            }
        }
    }

    public void trackEvent(Context context, String key, int value) {
        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        log("track event - eventName: " + key + ", value: " + value);

        if (mixpanelAPI != null) {
            try {
                JSONObject params = new JSONObject();
                params.put("Value", value);
                appendAdditionalInfo(context, params);
                trackEventWithJSON(key, params);
            } catch (Exception e) {
            }
        }
    }

    /**
     * A long keeps its full value here, because this overload does not route it through double.
     */
    public void trackEvent(Context context, String key, long value) {
        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        log("track event - eventName: " + key + ", value: " + value);

        if (mixpanelAPI != null) {
            try {
                JSONObject params = new JSONObject();
                params.put("Value", value);
                appendAdditionalInfo(context, params);
                trackEventWithJSON(key, params);
            } catch (Exception e) {
            }
        }
    }

    public void trackEvent(Context context, String key, double value) {
        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        log("track event - eventName: " + key + ", value: " + value);

        if (mixpanelAPI != null) {
            try {
                JSONObject params = new JSONObject();
                params.put("Value", value);
                appendAdditionalInfo(context, params);
                trackEventWithJSON(key, params);
            } catch (Exception e) {
            }
        }
    }

    /**
     * A null string drops the "Value" key, leaving only the appended info.
     */
    public void trackEvent(Context context, String key, String value) {
        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        log("track event - eventName: " + key + ", value: " + value);

        if (mixpanelAPI != null) {
            try {
                JSONObject params = new JSONObject();
                params.put("Value", value);
                appendAdditionalInfo(context, params);
                trackEventWithJSON(key, params);
            } catch (Exception e) {
            }
        }
    }

// SuperProperty section

    public void registerSuperPropertyOnce(String key, String value) {
        // Mixpanel's registerSuperPropertiesOnce attaches the pair to every later event, but
        // leaves an existing value under the same key unchanged.
        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        log("registerSuperPropertyOnce - eventName: " + key + ", value: " + value);

        if (mixpanelAPI != null) {
            try {
                JSONObject props = new JSONObject();
                props.put(key, value);
                mixpanelAPI.registerSuperPropertiesOnce(props);
            } catch (Exception e) {
            }
        }
    }

    /**
     * People.setOnce writes the profile property only if the profile has no value for key yet.
     * setProperty, by contrast, overwrites.
     */
    public void registerSuperPropertyOnceForPeople(String key, String value) {
        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        log("registerSuperPropertyOnce - eventName: " + key + ", value: " + value);

        if (mixpanelAPI != null) {
            try {
                JSONObject props = new JSONObject();
                props.put(key, value);
                mixpanelAPI.getPeople().setOnce(props);
            } catch (Exception e) {
            }
        }
    }

// Increment section

    public void increment(String name) {
        // Adds exactly 1. The trackEventAndIncrement overloads use the event name as the counter
        // name.
        increment(name, 1);
    }

    /**
     * Changes a numeric property on the People profile, not event data, so the count is kept per
     * identified user. Errors are dropped without logging.
     */
    public void increment(String name, int value) {
        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        log("increment - name: " + name);

        if (mixpanelAPI != null) {
            try {
                mixpanelAPI.getPeople().increment(name, value);
            } catch (Exception e) {
            }
        }
    }

// Data section

    public void checkAndResetData() {
        // Resets only when PreferencesUtil allows it, then clears that permission, so one request
        // leads to one reset however often this runs.
        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        log("reset data");

        if (PreferencesUtil.canResetMixpanelData()) {
            resetData();
            PreferencesUtil.resetMixpanelData(false);
        }
    }

    /**
     * Not gated by IS_SENDING_ANALYTICS_ENABLED, so opting out works whatever the flag says. The
     * Mixpanel library then stops sending later tracking calls.
     */
    public void optOutTracking() {
        if (mixpanelAPI != null) {
            mixpanelAPI.optOutTracking();
        }
    }

    /**
     * Alias of optOutTracking with no extra logic.
     */
    public void disableTracking() {
        optOutTracking();
    }

    /**
     * Alias of optInTracking with no extra logic.
     */
    public void enableTracking() {
        optInTracking();
    }

    public void optInTracking() {
        // Also ignores the flag. It reverses an earlier opt-out so that later tracking calls are
        // sent again.
        if (mixpanelAPI != null) {
            mixpanelAPI.optInTracking();
        }
    }

    /**
     * With a null mixpanelAPI, isOptInTracking and isOptOutTracking both return false, so the
     * enabled and disabled checks are not opposites in that case.
     */
    public boolean isEnabledTracking() {
        return isOptInTracking();
    }

    public boolean isDisabledTracking() {
        return isOptOutTracking();
    }

    public boolean isOptInTracking() {
        if (mixpanelAPI != null) {
            return !mixpanelAPI.hasOptedOutTracking();
        }

        return false;
    }

    public boolean isOptOutTracking() {
        if (mixpanelAPI != null) {
            return mixpanelAPI.hasOptedOutTracking();
        }

        return false;
    }

    /**
     * Mixpanel's reset clears the stored distinct id and the super properties. Later events belong
     * to a new identity until identifyUserById runs again.
     */
    private void resetData() {
        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        log("reset data");

        if (mixpanelAPI != null) {
            mixpanelAPI.reset();
        }
    }

    // QA Scan
    public void trackQaScanItemHolderEvent(Context context,
                                           String eventName,
                                           QaScanOrderWithItemsHolder qaScanOrderWithItemsHolder,
                                           QaScanItem qaScanItem) {
        // Notifies AnalyticsUtils first, before the flag check. The item is added only when the
        // holder is non-null, so a qaScanItem passed with a null holder gives an event without
        // item keys.
        AnalyticsUtils.sendEvent(eventName);

        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        if (mixpanelAPI != null) {
            try {
                JSONObject params = new JSONObject();

                if (qaScanOrderWithItemsHolder != null) {
                    if (qaScanOrderWithItemsHolder.hasOrder()) {
                        params = addQaScanOrder(params, qaScanOrderWithItemsHolder);
                    }

                    if (qaScanItem != null) {
                        // Added after the order, so the item's "Order counter" replaces the
                        // order's value under the same key.
                        params = addQaScanItem(params, qaScanItem);
                    }
                }

                this.trackEvent(context, eventName, params);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    public void trackQaScanItemEvent(Context context, String eventName, QaScanItem qaScanItem) {
        AnalyticsUtils.sendEvent(eventName);

        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        if (mixpanelAPI != null) {
            try {
                JSONObject params = new JSONObject();

                if (qaScanItem != null) {
                    params = addQaScanItem(params, qaScanItem);
                }

                this.trackEvent(context, eventName, params);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Copies the order's ids and counter, plus the holder's item status, into params and returns
     * the same object. The assignment at the call sites therefore keeps using one instance.
     */
    private JSONObject addQaScanOrder(JSONObject params, QaScanOrderWithItemsHolder qaScanOrderWithItemsHolder) throws JSONException {
        QaScanOrder qaScanOrder = qaScanOrderWithItemsHolder.getQaScanOrder();

        params.put("Order partner system ID", qaScanOrder.getPartnerSystemId());
        params.put("Order counter", qaScanOrder.getOrderCounter());
        params.put("Order ID", qaScanOrder.getOrderId());
        params.put("Partner ID", qaScanOrder.getPartnerId());
        params.put("Location ID", qaScanOrder.getLocationId());

        params.put("Items status", qaScanOrderWithItemsHolder.getItemsStatus());

        return params;
    }

    /**
     * The barcode, id and order counter are always put, and the status only when present. A
     * missing title is sent as an empty string rather than left out.
     */
    private JSONObject addQaScanItem(JSONObject params, QaScanItem qaScanItem) throws JSONException {
        params.put("Item barcode", qaScanItem.getBarcode());
        params.put("Item ID", qaScanItem.getItemId());

        if (qaScanItem.hasStatus()) {
            params.put("Item status", qaScanItem.getStatus());
        }

        params.put("Item title", qaScanItem.hasTitle() ? qaScanItem.getTitle() : "");

        params.put("Order counter", qaScanItem.getOrderCounter());

        return params;
    }

    /**
     * A negative locationId is left out. A null partner is labelled "All partners"; otherwise the
     * label is the name plus the id, so name "Main" with id 7 gives "Main (7)".
     */
    public void trackQaScanFilterOrdersEvent(Context context,
                                             String eventName,
                                             int locationId,
                                             QaScanPartner qaScanPartner,
                                             Date startDate,
                                             Date endDate) {
        AnalyticsUtils.sendEvent(eventName);

        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        if (mixpanelAPI != null) {
            try {
                JSONObject params = new JSONObject();

                if (locationId >= 0) {
                    params.put("Selected location IDs", locationId);
                }

                if (qaScanPartner != null) {
                    params.put("Selected partner", qaScanPartner.getName() + " (" + qaScanPartner.getId() + ")");
                } else {
                    params.put("Selected partner", "All partners");
                }

                // A new formatter is built on each call and gives an ISO-like timestamp with a
                // numeric zone offset.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());

                if (startDate != null) {
                    params.put("Creation date", sdf.format(startDate));
                } else {
                    // The fallbacks are strings from DateUtils for today's noon and night, not
                    // values formatted by sdf, so their format is whatever DateUtils produces.
                    params.put("Creation date", DateUtils.getTodayNoonAsString());
                }

                if (endDate != null) {
                    params.put("Delivery date", sdf.format(endDate));
                } else {
                    params.put("Delivery date", DateUtils.getTodayNightAsString());
                }

                this.trackEvent(context, eventName, params);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Adds the order fields whenever the holder is non-null; a null holder sends the event with
     * only the appended info.
     */
    public void trackQaScanOrderEvent(Context context, String eventName, QaScanOrderWithItemsHolder qaScanOrderWithItemsHolder) {
        AnalyticsUtils.sendEvent(eventName);

        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        if (mixpanelAPI != null) {
            try {
                JSONObject params = new JSONObject();

                if (qaScanOrderWithItemsHolder != null) {
                    params = addQaScanOrder(params, qaScanOrderWithItemsHolder);
                }

                this.trackEvent(context, eventName, params);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /**
     * For a non-null model all eight keys are present, holding either the value or the text "Not
     * set". The same key can therefore carry different JSON types across events.
     */
    public void trackQaScanIssueReportModelEvent(Context context, String eventName, QaScanIssueReportModel qaScanIssueReportModel) {
        AnalyticsUtils.sendEvent(eventName);

        if (!IS_SENDING_ANALYTICS_ENABLED)
            return;

        if (mixpanelAPI != null) {
            try {
                JSONObject params = new JSONObject();

                if (qaScanIssueReportModel != null) {
                    if (qaScanIssueReportModel.hasDeliverable()) {
                        params.put("Is deliverable", qaScanIssueReportModel.isDeliverable());
                    } else {
                        params.put("Is deliverable", "Not set");
                    }

                    if (qaScanIssueReportModel.hasOrderId()) {
                        params.put("Order ID", qaScanIssueReportModel.getOrderId());
                    } else {
                        params.put("Order ID", "Not set");
                    }

                    if (qaScanIssueReportModel.hasBarcode()) {
                        params.put("Barcode", qaScanIssueReportModel.getBarcode());
                    } else {
                        params.put("Barcode", "Not set");
                    }

                    if (qaScanIssueReportModel.hasItemPartnerSystemId()) {
                        params.put("Item partner system ID", qaScanIssueReportModel.getItemPartnerSystemId());
                    } else {
                        params.put("Item partner system ID", "Not set");
                    }

                    if (qaScanIssueReportModel.hasItemId()) {
                        params.put("Item ID", qaScanIssueReportModel.getItemId());
                    } else {
                        params.put("Item ID", "Not set");
                    }

                    if (qaScanIssueReportModel.hasPhotoPath()) {
                        params.put("Photo path", qaScanIssueReportModel.getPhotoPath());
                    } else {
                        params.put("Photo path", "Not set");
                    }

                    if (qaScanIssueReportModel.hasUploadedImageUrl()) {
                        params.put("Uploaded image URL", qaScanIssueReportModel.getUploadedImageUrl());
                    } else {
                        params.put("Uploaded image URL", "Not set");
                    }

                    if (qaScanIssueReportModel.hasDefect()) {
                        // Only the defect's key is sent, not the whole defect object.
                        params.put("Defect", qaScanIssueReportModel.getDefect().getKey());
                    } else {
                        params.put("Defect", "Not set");
                    }
                }

                this.trackEvent(context, eventName, params);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Exactly one argument picks a typed overload. Zero, two or more arguments, a null array, or
     * one argument of another type such as Character all fall back to the plain event without a
     * "Value" key. AnalyticsUtils always receives the name first.
     */
    public void trackEventWithParams(Context context, String eventName, Object... params) {
        AnalyticsUtils.sendEvent(eventName);

        if (params != null && params.length == 1) {
            if (params[0] instanceof Long) {
                // A Long is widened to double and goes through the double overload, so 5L is sent
                // as "Value": 5.0.
                double intValue = (long) params[0];
                trackEvent(context, eventName, intValue);
            } else if (params[0] instanceof Double) {
                double intValue = (double) params[0];
                trackEvent(context, eventName, intValue);
            } else if (params[0] instanceof Float) {
                // A Float also reaches the double overload, since there is no float trackEvent.
                float intValue = (float) params[0];
                trackEvent(context, eventName, intValue);
            } else if (params[0] instanceof String) {
                String stringValue = (String) params[0];
                trackEvent(context, eventName, stringValue);
            } else if (params[0] instanceof Boolean) {
                boolean boolValue = (boolean) params[0];
                trackEvent(context, eventName, boolValue);
            } else if (params[0] instanceof Integer) {
                // An Integer goes through the int overload and stays a JSON integer.
                int intValue = (int) params[0];
                trackEvent(context, eventName, intValue);
            } else {
                trackEvent(context, eventName);
            }
        } else {
            trackEvent(context, eventName);
        }
    }

    /**
     * Same dispatch as trackEventWithParams, except that each branch also adds 1 to the People
     * counter named eventName.
     */
    public void trackEventAndIncrementWithParams(Context context, String eventName, Object... params) {
        AnalyticsUtils.sendEvent(eventName);

        if (params != null && params.length == 1) {
            if (params[0] instanceof Long) {
                // As above, a Long becomes a double and takes the double overload.
                double intValue = (long) params[0];
                trackEventAndIncrement(context, eventName, intValue);
            } else if (params[0] instanceof Double) {
                double intValue = (double) params[0];
                trackEventAndIncrement(context, eventName, intValue);
            } else if (params[0] instanceof Float) {
                float intValue = (float) params[0];
                trackEventAndIncrement(context, eventName, intValue);
            } else if (params[0] instanceof String) {
                String stringValue = (String) params[0];
                trackEventAndIncrement(context, eventName, stringValue);
            } else if (params[0] instanceof Boolean) {
                boolean boolValue = (boolean) params[0];
                trackEventAndIncrement(context, eventName, boolValue);
            } else if (params[0] instanceof Integer) {
                int intValue = (int) params[0];
                trackEventAndIncrement(context, eventName, intValue);
            } else {
                trackEventAndIncrement(context, eventName);
            }
        } else {
            trackEventAndIncrement(context, eventName);
        }
    }


}
