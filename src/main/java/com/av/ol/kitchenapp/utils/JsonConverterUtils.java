/*
 * Converts kitchen order data between org.json objects and the Order, Item, Modifier and Step
 * models, both parsing incoming JSON and writing items and modifiers back out as JSON array
 * strings. Parsing copies each known key into a fresh model, and a missing numeric key usually
 * becomes a -1 sentinel or a fixed default. An item's nested selected_item is parsed through the
 * string overload of the same converter. Writing goes the other way: convertItemToJSON and
 * convertArrayListOfItemsToJSON call each other for child items, and modifier lists go through
 * convertModifierToJSON, with skipDetails choosing a compact or full form and forceNoId stripping
 * ids. Parse and write failures are logged with Timber and end as null, an empty collection or a
 * skipped element rather than an exception.
 */
package com.av.ol.kitchenapp.utils;

import android.util.SparseArray;

import com.av.ol.common.utils.CommonDateTimeUtils;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.main.Item;
import com.av.ol.kitchenapp.model.main.Modifier;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.model.main.Step;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import static com.av.ol.common.utils.CommonJsonConverterUtils.obtainBooleanState;
import static com.av.ol.common.utils.CommonJsonConverterUtils.parseDouble;
import static com.av.ol.common.utils.CommonJsonConverterUtils.parseInt;
import static com.av.ol.common.utils.CommonJsonConverterUtils.parseLong;
import static com.av.ol.common.utils.CommonJsonConverterUtils.parseString;
import static com.av.ol.common.utils.CommonStringUtils.getRandomString;
import static com.av.ol.common.utils.CommonStringUtils.isEmpty;

/**
 * Has only static constants and static methods, so it keeps no state of its own between calls. The
 * one outside dependency is the DatabaseUtils singleton, which only convertJSONToItemWithCheck
 * consults.
 */
public class JsonConverterUtils {

  /**
   * Sentinels written into the models when a numeric key is absent or not numeric. The has-style
   * checks on the model side are what the writers use to skip such fields, so changing these
   * values changes what counts as present.
   */
  private static final int NOT_EXISTS = -1;
  private static final long NOT_EXISTS_LONG = -1L;
  private static final double NOT_EXISTS_DOUBLE = -1.0;
  private static final String EMPTY = "";

  /**
   * Keys read from an order JSON object by convertStringToOrder. Several spell the same field in
   * different ways, for example the three venue keys and the two partner system id keys, and the
   * parser picks between them in a fixed order.
   */
  private static final String TAG_ADDRESS = "address";
  private static final String TAG_VENUE = "venue";
  private static final String TAG_VENUE_ID = "venue_id";
  private static final String TAG_VENUE_ID_CAMEL = "venueId";
  private static final String TAG_ADDRESS_DETAILS = "address_details";
  private static final String TAG_ARRIVED_AT = "arrived_at";
  private static final String TAG_CANCELLED_AT = "cancelled_at";
  private static final String TAG_CREATED_AT = "created_at";
  private static final String TAG_STARTS_AT = "starts_at";
  private static final String TAG_DELIVER_AT = "deliver_at";
  private static final String TAG_DELIVERY_ID = "delivery_id";
  private static final String TAG_ESTIMATED_DELIVERY_TIME = "estimated_delivery_time";
  private static final String TAG_FINISHED_AT = "finished_at";
  private static final String TAG_FINISHES_AT = "finishes_at";
  private static final String TAG_FOOD = "food";
  private static final String TAG_FOOD_PRICE = "foodPrice";
  private static final String TAG_FORMATTED_NUMBER = "formatted_number";
  private static final String TAG_ITEMS_PRICE = "items_price";
  private static final String TAG_NOTE = "note";
  private static final String TAG_ORDER_IN_DELIVERY = "order_in_delivery";
  private static final String TAG_PAYMENT_TYPE = "payment_type";
  private static final String TAG_PRICE_SUM = "price_sum";
  private static final String TAG_PROVISION = "provision";
  private static final String TAG_READY_AT = "ready_at";
  private static final String TAG_SKIPPED_AT = "skipped_at";
  private static final String TAG_STARTED_AT = "started_at";
  private static final String TAG_TXN_ID = "txn_id";
  private static final String TAG_VENUE_ADDRESS = "venue_address";
  private static final String TAG_VENUE_NAME = "venue_name";
  private static final String TAG_VENUE_PHONE = "venue_phone";
  private static final String TAG_VENUE_VAT_NUMBER = "venue_vat";
  private static final String TAG_VENUE_WEBSITE = "venue_website";
  private static final String TAG_VENUE_THANK_YOU_NOTE = "venue_thank_you_note";
  private static final String TAG_VENUE_EMAIL = "venue_email";
  private static final String TAG_VENUE_VAT_PERCENTAGE = "venue_va_percentage";
  private static final String TAG_DISCOUNT_TOTAL = "discount_total";
  private static final String TAG_DISCOUNT_REASON_ID = "discount_reason_id";
  private static final String TAG_LATITUDE = "latitude";
  private static final String TAG_LONGITUDE = "longitude";
  private static final String TAG_POSTCODE = "postcode";
  private static final String TAG_TIMED_ORDER = "timed_order";
  private static final String TAG_CUSTOMER_ID = "customer_id";
  private static final String TAG_CUSTOMER_NAME = "customer_name";
  private static final String TAG_CUSTOMER_EMAIL = "customer_email";
  private static final String TAG_CUSTOMER_FIRST_TIME = "first_time_customer";
  private static final String TAG_CUSTOMER_LOYAL = "loyal";
  private static final String TAG_CUSTOMER_PREMIUM = "premium";
  private static final String TAG_CUSTOMER_PHONE = "customer_phone";
  private static final String TAG_CUSTOMER_COMPANY = "company_name";
  private static final String TAG_COUNTER = "counter";
  /**
   * The order note is read from the description key, while the separate note key fills setNote, so
   * the two must not be swapped when editing the order parser.
   */
  private static final String TAG_ORDER_NOTE = "description";
  private static final String TAG_TIPS = "tips";
  private static final String TAG_TABLE_NAME = "table_name";
  private static final String TAG_TABLE_ID = "table_id";
  private static final String TAG_PARTNER_SYSTEM_ID = "partner_system_id";
  private static final String TAG_PARTNER_SYSTEM_ID_NO_COUNTER = "partner_system_id_no_counter";
  private static final String TAG_PUBLIC_SYSTEM_ID = "public_system_id";
  private static final String TAG_TYPE = "type";
  private static final String TAG_CUSTOMER_CORPORATE = "is_corporate";
  private static final String TAG_SPLITTED_PAYMENTS = "splitted_payments";
  private static final String TAG_CARD_DETAILS = "card_details";
  private static final String TAG_CREDIT = "credit";
  private static final String TAG_SERVICE_CHARGE = "service_charge";
  private static final String TAG_DELIVERY_FEE = "delivery_fee";
  private static final String TAG_ADDITIONAL_CHARGE = "additional_charge";
  private static final String TAG_CURRENCY_SYMBOL = "currency_symbol";
  private static final String TAG_GRAND_TOTAL = "grand_total";
  private static final String TAG_PAID = "paid";
  private static final String TAG_PRIORITY = "priority";
  private static final String TAG_CREATOR_FULL_NAME = "origin_creator_full_name";
  private static final String TAG_CREATOR_TYPE = "creator_type";
  private static final String TAG_CREATOR_ID = "creator_id";
  private static final String TAG_BRAND_ID = "brand_id";
  private static final String TAG_CANCELLED = "cancelled";

  /**
   * Keys shared by the item, modifier and step converters for both reading and writing. Some carry
   * the same strings as order keys above, such as partner_system_id and additional_charge, so
   * editing one set does not change the other.
   */
  private static final String ADDITIONS = "additions";
  private static final String CATEGORIES = "categories";
  private static final String CODE = "code";
  private static final String COLOR = "color";
  private static final String DEALS = "deals";
  private static final String DESCRIPTION = "description";
  private static final String HH_SETTING = "hh_setting";
  private static final String IDENTIFIER = "identifier";
  private static final String INGREDIENTS = "ingredients";
  private static final String MEALS = "meals";
  private static final String NAME = "name";
  private static final String NOTE = "note";
  private static final String PIZZA_DEALS = "pizza_deals";
  private static final String PIZZA_DEALS_CONFIGS = "pizza_deals_configs";
  private static final String PIZZAS_ATTRIBUTES = "pizzas_attributes";
  private static final String SHORT_NAME = "short_name";
  private static final String STEPS = "steps";
  private static final String TAGS = "tags";
  private static final String TYPE = "type";
  private static final String ITEMS = "items";
  private static final String SELECTED_ADDITIONS = "selected_additions";
  private static final String SELECTED_INGREDIENTS = "selected_ingredients";
  private static final String SELECTED_ITEM = "selected_item";
  private static final String PARTNER_SYSTEM_ID = "partner_system_id";
  private static final String PARTNER_SYSTEM_ID_NO_COUNTER = "partner_system_id_no_counter";
  private static final String COLLECTION_PRICE = "collection_price";
  private static final String COLLECTION_PRICE_TAX = "collection_price_tax";
  private static final String COLLECTION_TAX = "collection_tax";
  private static final String COOK_TIME = "cook_time";
  private static final String DELIVERY_PRICE = "delivery_price";
  private static final String DELIVERY_PRICE_TAX = "delivery_price_tax";
  private static final String DELIVERY_TAX = "delivery_tax";
  private static final String PRICE = "price";
  private static final String PRICE_TAX = "price_tax";
  private static final String STORE_PRICE_TAX = "store_price_tax";
  private static final String STORE_TAX = "store_tax";
  private static final String TAX = "tax";
  private static final String STORE_PRICE = "store_price";
  private static final String ADDITIONAL_CHARGE = "additional_charge";
  private static final String COOKED_COUNT = "cooked_count";
  private static final String PIZZA_TYPE = "pizza_type";
  private static final String PREPARED_COUNT = "prepared_count";
  private static final String FREE_ADDITIONS_COUNT = "free_additions_count";
  private static final String ID = "id";
  private static final String MENU_ID = "menu_id";
  private static final String POSITION = "position";
  private static final String PRICING_STRATEGY_ID = "pricing_strategy_id";
  private static final String QUANTITY = "quantity";
  private static final String ITEM_ID = "item_id";
  /**
   * server_id is read both as a fallback item id and as the item's own server id, and it is
   * written back under the same key, so the two directions must stay in step.
   */
  private static final String SERVER_ID = "server_id";
  private static final String PRODUCT_ID = "product_id";
  private static final String UPDATED_AT = "updated_at";
  private static final String CREATED_AT = "created_at";
  private static final String ROOT = "root";
  private static final String VISIBLE = "visible";
  private static final String OPTIONAL = "optional";
  private static final String MAX = "max";
  private static final String VERTICAL_ID = "vertical_id";
  private static final String SWAPPED_ADDITION_ID = "swapped_addition_id";
  private static final String MAX_LIMIT = "max_limit";
  private static final String MIN_LIMIT = "min_limit";
  private static final String FREE_LIMIT = "free_limit";

  /**
   * Builds an Order from one JSON object and returns null only for a null argument; absent keys
   * leave their defaults instead of failing. allowEmpty is passed through unchanged to every
   * parseString call, and convertFood decides whether the food payload is converted and stored at
   * all, so callers that skip it get an Order whose food is never set here.
   */
  public static Order convertStringToOrder(JSONObject jsonObject, boolean allowEmpty, boolean convertFood) {
    if (jsonObject == null) {
      return null;
    }

    Order order = new Order();

    // Venue id precedence is venue, then venue_id, then venueId, each read with default 0. When
    // none of the three keys exists setVenueId is never called and the Order keeps its own initial
    // value. This block must stay before the food conversion, which reads order.getVenueId().
    if (jsonObject.has(TAG_VENUE)) {
      order.setVenueId(parseInt(jsonObject, TAG_VENUE, 0));
    } else if (jsonObject.has(TAG_VENUE_ID)) {
      order.setVenueId(parseInt(jsonObject, TAG_VENUE_ID, 0));
    } else if (jsonObject.has(TAG_VENUE_ID_CAMEL)) {
      order.setVenueId(parseInt(jsonObject, TAG_VENUE_ID_CAMEL, 0));
    }

    // Every text field goes through parseString with an empty-string default, the same true flag
    // and the caller's allowEmpty.
    order.setCustomerAddress(parseString(jsonObject, TAG_ADDRESS, "", true, allowEmpty));
    order.setAddressNote(parseString(jsonObject, TAG_ADDRESS_DETAILS, "", true, allowEmpty));
    order.setCreatorFullName(parseString(jsonObject, TAG_CREATOR_FULL_NAME, "", true, allowEmpty));
    order.setCreatorType(parseString(jsonObject, TAG_CREATOR_TYPE, "", true, allowEmpty));
    order.setCurrencySymbol(parseString(jsonObject, TAG_CURRENCY_SYMBOL, "", true, allowEmpty));
    order.setCustomerEmail(parseString(jsonObject, TAG_CUSTOMER_EMAIL, "", true, allowEmpty));
    order.setCustomerName(parseString(jsonObject, TAG_CUSTOMER_NAME, "", true, allowEmpty));
    order.setCustomerPhoneNumber(parseString(jsonObject, TAG_CUSTOMER_PHONE, "", true, allowEmpty));
    order.setCustomerCompanyName(parseString(jsonObject, TAG_CUSTOMER_COMPANY, "", true, allowEmpty));
    order.setDeliverAt(parseString(jsonObject, TAG_DELIVER_AT, "", true, allowEmpty));
    order.setOrderNote(parseString(jsonObject, TAG_ORDER_NOTE, "", true, allowEmpty));
    order.setFormattedNumber(parseString(jsonObject, TAG_FORMATTED_NUMBER, "", true, allowEmpty));
    order.setNote(parseString(jsonObject, TAG_NOTE, "", true, allowEmpty));
    order.setPaymentType(parseString(jsonObject, TAG_PAYMENT_TYPE, "", true, allowEmpty));
    order.setPostcode(parseString(jsonObject, TAG_POSTCODE, "", true, allowEmpty));
    order.setType(parseString(jsonObject, TAG_TYPE, "", true, allowEmpty));
    order.setVenueAddress(parseString(jsonObject, TAG_VENUE_ADDRESS, "", true, allowEmpty));
    order.setVenueEmail(parseString(jsonObject, TAG_VENUE_EMAIL, "", true, allowEmpty));
    order.setVenueName(parseString(jsonObject, TAG_VENUE_NAME, "", true, allowEmpty));
    order.setVenuePhone(parseString(jsonObject, TAG_VENUE_PHONE, "", true, allowEmpty));
    order.setVenueThankYouNote(parseString(jsonObject, TAG_VENUE_THANK_YOU_NOTE, "", true, allowEmpty));
    order.setVenueVATNumber(parseString(jsonObject, TAG_VENUE_VAT_NUMBER, "", true, allowEmpty));
    order.setVenueWebsite(parseString(jsonObject, TAG_VENUE_WEBSITE, "", true, allowEmpty));
    order.setTableName(parseString(jsonObject, TAG_TABLE_NAME, "", true, allowEmpty));
    order.setTxnId(parseString(jsonObject, TAG_TXN_ID, "", true, allowEmpty));

    // The raw food value, which optString gives as text, is rewritten by
    // JsonUtils.convertItemNamesToProductCatalogNames using the venue id resolved above. For
    // example an order with venue 12 has its food text converted against venue 12, and moving this
    // block above the venue lookup would pass the unset venue id instead.
    if (convertFood) {
      String foodJsonString = jsonObject.optString(TAG_FOOD);
      String foodJsonArray = JsonUtils.convertItemNamesToProductCatalogNames(foodJsonString, order.getVenueId());
      order.setFood(foodJsonArray);
    }

    order.setSplittedPayments(parseString(jsonObject, TAG_SPLITTED_PAYMENTS, "", true, allowEmpty));
    order.setCardDetails(parseString(jsonObject, TAG_CARD_DETAILS, "", true, allowEmpty));

    // The order prefers partner_system_id_no_counter and falls back to partner_system_id only when
    // that key is absent. Items do the reverse, so the two parsers can read different values from
    // a payload that carries both keys.
    if (jsonObject.has(TAG_PARTNER_SYSTEM_ID_NO_COUNTER)) {
      order.setPartnerSystemId(parseString(jsonObject, TAG_PARTNER_SYSTEM_ID_NO_COUNTER, "", true, allowEmpty));
    } else {
      order.setPartnerSystemId(parseString(jsonObject, TAG_PARTNER_SYSTEM_ID, "", true, allowEmpty));
    }
    order.setPublicSystemId(parseString(jsonObject, TAG_PUBLIC_SYSTEM_ID, "", true, allowEmpty));

    // Each timestamp goes through parseLongToDate with a -1 default, so a missing key, zero or a
    // negative number all leave the Order with a null Date.
    order.setArrivedAt(parseLongToDate(jsonObject, TAG_ARRIVED_AT, NOT_EXISTS_LONG));
    order.setCancelledAt(parseLongToDate(jsonObject, TAG_CANCELLED_AT, NOT_EXISTS_LONG));
    order.setCreatedAt(parseLongToDate(jsonObject, TAG_CREATED_AT, NOT_EXISTS_LONG));
    order.setStartsAt(parseLongToDate(jsonObject, TAG_STARTS_AT, NOT_EXISTS_LONG));
    order.setFinishedAt(parseLongToDate(jsonObject, TAG_FINISHED_AT, NOT_EXISTS_LONG));
    order.setFinishesAt(parseLongToDate(jsonObject, TAG_FINISHES_AT, NOT_EXISTS_LONG));
    order.setReadyAt(parseLongToDate(jsonObject, TAG_READY_AT, NOT_EXISTS_LONG));
    order.setSkippedAt(parseLongToDate(jsonObject, TAG_SKIPPED_AT, NOT_EXISTS_LONG));
    order.setStartedAt(parseLongToDate(jsonObject, TAG_STARTED_AT, NOT_EXISTS_LONG));

    // Counts and ids default to 0 here, while table, discount reason and brand ids default to -1.
    // Code that checks for a missing table must compare against -1, not 0.
    order.setCounter(parseInt(jsonObject, TAG_COUNTER, 0));
    order.setCreatorId(parseInt(jsonObject, TAG_CREATOR_ID, 0));
    order.setUniqueCustomerId(parseInt(jsonObject, TAG_CUSTOMER_ID, 0));
    order.setDeliveryId(parseInt(jsonObject, TAG_DELIVERY_ID, 0));
    order.setEstimatedDeliveryTime(parseInt(jsonObject, TAG_ESTIMATED_DELIVERY_TIME, 0));
    // A missing order_in_delivery becomes Integer.MAX_VALUE rather than 0 or -1.
    order.setOrderInDelivery(parseInt(jsonObject, TAG_ORDER_IN_DELIVERY, Integer.MAX_VALUE));
    order.setTableId(parseInt(jsonObject, TAG_TABLE_ID, NOT_EXISTS));
    order.setDiscountReasonId(parseInt(jsonObject, TAG_DISCOUNT_REASON_ID, NOT_EXISTS));
    order.setBrandId(parseInt(jsonObject, TAG_BRAND_ID, NOT_EXISTS));

    // The four fees default to 0, so they can be summed directly; the remaining amounts and the
    // coordinates default to -1.0 and need a check before use. For example an order without tips
    // yields tips -1.0, not 0.
    order.setDeliveryFee(parseDouble(jsonObject, TAG_DELIVERY_FEE, 0d));
    order.setServiceCharge(parseDouble(jsonObject, TAG_SERVICE_CHARGE, 0d));
    order.setAdditionalCharge(parseDouble(jsonObject, TAG_ADDITIONAL_CHARGE, 0d));
    order.setDiscountTotal(parseDouble(jsonObject, TAG_DISCOUNT_TOTAL, 0d));
    order.setAppliedCredit(parseDouble(jsonObject, TAG_CREDIT, NOT_EXISTS_DOUBLE));
    order.setFoodPrice(parseDouble(jsonObject, TAG_FOOD_PRICE, NOT_EXISTS_DOUBLE));
    order.setGrandTotal(parseDouble(jsonObject, TAG_GRAND_TOTAL, NOT_EXISTS_DOUBLE));
    order.setLatitude(parseDouble(jsonObject, TAG_LATITUDE, NOT_EXISTS_DOUBLE));
    order.setItemsPrice(parseDouble(jsonObject, TAG_ITEMS_PRICE, NOT_EXISTS_DOUBLE));
    order.setLongitude(parseDouble(jsonObject, TAG_LONGITUDE, NOT_EXISTS_DOUBLE));
    order.setPriceSum(parseDouble(jsonObject, TAG_PRICE_SUM, NOT_EXISTS_DOUBLE));
    order.setProvision(parseDouble(jsonObject, TAG_PROVISION, NOT_EXISTS_DOUBLE));
    order.setTips(parseDouble(jsonObject, TAG_TIPS, NOT_EXISTS_DOUBLE));
    order.setVenueVATPercentage(parseDouble(jsonObject, TAG_VENUE_VAT_PERCENTAGE, NOT_EXISTS_DOUBLE));

    // All flags default to false through obtainBooleanState when their key is absent.
    order.setFirstTimeCustomer(obtainBooleanState(jsonObject, false, TAG_CUSTOMER_FIRST_TIME));
    order.setPriorityState(obtainBooleanState(jsonObject, false, TAG_PRIORITY));
    order.setPaid(obtainBooleanState(jsonObject, false, TAG_PAID));
    order.setTimedOrder(obtainBooleanState(jsonObject, false, TAG_TIMED_ORDER));
    order.setLoyalCustomer(obtainBooleanState(jsonObject, false, TAG_CUSTOMER_LOYAL));
    order.setPremiumCustomer(obtainBooleanState(jsonObject, false, TAG_CUSTOMER_PREMIUM));
    order.setCancelled(obtainBooleanState(jsonObject, false, TAG_CANCELLED));
    order.setCustomerIsCorporate(obtainBooleanState(jsonObject, false, TAG_CUSTOMER_CORPORATE));

    return order;
  }

  /**
   * Reads the key as a long through parseLong with the given default, then wraps it in a Date
   * through CommonDateTimeUtils.convertToMilliseconds. Any value not above zero, including the
   * usual -1 default, returns null rather than a Date.
   */
  public static Date parseLongToDate(JSONObject jsonObject, String key, long defaultValue) {
    long timeInSeconds = parseLong(jsonObject, key, defaultValue);
    if (timeInSeconds > 0) {
      return new Date(CommonDateTimeUtils.convertToMilliseconds(timeInSeconds));
    }
    return null;
  }

  /**
   * Returns 0 when the key is absent or holds JSON null, since isNull covers both; otherwise the
   * text value goes to iso8601ToSeconds with excludeSeconds passed through. A key whose value is
   * not ISO 8601 text is handed over as is.
   */
  public static long parseDateTime(JSONObject jsonObject, String key, boolean excludeSeconds) {
    if (jsonObject.isNull(key)) {
      return 0;
    }
    String dateTimeInIso8601 = jsonObject.optString(key);
    return CommonDateTimeUtils.iso8601ToSeconds(dateTimeInIso8601, excludeSeconds);
  }

  /********************************************* ITEM ********************************************/

  public static Item convertStringToItem(String item) {
    // Both flags false: ids come from item_id only and are not forced away.
    return convertStringToItem(item, false, false);
  }

  public static Item convertStringToItem(String item, boolean withItemIdFromServerId) {
    return convertStringToItem(item, withItemIdFromServerId, false);
  }

  /**
   * Parses text into an Item, and returns null for input rejected by isEmpty or for text that is
   * not a JSON object, after logging the JSONException. This overload is also how a nested
   * selected_item is parsed, so it carries both flags into the nested call.
   */
  public static Item convertStringToItem(String item, boolean withItemIdFromServerId, boolean forceNoId) {
    if (!isEmpty(item)) {
      try {
        JSONObject jsonObject = new JSONObject(item);
        return convertJSONToItem(jsonObject, withItemIdFromServerId, forceNoId);
      } catch (JSONException e) {
        Timber.e(e);
      }
    }
    return null;
  }

  public static Item convertJSONToItem(JSONObject jsonObject) {
    return convertJSONToItem(jsonObject, false);
  }

  public static Item convertJSONToItem(JSONObject jsonObject, boolean withItemIdFromServerId) {
    return convertJSONToItem(jsonObject, withItemIdFromServerId, false);
  }

  /**
   * Builds an Item from a JSON object and returns null only for a null argument.
   * withItemIdFromServerId lets server_id fill a missing item id, and forceNoId makes the parser
   * call removeId instead of reading item_id. The server id is then copied whenever present, and
   * an identifier is generated when the object lacks one.
   */
  public static Item convertJSONToItem(JSONObject jsonObject, boolean withItemIdFromServerId, boolean forceNoId) {
    if (jsonObject == null) {
      return null;
    }

    Item item = new Item();
    // Text and nested JSON fields are stored as text from optString, and child collections such as
    // items and selected_additions stay unparsed here.
    item.setAdditions(jsonObject.optString(ADDITIONS));
    item.setCategories(jsonObject.optString(CATEGORIES));
    item.setCode(jsonObject.optString(CODE));
    item.setColor(jsonObject.optString(COLOR));
    item.setDeals(jsonObject.optString(DEALS));
    item.setDescription(jsonObject.optString(DESCRIPTION));
    item.setHhSetting(jsonObject.optString(HH_SETTING));
    item.setIdentifier(jsonObject.optString(IDENTIFIER));
    item.setIngredients(jsonObject.optString(INGREDIENTS));
    item.setMeals(jsonObject.optString(MEALS));
    item.setName(jsonObject.optString(NAME));
    item.setNote(jsonObject.optString(NOTE));
    item.setPizzaDeals(jsonObject.optString(PIZZA_DEALS));
    item.setPizzaDealsConfigs(jsonObject.optString(PIZZA_DEALS_CONFIGS));
    item.setPizzasAttributes(jsonObject.optString(PIZZAS_ATTRIBUTES));
    item.setShortName(jsonObject.optString(SHORT_NAME));
    item.setSteps(jsonObject.optString(STEPS));
    item.setTags(jsonObject.optString(TAGS));
    item.setType(jsonObject.optString(TYPE));
    item.setItems(jsonObject.optString(ITEMS));
    item.setSelectedAdditions(jsonObject.optString(SELECTED_ADDITIONS));
    item.setSelectedIngredients(jsonObject.optString(SELECTED_INGREDIENTS));
    // The nested selected item is parsed with the same two flags, so recursion runs as deep as
    // selected_item objects are nested. A value that is not a JSON object logs the error and
    // leaves the selected item null.
    item.setSelectedItem(convertStringToItem(jsonObject.optString(SELECTED_ITEM), withItemIdFromServerId, forceNoId));

    // Unlike the order parser, partner_system_id wins here and partner_system_id_no_counter is
    // only the fallback.
    if (jsonObject.has(PARTNER_SYSTEM_ID)) {
      item.setPartnerSystemId(parseString(jsonObject, PARTNER_SYSTEM_ID, "", true, false));
    } else {
      item.setPartnerSystemId(parseString(jsonObject, PARTNER_SYSTEM_ID_NO_COUNTER, "", true, false));
    }

    // All prices, taxes and cook time default to -1.0 when absent or not numeric.
    item.setCollectionPrice(jsonObject.optDouble(COLLECTION_PRICE, NOT_EXISTS_DOUBLE));
    item.setCollectionPriceTax(jsonObject.optDouble(COLLECTION_PRICE_TAX, NOT_EXISTS_DOUBLE));
    item.setCollectionTax(jsonObject.optDouble(COLLECTION_TAX, NOT_EXISTS_DOUBLE));
    item.setCookTime(jsonObject.optDouble(COOK_TIME, NOT_EXISTS_DOUBLE));
    item.setDeliveryPrice(jsonObject.optDouble(DELIVERY_PRICE, NOT_EXISTS_DOUBLE));
    item.setDeliveryPriceTax(jsonObject.optDouble(DELIVERY_PRICE_TAX, NOT_EXISTS_DOUBLE));
    item.setDeliveryTax(jsonObject.optDouble(DELIVERY_TAX, NOT_EXISTS_DOUBLE));
    item.setPrice(jsonObject.optDouble(PRICE, NOT_EXISTS_DOUBLE));
    item.setPriceTax(jsonObject.optDouble(PRICE_TAX, NOT_EXISTS_DOUBLE));
    item.setStorePriceTax(jsonObject.optDouble(STORE_PRICE_TAX, NOT_EXISTS_DOUBLE));
    item.setStoreTax(jsonObject.optDouble(STORE_TAX, NOT_EXISTS_DOUBLE));
    item.setTax(jsonObject.optDouble(TAX, NOT_EXISTS_DOUBLE));
    item.setStorePrice(jsonObject.optDouble(STORE_PRICE, NOT_EXISTS_DOUBLE));
    item.setAdditionalPrice(jsonObject.optDouble(ADDITIONAL_CHARGE, NOT_EXISTS_DOUBLE));

    item.setCookedCount(jsonObject.optInt(COOKED_COUNT, NOT_EXISTS));
    // pizza_type uses optInt without a fallback, so a missing key gives 0 rather than the -1
    // sentinel used for the other integers.
    item.setPizzaType(jsonObject.optInt(PIZZA_TYPE));
    item.setPreparedCount(jsonObject.optInt(PREPARED_COUNT, NOT_EXISTS));
    item.setFreeAdditionsCount(jsonObject.optInt(FREE_ADDITIONS_COUNT, NOT_EXISTS));
    // The local id comes straight from id; it has no bearing on the item id resolution below,
    // which reads item_id and server_id.
    item.setId(jsonObject.optInt(ID, NOT_EXISTS));
    item.setMenuId(jsonObject.optInt(MENU_ID, NOT_EXISTS));
    item.setPosition(jsonObject.optInt(POSITION, NOT_EXISTS));
    item.setPricingStrategyId(jsonObject.optInt(PRICING_STRATEGY_ID, NOT_EXISTS));
    item.setQuantity(jsonObject.optInt(QUANTITY, NOT_EXISTS));

    // "item_id" and "server_id" are treated differently: the "item_id" is used as is.
    // 1. If forced, the existing id is discarded; otherwise the item id is applied.
    if (forceNoId) {
      item.removeId();
    } else {
      item.setItemId(jsonObject.optInt(ITEM_ID, NOT_EXISTS));
    }

    // 2. If requested and there is no item ID (from #1), use the server ID.
    final int serverId = jsonObject.optInt(SERVER_ID, NOT_EXISTS);
    // Example: with withItemIdFromServerId true, {"item_id":7,"server_id":12} gives item id 7 and
    // server id 12, while {"server_id":12} gives item id 12 and server id 12. With neither key
    // present, setItemId receives -1.
    if (withItemIdFromServerId && !item.hasItemId()) {
      item.setItemId(serverId);
    }

    // 3. The server id is set whenever it exists, regardless of whether item_id is set or not.
    if (serverId != NOT_EXISTS) {
      // A missing server_id leaves setServerId uncalled instead of storing -1.
      item.setServerId(serverId);
    }

    // Unlike the order timestamps, these stay raw longs with -1 for missing and are never turned
    // into Date objects.
    item.setUpdatedAt(jsonObject.optLong(UPDATED_AT, NOT_EXISTS_LONG));
    item.setCreatedAt(jsonObject.optLong(CREATED_AT, NOT_EXISTS_LONG));

    // Root, visible and optional default to false when absent.
    item.setIsRoot(obtainBooleanState(jsonObject, false, ROOT));
    item.setVisible(obtainBooleanState(jsonObject, false, VISIBLE));
    item.setOptional(obtainBooleanState(jsonObject, false, OPTIONAL));

    // A generated 16-character string from getRandomString fills a missing identifier, so every
    // Item returned here carries one even if the JSON had none.
    if (!item.hasIdentifier()) {
      item.setIdentifier(getRandomString(16));
    }

    return item;
  }

  /********************************************* MODIFIER ********************************************/

  public static String convertSparseArrayOfModifiersToString(SparseArray<Modifier> modifiers) {
    // Keeps full details by passing skipDetails false.
    return convertSparseArrayOfModifiersToString(modifiers, false);
  }

  /**
   * Always returns a JSON array string, "[]" for a null or empty array. Modifiers that fail to
   * convert are left out rather than stopping the loop.
   */
  public static String convertSparseArrayOfModifiersToString(SparseArray<Modifier> modifiers, boolean skipDetails) {
    JSONArray jsonArray = new JSONArray();
    if (modifiers != null && modifiers.size() > 0) {
      for (int index = 0; index < modifiers.size(); index++) {
        // Walking by index with keyAt visits entries in SparseArray key order, ascending, not in
        // insertion order.
        JSONObject jsonObject = convertModifierToJSON(modifiers.get(modifiers.keyAt(index)), skipDetails);
        if (jsonObject != null) {
          jsonArray.put(jsonObject);
        }
      }
    }
    return jsonArray.toString();
  }

  public static String convertMapOfModifiersToString(LinkedHashMap<Integer, Modifier> modifiers) {
    return convertMapOfModifiersToString(modifiers, false);
  }

  /**
   * Same output shape as the SparseArray version, but entries follow the LinkedHashMap's insertion
   * order and the integer keys themselves are not written.
   */
  public static String convertMapOfModifiersToString(LinkedHashMap<Integer, Modifier> modifiers, boolean skipDetails) {
    JSONArray jsonArray = new JSONArray();

    if (modifiers != null && modifiers.size() > 0) {
      for (Map.Entry<Integer, Modifier> entrySet : modifiers.entrySet()) {
        JSONObject jsonObject = convertModifierToJSON(entrySet.getValue(), skipDetails);
        if (jsonObject != null) {
          jsonArray.put(jsonObject);
        }
      }
    }
    return jsonArray.toString();
  }

  public static String convertArrayListOfModifiersToString(ArrayList<Modifier> modifiers) {
    return convertArrayListOfModifiersToString(modifiers, false);
  }

  /**
   * Delegates to the JSONArray builder and turns the result into text, giving "[]" for null or
   * empty input.
   */
  public static String convertArrayListOfModifiersToString(ArrayList<Modifier> modifiers, boolean skipDetails) {
    return convertArrayListOfModifiersToJSON(modifiers, skipDetails).toString();
  }

  /**
   * Returns the JSONArray itself so convertItemToJSON can nest it directly under
   * selected_additions or selected_ingredients. A null list entry makes convertModifierToJSON
   * throw inside its try, so that entry is logged and skipped.
   */
  public static JSONArray convertArrayListOfModifiersToJSON(ArrayList<Modifier> modifiers, boolean skipDetails) {
    JSONArray jsonArray = new JSONArray();
    if (modifiers != null && !modifiers.isEmpty()) {
      for (Modifier modifier : modifiers) {
        JSONObject jsonObject = convertModifierToJSON(modifier, skipDetails);
        if (jsonObject != null) {
          jsonArray.put(jsonObject);
        }
      }
    }
    return jsonArray;
  }

  /**
   * Writes only the fields whose has-check passes, so sentinel values are not sent. Any exception,
   * such as a JSONException from put on a NaN double or a null modifier, is logged and returns
   * null, and every caller drops a null result.
   */
  private static JSONObject convertModifierToJSON(Modifier modifier, boolean skipDetails) {
    try {
      JSONObject jsonObject = new JSONObject();

      // These fields are written in both the compact and the full form.
      if (modifier.hasQuantity()) {
        jsonObject.put(QUANTITY, modifier.getQuantity());
      }
      if (modifier.hasMax()) {
        jsonObject.put(MAX, modifier.getMax());
      }
      if (modifier.hasPosition()) {
        jsonObject.put(POSITION, modifier.getPosition());
      }
      if (modifier.hasVerticalId()) {
        jsonObject.put(VERTICAL_ID, modifier.getVerticalId());
      }
      if (modifier.hasType()) {
        jsonObject.put(TYPE, modifier.getType());
      }
      if (modifier.hasItemId()) {
        jsonObject.put(ITEM_ID, modifier.getItemId());
      }
      if (modifier.hasPrice()) {
        jsonObject.put(PRICE, modifier.getPrice());
      }
      if (modifier.hasCookTime()) {
        jsonObject.put(COOK_TIME, modifier.getCookTime());
      }
      if (modifier.hasTax()) {
        jsonObject.put(TAX, modifier.getTax());
      }
      if (modifier.hasName()) {
        jsonObject.put(NAME, modifier.getName());
      }
      if (modifier.hasColor()) {
        jsonObject.put(COLOR, modifier.getColor());
      }
      if (modifier.hasPartnerSystemId()) {
        jsonObject.put(PARTNER_SYSTEM_ID, modifier.getPartnerSystemId());
      }
      if (modifier.hasShortName()) {
        jsonObject.put(SHORT_NAME, modifier.getShortName());
      }

      // The swapped addition ids are written as a JSON array, under the singular
      // swapped_addition_id key that the parser reads back.
      if (modifier.hasSwappedAdditionIds()) {
        jsonObject.put(SWAPPED_ADDITION_ID, modifier.getSwappedAdditionIdsAsJsonArray());
      }

      // Full form only: the id, per-channel prices and taxes and categories are added. With
      // skipDetails true the modifier has no id in the output at all.
      if (!skipDetails) {
        if (modifier.hasId()) {
          jsonObject.put(ID, modifier.getId());
        }
        if (modifier.hasDeliveryPrice()) {
          jsonObject.put(DELIVERY_PRICE, modifier.getDeliveryPrice());
        }
        if (modifier.hasCollectionPrice()) {
          jsonObject.put(COLLECTION_PRICE, modifier.getCollectionPrice());
        }
        if (modifier.hasStorePrice()) {
          jsonObject.put(STORE_PRICE, modifier.getStorePrice());
        }
        if (modifier.hasDeliveryTax()) {
          jsonObject.put(DELIVERY_TAX, modifier.getDeliveryTax());
        }
        if (modifier.hasCollectionTax()) {
          jsonObject.put(COLLECTION_TAX, modifier.getCollectionTax());
        }
        if (modifier.hasStoreTax()) {
          jsonObject.put(STORE_TAX, modifier.getStoreTax());
        }

        // The four price-tax values are put without a has-check, so the full form always includes
        // them; the three channel ones come from the calculated getters rather than the stored
        // fields.
        jsonObject.put(PRICE_TAX, modifier.getPriceTax());
        jsonObject.put(DELIVERY_PRICE_TAX, modifier.getCalculatedDeliveryPriceTax());
        jsonObject.put(COLLECTION_PRICE_TAX, modifier.getCalculatedCollectionPriceTax());
        jsonObject.put(STORE_PRICE_TAX, modifier.getCalculatedStorePriceTax());

        if (modifier.hasCategories()) {
          jsonObject.put(CATEGORIES, modifier.getCategories());
        }
      }
      return jsonObject;
    } catch (Exception e) {
      // The whole modifier is lost when any single put fails, not just the failing field.
      Timber.e(e);
    }
    return null;
  }

  /**
   * Returns null for input rejected by isEmpty. Otherwise it always returns a Step, even when the
   * text is not a JSON object, in which case the Step keeps whatever values its constructor set.
   */
  public static Step convertStringToStep(String stepJson) {
    if (isEmpty(stepJson)) {
      return null;
    }

    Step step = new Step();

    try {
      // Only this constructor can throw; the optInt and optString reads that follow fall back to
      // -1 or an empty value instead of throwing.
      JSONObject jsonObject = new JSONObject(stepJson);
      step.setId(jsonObject.optInt(ID, NOT_EXISTS));
      step.setItemId(jsonObject.optInt(ITEM_ID, NOT_EXISTS));
      step.setPosition(jsonObject.optInt(POSITION, NOT_EXISTS));
      step.setMaxLimit(jsonObject.optInt(MAX_LIMIT, NOT_EXISTS));
      step.setMinLimit(jsonObject.optInt(MIN_LIMIT, NOT_EXISTS));
      step.setFreeLimit(jsonObject.optInt(FREE_LIMIT, NOT_EXISTS));
      step.setType(jsonObject.optString(TYPE));
      step.setOptional(obtainBooleanState(jsonObject, false, OPTIONAL));

    } catch (JSONException e) {
      Timber.e(e);
    }

    // Callers cannot tell a malformed string from a valid one by the result, since both give a
    // non-null Step.
    return step;
  }

  public static ArrayList<Modifier> convertStringToModifiers(String jsonString) {
    return convertStringToModifiers(jsonString, false);
  }

  /**
   * Parses a JSON array of modifiers. Returns null for input rejected by isEmpty or for text that
   * is not a JSON array, but an empty list for "[]" or an array holding no objects.
   */
  public static ArrayList<Modifier> convertStringToModifiers(String jsonString, boolean withItemIdFromServerId) {
    if (!isEmpty(jsonString)) {
      ArrayList<Modifier> modifiers = new ArrayList<>();
      try {
        JSONArray jsonArray = new JSONArray(jsonString);
        for (int index = 0; index < jsonArray.length(); index++) {
          // Elements that are not JSON objects, such as numbers or nested arrays, give null from
          // optJSONObject and are skipped without logging.
          JSONObject jsonObject = jsonArray.optJSONObject(index);
          if (jsonObject != null) {
            Modifier modifier = convertJSONToModifier(jsonObject, withItemIdFromServerId);
            if (modifier != null) {
              modifiers.add(modifier);
            }
          }
        }
        // The return sits inside the try, so a parse failure falls through to the null below
        // instead of returning an empty list.
        return modifiers;
      } catch (JSONException e) {
        Timber.e(e);
      }
    }
    return null;
  }

  /**
   * Parses a single modifier object with withItemIdFromServerId false; input rejected by isEmpty
   * and malformed text both return null.
   */
  public static Modifier convertStringToModifier(String jsonString) {
    if (!isEmpty(jsonString)) {
      try {
        JSONObject jsonObject = new JSONObject(jsonString);
        return convertJSONToModifier(jsonObject);
      } catch (JSONException e) {
        Timber.e(e);
      }
    }
    return null;
  }

  public static Modifier convertJSONToModifier(JSONObject jsonObject) {
    return convertJSONToModifier(jsonObject, false);
  }

  /**
   * Builds a Modifier from a JSON object, returning null only for a null argument. Unlike the item
   * parser it stores no server id and generates no identifier, and server_id only matters as the
   * item id fallback at the end.
   */
  public static Modifier convertJSONToModifier(JSONObject jsonObject, boolean withItemIdFromServerId) {
    if (jsonObject == null) {
      return null;
    }

    Modifier modifier = new Modifier();
    modifier.setId(jsonObject.optInt(ID, NOT_EXISTS));
    modifier.setQuantity(jsonObject.optInt(QUANTITY, NOT_EXISTS));
    modifier.setMax(jsonObject.optInt(MAX, NOT_EXISTS));
    modifier.setPosition(jsonObject.optInt(POSITION, NOT_EXISTS));
    modifier.setVerticalId(jsonObject.optInt(VERTICAL_ID, NOT_EXISTS));
    modifier.setItemId(jsonObject.optInt(ITEM_ID, NOT_EXISTS));

    // The int sentinel is widened to -1.0 when passed to optDouble, so missing prices and taxes
    // end up as -1.0, the same as on items.
    modifier.setPrice(jsonObject.optDouble(PRICE, NOT_EXISTS));
    modifier.setDeliveryPrice(jsonObject.optDouble(DELIVERY_PRICE, NOT_EXISTS));
    modifier.setCollectionPrice(jsonObject.optDouble(COLLECTION_PRICE, NOT_EXISTS));
    modifier.setStorePrice(jsonObject.optDouble(STORE_PRICE, NOT_EXISTS));

    modifier.setCookTime(jsonObject.optDouble(COOK_TIME, NOT_EXISTS));
    modifier.setTax(jsonObject.optDouble(TAX, NOT_EXISTS));

    modifier.setDeliveryTax(jsonObject.optDouble(DELIVERY_TAX, NOT_EXISTS));
    modifier.setCollectionTax(jsonObject.optDouble(COLLECTION_TAX, NOT_EXISTS));
    modifier.setStoreTax(jsonObject.optDouble(STORE_TAX, NOT_EXISTS));

    modifier.setPriceTax(jsonObject.optDouble(PRICE_TAX, NOT_EXISTS));
    modifier.setDeliveryPriceTax(jsonObject.optDouble(DELIVERY_PRICE_TAX, NOT_EXISTS));
    modifier.setCollectionPriceTax(jsonObject.optDouble(COLLECTION_PRICE_TAX, NOT_EXISTS));
    modifier.setStorePriceTax(jsonObject.optDouble(STORE_PRICE_TAX, NOT_EXISTS));

    modifier.setAdditionalPrice(jsonObject.optDouble(ADDITIONAL_CHARGE, NOT_EXISTS));

    // Text fields come from optString, which gives an empty value for missing keys rather than
    // null.
    modifier.setName(jsonObject.optString(NAME));
    modifier.setColor(jsonObject.optString(COLOR));
    modifier.setCategories(jsonObject.optString(CATEGORIES));
    modifier.setPartnerSystemId(jsonObject.optString(PARTNER_SYSTEM_ID));
    modifier.setShortName(jsonObject.optString(SHORT_NAME));
    modifier.setTags(jsonObject.optString(TAGS));
    modifier.setType(jsonObject.optString(TYPE));
    // optJSONArray gives null when the key is missing or not an array, and that null goes straight
    // to setSwappedAdditionIds.
    modifier.setSwappedAdditionIds(jsonObject.optJSONArray(SWAPPED_ADDITION_ID));

    // Example: {"server_id":12} with the flag true gives item id 12; {"item_id":3,"server_id":12}
    // keeps 3. If both keys are missing, item id is set to -1 again.
    if (withItemIdFromServerId && !modifier.hasItemId()) {
      modifier.setItemId(jsonObject.optInt(SERVER_ID, NOT_EXISTS));
    }
    return modifier;
  }

  /**
   * Parses a JSON array of items with database checks on each id. Returns null for input rejected
   * by isEmpty, but an empty list for text that is not an array, because the JSONException is
   * caught after the list already exists.
   */
  public static ArrayList<Item> convertStringToArrayListOfItemsWithCheck(String jsonString) {
    if (isEmpty(jsonString)) {
      return null;
    }

    ArrayList<Item> items = new ArrayList<>();

    try {
      JSONArray jsonArray = new JSONArray(jsonString);

      for (int index = 0; index < jsonArray.length(); index++) {
        JSONObject jsonObject = jsonArray.optJSONObject(index);
        if (jsonObject != null) {
          Item item = convertJSONToItemWithCheck(jsonObject);
          if (item != null) {
            items.add(item);
          }
        }
      }

    } catch (JSONException e) {
      Timber.e(e);
    }

    // Items are kept in array order, and elements that are not objects are skipped.
    return items;
  }

  /**
   * Parses an item like convertJSONToItem with both flags false, except that the item id is chosen
   * by looking candidates up in the local menu database. It sets no partner system id and no
   * server id.
   */
  public static Item convertJSONToItemWithCheck(JSONObject jsonObject) {
    if (jsonObject == null) {
      return null;
    }

    Item item = new Item();
    item.setAdditions(jsonObject.optString(ADDITIONS));
    item.setCategories(jsonObject.optString(CATEGORIES));
    item.setCode(jsonObject.optString(CODE));
    item.setColor(jsonObject.optString(COLOR));
    item.setDeals(jsonObject.optString(DEALS));
    item.setDescription(jsonObject.optString(DESCRIPTION));
    item.setHhSetting(jsonObject.optString(HH_SETTING));
    item.setIdentifier(jsonObject.optString(IDENTIFIER));
    item.setIngredients(jsonObject.optString(INGREDIENTS));
    item.setMeals(jsonObject.optString(MEALS));
    item.setName(jsonObject.optString(NAME));
    item.setNote(jsonObject.optString(NOTE));
    item.setPizzaDeals(jsonObject.optString(PIZZA_DEALS));
    item.setPizzaDealsConfigs(jsonObject.optString(PIZZA_DEALS_CONFIGS));
    item.setPizzasAttributes(jsonObject.optString(PIZZAS_ATTRIBUTES));
    item.setShortName(jsonObject.optString(SHORT_NAME));
    item.setSteps(jsonObject.optString(STEPS));
    item.setTags(jsonObject.optString(TAGS));
    item.setType(jsonObject.optString(TYPE));
    item.setItems(jsonObject.optString(ITEMS));
    item.setSelectedAdditions(jsonObject.optString(SELECTED_ADDITIONS));
    item.setSelectedIngredients(jsonObject.optString(SELECTED_INGREDIENTS));
    // The nested selected item is parsed by the plain overload with both flags false, so it gets
    // no database check.
    item.setSelectedItem(convertStringToItem(jsonObject.optString(SELECTED_ITEM)));
    item.setCollectionPrice(jsonObject.optDouble(COLLECTION_PRICE, NOT_EXISTS_DOUBLE));
    item.setCollectionPriceTax(jsonObject.optDouble(COLLECTION_PRICE_TAX, NOT_EXISTS_DOUBLE));
    item.setCollectionTax(jsonObject.optDouble(COLLECTION_TAX, NOT_EXISTS_DOUBLE));
    item.setCookTime(jsonObject.optDouble(COOK_TIME, NOT_EXISTS_DOUBLE));
    item.setDeliveryPrice(jsonObject.optDouble(DELIVERY_PRICE, NOT_EXISTS_DOUBLE));
    item.setDeliveryPriceTax(jsonObject.optDouble(DELIVERY_PRICE_TAX, NOT_EXISTS_DOUBLE));
    item.setDeliveryTax(jsonObject.optDouble(DELIVERY_TAX, NOT_EXISTS_DOUBLE));
    item.setPrice(jsonObject.optDouble(PRICE, NOT_EXISTS_DOUBLE));
    item.setPriceTax(jsonObject.optDouble(PRICE_TAX, NOT_EXISTS_DOUBLE));
    item.setStorePriceTax(jsonObject.optDouble(STORE_PRICE_TAX, NOT_EXISTS_DOUBLE));
    item.setStoreTax(jsonObject.optDouble(STORE_TAX, NOT_EXISTS_DOUBLE));
    item.setTax(jsonObject.optDouble(TAX, NOT_EXISTS_DOUBLE));
    item.setStorePrice(jsonObject.optDouble(STORE_PRICE, NOT_EXISTS_DOUBLE));
    item.setAdditionalPrice(jsonObject.optDouble(ADDITIONAL_CHARGE, NOT_EXISTS_DOUBLE));

    item.setCookedCount(jsonObject.optInt(COOKED_COUNT, NOT_EXISTS));
    item.setPizzaType(jsonObject.optInt(PIZZA_TYPE));
    item.setPreparedCount(jsonObject.optInt(PREPARED_COUNT, NOT_EXISTS));
    item.setFreeAdditionsCount(jsonObject.optInt(FREE_ADDITIONS_COUNT, NOT_EXISTS));
    item.setId(jsonObject.optInt(ID, NOT_EXISTS));
    item.setMenuId(jsonObject.optInt(MENU_ID, NOT_EXISTS));
    item.setPosition(jsonObject.optInt(POSITION, NOT_EXISTS));
    item.setPricingStrategyId(jsonObject.optInt(PRICING_STRATEGY_ID, NOT_EXISTS));
    item.setQuantity(jsonObject.optInt(QUANTITY, NOT_EXISTS));

    // The item id is the first of "item_id", "server_id", "id" and "product_id" that exists
    // as a server id in the local database.
    final int serverId = jsonObject.optInt(SERVER_ID, NOT_EXISTS);
    final int itemId = jsonObject.optInt(ITEM_ID, NOT_EXISTS);
    final int localId = jsonObject.optInt(ID, NOT_EXISTS);
    final int productId = jsonObject.optInt(PRODUCT_ID, NOT_EXISTS);
    // Each candidate that exists costs one existsItemByServerId call, so one item can trigger up
    // to four lookups. Example: {"item_id":5,"server_id":9} where 5 is not found and 9 is gives
    // item id 9. If no candidate is found, setItemId is never called.
    if (itemId != NOT_EXISTS && DatabaseUtils.getInstance().getMenuItemEntityDAO().existsItemByServerId(itemId)) {
      item.setItemId(itemId);
    } else if (serverId != NOT_EXISTS && DatabaseUtils.getInstance().getMenuItemEntityDAO().existsItemByServerId(serverId)) {
      item.setItemId(serverId);
    } else if (localId != NOT_EXISTS && DatabaseUtils.getInstance().getMenuItemEntityDAO().existsItemByServerId(localId)) {
      item.setItemId(localId);
    } else if (productId != NOT_EXISTS && DatabaseUtils.getInstance().getMenuItemEntityDAO().existsItemByServerId(productId)) {
      item.setItemId(productId);
    }

    item.setUpdatedAt(jsonObject.optLong(UPDATED_AT, NOT_EXISTS_LONG));
    item.setCreatedAt(jsonObject.optLong(CREATED_AT, NOT_EXISTS_LONG));

    item.setIsRoot(obtainBooleanState(jsonObject, false, ROOT));
    item.setVisible(obtainBooleanState(jsonObject, false, VISIBLE));
    item.setOptional(obtainBooleanState(jsonObject, false, OPTIONAL));

    // A generated 16-character string fills a missing identifier, as in convertJSONToItem.
    if (!item.hasIdentifier()) {
      item.setIdentifier(getRandomString(16));
    }

    return item;
  }

  public static ArrayList<Item> convertStringToArrayListOfItems(String jsonString) {
    return convertStringToArrayListOfItems(jsonString, false);
  }

  /**
   * Parses a JSON array of items through convertJSONToItem with forceNoId false. Input rejected by
   * isEmpty gives null; text that is not an array logs the error and gives an empty list.
   */
  public static ArrayList<Item> convertStringToArrayListOfItems(String jsonString, boolean withItemIdFromServerId) {
    if (isEmpty(jsonString)) {
      return null;
    }

    ArrayList<Item> items = new ArrayList<>();

    try {
      JSONArray jsonArray = new JSONArray(jsonString);
      for (int index = 0; index < jsonArray.length(); index++) {
        JSONObject jsonObject = jsonArray.optJSONObject(index);
        if (jsonObject != null) {
          Item item = convertJSONToItem(jsonObject, withItemIdFromServerId);
          if (item != null) {
            items.add(item);
          }
        }
      }
    } catch (JSONException e) {
      Timber.e(e);
    }

    // Non-object elements are skipped and the rest stay in array order.
    return items;
  }

  public static String convertArrayListOfItemsToString(ArrayList<Item> items) {
    return convertArrayListOfItemsToString(items, false);
  }

  public static String convertArrayListOfItemsToString(ArrayList<Item> items, boolean skipDetails) {
    return convertArrayListOfItemsToJSON(items, skipDetails).toString();
  }

  /**
   * Text form of the three-argument builder, giving "[]" for a null or empty list.
   */
  public static String convertArrayListOfItemsToString(ArrayList<Item> items, boolean skipDetails, boolean forceNoId) {
    return convertArrayListOfItemsToJSON(items, skipDetails, forceNoId).toString();
  }

  public static JSONArray convertArrayListOfItemsToJSON(ArrayList<Item> items, boolean skipDetails) {
    return convertArrayListOfItemsToJSON(items, skipDetails, false);
  }

  /**
   * Always returns a JSONArray, empty for null or empty input, and items that fail to convert are
   * dropped. convertItemToJSON calls back here for child items with the same flags, so both
   * settings apply at every nesting level.
   */
  public static JSONArray convertArrayListOfItemsToJSON(ArrayList<Item> items, boolean skipDetails, boolean forceNoId) {
    JSONArray jsonArray = new JSONArray();

    if (items != null && !items.isEmpty()) {
      for (Item item : items) {
        JSONObject jsonObject = convertItemToJSON(item, skipDetails, forceNoId);
        if (jsonObject != null) {
          jsonArray.put(jsonObject);
        }
      }
    }
    return jsonArray;
  }

  private static JSONObject convertItemToJSON(Item item, boolean skipDetails) {
    return convertItemToJSON(item, skipDetails, false);
  }

  /**
   * Writes an item as JSON, skipping fields whose has-check fails except for the always-written
   * tax and flag fields. skipDetails false adds the full field set, and forceNoId keeps the id key
   * out at every level. Any exception is logged and returns null, which the list builder drops.
   */
  private static JSONObject convertItemToJSON(Item item, boolean skipDetails, boolean forceNoId) {
    try {

      JSONObject jsonObject = new JSONObject();
      // The fields up to the skipDetails check form the compact form, written in both modes.
      if (item.hasCode()) {
        jsonObject.put(CODE, item.getCode());
      }
      if (item.hasName()) {
        jsonObject.put(NAME, item.getName());
      }
      if (item.hasNote()) {
        jsonObject.put(NOTE, item.getNote());
      }
      if (item.hasShortName()) {
        jsonObject.put(SHORT_NAME, item.getShortName());
      }
      if (item.hasType()) {
        jsonObject.put(TYPE, item.getType());
      }
      if (item.hasItems()) {
        // Child items recurse through the list builder, so the depth of the output follows the
        // depth of the items.
        jsonObject.put(ITEMS, convertArrayListOfItemsToJSON(item.getItemsArray(), skipDetails, forceNoId));
      }
      if (item.hasSelectedAdditions()) {
        // Selected additions and ingredients are written as nested arrays of modifier objects with
        // the same skipDetails, rather than as stored text.
        jsonObject.put(SELECTED_ADDITIONS, convertArrayListOfModifiersToJSON(item.getSelectedAdditionsArray(),
            skipDetails));
      }
      if (item.hasSelectedIngredients()) {
        jsonObject.put(SELECTED_INGREDIENTS, convertArrayListOfModifiersToJSON(item.getSelectedIngredientsArray()
            , skipDetails));
      }
      if (item.hasPrice()) {
        jsonObject.put(PRICE, item.getPrice());
      }
      if (item.hasTax()) {
        jsonObject.put(TAX, item.getTax());
      }

      // The price_tax is always written and MIGHT be zero!
      jsonObject.put(PRICE_TAX, item.getPriceTaxOrZero());

      // Written only when hasItemId holds, and forceNoId does not remove it: only the id key is
      // stripped.
      if (item.hasItemId()) {
        jsonObject.put(ITEM_ID, item.getItemId());
      }
      if (item.hasPricingStrategyId()) {
        jsonObject.put(PRICING_STRATEGY_ID, item.getPricingStrategyId());
      }
      if (item.hasQuantity()) {
        jsonObject.put(QUANTITY, item.getQuantity());
      }
      // The server ID is always written when present.
      if (item.hasServerId()) {
        // forceNoId does not remove the server id, so a stripped item can still be matched by
        // server_id.
        jsonObject.put(SERVER_ID, item.getServerId());
      }

      // Only a positive ID is written here.
      if (item.hasId() && item.getId() > 0) {
        // Example: id 42 writes "id":42, and id -1 writes nothing, before forceNoId and the
        // details branch are applied.
        jsonObject.put(ID, item.getId());
      }

      // Drop the ID again if it is not wanted.
      if (forceNoId) {
        // Removing a key that was never written is a no-op, so this is harmless when the id was
        // not positive.
        jsonObject.remove(ID);
      }

      // If skipDetails is FALSE, the item is exported with all of its details rather than only
      // the representation above.
      if (!skipDetails) {

        // In the full form the id is put again whenever hasId holds, without the positive check,
        // so it replaces the earlier value. With forceNoId true no id is written in either branch.
        if (item.hasId() && !forceNoId) {
          jsonObject.put(ID, item.getId());
        }

        // The selected item is written only in the full form, and recursion keeps skipDetails
        // false and forceNoId as given.
        if (item.hasSelectedItem()) {
          jsonObject.put(SELECTED_ITEM, convertItemToJSON(item.getSelectedItem(), skipDetails, forceNoId));
        }
        if (item.hasIdentifier()) {
          jsonObject.put(IDENTIFIER, item.getIdentifier());
        }
        if (item.hasDescription()) {
          jsonObject.put(DESCRIPTION, item.getDescription());
        }
        if (item.hasPosition()) {
          jsonObject.put(POSITION, item.getPosition());
        }
        if (item.hasAdditions()) {
          jsonObject.put(ADDITIONS, item.getAdditions());
        }
        if (item.hasCategories()) {
          jsonObject.put(CATEGORIES, item.getCategories());
        }
        if (item.hasIngredients()) {
          jsonObject.put(INGREDIENTS, item.getIngredients());
        }
        if (item.hasDeals()) {
          jsonObject.put(DEALS, item.getDeals());
        }
        if (item.hasMenuId()) {
          jsonObject.put(MENU_ID, item.getMenuId());
        }
        if (item.hasHhSetting()) {
          jsonObject.put(HH_SETTING, item.getHhSetting());
        }
        if (item.hasMeals()) {
          jsonObject.put(MEALS, item.getMeals());
        }
        if (item.hasColor()) {
          jsonObject.put(COLOR, item.getColor());
        }
        if (item.hasCookedCount()) {
          jsonObject.put(COOKED_COUNT, item.getCookedCount());
        }
        if (item.hasPreparedCount()) {
          jsonObject.put(PREPARED_COUNT, item.getPreparedCount());
        }
        if (item.hasCookTime()) {
          jsonObject.put(COOK_TIME, item.getCookTime());
        }

        if (item.hasDeliveryPrice()) {
          jsonObject.put(DELIVERY_PRICE, item.getDeliveryPrice());
        }
        if (item.hasDeliveryTax()) {
          jsonObject.put(DELIVERY_TAX, item.getDeliveryTax());
        }
        if (item.hasCollectionPrice()) {
          jsonObject.put(COLLECTION_PRICE, item.getCollectionPrice());
        }
        if (item.hasCollectionTax()) {
          jsonObject.put(COLLECTION_TAX, item.getCollectionTax());
        }
        // The three channel price-tax values come from the calculated getters and are written in
        // the full form without a has-check.
        jsonObject.put(DELIVERY_PRICE_TAX, item.getCalculatedDeliveryPriceTax());
        jsonObject.put(COLLECTION_PRICE_TAX, item.getCalculatedCollectionPriceTax());
        jsonObject.put(STORE_PRICE_TAX, item.getCalculatedStorePriceTax());

        if (item.hasStoreTax()) {
          jsonObject.put(STORE_TAX, item.getStoreTax());
        }
        if (item.hasStorePrice()) {
          jsonObject.put(STORE_PRICE, item.getStorePrice());
        }

        if (item.hasUpdatedAt()) {
          jsonObject.put(UPDATED_AT, item.getUpdatedAt());
        }
        if (item.hasCreatedAt()) {
          jsonObject.put(CREATED_AT, item.getCreatedAt());
        }
        if (item.hasPizzaDeals()) {
          jsonObject.put(PIZZA_DEALS, item.getPizzaDeals());
        }
        if (item.hasPizzaDealsConfigs()) {
          jsonObject.put(PIZZA_DEALS_CONFIGS, item.getPizzaDealsConfigs());
        }
        if (item.hasPizzasAttributes()) {
          jsonObject.put(PIZZAS_ATTRIBUTES, item.getPizzasAttributes());
        }
        if (item.hasPizzaType()) {
          jsonObject.put(PIZZA_TYPE, item.getPizzaType());
        }
        if (item.hasFreeAdditionsCount()) {
          jsonObject.put(FREE_ADDITIONS_COUNT, item.getFreeAdditionsCount());
        }
        if (item.hasSteps()) {
          jsonObject.put(STEPS, item.getSteps());
        }
        if (item.hasTags()) {
          jsonObject.put(TAGS, item.getTags());
        }

        // The three flags are always written in the full form, false included, so a round trip
        // through convertJSONToItem keeps them.
        jsonObject.put(ROOT, item.isRoot());
        jsonObject.put(VISIBLE, item.isVisible());
        jsonObject.put(OPTIONAL, item.isOptional());
      } // skip details
      return jsonObject;
    } catch (Exception e) {
      // A failure anywhere, including in a nested child item or modifier, drops this whole item
      // from its parent's array.
      Timber.e(e);
    }
    return null;
  }
}
