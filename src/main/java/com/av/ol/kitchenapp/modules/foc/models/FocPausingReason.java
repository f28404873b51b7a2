package com.av.ol.kitchenapp.modules.foc.models;

import com.av.ol.kitchenapp.modules.foc.annotations.FocKitchenStatusPausingReasonType;

/**
 * Reason offered when a kitchen is paused. A default reason is sent by its name; the "other" type
 * asks for a free-text note instead.
 */
public class FocPausingReason {

    private final String key;
    private final String name;
    private final int type;

    public FocPausingReason(String key, String name, int type) {
        this.key = key;
        this.name = name;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public boolean isDefaultType() {
        return type == FocKitchenStatusPausingReasonType.DEFAULT;
    }

    public boolean isOtherType() {
        return type == FocKitchenStatusPausingReasonType.OTHER;
    }
}
