/*
 * Debugger component for the FPS meter, passing 4 to DebuggerComponent. createView builds an
 * FpsView and hands it the ComponentListener its buttons need.
 */
package com.av.ol.common.modules.debugger.components.fps;

import android.content.Context;
import android.view.View;

import com.av.ol.common.modules.debugger.components.DebuggerComponent;
import com.av.ol.common.modules.debugger.interfaces.ComponentListener;

public class FpsComponent extends DebuggerComponent {

    //region DECLARATION

    private static final String TAG = FpsComponent.class.getSimpleName();

    //endregion

    //region CONSTRUCTOR

    public FpsComponent() {
        super(4);
    }

    //endregion

    //region METHODS

    @Override
    public View createView(Context context, ComponentListener componentListener) {
        // A fresh view is made on each call.
        FpsView view = new FpsView(context);
        view.setComponentListener(componentListener);
        return view;
    }

    //endregion
}
