/*
 * Adds a time-slot toolbar view to a root layout supplied by the listener and relays the view's
 * callbacks back to that listener: time-slot changes, courier delays and fragment manager lookups.
 * The controller keeps at most one view. init builds and attaches it only when none exists, and
 * removeView detaches it and clears the reference so a later init creates a new one. Queries and
 * hide calls made while no view exists do nothing or return null.
 */
package com.av.ol.kitchenapp.controllers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.av.ol.kitchenapp.interfaces.ToolbarTimeSlotCodeListener;
import com.av.ol.kitchenapp.interfaces.ToolbarTimeSlotControllerListener;
import com.av.ol.kitchenapp.model.holders.HolderTimeSlot;
import com.av.ol.kitchenapp.views.ToolbarTimeSlotView;

public class ToolbarTimeSlotViewController implements ToolbarTimeSlotControllerListener {

    private final ToolbarTimeSlotCodeListener listener;
    private ToolbarTimeSlotView toolbarTimeSlotView;

    public ToolbarTimeSlotViewController(ToolbarTimeSlotCodeListener listener) {
        this.listener = listener;
    }

    public void init() {
        if (toolbarTimeSlotView == null) {
            log("init START");
            ViewGroup rootLayout = listener.getRootLayout();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            toolbarTimeSlotView = new ToolbarTimeSlotView(rootLayout.getContext());
            toolbarTimeSlotView.setId(View.generateViewId());
            // Passing the current child count as the index appends the view after every existing
            // child.
            rootLayout.addView(toolbarTimeSlotView, rootLayout.getChildCount(), params);
            toolbarTimeSlotView.setListener(this);
            // The listener is set before prepareData, so callbacks the view makes while preparing
            // reach this controller.
            toolbarTimeSlotView.prepareData();
            log("init END");
        }
    }

    @Override
    public void removeView() {
        if (toolbarTimeSlotView != null) {
            log("removeView START");
            ((ViewGroup) toolbarTimeSlotView.getParent()).removeView(toolbarTimeSlotView);
            toolbarTimeSlotView = null;
            log("removeView END");
        }
    }

    @Override
    public ViewGroup getRootLayout() {
        return listener != null ? listener.getRootLayout() : null;
    }

    @Override
    public void onTimeSlotChanged(HolderTimeSlot holderTimeSlot) {
        if (listener != null) {
            listener.onTimeSlotChanged(holderTimeSlot);
        }
    }

    @Override
    public void onDelayCourier(int delay) {
        if (listener != null) {
            listener.onDelayCourier(delay);
        }
    }

    @Override
    public FragmentManager getChildFragmentManager() {
        return listener != null ? listener.getChildFragmentManager() : null;
    }

    public HolderTimeSlot getSelectedDeliveryTimeSlot() {
        return toolbarTimeSlotView != null ? toolbarTimeSlotView.getSelectedDeliveryTimeSlot() : null;
    }

    public void hide() {
        if (toolbarTimeSlotView != null) {
            toolbarTimeSlotView.hide();
        }
    }

    /**
     * Empty body, so every log call in this class does nothing.
     */
    private void log(String message) {
    }
}
