/*
 * Records the outcome of one API call: the URL, an integer response code, an optional message, an
 * optional execution time, and two flags set after parsing. Success means any code from 200 to
 * 299. Named checks compare the code with ApiResponseType constants. getResult builds a readable
 * text of the URL, code and message. Parcelable support writes and reads the code, URL, message
 * and both flags in one fixed order.
 */
package com.av.ol.kitchenapp.model.holders;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.av.ol.common.annotations.ApiResponseType;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.utils.DateUtils;

public class ApiResponse implements Parcelable {
    /**
     * Parcelable needs this to rebuild instances; it delegates to the Parcel constructor.
     */
    public static final Creator<ApiResponse> CREATOR = new Creator<ApiResponse>() {
        @Override
        public ApiResponse createFromParcel(Parcel in) {
            return new ApiResponse(in);
        }

        @Override
        public ApiResponse[] newArray(int size) {
            return new ApiResponse[size];
        }
    };
    private final String url;

    private int responseType;
    private String responseMessage;
    /**
     * -1 means not measured; only the constructors taking startTime set it, as shifted current
     * time minus startTime. Example: start 1000 and now 1350 give 350.
     */
    private long executionTime = -1;

    private boolean hasChangedAny;
    private boolean hasSuccessResponseInData;

    /**
     * Reads in the same order writeToParcel writes; executionTime is not in the parcel, so its
     * initializer leaves it at -1 and hasExecutionTime is false.
     */
    protected ApiResponse(Parcel in) {
        responseType = in.readInt();
        url = in.readString();
        responseMessage = in.readString();
        hasChangedAny = in.readByte() != 0;
        hasSuccessResponseInData = in.readByte() != 0;
    }

    public ApiResponse(String url) {
        this.url = url;
    }

    public ApiResponse(String url, int code) {
        this.url = url;
        this.responseType = code;
    }

    /**
     * error must be non-null; only its message is kept, and that message may itself be null.
     */
    public ApiResponse(String url, int code, Exception error) {
        this.url = url;
        this.responseType = code;
        this.responseMessage = error.getMessage();
    }

    public ApiResponse(String url, int code, Exception error, long startTime) {
        this.url = url;
        this.responseType = code;
        this.responseMessage = error.getMessage();
        this.executionTime = DateUtils.getShiftedDateInMs() - startTime;
    }

    public ApiResponse(String url, int code, String message) {
        this.url = url;
        this.responseType = code;
        this.responseMessage = message;
    }

    public ApiResponse(String url, int code, String message, long startTime) {
        this.url = url;
        this.responseType = code;
        this.responseMessage = message;
        this.executionTime = DateUtils.getShiftedDateInMs() - startTime;
    }

    public boolean hasExecutionTime() {
        return executionTime != -1;
    }

    public long getExecutionTime() {
        return executionTime;
    }

    /**
     * Any 2xx code counts: 204 succeeds, while 199 and 300 do not.
     */
    public boolean isSuccess() {
        return this.responseType >= 200
                && this.responseType < 300;
    }

    public boolean isUnauthorized() {
        return responseType == ApiResponseType.UNAUTHORIZED;
    }

    public boolean isUnprocessableEntity() {
        return responseType == ApiResponseType.UNPROCESSABLE_ENTITY;
    }

    public boolean isServerError() {
        return responseType == ApiResponseType.INTERNAL_SERVER_ERROR;
    }

    public boolean isNotFound() {
        return responseType == ApiResponseType.NOT_FOUND;
    }

    public boolean isHasSuccessResponseInData() {
        return hasSuccessResponseInData;
    }

    public void setHasSuccessResponseInData(boolean mHasSuccessResponseInData) {
        this.hasSuccessResponseInData = mHasSuccessResponseInData;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    /**
     * True only for a non-empty message under 500 characters; a message of exactly 500 fails.
     */
    public boolean hasErrorResponseSufficientLength() {
        return hasResponseMessage() && responseMessage.length() < 500;
    }


    public boolean hasResponseMessage() {
        return !CommonStringUtils.isEmpty(this.responseMessage);
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    /**
     * Replaces both message and code, so isSuccess and the named checks follow the new code.
     */
    public void setResponseMessage(int code, String message) {
        this.responseMessage = message;
        this.responseType = code;
    }

    public void setApiResponseType(int responseType) {
        this.responseType = responseType;
    }

    public boolean hasChangedAny() {
        return hasChangedAny;
    }

    public void setHasChangedAny(boolean mHasChangedAny) {
        this.hasChangedAny = mHasChangedAny;
    }

    public String getUrl() {
        return url;
    }

    public int getResponseType() {
        return responseType;
    }

    /**
     * Example output: "Url: u, Response code: 404, Response message: m". Without a URL the text
     * starts at the response code.
     */
    public String getResult() {
        StringBuilder text = new StringBuilder();

        if (hasUrl()) {
            text.append("Url: ").append(url);
        }

        // A separator is added only when the URL part was written.
        if (text.length() > 0) {
            text.append(", ");
        }

        text.append("Response code: ").append(responseType);

        if (hasResponseMessage()) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append("Response message: ").append(responseMessage);
        }

        return text.toString();
    }


    public boolean hasUrl() {
        return !CommonStringUtils.isEmpty(url);
    }

    /**
     * Leaves out url and executionTime; getResult includes the URL.
     */
    @NonNull
    @Override
    public String toString() {
        return "ApiResponse{" +
                "responseType=" + responseType +
                ", message='" + responseMessage + '\'' +
                ", hasChangedAny=" + hasChangedAny +
                ", hasSuccessResponseInData=" + hasSuccessResponseInData +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this order matched with the Parcel constructor, or unparcelled fields land in the wrong
     * places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(responseType);
        dest.writeString(url);
        dest.writeString(responseMessage);
        dest.writeByte((byte) (hasChangedAny ? 1 : 0));
        dest.writeByte((byte) (hasSuccessResponseInData ? 1 : 0));
    }
}
