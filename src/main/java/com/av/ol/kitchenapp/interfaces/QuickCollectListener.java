/*
 * Screen-level quick collect actions on a ModelQuickCollectBase order: highlight, finish, reset,
 * revert and show in POS; finish and reset return booleans.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelQuickCollectBase;

public interface QuickCollectListener {

    public void showMenu();

    public void highlightOrder(ModelQuickCollectBase order);

    public boolean finishOrder(ModelQuickCollectBase order);

    public boolean resetOrder(ModelQuickCollectBase order);

    public void revertOrder(ModelQuickCollectBase order);

    public void showInPos(ModelQuickCollectBase order);

}
