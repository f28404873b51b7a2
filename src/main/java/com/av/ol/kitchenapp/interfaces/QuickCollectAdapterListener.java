/*
 * Adapter-facing quick collect actions that take the ModelQuickCollectBase itself; collect and
 * reset return booleans, and getRecyclerView exposes the list view.
 */
package com.av.ol.kitchenapp.interfaces;

import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.model.holders.ModelQuickCollectBase;

public interface QuickCollectAdapterListener {

    public void highlight(ModelQuickCollectBase model);

    public boolean collect(ModelQuickCollectBase model);

    public boolean reset(ModelQuickCollectBase model);

    public void revert(ModelQuickCollectBase model);

    public void showInPos(ModelQuickCollectBase model);

    public RecyclerView getRecyclerView();

}
