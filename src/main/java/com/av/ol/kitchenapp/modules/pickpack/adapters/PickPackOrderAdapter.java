/*
 * Feeds a RecyclerView with the pick-pack order list. updateNotFinishedList filters the deliveries
 * and their orders, turns the orders that pass into header, order and placeholder rows, and
 * updateListItems swaps them into the backing list. Each row model reports its own row type, which
 * picks both the layout and the holder class, and onBindViewHolder casts the model back to match.
 * Order holders get this adapter as their click listener, so a tap returns through onOrderClick
 * and reaches the outer listener as that row's ModelFood. The ListVariablesHolder is shared with
 * every bound order row and is refreshed on each list swap.
 */
package com.av.ol.kitchenapp.modules.pickpack.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.list.ListVariablesHolder;
import com.av.ol.kitchenapp.model.main.Delivery;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.modules.pickpack.annotations.PickPackOrderRowType;
import com.av.ol.kitchenapp.modules.pickpack.annotations.PickPackScreenStatus;
import com.av.ol.kitchenapp.modules.pickpack.interfaces.PickPackItemOrderListener;
import com.av.ol.kitchenapp.modules.pickpack.interfaces.PickPackOrderListener;
import com.av.ol.kitchenapp.modules.pickpack.model.viewholders.pickpack.models.ModelPickPackOrder;
import com.av.ol.kitchenapp.modules.pickpack.model.viewholders.pickpack.models.ModelPickPackOrderBase;
import com.av.ol.kitchenapp.modules.pickpack.model.viewholders.pickpack.models.ModelPickPackOrderHeader;
import com.av.ol.kitchenapp.modules.pickpack.model.viewholders.pickpack.models.ModelPickPackOrderNoOrder;
import com.av.ol.kitchenapp.modules.pickpack.model.viewholders.pickpack.views.HolderPickPackOrderHeader;
import com.av.ol.kitchenapp.modules.pickpack.model.viewholders.pickpack.views.HolderPickPackOrderNoOrder;
import com.av.ol.kitchenapp.modules.pickpack.model.viewholders.pickpack.views.HolderPickPackOrderOrder;
import com.av.ol.kitchenapp.modules.pickpack.utils.PickPackPreferencesUtils;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PickPackOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PickPackItemOrderListener {

    /**
     * Passed to every order holder on bind; updateListItems refreshes its profile and clock
     * fields, and a null delivery list clears its stats.
     */
    private final ListVariablesHolder listVarsHolder;
    /**
     * Rows in display order; changed only as a whole, by clearing and refilling.
     */
    private final ArrayList<ModelPickPackOrderBase> array = new ArrayList<>();
    /**
     * When false, every delivery state passes the filter and no single food counts as finished, so
     * stock and max-to-display no longer hide orders.
     */
    private final boolean canChangeData;
    /**
     * Read once in the constructor, so a later change to the preference is seen only by a new
     * adapter.
     */
    private final boolean hasPickPackBlockFutureOrders;
    protected LayoutInflater layoutInflater;
    private final PickPackOrderListener listener;

    public PickPackOrderAdapter(final Context context, final ListVariablesHolder listVarsHolder, final boolean canChangeData, final PickPackOrderListener listener) {
        super();
        this.listVarsHolder = listVarsHolder;
        this.canChangeData = canChangeData;
        this.layoutInflater = LayoutInflater.from(context);
        this.hasPickPackBlockFutureOrders = PickPackPreferencesUtils.hasPickPackBlockFutureOrders();
        this.listener = listener;
    }

    public ModelPickPackOrderBase getItem(final int position) {
        return array.get(position);
    }

    public boolean hasData() {
        return !array.isEmpty();
    }

    @Override
    public int getItemCount() {
        return array.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // The model decides its own row type, so the casts in onBindViewHolder hold only while
        // each model class reports the type of its own holder.
        return getItem(position).getRowType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // The layout comes from getRowLayoutXml, which maps any unknown type to the no-order
        // layout.
        final View view = layoutInflater.inflate(getRowLayoutXml(viewType), parent, false);
        if (viewType == PickPackOrderRowType.HEADER) {
            return new HolderPickPackOrderHeader(view.getContext(), view);
        }
        if (viewType == PickPackOrderRowType.ORDER) {
            // Passing this adapter as the item listener routes row taps back to onOrderClick with
            // the row position.
            return new HolderPickPackOrderOrder(view.getContext(), view, this);
        }
        if (viewType == PickPackOrderRowType.NO_ORDER) {
            return new HolderPickPackOrderNoOrder(view.getContext(), view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final ModelPickPackOrderBase model = getItem(position);
        // Each cast below relies on the model at this position being the class that matches its
        // reported row type.
        if (getItemViewType(position) == PickPackOrderRowType.HEADER) {
            ((HolderPickPackOrderHeader) holder).onBind(holder.itemView.getContext(), holder, position, (ModelPickPackOrderHeader) model);
        } else if (getItemViewType(position) == PickPackOrderRowType.ORDER) {
            ((HolderPickPackOrderOrder) holder).onBind(holder.itemView.getContext(), holder, position, (ModelPickPackOrder) model, listVarsHolder, hasPickPackBlockFutureOrders);
        } else if (getItemViewType(position) == PickPackOrderRowType.NO_ORDER) {
            ((HolderPickPackOrderNoOrder) holder).onBind(holder.itemView.getContext(), holder, position, (ModelPickPackOrderNoOrder) model);
        }
    }

    @Override
    public void onOrderClick(final int position) {
        if (listener != null) {
            final ModelPickPackOrderBase model = getItem(position);
            // Header and no-order rows are ignored; only order rows pass on their ModelFood.
            if (model.isOrderRowType()) {
                listener.onOrderClick(((ModelPickPackOrder) model).getModelFood());
            }
        }
    }

    /**
     * Rebuilds the whole row list. The list always starts with the recent-orders header. The first
     * future order that passes the filters adds the future-orders header, with a no-order row
     * before it if nothing came earlier. Example: one delivery holding only two future orders
     * gives recent header, no-order, future header, order, order. If no order passes, the result
     * is the recent header plus a no-order row. A null deliveries list clears the stats and the
     * rows instead.
     */
    public void updateNotFinishedList(final Context context, final List<Delivery> deliveries, @PickPackScreenStatus final int screenStatus,
                                      final ArraySet<Integer> arrayOrderType, final ArraySet<Integer> arrayDeliveryDriverServerId, final boolean isFromCached) {
        if (deliveries != null) {
            final List<ModelPickPackOrderBase> items = new ArrayList<>();
            // Ensures the future header is added at most once; any order that passes after it,
            // future or not, is listed under it.
            boolean isHeaderForNonCurrentOrdersRowInserted = false;
            items.add(new ModelPickPackOrderHeader(context.getString(R.string.pick_pack_info_recent_orders)));
            final String stateChangeProfile = PreferencesUtil.getStateChangeProfile();
            for (final Delivery delivery : deliveries) {
                if (canAddDelivery(delivery, arrayDeliveryDriverServerId)) {
                    for (final Order order : delivery.getOrders()) {
                        if (canAddOrder(delivery, order, arrayOrderType, stateChangeProfile, isFromCached)) {
                            // This runs before the food check below, so a future order with no
                            // foods still opens the future section.
                            if (order.isOrderInFuture() && !isHeaderForNonCurrentOrdersRowInserted) {
                                // A size of 1 means only the recent header is present, so the
                                // recent section gets a placeholder row first.
                                if (items.size() == 1) {
                                    items.add(new ModelPickPackOrderNoOrder());
                                }
                                items.add(new ModelPickPackOrderHeader(context.getString(R.string.pick_pack_info_future_orders)));
                                isHeaderForNonCurrentOrdersRowInserted = true;
                            }
                            final List<Food> arrayFood = order.getFoods();
                            if (arrayFood != null && !arrayFood.isEmpty()) {
                                items.add(new ModelPickPackOrder(new ModelFood(delivery, order, null)));
                            }
                        }
                    }
                }
            }
            // Still only the recent header, meaning no order passed, so the placeholder is shown.
            if (items.size() == 1) {
                items.add(new ModelPickPackOrderNoOrder());
            }
            updateListItems(items);
        } else {
            listVarsHolder.clearStats();
            array.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * A null or empty driver filter accepts every delivery; otherwise the delivery needs a driver
     * id in the set, so a filter of {5} drops a delivery that has no driver.
     */
    private boolean canAddDelivery(final Delivery delivery, final ArraySet<Integer> arrayDeliveryDriverServerId) {
        if (arrayDeliveryDriverServerId != null && !arrayDeliveryDriverServerId.isEmpty()) {
            return delivery.hasDriverServerId() && arrayDeliveryDriverServerId.contains(delivery.getDriverServerId());
        }
        return true;
    }

    private boolean canAddOrder(final Delivery delivery, final Order order, final ArraySet<Integer> arrayOrderType,
                                final String stateChangeProfile, final boolean isFromCached) {
        // An order shows only if it is neither finished nor deleted, its type is in
        // arrayOrderType, its delivery passes the state filter, and not all of its foods are
        // finished. A null order-type set hides every order, unlike a null driver filter. Cached
        // data skips the whole-order max-to-display check.
        return !order.hasFinishedAt() && !order.hasDeletedAt() && (isFromCached || !order.hasAllFoodMaxToDisplay(stateChangeProfile))
                && arrayOrderType != null && arrayOrderType.contains(order.getOrderTypeAsType()) &&
                canDisplayByDeliveryType(delivery) && !hasOrderFinishedFoods(delivery, order, stateChangeProfile);
    }

    private boolean canDisplayByDeliveryType(final Delivery delivery) {
        // When data cannot be changed, every delivery state is accepted.
        return ((delivery.isUnassigned() || delivery.isAssigned() || delivery.isDeclined()) || !canChangeData);
    }

    /**
     * True only when every non-deal food is finished. An order with no foods gives false, and one
     * whose foods are all deals gives true, because the loop finds nothing unfinished.
     */
    private boolean hasOrderFinishedFoods(final Delivery delivery, final Order order, final String stateChangeProfile) {
        final List<Food> arrayFood = order.getFoods();
        if (arrayFood != null && !arrayFood.isEmpty()) {
            for (final Food food :
                    arrayFood) {
                if (!food.isDefaultTypeDeal() && !food.isDefaultTypePizzaDeal()) {
                    final ModelFood modelFood = new ModelFood(delivery, order, food);
                    // Deal foods are skipped; a single food counts as finished when out of stock or at max to display
                    if (!hasOrderFinishedFood(modelFood, stateChangeProfile)) {
                        // One unfinished food is enough to keep the order visible.
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    private boolean hasOrderFinishedFood(final ModelFood modelFood, final String stateChangeProfile) {
        if (canChangeData) {
            return isOutOfStock(modelFood) || modelFood.getFood().hasFoodMaxToDisplay(stateChangeProfile);
        }
        return false;
    }

    private boolean isOutOfStock(final ModelFood modelFood) {
        // Stock is looked up in the local database by food item, venue and brand, once for each
        // food checked.
        return DatabaseUtils.getInstance().getStockLevelStatusEntityDAO().isItemOutOfStock(modelFood.getFoodItemId(), modelFood.getVenueId(), modelFood.getBrandId());
    }

    /**
     * Refreshes the profile and the time references in the shared holder before swapping rows, so
     * every row bound after notifyDataSetChanged measures against the same moment.
     */
    private void updateListItems(final List<ModelPickPackOrderBase> newArray) {
        listVarsHolder.stateChangeProfile = PreferencesUtil.getStateChangeProfile();
        listVarsHolder.calendarNow = Calendar.getInstance();
        listVarsHolder.dtNow = DateUtils.getShiftedDate();
        array.clear();
        array.addAll(newArray);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own ModelFood for the same order as modelFood. Returns null when the
     * list is empty, modelFood is null or has no order, or no row matches.
     */
    public ModelFood getOrder(final ModelFood modelFood) {
        if (hasData() && modelFood != null) {
            for (final ModelPickPackOrderBase model : array) {
                if (model.isOrderRowType()) {
                    final ModelFood tempModelFood = ((ModelPickPackOrder) model).getModelFood();
                    if (modelFood.hasOrder() && tempModelFood.hasOrder() && tempModelFood.isSameOrderRow(modelFood)) {
                        return tempModelFood;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Any type other than header or order maps to the no-order layout.
     */
    public int getRowLayoutXml(final int viewType) {
        if (viewType == PickPackOrderRowType.HEADER) {
            return R.layout.item_pick_pack_order_header;
        } else if (viewType == PickPackOrderRowType.ORDER) {
            return R.layout.item_pick_pack_order_order;
        } else {
            return R.layout.item_pick_pack_order_no_order;
        }
    }
}
