/*
 * Describes one staff user: identity, roles, work and GPS state, contact details, location, cash
 * and several timestamps. A user comes from a server JSON object, from an Android Parcel, or from
 * the empty constructor plus setters; the JSON constructor touches only fields whose keys are
 * present, so anything missing keeps its Java default. Parcel reading and writing must walk the
 * same field order. Timestamps are kept in seconds, as the comparison in isOnlineAtTooLate shows,
 * and the *InMs getters convert them on request. The has* checks treat -1 as an absent number and
 * empty text as absent text.
 */
package com.av.ol.kitchenapp.model.main;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.av.ol.common.utils.CommonConstantsUserState;
import com.av.ol.common.utils.CommonDateTimeUtils;
import com.av.ol.common.utils.CommonJsonConverterUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.utils.AnnotationUtils;
import com.av.ol.kitchenapp.utils.DateUtils;

import org.json.JSONObject;

public class User implements Parcelable {

    /**
     * Only the Parcel constructor and setId assign this, so a user parsed from JSON holds 0, which
     * hasId counts as present because only -1 means absent.
     */
    private int id; // ID from DB
    private int serverId; // ID from the server
    /**
     * Integer form of the server's state text; isInRestaurant, isReady, isWorking and isOffline
     * compare it with CommonConstantsUserState values.
     */
    private int state;
    private int gpsState;

    private boolean isCook;
    private boolean isWorker;
    private boolean isManager;
    private boolean isHqManager;
    private boolean isKdsManager;
    private boolean isInventoryManager;
    private boolean isAdmin;
    private boolean isExternal;
    private boolean isVirtual;

    /**
     * Text fields start empty rather than null, so a user built without these keys still gives
     * empty text to getFullName and the has* checks.
     */
    private String firstName = "";
    private String lastName = "";
    private String phoneNumber = "";
    private String pin = "";
    private String email = "";
    /**
     * Has no initializer: it stays null unless the JSON holds default_kds_mode, and an explicit
     * JSON null there becomes user_selected.
     */
    private String defaultKdsMode;

    private double latitude;
    private double longitude;
    private double actualCash;

    /**
     * Timestamps in seconds; lastLoggedAt is never read from JSON and is set only through its
     * setter or a Parcel.
     */
    private long measuredAt;
    private long lastLoggedAt;
    private long onlineAt;
    private long estimatedArrivalAt;
    private long finishedLastDeliveryAt;
    private long deletedAt;


    public User() { }

    /**
     * Must read each value in the same order and with the same type as writeToParcel, because a
     * Parcel carries no field names; booleans travel as one byte each, with nonzero meaning true.
     */
    protected User(Parcel in) {
        id = in.readInt();
        serverId = in.readInt();
        state = in.readInt();
        gpsState = in.readInt();
        isCook = in.readByte() != 0;
        isWorker = in.readByte() != 0;
        isManager = in.readByte() != 0;
        isHqManager = in.readByte() != 0;
        isKdsManager = in.readByte() != 0;
        isInventoryManager = in.readByte() != 0;
        isAdmin = in.readByte() != 0;
        isExternal = in.readByte() != 0;
        isVirtual= in.readByte() != 0;
        firstName = in.readString();
        lastName = in.readString();
        phoneNumber = in.readString();
        pin = in.readString();
        email = in.readString();
        defaultKdsMode = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        actualCash = in.readDouble();
        measuredAt = in.readLong();
        lastLoggedAt = in.readLong();
        onlineAt = in.readLong();
        estimatedArrivalAt = in.readLong();
        finishedLastDeliveryAt = in.readLong();
        deletedAt = in.readLong();
    }

    /**
     * serverId comes from the caller, not from the JSON. Each field is read only when its key
     * exists, so a partial object leaves the other fields at their defaults.
     */
    public User(JSONObject json, int serverId) {
        this.serverId = serverId;

        if (json.has("first_name")) {
            firstName = CommonJsonConverterUtils.parseString(json, "first_name", "", true);
        }
        if (json.has("last_name")) {
            lastName = CommonJsonConverterUtils.parseString(json, "last_name", "", true);
        }
        if (json.has("phone_number")) {
            phoneNumber = CommonJsonConverterUtils.parseString(json, "phone_number", "", true);
        }

        if (json.has("latitude")) { latitude = CommonJsonConverterUtils.parseDouble(json, "latitude", 0d); }
        if (json.has("longitude")) { longitude = CommonJsonConverterUtils.parseDouble(json, "longitude", 0d); }
        // measured_at, online_at, estimated_arrival_at and finished_last_delivery_at all go
        // through parseDateTime, and the results land in the seconds-based fields that the *InMs
        // getters later convert.
        if (json.has("measured_at")) { measuredAt = CommonJsonConverterUtils.parseDateTime(json, "measured_at"); }

        if (json.has("state")) {
            String state = CommonJsonConverterUtils.parseString(json, "state", "", false);
            // The state arrives as text and is stored as the int that getUserStateAsInt returns
            // for it.
            this.state = AnnotationUtils.getUserStateAsInt(state);
        }
        if (json.has("online_at")) { onlineAt = CommonJsonConverterUtils.parseDateTime(json, "online_at"); }
        if (json.has("estimated_arrival_at")) { estimatedArrivalAt = CommonJsonConverterUtils.parseDateTime(json, "estimated_arrival_at"); }
        // gps_state falls back to 0 through parseInt's default, not to the -1 that hasGpsState
        // treats as missing.
        if (json.has("gps_state")) { gpsState = CommonJsonConverterUtils.parseInt(json, "gps_state", 0); }

        // Each role flag is read with optBoolean and a false default, so a value that cannot be
        // read as a boolean leaves the flag false.
        if (json.has("cook")) { isCook = json.optBoolean("cook", false); }
        if (json.has("worker")) { isWorker = json.optBoolean("worker", false); }
        if (json.has("manager")) { isManager = json.optBoolean("manager", false); }
        if (json.has("hq_manager")) { isHqManager = json.optBoolean("hq_manager", false); }
        if (json.has("kds_manager")) { isKdsManager = json.optBoolean("kds_manager", false); }
        if (json.has("inventory_manager")) { isInventoryManager = json.optBoolean("inventory_manager", false); }
        if (json.has("admin")) { isAdmin = json.optBoolean("admin", false); }

        // If both spellings are present, the snake case value wins, because the camel case key is
        // checked only when the snake case key is missing.
        if (json.has("finished_last_delivery_at")) { // Both snake and camel case keys are accepted
            finishedLastDeliveryAt = CommonJsonConverterUtils.parseDateTime(json, "finished_last_delivery_at");
        } else if (json.has("finishedLastDeliveryAt")) {
            finishedLastDeliveryAt = CommonJsonConverterUtils.parseDateTime(json, "finishedLastDeliveryAt");
        }

        if (json.has("actual_cash")) { actualCash = CommonJsonConverterUtils.parseDouble(json, "actual_cash", 0d); }
        if (json.has("deleted_at")) {
            deletedAt = CommonJsonConverterUtils.parseDateTime(json, "deleted_at", true);
        }

        if (json.has("pin")) {
            pin = CommonJsonConverterUtils.parseString(json, "pin", "", true);
        }
        if (json.has("email")) {
            email = CommonJsonConverterUtils.parseString(json, "email", "", true);
        }

        // These two flags use keys with an is prefix, unlike the role keys above, and also default
        // to false.
        if (json.has("is_external")) { isExternal = json.optBoolean("is_external", false); }
        if (json.has("is_virtual")) { isVirtual = json.optBoolean("is_virtual", false); }
        if (json.has("default_kds_mode")) {
            // An explicit JSON null is mapped to user_selected before optString runs, so the null
            // is never turned into text.
            defaultKdsMode = json.isNull("default_kds_mode") ? "user_selected" : json.optString("default_kds_mode", "user_selected");
        }
    }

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

    public int getState() { return state; }

    public void setState(int state) {
        this.state = state;
    }

    public int getGpsState() {
        return gpsState;
    }

    public void setGpsState(int gpsState) {
        this.gpsState = gpsState;
    }

    public boolean isCook() {
        return isCook;
    }

    public void setCook(boolean cook) {
        isCook = cook;
    }

    public boolean isWorker() {
        return isWorker;
    }

    public void setWorker(boolean worker) {
        isWorker = worker;
    }

    public boolean isManager() {
        return isManager;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

    public boolean isHqManager() {
        return isHqManager;
    }

    public void setHqManager(boolean hqManager) {
        isHqManager = hqManager;
    }

    public boolean isKdsManager() {
        return isKdsManager;
    }

    public void setKdsManager(boolean kdsManager) {
        isKdsManager = kdsManager;
    }

    public boolean isInventoryManager() {
        return isInventoryManager;
    }

    public void setInventoryManager(boolean inventoryManager) {
        isInventoryManager = inventoryManager;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public boolean isExternal() {
        return isExternal;
    }

    public void setExternal(boolean external) {
        isExternal = external;
    }

    public boolean isVirtual() {
        return isVirtual;
    }

    public void setVirtual(boolean virtual) {
        isVirtual = virtual;
    }

    public String getDefaultKdsMode() {
        return defaultKdsMode;
    }

    public void setDefaultKdsMode(String defaultKdsMode) {
        this.defaultKdsMode = defaultKdsMode;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public double getActualCash() {
        return actualCash;
    }

    public void setActualCash(double actualCash) {
        this.actualCash = actualCash;
    }

    public long getMeasuredAt() {
        return measuredAt;
    }

    /**
     * Converts the stored seconds to milliseconds on each call; the field itself stays in seconds.
     */
    public long getMeasuredAtInMs(){
        return CommonDateTimeUtils.convertToMilliseconds(measuredAt);
    }

    public void setMeasuredAt(long measuredAt) {
        this.measuredAt = measuredAt;
    }

    public long getLastLoggedAt() {
        return lastLoggedAt;
    }

    public void setLastLoggedAt(long lastLoggedAt) {
        this.lastLoggedAt = lastLoggedAt;
    }

    public long getOnlineAt() {
        return onlineAt;
    }

    public long getOnlineAtInMs(){
        return CommonDateTimeUtils.convertToMilliseconds(onlineAt);
    }

    public void setOnlineAt(long onlineAt) {
        this.onlineAt = onlineAt;
    }

    public long getEstimatedArrivalAt() { return estimatedArrivalAt; }

    public long getEstimatedArrivalAtInMs() { return CommonDateTimeUtils.convertToMilliseconds(estimatedArrivalAt); }

    public void setEstimatedArrivalAt(long estimatedArrivalAt) { this.estimatedArrivalAt = estimatedArrivalAt; }

    public long getFinishedLastDeliveryAt() {
        return finishedLastDeliveryAt;
    }

    public void setFinishedLastDeliveryAt(long finishedLastDeliveryAt) { this.finishedLastDeliveryAt = finishedLastDeliveryAt; }

    public long getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(long deletedAt) {
        this.deletedAt = deletedAt;
    }


    /**
     * The number checks below treat only -1 as missing, so the 0 left by parsing counts as
     * present; for example, a user parsed without latitude has latitude 0 and hasLatitude returns
     * true.
     */
    public boolean hasId() {
        return id != -1;
    }

    public boolean hasServerId() {
        return serverId != -1;
    }

    public boolean hasState() {
        return state != -1;
    }

    public boolean hasGpsState() {
        return gpsState != -1;
    }

    /**
     * Text checks go through CommonStringUtils.isEmpty instead of the -1 sentinel.
     */
    public boolean hasFirstName() {
        return !CommonStringUtils.isEmpty(firstName);
    }

    public boolean hasLastName() {
        return !CommonStringUtils.isEmpty(lastName);
    }

    public boolean hasPhoneNumber() {
        return !CommonStringUtils.isEmpty(phoneNumber);
    }

    public boolean hasPin() {
        return !CommonStringUtils.isEmpty(pin);
    }

    public boolean hasEmail() {
        return !CommonStringUtils.isEmpty(email);
    }

    public boolean hasLatitude() {
        return latitude != -1;
    }

    public boolean hasLongitude() {
        return longitude != -1;
    }

    public boolean hasActualCash() {
        return actualCash != -1;
    }

    public boolean hasMeasuredAt() {
        return measuredAt != -1;
    }

    public boolean hasLastLoggedAt() {
        return lastLoggedAt != -1;
    }

    public boolean hasOnlineAt() {
        return onlineAt != -1;
    }

    /**
     * Tests estimatedArrivalAt, the field set from estimated_arrival_at.
     */
    public boolean hasEstimatedDeliveryAt() {
        return estimatedArrivalAt != -1;
    }

    public boolean hasFinishedLastDeliveryAt() {
        return finishedLastDeliveryAt != -1;
    }

    public boolean hasDeletedAt() {
        return deletedAt != -1;
    }

    /**
     * Main view - do not include email
     * @return full name
     */
    public String getFullName() {
        // Joins first and last name with one space and leaves email out; firstName F and lastName
        // L give F L, and with only F set the result is F with no trailing space.
        return getFullName(false, false, true);
    }

    /**
     * Same as the three-argument form with includeSpaces set to true.
     */
    public String getFullName(boolean includeEmail, boolean emailIfEmpty) {
        return getFullName(includeEmail, emailIfEmpty, true);
    }

    /**
     * @return full name
     */
    public String getFullName(boolean includeEmail, boolean emailIfEmpty, boolean includeSpaces) {
        // Builds the text in steps: first name, then a space only if text is already there, then
        // last name, then email. emailIfEmpty fills an otherwise empty result with the email, and
        // includeEmail appends the email after one space when the builder already holds text; with
        // firstName F, an empty lastName and includeEmail true, the result is F, a space, and the
        // email.
        StringBuilder name = new StringBuilder();
        if (!CommonStringUtils.isEmpty(firstName)) {
            name.append(firstName);
        }
        if (!CommonStringUtils.isEmpty(lastName)) {
            if (name.length() > 0) {
                name.append(" ");
            }
            name.append(lastName);
        }
        if (emailIfEmpty && name.length() == 0) {
            name.append(email);
        }
        if (includeEmail) {
            if (name.length() > 0) {
                name.append(" ");
            }
            name.append(email);
        }
        return name.toString();
    }

    /**
     * Returns the email, or empty text when CommonStringUtils.isEmpty reports it empty; since the
     * result comes from a StringBuilder it is never null.
     */
    public String getSpinnerEmail() {
        StringBuilder name = new StringBuilder();
        if (!CommonStringUtils.isEmpty(email)) {
            name.append(email);
        }
        return name.toString();
    }

    public boolean isInRestaurant() {
        return state == CommonConstantsUserState.USER_STATE_IN_RESTAURANT;
    }

    public boolean isReady() {
        return state == CommonConstantsUserState.USER_STATE_READY;
    }

    public boolean isWorking() {
        return state == CommonConstantsUserState.USER_STATE_WORKING;
    }

    public boolean isOffline() {
        return state == CommonConstantsUserState.USER_STATE_OFFLINE;
    }

    public boolean isOnlineAtTooLate() {
        // online timestamp older than 10 minutes, compared in seconds
        long oldTime = (DateUtils.getShiftedDateInMs() - 600000L) / 1000L;
        // For example, a shifted clock of 1,000,000,000 ms gives a threshold of 999,400 s, so an
        // onlineAt of 999,399 counts as too late and 999,400 does not; an onlineAt of 0 that was
        // never set counts as too late as well.
        return onlineAt < oldTime;
    }

    /**
     * Only the manager and admin flags grant sign-in; the HQ, KDS and inventory manager flags do
     * not.
     */
    public boolean hasRightsToSignIn() { return isManager || isAdmin; }

    /**
     * Trims the five name and contact strings in place; defaultKdsMode is left as it is.
     */
    public void trimData() {
        firstName = CommonStringUtils.trim(firstName);
        lastName = CommonStringUtils.trim(lastName);
        phoneNumber = CommonStringUtils.trim(phoneNumber);
        pin = CommonStringUtils.trim(pin);
        email = CommonStringUtils.trim(email);
    }

    /**
     * The field order here defines the Parcel layout that the protected constructor reads back, so
     * any field must be added or moved in both places at once.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(serverId);
        dest.writeInt(state);
        dest.writeInt(gpsState);
        dest.writeByte((byte) (isCook ? 1 : 0));
        dest.writeByte((byte) (isWorker ? 1 : 0));
        dest.writeByte((byte) (isManager ? 1 : 0));
        dest.writeByte((byte) (isHqManager ? 1 : 0));
        dest.writeByte((byte) (isKdsManager ? 1 : 0));
        dest.writeByte((byte) (isInventoryManager ? 1 : 0));
        dest.writeByte((byte) (isAdmin ? 1 : 0));
        dest.writeByte((byte) (isExternal ? 1 : 0));
        dest.writeByte((byte) (isVirtual ? 1 : 0));
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(phoneNumber);
        dest.writeString(pin);
        dest.writeString(email);
        dest.writeString(defaultKdsMode);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(actualCash);
        dest.writeLong(measuredAt);
        dest.writeLong(lastLoggedAt);
        dest.writeLong(onlineAt);
        dest.writeLong(estimatedArrivalAt);
        dest.writeLong(finishedLastDeliveryAt);
        dest.writeLong(deletedAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        return "User{" +
                "id=" + id +
                ", serverId=" + serverId +
                ", state=" + state +
                ", gpsState=" + gpsState +
                ", isCook=" + isCook +
                ", isWorker=" + isWorker +
                ", isManager=" + isManager +
                ", isAdmin=" + isAdmin +
                ", isHqManager=" + isHqManager +
                ", isKdsManager=" + isKdsManager +
                ", isInventoryManager=" + isInventoryManager +
                ", isExternal=" + isExternal +
                ", isVirtual=" + isVirtual +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", pin='" + pin + '\'' +
                ", email='" + email + '\'' +
                ", defaultKdsMode=" + defaultKdsMode +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", actualCash=" + actualCash +
                ", measuredAt=" + measuredAt +
                ", lastLoggedAt=" + lastLoggedAt +
                ", onlineAt=" + onlineAt +
                ", estimatedArrivalAt=" + estimatedArrivalAt +
                ", finishedLastDeliveryAt=" + finishedLastDeliveryAt +
                ", deletedAt=" + deletedAt +
                '}';
    }

    /**
     * Takes the first character of each non-empty name and upper-cases the result; firstName F and
     * lastName l give FL, a single name gives one letter, and with no names the result is empty.
     */
    public String getFullNameAsInitials() {
        StringBuilder initials = new StringBuilder();
        if (!CommonStringUtils.isEmpty(firstName)) {
            initials.append(firstName.substring(0, 1));
        }
        if (!CommonStringUtils.isEmpty(lastName)) {
            initials.append(lastName.substring(0, 1));
        }
        return initials.toString().toUpperCase();
    }
}
