/*
 * Describes one HTTP call to the backend: its request type, HTTP method code, route, JSON body,
 * and the account id, credentials and app version that go with it. Each constructor that takes a
 * request type copies the account id and app version from stored settings through a prepareData
 * overload. The email/password constructor uses the email and password it is given, and the others
 * read them from the stored account. Constructors given only a type also pick the route through
 * prefillRoute. The method code starts as UNKNOWN and is converted on demand to a Volley method
 * number or an HTTP verb string, both of which fall back to GET. id and createdAt are only set
 * through setters.
 */
package com.av.ol.kitchenapp.model.main;

import androidx.annotation.NonNull;

import com.av.ol.common.annotations.ApiMethodType;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.annotations.ApiRequestType;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.HttpUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ApiRequest {

    private int id;
    private int accountId;
    private int apiRequestType;
    private int apiMethodType;
    private String route;
    private String email;
    private String password;
    private String versionName;
    private int versionCode;
    /**
     * Every constructor starts this as an empty object, but setBody(JSONObject) and the route/body
     * constructor can leave it null, which getBodyAsString allows for.
     */
    private JSONObject body;
    private Date createdAt;

    /**
     * Reads nothing from settings, so account id, credentials, route and version stay unset until
     * the setters are called.
     */
    public ApiRequest() {
        this.apiMethodType = ApiMethodType.UNKNOWN;
        this.body = new JSONObject();
    }

    /**
     * The route comes from prefillRoute, so a type it does not map gets an empty route that the
     * caller must replace with setRoute.
     */
    public ApiRequest(int apiRequestType) {
        this.apiMethodType = ApiMethodType.UNKNOWN;
        this.body = new JSONObject();
        this.apiRequestType = apiRequestType;
        this.prefillRoute();

        this.prepareData();
    }

    /**
     * The only constructor that sets an explicit method, so hasMethod is true here unless UNKNOWN
     * is passed.
     */
    public ApiRequest(int apiRequestType, int apiMethodType, String route) {
        this.apiMethodType = ApiMethodType.UNKNOWN;
        this.body = new JSONObject();
        this.apiRequestType = apiRequestType;
        this.apiMethodType = apiMethodType;
        this.route = route;

        this.prepareData();
    }

    public ApiRequest(int apiRequestType, String route) {
        this.apiMethodType = ApiMethodType.UNKNOWN;
        this.body = new JSONObject();
        this.apiRequestType = apiRequestType;
        this.route = route;

        this.prepareData();
    }

    /**
     * The given body replaces the default empty object as is, including null.
     */
    public ApiRequest(int apiRequestType, String route, JSONObject body) {
        this.apiMethodType = ApiMethodType.UNKNOWN;
        this.body = new JSONObject();
        this.apiRequestType = apiRequestType;
        this.route = route;
        this.body = body;

        this.prepareData();
    }

    /**
     * Email and password come from the arguments instead of stored settings, while account id and
     * version are still read from settings.
     */
    public ApiRequest(String email, String password, int apiRequestType) {
        this.apiMethodType = ApiMethodType.UNKNOWN;
        this.body = new JSONObject();
        this.apiRequestType = apiRequestType;
        this.prefillRoute();

        this.prepareData(email, password);
    }

    /**
     * Maps a request type to a route built by HttpUtils; any type not listed gets an empty string.
     */
    private void prefillRoute() {
        if (this.apiRequestType == ApiRequestType.LOGIN_USER) {
            this.route = HttpUtils.getLoginUrl();
        } else if (this.apiRequestType == ApiRequestType.GET_MENU) {
            this.route = HttpUtils.getMenuUrl();
        } else if (this.apiRequestType == ApiRequestType.GET_USERS) {
            this.route = HttpUtils.getUsersShowAllDataUrl();
        } else if (this.apiRequestType == ApiRequestType.GET_TAGS) {
            this.route = HttpUtils.getLoginUrl();
        } else if (this.apiRequestType == ApiRequestType.GET_ALL_DELIVERIES_AND_VENUES) {
            this.route = HttpUtils.getDeliveriesUrl();
        } else {
            this.route = "";
        }
    }

    /**
     * Settings are read once at construction, so later changes to the stored account do not affect
     * a request that already exists.
     */
    private void prepareData() {
        this.accountId = AccountsSettingsUtils.getAccountId();
        this.email = AccountsSettingsUtils.getAccountEmail();
        this.password = AccountsSettingsUtils.getAccountPassword();
        this.versionName = CommonAccountsSettingsUtils.getApplicationVersionName();
        this.versionCode = CommonAccountsSettingsUtils.getApplicationVersionCode();
    }

    /**
     * Same as prepareData() but with the caller's credentials in place of the stored ones.
     */
    private void prepareData(String email, String password) {
        this.accountId = AccountsSettingsUtils.getAccountId();
        this.email = email;
        this.password = password;
        this.versionName = CommonAccountsSettingsUtils.getApplicationVersionName();
        this.versionCode = CommonAccountsSettingsUtils.getApplicationVersionCode();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getApiRequestType() {
        return apiRequestType;
    }

    public void setApiRequestType(int apiRequestType) {
        this.apiRequestType = apiRequestType;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public int getApiMethodType() {
        return apiMethodType;
    }

    public void setApiMethodType(int apiMethodType) {
        this.apiMethodType = apiMethodType;
    }

    /**
     * False for requests built without an explicit method, so callers can tell a chosen method
     * from the GET fallback.
     */
    public boolean hasMethod() {
        return this.getApiMethodType() != ApiMethodType.UNKNOWN;
    }

    // Volley's Request.Method values: GET=0, POST=1, PUT=2, DELETE=3, HEAD=4, OPTIONS=5, TRACE=6, PATCH=7
    public int getMethodForVolley() {
        // Any other code, including UNKNOWN, falls through to 0, so a request without a method is
        // sent as a GET.
        if (this.getApiMethodType() == ApiMethodType.GET) {
            return 0;
        } else if (this.getApiMethodType() == ApiMethodType.POST) {
            return 1;
        } else if (this.getApiMethodType() == ApiMethodType.PUT) {
            return 2;
        } else if (this.getApiMethodType() == ApiMethodType.DELETE) {
            return 3;
        } else if (this.getApiMethodType() == ApiMethodType.HEAD) {
            return 4;
        } else if (this.getApiMethodType() == ApiMethodType.OPTIONS) {
            return 5;
        } else if (this.getApiMethodType() == ApiMethodType.TRACE) {
            return 6;
        } else if (this.getApiMethodType() == ApiMethodType.PATCH) {
            return 7;
        } else {
            return 0;
        }
    }

    /**
     * Mirrors getMethodForVolley, so the verb string and the Volley number always name the same
     * method, with GET as the shared fallback.
     */
    public String getMethodAsString() {
        if (this.getApiMethodType() == ApiMethodType.GET) {
            return "GET";
        } else if (this.getApiMethodType() == ApiMethodType.POST) {
            return "POST";
        } else if (this.getApiMethodType() == ApiMethodType.PUT) {
            return "PUT";
        } else if (this.getApiMethodType() == ApiMethodType.DELETE) {
            return "DELETE";
        } else if (this.getApiMethodType() == ApiMethodType.HEAD) {
            return "HEAD";
        } else if (this.getApiMethodType() == ApiMethodType.OPTIONS) {
            return "OPTIONS";
        } else if (this.getApiMethodType() == ApiMethodType.TRACE) {
            return "TRACE";
        } else if (this.getApiMethodType() == ApiMethodType.PATCH) {
            return "PATCH";
        } else {
            return "GET";
        }
    }

    public JSONObject getBody() {
        return body;
    }

    /**
     * A null body is sent as "{}" instead of throwing.
     */
    public String getBodyAsString() {
        if (this.body != null) {
            return body.toString();
        } else {
            return new JSONObject().toString();
        }
    }

    public void setBody(JSONObject body) {
        this.body = body;
    }

    /**
     * An empty or unparsable string leaves an empty object; for example "not json" logs the
     * JSONException through Timber and the body becomes {}.
     */
    public void setBody(String value) {
        if (!CommonStringUtils.isEmpty(value)) {
            try {
                this.body = new JSONObject(value);
            } catch (JSONException e) {
                Timber.e(e);
                this.body = new JSONObject();
            }
        } else {
            this.body = new JSONObject();
        }
    }

    @NonNull
    @Override
    public String toString() {
        // The password shows as *** when set and as null when unset; body and method are not
        // printed.
        return "ApiRequest{" +
                "id=" + id +
                ", accountId=" + accountId +
                ", apiRequestType='" + apiRequestType + '\'' +
                ", route='" + route + '\'' +
                ", email='" + email + '\'' +
                ", password='" + (password != null ? "***" : null) + '\'' +
                ", versionName='" + versionName + '\'' +
                ", versionCode=" + versionCode +
                ", createdAt=" + createdAt +
                '}';
    }
}
