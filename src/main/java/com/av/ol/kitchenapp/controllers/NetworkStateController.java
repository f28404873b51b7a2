/*
 * Shows connectivity on an optional indicator view and warns with a toast when the device is
 * offline. When connected, the view shows a green circle, or is made invisible if displaying the
 * online state is turned off; when offline, it shows a pulsing red circle. Each constructor
 * records the current connectivity status as a baseline and updates the view at once.
 */
package com.av.ol.kitchenapp.controllers;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.av.ol.common.utils.CommonNetworkUtils;
import com.av.ol.common.views.CommonToast;
import com.av.ol.kitchenapp.R;

import timber.log.Timber;

public class NetworkStateController {

    private View viewNetworkState;
    /**
     * Baseline for the offline toast; it is updated only while offline.
     */
    private int lastConnectivityStatus;
    /**
     * When false, a connected state hides the indicator instead of showing it green.
     */
    private final boolean canDisplayOnlineState;

    public NetworkStateController(Context context) {
        lastConnectivityStatus = CommonNetworkUtils.getConnectivityStatus(context);
        canDisplayOnlineState = true;
        updateNetworkStatus(context);
    }

    public NetworkStateController(Context context, View viewNetworkState) {
        this.viewNetworkState = viewNetworkState;
        lastConnectivityStatus = CommonNetworkUtils.getConnectivityStatus(context);
        canDisplayOnlineState = true;
        updateNetworkStatus(context);
    }

    public NetworkStateController(Context context, View viewNetworkState, boolean canDisplayOnlineState) {
        super();
        this.viewNetworkState = viewNetworkState;
        this.canDisplayOnlineState = canDisplayOnlineState;
        lastConnectivityStatus = CommonNetworkUtils.getConnectivityStatus(context);
        updateNetworkStatus(context);
    }

    /**
     * A null context leaves both the view and the toast untouched. clearAnimation runs first so a
     * pulse from an earlier offline state stops when the device reconnects.
     */
    public void updateNetworkStatus(Context context) {
        boolean canDisplay = context != null && CommonNetworkUtils.isConnected(context);
        if (viewNetworkState != null && context != null) {
            viewNetworkState.clearAnimation();
            if (canDisplay) {
                if (canDisplayOnlineState) {
                    viewNetworkState.setVisibility(View.VISIBLE);
                    viewNetworkState.setBackgroundResource(R.drawable.common_circle_green);
                } else {
                    viewNetworkState.setVisibility(View.INVISIBLE);
                }
            } else {
                viewNetworkState.setVisibility(View.VISIBLE);
                viewNetworkState.setBackgroundResource(R.drawable.common_circle_red);
                Animation animFadeInOut = AnimationUtils.loadAnimation(context, R.anim.fade_in_out);
                viewNetworkState.startAnimation(animFadeInOut);
            }
        }
        // The toast appears only when the status differs from the last recorded one, so repeated
        // offline checks with the same status show it once; being offline at construction with an
        // unchanged status shows no toast.
        if (context != null && !canDisplay) {
            int connectivityStatus = CommonNetworkUtils.getConnectivityStatus(context);
            Timber.d("Network check, lastConnectivityStatus: " + lastConnectivityStatus + ", status: " + connectivityStatus);
            if (lastConnectivityStatus != connectivityStatus) {
                lastConnectivityStatus = connectivityStatus;
                CommonToast.displayShortWarning(context, R.string.http_code_no_internet_connection);
            }
        }
    }

}
