/*
 * Shows and removes a paused-kitchen overlay inside a layout supplied by the listener, and passes
 * the overlay's callbacks back to that listener. init builds the view and attaches it only when
 * none exists. show and displayPausedKitchen both go through init, so calling them again reuses
 * the same view. removeView detaches the view and clears the reference, and isVisible only checks
 * whether that reference is set.
 */
package com.av.ol.kitchenapp.modules.foc.controllers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;

import com.av.ol.common.utils.CommonScreenUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.modules.foc.interfaces.FocPausedViewControllerListener;
import com.av.ol.kitchenapp.modules.foc.interfaces.FocPausedViewListener;
import com.av.ol.kitchenapp.modules.foc.models.FocPausedKitchenHolder;
import com.av.ol.kitchenapp.modules.foc.views.FocPausedView;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;

public class FocPausedViewController implements FocPausedViewListener {

    /**
     * Null whenever the overlay is not attached; init sets it and removeView clears it.
     */
    private FocPausedView focPausedView;
    private final FocPausedViewControllerListener listener;


    public FocPausedViewController(FocPausedViewControllerListener listener) {
        this.listener = listener;
    }

    public void init() {
        if (focPausedView == null) {
            log("init START");

            ViewGroup parentLayout = listener.getParentLayout();
            // A width and height of 0, with all four edges constrained to the parent, make the
            // view stretch to fill the parent.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
            params.endToEnd = ConstraintSet.PARENT_ID;
            params.startToStart = ConstraintSet.PARENT_ID;
            params.topToTop = ConstraintSet.PARENT_ID;
            params.bottomToBottom = ConstraintSet.PARENT_ID;
            // When the title header is shown, the top margin pushes the overlay below the header
            // so the header stays uncovered.
            if (PreferencesUtil.isKdsTitleHeaderVisible()) {
                params.topMargin = parentLayout.getContext().getResources().getDimensionPixelSize(R.dimen.header_view_h);
            }

            focPausedView = new FocPausedView(parentLayout.getContext());
            focPausedView.setId(View.generateViewId());
            // getPosition clamps the child count at 0, so inserting at that index places the
            // overlay after every existing child, and it draws on top.
            parentLayout.addView(focPausedView, getPosition(parentLayout.getChildCount()), params);

            // A 100dp elevation raises the overlay above siblings that have a lower elevation.
            ViewCompat.setElevation(focPausedView, CommonScreenUtils.dpToPx(parentLayout.getContext(), 100));

            focPausedView.setListener(this);

            log("init END");
        }
    }

    private boolean hasValidListener() {
        return listener != null;
    }

    private int getPosition(int indexForTop) {
        return Math.max(indexForTop, 0);
    }

    @Override
    public void hide(Context context) {
        removeView(context);
    }

    public void removeView(Context context) {
        if (focPausedView != null) {
            log("removeView START");


            // The parent is read from the view itself, so removal works on whichever layout the
            // view was added to.
            ViewGroup parentView = (ViewGroup) focPausedView.getParent();
            parentView.removeView(focPausedView);

            focPausedView = null;
            log("removeView END");
        }
    }

    public boolean isVisible() {
        return focPausedView != null;
    }

    @Override
    public void startUnpausingKitchen(int kitchenId) {
        listener.startUnpausingKitchen(kitchenId);
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        return listener.getSupportFragmentManager();
    }

    @Override
    public Context getContext() {
        // Returns null when the controller was built without a listener.
        if (hasValidListener()) {
            return listener.getContext();
        }

        return null;
    }

    public void show() {
        init();
    }

    public void displayPausedKitchen(Context context, ArrayList<FocPausedKitchenHolder> pausedKitchenHolders) {
        init();
        // init ensures focPausedView is non-null here, creating the overlay if it was not showing.
        focPausedView.displayPausedKitchen(pausedKitchenHolders);
    }

    private void log(String message) {
    }
}
