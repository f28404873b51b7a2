/*
 * Adds one SwitchAppView to the listener's root layout, placed in one of four corners. It is shown
 * only when the stored preferences enable the feature and hold an app list. init chooses layout
 * params to match the root's layout type and inserts the view. removeView takes it out and lets a
 * later init add a fresh one. A RelativeLayout root can also be anchored to a sibling view set
 * through setParentAlignId before init.
 */
package com.av.ol.common.controllers;

import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.av.ol.common.annotations.GravityCorner;
import com.av.ol.common.interfaces.SwitchAppControllerListener;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.common.views.SwitchAppView;

public class SwitchAppViewController {

    public static final String TAG = "SwitchAppViewController";

    private final SwitchAppControllerListener listener;
    // Corner: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right.
    private int gravityCorner;
    /**
     * -1 means align to the parent. Any other value is a view id used as an anchor, and only in a
     * RelativeLayout root.
     */
    private int parentAlignId = -1;
    /**
     * Stays 0 with the two-argument constructor. It is applied only to the top or bottom edge,
     * never to the sides.
     */
    private int sideMargin;
    private SwitchAppView switchAppView;

    public SwitchAppViewController(int gravityCorner,
            int sideMargin, @NonNull SwitchAppControllerListener listener) {
        this.gravityCorner = gravityCorner;
        this.sideMargin = sideMargin;
        this.listener = listener;
    }

    public SwitchAppViewController(int gravityCorner,
            @NonNull SwitchAppControllerListener listener) {
        this.gravityCorner = gravityCorner;
        this.listener = listener;
    }

    /**
     * Does nothing while a view is already attached, so corner, margin or anchor changes need
     * removeView first.
     */
    public void init() {
        if (!CommonPreferencesUtil.hasSwitchAppEnabled()
                || !CommonPreferencesUtil.hasSwitchAppList()) {
            return;
        }
        if (switchAppView != null) {
            return;
        }

        ViewGroup mainView = listener.getRootLayout();
        ViewGroup.MarginLayoutParams params = null;

        // The constraints attach the view to the root's own id. This branch sets no margin, so
        // sideMargin is ignored for ConstraintLayout roots.
        if (mainView instanceof ConstraintLayout) {
            ConstraintLayout.LayoutParams layoutParams =
                    new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            params = layoutParams;
            // A corner value other than the four known ones adds no constraints here.
            if (gravityCorner == GravityCorner.TOP_LEFT) {
                // parent
                layoutParams.startToStart = mainView.getId();
                layoutParams.topToTop = mainView.getId();
            } else if (gravityCorner == GravityCorner.TOP_RIGHT) {
                // parent
                layoutParams.endToEnd = mainView.getId();
                layoutParams.topToTop = mainView.getId();
            } else if (gravityCorner == GravityCorner.BOTTOM_LEFT) {
                // parent
                layoutParams.startToStart = mainView.getId();
                layoutParams.bottomToBottom = mainView.getId();
            } else if (gravityCorner == GravityCorner.BOTTOM_RIGHT) {
                // parent
                layoutParams.endToEnd = mainView.getId();
                layoutParams.bottomToBottom = mainView.getId();
            }
        } else if (mainView instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            params = layoutParams;
            // For LinearLayout and FrameLayout, gravity places the view and the margin pushes it
            // away from the top or bottom edge only.
            layoutParams.gravity = getGravity(gravityCorner);

            if (gravityCorner == GravityCorner.TOP_LEFT) {
                layoutParams.topMargin = sideMargin;
            } else if (gravityCorner == GravityCorner.TOP_RIGHT) {
                layoutParams.topMargin = sideMargin;
            } else if (gravityCorner == GravityCorner.BOTTOM_LEFT) {
                layoutParams.bottomMargin = sideMargin;
            } else if (gravityCorner == GravityCorner.BOTTOM_RIGHT) {
                layoutParams.bottomMargin = sideMargin;
            }
        } else if (mainView instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            params = layoutParams;
            layoutParams.gravity = getGravity(gravityCorner);
            if (gravityCorner == GravityCorner.TOP_LEFT) {
                layoutParams.topMargin = sideMargin;
            } else if (gravityCorner == GravityCorner.TOP_RIGHT) {
                layoutParams.topMargin = sideMargin;
            } else if (gravityCorner == GravityCorner.BOTTOM_LEFT) {
                layoutParams.bottomMargin = sideMargin;
            } else if (gravityCorner == GravityCorner.BOTTOM_RIGHT) {
                layoutParams.bottomMargin = sideMargin;
            }
        } else if (mainView instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams;
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            params = layoutParams;
            // With an anchor, each corner adds one horizontal rule and one vertical alignment rule
            // against that view. API 17 and up use a different horizontal rule than older
            // versions.
            if (parentAlignId != -1) {
                    if (gravityCorner == GravityCorner.TOP_LEFT) {
                        if (Build.VERSION.SDK_INT >= 17) {
                            layoutParams.addRule(16, parentAlignId);
                        } else {
                            layoutParams.addRule(0, parentAlignId);
                        }
                        layoutParams.addRule(6, parentAlignId);
                        layoutParams.topMargin = sideMargin;
                    } else if (gravityCorner == GravityCorner.TOP_RIGHT) {
                        if (Build.VERSION.SDK_INT >= 17) {
                            layoutParams.addRule(17, parentAlignId);
                        } else {
                            layoutParams.addRule(1, parentAlignId);
                        }
                        layoutParams.addRule(6, parentAlignId);
                        layoutParams.topMargin = sideMargin;
                    } else if (gravityCorner == GravityCorner.BOTTOM_LEFT) {
                        if (Build.VERSION.SDK_INT >= 17) {
                            layoutParams.addRule(16, parentAlignId);
                        } else {
                            layoutParams.addRule(0, parentAlignId);
                        }
                        layoutParams.addRule(8, parentAlignId);
                        layoutParams.bottomMargin = sideMargin;
                    } else if (gravityCorner == GravityCorner.BOTTOM_RIGHT) {
                        if (Build.VERSION.SDK_INT >= 17) {
                            layoutParams.addRule(17, parentAlignId);
                        } else {
                            layoutParams.addRule(1, parentAlignId);
                        }
                        layoutParams.addRule(8, parentAlignId);
                        layoutParams.bottomMargin = sideMargin;
                    }
                } else {
                    // Without an anchor, each corner adds two parent-alignment rules and a margin
                    // on its vertical edge.
                    if (gravityCorner == GravityCorner.TOP_LEFT) {
                        layoutParams.addRule(10, -1);
                        layoutParams.addRule(9, -1);
                        layoutParams.topMargin = sideMargin;
                    } else if (gravityCorner == GravityCorner.TOP_RIGHT) {
                        layoutParams.addRule(10, -1);
                        layoutParams.addRule(11, -1);
                        layoutParams.topMargin = sideMargin;
                    } else if (gravityCorner == GravityCorner.BOTTOM_LEFT) {
                        layoutParams.addRule(12, -1);
                        layoutParams.addRule(9, -1);
                        layoutParams.bottomMargin = sideMargin;
                    } else if (gravityCorner == GravityCorner.BOTTOM_RIGHT) {
                        layoutParams.addRule(12, -1);
                        layoutParams.addRule(11, -1);
                        layoutParams.bottomMargin = sideMargin;
                    }
                }
            }

        // Other root types leave params null and get no corner placement.
        switchAppView = new SwitchAppView(mainView.getContext());
        // The index puts the view just before the current last child. With three children it goes
        // in at index 2, so the previous last child stays last.
        mainView.addView(switchAppView, mainView.getChildCount() - 1, params);
        // The elevation raises the view above siblings that have lower elevation, on platforms
        // that support it.
        ViewCompat.setElevation(switchAppView, 10f);
    }

    /**
     * Read only by init, so it takes effect only if set before the view is created.
     */
    public void setParentAlignId(int parentAlignId) {
        this.parentAlignId = parentAlignId;
    }

    public void resetParentAlignId() {
        this.parentAlignId = -1;
    }

    public void hide() {
        removeView();
    }

    public void removeView() {
        if (switchAppView != null) {
            ((ViewGroup) switchAppView.getParent()).removeView(switchAppView);
            // Clearing the reference makes isVisible false and lets init add a new view.
            switchAppView = null;
        }
    }

    public boolean isVisible() {
        return switchAppView != null;
    }

    /**
     * Any value other than the first three corners maps to bottom-end, unlike the branches in
     * init, which skip unknown corners.
     */
    private int getGravity(int corner) {
        if (corner == GravityCorner.TOP_LEFT) {
            return Gravity.START | Gravity.TOP;
        } else if (corner == GravityCorner.TOP_RIGHT) {
            return Gravity.END | Gravity.TOP;
        } else if (corner == GravityCorner.BOTTOM_LEFT) {
            return Gravity.START | Gravity.BOTTOM;
        } else {
            return Gravity.END | Gravity.BOTTOM;
        }
    }
}
