/*
 * Immutable option row that answers type checks by comparing its stored code with the two
 * TimeShiftType constants.
 */
package com.av.ol.kitchenapp.model.holders;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.annotations.TimeShiftType;

/**
 * Row of the time shift options: a TimeShiftType, its name and, for the shift, the current offset
 * text.
 */
public class ModelTimeShift {

    private final int type;
    private final String name;
    private final String value;

    public ModelTimeShift(int type, String name) {
        // Options without an offset text keep value as null.
        this(type, name, null);
    }

    public ModelTimeShift(int type, String name, String value) {
        this.type = type;
        this.name = name;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * Tells the row whether it has offset text to show next to the name.
     */
    public boolean hasValue() {
        return !CommonStringUtils.isEmpty(value);
    }

    public boolean isTypeTimeOfTheDevice() {
        return type == TimeShiftType.TIME_OF_THE_DEVICE;
    }

    public boolean isTypeShiftTheTime() {
        return type == TimeShiftType.SHIFT_THE_TIME;
    }
}
