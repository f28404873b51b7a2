package com.av.ol.common.modules.debugger.components;

import android.content.Context;
import android.view.View;

import com.av.ol.common.modules.debugger.annotations.DebuggerComponentType;
import com.av.ol.common.modules.debugger.interfaces.ComponentListener;

/**
 * Base for a debug tool. Its type picks the row label and the row id in the debugger list.
 */
public abstract class DebuggerComponent {

    // Components type is used for identification
    @DebuggerComponentType
    public final int componentType;

    /**
     * componentType is final, so a component's row id never changes after construction.
     */
    public DebuggerComponent(@DebuggerComponentType int componentType) {
        this.componentType = componentType;
    }

    // Component provides own view which will be attached to Debug activity
    abstract public View createView(Context context, ComponentListener componentListener);

}
