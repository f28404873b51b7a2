package com.av.ol.kitchenapp.model.main;

import android.content.Context;

import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.kitchenapp.model.holders.ApiResponse;

/**
 * Local log row of one failed API call. Route, credentials and app version are captured the same
 * way as for an ApiRequest; message holds what went wrong. It is never sent to the server.
 */
public class ApiError extends ApiRequest {

    private String message;

    public ApiError() {
    }

    public ApiError(int apiRequestType, String route, String message) {
        super(apiRequestType, route);
        this.message = message;
    }

    /**
     * The message is the readable text for the response code, followed by the server message
     * when there is one.
     */
    public ApiError(Context context, int apiRequestType, ApiResponse response) {
        this(apiRequestType, response.getUrl(), generateMessage(context, response));
    }

    /**
     * The given email and password are stored instead of the saved ones, as during sign-in.
     */
    public ApiError(Context context, String email, String password, int apiRequestType, ApiResponse response) {
        super(email, password, apiRequestType);
        setRoute(response.getUrl());
        this.message = generateMessage(context, response);
    }

    private static String generateMessage(Context context, ApiResponse response) {
        String text = CommonAnnotationUtils.getApiResponseFullText(context, response.getResponseType(), false);
        return response.hasResponseMessage() ? text + ": " + response.getResponseMessage() : text;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
