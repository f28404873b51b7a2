/*
 * Holds an integer event type and varargs parameters, plus shape checks that guard typed reads.
 * Callers test a shape such as hasParamsOfLengthOneTypeString before calling
 * getFirstParamAsString, because the getters cast params[0] without any check. Passing no
 * arguments gives an empty array, and an explicit null gives a null array; hasParams is false for
 * both.
 */
package com.av.ol.kitchenapp.model.events;

import java.util.ArrayList;

public class BaseFragmentEvent {
    public int type;
    public Object[] params;

    public BaseFragmentEvent(int type, Object... params) {
        this.type = type;
        this.params = params;
    }

    public boolean hasParams() {
        return params != null && params.length > 0;
    }

    public int getParamsLength() {
        return params.length;
    }

    public boolean hasParamsOfLengthOne() {
        return hasParams() && getParamsLength() == 1;
    }

    public boolean hasParamsOfLengthTwo() {
        return hasParams() && getParamsLength() == 2;
    }

    public boolean hasParamsOfLengthThree() {
        return hasParams() && getParamsLength() == 3;
    }

    /**
     * instanceof is false for null, so a single null parameter fails every typed check.
     */
    public boolean hasParamsOfLengthOneTypeInt() {
        return hasParamsOfLengthOne()
                && params[0] instanceof Integer;
    }

    public boolean hasParamsOfLengthOneTypeLong() {
        return hasParamsOfLengthOne()
                && params[0] instanceof Long;
    }

    public boolean hasParamsOfLengthOneTypeString() {
        return hasParamsOfLengthOne()
                && params[0] instanceof String;
    }

    public String getFirstParamAsString() {
        return (String) params[0];
    }

    /**
     * Unboxes through Integer, so any other type throws ClassCastException and a null throws
     * NullPointerException.
     */
    public int getFirstParamAsInt() {
        return (int) params[0];
    }

    public boolean hasParamsOfLengthOneTypeArrayList() {
        return hasParamsOfLengthOne()
                && params[0] instanceof ArrayList;
    }
}
