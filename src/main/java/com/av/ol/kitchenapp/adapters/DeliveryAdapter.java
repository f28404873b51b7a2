/*
 * Turns a list of deliveries into a flat list of food rows for a vertical RecyclerView. When
 * grouping is on, the list also holds one marker row for future orders. updateNotFinishedList
 * filters deliveries by driver and orders by state, type and display limits, then flattens each
 * order's nested foods depth-first into ModelFood rows. updateListItems then refreshes the shared
 * profile and time values in ListVariablesHolder before redrawing. Binding passes row filling to
 * ListRowUtils and wires click handlers that report the holder's current position to the
 * ItemListener. The other methods search the same rows to find scroll targets, replace single
 * rows, give fast-scroll labels and mark matching foods cooked or prepared in the database.
 */
package com.av.ol.kitchenapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.FoodState;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.FastScrollSectionIndexer;
import com.av.ol.kitchenapp.interfaces.ItemListener;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.holders.ModelNameVsShortNameConfiguration;
import com.av.ol.kitchenapp.model.holders.ModelUpdateFood;
import com.av.ol.kitchenapp.model.holders.ModelWarningColorsConfiguration;
import com.av.ol.kitchenapp.model.holders.OrderAdapterResult;
import com.av.ol.kitchenapp.model.holders.UserPermissions;
import com.av.ol.kitchenapp.model.list.ListVariablesHolder;
import com.av.ol.kitchenapp.model.list.ListViewHolder;
import com.av.ol.kitchenapp.model.main.Delivery;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.ListRowUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

/**
 * Holds its rows in adapterItems, which updateNotFinishedList replaces as a whole, and shares one
 * ListVariablesHolder with every view holder it creates.
 */
public class DeliveryAdapter extends RecyclerView.Adapter<DeliveryAdapter.ViewHolder>
        implements FastScrollSectionIndexer {

    /**
     * View types returned by getItemViewType: food rows versus the future-orders marker row.
     */
    private static final int ROW_TYPE_ORDER = 1;
    private static final int ROW_TYPE_FUTURE_ORDERS = 2;
    /**
     * State-change profile values matched in getFoodsForDriverAndMaxStatus: NCP, NC and NP get the
     * cooked step, while NCP, CP and NP get the prepared step.
     */
    private static final String FOOD_STATE_NCP = "NCP";
    private static final String FOOD_STATE_CP = "CP";
    private static final String FOOD_STATE_NC = "NC";
    private static final String FOOD_STATE_NP = "NP";

    /**
     * Read once from preferences in the constructor, so a later change to the preference affects
     * only adapters built after it.
     */
    private final boolean hasEnabledGroupingOfFutureOrders;

    private ItemListener listener;
    private ListVariablesHolder listVarsHolder;
    private final ArrayList<ModelFood> adapterItems = new ArrayList<>();
    /**
     * Count passed in by the caller of updateNotFinishedList, not counted from the rows; a value
     * above zero makes the marker row clickable and adds it to getRowItemCount.
     */
    private int futureOrders;

    //constructor
    public DeliveryAdapter(Context context, UserPermissions userPermissions,
                           ModelNameVsShortNameConfiguration nameVsShortNameConfiguration,
                           ModelWarningColorsConfiguration modelWarningColorsConfiguration,
                           boolean isViewMode, ItemListener listener) {
        this.listener = listener;
        this.listVarsHolder = new ListVariablesHolder(context, userPermissions, nameVsShortNameConfiguration,
                modelWarningColorsConfiguration, isViewMode);
        this.hasEnabledGroupingOfFutureOrders = PreferencesUtil.hasEnabledGroupingOfFutureOrders();
        // Stable ids let RecyclerView match rows across notifyDataSetChanged through getItemId, so
        // each row's identifier must be unique and stay the same for the same row.
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        // Any view type other than ROW_TYPE_ORDER inflates the future-orders layout.
        if (viewType == ROW_TYPE_ORDER) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vertical_list_food, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_future_orders, viewGroup, false);
        }
        return new ViewHolder(view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        ModelFood item = getItem(position);
        if (item.isFutureOrderRow()) {
            return ROW_TYPE_FUTURE_ORDERS;
        }
        return ROW_TYPE_ORDER;
    }

    @Override
    public long getItemId(int position) {
        // The row identifier is widened to long for RecyclerView's stable ids.
        return getItem(position).getIdentifier();
    }

    //public methods
    public ModelFood getItem(int position) {
        return adapterItems.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ListViewHolder holder;

        private ViewHolder(View itemView, int viewType) {
            super(itemView);

            // Both kinds of row use the same ListViewHolder; the last argument is true only for
            // the future-orders marker.
            if (viewType == ROW_TYPE_ORDER) {
                holder = new ListViewHolder(itemView, itemView.getContext(), "LIST_VERTICAL", listVarsHolder, false);
            } else if (viewType == ROW_TYPE_FUTURE_ORDERS) {
                holder = new ListViewHolder(itemView, itemView.getContext(), "LIST_VERTICAL", listVarsHolder, true);
            }
        }
    }

    /**
     * Returns only rows for which hasOrder is true, in list order; other rows are left out.
     */
    public ArrayList<ModelFood> getAllFoods() {
        ArrayList<ModelFood> approvedList = new ArrayList<>();
        if (adapterItems != null) {
            for (ModelFood model : adapterItems) {
                // add to local
                if (model.hasOrder()) {
                    approvedList.add(model);

                }
            }

        }
        return approvedList;
    }

    /**
     * A HashSet, so an order whose foods fill several rows adds its server id only once.
     */
    public HashSet<Integer> getAllOrderServerIds() {
        HashSet<Integer> orderServerIds = new HashSet<>();
        if (adapterItems != null) {
            for (ModelFood model : adapterItems) {
                // add to local
                if(model.hasOrderServerId()){
                    orderServerIds.add(model.getOrderServerId());
                }
            }

        }
        return orderServerIds;
    }

    /**
     * Linear scan that collects the rows of one order in list order; an empty list means no row
     * has that order id.
     */
    public ArrayList<ModelFood> getAllFoodsForOrderItem(int orderId) {
        ArrayList<ModelFood> approvedList = new ArrayList<>();
        if (adapterItems != null) {
            for (ModelFood model : adapterItems) {
                // add to local
                if (model.hasOrder() && model.getOrderId() == orderId) {
                    approvedList.add(model);
                }
            }
        }
        return approvedList;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final ModelFood model = getItem(position);
        if (getItemViewType(position) == ROW_TYPE_ORDER) {
            // Neighbour rows are passed so the row filler can compare against them; each is null
            // at the ends of the list.
            ListRowUtils.fillVerticalListRow(model, previousModel(position), nextModel(position), getItemCount(),
                    holder.holder, position, listVarsHolder, hasFutureOrders(), isShowingFuture(), listener);

            // Deal rows get no menu, skip or item click handlers.
            if (!model.isDeal()) {
                //menu
                holder.holder.ltFoodLeft.setOnClickListener(view -> {
                    // The position is read when the click happens instead of using the bound
                    // position, because rows may have moved since binding; NO_POSITION means the
                    // row is being removed or laid out, so the click is ignored.
                    int realAdapterPosition = holder.getAdapterPosition();
                    if (listener != null && realAdapterPosition != RecyclerView.NO_POSITION) {
                        listener.onFoodMenuClick(realAdapterPosition);
                    }
                });
                // Long press on the left area, like a tap there, opens the food menu; returning
                // true consumes the long press so no click follows it.
                holder.holder.ltFoodLeft.setOnLongClickListener(view -> {
                    int realAdapterPosition = holder.getAdapterPosition();
                    if (listener != null && realAdapterPosition != RecyclerView.NO_POSITION) {
                        listener.onFoodMenuClick(realAdapterPosition);
                    }
                    return true;
                });
                holder.holder.ltFood.setOnLongClickListener(view -> {
                    int realAdapterPosition = holder.getAdapterPosition();
                    if (listener != null && realAdapterPosition != RecyclerView.NO_POSITION) {
                        listener.onFoodMenuClick(realAdapterPosition);
                    }
                    return true;
                });

                // In view mode only the menu handlers are attached, so skip and item clicks are
                // not offered.
                if (!(listVarsHolder.isViewMode)) {
                    holder.holder.ltFoodRight.setOnClickListener(view -> {
                        int realAdapterPosition = holder.getAdapterPosition();
                        if (listener != null && realAdapterPosition != RecyclerView.NO_POSITION) {
                            listener.onFoodSkipClick(realAdapterPosition);
                        }
                    });
                    holder.holder.ltFood.setOnClickListener(view -> {
                        int realAdapterPosition = holder.getAdapterPosition();
                        if (listener != null && realAdapterPosition != RecyclerView.NO_POSITION) {
                            listener.onFoodItemClick(realAdapterPosition);
                        }
                    });
                }
            }
        } else if (getItemViewType(position) == ROW_TYPE_FUTURE_ORDERS) {
            // The marker row gets the food row count and futureOrders for filling its content.
            ListRowUtils.fillFutureVerticalListRow(holder.holder, listVarsHolder, isShowingFuture(), position, getRowItemCount(), futureOrders);
            // The marker only toggles future-order visibility when at least one future order
            // exists.
            if (hasFutureOrders()) {
                holder.holder.ltRoot.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.switchFutureOrdersVisibility();
                    }
                });
            }
        }

    }

    private boolean hasFutureOrders() {
        return futureOrders > 0;
    }

    /**
     * Without a listener, future orders count as hidden.
     */
    private boolean isShowingFuture() {
        if (listener != null) {
            return listener.isShowingFutureOrders();
        } else {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        // Counts every row, including the marker row.
        return adapterItems != null ? adapterItems.size() : 0;
    }

    public int getRowItemCount() {
        // With grouping on, the list holds exactly one future-orders marker row, so size minus one
        // counts food rows; the marker counts again only when future orders exist. Example: 5 food
        // rows plus the marker gives 6 - 1 = 5, or 6 when futureOrders is 3. With grouping off
        // there is no marker, so size counts food rows.
        int count = adapterItems != null ? adapterItems.size() - (hasEnabledGroupingOfFutureOrders ? 1 : 0) : 0;
        if (hasEnabledGroupingOfFutureOrders && hasFutureOrders()) {
            count = count + 1;
        }
        return count;
    }

    /**
     * Returns null for the first row, which has no row before it.
     */
    private ModelFood previousModel(int clickedPosition) {
        if (clickedPosition == 0) {
            return null;
        } else {
            return getItem(clickedPosition - 1);
        }
    }

    /**
     * Returns null for the last row, which has no row after it.
     */
    private ModelFood nextModel(int clickedPosition) {
        if (clickedPosition == getItemCount() - 1) {
            return null;
        } else {
            return getItem(clickedPosition + 1);
        }
    }

    /**
     * Refreshes the profile and the current time in the shared listVarsHolder before the swap, so
     * every row bound after notifyDataSetChanged uses the same current time; foodItems is stored
     * for getFoodItems.
     */
    private void updateListItems(List<ModelFood> newItems, int foodItems) {
        this.listVarsHolder.stateChangeProfile = PreferencesUtil.getStateChangeProfile();
        listVarsHolder.calendarNow = Calendar.getInstance();
        listVarsHolder.dtNow = DateUtils.getShiftedDate();
        this.listVarsHolder.foodItems = foodItems;
        // Elements are copied into the adapter's own list, so later changes to the newItems list
        // do not touch the rows shown.
        adapterItems.clear();
        adapterItems.addAll(newItems);
        notifyDataSetChanged();
    }

    public boolean hasData() {
        return getRowItemCount() > 0;
    }

    /**
     * Rebuilds all rows; futureOrders is stored before the null check, so it is updated even when
     * deliveries is null.
     */
    public void updateNotFinishedList(List<Delivery> deliveries, int futureOrders, ArraySet<Integer> arrayType, ArraySet<Integer> arrayDrivers, boolean addAllDeals) {
        this.futureOrders = futureOrders;
        if (deliveries != null) {
            List<ModelFood> newAdapterItems = new ArrayList<>();
            // Makes sure the marker row is added at most once per rebuild.
            boolean isAlreadyAddedFuture = false;
            boolean canAdd;
            OrderAdapterResult result = new OrderAdapterResult();
            String profile = PreferencesUtil.getStateChangeProfile();
            for (Delivery delivery : deliveries) {
                canAdd = canAddDelivery(delivery, arrayDrivers);
                if (canAdd) {
                    for (Order order : delivery.getOrders()) {
                        if (canAddOrder(order, arrayType, profile, addAllDeals)) {
                            // The marker goes just before the first future order that passes the
                            // filters. Example: orders A (current), B (future) and C (future) give
                            // A's foods, the marker, B's foods, then C's foods.
                            if (hasEnabledGroupingOfFutureOrders && order.isOrderInFuture() && !isAlreadyAddedFuture) {
                                newAdapterItems.add(new ModelFood(true));
                                isAlreadyAddedFuture = true;
                            }

                            //foods
                            result = addModelFood(delivery, order, newAdapterItems, order.getFoods(), result, 0);
                            if (hasEnabledGroupingOfFutureOrders && !isAlreadyAddedFuture) {
                                isAlreadyAddedFuture = result.isAlreadyAddedFuture();
                            }
                        }
                    }
                }
            }
            // With no future order seen, the marker is added at the end. With grouping on, a
            // non-null deliveries list therefore ends up with exactly one marker, which
            // getRowItemCount relies on.
            if (hasEnabledGroupingOfFutureOrders && !isAlreadyAddedFuture) {
                newAdapterItems.add(new ModelFood(true));
            }
            // Passes the total food quantity built up across all added orders.
            updateListItems(newAdapterItems, result.getFoodItems());
        } else {
            // A null deliveries list clears the stats and all rows; no marker row is added and the
            // shared time values are not refreshed.
            listVarsHolder.clearStats();
            adapterItems.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * A null or empty driver filter accepts every delivery; otherwise the delivery must have a
     * driver server id that is in the set.
     */
    private boolean canAddDelivery(Delivery delivery, ArraySet<Integer> arrayDrivers) {
        if (arrayDrivers == null || arrayDrivers.isEmpty()) {
            return true;
        } else {
            // check if driver is selected to display
            return delivery.hasDriverServerId() && arrayDrivers.contains(delivery.getDriverServerId());
        }
    }

    /**
     * Keeps an order only if it is neither finished nor deleted, its type is in arrayType, and,
     * unless addAllDeals is set, not all of its foods have reached their display maximum; a null
     * arrayType drops every order.
     */
    private boolean canAddOrder(Order order, ArraySet<Integer> arrayType, String profile, boolean addAllDeals) {
        return (!order.hasFinishedAt() && !order.hasDeletedAt()) // check if we can add this order
                && (addAllDeals || !order.hasAllFoodMaxToDisplay(profile)) // check if we can add this order, with disabling auto remove
                && arrayType != null && arrayType.contains(order.getOrderTypeAsType());
    }

    /**
     * Walks the food tree depth-first, parent before children. A food becomes a row only when its
     * level counter equals the depth being visited, and children are always visited at depth plus
     * one, even if their parent was skipped. Example: a level-0 food with two level-1 children
     * gives three rows, parent first. A quantity is added to the total only when
     * canIncreaseQuantity allows it.
     */
    private OrderAdapterResult addModelFood(Delivery delivery, Order order, List<ModelFood> list, List<Food> foods, OrderAdapterResult result, int currentLevel) {
        for (Food food : foods) {
            if (food.getLevelCounter() == currentLevel) {
                if (food.canIncreaseQuantity()) {
                    result.increaseFoodItems(food.getQuantity());
                }
                list.add(new ModelFood(delivery, order, food));
            }
            if (food.getItems() != null && !food.getItems().isEmpty()) {
                result = addModelFood(delivery, order, list, food.getItems(), result, currentLevel + 1);
            }
        }
        return result;
    }

    /**
     * Takes the reference order from the row at fromPosition, or from its neighbour in the scroll
     * direction when that row is not a food row. It then scans that way for a non-deal food row of
     * another order whose food is started but unfinished. If no reference is found the order id
     * stays -1, so any order counts.
     */
    public boolean hasOutOfScreenOrders(int fromPosition, boolean isScrollPressedUpper, String profile) {
        if (hasData()) {
            // get fromId
            int fromOrderId = -1;
            if (getItem(fromPosition).isValidFoodRow()) {
                fromOrderId = getItem(fromPosition).getOrderId();
            } else {
                if (isScrollPressedUpper) {
                    if (fromPosition - 1 >= 0 && getItem(fromPosition - 1).isValidFoodRow()) {
                        fromOrderId = getItem(fromPosition - 1).getOrderId();
                    }
                } else {
                    if (fromPosition + 1 < getItemCount() && getItem(fromPosition + 1).isValidFoodRow()) {
                        fromOrderId = getItem(fromPosition + 1).getOrderId();
                    }
                }
            }
            // search if exists one above
            if (isScrollPressedUpper) {
                for (int i = fromPosition - 1; i >= 0; i--) {
                    ModelFood item = getItem(i);
                    if (item.isValidFoodRow() && item.getOrderId() != fromOrderId
                            && !item.isDeal() && item.getFood().isStartedUnfinished(profile)) {
                        return true;
                    }
                }
            } else {
                // search if exists one below
                for (int j = fromPosition + 1; j < getItemCount(); j++) {
                    ModelFood item = getItem(j);
                    if (item.isValidFoodRow() && item.isValidFoodRow() && item.getOrderId() != fromOrderId
                            && !item.isDeal() && item.getFood().isStartedUnfinished(profile)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Uses the same search as hasOutOfScreenOrders but returns the position of the first row of
     * the order it finds, or -1 when there is none.
     */
    public int getOutOfScreenFoodPos(int fromPosition, boolean isScrollPressedUpper, String profile) {
        int result = -1;
        if (hasData()) {
            // get fromId
            int fromOrderId = -1;
            if (getItem(fromPosition).isValidFoodRow()) {
                fromOrderId = getItem(fromPosition).getOrderId();
            } else {
                if (isScrollPressedUpper) {
                    if (fromPosition - 1 >= 0 && getItem(fromPosition - 1).isValidFoodRow()) {
                        fromOrderId = getItem(fromPosition - 1).getOrderId();
                    }
                } else {
                    if (fromPosition + 1 < getItemCount() && getItem(fromPosition + 1).isValidFoodRow()) {
                        fromOrderId = getItem(fromPosition + 1).getOrderId();
                    }
                }
            }
            // search if exists one above
            if (isScrollPressedUpper) {
                int foundPosition = -1;
                for (int i = fromPosition - 1; i >= 0; i--) {
                    ModelFood item = getItem(i);
                    // foundPosition is set only once; after that the loop keeps moving up through
                    // the same order. Example: order 6 in rows 0-2, order 7 in rows 3-5, and the
                    // match at row 5: at i equal to 3, row 2 belongs to order 6, so the result is
                    // 3.
                    if (item.isValidFoodRow() && foundPosition == -1 && item.getOrderId() != fromOrderId
                            && !item.isDeal() && item.getFood().isStartedUnfinished(profile)) {
                        foundPosition = i;
                    }
                    // continue upwards to the first row of the found order
                    if (foundPosition != -1) {
                        if (i > 0) { // condition to not go below 0
                            if (getItem(i - 1).isValidFoodRow() && getItem(i - 1).getOrderId() != item.getOrderId()) {
                                result = i;
                                break;
                            }
                        } else {
                            result = i;
                            break;
                        }
                    }
                }
            } else {
                // search if exists one below
                for (int j = fromPosition + 1; j < getItemCount(); j++) {
                    ModelFood item = getItem(j);
                    if (item.isValidFoodRow() && item.getOrderId() != fromOrderId
                            && !item.isDeal() && item.getFood().isStartedUnfinished(profile)) {
                        // walk back to the first row of the found order
                        for (int k = j; k >= 0; k--) {
                            if (k == 0 || (getItem(k - 1).isValidFoodRow() && getItem(k - 1).getOrderId() != item.getOrderId())) {
                                result = k;
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Replaces the first food row whose delivery, order and food ids all match and rebinds only
     * that row; nothing happens when no row matches.
     */
    public void updateItem(ModelFood model) {
        if (hasData()) {
            int foundIndex = -1;
            ModelFood currentModel;
            for (int i = 0; i < adapterItems.size(); i++) {
                currentModel = getItem(i);
                if (currentModel.isValidFoodRow() && currentModel.getDeliveryId() == model.getDeliveryId()
                        && currentModel.getOrderId() == model.getOrderId() && currentModel.getFoodId() == model.getFoodId()) {
                    foundIndex = i;
                    break;
                }
            }
            if (foundIndex != -1) {// update
                adapterItems.set(foundIndex, model);
                notifyItemChanged(foundIndex);
            }
        }
    }

    /**
     * Returns the adapter's own instance of the matching row, not the argument, or null when no
     * row matches.
     */
    public ModelFood getItemByIds(ModelFood model) {
        if (hasData()) {
            for (ModelFood item : adapterItems) { // search item
                if (item.isValidFoodRow() && item.isSameFoodByModel(model)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Position of the first row of the order, which is a scroll target, or -1.
     */
    public int getItemPositionByOrderId(int orderId) {
        if (hasData()) {
            for (int i = 0; i < adapterItems.size(); i++) { // search item
                ModelFood item = adapterItems.get(i);
                if (item.isValidFoodRow() && item.getOrderId() == orderId) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Position of the first food row with that food id, or -1.
     */
    public int getItemPositionByFoodId(int foodId) {
        if (hasData()) {
            for (int i = 0; i < adapterItems.size(); i++) { // search item
                ModelFood item = adapterItems.get(i);
                if (item.isValidFoodRow() && item.getFoodId() == foodId) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Total food quantity counted by the last rebuild that had a non-null deliveries list.
     */
    public int getFoodItems() {
        return listVarsHolder.foodItems;
    }

    /**
     * Fast-scroll label: the row's order identifier, formatted by
     * listVarsHolder.orderIdentifierType. A marker row borrows the label of the order row just
     * above it and gets null when it is at the top.
     */
    @Override
    public String getSectionText(int position) {
        if (hasData()) {
            ModelFood item = adapterItems.get(position);
            if (item.hasOrder()) {
                return getOrderNumber(item);
            } else if (item.isFutureOrderRow()) {
                if (position > 0 && adapterItems.get(position - 1).hasOrder()) {
                    return getOrderNumber(adapterItems.get(position - 1));
                }
            }
        }
        return null;
    }

    private String getOrderNumber(ModelFood item) {
        return item.getOrder().getOrderIdentifier(listVarsHolder.orderIdentifierType);
    }

    /**
     * For each row that matches the driver and food name and is unfinished under the current
     * profile, this removes the food's auto-prepared entry, marks the needed steps done by setting
     * their counts to the quantity, and saves the food. Example: under NCP a food that is neither
     * cooked nor prepared adds two entries, while under CP it adds only the prepared entry. The
     * Food objects in the rows change without any adapter notification.
     */
    public ArrayList<ModelUpdateFood> getFoodsForDriverAndMaxStatus(String name, int statusType, int driver) {
        ArrayList<ModelUpdateFood> approvedList = new ArrayList<>();
        if (hasData()) {
            String profile = PreferencesUtil.getStateChangeProfile();
            for (ModelFood model : adapterItems) {
                if (model.isSameDriver(driver) && model.isSameFoodByName(name) && model.hasUnfinishedByProfile(profile)) {
                    Food food = model.getFood();
                    //remove from lock
                    DatabaseUtils.getInstance().getFoodAutomationEntityDAO().removeAutoPreparedStarted(food);
                    if ((profile.equals(FOOD_STATE_NCP) || profile.equals(FOOD_STATE_NC) || profile.equals(FOOD_STATE_NP)) && !food.isCooked()) {
                        approvedList.add(new ModelUpdateFood(food, FoodState.COOKED));
                        food.setCookedCount(food.getQuantity());
                    }
                    if ((profile.equals(FOOD_STATE_NCP) || profile.equals(FOOD_STATE_CP) || profile.equals(FOOD_STATE_NP)) && !food.isPrepared()) {
                        approvedList.add(new ModelUpdateFood(food, FoodState.PREPARED));
                        food.setPreparedCount(food.getQuantity());
                    }
                    // The food is saved for every matching row, even when neither step changed.
                    DatabaseUtils.getInstance().getFoodEntityDAO().updateFoodForCookedPreparedStatus(food);
                }
            }
        }
        return approvedList;
    }

    private void log(String message) {}

}
