/*
 * Venue is a Parcelable record of a venue: ids, order counters, contact and company strings,
 * coordinates, a delivery-zone description and a settings string that holds a JSON object. The
 * has* checkers treat -1 in number fields, or a string that CommonStringUtils.isEmpty reports as
 * empty, as "not set". The settings methods parse that string on every call: getters fall back to
 * fixed defaults when a key is missing or the text fails to parse, and setters rewrite the whole
 * string only when it is non-empty. The ddt, dct and dst fields are kept apart from the settings
 * keys of the same names. setSettingTime and getSettingTime use the fields, while setDefaultTime
 * and the getDefault*Time methods use the JSON. Parceling writes and reads the fields by position,
 * so both methods must keep the same order.
 */
package com.av.ol.kitchenapp.model.main;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.av.ol.common.annotations.OrderType;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonStringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Number fields start at 0 when built with the no-argument constructor, so each has* number check
 * reports them as set until -1 is stored.
 */
public class Venue implements Parcelable {

    private int id;
    private int serverId;
    private int menuId;

    private int ordersCount;
    private int totalOrders;
    private int kitchenOrders;
    private int futureOrders;
    private int waitingOrders;
    private int startedOrders;

    /**
     * These three fields are separate from the "ddt", "dct" and "dst" keys inside settings.
     * Changing one side never updates the other.
     */
    private int ddt;
    private int dct;
    private int dst;
    
    private int groupId;
    private int groupCount;

    private String name;
    private String address;
    /**
     * Holds the text of a JSON object. Nothing is cached: each settings getter parses it again,
     * and each settings setter replaces the whole string with the object written back out.
     */
    private String settings;
    private String phone;
    private String vatNumber;
    private String website;
    private String email;
    private String polygonType;
    /**
     * For a circle zone, this is a JSON array text whose single element is the radius read by
     * getCircleRadius.
     */
    private String polygons;
    private String groupName;

    /**
     * With longitude, this is the circle centre used by isInsidePolygonAsCircle.
     */
    private double latitude;
    private double longitude;
    private double defaultDeliveryFee;
    private long deletedAt;

    /**
     * getVat returns this field, while getVAT reads the "VAT" key from settings. The two can hold
     * different values.
     */
    private double vat;
    private int deadlineBuffer;
    /**
     * The setter and the parcel methods fill this field, and hasThankYouNote checks it, but
     * getThankYouNote reads the "thank_you_note" settings key instead.
     */
    private String thankYouNote;
    private String currencyUnit;

    private String companyName;
    private String companyAddress;
    private String companyId;

    private String companyTax;
    private String logoUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public int getOrdersCount() {
        return ordersCount;
    }

    public void setOrdersCount(int ordersCount) {
        this.ordersCount = ordersCount;
    }

    public int getTotalOrders() {
        return totalOrders;
    }

    public void setTotalOrders(int totalOrders) {
        this.totalOrders = totalOrders;
    }

    public int getKitchenOrders() {
        return kitchenOrders;
    }

    public void setKitchenOrders(int kitchenOrders) {
        this.kitchenOrders = kitchenOrders;
    }

    public int getFutureOrders() {
        return futureOrders;
    }

    public void setFutureOrders(int futureOrders) {
        this.futureOrders = futureOrders;
    }

    public int getWaitingOrders() {
        return waitingOrders;
    }

    public void setWaitingOrders(int waitingOrders) {
        this.waitingOrders = waitingOrders;
    }

    public int getStartedOrders() {
        return startedOrders;
    }

    public void setStartedOrders(int startedOrders) {
        this.startedOrders = startedOrders;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSettings() {
        return settings;
    }

    public void setSettings(String settings) {
        this.settings = settings;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPolygonType() {
        return polygonType;
    }

    public void setPolygonType(String polygonType) {
        this.polygonType = polygonType;
    }

    public String getPolygons() {
        return polygons;
    }

    public void setPolygons(String polygons) {
        this.polygons = polygons;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getDefaultDeliveryFee() {
        return defaultDeliveryFee;
    }

    public void setDefaultDeliveryFee(double defaultDeliveryFee) {
        this.defaultDeliveryFee = defaultDeliveryFee;
    }

    public long getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(long deletedAt) {
        this.deletedAt = deletedAt;
    }

    public int getDdt() {
        return ddt;
    }

    public void setDdt(int ddt) {
        this.ddt = ddt;
    }

    public int getDct() {
        return dct;
    }

    public void setDct(int dct) {
        this.dct = dct;
    }

    public int getDst() {
        return dst;
    }

    public void setDst(int dst) {
        this.dst = dst;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public int getDeadlineBuffer() {
        return deadlineBuffer;
    }

    public void setDeadlineBuffer(int deadlineBuffer) {
        this.deadlineBuffer = deadlineBuffer;
    }

    public void setThankYouNote(String thankYouNote) {
        this.thankYouNote = thankYouNote;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public double getVat() {
        return vat;
    }

    public void setVat(double vat) {
        this.vat = vat;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyTax() {
        return companyTax;
    }

    public void setCompanyTax(String companyTax) {
        this.companyTax = companyTax;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyId() {
        return companyId;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////// CHECKERS
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public boolean hasId() {
        // -1 is the "not set" marker for every int checker in this section. Zero and negative
        // values other than -1 count as set.
        return id != -1;
    }

    public boolean hasVat() {
        // The double and long checkers compare exactly against -1.0 or -1L, so a value such as
        // -1.0000001 counts as set.
        return vat != -1.0;
    }

    public boolean hasDeadlineBuffer() {
        return deadlineBuffer != -1;
    }

    public boolean hasGroupId() {
        return groupId != -1;
    }

    public boolean hasGroupCount() {
        return groupCount != -1;
    }

    public boolean hasDdt() {
        return ddt != -1;
    }

    public boolean hasDst() {
        return dst != -1;
    }

    public boolean hasDct() {
        return dct != -1;
    }

    public boolean hasServerId() {
        return serverId != -1;
    }

    public boolean hasMenuId() {
        return menuId != -1;
    }

    public boolean hasOrdersCount() {
        return ordersCount != -1;
    }

    public boolean hasTotalOrders() {
        return totalOrders != -1;
    }

    public boolean hasKitchenOrders() {
        return kitchenOrders != -1;
    }

    public boolean hasFutureOrders() {
        return futureOrders != -1;
    }

    public boolean hasWaitingOrders() {
        return waitingOrders != -1;
    }

    public boolean hasStartedOrders() {
        return startedOrders != -1;
    }

    public boolean hasName() {
        // The string checkers treat a field as set only when CommonStringUtils.isEmpty does not
        // report it empty. A string made only of spaces depends on that helper's rule.
        return !CommonStringUtils.isEmpty(name);
    }

    public boolean hasAddress() {
        return !CommonStringUtils.isEmpty(address);
    }

    public boolean hasSettings() {
        return !CommonStringUtils.isEmpty(settings);
    }

    public boolean hasPhone() {
        return !CommonStringUtils.isEmpty(phone);
    }

    public boolean hasVATNumber() {
        return !CommonStringUtils.isEmpty(vatNumber);
    }

    public boolean hasWebsite() {
        return !CommonStringUtils.isEmpty(website);
    }

    public boolean hasEmail() {
        return !CommonStringUtils.isEmpty(email);
    }

    public boolean hasPolygonType() {
        return !CommonStringUtils.isEmpty(polygonType);
    }

    public boolean hasPolygons() {
        return !CommonStringUtils.isEmpty(polygons);
    }

    public boolean hasGroupName() {
        return !CommonStringUtils.isEmpty(groupName);
    }

    public boolean hasThankYouNote() {
        return !CommonStringUtils.isEmpty(thankYouNote);
    }

    public boolean hasCurrencyUnit() {
        return !CommonStringUtils.isEmpty(currencyUnit);
    }

    public boolean hasCompanyName() {
        return !CommonStringUtils.isEmpty(companyName);
    }

    public boolean hasCompanyAddress() {
        return !CommonStringUtils.isEmpty(companyAddress);
    }

    public boolean hasCompanyId() {
        return !CommonStringUtils.isEmpty(companyId);
    }

    public boolean hasCompanyTax() {
        return !CommonStringUtils.isEmpty(companyTax);
    }

    public boolean hasLogoUrl() {
        return !CommonStringUtils.isEmpty(logoUrl);
    }

    public boolean hasLatitude() {
        return latitude != -1.0;
    }

    public boolean hasLongitude() {
        return longitude != -1.0;
    }

    public boolean hasDdf() {
        return defaultDeliveryFee != -1.0;
    }

    public boolean hasDeletedAt() {
        return deletedAt != -1L;
    }

    /**
     * The match is exact and case-sensitive, so "Polygon" or " polygon" returns false. trimData
     * removes surrounding spaces first if it is called beforehand.
     */
    public boolean isPolygonTypeAsPolygons() {
        String polygonType = getPolygonType();
        return !CommonStringUtils.isEmpty(polygonType) && (polygonType.equals("polygon") || polygonType.equals("polygons"));
    }

    /**
     * Accepts only "circle" or "circles". Any other value, including a polygon type, returns
     * false. Both type checks can be false at once.
     */
    public boolean isPolygonTypeAsCircle() {
        String polygonType = getPolygonType();
        return !CommonStringUtils.isEmpty(polygonType) && (polygonType.equals("circle") || polygonType.equals("circles"));
    }

    /**
     * Returns true only when the radius is positive and the point is no farther than the radius
     * from the venue's own coordinates. Any exception is logged and the method returns false.
     */
    public boolean isInsidePolygonAsCircle(double lat, double lng) {
        try {
            double radius = getCircleRadius();
            if (radius > 0) {
                // Location.distanceBetween stores the distance in metres in element 0 and the
                // initial bearing in element 1, so the array needs at least two slots.
                float[] distance = new float[2];
                Location.distanceBetween(
                        getLatitude(),
                        getLongitude(),
                        lat,
                        lng,
                        distance
                );
                // The distance in metres is compared directly with the radius. With radius 2000, a
                // point 1500 m away returns true and one 2500 m away returns false.
                return distance[0] <= radius;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return false;
    }

    /**
     * Yields -1 unless polygons parses as a JSON array of exactly one element that can be read as
     * a number. "[1500]" and "[\"1500\"]" give 1500, "[1500, 2000]" gives -1, and parse failures
     * are logged and give -1.
     */
    public double getCircleRadius() {
        double radius = -1;
        try {
            JSONArray polygonJson = new JSONArray(getPolygons());
            if (polygonJson.length() == 1) {
                radius = polygonJson.optDouble(0, -1);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return radius;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////// SETTINGS SECTION METHODS
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public void setVenueAutomationState(boolean isAutomated) {
        // Writes the same key that isAutomationEnabled reads. When settings is empty, nothing is
        // stored, so the key cannot be created from nothing.
        try {
            String jsonString = getSettings();
            if(!CommonStringUtils.isEmpty(jsonString)) {
                JSONObject venueSettings = new JSONObject(jsonString);
                // put returns the same object, so the updated JSON is written back into settings
                // in a single call.
                setSettings(venueSettings.put("routing_algorithm_is_automated", isAutomated).toString());
            }
        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    /**
     * Reports whether the key exists, regardless of its value. With {"has_pausing_enabled":false},
     * this returns true while hasPausingEnabled returns false.
     */
    public boolean hasPausingEnabledKey() {
        try {
            JSONObject venueSettings = new JSONObject(getSettings());
            return venueSettings.has("has_pausing_enabled");
        } catch (JSONException e) {
            Timber.e(e);
            return false;
        }
    }

    public boolean hasPausingEnabled() {
        try {
            JSONObject venueSettings = new JSONObject(getSettings());
            // optBoolean gives false when the key is missing or the value cannot be read as a
            // boolean.
            return venueSettings.optBoolean("has_pausing_enabled", false);
        } catch (JSONException e) {
            Timber.e(e);
            return false;
        }
    }

    /**
     * getDouble throws when "VAT" is missing or not numeric, and both cases return 0. The key
     * lookup is case-sensitive, so "vat" is not found.
     */
    public double getVAT() {
        try {
            JSONObject venueSettings = new JSONObject(getSettings());
            return venueSettings.getDouble("VAT");
        } catch (JSONException e) {
            return 0;
        }
    }

    public String getThankYouNote() {
        try {
            JSONObject venueSettings = new JSONObject(getSettings());
            return venueSettings.getString("thank_you_note");
        } catch (JSONException e) {
            // This fixed text is returned when settings cannot be parsed or has no
            // "thank_you_note" key.
            return "Thank you for eating with us!";
        }
    }

    /**
     * Falls back to 60 on a missing key or unparsable settings. getInt truncates a fractional
     * value, so 45.7 yields 45.
     */
    public int getDefaultDeliveryTime() {
        try {
            JSONObject venueSettings = new JSONObject(getSettings());
            return venueSettings.getInt("ddt");
        } catch (JSONException e) {
            return 60;
        }
    }

    /**
     * Falls back to 60 on a missing "dct" key or unparsable settings.
     */
    public int getDefaultCollectionTime() {
        try {
            JSONObject venueSettings = new JSONObject(getSettings());
            return venueSettings.getInt("dct");
        } catch (JSONException e) {
            return 60;
        }
    }

    /**
     * Falls back to 15 on a missing "dst" key or unparsable settings.
     */
    public int getDefaultStoreTime() {
        try {
            JSONObject venueSettings = new JSONObject(getSettings());
            return venueSettings.getInt("dst");
        } catch (JSONException e) {
            return 15;
        }
    }

    /**
     * Does nothing when settings is empty. A later getDefaultDeliveryTime then still returns the
     * fallback of 60, not the time passed here.
     */
    public void setDefaultDeliveryTime(int time) {
        try {
            String jsonString = getSettings();
            if(!CommonStringUtils.isEmpty(jsonString)) {
                JSONObject venueSettings = new JSONObject(jsonString);
                setSettings(venueSettings.put("ddt", time).toString());
            }
        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    /**
     * Follows the same rules as setDefaultDeliveryTime, using the "dct" key.
     */
    public void setDefaultCollectionTime(int time) {
        try {
            String jsonString = getSettings();
            if (!CommonStringUtils.isEmpty(jsonString)) {
                JSONObject venueSettings = new JSONObject(jsonString);
                setSettings(venueSettings.put("dct", time).toString());
            }
        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    /**
     * Follows the same rules as setDefaultDeliveryTime, using the "dst" key.
     */
    public void setDefaultStoreTime(int time) {
        try {
            String jsonString = getSettings();
            if (!CommonStringUtils.isEmpty(jsonString)) {
                JSONObject venueSettings = new JSONObject(jsonString);
                setSettings(venueSettings.put("dst", time).toString());
            }
        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    /**
     * getBoolean throws when the key is missing, and that case returns false. The same key is
     * written by setVenueAutomationState.
     */
    public boolean isAutomationEnabled() {
        try {
            JSONObject venueSettings = new JSONObject(getSettings());
            return venueSettings.getBoolean("routing_algorithm_is_automated");
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Reads a different key from isAutomationEnabled: this one reports whether switching is
     * allowed, not its current state.
     */
    public boolean canSwitchAutomation() {
        try {
            JSONObject venueSettings = new JSONObject(getSettings());
            return venueSettings.getBoolean("has_automated_routing_algorithm");
        } catch (JSONException e) {
            return false;
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////// SETTERS && GETTERS SECTION METHODS
    ////////////////////////////////////////////////////////////////////////////////////////////////

    // order type: 0 = delivery, 1 = collection, 2 = store
    public void setDefaultTime(int orderType, int newDefaultTime) {
        // Routes the value into the settings JSON through the per-type setters and leaves the ddt,
        // dct and dst fields unchanged. Any other order type is ignored.
        if (orderType == OrderType.DELIVERY) {
            setDefaultDeliveryTime(newDefaultTime);
        }
        else if (orderType == OrderType.COLLECTION) {
            setDefaultCollectionTime(newDefaultTime);
        }
        else if (orderType == OrderType.STORE) {
            setDefaultStoreTime(newDefaultTime);
        }
    }

    /**
     * Reads "ddf" without touching the defaultDeliveryFee field. A missing key or parse failure
     * gives 0.
     */
    public double getDefaultDeliveryFeeFromSettings() {
        try {
            JSONObject venueSettings = new JSONObject(getSettings());
            return venueSettings.optDouble("ddf", 0);
        }
        catch (JSONException e) {
            // silence is golden
        }
        return 0;
    }

    /**
     * Updates only the fields, so getDefaultDeliveryTime and its siblings keep returning the old
     * settings values.
     */
    public void setSettingTime(int orderType, int newTime) {
        if (orderType == OrderType.DELIVERY) {
            ddt = newTime;
        }
        else if (orderType == OrderType.COLLECTION) {
            dct = newTime;
        }
        else if (orderType == OrderType.STORE) {
            dst = newTime;
        }
    }

    /**
     * Returns 0 for an order type that matches none of the three constants.
     */
    public int getSettingTime(int orderType) {
        if (orderType == OrderType.DELIVERY) {
            return getDdt();
        }
        else if (orderType == OrderType.COLLECTION) {
            return getDct();
        }
        else if (orderType == OrderType.STORE) {
            return getDst();
        }
        return 0;
    }

    /**
     * The times come from the settings JSON, not from the fields, and the string is parsed three
     * times.
     */
    public String printTimes() {
        return "deliveryTime " + getDefaultDeliveryTime()
                +", collectionTime " + getDefaultCollectionTime()
                +", storeTime " + getDefaultStoreTime();
    }

    /**
     * Trims only these seven strings. Settings, polygons, group name and the company fields are
     * left as they are.
     */
    public void trimData() {
        setName(CommonStringUtils.trim(getName()));
        setAddress(CommonStringUtils.trim(getAddress()));
        setPhone(CommonStringUtils.trim(getPhone()));
        setVatNumber(CommonStringUtils.trim(getVatNumber()));
        setEmail(CommonStringUtils.trim(getEmail()));
        setWebsite(CommonStringUtils.trim(getWebsite()));
        setPolygonType(CommonStringUtils.trim(getPolygonType()));
    }

    @NonNull
    @Override
    public String toString() {
        // Leaves out the company fields and logoUrl, but includes the full settings text and the
        // contact details.
        return "Venue{" +
                "id=" + id +
                ", serverId=" + serverId +
                ", menuId=" + menuId +
                ", ordersCount=" + ordersCount +
                ", totalOrders=" + totalOrders +
                ", kitchenOrders=" + kitchenOrders +
                ", futureOrders=" + futureOrders +
                ", waitingOrders=" + waitingOrders +
                ", startedOrders=" + startedOrders +
                ", ddt=" + ddt +
                ", dct=" + dct +
                ", dst=" + dst +
                ", groupId=" + groupId +
                ", groupCount=" + groupCount +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", settings='" + settings + '\'' +
                ", phone='" + phone + '\'' +
                ", vatNumber='" + vatNumber + '\'' +
                ", website='" + website + '\'' +
                ", email='" + email + '\'' +
                ", polygonType='" + polygonType + '\'' +
                ", polygons='" + polygons + '\'' +
                ", groupName='" + groupName + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", defaultDeliveryFee=" + defaultDeliveryFee +
                ", deletedAt=" + deletedAt +
                ", vat=" + vat +
                ", deadlineBuffer=" + deadlineBuffer +
                ", thankYouNote=" + thankYouNote +
                ", currencyUnit=" + currencyUnit +
                '}';
    }

    /**
     * Copies "ddf" into the field. Every outcome, including failure, stores at least 0, so hasDdf
     * is true afterwards.
     */
    public void setDefaultDeliveryFeeFromSettings() {
        try {
            JSONObject venueSettings = new JSONObject(getSettings());
            setDefaultDeliveryFee(venueSettings.optDouble("ddf", 0));
        } catch (JSONException e) {
            setDefaultDeliveryFee(0);
        }
    }

    /**
     * This and the two methods below ignore the venue's own data and delegate to static account
     * settings, so every instance gives the same answer.
     */
    public boolean canDisplayDelivery() {
        return CommonAccountsSettingsUtils.canShowDeliveryOrdersTab();
    }

    public boolean canDisplayCollection() {
        return CommonAccountsSettingsUtils.canShowCollectionOrdersTab();
    }

    public boolean canDisplayStore() {
        return CommonAccountsSettingsUtils.canShowStoreOrdersTab();
    }

    public boolean hasCompanyData() {
        // True when any one of the four company strings is set. logoUrl does not count.
        return hasCompanyName() || hasCompanyAddress() || hasCompanyId() || hasCompanyTax();
    }

    /**
     * Puts the group number fields back to -1, so hasGroupId and hasGroupCount report them as
     * unset.
     */
    public void removeGroupData() {
        setGroupId(-1);
        setGroupCount(-1);
        setGroupName(null);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////// Parcelable section
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public Venue() { }

    /**
     * Parcel reads are positional and must mirror writeToParcel exactly: 15 ints, then 17 strings,
     * then 4 doubles, then 1 long. Adding or moving a field on one side only shifts every later
     * value.
     */
    protected Venue(Parcel in) {
        id = in.readInt();
        serverId = in.readInt();
        menuId = in.readInt();
        ordersCount = in.readInt();
        totalOrders = in.readInt();
        kitchenOrders = in.readInt();
        futureOrders = in.readInt();
        waitingOrders = in.readInt();
        startedOrders = in.readInt();
        ddt = in.readInt();
        dct = in.readInt();
        dst = in.readInt();
        groupId = in.readInt();
        groupCount = in.readInt();
        deadlineBuffer = in.readInt();
        name = in.readString();
        address = in.readString();
        settings = in.readString();
        phone = in.readString();
        vatNumber = in.readString();
        website = in.readString();
        email = in.readString();
        polygonType = in.readString();
        polygons = in.readString();
        groupName = in.readString();
        thankYouNote = in.readString();
        currencyUnit = in.readString();

        companyName = in.readString();
        companyAddress = in.readString();
        companyId = in.readString();
        companyTax = in.readString();
        logoUrl = in.readString();

        latitude = in.readDouble();
        longitude = in.readDouble();
        defaultDeliveryFee = in.readDouble();
        vat = in.readDouble();
        deletedAt = in.readLong();
    }

    /**
     * Android looks up a public static field with exactly this name to rebuild Venue objects from
     * a Parcel.
     */
    public static final Creator<Venue> CREATOR = new Creator<Venue>() {
        @Override
        public Venue createFromParcel(Parcel in) {
            return new Venue(in);
        }

        @Override
        public Venue[] newArray(int size) {
            return new Venue[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is not used, and every field is written in the order the Parcel
        // constructor reads it.
        dest.writeInt(id);
        dest.writeInt(serverId);
        dest.writeInt(menuId);
        dest.writeInt(ordersCount);
        dest.writeInt(totalOrders);
        dest.writeInt(kitchenOrders);
        dest.writeInt(futureOrders);
        dest.writeInt(waitingOrders);
        dest.writeInt(startedOrders);
        dest.writeInt(ddt);
        dest.writeInt(dct);
        dest.writeInt(dst);
        dest.writeInt(groupId);
        dest.writeInt(groupCount);
        dest.writeInt(deadlineBuffer);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(settings);
        dest.writeString(phone);
        dest.writeString(vatNumber);
        dest.writeString(website);
        dest.writeString(email);
        dest.writeString(polygonType);
        dest.writeString(polygons);
        dest.writeString(groupName);
        dest.writeString(thankYouNote);
        dest.writeString(currencyUnit);

        dest.writeString(companyName);
        dest.writeString(companyAddress);
        dest.writeString(companyId);
        dest.writeString(companyTax);
        dest.writeString(logoUrl);

        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(defaultDeliveryFee);
        dest.writeDouble(vat);
        dest.writeLong(deletedAt);
    }
}
