/*
 * Carries a status type code plus at most one parameter, a number or a text, depending on which
 * constructor is used.
 */
package com.av.ol.kitchenapp.modules.qascan.holders;

public class QaScanResultStatusHolder {

    private int statusType;
    private int paramNumber;
    private String paramText;

    /**
     * Leaves paramText null and paramNumber 0.
     */
    public QaScanResultStatusHolder(int statusType) {
        this.statusType = statusType;
    }

    /**
     * paramNumber stays 0 here.
     */
    public QaScanResultStatusHolder(int statusType, String paramText) {
        this.statusType = statusType;
        this.paramText = paramText;
    }

    /**
     * paramText stays null here, so getParamText returns null.
     */
    public QaScanResultStatusHolder(int statusType, int paramNumber) {
        this.statusType = statusType;
        this.paramNumber = paramNumber;
    }

    public int getParamNumber() {
        return paramNumber;
    }

    public int getStatusType() {
        return statusType;
    }

    public String getParamText() {
        return paramText;
    }

}
