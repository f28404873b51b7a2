/*
 * Holds the order-history search filter (date range, order type, state, change, payment type,
 * courier, restaurants and brands) and keeps it in preferences as a JSON string. The constructor
 * loads the current account's couriers, venues and brands from the database, then restores any
 * saved choices that still match those records; otherwise it falls back to defaults. Filter
 * setters such as setOrdersType, setUserId, setRestaurants, setBrands and setNewCalendarFrom/To
 * write the whole config back through saveToPrefs. Display getters produce UI labels or fixed
 * analytics names. getFormattedUrl builds the search request from the date strings that
 * prepareDateFrom/prepareDateTo fill in, so those must run first.
 */
package com.av.ol.kitchenapp.model.holders;

import android.content.Context;

import com.av.ol.common.utils.CommonDateTimeUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.ChangedDateType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.main.Brand;
import com.av.ol.kitchenapp.model.main.User;
import com.av.ol.kitchenapp.model.main.Venue;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.AnnotationUtils;
import com.av.ol.kitchenapp.utils.HttpUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Экземпляр класса предназначен для хранения поисковой конфигурации, которая была
 * применена в последней операции поиска
 */
public class ModelLastSearchConfig {
    /**
     * The search range. The constructor always sets both to defaults: from is today at 00:00:00
     * and to is the next day at 00:00:00. Setters and changedDate replace or mutate them later.
     */
    private Calendar calendarFrom;
    private Calendar calendarTo;

    private final String JSON_KEY_CALENDAR_FROM = "JSON_KEY_CALENDAR_FROM";
    private final String JSON_KEY_CALENDAR_TO = "JSON_KEY_CALENDAR_TO";
    private final String JSON_KEY_ORDERS_TYPE = "JSON_KEY_ORDERS_TYPE";
    private final String JSON_KEY_ORDERS_STATE = "JSON_KEY_ORDERS_STATE";
    private final String JSON_KEY_ORDERS_CHANGE = "JSON_KEY_ORDERS_CHANGE";
    private final String JSON_KEY_PAYMENT_TYPE = "JSON_KEY_PAYMENT_TYPE";
    private final String JSON_KEY_USER_ID = "JSON_KEY_USER_ID";
    private final String JSON_KEY_ARE_SELECTED_ALL_RESTAURANTS = "JSON_KEY_ARE_SELECTED_ALL_RESTAURANTS";
    private final String JSON_KEY_ARE_SELECTED_ALL_BRANDS = "JSON_KEY_ARE_SELECTED_ALL_BRANDS";
    private final String JSON_KEY_SELECTED_RESTAURANTS = "JSON_KEY_SELECTED_RESTAURANTS";
    private final String JSON_KEY_SELECTED_BRANDS = "JSON_KEY_SELECTED_BRANDS";

    private final String dateFormat = "%02d.%02d.%04d %02d:%02d:00";  //14.07.2016 12:00:00
    private final String timeFormat = "%02d:%02d:00"; //10:00:00
    private final String dateTimeFormat = "%02d.%02d.%04d, %02d:%02d";  //14.07.2016, 12:00

    /**
     * These four strings are only rebuilt by prepareDateFrom and prepareDateTo, which run inside
     * the getDateFrom…/getDateTo… text getters. Until one of those getters is called,
     * getFormattedUrl sends the initial values here: empty dates and "00:00" times.
     */
    private String startDate = "";  //14.07.2016 12:00:00
    private String startTime = "00:00";  //10:00:00
    private String finishDate = "";  //14.07.2016 12:00:00
    private String finishTime = "00:00";  //10:00:00

    private ModelSearchOrderType ordersType = null; // NULL: Все типы заказов
    private ModelSearchOrderState ordersState = null; // NULL: Все состояния заказов
    private ModelSearchOrderChange ordersChange = null; // NULL: Не выбрано
    private ModelSearchPaymentType paymentType = null; // NULL: Все типы оплаты

    private int userId = -1; // ==-1: Все курьеры, ==-2: Внешние курьеры.

    /**
     * Venues the current account may see, loaded once in the constructor. Restored restaurant ids
     * are matched against this list, and initData copies it into selectedRestaurants.
     */
    private final ArrayList<Venue> venues;
    private boolean areSelectedAllRestaurants = true;
    private boolean areSelectedAllBrands = true;

    /**
     * With areSelectedAllRestaurants false this list is the chosen subset. Even when the flag is
     * true the list may still hold entries, such as all venues from initData or whatever
     * setRestaurants received, and getFormattedUrl sends whatever it contains.
     */
    private ArrayList<ModelRestaurant> selectedRestaurants = new ArrayList<>();
    private ArrayList<ModelBrandToSelect> selectedBrands = new ArrayList<>();
    /**
     * Couriers offered for filtering. A restored userId is kept only if one of these users has
     * that server id.
     */
    private ArrayList<User> usersForSelect;

    /**
     * configAsString is the saved JSON from asStringConfig. It is parsed only when the
     * history-config preference is enabled and the string is not empty. A successful parse returns
     * early and skips initData. A parse failure is logged and falls through to initData. A failure
     * outside the parse, such as reading the preference, also clears the saved config first.
     */
    public ModelLastSearchConfig(Context context, String configAsString) {
        usersForSelect = DatabaseUtils.getInstance().getUserEntityDAO().loadAllUsersForFilteringToArrayList();
        // Venue links for the user found by the account email. The same data object is used again
        // below to load brands, so brand matching uses the same account scope.
        ModelUserVenuesList data = DatabaseUtils.getInstance().getUserVenueEntityDAO()
                .getAllVenuesForUserId(DatabaseUtils.getInstance().getUserEntityDAO()
                .findUserServerIdByEmail(AccountsSettingsUtils.getAccountEmail()));
        venues = DatabaseUtils.getInstance().getVenueEntityDAO().loadAllVenuesToArrayList(data);

        try {
            boolean isEnableLastSearchConfigForHistory = PreferencesUtil.hasEnabledLastSearchConfigForHistory();
            if (isEnableLastSearchConfigForHistory
                    && !CommonStringUtils.isEmpty(configAsString)) {
                try {
                    final JSONObject jsonObject = new JSONObject(configAsString);
                    // Dates are not read back from the JSON. Each restored config starts from
                    // today's default range, and initDefaultCalendarFrom must run before
                    // initDefaultCalendarTo because the second reads calendarFrom.
                    initDefaultCalendarFrom();
                    initDefaultCalendarTo();
                    // Each enum-like filter is restored by comparing the stored integer with
                    // getType() of the options from AnnotationUtils. If no option matches, or the
                    // value is not an integer (optInt gives -1), the field stays null, which means
                    // all.
                    if (jsonObject.has(JSON_KEY_ORDERS_TYPE)) {
                        ArrayList<ModelSearchOrderType> list = AnnotationUtils.getSearchOrderTypeAsArrayList(context);
                        int orderTypeId = jsonObject.optInt(JSON_KEY_ORDERS_TYPE, -1);
                        for (ModelSearchOrderType e : list) {
                            if (e.getType() == orderTypeId) {
                                ordersType = e;
                                break;
                            }
                        }
                    }
                    if (jsonObject.has(JSON_KEY_ORDERS_STATE)) {
                        ArrayList<ModelSearchOrderState> list = AnnotationUtils.getSearchOrderStateAsArrayList(context);
                        int orderStateId = jsonObject.optInt(JSON_KEY_ORDERS_STATE, -1);
                        for (ModelSearchOrderState e : list) {
                            if (e.getType() == orderStateId) {
                                ordersState = e;
                                break;
                            }
                        }
                    }
                    if (jsonObject.has(JSON_KEY_ORDERS_CHANGE)) {
                        ArrayList<ModelSearchOrderChange> list = AnnotationUtils.getSearchOrderChangeAsArrayList(context);
                        int orderChangeId = jsonObject.optInt(JSON_KEY_ORDERS_CHANGE, -1);
                        for (ModelSearchOrderChange e : list) {
                            if (e.getType() == orderChangeId) {
                                ordersChange = e;
                                break;
                            }
                        }
                    }
                    // Payment types come from the database and are matched by their string type.
                    // An empty stored string never matches, so paymentType stays null.
                    if (jsonObject.has(JSON_KEY_PAYMENT_TYPE)) {
                        ArrayList<ModelSearchPaymentType> arrayList = DatabaseUtils.getInstance().getPaymentTypeEntityDAO().getSearchPaymentTypesAsArrayList();
                        String paymentType = jsonObject.optString(JSON_KEY_PAYMENT_TYPE);
                        for (ModelSearchPaymentType e : arrayList) {
                            if (!CommonStringUtils.isEmpty(paymentType)
                                    && e.getType().equals(paymentType)) {
                                this.paymentType = e;
                                break;
                            }
                        }
                    }
                    if (jsonObject.has(JSON_KEY_USER_ID)) {
                        int userId = jsonObject.optInt(JSON_KEY_USER_ID, -1);
                        // A stored id is kept when it is -2 (external couriers) or when some user
                        // in usersForSelect has that server id. Otherwise the field stays -1 (all couriers).
                        if (userId == -2) {
                            this.userId = userId;
                        } else if (userId != -1) {
                            for (User e : usersForSelect) {
                                if (e.getServerId() == userId) {
                                    this.userId = userId;
                                    break;
                                }
                            }
                        }
                    }
                    // optBoolean returns false when the key holds something that is not a boolean,
                    // which leads into the subset branch below.
                    if (jsonObject.has(JSON_KEY_ARE_SELECTED_ALL_RESTAURANTS)) {
                        areSelectedAllRestaurants = jsonObject.optBoolean(JSON_KEY_ARE_SELECTED_ALL_RESTAURANTS);
                        if (!areSelectedAllRestaurants) {
                            final JSONArray array = jsonObject.optJSONArray(JSON_KEY_SELECTED_RESTAURANTS);
                            // Each stored id adds one ModelRestaurant per venue with that server
                            // id, so a repeated id in the array adds a repeated entry. Example:
                            // stored [5, 9] with only venue 9 still available leaves one entry for
                            // 9, and the flag stays false.
                            if (array != null && array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    final int restaurantId = array.optInt(i);
                                    for (Venue e : venues) {
                                        if (e.getServerId() == restaurantId) {
                                            selectedRestaurants.add(new ModelRestaurant(e.getServerId(), e.getName(), true));
                                        }
                                    }
                                }
                                // If none of the stored ids match a current venue, or the array is
                                // missing or empty, the filter falls back to all restaurants so it
                                // is never an empty subset.
                                if (selectedRestaurants.isEmpty()) {
                                    areSelectedAllRestaurants = true;
                                }
                            } else {
                                areSelectedAllRestaurants = true;
                            }
                        }
                    }
                    if (jsonObject.has(JSON_KEY_ARE_SELECTED_ALL_BRANDS)) {
                        areSelectedAllBrands = jsonObject.optBoolean(JSON_KEY_ARE_SELECTED_ALL_BRANDS);
                        if (!areSelectedAllBrands) {
                            final JSONArray array = jsonObject.optJSONArray(JSON_KEY_SELECTED_BRANDS);
                            if (array != null && array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    final int brandId = array.optInt(i);
                                    // The brand list is fetched from the DAO again for every
                                    // stored id. It is then matched the same way as restaurants,
                                    // including the fallback to all brands when nothing matches.
                                    for (Brand e : DatabaseUtils.getInstance().getBrandEntityDAO().loadAllBrandsForUserVenues(data)) {
                                        if (e.getServerId() == brandId) {
                                            selectedBrands.add(new ModelBrandToSelect(e.getServerId(), e.getName(), e.getCompanyAddress(), true));
                                        }
                                    }
                                }
                                if (selectedBrands.isEmpty()) {
                                    areSelectedAllBrands = true;
                                }
                            } else {
                                areSelectedAllBrands = true;
                            }
                        }
                    }
                    // Returning here skips initData, so after a successful restore
                    // selectedRestaurants holds only the restored subset. When all restaurants are
                    // selected, it stays empty.
                    return;
                } catch (Exception ex) {
                    Timber.e(ex);
                }
            }
        } catch (Exception ex) {
            Timber.e(ex);
            clearPrefs();
        }

        initData();
    }

    /**
     * Defaults: every venue is put in selectedRestaurants as selected, and the range is reset to
     * today 00:00 through tomorrow 00:00.
     */
    private void initData() {
        if (venues != null && !venues.isEmpty()) {
            for (Venue e : venues) {
                selectedRestaurants.add(new ModelRestaurant(e.getServerId(), e.getName(), true));
            }
        }
        initDefaultCalendarFrom();
        initDefaultCalendarTo();
    }

    private void initDefaultCalendarFrom() {
        calendarFrom = Calendar.getInstance();
        calendarFrom.set(Calendar.HOUR_OF_DAY, 0);
        calendarFrom.set(Calendar.MINUTE, 0);
        calendarFrom.set(Calendar.SECOND, 0);
    }

    /**
     * Метод производит автоматическую установку даты по-умолчанию для интервала "до"
     */
    private void initDefaultCalendarTo() {
        // DATE is set to calendarFrom's day plus one. Calendar.getInstance is lenient by default,
        // so an overflowing day rolls over. Example: from on 31 January gives DATE 32, which
        // resolves to 1 February 00:00:00.
        calendarTo = Calendar.getInstance();
        calendarTo.set(Calendar.DATE, calendarFrom.get(Calendar.DATE) + 1);
        calendarTo.set(Calendar.HOUR_OF_DAY, 0);
        calendarTo.set(Calendar.MINUTE, 0);
        calendarTo.set(Calendar.SECOND, 0);
    }

    /**
     * Serializes the current filter to JSON for preferences. The calendar times are always written
     * as epoch milliseconds. Null filters and userId -1 are left out, so a reload keeps them at
     * their all-values defaults. Returns null if JSON building throws JSONException.
     */
    public String asStringConfig() {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put(JSON_KEY_CALENDAR_FROM, calendarFrom.getTimeInMillis());
            jsonObject.put(JSON_KEY_CALENDAR_TO, calendarTo.getTimeInMillis());
            if (ordersType != null) {
                jsonObject.put(JSON_KEY_ORDERS_TYPE, ordersType.getType());
            }
            if (ordersState != null) {
                jsonObject.put(JSON_KEY_ORDERS_STATE, ordersState.getType());
            }
            if (ordersChange != null) {
                jsonObject.put(JSON_KEY_ORDERS_CHANGE, ordersChange.getType());
            }
            if (paymentType != null) {
                jsonObject.put(JSON_KEY_PAYMENT_TYPE, paymentType.getType());
            }
            // userId -1 (all couriers) is omitted because the constructor's default already gives
            // -1. -2 and real ids are written.
            if (userId != -1) {
                jsonObject.put(JSON_KEY_USER_ID, userId);
            }
            jsonObject.put(JSON_KEY_ARE_SELECTED_ALL_RESTAURANTS, areSelectedAllRestaurants);
            jsonObject.put(JSON_KEY_ARE_SELECTED_ALL_BRANDS, areSelectedAllBrands);
            // Id arrays are written only for a subset, matching the constructor, which reads them
            // only when the corresponding all-flag is false.
            if (!areSelectedAllRestaurants) {
                final JSONArray array = new JSONArray();
                for (ModelRestaurant e : selectedRestaurants) {
                    array.put(e.restaurantServerId);
                }
                jsonObject.put(JSON_KEY_SELECTED_RESTAURANTS, array);
            }
            if (!areSelectedAllBrands) {
                final JSONArray array = new JSONArray();
                for (ModelBrandToSelect e : selectedBrands) {
                    array.put(e.brandServerId);
                }
                jsonObject.put(JSON_KEY_SELECTED_BRANDS, array);
            }
            final int length = jsonObject.length();
            if (length > 0) {
                return jsonObject.toString();
            }
        } catch (JSONException e) {
            Timber.e(e);
        }
        return null;
    }

    /**
     * Overwrites the stored config. If asStringConfig returns null, null is stored, the same as
     * clearPrefs.
     */
    private void saveToPrefs() {
        String lastSearchConfigAsString = asStringConfig();
        PreferencesUtil.setLastSearchConfigForHistory(lastSearchConfigAsString);
    }

    private void clearPrefs() {
        PreferencesUtil.setLastSearchConfigForHistory(null);
    }

    // public
    public void addRestaurant(final ModelRestaurant model) {
        selectedRestaurants.add(model);
    }

    /**
     * Returns the live Calendar, so a caller that mutates it changes this config directly without
     * saving to preferences.
     */
    public Calendar getCalendarFrom() {
        return calendarFrom;
    }

    /**
     * Unlike the filter setters below, the calendar, string, flag and list setters here do not
     * call saveToPrefs. A change made only through them is not persisted until some saving setter
     * runs.
     */
    public void setCalendarFrom(Calendar calendarFrom) {
        this.calendarFrom = calendarFrom;
    }

    public Calendar getCalendarTo() {
        return calendarTo;
    }

    public void setCalendarTo(Calendar calendarTo) {
        this.calendarTo = calendarTo;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public ModelSearchOrderType getOrdersType() {
        return ordersType;
    }

    public ModelSearchOrderChange getOrdersChange() {
        return ordersChange;
    }

    public ModelSearchPaymentType getPaymentType() {
        return paymentType;
    }

    /**
     * Each of these filter setters persists the full config right after the change. A null
     * argument means all values (or none selected for order change).
     */
    public void setOrdersType(ModelSearchOrderType ordersType) {
        this.ordersType = ordersType;
        saveToPrefs();
    }

    public void setOrdersChange(ModelSearchOrderChange ordersChange) {
        this.ordersChange = ordersChange;
        saveToPrefs();
    }

    public void setPaymentType(ModelSearchPaymentType paymentType) {
        this.paymentType = paymentType;
        saveToPrefs();
    }

    public ModelSearchOrderState getOrdersState() {
        return ordersState;
    }

    public void setOrdersState(ModelSearchOrderState ordersState) {
        this.ordersState = ordersState;
        saveToPrefs();
    }

    /**
     * Label for the UI: the string resource when nothing is chosen, otherwise the option's display
     * name.
     */
    public String getSelectedOrderChange(Context context) {
        return ordersChange == null
                ? context.getString(R.string.search_order_change_no_selected)
                : ordersChange.getName();
    }

    /**
     * Fixed, non-localized names for analytics; the null case uses a constant instead of a
     * resource.
     */
    public String getSelectedOrderChangeAsName() {
        return ordersChange == null
                ? "NO_SELECTED"
                : ordersChange.getAnalyticsName();
    }

    public String getSelectedPaymentType(Context context) {
        return paymentType == null
                ? context.getString(R.string.search_order_type_all)
                : paymentType.getName();
    }

    /**
     * Unlike the other AsName getters, this one returns the payment type's display name, not an
     * analytics name.
     */
    public String getSelectedPaymentTypeAsName() {
        return paymentType == null
                ? "ALL_TYPES"
                : paymentType.getName();
    }

    public int getUserId() {
        return userId;
    }

    /**
     * -1 and -2 are the special courier values that getSelectedCourier, getSelectedCourierAsName
     * and getFormattedUrl recognise.
     */
    public void setAllUsers() {
        this.userId = -1;
        saveToPrefs();
    }

    public void setExternalUsers() {
        this.userId = -2;
        saveToPrefs();
    }

    public void setUserId(int userId) {
        this.userId = userId;
        saveToPrefs();
    }

    public boolean isAreSelectedAllRestaurants() {
        return areSelectedAllRestaurants;
    }

    /**
     * These two flag setters do not save and do not touch the selection lists. setRestaurants and
     * setBrands change both together and persist.
     */
    public void setAreSelectedAllRestaurants(boolean areSelectedAllRestaurants) {
        this.areSelectedAllRestaurants = areSelectedAllRestaurants;
    }

    public boolean isAreSelectedAllBrands() {
        return areSelectedAllBrands;
    }

    public void setAreSelectedAllBrands(boolean areSelectedAllBrands) {
        this.areSelectedAllBrands = areSelectedAllBrands;
    }

    /**
     * Returns the live list; changes made through it or through addRestaurant are not saved until
     * a saving setter runs.
     */
    public ArrayList<ModelRestaurant> getSelectedRestaurants() {
        return selectedRestaurants;
    }

    public void setSelectedRestaurants(ArrayList<ModelRestaurant> selectedRestaurants) {
        this.selectedRestaurants = selectedRestaurants;
    }

    public ArrayList<ModelBrandToSelect> getSelectedBrands() {
        return selectedBrands;
    }

    public void setSelectedBrands(ArrayList<ModelBrandToSelect> selectedBrands) {
        this.selectedBrands = selectedBrands;
    }

    public ArrayList<User> getUsersForSelect() {
        return usersForSelect;
    }

    public void setUsersForSelect(ArrayList<User> usersForSelect) {
        this.usersForSelect = usersForSelect;
    }

    /**
     * Refreshes startDate as "dd.MM.yyyy HH:mm:00" and startTime as "HH:mm:00" from calendarFrom.
     * MONTH is zero-based, hence the +1. Example: 14 July 2016 12:00 gives "14.07.2016 12:00:00"
     * and "12:00:00".
     */
    private void prepareDateFrom() {
        startDate = String.format(Locale.getDefault(), dateFormat,
                calendarFrom.get(Calendar.DATE),
                calendarFrom.get(Calendar.MONTH) + 1,
                calendarFrom.get(Calendar.YEAR),
                calendarFrom.get(Calendar.HOUR_OF_DAY),
                calendarFrom.get(Calendar.MINUTE));

        startTime = String.format(Locale.getDefault(), timeFormat,
                calendarFrom.get(Calendar.HOUR_OF_DAY),
                calendarFrom.get(Calendar.MINUTE));
    }

    /**
     * Calling this also refreshes startDate/startTime, so the date text getters are what keep
     * getFormattedUrl's date values current.
     */
    public String getDateFromAsText() {
        prepareDateFrom();

        return String.format(Locale.getDefault(), dateTimeFormat,
                calendarFrom.get(Calendar.DATE),
                calendarFrom.get(Calendar.MONTH) + 1,
                calendarFrom.get(Calendar.YEAR),
                calendarFrom.get(Calendar.HOUR_OF_DAY),
                calendarFrom.get(Calendar.MINUTE));
    }

    /**
     * Same refresh as getDateFromAsText, but the returned text uses the shared date-time formatter
     * from CommonDateTimeUtils.
     */
    public String getDateFromAsViewText() {
        prepareDateFrom();

        return CommonDateTimeUtils.getDateTimeFormatter().format(calendarFrom.getTime());
    }

    private void prepareDateTo() {
        finishDate = String.format(Locale.getDefault(), dateFormat,
                calendarTo.get(Calendar.DATE),
                calendarTo.get(Calendar.MONTH) + 1,
                calendarTo.get(Calendar.YEAR),
                calendarTo.get(Calendar.HOUR_OF_DAY),
                calendarTo.get(Calendar.MINUTE));

        finishTime = String.format(Locale.getDefault(), timeFormat,
                calendarTo.get(Calendar.HOUR_OF_DAY),
                calendarTo.get(Calendar.MINUTE));
    }

    /**
     * Refreshes finishDate/finishTime from calendarTo before formatting, which getFormattedUrl
     * depends on.
     */
    public String getDateToAsText() {
        prepareDateTo();

        return String.format(Locale.getDefault(), dateTimeFormat,
                calendarTo.get(Calendar.DATE),
                calendarTo.get(Calendar.MONTH) + 1,
                calendarTo.get(Calendar.YEAR),
                calendarTo.get(Calendar.HOUR_OF_DAY),
                calendarTo.get(Calendar.MINUTE));
    }

    public String getDateToAsViewText() {
        prepareDateTo();

        return CommonDateTimeUtils.getDateTimeFormatter().format(calendarTo.getTime());
    }

    /**
     * -1 and -2 map to fixed string resources; any other id is resolved to a name through the user
     * DAO.
     */
    public String getSelectedCourier(Context context) {
        if (this.userId == -1) {
            return context.getString(R.string.action_all_couriers);
        } else if (this.userId == -2) {
            return context.getString(R.string.action_external_couriers);
        }
        return DatabaseUtils.getInstance().getUserEntityDAO().getUserNameById(this.userId);
    }

    /**
     * Any id other than -1 and -2 becomes "USER " plus the id, e.g. 42 gives "USER 42".
     */
    public String getSelectedCourierAsName() {
        if (this.userId == -1) {
            return "ALL_COURIERS";
        } else if (this.userId == -2) {
            return "EXTERNAL_COURIERS";
        }
        return "USER " + this.userId;
    }

    /**
     * A subset is shown as names joined with ", ". An empty or null list gives an empty string
     * even though the all-flag is false.
     */
    public String getSelectedRestaurants(Context context) {
        if (areSelectedAllRestaurants) {
            return context.getString(R.string.dialog_select_restaurant_multiple_all);
        }
        if (selectedRestaurants != null && !selectedRestaurants.isEmpty()) {
            final StringBuilder m = new StringBuilder();
            for (ModelRestaurant e : selectedRestaurants) {
                if (m.length() > 0) {
                    m.append(", ");
                }
                m.append(e.name);
            }
            return m.toString();
        }
        return "";
    }

    /**
     * Same joining as getSelectedRestaurants, with a fixed constant in place of the resource
     * label.
     */
    public String getSelectedRestaurantsAsName() {
        if (areSelectedAllRestaurants) {
            return "ALL_VENUES";
        }
        if (selectedRestaurants != null && !selectedRestaurants.isEmpty()) {
            final StringBuilder m = new StringBuilder();
            for (ModelRestaurant e : selectedRestaurants) {
                if (m.length() > 0) {
                    m.append(", ");
                }
                m.append(e.name);
            }
            return m.toString();
        }
        return "";
    }

    /**
     * Brand names are joined with ", " the same way; an empty subset yields "".
     */
    public String getSelectedBrands(Context context) {
        if (areSelectedAllBrands) {
            return context.getString(R.string.dialog_select_brand_multiple_all);
        }
        if (selectedBrands != null && !selectedBrands.isEmpty()) {
            final StringBuilder m = new StringBuilder();
            for (ModelBrandToSelect e : selectedBrands) {
                if (m.length() > 0) {
                    m.append(", ");
                }
                m.append(e.name);
            }
            return m.toString();
        }
        return "";
    }

    /**
     * Analytics form of the brand filter: a fixed constant when all brands are selected, otherwise
     * the joined brand names.
     */
    public String getSelectedBrandsAsName() {
        if (areSelectedAllBrands) {
            return "ALL_BRANDS";
        }
        if (selectedBrands != null && !selectedBrands.isEmpty()) {
            final StringBuilder m = new StringBuilder();
            for (ModelBrandToSelect e : selectedBrands) {
                if (m.length() > 0) {
                    m.append(", ");
                }
                m.append(e.name);
            }
            return m.toString();
        }
        return "";
    }

    /**
     * Display label for order type, using the all-types string resource when no type is set.
     */
    public String getSelectedOrderType(Context context) {
        return ordersType == null
                ? context.getString(R.string.search_order_type_all)
                : ordersType.getName();
    }

    public String getSelectedOrderTypeAsName() {
        return ordersType == null
                ? "ALL_TYPES"
                : ordersType.getAnalyticsName();
    }

    /**
     * Display label for order state, using the all-states resource when no state is set.
     */
    public String getSelectedOrderState(Context context) {
        return ordersState == null
                ? context.getString(R.string.search_order_state_all_states)
                : ordersState.getName();
    }

    public String getSelectedOrderStateAsName() {
        return ordersState == null
                ? "ALL_STATES"
                : ordersState.getAnalyticsName();
    }

    // who: 0 - the start date was changed, 1 - the end date was changed
    public void changedDate(int who) {
        // Keeps the range ordered and at most 31 days long by moving the other end. 86400000 is
        // milliseconds per day, and integer division truncates. Example: from moved to 1 March
        // 00:00 with to at 5 April 00:00 gives 35 days, more than 31, so to becomes 1 April 00:00.
        // If from passes to, to becomes from plus one day. The END_DATE branch mirrors this by
        // moving from.
        if (who == ChangedDateType.START_DATE) {
            if (calendarFrom.getTimeInMillis() > calendarTo.getTimeInMillis()) {
                calendarTo = (Calendar) calendarFrom.clone();
                calendarTo.add(Calendar.DAY_OF_YEAR, 1);
            } else if ((calendarTo.getTimeInMillis() - calendarFrom.getTimeInMillis()) / 86400000L > 31) {
                calendarTo = (Calendar) calendarFrom.clone();
                calendarTo.add(Calendar.DAY_OF_YEAR, 31);
            }
        } else if (who == ChangedDateType.END_DATE) {
            if (calendarTo.getTimeInMillis() < calendarFrom.getTimeInMillis()) {
                calendarFrom = (Calendar) calendarTo.clone();
                calendarFrom.add(Calendar.DAY_OF_YEAR, -1);
            } else if ((calendarTo.getTimeInMillis() - calendarFrom.getTimeInMillis()) / 86400000L > 31) {
                calendarFrom = (Calendar) calendarTo.clone();
                calendarFrom.add(Calendar.DAY_OF_YEAR, -31);
            }
        }
    }

    public String getFormattedUrl() {
        // The template from HttpUtils is filled with start date, start time, finish date and
        // finish time in that order. Spaces in the dates become %20, e.g. "14.07.2016 12:00:00"
        // becomes "14.07.2016%2012:00:00". The dates come from the last prepareDateFrom/To call,
        // not directly from the calendars.
        StringBuilder urlBuilder = new StringBuilder();
        //Подставляем даты
        String formattedUrl = String.format(Locale.getDefault(), HttpUtils.getApiSearchByFilter(),
                startDate.replace(" ", "%20"), startTime, finishDate.replace(" ", "%20"), finishTime);
        urlBuilder.append(formattedUrl);
        // user_id is added only for external couriers (-2) or a positive id. -1 and 0 send no
        // courier parameter.
        if (userId == -2) {
            urlBuilder.append("&user_id=");
            urlBuilder.append("external");
        } else if (userId > 0) {
            urlBuilder.append("&user_id=");
            urlBuilder.append(userId);
        }
        // Any restaurants in the list are sent as comma-separated server ids, whether or not
        // areSelectedAllRestaurants is set. An empty list sends no client_id.
        if (selectedRestaurants != null && !selectedRestaurants.isEmpty()) {
            StringBuilder idsBuilder = new StringBuilder();
            urlBuilder.append("&client_id=");
            for (ModelRestaurant e : selectedRestaurants) {
                if (idsBuilder.length() > 0) {
                    idsBuilder.append(",");
                }
                idsBuilder.append(e.restaurantServerId);
            }
            urlBuilder.append(idsBuilder.toString());
        }
        // Brands are sent the same way. An empty list sends brand_id=-1, and setBrands empties the
        // list whenever all brands are selected.
        if (selectedBrands != null && !selectedBrands.isEmpty()) {
            StringBuilder idsBuilder = new StringBuilder();
            urlBuilder.append("&brand_id=");
            for (ModelBrandToSelect e : selectedBrands) {
                if (idsBuilder.length() > 0) {
                    idsBuilder.append(",");
                }
                idsBuilder.append(e.brandServerId);
            }
            urlBuilder.append(idsBuilder.toString());
        } else {
            urlBuilder.append("&brand_id=-1");
        }
        if (ordersType != null) {
            urlBuilder.append("&orders_type=");
            urlBuilder.append(ordersType.getUrlKey());
        } else {
            urlBuilder.append("&orders_type=all");
        }
        if (ordersState != null) {
            urlBuilder.append("&orders_state=");
            urlBuilder.append(ordersState.getUrlKey());
        } else {
            urlBuilder.append("&orders_state=all");
        }
        // Order change and payment type have no default parameter and are simply left out when
        // null, unlike orders_type and orders_state, which send "all".
        if (ordersChange != null) {
            urlBuilder.append("&orders_change=");
            urlBuilder.append(ordersChange.getUrlKey());
        }
        if (paymentType != null) {
            urlBuilder.append("&payment_type=");
            urlBuilder.append(paymentType.getUrlKey());
        }

        return urlBuilder.toString();
    }

    /**
     * Replaces the restaurant list in place with the given entries and sets the flag. The list is
     * kept even when the flag is true, so getFormattedUrl still sends those ids.
     */
    public void setRestaurants(boolean areSelectedAllRestaurants, ArrayList<ModelRestaurant> arrayList) {
        if (selectedRestaurants == null) {
            selectedRestaurants = new ArrayList<>();
        } else {
            selectedRestaurants.clear();
        }
        selectedRestaurants.addAll(arrayList);
        this.areSelectedAllRestaurants = areSelectedAllRestaurants;
        saveToPrefs();
    }

    /**
     * Like setRestaurants, but selecting all brands empties the list, which makes getFormattedUrl
     * send brand_id=-1.
     */
    public void setBrands(boolean areSelectedAllBrands, ArrayList<ModelBrandToSelect> arrayList) {
        if (selectedBrands == null) {
            selectedBrands = new ArrayList<>();
        } else {
            selectedBrands.clear();
        }
        selectedBrands.addAll(arrayList);
        this.areSelectedAllBrands = areSelectedAllBrands;
        if (areSelectedAllBrands) {
            selectedBrands.clear();
        }
        saveToPrefs();
    }

    /**
     * Sets calendarFrom in place from the picked date and an hour from 0 to 24, then runs the
     * range checks in changedDate and saves.
     */
    public void setNewCalendarFrom(Calendar calendar, int linearHour, int linearMin) {
        calendarFrom.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        calendarFrom.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        // Hour 24 means midnight at the end of the picked day, stored as 00:00 of the next day.
        // Example: day 14 with hour 24 becomes day 15, 00:00. A day past the month's end rolls
        // into the next month because Calendar is lenient.
        if (linearHour == 24) {
            calendarFrom.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
            calendarFrom.set(Calendar.HOUR_OF_DAY, 0);
        } else {
            calendarFrom.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
            calendarFrom.set(Calendar.HOUR_OF_DAY, linearHour);
        }
        calendarFrom.set(Calendar.MINUTE, linearMin);
        calendarFrom.set(Calendar.SECOND, 0);
        // The range check must run after the new from-time is set and before saving, so the stored
        // range is already corrected.
        changedDate(ChangedDateType.START_DATE);

        saveToPrefs();
    }

    /**
     * Mirrors setNewCalendarFrom for calendarTo, including hour 24 meaning the next day at 00:00.
     * changedDate with END_DATE then moves calendarFrom if needed before saving.
     */
    public void setNewCalendarTo(Calendar calendar, int linearHour, int linearMin) {
        calendarTo.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        calendarTo.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        if (linearHour == 24) {
            calendarTo.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
            calendarTo.set(Calendar.HOUR_OF_DAY, 0);
        } else {
            calendarTo.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
            calendarTo.set(Calendar.HOUR_OF_DAY, linearHour);
        }
        calendarTo.set(Calendar.MINUTE, linearMin);
        calendarTo.set(Calendar.SECOND, 0);
        changedDate(ChangedDateType.END_DATE);

        saveToPrefs();
    }

    /**
     * Builds one name per list element, so the array length equals list.size(). Index 0 always
     * gets the all-couriers label whatever user sits there, and later indices use each user's full
     * name. An empty list gives an empty array.
     */
    public String[] getUserNames(Context context, List<User> list) {
        String[] userNames = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                userNames[i] = context.getResources().getString(R.string.action_all_couriers);
            } else {
                userNames[i] = list.get(i).getFullName();
            }
        }
        return userNames;
    }
}
