/*
 * Gives the debugger a RebirthView whose buttons set ProcessPhoenix options and call its
 * triggerRebirth, and createView passes the caller's listener into each new view.
 */
package com.av.ol.common.modules.debugger.components.rebirth;

import android.content.Context;
import android.view.View;

import com.av.ol.common.modules.debugger.components.DebuggerComponent;
import com.av.ol.common.modules.debugger.interfaces.ComponentListener;

public class RebirthComponent extends DebuggerComponent {

    private static final String TAG = RebirthComponent.class.getSimpleName();

    public RebirthComponent() {
        super(5);
    }

    @Override
    public View createView(Context context, ComponentListener componentListener) {
        // Each call builds a fresh view, so each one needs the listener set before it is shown.
        RebirthView rebirthView = new RebirthView(context);
        rebirthView.setComponentListener(componentListener);
        return rebirthView;
    }
}
