/*
 * Pairs an integer event type with the varargs parameters given to its constructor.
 */
package com.av.ol.kitchenapp.model.events;

public class BaseActivityStickyEvent {

    public int type;
    public Object[] params;

    public BaseActivityStickyEvent(int type, Object... params) {
        this.type = type;
        this.params = params;
    }

    public boolean hasParams() {
        return params != null && params.length > 0;
    }

    /**
     * Reads params directly, so check hasParams first when params may be null.
     */
    public int getParamsLength() {
        return params.length;
    }
}
