/*
 * Host contract for the prep-pack list with the same shape as the pick-pack one: fragment access,
 * a MixpanelAPIHolder, food actions with result callbacks, and triggers for printing, refresh and
 * reload.
 */
package com.av.ol.kitchenapp.interfaces;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.av.ol.kitchenapp.model.holders.MixpanelAPIHolder;
import com.av.ol.kitchenapp.model.holders.ModelFood;

public interface PrepPackListListener {

    public void openMenu();

    public Fragment getFragment();

    public FragmentManager getFragmentManager();

    public FragmentManager getChildFragmentManager();

    public MixpanelAPIHolder getMixpanelAPIHolder();

    public boolean onFoodItemClick(ModelFood foodModel, IncreaseFoodListener callback);

    public boolean resetFoodState(ModelFood foodModel, ResetFoodListener callback);

    /**
     * Defaults to returning false and never invokes the callback unless overridden.
     */
    default public boolean onFoodSkipClick(ModelFood foodModel, IncreaseFoodListener callback) {
        return false;
    }

    public void startPrintingLabels();

    public void onSwipeStartRefreshing();

    public void loadDataFromDb();

}
