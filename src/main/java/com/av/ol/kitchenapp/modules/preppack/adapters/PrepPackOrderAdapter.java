/*
 * Turns a list of deliveries into the rows of the prep-pack order list: a "recent orders" header,
 * order rows, a "future orders" header placed at the first future order, and a "no order"
 * placeholder where nothing precedes a header or the list end. updateNotFinishedList filters
 * deliveries by driver and orders by state, type, display limits and finished foods.
 * updateListItems then refreshes the shared ListVariablesHolder values (profile, current time)
 * that order rows read while binding. Order holders report clicks by position through
 * PrepPackItemOrderListener, and the adapter turns these into ModelFood callbacks on its
 * PrepPackOrderListener. A parallel list of ModelSimpleOrder, one per shown order row, is kept for
 * callers.
 */
package com.av.ol.kitchenapp.modules.preppack.adapters;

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
import com.av.ol.kitchenapp.model.holders.ModelSimpleOrder;
import com.av.ol.kitchenapp.model.list.ListVariablesHolder;
import com.av.ol.kitchenapp.model.main.Delivery;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.modules.preppack.annotations.PrepPackOrderRowType;
import com.av.ol.kitchenapp.modules.preppack.interfaces.PrepPackItemOrderListener;
import com.av.ol.kitchenapp.modules.preppack.interfaces.PrepPackOrderListener;
import com.av.ol.kitchenapp.modules.preppack.model.viewholders.models.ModelPrepPackOrder;
import com.av.ol.kitchenapp.modules.preppack.model.viewholders.models.ModelPrepPackOrderBase;
import com.av.ol.kitchenapp.modules.preppack.model.viewholders.models.ModelPrepPackOrderHeader;
import com.av.ol.kitchenapp.modules.preppack.model.viewholders.models.ModelPrepPackOrderNoOrder;
import com.av.ol.kitchenapp.modules.preppack.model.viewholders.views.HolderPrepPackOrderHeader;
import com.av.ol.kitchenapp.modules.preppack.model.viewholders.views.HolderPrepPackOrderNoOrder;
import com.av.ol.kitchenapp.modules.preppack.model.viewholders.views.HolderPrepPackOrderOrder;
import com.av.ol.kitchenapp.modules.preppack.utils.PrepPackPreferencesUtils;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PrepPackOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PrepPackItemOrderListener {

    protected LayoutInflater layoutInflater;

    /**
     * When true, deliveries outside the unassigned, assigned and declined states are hidden, and
     * so are orders whose non-deal foods are all out of stock or at their display maximum.
     */
    private final boolean canChangeData;
    private final PrepPackOrderListener listener;

    private final ArrayList<ModelPrepPackOrderBase> array = new ArrayList<>();
    /**
     * One entry per order row, in the same order as those rows; it is cleared on every update,
     * including when deliveries is null.
     */
    private final ArrayList<ModelSimpleOrder> arrayPartnerSystemIds = new ArrayList<>();

    private final ListVariablesHolder listVarsHolder;

    /**
     * Read once at construction, so later changes to the preference are not seen by this adapter.
     */
    protected boolean hasPrepPackBlockFutureOrders;

    public PrepPackOrderAdapter(Context ctx, ListVariablesHolder listVarsHolder, boolean canChangeData, PrepPackOrderListener listener) {
        this.listVarsHolder = listVarsHolder;
        this.canChangeData = canChangeData;

        layoutInflater = LayoutInflater.from(ctx);
        hasPrepPackBlockFutureOrders = PrepPackPreferencesUtils.hasPrepPackBlockFutureOrders();

        this.listener = listener;
    }

    public ModelPrepPackOrderBase getItem(int position) {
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
    public int getItemViewType(int position) {
        // The view type is the row model's own type, so onCreateViewHolder receives one of the
        // PrepPackOrderRowType values.
        return getItem(position).getRowType();
    }

    // Row types: 1 = header, 2 = order, 3 = no order
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getRowLayoutXml maps any type other than header or order to the no-order layout.
        View view = layoutInflater.inflate(getRowLayoutXml(viewType), parent, false);

        if (viewType == PrepPackOrderRowType.HEADER) {
            return new HolderPrepPackOrderHeader(view.getContext(), view);
        } else if (viewType == PrepPackOrderRowType.ORDER) {
            // The order holder gets this adapter as its PrepPackItemOrderListener, so its taps
            // return here as positions.
            return new HolderPrepPackOrderOrder(view.getContext(), view, this);
        } else if (viewType == PrepPackOrderRowType.NO_ORDER) {
            return new HolderPrepPackOrderNoOrder(view.getContext(), view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ModelPrepPackOrderBase modelPrepPackOrderBase = getItem(position);

        // The casts rely on the holder having been created in onCreateViewHolder for this same
        // view type.
        if (getItemViewType(position) == PrepPackOrderRowType.HEADER) {
            HolderPrepPackOrderHeader holderPrepPackOrderHeader = (HolderPrepPackOrderHeader) holder;
            holderPrepPackOrderHeader.onBind(holder.itemView.getContext(), holder, position, (ModelPrepPackOrderHeader) modelPrepPackOrderBase);
        } else if (getItemViewType(position) == PrepPackOrderRowType.ORDER) {
            HolderPrepPackOrderOrder holderPrepPackOrderOrder = (HolderPrepPackOrderOrder) holder;
            // Order rows also read listVarsHolder, whose time and profile are refreshed in
            // updateListItems just before the notify.
            holderPrepPackOrderOrder.onBind(holder.itemView.getContext(), holder, position, (ModelPrepPackOrder) modelPrepPackOrderBase,
                    listVarsHolder, hasPrepPackBlockFutureOrders);
        } else if (getItemViewType(position) == PrepPackOrderRowType.NO_ORDER) {
            HolderPrepPackOrderNoOrder holderPrepPackOrderNoOrder = (HolderPrepPackOrderNoOrder) holder;
            holderPrepPackOrderNoOrder.onBind(holder.itemView.getContext(), holder, position, (ModelPrepPackOrderNoOrder) modelPrepPackOrderBase);
        }
    }

    public int getRowLayoutXml(int viewType) {
        if (viewType == PrepPackOrderRowType.HEADER) {
            return R.layout.item_prep_pack_order_header;
        } else if (viewType == PrepPackOrderRowType.ORDER) {
            return R.layout.item_prep_pack_order_order;
        }

        return R.layout.item_prep_pack_order_no_order;
    }
    
    @Override
    public void onOrderClick(int position) {
        if (listener != null) {
            ModelPrepPackOrderBase modelPrepPackOrderBase = getItem(position);
            if (modelPrepPackOrderBase.isOrderRowType()) {
                listener.onOrderClick(((ModelPrepPackOrder) modelPrepPackOrderBase).getModelFood());
            }
        }
    }

    @Override
    public void onOrderLongClick(int position) {
        if (listener != null) {
            ModelPrepPackOrderBase modelPrepPackOrderBase = getItem(position);
            if (modelPrepPackOrderBase.isOrderRowType()) {
                listener.onOrderLongClick(((ModelPrepPackOrder) modelPrepPackOrderBase).getModelFood());
            }
        }
    }

    /**
     * A null deliveries list clears the stats and empties the list, leaving no header at all.
     * Otherwise the result always holds at least the recent header and one more row. Example: no
     * recent orders and one future order gives recent header, no-order, future header, order.
     */
    public void updateNotFinishedList(Context ctx, List<Delivery> deliveries, int filterType, ArraySet<Integer> arrayOrderTypes, ArraySet<Integer> arrayDirverIds, boolean showMaxDisplayOrders) {
        arrayPartnerSystemIds.clear();

        if (deliveries != null) {
            List<ModelPrepPackOrderBase> arrayList = new ArrayList<>();

            arrayList.add(new ModelPrepPackOrderHeader(ctx.getString(R.string.prep_pack_info_recent_orders)));

            boolean addedHeader = false;
            // Read once per rebuild and passed to every order filter.
            String stateChangeProfile = PreferencesUtil.getStateChangeProfile();
            for (Delivery delivery : deliveries) {
                if (!canAddDelivery(delivery, arrayDirverIds)) {
                    continue;
                }

                for (Order order : delivery.getOrders()) {
                    if (!canAddOrder(delivery, order, arrayOrderTypes, stateChangeProfile, showMaxDisplayOrders)) {
                        continue;
                    }

                    // Every order after the first future one falls under the future header,
                    // whether or not it is itself in the future. The header is added before the
                    // foods check, so a future order without foods still creates it.
                    if (order.isOrderInFuture() && !addedHeader) {
                        if (arrayList.size() == 1) {
                            arrayList.add(new ModelPrepPackOrderNoOrder());
                        }

                        arrayList.add(new ModelPrepPackOrderHeader(ctx.getString(R.string.prep_pack_info_future_orders)));
                        addedHeader = true;
                    }

                    List<Food> foods = order.getFoods();
                    // Orders with no foods are skipped, and they get no entry in
                    // arrayPartnerSystemIds.
                    if (foods == null || foods.isEmpty()) {
                        continue;
                    }

                    arrayList.add(new ModelPrepPackOrder(new ModelFood(delivery, order, null)));
                    arrayPartnerSystemIds.add(new ModelSimpleOrder(order));
                }
            }

            // Size 1 means only the recent header is present: no order was shown and no future
            // header was added.
            if (arrayList.size() == 1) {
                arrayList.add(new ModelPrepPackOrderNoOrder());
            }

            updateListItems(arrayList);
        } else {
            listVarsHolder.clearStats();

            array.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * A null or empty driver set lets every delivery through; otherwise a delivery with no driver
     * server id is dropped.
     */
    private boolean canAddDelivery(Delivery delivery, ArraySet<Integer> arrayDirverIds) {
        if (arrayDirverIds == null || arrayDirverIds.isEmpty()) {
            return true;
        }

        return delivery.hasDriverServerId() && arrayDirverIds.contains(delivery.getDriverServerId());
    }

    /**
     * Unlike the driver filter, a null or empty order-type set excludes every order. With
     * showMaxDisplayOrders true, orders whose foods have all reached the display maximum are kept.
     */
    private boolean canAddOrder(Delivery delivery, Order order, ArraySet<Integer> arrayOrderTypes, String stateChangeProfile, boolean showMaxDisplayOrders) {
        return !order.hasFinishedAt() && !order.hasDeletedAt()
                && (showMaxDisplayOrders || !order.hasAllFoodMaxToDisplay(stateChangeProfile))
                && arrayOrderTypes != null && arrayOrderTypes.contains(order.getOrderTypeAsType())
                && canDisplayByDeliveryType(delivery)
                && !hasOrderFinishedFoods(delivery, order, stateChangeProfile);
    }

    private boolean canDisplayByDeliveryType(Delivery delivery) {
        if (delivery.isUnassigned() || delivery.isAssigned() || delivery.isDeclined()) {
            return true;
        }

        // When canChangeData is false, deliveries in any state pass.
        return !canChangeData;
    }

    public ArrayList<ModelSimpleOrder> getArrayPartnerSystemIds() {
        return arrayPartnerSystemIds;
    }

    /**
     * True when every non-deal food counts as finished. An order containing only deal foods also
     * returns true and is hidden even when canChangeData is false; a null or empty food list
     * returns false.
     */
    private boolean hasOrderFinishedFoods(Delivery delivery, Order order, String stateChangeProfile) {
        List<Food> foods = order.getFoods();
        if (foods != null && !foods.isEmpty()) {
            for (Food food : foods) {
                if (food.isDefaultTypeDeal() || food.isDefaultTypePizzaDeal()) {
                    continue;
                }

                if (!hasOrderFinishedFood(new ModelFood(delivery, order, food), stateChangeProfile)) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    private boolean hasOrderFinishedFood(ModelFood modelFood, String stateChangeProfile) {
        // When canChangeData is false no food counts as finished, so any order with a non-deal
        // food passes this check.
        if (canChangeData) {
            return isOutOfStock(modelFood) || modelFood.getFood().hasFoodMaxToDisplay(stateChangeProfile);
        }

        return false;
    }

    private boolean isOutOfStock(ModelFood modelFood) {
        // Runs a stock lookup in the database for each food on every rebuild, on the calling
        // thread.
        return DatabaseUtils.getInstance().getStockLevelStatusEntityDAO().isItemOutOfStock(modelFood.getFoodItemId(), modelFood.getVenueId(), modelFood.getBrandId());
    }

    private void updateListItems(List<ModelPrepPackOrderBase> arrayList) {
        // These shared values are set before the notify so every order row binds against the same
        // fresh "now" and profile.
        listVarsHolder.stateChangeProfile = PreferencesUtil.getStateChangeProfile();
        listVarsHolder.calendarNow = Calendar.getInstance();
        listVarsHolder.dtNow = DateUtils.getShiftedDate();

        array.clear();
        array.addAll(arrayList);

        notifyDataSetChanged();
    }

    /**
     * Finds the shown order row matching modelFood via isSameOrderRow and returns the adapter's
     * own ModelFood; returns null for null input, an input without an order, or no match.
     */
    public ModelFood getOrder(ModelFood modelFood) {
        if (hasData() && modelFood != null) {
            for (ModelPrepPackOrderBase item : array) {
                if (item.isOrderRowType()) {
                    ModelFood modelFoodOrder = ((ModelPrepPackOrder)item).getModelFood();
                    if (modelFood.hasOrder() && modelFoodOrder.hasOrder() && modelFoodOrder.isSameOrderRow(modelFood)) {
                        return modelFoodOrder;
                    }
                }
            }
        }

        return null;
    }
}
