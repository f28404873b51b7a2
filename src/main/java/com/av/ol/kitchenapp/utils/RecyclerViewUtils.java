/*
 * Decides whether a jump control is shown and scrolls to orders lying outside the visible part of
 * a delivery list, leaving the position search to the adapter.
 */
package com.av.ol.kitchenapp.utils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.adapters.DeliveryAdapter;

import timber.log.Timber;

public class RecyclerViewUtils {
    public static int checkOrders(DeliveryAdapter adapter, int visibleEntityPos, boolean goUp, String tabTag) {
        try {
            // NO_POSITION (nothing laid out), no off-screen order in that direction, or any
            // exception all give GONE.
            if (visibleEntityPos != RecyclerView.NO_POSITION && adapter.hasOutOfScreenOrders(visibleEntityPos, goUp, tabTag)) {
                return View.VISIBLE;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return View.GONE;
    }

    public static void scrollToFirstUnfinishedOrder(DeliveryAdapter adapter, LinearLayoutManager layoutManager, boolean goUp, String tabTag) {
        try {
            int visibleEntityPos;
            // Going up searches from the first visible row, going down from the last.
            if (goUp) {
                visibleEntityPos = layoutManager.findFirstVisibleItemPosition();
            } else {
                visibleEntityPos = layoutManager.findLastVisibleItemPosition();
            }
            if (visibleEntityPos != RecyclerView.NO_POSITION) {
                int missedEntityPos = adapter.getOutOfScreenFoodPos(visibleEntityPos, goUp, tabTag);
                if (missedEntityPos != RecyclerView.NO_POSITION) {
                    // Offset 0 aligns the found row with the top edge of the list.
                    layoutManager.scrollToPositionWithOffset(missedEntityPos, 0);
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
