/*
 * Turns kitchen-app objects (orders, foods, changed-food lists, stock items, settings, search
 * filters, API errors, account data) into small JSON strings, and turns those strings back into
 * readable, localized summary text. The generate methods start from an empty JSONObject and pass
 * it through private fill helpers; each helper returns the same object it was given, so the calls
 * can be chained. The extract methods parse the string, read each key with an opt getter and a
 * default value that means "absent", and append only the parts that are present. Every public
 * method catches any exception, logs it through Timber and returns null. The key constants are the
 * only link between the writing side and the reading side.
 */
package com.av.ol.kitchenapp.utils;

import android.content.Context;

import com.av.ol.common.utils.CommonDateTimeUtils;
import com.av.ol.common.utils.CommonPriceUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.FoodState;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.holders.ModelStockManagement;
import com.av.ol.kitchenapp.model.holders.ModelUpdateFood;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.Order;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Its only fields are constant keys, so the methods share no mutable state and can be called in
 * any order.
 */
public class TimelineJsonUtils {

    /**
     * Order keys. fillJsonObjectWithOrder writes them and extractOrderAsInfo reads them. If a
     * key's text changes, JSON stored with the old key will no longer show up in the summaries.
     */
    public static final String JSON_KEY_ORDER_TYPE = "order_type";
	public static final String JSON_KEY_ORDER_COUNTER = "order_counter";
	/**
	 * generateForOrderId and extractOrderIdAsInfo also use this key on its own, for a payload that
	 * holds only an order id.
	 */
	public static final String JSON_KEY_ORDER_PARTNER_SYSTEM_ID = "order_partner_system_id";
	public static final String JSON_KEY_ORDER_PUBLIC_SYSTEM_ID = "order_public_system_id";
	public static final String JSON_KEY_ORDER_GRAND_TOTAL = "order_grand_total";
    public static final String JSON_KEY_ORDER_CURRENCY_SYMBOL = "order_currency_symbol";
	public static final String JSON_KEY_ORDER_CUSTOMER_NAME = "order_customer_name";
	public static final String JSON_KEY_ORDER_CUSTOMER_ADDRESS = "order_customer_address";
	public static final String JSON_KEY_ORDER_CUSTOMER_LATITUDE = "order_customer_latitude";
	public static final String JSON_KEY_ORDER_CUSTOMER_LONGITUDE = "order_customer_longitude";
	public static final String JSON_KEY_ORDER_CUSTOMER_NOTE = "order_customer_note";
	public static final String JSON_KEY_ORDER_NOTE = "order_note";

	/**
	 * Food keys. fillJsonObjectWithFood writes them and extractFoodAsInfo reads them. They use the
	 * food_ prefix and the order keys use order_, so an order and a food can share one object
	 * without overwriting each other.
	 */
	public static final String JSON_KEY_FOOD_NAME = "food_name";
	public static final String JSON_KEY_FOOD_QUANTITY = "food_quantity";
	/**
	 * extractFoodAsInfo shows the cooked and prepared counts as "x of quantity", so it needs both
	 * of them and the quantity.
	 */
	public static final String JSON_KEY_FOOD_COOKED_COUNT = "food_cooked_count";
	public static final String JSON_KEY_FOOD_PREPARED_COUNT = "food_prepared_count";
	public static final String JSON_KEY_FOOD_ADDITIONS = "food_additions";
	public static final String JSON_KEY_FOOD_INGREDIENTS = "food_ingredients";
	public static final String JSON_KEY_FOOD_NOTE = "food_note";
	public static final String JSON_KEY_FOOD_TYPE = "food_type";

	/**
	 * Key of the JSON array that holds one object per changed food. Each object reuses the food
	 * name and quantity keys and adds the changed quantity and the food state.
	 */
	public static final String JSON_KEY_UPDATED_FOODS = "updated_foods";
	public static final String JSON_KEY_FOOD_CHANGED_QUANTITY = "food_changed_quantity";
	public static final String JSON_KEY_FOOD_CHANGED_FOOD_STATE = "food_changed_food_state";

    /**
     * The delay is stored as an int. The order ids are stored as one string separated by ", "
     * rather than as a JSON array, so the reader shows them as written.
     */
    public static final String JSON_KEY_DELAY_IN_MINUTES = "delay_in_minutes";
	public static final String JSON_KEY_ORDER_SERVER_IDS = "order_server_ids";

	public static final String JSON_KEY_FOOD_SERVER_ID = "food_server_id";

	public static final String JSON_KEY_MODIFIER_COUNT = "modifier_count";
	public static final String JSON_KEY_MODIFIER_NAME = "modifier_name";
	public static final String JSON_KEY_MODIFIER_SERVER_ID = "modifier_server_id";

	public static final String JSON_KEY_USER_EMAIL = "user_email";
	public static final String JSON_KEY_USER_ID = "user_id";

	public static final String JSON_KEY_LOG_REPORT_CONTACT_EMAIL = "log_report_contact_email";
	public static final String JSON_KEY_LOG_REPORT_DESCRIPTION = "log_report_description";

	/**
	 * Delivery keys, read by extractDeliveryInfo. It shows something only when all three are
	 * present.
	 */
	public static final String JSON_KEY_DELIVERY_ID = "delivery_id";
	public static final String JSON_KEY_CLIENT_NAME = "client_name";
	public static final String JSON_KEY_CLIENT_ADDRESS = "client_address";

	public static final String JSON_KEY_RESPONSE_MESSAGE = "response_message";

    public static final String JSON_KEY_BARCODE = "barcode";

	/**
	 * API error keys, written by generateGeneralServerErrorOccurred. extractServerErrorGeneralDesc
	 * reads the request type and error code as a headline. extractServerErrorGeneralInfo reads the
	 * response message and execution time as detail.
	 */
	public static final String JSON_KEY_API_ERROR_REQUEST_TYPE = "api_error_request_type";
	public static final String JSON_KEY_API_ERROR_ERROR_CODE = "api_error_error_code";
	public static final String JSON_KEY_API_ERROR_RESPONSE_MESSAGE = "api_error_response_message";
	public static final String JSON_KEY_API_ERROR_EXECUTION_TIME = "api_error_execution_time";

	public static final String JSON_KEY_SEARCH_ORDER_FILTER_BY_PHRASE = "filter_by_phrase";

	/**
	 * Order-history filter keys. Each value is a string that the reader shows exactly as stored,
	 * one per line.
	 */
	public static final String JSON_KEY_SEARCH_ORDER_FILTER_ORDER_DATE_FROM = "filter_order_date_from";
	public static final String JSON_KEY_SEARCH_ORDER_FILTER_ORDER_DATE_TO = "filter_order_date_to";
	public static final String JSON_KEY_SEARCH_ORDER_FILTER_COURIER = "filter_courier";
	public static final String JSON_KEY_SEARCH_ORDER_FILTER_VENUES = "filter_venues";
	public static final String JSON_KEY_SEARCH_ORDER_FILTER_BRANDS = "filter_brands";
	public static final String JSON_KEY_SEARCH_ORDER_FILTER_ORDER_TYPE = "filter_order_type";
	public static final String JSON_KEY_SEARCH_ORDER_FILTER_ORDER_STATE = "filter_order_state";
	public static final String JSON_KEY_SEARCH_ORDER_FILTER_PAYMENT_TYPE = "filter_payment_type";
	public static final String JSON_KEY_SEARCH_ORDER_FILTER_ORDER_CHANGE = "filter_order_change";

    public static final String JSON_KEY_SETTINGS_TITLE = "title";
    public static final String JSON_KEY_SETTINGS_DESC = "desc";
    public static final String JSON_KEY_SETTINGS_VALUE = "value";

    /**
     * Stock-management filter keys, written by generateStockManagementDownloadData and read by
     * extractStockManagementLoadDataByFilter.
     */
    public static final String JSON_KEY_STOCK_MANAGEMENT_FILTER_BY_VENUES = "stock_management_filter_by_venues";
    public static final String JSON_KEY_STOCK_MANAGEMENT_FILTER_BY_BRANDS = "stock_management_filter_by_brands";
    public static final String JSON_KEY_STOCK_MANAGEMENT_FILTER_BY_CHANGES = "stock_management_filter_by_changes";
    public static final String JSON_KEY_STOCK_MANAGEMENT_FILTER_BY_ITEM_TYPE = "stock_management_filter_by_item_type";

    /**
     * Keys for one stock item's status change. The until-active value is a whole number of
     * seconds, not milliseconds.
     */
    public static final String JSON_KEY_STOCK_MANAGEMENT_ITEM_SERVER_ID = "stock_management_item_server_id";
    public static final String JSON_KEY_STOCK_MANAGEMENT_ITEM_NAME = "stock_management_item_name";
    public static final String JSON_KEY_STOCK_MANAGEMENT_RESTAURANT_NAME = "stock_management_restaurant_name";
    public static final String JSON_KEY_STOCK_MANAGEMENT_BRAND_NAME = "stock_management_brand_name";
    public static final String JSON_KEY_STOCK_MANAGEMENT_UNTIL_ACTIVE = "stock_management_until_active";

    /**
     * Only one of these two keys is written per payload. The reader checks the string key first.
     */
    public static final String JSON_KEY_SETTING_NEW_VALUE_STRING = "new_value_string";
    public static final String JSON_KEY_SETTING_NEW_VALUE_BOOLEAN = "new_value_boolean";

    public static final String JSON_KEY_RESPONSE_CODE = "response_code";

	public static final String JSON_KEY_USER_PASSWORD = "user_password";
	public static final String JSON_KEY_ORDER_SERVER_ID = "order_server_id";

	public static final String JSON_KEY_OVERRIDDEN_BARCODE = "overridden_barcode";

	public static final String JSON_KEY_URL = "url";
	public static final String JSON_KEY_ERROR = "error";

    /**
     * Copies order fields into the given object and returns that same object, so calls can be
     * chained. A null order leaves the object unchanged. Type, display counter, grand total and
     * currency symbol are always written. Every other field is written only when its has check
     * passes, so the reader must treat each of those keys as possibly missing.
     */
    private static JSONObject fillJsonObjectWithOrder(JSONObject dataJsonObject, Order order) throws JSONException {
        if (order != null) {
            dataJsonObject.put(JSON_KEY_ORDER_TYPE, order.getOrderType());
            // The stored counter is the upper-case display id. extractOrderAsInfo puts "#" in
            // front of it when showing it.
            dataJsonObject.put(JSON_KEY_ORDER_COUNTER, order.getFormattedDisplayIdUpperCase());
            if (order.hasPartnerSystemId()) {
                dataJsonObject.put(JSON_KEY_ORDER_PARTNER_SYSTEM_ID, order.getPartnerSystemId());
            }
            if (order.hasPublicSystemId()) {
                dataJsonObject.put(JSON_KEY_ORDER_PUBLIC_SYSTEM_ID, order.getPublicSystemId());
            }
            dataJsonObject.put(JSON_KEY_ORDER_GRAND_TOTAL, order.getGrandTotal());
            dataJsonObject.put(JSON_KEY_ORDER_CURRENCY_SYMBOL, order.getOrderOrVenueCurrencySymbol());
            if (order.hasCustomerName()) {
                dataJsonObject.put(JSON_KEY_ORDER_CUSTOMER_NAME, order.getCustomerName());
            }
            if (order.hasCustomerAddress()) {
                dataJsonObject.put(JSON_KEY_ORDER_CUSTOMER_ADDRESS, order.getCustomerAddress());
            }
            // Latitude and longitude are written independently. extractOrderAsInfo shows the
            // customer line only when name, address, latitude and longitude are all present, so a
            // partial set produces no customer line.
            if (order.hasLatitude()) {
                dataJsonObject.put(JSON_KEY_ORDER_CUSTOMER_LATITUDE, order.getLatitude());
            }
            if (order.hasLongitude()) {
                dataJsonObject.put(JSON_KEY_ORDER_CUSTOMER_LONGITUDE, order.getLongitude());
            }
            // The order's note goes under the customer-note key. getOrderNote goes under the
            // order-note key, and the reader labels the two differently.
            if (order.hasNote()) {
                dataJsonObject.put(JSON_KEY_ORDER_CUSTOMER_NOTE, order.getNote());
            }
            if (order.hasOrderNote()) {
                dataJsonObject.put(JSON_KEY_ORDER_NOTE, order.getOrderNote());
            }
        }

        return dataJsonObject;
    }

	/**
	 * Copies food fields into the given object and returns that same object. A null food leaves
	 * the object unchanged. Name, the three counts and the default food type are always written.
	 * Additions, ingredients and note are written only when present.
	 */
	private static JSONObject fillJsonObjectWithFood(JSONObject dataJsonObject, Food food) throws JSONException {
		if (food != null) {
            dataJsonObject.put(JSON_KEY_FOOD_NAME, food.getName());
            // Quantity, cooked count and prepared count are written together, which meets
            // extractFoodAsInfo's rule that all three must exist before either count line is
            // shown.
            dataJsonObject.put(JSON_KEY_FOOD_QUANTITY, food.getQuantity());
            dataJsonObject.put(JSON_KEY_FOOD_COOKED_COUNT, food.getCookedCount());
            dataJsonObject.put(JSON_KEY_FOOD_PREPARED_COUNT, food.getPreparedCount());
            if (food.hasAdditions()) {
                dataJsonObject.put(JSON_KEY_FOOD_ADDITIONS, food.getAdditions());
            }
            if (food.hasIngredients()) {
                dataJsonObject.put(JSON_KEY_FOOD_INGREDIENTS, food.getIngredients());
            }
            if (food.hasNote()) {
                dataJsonObject.put(JSON_KEY_FOOD_NOTE, food.getNote());
            }
            dataJsonObject.put(JSON_KEY_FOOD_TYPE, food.getDefaultFoodType());
        }

		return dataJsonObject;
	}

	/**
	 * Stores a bare order id under the partner-system-id key, so extractOrderIdAsInfo reads it
	 * back, for example "A12" becomes {"order_partner_system_id":"A12"}. With Android's org.json,
	 * putting a null value removes the key, so a null id gives "{}".
	 */
	private static JSONObject fillJsonObjectWithOrderId(JSONObject dataJsonObject, String orderId) throws JSONException {
		dataJsonObject.put(JSON_KEY_ORDER_PARTNER_SYSTEM_ID, orderId);

		return dataJsonObject;
	}

	/**
	 * Reverted foods and updated foods go through the same writer. Both end up in the
	 * updated_foods array and are both shown by extractChangedFoods.
	 */
	private static JSONObject fillJsonObjectWithRevertFoods(JSONObject dataJsonObject, ArrayList<ModelUpdateFood> revertFoods) throws JSONException {
        return fillJsonObjectWithFoods(dataJsonObject, revertFoods);
    }

    private static JSONObject fillJsonObjectWithUpdateFoods(JSONObject dataJsonObject, ArrayList<ModelUpdateFood> updateFoods) throws JSONException {
	    return fillJsonObjectWithFoods(dataJsonObject, updateFoods);
    }

	/**
	 * A null or empty list writes no key, and extractChangedFoods then returns an empty string.
	 * Every list element adds one array entry, including a null item. A null item becomes an empty
	 * object, and the reader skips it because its state falls back to FoodState.UNKNOWN.
	 */
	private static JSONObject fillJsonObjectWithFoods(JSONObject dataJsonObject, ArrayList<ModelUpdateFood> items) throws JSONException {
		if (items != null && !items.isEmpty()) {
			JSONArray jsonArray = new JSONArray();

			for (ModelUpdateFood item : items) {
				jsonArray.put(fillJsonObjectWithUpdateFood(new JSONObject(), item));
			}

			dataJsonObject.put(JSON_KEY_UPDATED_FOODS, jsonArray);
		}

		return dataJsonObject;
	}

	/**
	 * Writes one changed-food entry. A null entry leaves the object empty.
	 */
	private static JSONObject fillJsonObjectWithUpdateFood(JSONObject dataJsonObject, ModelUpdateFood updateFood) throws JSONException {
		if (updateFood != null) {
            dataJsonObject.put(JSON_KEY_FOOD_NAME, updateFood.getFoodName());
            dataJsonObject.put(JSON_KEY_FOOD_QUANTITY, updateFood.getQuantity());
            dataJsonObject.put(JSON_KEY_FOOD_CHANGED_QUANTITY, updateFood.getChangedQuantity());
            // The stored state is an int. extractChangedFoods shows only COOKED and PREPARED
            // entries.
            dataJsonObject.put(JSON_KEY_FOOD_CHANGED_FOOD_STATE, updateFood.getFoodState());
        }

		return dataJsonObject;
	}

	/**
	 * Writes the order fields first, then the food fields, into one object. The two key sets do
	 * not overlap, so neither part overwrites the other. Any failure, such as a JSONException from
	 * put, is logged and gives null.
	 */
	private static String generateForOrderAndFood(Order order, Food food) {
		try {
			return fillJsonObjectWithFood(fillJsonObjectWithOrder(new JSONObject(), order), food).toString();
		} catch (Exception e) {
			Timber.e(e);
			return null;
		}
	}

	/**
	 * Same as above with order fields only. The result can be read by extractOrderAsInfo.
	 */
	private static String generateForOrder(Order order) {
		try {
			return fillJsonObjectWithOrder(new JSONObject(), order).toString();
		} catch (Exception e) {
			Timber.e(e);
			return null;
		}
	}

	/**
	 * This method and the other order-and-food generators below produce identical JSON for the
	 * same inputs. The payload does not record which action produced it.
	 */
	public static String generatePreviewLabel(Order order, Food food) {
		return generateForOrderAndFood(order, food);
	}

	public static String generateManualPrintLabel(Order order, Food food) {
		return generateForOrderAndFood(order, food);
	}

	public static String generateCreateAutoprepareStateForFood(Order order, Food food) {
		return generateForOrderAndFood(order, food);
	}

	/**
	 * Order fields plus the updated_foods array in one object, so extractOrderAsInfo and
	 * extractChangedFoods can both read the same string.
	 */
	public static String generateRevertFoodsForOrder(Order order, ArrayList<ModelUpdateFood> revertFoods) {
		try {
			return fillJsonObjectWithRevertFoods(fillJsonObjectWithOrder(new JSONObject(), order), revertFoods).toString();
		} catch (Exception e) {
			Timber.e(e);
			return null;
		}
	}

	public static String generateIncreaseFoodState(Order order, Food food) {
		return generateForOrderAndFood(order, food);
	}

	public static String generateSetFoodStateToMaxCooked(Order order, Food food) {
		return generateForOrderAndFood(order, food);
	}

	public static String generateSetFoodStateToMaxPrepared(Order order, Food food) {
		return generateForOrderAndFood(order, food);
	}

	public static String generateResetFoodStateToEmpty(Order order, Food food) {
		return generateForOrderAndFood(order, food);
	}

	public static String generateResetFoodStateToMaxCooked(Order order, Food food) {
		return generateForOrderAndFood(order, food);
	}

	/**
	 * Receipt previews, kitchen receipts, showing an order in the POS, manual finish and manual
	 * receipt printing all store the same order-only payload.
	 */
	public static String generatePreviewReceipt(Order order) {
		return generateForOrder(order);
	}

	public static String generateForOrderId(String orderId) {
		try {
			return fillJsonObjectWithOrderId(new JSONObject(), orderId).toString();
		} catch (Exception e) {
			Timber.e(e);
			return null;
		}
	}

	public static String generatePreviewKitchenReceipt(Order order) {
		return generateForOrder(order);
	}

	public static String generateShowOrderInPos(Order order) {
		return generateForOrder(order);
	}

	/**
	 * Same structure as the revert payload: order fields plus updated_foods. A null or empty list
	 * leaves only the order fields.
	 */
	public static String generateManualPrepareOrder(Order order, ArrayList<ModelUpdateFood> updateFoods) {
		try {
			return fillJsonObjectWithUpdateFoods(fillJsonObjectWithOrder(new JSONObject(), order), updateFoods).toString();
		} catch (Exception e) {
			Timber.e(e);
			return null;
		}
	}

	public static String generateManualFinishOrder(Order order) {
		return generateForOrder(order);
	}

	/**
	 * Joins the ids into one string and stores it with the delay. For example, ids {5, 9} and a
	 * delay of 15 give "order_server_ids":"5, 9" and "delay_in_minutes":15. The order of the ids
	 * follows HashSet iteration, which has no defined order. A null set throws inside the loop,
	 * and the catch turns that into null.
	 */
	public static String generateManualDelayCourier(HashSet<Integer> orderServerIds, int delayInMinutes) {
		try {
			StringBuilder orderServerIdsSb = new StringBuilder();
			for (Integer orderServerId : orderServerIds) {
				// The separator is added only before the second and later ids, so the string has
				// no leading ", ".
				if (orderServerIdsSb.length() > 0) {
					orderServerIdsSb.append(", ");
				}
				orderServerIdsSb.append(orderServerId);
			}

			JSONObject dataJsonObject = new JSONObject();
			dataJsonObject.put(JSON_KEY_ORDER_SERVER_IDS, orderServerIdsSb.toString());
			dataJsonObject.put(JSON_KEY_DELAY_IN_MINUTES, delayInMinutes);

			return dataJsonObject.toString();
		} catch (Exception e) {
			Timber.e(e);
			return null;
		}
	}

	/**
	 * Same joining as the delay payload, but list order is kept: [12, 7] gives "12, 7". An empty
	 * list stores an empty string, and extractConfirmOrdersAsInfo then shows nothing.
	 */
	public static String generateConfirmOrders(ArrayList<Integer> orderServerIds) {
		try {
			StringBuilder orderServerIdsSb = new StringBuilder();
			for (Integer orderServerId : orderServerIds) {
				if (orderServerIdsSb.length() > 0) {
					orderServerIdsSb.append(", ");
				}
				orderServerIdsSb.append(orderServerId);
			}

			JSONObject dataJsonObject = new JSONObject();
			dataJsonObject.put(JSON_KEY_ORDER_SERVER_IDS, orderServerIdsSb.toString());

			return dataJsonObject.toString();
		} catch (Exception e) {
			Timber.e(e);
			return null;
		}
	}

	public static String generateManualPrintReceipt(Order order) {
		return generateForOrder(order);
	}

	/**
	 * A null phrase removes the key with Android's org.json, and the reader then returns an empty
	 * string.
	 */
	public static String generateSearchOrdersInOrderHistoryByPhrase(String searchPhrase) {
		try {
			JSONObject dataJsonObject = new JSONObject();
			dataJsonObject.put(JSON_KEY_SEARCH_ORDER_FILTER_BY_PHRASE, searchPhrase);

			return dataJsonObject.toString();
		} catch (Exception e) {
			Timber.e(e);
			return null;
		}
	}

    /**
     * Each filter is stored as the string passed in. A null filter leaves its key out, and the
     * reader treats a missing key the same as an empty one.
     */
    public static String generateStockManagementDownloadData(String filterByChanges, String filterByItemType, String filterByVenues, String filterByBrands) {
        try {
            JSONObject dataJsonObject = new JSONObject();
			dataJsonObject.put(JSON_KEY_STOCK_MANAGEMENT_FILTER_BY_CHANGES, filterByChanges);
			dataJsonObject.put(JSON_KEY_STOCK_MANAGEMENT_FILTER_BY_ITEM_TYPE, filterByItemType);
			dataJsonObject.put(JSON_KEY_STOCK_MANAGEMENT_FILTER_BY_VENUES, filterByVenues);
			dataJsonObject.put(JSON_KEY_STOCK_MANAGEMENT_FILTER_BY_BRANDS, filterByBrands);

            return dataJsonObject.toString();
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

	/**
	 * The stock item must not be null; otherwise the getter call throws and the catch returns
	 * null. The brand is optional.
	 */
	public static String generateStockManagementChangeOutOfStock(ModelStockManagement stockManagement, long untilActive) {
		try {
			JSONObject dataJsonObject = new JSONObject();
			dataJsonObject.put(JSON_KEY_STOCK_MANAGEMENT_ITEM_NAME, stockManagement.getItemName());
			dataJsonObject.put(JSON_KEY_STOCK_MANAGEMENT_RESTAURANT_NAME, stockManagement.getRestaurantName());
			if (stockManagement.hasBrandName()) {
				dataJsonObject.put(JSON_KEY_STOCK_MANAGEMENT_BRAND_NAME, stockManagement.getBrandName());
			}
			// -1 means no end time was specified
			if (untilActive != -1L) {
				// The seconds are stored unchanged. extractStockManagementChangeStockStatus
				// converts them to milliseconds.
				dataJsonObject.put(JSON_KEY_STOCK_MANAGEMENT_UNTIL_ACTIVE, untilActive);
			}

			return dataJsonObject.toString();
		} catch (Exception e) {
			Timber.e(e);
			return null;
		}
	}

    /**
     * A null value returns null without building anything. An empty string is still written. The
     * reader then finds the string key, shows nothing, and does not go on to check the boolean
     * key.
     */
    public static String generateChangeSetting(String newStringValue) {
        if (newStringValue != null) {
            try {
                JSONObject dataJsonObject = new JSONObject();
                dataJsonObject.put(JSON_KEY_SETTING_NEW_VALUE_STRING, newStringValue);

                return dataJsonObject.toString();
            } catch (Exception e) {
                Timber.e(e);
                return null;
            }
        }

        return null;
    }

    /**
     * Stores the flag under its own key. The reader uses it only when no string key is present.
     */
    public static String generateChangeSetting(boolean newBooleanValue) {
        try {
            JSONObject dataJsonObject = new JSONObject();
            dataJsonObject.put(JSON_KEY_SETTING_NEW_VALUE_BOOLEAN, newBooleanValue);

            return dataJsonObject.toString();
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * A null context leaves out the request type, and a null response leaves out the error code.
     * extractServerErrorGeneralDesc needs both, so with either one null it shows only an empty
     * headline. The message and execution time are added only when the response says they exist.
     */
    public static String generateGeneralServerErrorOccurred(Context context, int requestType, ApiResponse apiResponse) {
		try {
			JSONObject dataJsonObject = new JSONObject();
			if (context != null) {
				// The request type is stored as the text AnnotationUtils returns rather than as
				// the int, so the reader shows it without any lookup.
				dataJsonObject.put(JSON_KEY_API_ERROR_REQUEST_TYPE, AnnotationUtils.getApiRequestTypeToString(context, requestType));
			}
			if (apiResponse != null) {
				dataJsonObject.put(JSON_KEY_API_ERROR_ERROR_CODE, apiResponse.getResponseType());
				if (apiResponse.hasErrorResponseSufficientLength()) {
					dataJsonObject.put(JSON_KEY_API_ERROR_RESPONSE_MESSAGE, apiResponse.getResponseMessage());
				}
				if (apiResponse.hasExecutionTime()) {
					dataJsonObject.put(JSON_KEY_API_ERROR_EXECUTION_TIME, apiResponse.getExecutionTime());
				}
			}

			return dataJsonObject.toString();
		} catch (Exception e) {
			Timber.e(e);
			return null;
		}
	}

	/**
	 * Stores all nine filter strings as given. The reader lists the non-empty ones in this same
	 * order, one per line.
	 */
	public static String generateSearchOrdersInOrderHistoryByFilter(String orderDateFrom, String orderDateTo,
																	String filterCourier, String filterVenues, String filterBrands,
																	String filterOrderType, String filterOrderState, String filterPaymentType,
																	String filterOrderChange
	) {
		try {
			JSONObject dataJsonObject = new JSONObject();
			dataJsonObject.put(JSON_KEY_SEARCH_ORDER_FILTER_ORDER_DATE_FROM, orderDateFrom);
			dataJsonObject.put(JSON_KEY_SEARCH_ORDER_FILTER_ORDER_DATE_TO, orderDateTo);
			dataJsonObject.put(JSON_KEY_SEARCH_ORDER_FILTER_COURIER, filterCourier);
			dataJsonObject.put(JSON_KEY_SEARCH_ORDER_FILTER_VENUES, filterVenues);
			dataJsonObject.put(JSON_KEY_SEARCH_ORDER_FILTER_BRANDS, filterBrands);
			dataJsonObject.put(JSON_KEY_SEARCH_ORDER_FILTER_ORDER_TYPE, filterOrderType);
			dataJsonObject.put(JSON_KEY_SEARCH_ORDER_FILTER_ORDER_STATE, filterOrderState);
			dataJsonObject.put(JSON_KEY_SEARCH_ORDER_FILTER_PAYMENT_TYPE, filterPaymentType);
			dataJsonObject.put(JSON_KEY_SEARCH_ORDER_FILTER_ORDER_CHANGE, filterOrderChange);

			return dataJsonObject.toString();
		} catch (Exception e) {
			Timber.e(e);
			return null;
		}
	}

	/**
	 * Takes the email and user id from AccountsSettingsUtils at call time. extractSignInOutData
	 * needs both to show anything.
	 */
	public static String generateSignInOutData() {
		try {
			JSONObject dataJsonObject = new JSONObject();
			dataJsonObject.put(JSON_KEY_USER_EMAIL, AccountsSettingsUtils.getAccountEmail());
			dataJsonObject.put(JSON_KEY_USER_ID, AccountsSettingsUtils.getUserId());

			return dataJsonObject.toString();
		} catch (Exception e) {
			Timber.e(e);
			return null;
		}
	}

	/**
	 * Stores the contact email and description. extractSendLogReport shows them only when both are
	 * non-empty.
	 */
	public static String generateLogReport(String contactEmail, String description) {
		try {
			JSONObject dataJsonObject = new JSONObject();
			dataJsonObject.put(JSON_KEY_LOG_REPORT_CONTACT_EMAIL, contactEmail);
			dataJsonObject.put(JSON_KEY_LOG_REPORT_DESCRIPTION, description);

			return dataJsonObject.toString();
		} catch (Exception e) {
			Timber.e(e);
			return null;
		}
	}

	/**
	 * All extractors follow the same pattern: null or empty input gives null, malformed JSON is
	 * caught and gives null, and otherwise the result is built only from keys that are present,
	 * which gives an empty string when none are.
	 */
	public static String extractSendLogReport(Context context, String jsonData) {
		try {
			if (CommonStringUtils.isEmpty(jsonData)) {
				return null;
			}

			JSONObject dataJsonObject = new JSONObject(jsonData);
			String contactEmail = dataJsonObject.optString(JSON_KEY_LOG_REPORT_CONTACT_EMAIL);
			String description = dataJsonObject.optString(JSON_KEY_LOG_REPORT_DESCRIPTION);

			StringBuilder sb = new StringBuilder();

			if (!CommonStringUtils.isEmpty(contactEmail) && !CommonStringUtils.isEmpty(description)) {
				// Both values fill the two arguments of one format string, so neither can be shown
				// on its own.
				sb.append(context.getString(R.string.timeline_status_type_send_log_report_info, emphasizeText(contactEmail), emphasizeText(description)));
			}

			return sb.toString();
		} catch (Exception e) {
			Timber.e(e);
			return null;
		}
	}

	/**
	 * A missing or non-numeric user id falls back to Integer.MIN_VALUE, which this method treats
	 * as absent. With both values present, the output is the email label, the email, and then the
	 * id label with the id in parentheses, for example "(<id label>: 42)".
	 */
	public static String extractSignInOutData(Context context, String jsonData) {
		try {
			if (CommonStringUtils.isEmpty(jsonData)) {
				return null;
			}

			JSONObject dataJsonObject = new JSONObject(jsonData);
			String userEmail = dataJsonObject.optString(JSON_KEY_USER_EMAIL);
			int userId = dataJsonObject.optInt(JSON_KEY_USER_ID, Integer.MIN_VALUE);

			StringBuilder sb = new StringBuilder();

			if (!CommonStringUtils.isEmpty(userEmail) && userId != Integer.MIN_VALUE) {
				sb.append(context.getString(R.string.form_hint_email_address)).append(": ").append(emphasizeText(userEmail)).append(" (").append(context.getString(R.string.ekasa_info_id)).append(": ").append(emphasizeText(userId)).append(")");
			}

			return sb.toString();
		} catch (Exception e) {
			Timber.e(e);
			return null;
		}
	}

	/**
	 * The string key is checked before the boolean key. For example, {"new_value_boolean":true}
	 * produces the "enabled" text, and {"new_value_string":"X"} fills the set-setting format with
	 * X.
	 */
	public static String extractChangeSetting(Context context, String jsonData) {
		try {
			if (CommonStringUtils.isEmpty(jsonData)) {
				return null;
			}

			StringBuilder sb = new StringBuilder();

			JSONObject dataJsonObject = new JSONObject(jsonData);
			if (dataJsonObject.has(JSON_KEY_SETTING_NEW_VALUE_STRING)) {
				String newStringValue = dataJsonObject.optString(JSON_KEY_SETTING_NEW_VALUE_STRING);
				if (!CommonStringUtils.isEmpty(newStringValue)) {
					sb.append(context.getString(R.string.timeline_status_type_set_setting_info, emphasizeText(newStringValue)));
				}
			} else if (dataJsonObject.has(JSON_KEY_SETTING_NEW_VALUE_BOOLEAN)) {
				sb.append(context.getString(dataJsonObject.optBoolean(JSON_KEY_SETTING_NEW_VALUE_BOOLEAN)
						? R.string.timeline_status_type_option_info_enabled
						: R.string.timeline_status_type_option_info_disabled));
			}

			return sb.toString();
		} catch (Exception e) {
			Timber.e(e);
			return null;
		}
	}

	/**
	 * Shows three lines (delivery "#id", restaurant name, address) only when the id and both
	 * strings are present. Otherwise it returns an empty string.
	 */
	public static String extractDeliveryInfo(Context context, String jsonData) {
		try {
			if (CommonStringUtils.isEmpty(jsonData)) {
				return null;
			}

			JSONObject dataJsonObject = new JSONObject(jsonData);
			int deliveryId = dataJsonObject.optInt(JSON_KEY_DELIVERY_ID, Integer.MIN_VALUE);
			String clientName = dataJsonObject.optString(JSON_KEY_CLIENT_NAME);
			String clientAddress = dataJsonObject.optString(JSON_KEY_CLIENT_ADDRESS);

			StringBuilder sb = new StringBuilder();

			if (deliveryId != Integer.MIN_VALUE && !CommonStringUtils.isEmpty(clientName) && !CommonStringUtils.isEmpty(clientAddress)) {
				sb.append(context.getString(R.string.receipt_delivery_label)).append(": ").append(emphasizeText("#" + deliveryId)).append("\n").
						append(context.getString(R.string.order_detail_restaurant_label)).append(": ").append(emphasizeText(clientName)).append("\n").
						append(context.getString(R.string.base_info_general_address)).append(": ").append(emphasizeText(clientAddress));
			}

			return sb.toString();
		} catch (Exception e) {
			Timber.e(e);
			return null;
		}
	}

	/**
	 * Builds one ", "-separated phrase per changed food. For example, {name "Soup", quantity 3,
	 * changed 2, state COOKED} fills the cooked format with (3, "Soup", 2). A missing quantity or
	 * changed quantity reads as 0, because optInt without a default returns 0.
	 */
	public static String extractChangedFoods(Context context, String jsonData) {
		try {
			if (CommonStringUtils.isEmpty(jsonData)) {
				return null;
			}

			JSONObject dataJsonObject = new JSONObject(jsonData);
			JSONArray updatedFoods = dataJsonObject.optJSONArray(JSON_KEY_UPDATED_FOODS);

			StringBuilder sb = new StringBuilder();

			if (updatedFoods != null && updatedFoods.length() > 0) {
				for (int i = 0; i < updatedFoods.length(); i++) {
					JSONObject jsonObject = updatedFoods.optJSONObject(i);
					if (jsonObject != null) {
						String name = jsonObject.optString(JSON_KEY_FOOD_NAME);
						int quantity = jsonObject.optInt(JSON_KEY_FOOD_QUANTITY);
						int changeQuantity = jsonObject.optInt(JSON_KEY_FOOD_CHANGED_QUANTITY);
						// -1 = invalid, 1 = cooked, 2 = prepared
						int state = jsonObject.optInt(JSON_KEY_FOOD_CHANGED_FOOD_STATE, FoodState.UNKNOWN);

						// Entries with an unknown state or an empty name are skipped before the
						// separator is written, so they leave no extra ", ".
						if (state != FoodState.UNKNOWN && !CommonStringUtils.isEmpty(name)) {
							if (sb.length() > 0) {
								sb.append(", ");
							}

							if (state == FoodState.COOKED) {
								sb.append(context.getString(R.string.timeline_status_type_changed_foods_info_cooked, quantity, name, changeQuantity));
							} else if (state == FoodState.PREPARED) {
								sb.append(context.getString(R.string.timeline_status_type_changed_foods_info_prepared, quantity, name, changeQuantity));
							}
						}
					}
				}
			}

			return sb.toString();
		} catch (Exception e) {
			Timber.e(e);
			return null;
		}
	}

	/**
	 * Unlike most other fields, the phrase is put into the format string without going through
	 * emphasizeText.
	 */
	public static String extractSearchOrdersInOrderHistoryByPhrase(Context context, String jsonData) {
		try {
			if (CommonStringUtils.isEmpty(jsonData)) {
				return null;
			}

			JSONObject dataJsonObject = new JSONObject(jsonData);
			String searchPhrase = dataJsonObject.optString(JSON_KEY_SEARCH_ORDER_FILTER_BY_PHRASE);

			StringBuilder sb = new StringBuilder();

			if (!CommonStringUtils.isEmpty(searchPhrase)) {
				sb.append(context.getString(R.string.timeline_status_type_search_orders_in_order_history_by_phrase_info, searchPhrase));
			}

			return sb.toString();
		} catch (Exception e) {
			Timber.e(e);
			return null;
		}
	}

	/**
	 * Headline for a server error. It needs both the request-type text and the error code. A
	 * missing or non-numeric code falls back to Integer.MIN_VALUE and suppresses the headline.
	 */
	public static String extractServerErrorGeneralDesc(Context context, String jsonData) {
		try {
			if (CommonStringUtils.isEmpty(jsonData)) {
				return null;
			}

			JSONObject dataJsonObject = new JSONObject(jsonData);
			String apiErrorRequestType = dataJsonObject.optString(JSON_KEY_API_ERROR_REQUEST_TYPE);
			int apiErrorErrorCode = dataJsonObject.optInt(JSON_KEY_API_ERROR_ERROR_CODE, Integer.MIN_VALUE);

			StringBuilder sb = new StringBuilder();

			if (!CommonStringUtils.isEmpty(apiErrorRequestType) && apiErrorErrorCode != Integer.MIN_VALUE) {
				sb.append(context.getString(R.string.timeline_status_type_general_server_error_info, apiErrorRequestType, apiErrorErrorCode));
			}

			return sb.toString();
		} catch (Exception e) {
			Timber.e(e);
			return null;
		}
	}

	/**
	 * The parts are shown in the order changes, item types, venues, brands, each as "label: value"
	 * separated by ", ". For example, a payload with only venues gives "<restaurant label>: X"
	 * with no leading separator.
	 */
	public static String extractStockManagementLoadDataByFilter(Context context, String jsonData) {
		try {
			if (CommonStringUtils.isEmpty(jsonData)) {
				return null;
			}

			JSONObject dataJsonObject = new JSONObject(jsonData);
			String stockManagementFilterByVenues = dataJsonObject.optString(JSON_KEY_STOCK_MANAGEMENT_FILTER_BY_VENUES);
			String stockManagementFilterByBrands = dataJsonObject.optString(JSON_KEY_STOCK_MANAGEMENT_FILTER_BY_BRANDS);
			String stockManagementFilterByChanges = dataJsonObject.optString(JSON_KEY_STOCK_MANAGEMENT_FILTER_BY_CHANGES);
			String stockManagementFilterByItemTypes = dataJsonObject.optString(JSON_KEY_STOCK_MANAGEMENT_FILTER_BY_ITEM_TYPE);

			StringBuilder sb = new StringBuilder();

			if (!CommonStringUtils.isEmpty(stockManagementFilterByChanges)) {
				sb.append(context.getString(R.string.order_history_picker_title_changes)).append(": ").append(stockManagementFilterByChanges);
			}
			if (!CommonStringUtils.isEmpty(stockManagementFilterByItemTypes)) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(context.getString(R.string.action_all_item_types)).append(": ").append(stockManagementFilterByItemTypes);
			}
			if (!CommonStringUtils.isEmpty(stockManagementFilterByVenues)) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(context.getString(R.string.order_history_picker_title_selected_restaurant)).append(": ").append(stockManagementFilterByVenues);
			}
			if (!CommonStringUtils.isEmpty(stockManagementFilterByBrands)) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(context.getString(R.string.order_history_picker_title_selected_brand)).append(": ").append(stockManagementFilterByBrands);
			}

			return sb.toString();
		} catch (Exception e) {
			Timber.e(e);
			return null;
		}
	}

	/**
	 * Item name first, then restaurant, brand and date, each added with a ", " in front of it. A
	 * missing until-active key falls back to Long.MIN_VALUE and no date is shown. This matches the
	 * generator, which leaves the key out when it receives -1.
	 */
	public static String extractStockManagementChangeStockStatus(Context context, String jsonData) {
		try {
			if (CommonStringUtils.isEmpty(jsonData)) {
				return null;
			}

			JSONObject dataJsonObject = new JSONObject(jsonData);
			String stockManagementItemName = dataJsonObject.optString(JSON_KEY_STOCK_MANAGEMENT_ITEM_NAME);
			String stockManagementRestaurantName = dataJsonObject.optString(JSON_KEY_STOCK_MANAGEMENT_RESTAURANT_NAME);
			String stockManagementBrandName = dataJsonObject.optString(JSON_KEY_STOCK_MANAGEMENT_BRAND_NAME);
			long stockManagementActiveUntil = dataJsonObject.optLong(JSON_KEY_STOCK_MANAGEMENT_UNTIL_ACTIVE, Long.MIN_VALUE);

			StringBuilder sb = new StringBuilder();

			if (!CommonStringUtils.isEmpty(stockManagementItemName)) {
				sb.append(stockManagementItemName);
			}
			if (!CommonStringUtils.isEmpty(stockManagementRestaurantName)) {
				sb.append(", ").append(context.getString(R.string.base_info_restaurant_name)).append(": ").append(stockManagementRestaurantName);
			}
			if (!CommonStringUtils.isEmpty(stockManagementBrandName)) {
				sb.append(", ").append(context.getString(R.string.base_info_brand_name)).append(": ").append(stockManagementBrandName);
			}
			if (stockManagementActiveUntil != Long.MIN_VALUE) {
				// stored in seconds
				Date activeUntil = new Date(stockManagementActiveUntil * 1000L);
				sb.append(", ").append(context.getString(R.string.form_hint_date)).append(": ").append(CommonDateTimeUtils.getDateTimeFormatter().format(activeUntil));
			}

			return sb.toString();
		} catch (Exception e) {
			Timber.e(e);
			return null;
		}
	}

	/**
	 * Lists each non-empty filter as "label: value" on its own line. A newline is added only when
	 * something is already written, so the text never starts with a blank line.
	 */
	public static String extractSearchOrdersInOrderHistoryByFilter(Context context, String jsonData) {
		try {
			if (CommonStringUtils.isEmpty(jsonData)) {
				return null;
			}

			JSONObject dataJsonObject = new JSONObject(jsonData);
			String filterOrderDateFrom = dataJsonObject.optString(JSON_KEY_SEARCH_ORDER_FILTER_ORDER_DATE_FROM);
			String filterOrderDateTo = dataJsonObject.optString(JSON_KEY_SEARCH_ORDER_FILTER_ORDER_DATE_TO);
			String filterCourier = dataJsonObject.optString(JSON_KEY_SEARCH_ORDER_FILTER_COURIER);
			String filterVenues = dataJsonObject.optString(JSON_KEY_SEARCH_ORDER_FILTER_VENUES);
			String filterBrands = dataJsonObject.optString(JSON_KEY_SEARCH_ORDER_FILTER_BRANDS);
			String filterOrderType = dataJsonObject.optString(JSON_KEY_SEARCH_ORDER_FILTER_ORDER_TYPE);
			String filterOrderState = dataJsonObject.optString(JSON_KEY_SEARCH_ORDER_FILTER_ORDER_STATE);
			String filterPaymentType = dataJsonObject.optString(JSON_KEY_SEARCH_ORDER_FILTER_PAYMENT_TYPE);
			String filterOrderChange = dataJsonObject.optString(JSON_KEY_SEARCH_ORDER_FILTER_ORDER_CHANGE);

			StringBuilder sb = new StringBuilder();

			if (!CommonStringUtils.isEmpty(filterOrderDateFrom)) {
				sb.append(context.getString(R.string.order_history_picker_title_date_from)).append(": ").append(filterOrderDateFrom);
			}
			if (!CommonStringUtils.isEmpty(filterOrderDateTo)) {
				if (sb.length() > 0) {
					sb.append("\n");
				}
				sb.append(context.getString(R.string.order_history_picker_title_date_to)).append(": ").append(filterOrderDateTo);
			}
			if (!CommonStringUtils.isEmpty(filterCourier)) {
				if (sb.length() > 0) {
					sb.append("\n");
				}
				sb.append(context.getString(R.string.order_history_picker_title_selected_courier)).append(": ").append(filterCourier);
			}
			if (!CommonStringUtils.isEmpty(filterVenues)) {
				if (sb.length() > 0) {
					sb.append("\n");
				}
				sb.append(context.getString(R.string.order_history_picker_title_selected_restaurant)).append(": ").append(filterVenues);
			}
			if (!CommonStringUtils.isEmpty(filterBrands)) {
				if (sb.length() > 0) {
					sb.append("\n");
				}
				sb.append(context.getString(R.string.order_history_picker_title_selected_brand)).append(": ").append(filterBrands);
			}
			if (!CommonStringUtils.isEmpty(filterOrderType)) {
				if (sb.length() > 0) {
					sb.append("\n");
				}
				sb.append(context.getString(R.string.order_history_picker_title_order_type)).append(": ").append(filterOrderType);
			}
			if (!CommonStringUtils.isEmpty(filterOrderState)) {
				if (sb.length() > 0) {
					sb.append("\n");
				}
				sb.append(context.getString(R.string.order_history_picker_title_order_state)).append(": ").append(filterOrderState);
			}
			if (!CommonStringUtils.isEmpty(filterPaymentType)) {
				if (sb.length() > 0) {
					sb.append("\n");
				}
				sb.append(context.getString(R.string.order_history_picker_title_payment_type)).append(": ").append(filterPaymentType);
			}
			if (!CommonStringUtils.isEmpty(filterOrderChange)) {
				if (sb.length() > 0) {
					sb.append("\n");
				}
				sb.append(context.getString(R.string.order_history_picker_title_changes)).append(": ").append(filterOrderChange);
			}

			return sb.toString();
		} catch (Exception e) {
			Timber.e(e);
			return null;
		}
	}

	/**
	 * Builds a multi-line order summary: the "#counter" line with any system ids in parentheses,
	 * then type, total, customer and GPS, customer note and order note, each on a new line when
	 * present. For example, counter "A7" and partner id "P1" give "<order id label>: #A7 (P1)".
	 */
	public static String extractOrderAsInfo(Context context, String jsonData) {
		try {
			if (CommonStringUtils.isEmpty(jsonData)) {
				return null;
			}

			JSONObject dataJsonObject = new JSONObject(jsonData);
			String orderCounter = dataJsonObject.optString(JSON_KEY_ORDER_COUNTER);
			String orderType = dataJsonObject.optString(JSON_KEY_ORDER_TYPE);
			String orderPartnerSystemId = dataJsonObject.optString(JSON_KEY_ORDER_PARTNER_SYSTEM_ID);
			String orderPublicSystemId = dataJsonObject.optString(JSON_KEY_ORDER_PUBLIC_SYSTEM_ID);
			// Long.MIN_VALUE widened to double is the "absent" value for the total and the
			// coordinates. The checks below compare against the same widened constant.
			double orderGrandTotal = dataJsonObject.optDouble(JSON_KEY_ORDER_GRAND_TOTAL, Long.MIN_VALUE);
			String currencySymbol = dataJsonObject.optString(JSON_KEY_ORDER_CURRENCY_SYMBOL);
			String customerName = dataJsonObject.optString(JSON_KEY_ORDER_CUSTOMER_NAME);
			String customerAddress = dataJsonObject.optString(JSON_KEY_ORDER_CUSTOMER_ADDRESS);
			double customerLatitude = dataJsonObject.optDouble(JSON_KEY_ORDER_CUSTOMER_LATITUDE, Long.MIN_VALUE);
			double customerLongitude = dataJsonObject.optDouble(JSON_KEY_ORDER_CUSTOMER_LONGITUDE, Long.MIN_VALUE);
			String customerNote = dataJsonObject.optString(JSON_KEY_ORDER_CUSTOMER_NOTE);
			String orderNote = dataJsonObject.optString(JSON_KEY_ORDER_NOTE);

			StringBuilder sb = new StringBuilder();

			if (!CommonStringUtils.isEmpty(orderCounter)) {
				sb.append(context.getString(R.string.receipt_info_order_id)).append(": ").append(emphasizeText("#" + orderCounter));
			}
			if (!CommonStringUtils.isEmpty(orderPartnerSystemId)) {
				sb.append(" (").append(emphasizeText(orderPartnerSystemId)).append(")");
			}
			if (!CommonStringUtils.isEmpty(orderPublicSystemId)) {
				sb.append(" (").append(emphasizeText(orderPublicSystemId)).append(")");
			}
			if (!CommonStringUtils.isEmpty(orderType)) {
				// The stored order type is passed through AnnotationUtils to get its display text
				// before it is shown.
				sb.append("\n").append(context.getString(R.string.base_info_order_type)).append(": ").append(emphasizeText(AnnotationUtils.getOrderTypeToString(context, orderType)));
			}
			if (orderGrandTotal != Long.MIN_VALUE) {
				sb.append("\n").append(context.getString(R.string.base_info_total_price)).append(": ").append(emphasizeText(CommonPriceUtils.formatPriceAndCurrency(true, orderGrandTotal, currencySymbol)));
			}
			// The customer and GPS lines appear only when all four values are present. A payload
			// with an address but no coordinates shows neither line.
			if (!CommonStringUtils.isEmpty(customerName) && !CommonStringUtils.isEmpty(customerAddress) && customerLatitude != Long.MIN_VALUE && customerLongitude != Long.MIN_VALUE) {
				sb.append("\n").append(context.getString(R.string.orderscreen_customer_btn)).append(": ").append(emphasizeText(customerName)).append(" (").append(emphasizeText(customerAddress)).append(")").append("\n").
						append(context.getString(R.string.base_info_order_gps_position)).append(": ").append(emphasizeText(customerLatitude + ", " + customerLongitude));
			}
			if (!CommonStringUtils.isEmpty(customerNote)) {
				sb.append("\n").append(context.getString(R.string.base_info_customer_note)).append(": ").append(emphasizeText(customerNote));
			}
			if (!CommonStringUtils.isEmpty(orderNote)) {
				sb.append("\n").append(context.getString(R.string.base_info_order_note)).append(": ").append(emphasizeText(orderNote));
			}

			return sb.toString();
		} catch (Exception e) {
			Timber.e(e);
			return null;
		}
	}

	/**
	 * Shows the order-id string on one line and the delay on the next, each only when present. A
	 * missing or non-numeric delay falls back to Integer.MIN_VALUE.
	 */
	public static String extractDelayCourierAsInfo(Context context, String jsonData) {
		try {
			if (CommonStringUtils.isEmpty(jsonData)) {
				return null;
			}

			JSONObject dataJsonObject = new JSONObject(jsonData);
			String orderServerIds = dataJsonObject.optString(JSON_KEY_ORDER_SERVER_IDS);
			int delayInMinutes = dataJsonObject.optInt(JSON_KEY_DELAY_IN_MINUTES, Integer.MIN_VALUE);

			StringBuilder sb = new StringBuilder();

			if (!CommonStringUtils.isEmpty(orderServerIds)) {
				sb.append(context.getString(R.string.timeline_status_order_ids)).append(": ").append(emphasizeText(orderServerIds));
			}
			if (delayInMinutes != Integer.MIN_VALUE) {
				// getQuantityString picks the plural form from delayInMinutes and also formats
				// that number into it. For example, 15 picks the form for 15 and inserts 15.
				sb.append("\n").append(context.getString(R.string.timeline_status_delay_time)).append(": ").append(emphasizeText(context.getResources().getQuantityString(R.plurals.plural_time_minute_short, delayInMinutes, delayInMinutes)));
			}

			return sb.toString();
		} catch (Exception e) {
			Timber.e(e);
			return null;
		}
	}

	/**
	 * Shows the stored id string exactly as written, for example "12, 7".
	 */
	public static String extractConfirmOrdersAsInfo(Context context, String jsonData) {
		try {
			if (CommonStringUtils.isEmpty(jsonData)) {
				return null;
			}

			JSONObject dataJsonObject = new JSONObject(jsonData);
			String orderServerIds = dataJsonObject.optString(JSON_KEY_ORDER_SERVER_IDS);

			StringBuilder sb = new StringBuilder();

			if (!CommonStringUtils.isEmpty(orderServerIds)) {
				sb.append(context.getString(R.string.timeline_status_order_ids)).append(": ").append(emphasizeText(orderServerIds));
			}

			return sb.toString();
		} catch (Exception e) {
			Timber.e(e);
			return null;
		}
	}

	/**
	 * Reads only the partner-system-id key, which generateForOrderId fills with the bare order id.
	 */
	public static String extractOrderIdAsInfo(Context context, String jsonData) {
		try {
			if (CommonStringUtils.isEmpty(jsonData)) {
				return null;
			}

			JSONObject dataJsonObject = new JSONObject(jsonData);
			String orderPartnerSystemId = dataJsonObject.optString(JSON_KEY_ORDER_PARTNER_SYSTEM_ID);

			StringBuilder sb = new StringBuilder();

			if (!CommonStringUtils.isEmpty(orderPartnerSystemId)) {
				sb.append(context.getString(R.string.receipt_info_order_id)).append(": ").append(emphasizeText(orderPartnerSystemId));
			}

			return sb.toString();
		} catch (Exception e) {
			Timber.e(e);
			return null;
		}
	}

	/**
	 * Detail for a server error. The message goes into its format string, then ", ", the
	 * response-time text and the short seconds unit. For example, an execution time of 3 fills the
	 * response-time format with 3 and adds the unit after it.
	 */
	public static String extractServerErrorGeneralInfo(Context context, String jsonData) {
		try {
			if (CommonStringUtils.isEmpty(jsonData)) {
				return null;
			}

			JSONObject dataJsonObject = new JSONObject(jsonData);
			String apiErrorResponseMessage = dataJsonObject.optString(JSON_KEY_API_ERROR_RESPONSE_MESSAGE);
			long apiErrorExecutionTime = dataJsonObject.optLong(JSON_KEY_API_ERROR_EXECUTION_TIME, Long.MIN_VALUE);

			StringBuilder sb = new StringBuilder();

			if (!CommonStringUtils.isEmpty(apiErrorResponseMessage)) {
				sb.append(context.getString(R.string.timeline_status_type_general_server_error_desc, apiErrorResponseMessage));
			}
			if (apiErrorExecutionTime != Long.MIN_VALUE) {
				sb.append(", ").append(context.getString(R.string.timeline_status_type_general_server_error_desc_response_time, apiErrorExecutionTime)).append(context.getString(R.string.time_second_short));
			}

			return sb.toString();
		} catch (Exception e) {
			Timber.e(e);
			return null;
		}
	}

	/**
	 * Name first, then the cooked and prepared lines only when quantity and both counts are
	 * present. For example, quantity 4, cooked 2 and prepared 1 fill label_of with (2, 4) and (1,
	 * 4). Additions, ingredients and note follow, each on a new line when present.
	 */
	public static String extractFoodAsInfo(Context context, String jsonData) {
		try {
			if (CommonStringUtils.isEmpty(jsonData)) {
				return null;
			}

			JSONObject dataJsonObject = new JSONObject(jsonData);
			String foodName = dataJsonObject.optString(JSON_KEY_FOOD_NAME);
			int foodQuantity = dataJsonObject.optInt(JSON_KEY_FOOD_QUANTITY, Integer.MIN_VALUE);
			int foodCookedCount = dataJsonObject.optInt(JSON_KEY_FOOD_COOKED_COUNT, Integer.MIN_VALUE);
			int foodPreparedCount = dataJsonObject.optInt(JSON_KEY_FOOD_PREPARED_COUNT, Integer.MIN_VALUE);
			String foodAdditions = dataJsonObject.optString(JSON_KEY_FOOD_ADDITIONS);
			String foodIngredients = dataJsonObject.optString(JSON_KEY_FOOD_INGREDIENTS);
			String foodNote = dataJsonObject.optString(JSON_KEY_FOOD_NOTE);
			dataJsonObject.optString(JSON_KEY_FOOD_TYPE);

			StringBuilder sb = new StringBuilder();

			if (!CommonStringUtils.isEmpty(foodName)) {
				sb.append(context.getString(R.string.base_info_item_name)).append(": ").append(emphasizeText(foodName));
			}
			if (foodQuantity != Integer.MIN_VALUE && foodCookedCount != Integer.MIN_VALUE && foodPreparedCount != Integer.MIN_VALUE) {
				sb.append("\n").append(context.getString(R.string.food_state_cooked)).append(": ").append(context.getString(R.string.label_of, foodCookedCount, foodQuantity)).append("\n").
						append(context.getString(R.string.food_state_prepared)).append(": ").append(context.getString(R.string.label_of, foodPreparedCount, foodQuantity));
			}
			if (!CommonStringUtils.isEmpty(foodAdditions)) {
				if (sb.length() > 0) {
					sb.append("\n");
				}
				sb.append(context.getString(R.string.base_info_item_additions)).append(": ").append(emphasizeText(foodAdditions));
			}
			if (!CommonStringUtils.isEmpty(foodIngredients)) {
				if (sb.length() > 0) {
					sb.append("\n");
				}
				sb.append(context.getString(R.string.base_info_item_ingredients)).append(": ").append(emphasizeText(foodIngredients));
			}
			if (!CommonStringUtils.isEmpty(foodNote)) {
				if (sb.length() > 0) {
					sb.append("\n");
				}
				sb.append(context.getString(R.string.base_info_item_note)).append(": ").append(emphasizeText(foodNote));
			}

			return sb.toString();
		} catch (Exception e) {
			Timber.e(e);
			return null;
		}
	}

    /**
     * Returns the text unchanged. Every emphasized value in the summaries passes through here, so
     * a change here affects all of them.
     */
    private static String emphasizeText(String content) {
        return content;
    }

    /**
     * Converts the number with String.valueOf, so 42 becomes "42", and otherwise behaves like the
     * string version.
     */
    private static String emphasizeText(int content) {
        return String.valueOf(content);
    }
}
