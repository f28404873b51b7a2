/*
 * Holds the request text, the response text and an optional data string of one fiscal integration
 * exchange, and serializes them to JSON through the parent's addJSONValue. The constructors differ
 * in which fields they fill, and the VolleyError constructor derives the response text from the
 * error. toJsonAndString is built on toJsonObject, so both forms use the same keys.
 */
package com.av.ol.kitchenapp.integrations.itfiscal.models.helpers;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.av.ol.common.models.holders.models.ModelIntegrationHelper;
import com.av.ol.common.utils.CommonVolleyUtils;
import com.av.ol.kitchenapp.model.main.Order;

import org.json.JSONObject;

public class ModelItFiscalIntegrationHelper extends ModelIntegrationHelper {
    private String data;
    private String requestInput;
    private String responseOutput;

    /**
     * Only constructor that fills data; with the others it stays null until setData is called.
     */
    public ModelItFiscalIntegrationHelper(String data, String requestInput, String responseOutput) {
        this.data = data;
        this.requestInput = requestInput;
        this.responseOutput = responseOutput;
    }

    /**
     * Stores the error body as JSON when possible, otherwise as plain text
     **/
    public ModelItFiscalIntegrationHelper(Order order, String requestInput, VolleyError error) {
        this.requestInput = requestInput;

        JSONObject jsonObject = CommonVolleyUtils.convertErrorToJSONObject(error);

        if (jsonObject != null) {
            this.responseOutput = jsonObject.toString();
        } else {
            this.responseOutput = CommonVolleyUtils.convertErrorToString(error);
        }
    }

    public ModelItFiscalIntegrationHelper(Order order, String requestInput, String responseOutput) {
        this.requestInput = requestInput;
        this.responseOutput = responseOutput;
    }

    public ModelItFiscalIntegrationHelper(String requestInput, String responseOutput) {
        this.requestInput = requestInput;
        this.responseOutput = responseOutput;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getRequestInput() {
        return requestInput;
    }

    public void setRequestInput(String requestInput) {
        this.requestInput = requestInput;
    }

    public String getResponseOutput() {
        return responseOutput;
    }

    public void setResponseOutput(String responseOutput) {
        this.responseOutput = responseOutput;
    }

    @NonNull
    @Override
    public String toString() {
        return "ModelEkasaIntegrationHelper{" +
                "data='" + data + '\'' +
                ", requestInput='" + requestInput + '\'' +
                ", responseOutput='" + responseOutput + '\'' +
                '}';
    }

    /**
     * Builds a new JSONObject on every call from the current field values, so changes made through
     * the setters show up in later calls.
     */
    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();

        addJSONValue(jsonObject, "data", data);
        addJSONValue(jsonObject, "request_input", requestInput);
        addJSONValue(jsonObject, "response_output", responseOutput);

        return jsonObject;
    }

    /**
     * Serializes the object returned by toJsonObject, so the key names and the handling of null
     * values match that method.
     */
    @Override
    public String toJsonAndString() {
        return toJsonObject().toString();
    }
}
