/*
 * Turns the API users endpoint reply into an ApiResponse and syncs the parsed users into the local
 * database while keeping pause state. A successful reply is parsed into ApiUser objects. Each
 * parsed user gets a local status taken from a client-id-to-"paused" map built from stored users,
 * or from the parsed users when none are stored. The result is then saved. A failed reply only
 * keeps the response message.
 */
package com.av.ol.kitchenapp.modules.foc.utils;

import com.av.ol.common.annotations.ApiResponseType;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.modules.foc.models.ApiUser;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class FocApiUtils {
    /**
     * On OK, the update timestamp is recorded before parsing, so it moves even if the JSON later
     * fails to parse. A JSONException is only logged, and the ApiResponse still reports OK.
     */
    public static ApiResponse parseResponse(String urlAddress, int apiResponseCode, String apiResponseMessage, boolean deleteApiUserDbData) {
        ApiResponse apiResponse = new ApiResponse(urlAddress);
        apiResponse.setApiResponseType(CommonAnnotationUtils.getApiResponseType(apiResponseCode));
        Timber.d("createResult 1");

        if (apiResponseCode == ApiResponseType.OK) {
            PreferencesUtil.setApiUsersUpdatedAt();
            Timber.d("createResult 2");

            try {
                JSONObject object = new JSONObject(apiResponseMessage);

                JSONArray apiUsersArray = object.optJSONArray("api_users");

                Timber.d("createResult 3, deleteDbData: %s", deleteApiUserDbData);

                // A missing "api_users" key returns early without deleting, reading or saving any
                // stored users.
                if (apiUsersArray == null) {
                    return apiResponse;
                }

                final ArrayList<ApiUser> apiUserList = new ArrayList<>();

                for (int i = 0; i < apiUsersArray.length(); i++) {
                    final JSONObject apiUserJSONObject = apiUsersArray.optJSONObject(i);

                    if (apiUserJSONObject != null) {
                        // The nullable fields are checked with isNull first, because optInt would
                        // turn a JSON null into 0. The id uses optInt and becomes 0 when absent.
                        final ApiUser apiUser = new ApiUser(
                                apiUserJSONObject.optInt("id"),
                                apiUserJSONObject.optString("name"),
                                apiUserJSONObject.optBoolean("qa_passed"),
                                apiUserJSONObject.optString("integration_status"),
                                apiUserJSONObject.isNull("brand_id") ? null : apiUserJSONObject.optInt("brand_id"),
                                apiUserJSONObject.isNull("brand_name") ? null : apiUserJSONObject.optString("brand_name"),
                                apiUserJSONObject.isNull("client_id") ? null : apiUserJSONObject.optInt("client_id"),
                                apiUserJSONObject.isNull("client_name") ? null : apiUserJSONObject.optString("client_name")
                        );
                        apiUserList.add(apiUser);
                    }
                }


                // The optional delete runs before stored users are read back, so the read below
                // reflects the deletion.
                if (deleteApiUserDbData) DatabaseUtils.getInstance().getApiUserEntityDAO().deleteAll();

                HashMap<Integer, String> localStatusHashMap = new HashMap<>();

                ArrayList<ApiUser> apiUsersList = DatabaseUtils.getInstance().getApiUserEntityDAO().loadAllApiUsers();

                // Stored users take priority as the source of pause state. The freshly parsed list
                // is used only when nothing usable is stored.
                if (apiUsersList != null && !apiUsersList.isEmpty()) {
                    localStatusHashMap = fillOutApiUsersMap(apiUsersList, localStatusHashMap);
                } else if (!apiUserList.isEmpty()) {
                    localStatusHashMap = fillOutApiUsersMap(apiUserList, localStatusHashMap);
                }

                Timber.d("Local hashmap, %s", localStatusHashMap.size());

                for (ApiUser apiUser : apiUserList) {
                    String localStatus = "unpaused";

                    // Status is inherited per client id, not per user. With stored user A (client
                    // 7, local "paused") and B (client 9, active), incoming C (client 7) becomes
                    // "paused" and D (client 9) becomes "unpaused".
                    if (localStatusHashMap.containsKey(apiUser.getClientId())) {
                        localStatus = localStatusHashMap.get(apiUser.getClientId());
                    }

                    apiUser.setLocalStatus(localStatus);
                }

                DatabaseUtils.getInstance().getApiUserEntityDAO().saveApiUsers(apiUserList);
            } catch (JSONException e) {
                Timber.e(e);
            }
        } else {
            apiResponse.setResponseMessage(apiResponseMessage);
        }

        return apiResponse;
    }

    /**
     * Only paused clients are ever added, and a later non-paused user never removes an entry, so
     * one paused user marks its whole client as paused. Local status is checked before the server
     * integration_status.
     */
    private static HashMap<Integer, String> fillOutApiUsersMap(ArrayList<ApiUser> apiUsers, HashMap<Integer, String> hashMap) {
        for (ApiUser apiUser : apiUsers) {
            if (apiUser.hasLocalStatus() && apiUser.getLocalStatus().equalsIgnoreCase("paused")) {
                Timber.d("fillOutApiUsersMap, local status: %s", apiUser.toString());
                hashMap.put(apiUser.getClientId(), "paused");
            } else if (apiUser.hasIntegrationStatus() && apiUser.getIntegrationStatus().equalsIgnoreCase("paused")) {
                Timber.d("fillOutApiUsersMap, server status: %s", apiUser.toString());
                hashMap.put(apiUser.getClientId(), "paused");
            }
        }

        return hashMap;
    }
}
