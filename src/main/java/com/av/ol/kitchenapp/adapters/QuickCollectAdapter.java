/*
 * Lists the open orders for quick collection and forwards row actions to a listener. updateData
 * flattens deliveries into one model per unfinished order whose type (delivery, collection or in
 * store) is enabled in preferences, counts each type and sorts with QuickCollectComparator. Each
 * model's class follows the order's cooking state and supplies both the row view type and the
 * stable id. The QuickCollectItemListener callbacks turn an adapter position into its model and
 * pass it to QuickCollectAdapterListener.
 */
package com.av.ol.kitchenapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonConstantsApp;
import com.av.ol.common.utils.CommonIntentUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.QuickCollectDesignRowType;
import com.av.ol.kitchenapp.comparators.QuickCollectComparator;
import com.av.ol.kitchenapp.interfaces.QuickCollectAdapterListener;
import com.av.ol.kitchenapp.interfaces.QuickCollectItemListener;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.holders.ModelQuickCollectBase;
import com.av.ol.kitchenapp.model.holders.ModelQuickCollectCooked;
import com.av.ol.kitchenapp.model.holders.ModelQuickCollectHistory;
import com.av.ol.kitchenapp.model.holders.ModelQuickCollectPrepared;
import com.av.ol.kitchenapp.model.main.Delivery;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.utils.SettingsUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class QuickCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements QuickCollectItemListener {
    /**
     * Row design read once from preferences; onRowClick compares it with SWIPE.
     */
    protected final int rowType;
    /**
     * Per-type counts of listed orders, rebuilt by updateData. lastExpandedOrderId holds the
     * expanded order's id, or -1 for none.
     */
    protected int deliveryCount, collectionCount, storeCount, lastExpandedOrderId;
    /**
     * The three action flags come from settings, but all are forced false when the adapter is
     * built with canNotCollect.
     */
    protected boolean canDisplayOrderIcon, isPOSInstalled, canCollectOrder, canRevertOrder, canResetOrder, canHighlight;
    protected LayoutInflater layoutInflater;
    protected ArrayList<ModelQuickCollectBase> arrayList;
    protected Calendar calendarNow;
    protected QuickCollectAdapterListener listener;
    protected QuickCollectComparator comparator;

    /**
     * Which order types are listed, read only here, so a preference change needs a new adapter.
     */
    private final boolean displayDelivery, displayCollection, displayStore;

    public QuickCollectAdapter(Context context, String listType, final boolean canNotCollect, QuickCollectAdapterListener listener) {
        deliveryCount = 0;
        collectionCount = 0;
        storeCount = 0;
        lastExpandedOrderId = -1;
        calendarNow = Calendar.getInstance();
        this.listener = listener;
        layoutInflater = LayoutInflater.from(context);
        comparator = new QuickCollectComparator();

        displayDelivery = PreferencesUtil.canDisplayQuickCollectOrderDelivery();
        displayCollection = PreferencesUtil.canDisplayQuickCollectOrderCollection();
        displayStore = PreferencesUtil.canDisplayQuickCollectOrderInStore();
        rowType = PreferencesUtil.getQuickCollectDesignRowType();
        int orderTypeCount = 0;
        if (displayDelivery) {
            orderTypeCount++;
        }
        if (displayCollection) {
            orderTypeCount++;
        }
        if (displayStore) {
            orderTypeCount++;
        }
        // With delivery and collection enabled and store disabled, the count is 2, so order icons
        // are shown.
        canDisplayOrderIcon = orderTypeCount > 1;
        isPOSInstalled = CommonIntentUtils.isPackageInstalled(context, CommonConstantsApp.PACKAGE_NAME_POS_APP);
        canCollectOrder = SettingsUtils.canFinishOrderFromKds();
        canRevertOrder = SettingsUtils.canRevertOrderFromKds();
        canResetOrder = SettingsUtils.canResetOrderFromKds();
        canHighlight = PreferencesUtil.isAnyListType(listType);
        if (canNotCollect) {
            canCollectOrder = false;
            canRevertOrder = false;
            canResetOrder = false;
        }
        // Stable ids come from getItemId's order id, so each order must appear at most once in the
        // list.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getOrderId();
    }

    /**
     * Counts are reset even for null or empty input, which yields no rows. In that case
     * lastExpandedOrderId is left as it was.
     */
    public void updateData(List<Delivery> data) {
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        } else {
            arrayList.clear();
        }
        deliveryCount = 0;
        collectionCount = 0;
        storeCount = 0;
        if (data != null && !data.isEmpty()) {
            boolean containsLastExpandedPosition = false;
            log("updateData in QuickCollect start");
            for (final Delivery delivery : data) {
                if (delivery.hasOrders()) {
                    for (final Order order : delivery.getOrders()) {
                        if (!order.hasFinishedAt()) {
                            if (order.getServerId() == lastExpandedOrderId) {
                                containsLastExpandedPosition = true;
                            }
                            // An order is counted once, under the first enabled type it matches in
                            // the order delivery, collection, store. Orders of disabled types are
                            // skipped.
                            if (displayDelivery && order.isDeliveryType()) {
                                deliveryCount++;
                                arrayList.add(getNewModel(order));
                            } else if (displayCollection && order.isCollectionType()) {
                                collectionCount++;
                                arrayList.add(getNewModel(order));
                            } else if (displayStore && order.isStoreType()) {
                                storeCount++;
                                arrayList.add(getNewModel(order));
                            }
                        }
                    }
                }
            }
            log("updateData in QuickCollect end 1");
            // Sorting runs after all rows are added, so positions follow the comparator rather
            // than the input order.
            Collections.sort(arrayList, comparator);
            log("updateData in QuickCollect end 2");
            // The expanded id is cleared when no open order in the new data matched it.
            if (!containsLastExpandedPosition) {
                lastExpandedOrderId = -1;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * All foods cooked and prepared gives a Prepared model, and cooked but not all prepared gives
     * Cooked. Any uncooked food gives History.
     */
    private ModelQuickCollectBase getNewModel(final Order order) {
        if (order.hasAllFoodsCooked()) {
            if (order.hasAllFoodsPrepared()) {
                return new ModelQuickCollectPrepared(order);
            } else {
                return new ModelQuickCollectCooked(order);
            }
        } else {
            return new ModelQuickCollectHistory(order);
        }
    }

    @Override
    public int getItemCount() {
        return hasData() ? arrayList.size() : 0;
    }

    public boolean hasData() {
        return arrayList != null && arrayList.size() > 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getRowType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
    }

    /**
     * There is no bounds check, so callers must pass a position below getItemCount.
     */
    public ModelQuickCollectBase getItem(final int position) {
        return arrayList.get(position);
    }

    /**
     * Rebuilds the model of the changed food's order so its class reflects the new cooking state,
     * then re-sorts because that may move it. Nothing happens with no data, a food without an
     * order, or an order not in the list; such an order is not added. The type counts are not
     * recomputed.
     */
    public void updateRow(final ModelFood modelFood) {
        if (!hasData()) {
            return;
        }
        if (!modelFood.hasOrder()) {
            return;
        }
        ModelQuickCollectBase itemFound = null;
        int position = -1;
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getOrderId() == modelFood.getOrderId()) {
                position = i;
                itemFound = getNewModel(modelFood.getOrder());
                break;
            }
        }
        if (position != -1) {
            arrayList.set(position, itemFound);
            Collections.sort(arrayList, comparator);
            notifyDataSetChanged();
        }
    }

    private boolean isLast(int position) {
        return position == getItemCount() - 1;
    }

    private boolean isFirst(int position) {
        return position == 0;
    }

    private void log(final String message) {
    }

    /**
     * In the SWIPE design a tap collects the order at once. In other designs it records that order
     * as expanded and redraws every row.
     */
    @Override
    public void onRowClick(int position) {
        if (rowType == QuickCollectDesignRowType.SWIPE) {
            if (listener != null) {
                listener.collect(getItem(position));
            }
        } else {
            lastExpandedOrderId = getItem(position).getOrderId();
            notifyDataSetChanged();
        }
    }

    @Override
    public void showInPos(int position) {
        if (listener != null) {
            listener.showInPos(getItem(position));
        }
    }

    /**
     * Returns the listener's result, or false when there is no listener.
     */
    @Override
    public boolean collect(int position) {
        if (listener != null) {
            return listener.collect(getItem(position));
        }
        return false;
    }

    @Override
    public void revert(int position) {
        if (listener != null) {
            listener.revert(getItem(position));
        }
    }

    @Override
    public boolean reset(int position) {
        if (listener != null) {
            return listener.reset(getItem(position));
        }
        return false;
    }

    @Override
    public void highlight(int position) {
        if (listener != null) {
            listener.highlight(getItem(position));
        }
    }

    /**
     * Every row may be swiped here.
     */
    public boolean canSwipeRow(int position) {
        return true;
    }

    public int getDeliveryCount() {
        return deliveryCount;
    }

    /**
     * Reflects the last updateData, since updateRow does not change counts.
     */
    public boolean hasDeliveryOrders() {
        return deliveryCount > 0;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public boolean hasCollectionOrders() {
        return collectionCount > 0;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public boolean hasStoreOrders() {
        return storeCount > 0;
    }

    private int getRowLayoutXml(int viewType) {
        return R.layout.item_quick_collect;
    }
}
