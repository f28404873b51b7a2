/*
 * Host contract for a paused-kitchen view controller: it supplies the fragment manager, parent
 * layout and context, and it accepts the request to unpause with a chosen option type.
 */
package com.av.ol.kitchenapp.modules.foc.interfaces;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

public interface FocPausedViewControllerListener {

    FragmentManager getSupportFragmentManager();
    void startUnpausingKitchen(int optionType);
    ConstraintLayout getParentLayout();
    Context getContext();
}
