/*
 * Carries the outcome of one fiscal printer request: the raw request and response text, plus
 * success, code and status. The Element constructor reads the last three from attributes of the
 * response element, while the other constructors take them directly. getError combines code and
 * status into a message when both are present, and otherwise falls back to a supplied or default
 * text.
 */
package com.av.ol.kitchenapp.integrations.itfiscal.models.holders;

import android.content.Context;

import com.av.ol.common.utils.CommonNumberUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;

import org.w3c.dom.Element;

public class ItFiscalResultDTO {
    private boolean success;
    private int code;
    private String status;
    private String request, response;

    /**
     * Leaves code at 0, so hasCode is true; but status is null, so hasStatus is false and getError
     * returns the default.
     */
    public ItFiscalResultDTO(String request, String response, boolean success) {
        this.request = request;
        this.response = response;
        this.success = success;
    }

    public ItFiscalResultDTO(String request, String response, Element responseData) {
        this.request = request;
        this.response = response;
        // getAttribute returns an empty string for an absent attribute, so a missing success
        // becomes false, a missing code becomes -1 and a missing status stays empty.
        setSuccessFromElement(responseData.getAttribute("success"));
        setCodeFromElement(responseData.getAttribute("code"));
        this.status = responseData.getAttribute("status");
    }

    private void setCodeFromElement(String code) {
        if (CommonNumberUtils.isValidInt(code)) {
            this.code = CommonNumberUtils.parseToInt(code);
        } else {
            this.code = -1;
        }
    }

    /**
     * Only a case-insensitive "true" counts as success: "TRUE" passes, while "1" or "yes" give
     * false.
     */
    private void setSuccessFromElement(String status) {
        if (!CommonStringUtils.isEmpty(status)) {
            this.success = status.equalsIgnoreCase("true");
        } else {
            this.success = false;
        }
    }

    public ItFiscalResultDTO(String request, String response, boolean success, int code, String status) {
        this.request = request;
        this.response = response;
        this.success = success;
        this.code = code;
        this.status = status;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * -1 marks a code that was absent or not a valid integer in the response element.
     */
    public boolean hasCode() {
        return this.code != -1;
    }

    public boolean hasStatus() {
        return !CommonStringUtils.isEmpty(getStatus());
    }

    public int getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getRequest() {
        return request;
    }

    public String getResponse() {
        return response;
    }

    public String getError(Context context) {
        // The unknown-error resource is formatted with an empty argument and used as the fallback
        // message.
        return getError(context, context.getString(R.string.toast_error_unknown, ""));
    }

    public String getError(Context context, int id) {
        return getError(context, context.getString(id));
    }

    public String getError(Context context, String defaultError) {
        String errorMessage = defaultError;

        if (hasCode() && hasStatus()) {
            // Code 12 with status "ERR" yields "12 - ERR".
            errorMessage = getCode() + " - " + getStatus();
        }

        return errorMessage;
    }
}
