/*
 * Pairs an integer event type with the varargs parameters given to its constructor, with no helper
 * checks.
 */
package com.av.ol.kitchenapp.model.events;

public class BaseDialogFragmentEvent {

    public int type;
    public Object[] params;

    public BaseDialogFragmentEvent(int type, Object... params) {
        this.type = type;
        this.params = params;
    }
}
