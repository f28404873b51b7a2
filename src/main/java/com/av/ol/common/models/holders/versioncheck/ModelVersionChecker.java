package com.av.ol.common.models.holders.versioncheck;

import android.os.Parcel;
import android.os.Parcelable;

import com.av.ol.common.utils.CommonStringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * The newest published version of this app, read from the "android" object of the version check
 * response and cached in the preferences as the same JSON.
 */
public class ModelVersionChecker implements Parcelable {

    private static final String KEY_VERSION_CODE = "version_code";
    private static final String KEY_VERSION_NAME = "version_name";
    private static final String KEY_REQUIRED = "required";
    private static final String KEY_ALTERNATIVE_APKPURE = "alternative_apkpure";

    private long versionCode = -1;
    private String versionName;
    private boolean required;
    private String alternativeApkpure;

    private ModelVersionChecker() {
    }

    /**
     * Null for empty or malformed text (e.g. nothing cached yet).
     */
    public static ModelVersionChecker parseStringToModel(String json) {
        if (CommonStringUtils.isEmpty(json)) return null;
        try {
            return parseStringToModel(new JSONObject(json));
        } catch (JSONException e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * Missing keys keep their defaults: version code -1, not required, no names.
     */
    public static ModelVersionChecker parseStringToModel(JSONObject json) {
        ModelVersionChecker model = new ModelVersionChecker();
        model.versionCode = json.optLong(KEY_VERSION_CODE, -1);
        model.versionName = json.optString(KEY_VERSION_NAME, null);
        model.required = json.optBoolean(KEY_REQUIRED, false);
        model.alternativeApkpure = json.optString(KEY_ALTERNATIVE_APKPURE, null);
        return model;
    }

    /**
     * JSON text that {@link #parseStringToModel(String)} reads back.
     */
    public String parseToString() {
        try {
            return new JSONObject()
                    .put(KEY_VERSION_CODE, versionCode)
                    .put(KEY_VERSION_NAME, versionName)
                    .put(KEY_REQUIRED, required)
                    .put(KEY_ALTERNATIVE_APKPURE, alternativeApkpure)
                    .toString();
        } catch (JSONException e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * A positive version code is required for any comparison.
     */
    public boolean hasValidData() {
        return versionCode > 0;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public boolean hasVersionName() {
        return !CommonStringUtils.isEmpty(versionName);
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersionNameOrEmpty() {
        return hasVersionName() ? versionName : "";
    }

    /**
     * A required version can't be postponed: the dialog is not cancelable and is shown again.
     */
    public boolean isRequired() {
        return required;
    }

    public boolean hasAlternativeApkpure() {
        return !CommonStringUtils.isEmpty(alternativeApkpure);
    }

    /**
     * Web address of the same version outside Google Play.
     */
    public String getAlternativeApkpure() {
        return alternativeApkpure;
    }

    @Override
    public String toString() {
        return parseToString();
    }

    protected ModelVersionChecker(Parcel in) {
        versionCode = in.readLong();
        versionName = in.readString();
        required = in.readByte() == 1;
        alternativeApkpure = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(versionCode);
        dest.writeString(versionName);
        dest.writeByte((byte) (required ? 1 : 0));
        dest.writeString(alternativeApkpure);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ModelVersionChecker> CREATOR = new Creator<ModelVersionChecker>() {
        @Override
        public ModelVersionChecker createFromParcel(Parcel in) {
            return new ModelVersionChecker(in);
        }

        @Override
        public ModelVersionChecker[] newArray(int size) {
            return new ModelVersionChecker[size];
        }
    };
}
