package com.av.ol.kitchenapp.modules.qascan.holders;

import com.av.ol.common.utils.CommonStringUtils;

import java.io.Serializable;

/**
 * Defect a QA item can be reported with: key is what the server stores as the item status, value
 * the text shown. The "SCANNED" key marks a plain scan and "MISSING" a missing item. Serializable
 * so the issue report can write it into a Parcel.
 */
public class QaScanDefect implements Serializable {

    private int id;
    private String key;
    private String value;

    public QaScanDefect() {
    }

    public QaScanDefect(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public boolean isScannedType() {
        return "SCANNED".equals(key);
    }

    public boolean isMissingType() {
        return "MISSING".equals(key);
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean hasKey() {
        return !CommonStringUtils.isEmpty(key);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean hasValue() {
        return !CommonStringUtils.isEmpty(value);
    }
}
