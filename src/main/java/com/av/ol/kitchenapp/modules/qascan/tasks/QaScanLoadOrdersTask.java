/*
 * Fetches QA scan orders with their items from the server on a background thread, stores them in
 * the local database and passes the parsed result to the listener on the main thread. The query
 * string is built from the constructor filters. lastUpdatedAt picks how the database is updated:
 * zero clears both tables and inserts everything returned, a positive value asks only for changes
 * since then and merges them, and a negative value sends no time filter but still merges. Failures
 * are never thrown; they are recorded as an ApiResponse on the result, which onPostExecute
 * delivers like a success.
 */
package com.av.ol.kitchenapp.modules.qascan.tasks;

import android.net.Uri;
import android.os.AsyncTask;

import com.av.ol.common.annotations.ApiResponseType;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonDateTimeUtils;
import com.av.ol.common.utils.CommonInstabugUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.annotations.ApiRequestType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.main.ApiRequest;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItem;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanLoadOrders;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanOrder;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanOrderWithItemsHolder;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanPartner;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanLoadOrdersTaskListener;
import com.av.ol.kitchenapp.modules.qascan.utils.QaScanUrlUtils;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.ApiUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.HttpUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Task that loads QaScan orders
 */
public class QaScanLoadOrdersTask extends AsyncTask<Void, Void, QaScanLoadOrders> {

	/**
	 * Only handed to the result holder; the task itself never reads it otherwise.
	 */
	private final boolean clearData;
	private final int selectedLocationServerId;
	private final QaScanPartner qaScanPartner;
	private final Date creationDate;
	private final Date deliveryDate;
	/**
	 * Zero means a full reload, a positive value means an incremental load, and a negative value
	 * means no time filter with merged saving (see isLoadingAllData and canLoadOnlyChanges).
	 */
	private final long lastUpdatedAt;
	private final boolean includeFinished;

	/**
	 * the listener notified with the result
	 */
	private final QaScanLoadOrdersTaskListener listener;

	/**
	 * Constructor
	 *
	 * @param selectedLocationServerId the currently selected location server id, -1 for none
	 * @param qaScanPartner the currently selected QA scan partner
	 * @param creationDate the date to load orders with by creation date
	 * @param deliveryDate the date to load orders with by deliver date
	 * @param listener instance of {@link QaScanLoadOrdersTaskListener}
	 */
	public QaScanLoadOrdersTask(
	                            boolean clearData,
	                            int selectedLocationServerId,
	                            QaScanPartner qaScanPartner,
	                            Date creationDate,
	                            Date deliveryDate,
	                            long lastUpdatedAt,
	                            boolean includeFinished,
	                            QaScanLoadOrdersTaskListener listener
	) {

		this.clearData = clearData;
		this.selectedLocationServerId = selectedLocationServerId;
		this.qaScanPartner = qaScanPartner;
		this.creationDate = creationDate;
		this.deliveryDate = deliveryDate;
		this.lastUpdatedAt = lastUpdatedAt;
		this.includeFinished = includeFinished;
		this.listener = listener;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected QaScanLoadOrders doInBackground(Void... voids) {

		// Ends up holding either the parsed orders with the server's last-update time, or an
		// ApiResponse describing the failure.
		QaScanLoadOrders results = new QaScanLoadOrders(clearData);

		// Start time, used for the request duration in the network log and in the exception
		// responses.
		long requestedOn = DateUtils.getShiftedDateInMs();

		String apiCallTarget = HttpUtils.getApiQaScanLoadOrders();
		HttpsURLConnection conn = null;
		try {
			// Create connection
			Uri.Builder uriBuilder = Uri.parse(apiCallTarget).buildUpon();
			// -1 is the "no location selected" value, so the location filter is left out.
			if (selectedLocationServerId != -1) {
				uriBuilder.appendQueryParameter("location_ids", String.valueOf(selectedLocationServerId));
			}
			if (qaScanPartner != null) {
				uriBuilder.appendQueryParameter("partner_ids", QaScanUrlUtils.getQaScanPartnerUrlValue(qaScanPartner));
			}

			// Both dates go to each helper, which decides what applies; an empty value leaves the
			// parameter out.
			String creationDateFilter = QaScanUrlUtils.getCreationDateUrlValue(creationDate, deliveryDate);
			if (!CommonStringUtils.isEmpty(creationDateFilter)) {
				uriBuilder.appendQueryParameter("creation_date", creationDateFilter);
			}

			String deliverDateUrlValue = QaScanUrlUtils.getDeliveryDateUrlValue(creationDate, deliveryDate);
			if (!CommonStringUtils.isEmpty(deliverDateUrlValue)) {
				uriBuilder.appendQueryParameter("delivery_date", deliverDateUrlValue);
			}

			if (canLoadOnlyChanges()) {
				// lastUpdatedAt is converted to seconds before it is sent.
				uriBuilder.appendQueryParameter("last_updated_at", String.valueOf(CommonDateTimeUtils.convertToSeconds(lastUpdatedAt)));
			}

			// Sent on every request, as either "true" or "false".
			uriBuilder.appendQueryParameter("include_finished", String.valueOf(includeFinished));

			apiCallTarget = uriBuilder.build().toString();
			// Account parameters are appended only after all filter parameters are in place.
			apiCallTarget = ApiUtils.generateUrlAccountParams(apiCallTarget);

			URL url = new URL(apiCallTarget);

			Timber.d("Sending request (GET): %s", apiCallTarget);

			// The cast needs an HTTPS URL; any other connection type ends in the generic catch as
			// GENERAL_ERROR.
			conn = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
			conn.setRequestProperty("Accept", "application/json");
			conn.setRequestProperty("Content-Type", "application/json");
			conn.setConnectTimeout(PreferencesUtil.getInternetTimeoutInMs30secOrMore());
			conn.setReadTimeout(PreferencesUtil.getInternetTimeoutInMs30secOrMore());

			// set auth headers
			conn.setRequestProperty("EMAIL", AccountsSettingsUtils.getAccountEmail());
			conn.setRequestProperty("PASSWORD", AccountsSettingsUtils.getAccountPassword());
			conn.setRequestProperty("VERSION", CommonAccountsSettingsUtils.getApplicationVersionName());
			conn.setRequestProperty("VERSION_NAME", CommonAccountsSettingsUtils.getApplicationVersionName());
			conn.setRequestProperty("VERSION_CODE", String.valueOf(CommonAccountsSettingsUtils.getApplicationVersionCode()));
			conn.setRequestProperty("QA", "true");

			conn.setRequestMethod("GET");

			// The request is saved before the response code is read, so it is recorded even when
			// the call then fails.
			DatabaseUtils.getInstance().createApiRequest(new ApiRequest(ApiRequestType.QA_SCAN_LOAD_ORDERS, apiCallTarget));

			// This call sends the request and blocks until the status arrives or the timeout
			// fires.
			int respCode = conn.getResponseCode();

			InputStream stream = null;
			BufferedReader in;
			// For non-200 codes the error stream may be null; an empty reader then makes the body
			// "".
			if (respCode != HttpsURLConnection.HTTP_OK) {
				stream = conn.getErrorStream();
				in = new BufferedReader(stream != null ? new InputStreamReader(stream) : new StringReader(""));
			} else {
				// FYI, if there is error from inputStream read, it is catched...
				stream = conn.getInputStream();
				InputStreamReader inputStreamReader = new InputStreamReader(stream);
				in = new BufferedReader(inputStreamReader);
			}

			String inputLine;
			StringBuilder response = new StringBuilder();

			// readLine drops line breaks, so the body is joined into one line, which JSON parsing
			// tolerates.
			while ((inputLine = in.readLine()) != null) {
				response.append(inputLine);
			}
			in.close();

			// Duration is now minus the start time, e.g. a start of 1000 ms and a finish of 1450
			// ms logs 450 ms.
			CommonInstabugUtils.logNetwork(conn, null, response.toString(), respCode, DateUtils.getShiftedDateInMs() - requestedOn);

			if (respCode == HttpsURLConnection.HTTP_OK) {
				String jsonResponse = response.toString();
				JSONObject responseObj = new JSONObject(jsonResponse);

				// create final list
				ArrayList<QaScanOrderWithItemsHolder> location = new ArrayList<>();

				// save orders to database (QA Scan Orders + Items)
				ArrayList<QaScanOrder> qaScanOrders = new ArrayList<>();
				ArrayList<QaScanItem> qaScanOrderItems = new ArrayList<>();

				// A missing "orders" array yields an empty order list, and on a full reload the
				// tables are still cleared.
				JSONArray returnedOrders = responseObj.optJSONArray("orders");
				// Clearing happens before parsing, so an exception while parsing orders leaves
				// both tables empty.
				if (isLoadingAllData()) {
					// clear saved data if needed
					DatabaseUtils.getInstance().getQaScanOrderEntityDAO().deleteAll();
					DatabaseUtils.getInstance().getQaScanItemEntityDAO().deleteAll();
				}
				if (returnedOrders != null) {
					for (int i = 0; i < returnedOrders.length(); i++) {
						JSONObject order = returnedOrders.optJSONObject(i);
						// Entries that are not JSON objects are skipped without error.
						if (order == null) {
							continue;
						}

						// items of this order
						ArrayList<QaScanItem> location1 = new ArrayList<>();

						// Missing numeric fields read as 0 and missing strings as "", per optInt
						// and optString.
						int orderId = order.optInt("order_id");
						String partnerSystemId = order.optString("partner_system_id");
						String orderCounter = order.optString("order_counter");

						JSONArray returnedOrderItems = order.optJSONArray("items");
						int totalOrderItems = 0;
						if (returnedOrderItems != null) {
							for (int j = 0; j < returnedOrderItems.length(); j++) {
								JSONObject item = returnedOrderItems.optJSONObject(j);
								if (item == null) {
									continue;
								}

								int totalItems = item.optInt("total_items");
								int itemId = item.optInt("item_id");
								String itemBarcode = item.optString("barcode");
								String itemName = item.optString("title");
								int scannedItems = item.optInt("scanned_items");
								String itemStatus = item.optString("status");
								// Null when the key is absent or JSON null, so "unknown" stays
								// distinct from false.
								Boolean deliverable = parseJsonBoolean(item, "deliverable");
								String itemPartnerSystemId = item.optString("partner_system_id");

								location1.add(new QaScanItem(
										orderId,
										orderCounter,
										partnerSystemId,
										itemId,
										itemBarcode,
										itemName,
										totalItems,
										scannedItems,
										itemStatus,
										deliverable,
										itemPartnerSystemId
								));
								// Sum of every item's total_items, used as the order's overall
								// item count.
								totalOrderItems += totalItems;
							}
						}
						// sort order items and set position
						if (!location1.isEmpty()) {
							// Items are sorted case-insensitively by title with barcode, so
							// positions follow that order.
							Collections.sort(location1, (qaScanItem, t1) -> qaScanItem.getTitleWithBarcode().compareToIgnoreCase(t1.getTitleWithBarcode()));
							// Positions are 1-based and each item takes as many slots as its
							// total_items, e.g. A with 2 and B with 3 give A position 1 and B
							// position 3, both with an overall count of 5.
							int actualInOrderPos = 1;
							for (int j = 0; j < location1.size(); j++) {
								location1.get(j).setItemInOrderPos(actualInOrderPos);
								location1.get(j).setAllItemsCount(totalOrderItems);
								actualInOrderPos += location1.get(j).getTotalItems();
							}
						}

						// -1 stands for a missing location or partner, unlike the 0 that optInt
						// gives elsewhere.
						int orderLocationId = order.optInt("location_id", -1);
						int orderPartnerId = order.optInt("partner_id", -1);
						String orderCanceledAt = order.optString("cancelled_at");
						String orderCustomerName = order.optString("customer_name");
						String orderCustomerPostcode = order.optString("customer_postcode");
						String orderFinishesAt = order.optString("finishes_at");
						String orderFinishedAt = order.optString("finished_at");
						// Null when the key is absent or JSON null; otherwise the integer value.
						Integer orderDeliveryId = order.has("delivery_id") && !order.isNull("delivery_id") ? order.optInt("delivery_id") : null;
						// -1 when absent.
						int orderInDelivery = order.optInt("order_in_delivery", -1);
						String orderStatus = order.optString("order_status");
						String orderStartAt = order.optString("starts_at");

						QaScanOrder orderEntity = new QaScanOrder(
								orderId,
								orderLocationId,
								orderPartnerId,
								partnerSystemId,
								orderCounter,
								orderCanceledAt,
								orderCustomerName,
								orderCustomerPostcode,
								orderFinishesAt,
								orderFinishedAt,
								orderDeliveryId,
								orderInDelivery,
								orderStatus,
								orderStartAt
						);
						qaScanOrders.add(orderEntity);
						qaScanOrderItems.addAll(location1);
						// The same item list object goes into the holder and, through addAll, into
						// the list saved to the database.
						location.add(new QaScanOrderWithItemsHolder(orderEntity, location1));
					}
				}

				// save data after all the data sets have been processed
				if (!isLoadingAllData()) {
					// Incremental load: orders are updated or inserted, and the items are handed
					// over together with their orders so each order's stored items can be
					// replaced.
					DatabaseUtils.getInstance().getQaScanOrderEntityDAO().updateOrInsertArray(qaScanOrders);
					DatabaseUtils.getInstance().getQaScanItemEntityDAO().deleteOldAndInsertArray(qaScanOrders, qaScanOrderItems);
				} else {
					// all data loaded from server, the saved data was cleared before
					DatabaseUtils.getInstance().getQaScanOrderEntityDAO().insertArray(qaScanOrders);
					DatabaseUtils.getInstance().getQaScanItemEntityDAO().insertArray(qaScanOrderItems);
				}

				// Stored only when the server sends it; otherwise the result keeps the holder's
				// own default.
				long lastUpd = responseObj.optLong("last_updated_at", -1);
				if (lastUpd != -1) {
					results.setLastUpdatedAt(lastUpd);
				}
				results.setOrders(location);
			} else {
				// there was API error
				int errorType = CommonAnnotationUtils.getApiResponseType(respCode);
				results.setApiResponse(new ApiResponse(apiCallTarget, errorType, response.toString()));
			}
		} catch (UnknownHostException ex) {
			ex.printStackTrace();
			CrashUtils.recordError(ex);
			results.setApiResponse(new ApiResponse(apiCallTarget, ApiResponseType.UNKNOWN_HOST_EXCEPTION, ex, requestedOn));
		} catch (MalformedURLException ex) {
			ex.printStackTrace();
			CrashUtils.recordError(ex);
			results.setApiResponse(new ApiResponse(apiCallTarget, ApiResponseType.MALFORMED_URL_EXCEPTION, ex, requestedOn));
		} catch (SocketTimeoutException ex) {
			ex.printStackTrace();
			CrashUtils.recordError(ex);
			results.setApiResponse(new ApiResponse(apiCallTarget, ApiResponseType.SOCKET_TIMEOUT_EXCEPTION, ex, requestedOn));
		} catch (IOException ex) {
			ex.printStackTrace();
			CrashUtils.recordError(ex);
			results.setApiResponse(new ApiResponse(apiCallTarget, ApiResponseType.IO_EXCEPTION, ex, requestedOn));
		} catch (Exception ex) {
			ex.printStackTrace();
			CrashUtils.recordError(ex);
			results.setApiResponse(new ApiResponse(apiCallTarget, ApiResponseType.GENERAL_ERROR, ex, requestedOn));
		} finally {
			// Runs on success and on every failure, so the connection is always released once it
			// was opened.
			if (conn != null) {
				conn.disconnect();
			}
		}

		return results;
	}

	/**
	 * @return true if all data needs to be loaded
	 */
	private boolean isLoadingAllData() {
		// Only exactly zero means a full reload; a negative value is neither a full nor an
		// incremental load.
		return lastUpdatedAt == 0;
	}

	/**
	 * @return true if can load only new data (last_updated_at set)
	 */
	private boolean canLoadOnlyChanges() {
		// Strictly positive, so zero and negative values never send last_updated_at.
		return lastUpdatedAt > 0;
	}

	/**
	 * Returns null for an absent or JSON-null key; otherwise optBoolean, which yields false for
	 * values it cannot read as a boolean.
	 */
	private Boolean parseJsonBoolean(JSONObject obj, String key) {
		if (obj.has(key) && !obj.isNull(key)) {
			return obj.optBoolean(key);
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onPostExecute(QaScanLoadOrders results) {
		// With no listener the result is dropped, although the database has already been updated.
		if (listener != null) {
			listener.onLoaded(results);
		}
	}
}
