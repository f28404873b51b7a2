/*
 * Holds the outcome of updating a QA scan item. The requested status and deliverable flag are
 * fixed at construction, while errors, a success flag and the ApiResponse are filled in later
 * through setters. hasErrors and hasApiResponse act as guards for getErrorsAsText and
 * getApiResponseErrorMessage, which read their data with no null checks.
 */
package com.av.ol.kitchenapp.modules.qascan.holders;

import android.content.Context;

import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.kitchenapp.model.holders.ApiResponse;

import java.util.ArrayList;

public class QaScanUpdateItem {

    private final String status;
    private final boolean deliverable;
    /**
     * Null until setErrors is called; getErrorsAsText needs it non-null.
     */
    private ArrayList<String> errors;
    /**
     * False until setSuccess(true) is called.
     */
    private boolean success;
    private ApiResponse apiResponse;

    public QaScanUpdateItem(String status, boolean deliverable) {
        this.status = status;
        this.deliverable = deliverable;
    }

    public String getStatus() {
        return status;
    }

    public boolean isDeliverable() {
        return deliverable;
    }

    public void setApiResponse(ApiResponse apiResponse) {
        this.apiResponse = apiResponse;
    }

    public void setErrors(ArrayList<String> errors) {
        this.errors = errors;
    }

    public boolean hasErrors() {
        return errors != null && !errors.isEmpty();
    }

    /**
     * Adds the separator only before the second and later entries, so ["a","b"] gives "a ｜ b" and
     * an empty list gives "".
     */
    public String getErrorsAsText() {
        StringBuilder errorsAsText = new StringBuilder();
        for (String error : errors) {
            if (errorsAsText.length() > 0) {
                errorsAsText.append(" ｜ ");
            }
            errorsAsText.append(error);
        }
        return errorsAsText.toString();
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public ApiResponse getApiResponse() {
        return apiResponse;
    }

    /**
     * Requires a non-null apiResponse, since getApiResponse() is dereferenced directly; check
     * hasApiResponse first.
     */
    public String getApiResponseErrorMessage(Context context) {
        // Create message
        String apiResponseError = CommonAnnotationUtils.getApiResponseFullText(context, getApiResponse().getResponseType());
        // Add optional response value
        if (getApiResponse().hasResponseMessage()) {
            apiResponseError += "\n" + getApiResponse().getResponseMessage();
        }
        return apiResponseError;
    }

    public boolean hasApiResponse() {
        return apiResponse != null;
    }

}
