/*
 * Downloads the out-of-stock list from the API, replaces the stored stock level statuses with it,
 * and builds filtered, sorted stock rows from the local database. downloadOutOfStockStatus sends a
 * GET with account and version headers. Only on a 200 response does it pass the body to
 * storeOutOfStockResult, which swaps the stored statuses between one startTransaction and
 * stopTransaction pair. getItems later reads those statuses as a map keyed by item id and walks
 * the venues linked to the account email, matching each menu item to a status and keeping it
 * according to the stock filter. Failures become ApiResponse error types, or a null result from
 * getItems, rather than being thrown.
 */
package com.av.ol.kitchenapp.model.holders;

import com.av.ol.common.annotations.ApiResponseType;
import com.av.ol.common.annotations.ItemType;
import com.av.ol.common.annotations.SearchStockType;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.annotations.ApiRequestType;
import com.av.ol.kitchenapp.annotations.StockItemTypeRow;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.main.ApiRequest;
import com.av.ol.kitchenapp.model.main.Brand;
import com.av.ol.kitchenapp.model.main.Item;
import com.av.ol.kitchenapp.model.main.StockLevelStatus;
import com.av.ol.kitchenapp.model.main.Venue;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.ApiUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.HttpUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.instabug.library.logging.InstabugNetworkLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class OutOfStockCalculator {

    public void OutOfStockController() {
    }

    /**
     * Returns an ApiResponse with the URL and a type mapped from the HTTP status. Non-200
     * responses also carry the body, and exceptions carry the error and startTime instead.
     */
    public ApiResponse downloadOutOfStockStatus() {
        // Taken before any work so that every exception response can carry the time the attempt
        // began.
        long startTime = DateUtils.getShiftedDateInMs();

        String serviceUrl = HttpUtils.getApiOutOfStockItem();

        HttpsURLConnection httpsURLConnection = null;
        try {
            serviceUrl = ApiUtils.generateUrlAccountParams(serviceUrl);
            //------------------------------------------create a url api request
            ApiRequest apiRequest = new ApiRequest(ApiRequestType.DOWNLOAD_OUT_OF_STOCK_DATA, serviceUrl);
            // The request is recorded before the connection is opened, so the attempt is stored
            // even when it then fails with a network error.
            DatabaseUtils.getInstance().createApiRequest(apiRequest);

            //-------------------------------------Open the connection
            URL url = new URL(serviceUrl);
            log("##### Sending request: " + serviceUrl);
            // The connection is wrapped by FirebasePerfUrlConnection.instrument for performance
            // monitoring, and the cast to HttpsURLConnection relies on the service URL being
            // https.
            httpsURLConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            httpsURLConnection.setRequestProperty("Accept", "application/json");
            httpsURLConnection.setRequestProperty("Content-Type", "application/json");
            // The stored timeout is treated as seconds and converted to milliseconds for both
            // connect and read, e.g. 30 becomes 30000. Zero or a negative value leaves the
            // connection's default timeouts in place.
            if (PreferencesUtil.getInternetTimeout() * 1000 > 0) {
                httpsURLConnection.setConnectTimeout(PreferencesUtil.getInternetTimeout() * 1000);
                httpsURLConnection.setReadTimeout(PreferencesUtil.getInternetTimeout() * 1000);
            }
            //-------------------------------------Add credentials and app version to headers
            httpsURLConnection.setRequestProperty("EMAIL", AccountsSettingsUtils.getAccountEmail());
            httpsURLConnection.setRequestProperty("PASSWORD", AccountsSettingsUtils.getAccountPassword());
            // VERSION and VERSION_NAME both send the version name; only VERSION_CODE carries the
            // numeric code.
            httpsURLConnection.setRequestProperty("VERSION", CommonAccountsSettingsUtils.getApplicationVersionName());
            httpsURLConnection.setRequestProperty("VERSION_NAME", CommonAccountsSettingsUtils.getApplicationVersionName());
            httpsURLConnection.setRequestProperty("VERSION_CODE", String.valueOf(CommonAccountsSettingsUtils.getApplicationVersionCode()));

            //-------------------------------------Try to get a response
            int respCode = httpsURLConnection.getResponseCode();

            // By this point getResponseCode has sent the request and read the status, and that
            // status picks which stream is read below.
            BufferedReader stream;
            // Any code other than 200 reads the error stream when there is one, so the body is
            // still captured for the response.
            if (respCode == ApiResponseType.OK) {
                stream = new BufferedReader(new InputStreamReader(httpsURLConnection.getInputStream()));
            } else {
                InputStream errorStream = httpsURLConnection.getErrorStream();
                // With no error stream, an empty reader gives an empty body string, so the error
                // response still gets a non-null body.
                stream = new BufferedReader(errorStream != null ? new InputStreamReader(errorStream) : new StringReader(""));
            }

            StringBuilder buffer = new StringBuilder();
            String line;
            // readLine strips line terminators, so a multi-line body is joined into one line; JSON
            // parsing is unaffected.
            while ((line = stream.readLine()) != null) {
                buffer.append(line);
            }
            stream.close();

            InstabugNetworkLog instabugNetworkLog = new InstabugNetworkLog();
            // The connection and the full body go to Instabug's network log for every status,
            // error responses included.
            instabugNetworkLog.log(httpsURLConnection, null, buffer.toString());

            if (respCode == ApiResponseType.OK) {
                // Parsing runs only on 200. A JSONException from it is not an IOException, so it
                // falls to the final catch and becomes GENERAL_ERROR.
                storeOutOfStockResult(buffer.toString());
                return new ApiResponse(serviceUrl, CommonAnnotationUtils.getApiResponseType(respCode));
            } else {
                return new ApiResponse(serviceUrl, CommonAnnotationUtils.getApiResponseType(respCode), buffer.toString());
            }

        } catch (UnknownHostException e) {
            // UnknownHostException and MalformedURLException are subclasses of IOException, so
            // they must be caught before it to get their own response types.
            CrashUtils.recordError(e);
            return new ApiResponse(serviceUrl, ApiResponseType.UNKNOWN_HOST_EXCEPTION, e, startTime);
        } catch (MalformedURLException e) {
            CrashUtils.recordError(e);
            return new ApiResponse(serviceUrl, ApiResponseType.MALFORMED_URL_EXCEPTION, e, startTime);
        } catch (IOException e) {
            CrashUtils.recordError(e);
            return new ApiResponse(serviceUrl, ApiResponseType.IO_EXCEPTION, e, startTime);

        } catch (Exception e) {
            CrashUtils.recordError(e);
            return new ApiResponse(serviceUrl, ApiResponseType.GENERAL_ERROR, e, startTime);
        } finally {
            // Runs after every return above, so the connection is released on success, on an HTTP
            // error and on an exception alike.
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }
    }

    /**
     * Nothing changes unless the body has a stock_levels key. A body that is not a JSON object
     * throws in the JSONObject constructor before the database is touched, and array slots that
     * are not objects are skipped.
     */
    private void storeOutOfStockResult(String response) throws JSONException {
        JSONObject rootSerialisable = new JSONObject(response);

        if (rootSerialisable.has("stock_levels")) {
            JSONArray jsonArrayItems = rootSerialisable.optJSONArray("stock_levels");
            ArrayList<StockLevelStatus> stockLevelStatuses = new ArrayList<>();
            if (jsonArrayItems != null) {
                for (int i = 0; i < jsonArrayItems.length(); i++) {
                    JSONObject jsonObject = jsonArrayItems.optJSONObject(i);
                    if (jsonObject != null) {
                        StockLevelStatus stockLevelStatus = new StockLevelStatus(jsonObject);
                        stockLevelStatuses.add(stockLevelStatus);
                    }
                }
            }
            // Once stock_levels is present the delete always runs. If its value is not an array,
            // optJSONArray gives null, the old statuses are cleared and nothing is saved; an empty
            // array likewise leaves no statuses stored.
            DatabaseUtils.getInstance().startTransaction();
            //delete all stock levels
            DatabaseUtils.getInstance().getStockLevelStatusEntityDAO().deleteAllStockLevelStatus();
            if (jsonArrayItems != null) {
                //save new stock levels
                DatabaseUtils.getInstance().getStockLevelStatusEntityDAO().saveStockLevel(stockLevelStatuses);
            }
            DatabaseUtils.getInstance().stopTransaction();
        }
    }

    private void log(String string) {
    }

    //============================================ Get Items for filter
    //===============================================================================================
    public ArrayList<ModelStockManagement> getOnlyOutOfStockItems() {
        // Applies no venue or brand filter and every item type, keeping only items whose stored
        // status is marked out of stock.
        ModelItemType allType = new ModelItemType(StockItemTypeRow.ALL_TYPES);
        return getItems(null, null, allType, SearchStockType.STOCK_OUT);
    }

    /**
     * Returns the matching rows sorted, or null if any step throws, so callers must handle null as
     * well as an empty list. filterVenue, filterBrand and filterItemType may each be null to mean
     * no filter on that field.
     */
    public ArrayList<ModelStockManagement> getItems(Venue filterVenue, ModelBrand filterBrand, ModelItemType filterItemType, int stockLevel) {
        try {
            //get user-venue connections
            ModelUserVenuesList venues = DatabaseUtils.getInstance().getUserVenueEntityDAO().getAllVenuesForUserId(DatabaseUtils.getInstance().getUserEntityDAO().findUserServerIdByEmail(AccountsSettingsUtils.getAccountEmail()));

            //get venues by user-venue connections
            ArrayList<Venue> venuesArrayList = DatabaseUtils.getInstance().getVenueEntityDAO().loadAllVenuesForStock(venues);

            //hold selected items
            ArrayList<ModelStockManagement> stockManagementsList = new ArrayList<>();

            //prepare stock level statuses
            HashMap<Integer, ArrayList<StockLevelStatus>> hashMap = DatabaseUtils.getInstance().getStockLevelStatusEntityDAO().getAllStockLevelStatusAsMapOfItems();

            // Each venue contributes at most one default-menu batch with no brand, then one batch
            // per linked brand menu. The same item can therefore appear several times for one
            // venue, once per brand.
            for (Venue venue : venuesArrayList) {
                int clientId = venue.getServerId();
                //get items for default Menu
                if (DatabaseUtils.getInstance().getVenueEntityDAO().hasDefaultMenuIdForClientId(clientId)) {
                    // The default menu id comes from the venue itself, while brand menus are
                    // looked up in the brand-client table below.
                    int defaultMenuId = venue.getMenuId();
                    //check filter venue and brand
                    if (canAddItems(venue, null, filterVenue, filterBrand)) {
                        stockManagementsList = addItems(stockManagementsList, hashMap, defaultMenuId, venue, null, filterItemType, stockLevel);
                    }
                }

                //get all brands of venue
                ArrayList<Brand> brandArrayList = DatabaseUtils.getInstance().getBrandEntityDAO().loadBrandsForClient(clientId);

                if (brandArrayList != null && !brandArrayList.isEmpty()) {
                    for (Brand brand : brandArrayList) {
                        if (DatabaseUtils.getInstance().getBrandClientEntityDAO().hasBrandsClients(clientId)) {
                            int menuId = DatabaseUtils.getInstance().getBrandClientEntityDAO().getMenuIdForBrandClient(clientId, brand.getServerId());
                            // A menu id of -1 means no menu is linked to this brand at this
                            // client, so the brand is skipped.
                            if (menuId != -1 && canAddItems(venue, brand, filterVenue, filterBrand)) {
                                stockManagementsList = addItems(stockManagementsList, hashMap, menuId, venue, brand, filterItemType, stockLevel);
                            }
                        }
                    }
                }
            }
            // Sorts by item name ignoring case, and orders names that are equal ignoring case by
            // restaurant name ignoring case, e.g. Burger at Alpha comes before Burger at Beta.
            Collections.sort(stockManagementsList, (lhs, rhs) -> {
                String itemNameLeft = lhs.getItemName();
                String itemNameRight = rhs.getItemName();

                if (itemNameLeft.equalsIgnoreCase(itemNameRight)) {
                    String restaurantNameLeft = lhs.getRestaurantName();
                    String restaurantNameRight = rhs.getRestaurantName();

                    if (!restaurantNameLeft.equalsIgnoreCase(restaurantNameRight)) {
                        return restaurantNameLeft.compareToIgnoreCase(restaurantNameRight);

                    } else {
                        restaurantNameLeft = lhs.getRestaurantName();
                        restaurantNameRight = rhs.getRestaurantName();

                        if (!CommonStringUtils.isEmpty(restaurantNameLeft) && !CommonStringUtils.isEmpty(restaurantNameRight)) {
                            return restaurantNameLeft.compareToIgnoreCase(restaurantNameRight);
                        } else {
                            if (!CommonStringUtils.isEmpty(restaurantNameLeft)) {
                                return 1;
                            } else if (!CommonStringUtils.isEmpty(restaurantNameRight)) {
                                return -1;
                            }
                        }
                    }
                }
                return itemNameLeft.compareToIgnoreCase(itemNameRight);
            });

            return stockManagementsList;

        } catch (Exception e) {
            Timber.e(e);
            CrashUtils.recordError(e);
            return null;
        }
    }

    /**
     * A null currentBrand marks the venue's default menu, which passes a brand filter only when
     * that filter is the default type. A brand menu passes only when its server id equals the
     * filter's id, e.g. a filter with id 7 admits brand 7 and rejects brand 8.
     */
    private boolean canAddItems(Venue currentVenue, Brand currentBrand, Venue filterVenue, ModelBrand filterBrand) {
        if (filterVenue != null) {
            if (currentVenue.getServerId() != filterVenue.getServerId()) {
                return false;
            }
        }

        if (currentBrand == null) {
            if (filterBrand != null) {
                if (!filterBrand.isDefaultType()) {
                    return false;
                }
            }
        } else {
            if (filterBrand != null) {
                if (currentBrand.getServerId() != filterBrand.getId()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Appends to the list it is given and returns that same list. Items are loaded for this menu
     * and venue, limited to the type codes from getItemTypes, and each is kept only if its status
     * passes the stock filter. The status, possibly null, is stored on the row.
     */
    private ArrayList<ModelStockManagement> addItems(ArrayList<ModelStockManagement> stockManagementsList, HashMap<Integer, ArrayList<StockLevelStatus>> hashMap, int menuId, Venue venue, Brand brand, ModelItemType filterItemType, int stockLevel) {
        ArrayList<Item> items = DatabaseUtils.getInstance().getMenuItemEntityDAO().loadItemsForMenuIdAndVenueIdToArrayList(menuId, venue.getServerId(), getItemTypes(filterItemType));
        for (Item item : items) {
            StockLevelStatus stockLevelStatus = findStockStatus(hashMap, item, venue, brand);

            if (canAddByStockType(stockLevel, stockLevelStatus)) {
                ModelStockManagement stockManagement = new ModelStockManagement(item);
                stockManagement.setVenue(venue);
                stockManagement.setBrand(brand);
                stockManagement.setStockLevelStatus(stockLevelStatus);
                stockManagementsList.add(stockManagement);
            }
        }
        return stockManagementsList;
    }

    /**
     * A null filter, the all-types filter or a type outside the six handled ones gives all six
     * types; any handled type gives just that one.
     */
    private int[] getItemTypes(ModelItemType filterItemType) {
        if (filterItemType != null && !filterItemType.isAllTypes()) {
            if (filterItemType.getItemType() == ItemType.MEAL) {
                return new int[]{ItemType.MEAL};

            } else if (filterItemType.getItemType() == ItemType.DEAL) {
                return new int[]{ItemType.DEAL};

            } else if (filterItemType.getItemType() == ItemType.OPEN_FOOD) {
                return new int[]{ItemType.OPEN_FOOD};

            } else if (filterItemType.getItemType() == ItemType.PIZZA) {
                return new int[]{ItemType.PIZZA};

            } else if (filterItemType.getItemType() == ItemType.PIZZA_DEAL) {
                return new int[]{ItemType.PIZZA_DEAL};

            } else if (filterItemType.getItemType() == ItemType.ADDITION) {
                return new int[]{ItemType.ADDITION};

            } else {
                return new int[]{ItemType.MEAL, ItemType.DEAL, ItemType.PIZZA, ItemType.PIZZA_DEAL, ItemType.OPEN_FOOD, ItemType.ADDITION};
            }

        } else {
            return new int[]{ItemType.MEAL, ItemType.DEAL, ItemType.PIZZA, ItemType.PIZZA_DEAL, ItemType.OPEN_FOOD, ItemType.ADDITION};
        }
    }

    /**
     * Picks the first status for this item id whose client id equals the venue's server id and
     * whose brand matches. For the default menu (null brand) only a status with no brand id
     * matches; otherwise the brand ids must be equal. Returns null when nothing matches, e.g. an
     * item with only a brand-5 status finds nothing on the default menu.
     */
    private StockLevelStatus findStockStatus(HashMap<Integer, ArrayList<StockLevelStatus>> hashMap, Item item, Venue venue, Brand brand) {
        StockLevelStatus stockLevelStatus = null;
        if (hashMap.containsKey(item.getItemId())) {
            ArrayList<StockLevelStatus> stockStatuses = hashMap.get(item.getItemId());
            if (stockStatuses != null) {
                for (StockLevelStatus levelStatus : stockStatuses) {
                    if (levelStatus.getClientId() == venue.getServerId()) {
                        if (brand == null) {
                            if (!levelStatus.hasBrandId()) {
                                stockLevelStatus = levelStatus;
                                break;
                            }
                        } else {
                            if (levelStatus.getBrandId() == brand.getServerId()) {
                                stockLevelStatus = levelStatus;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return stockLevelStatus;
    }


    // stockLevel: 0 = all items, 1 = only in stock, 2 = only out of stock
    private boolean canAddByStockType(int stockLevel, StockLevelStatus stockLevelStatus) {
        // A null status means the item has no stored status and counts as in stock, so it appears
        // under STOCK_IN but never under STOCK_OUT. Any stockLevel other than the three handled
        // values admits every item.
        if (stockLevel == SearchStockType.ALL) {
            return true;
        } else if (stockLevel == SearchStockType.STOCK_IN) {
            if (stockLevelStatus == null || !stockLevelStatus.isOutOfStock()) {
                return true;
            } else {
                return false;
            }
        } else if (stockLevel == SearchStockType.STOCK_OUT) {
            if (stockLevelStatus != null && stockLevelStatus.isOutOfStock()) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }
}
