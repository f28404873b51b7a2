/*
 * Sets the refresh spinner of a SwipeRefreshLayout by posting the change to the view's message
 * queue, and ignores a null layout.
 */
package com.av.ol.common.utils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CommonRefreshUtils {

    public static void setRefreshing(SwipeRefreshLayout refreshLayout, boolean refreshing) {
        if(refreshLayout == null) {
            return;
        }
        // Posting defers the call until the view's queue runs it, rather than applying it inside
        // the current call.
        refreshLayout.post(() -> refreshLayout.setRefreshing(refreshing));
    }

}
