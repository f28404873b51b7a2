/*
 * Bundles the list's callbacks for item clicks, refresh, menu, reset, reload and label printing
 * with accessors for both fragment managers, the Fragment and the MixpanelAPIHolder. Only
 * onFoodSkipClick has a default, which returns false, so implementers need not override it.
 */
package com.av.ol.kitchenapp.interfaces;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.av.ol.kitchenapp.model.holders.MixpanelAPIHolder;
import com.av.ol.kitchenapp.model.holders.ModelFood;

public interface DeliveryListListener {
    boolean onFoodItemClick(ModelFood mFood);

    void onSwipeStartRefreshing();

    void openMenu();

    void resetFoodState(ModelFood food);

    void loadDataFromDb();

    void startPrintingLabels();

    FragmentManager getFragmentManager();

    FragmentManager getChildFragmentManager();

    Fragment getFragment();

    MixpanelAPIHolder getMixpanelAPIHolder();

    default boolean onFoodSkipClick(ModelFood mFood) {
        return false;
    }
}
