/*
 * Turns a list of deliveries into a flat list of header and item rows that group the same food
 * across orders, for a RecyclerView whose row layouts and header rules come from subclasses.
 * updateData resets the row list and calls redrawList. redrawList filters deliveries by driver,
 * orders by state and order type, and foods by kind, then buckets foods by name. It orders the
 * buckets through sort and emits rows according to the expand mode read from preferences.
 * expandedSet survives updates and holds the food names whose groups are open; changeCollapseState
 * edits it and tells the listener, and the rows change only on the next updateData. Clicks from
 * view holders come back through the FoodSummaryItemListener methods and are forwarded with the
 * row's model.
 */
package com.av.ol.kitchenapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.annotations.FoodSummaryExpandType;
import com.av.ol.kitchenapp.annotations.FoodSummaryRowType;
import com.av.ol.kitchenapp.annotations.FoodSummarySortingType;
import com.av.ol.kitchenapp.interfaces.FoodSummaryAdapterListener;
import com.av.ol.kitchenapp.interfaces.FoodSummaryItemListener;
import com.av.ol.kitchenapp.model.holders.HolderFoodSummary;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.holders.ModelFoodSummary;
import com.av.ol.kitchenapp.model.holders.ModelFoodSummaryHeader;
import com.av.ol.kitchenapp.model.holders.ModelFoodSummaryItem;
import com.av.ol.kitchenapp.model.main.Delivery;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.model.viewholders.foodsummary.HolderFoodSummaryHeader;
import com.av.ol.kitchenapp.model.viewholders.foodsummary.HolderFoodSummaryItem;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply the layout for each view type, whether headers may be collapsed, and whether a
 * given food group gets a visible header.
 */
public abstract class BaseFoodSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FoodSummaryItemListener {
    /**
     * Sorting, deadline, state profile and expand settings are read from preferences once in the
     * constructor, so a settings change only takes effect in a new adapter.
     */
    protected final int sortingType;
    protected int foodSummaryExpandType;
    protected final String deadlineType;
    protected final String stateChangeProfile;
    protected LayoutInflater layoutInflater;
    protected Calendar calendarDate, calendarNow;

    /**
     * Flat row list, rebuilt in place by updateData; each header comes before its own item rows.
     */
    protected ArrayList<ModelFoodSummary> arrayList;
    /**
     * Food names of groups shown open; created on the first updateData and kept across later
     * updates, so open groups stay open after a refresh.
     */
    protected HashSet<String> expandedSet;
    protected FoodSummaryAdapterListener listener;

    /**
     * When false, groups get only their header row, but their totals are still counted.
     */
    protected boolean canDisplayChildren = true;
    protected boolean canDisplayAllFood;
    protected boolean displayFinishingItems;

    public abstract int getRowLayoutXml(int viewType);
    public abstract boolean canChangeCollapseState();
    protected abstract boolean canDisplayHeader(ArrayList<HolderFoodSummary> list);

    public BaseFoodSummaryAdapter(Context context, boolean canDisplayAllFoodCount, FoodSummaryAdapterListener clickLister) {
        calendarDate = Calendar.getInstance();
        calendarNow = Calendar.getInstance();

        this.listener = clickLister;
        layoutInflater = LayoutInflater.from(context);
        sortingType = PreferencesUtil.getFoodSummarySortingType();
        deadlineType = PreferencesUtil.getDeadlineType();
        stateChangeProfile = PreferencesUtil.getStateChangeProfile();
        foodSummaryExpandType = PreferencesUtil.getFoodSummaryHeaderExpandOptions();
        canDisplayAllFood = canDisplayAllFoodCount;

        // With stable ids, RecyclerView uses getItemId as row identity across
        // notifyDataSetChanged, so each row model's getId should differ from every other row's.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    public void updateData(List<Delivery> itemArray, ArraySet<Integer> orderTypeArraySet, ArraySet<Integer> driverServerArraySet, boolean optimizationOn) {
        log("updateData START");

        if (arrayList == null) {
            arrayList = new ArrayList<>();
        } else {
            arrayList.clear();
        }

        if (expandedSet == null) {
            expandedSet = new HashSet<>();
        }

        log("updateData COPY END");
        if (!optimizationOn) {
            // allow finishing items only if the list contains orders of exactly 1 driver //
            displayFinishingItems = driverServerArraySet != null && driverServerArraySet.size() == 1;
        } else {
            // With optimization on, finishing items stay hidden no matter how many drivers are
            // selected.
            displayFinishingItems = false;
        }

        redrawList(itemArray, orderTypeArraySet, driverServerArraySet);
    }

    /**
     * A null or empty driver set means no driver filter; otherwise the delivery must have a driver
     * id that is in the set, so a delivery without one is left out.
     */
    private boolean canAddDelivery(Delivery deliveryItem, ArraySet<Integer> driverServerArraySet) {
        if (driverServerArraySet == null || driverServerArraySet.isEmpty()) {
            return true;
        }
        return deliveryItem.hasDriverServerId() && driverServerArraySet.contains(deliveryItem.getDriverServerId());
    }

    /**
     * Unfinished, undeleted orders pass when their type is in the set, and a null type set rejects
     * every order. ignoreAllFoodMax comes from canDisplayAllFood and skips the per-state
     * hasAllFoodMaxToDisplay check.
     */
    private boolean canAddOrder(Order order, ArraySet<Integer> orderTypesSet, String state, boolean ignoreAllFoodMax) {
        return !order.hasFinishedAt() &&         ///// order should not be finished //
                !order.hasDeletedAt() &&        ///// order should not be deleted //
                (ignoreAllFoodMax || !order.hasAllFoodMaxToDisplay(state)) &&
                orderTypesSet != null &&
                orderTypesSet.contains(order.getOrderTypeAsType());   ///// order's order type should be in the given set //
    }

    private void redrawList(List<Delivery> itemArray, ArraySet<Integer> orderTypesSet, ArraySet<Integer> driverServerArraySet) {
        log("redraw START");

        ArrayList<HolderFoodSummary> newList;

        if (itemArray != null && !itemArray.isEmpty()) {
            // LinkedHashMap keeps food names in the order first met, which stays the group order
            // when the sorting type matches none of the three options in sort.
            LinkedHashMap<String, ArrayList<HolderFoodSummary>> map = new LinkedHashMap<>();

            for (Delivery deliveryItem : itemArray) {      /////// check all deliveries //

                if (canAddDelivery(deliveryItem, driverServerArraySet)) {        //// check if delivery's driver is among the selected drivers //
                    for (Order order : deliveryItem.getOrders()) { ///// check all orders //
                        if (canAddOrder(order, orderTypesSet, stateChangeProfile, canDisplayAllFood)) {                ///// check if order should be displayed //
                            for (Food food : order.getFoods()) {         //// check all food
                                if (food.isMealOrOpenFoodOrPizza()) {
                                    // Foods with the same name share one group across all orders
                                    // and deliveries; each entry pairs the food with its order.
                                    newList = map.get(food.getName());
                                    if (newList == null) {
                                        newList = new ArrayList<>();
                                    }

                                    newList.add(new HolderFoodSummary(order, food));
                                    map.put(food.getName(), newList);
                                }
                            }
                        }
                    }
                }
            }

            // A name enters the map only together with an item, so every group has at least one
            // element and get(0) always finds one. An expand type other than the three handled
            // below adds no rows for any group.
            for (ArrayList<HolderFoodSummary> currentList : sort(map, sortingType)) {

                int itemsTotalQuantity = 0;
                HolderFoodSummary firstItem = currentList.get(0);
                // The header, if any, lands at this index, so its totals can be filled in after
                // the child rows are appended. Example: with 4 rows already present, the header
                // goes to index 4 and its children to 5 onward.
                int headerIndex = arrayList.size();
                boolean canDisplayHeader = canDisplayHeader(currentList);
                // When expanding - always show ALL details  //
                if (isEverythingExpanded()) {

                    // In this mode expandedSet is ignored and every group shows its children.
                    if (canDisplayHeader) {
                        arrayList.add(new ModelFoodSummaryHeader(firstItem.getOrderId(), firstItem.getFood(), canDisplayHeader));
                    }

                    int cookedCount = 0;
                    int preparedCount = 0;
                    for (HolderFoodSummary item : currentList) {
                        itemsTotalQuantity += item.getFood().getQuantity();
                        cookedCount += item.getFood().getCookedCount();
                        preparedCount += item.getFood().getPreparedCount();
                        if (canDisplayChildren) {
                            arrayList.add(new ModelFoodSummaryItem(item, canDisplayHeader));
                        }
                    }

                    if (canDisplayHeader) {   // update header stats
                        ((ModelFoodSummaryHeader)arrayList.get(headerIndex)).setStats(itemsTotalQuantity, cookedCount, preparedCount);
                    }

                } else if (isSingleExpand() || isMultipleExpand()) {            // When using single-expand or multiple expand types - show food counts for every Food //

                    // A group not in expandedSet is collapsed. Its header is added even when
                    // canDisplayHeader is false, carrying that flag, and no child rows are added.
                    if (!expandedSet.contains(firstItem.getFood().getName())) {
                        ModelFoodSummaryHeader foodSummaryHeader = new ModelFoodSummaryHeader(firstItem.getOrderId(), firstItem.getFood(), canDisplayHeader);
                        // Collapsed - only a header with food item's name and total counts //
                        int cookedCount = 0;
                        int preparedCount = 0;
                        // Example: two entries with quantity 2 and cooked 1, and quantity 3 and
                        // cooked 3, give a header with quantity 5 and cooked 4.
                        for (HolderFoodSummary item : currentList) {
                            itemsTotalQuantity += item.getFood().getQuantity();
                            cookedCount += item.getFood().getCookedCount();
                            preparedCount += item.getFood().getPreparedCount();
                        }

                        foodSummaryHeader.setStats(itemsTotalQuantity, cookedCount, preparedCount);

                        arrayList.add(foodSummaryHeader);
                    } else {
                        // An open group gets the same rows as in the fully expanded mode.
                        if (canDisplayHeader) {
                            arrayList.add(new ModelFoodSummaryHeader(firstItem.getOrderId(), firstItem.getFood(), canDisplayHeader));
                        }

                        int cookedCount = 0;
                        int preparedCount = 0;
                        for (HolderFoodSummary item : currentList) {
                            itemsTotalQuantity += item.getFood().getQuantity();
                            cookedCount += item.getFood().getCookedCount();
                            preparedCount += item.getFood().getPreparedCount();

                            if (canDisplayChildren) {
                                arrayList.add(new ModelFoodSummaryItem(item, canDisplayHeader));
                            }
                        }

                        if (canDisplayHeader) {  // update header stats
                            ((ModelFoodSummaryHeader)arrayList.get(headerIndex)).setStats(itemsTotalQuantity, cookedCount, preparedCount);
                        }
                    }
                }
            }
        }

        log("redraw END, expandedSet size " + expandedSet.size());

        // A full refresh, since the whole row list was rebuilt.
        notifyDataSetChanged();
    }

    /**
     * Sorts each group by deadline ascending, so its first item has the earliest deadline, then
     * orders the groups by the chosen sorting type. Groups are the map's own lists, sorted in
     * place, and an unknown sorting type leaves them in first-seen order.
     */
    private ArrayList<ArrayList<HolderFoodSummary>> sort(LinkedHashMap<String, ArrayList<HolderFoodSummary>> map, int sortingTypeToUse) {
        ArrayList<ArrayList<HolderFoodSummary>> listOfArrays = new ArrayList<>();
        for (Map.Entry<String, ArrayList<HolderFoodSummary>> entry : map.entrySet()) {
            ArrayList<HolderFoodSummary> temp = entry.getValue();
            // sort each array by deadline in ascending order //
            Collections.sort(temp, (o1, o2) -> {

                if (o1.getDeadlineAt().before(o2.getDeadlineAt())) {
                    return -1;
                } else if (o1.getDeadlineAt().after(o2.getDeadlineAt())) {
                    return 1;
                } else {
                    return 0;
                }
            });
            listOfArrays.add(temp);
        }

        // Example: group A with quantities 2 and 3, and group B with a single item of 7, share the
        // same earliest deadline, so B (total 7) comes before A (total 5).
        if (sortingTypeToUse == FoodSummarySortingType.LOWEST_DEADLINE) {
            // sort arrays based on closest deadline //
            Collections.sort(listOfArrays, (o1, o2) -> {
                // sort list by whichever array has the earliest deadline  //
                Date date1 = o1.get(0).getDeadlineAt();
                Date date2 = o2.get(0).getDeadlineAt();

                if (date1.before(date2)) {
                    return -1;
                } else if (date1.after(date2)) {
                    return 1;
                }
                // if deadline is the same - sort arrays by total amount of food, descending //
                int total1st = getTotalQuantity(o1);
                int total2nd = getTotalQuantity(o2);

                if (total1st < total2nd) {
                    return 1;
                } else if (total1st > total2nd) {
                    return -1;
                }
                return 0;
            });

        } else if (sortingTypeToUse == FoodSummarySortingType.AMOUNT_OF_ITEMS) {
            // sort arrays by total amount of food, descending //
            Collections.sort(listOfArrays, (o1, o2) -> {
                int total1st = getTotalQuantity(o1);
                int total2nd = getTotalQuantity(o2);
                if (total1st < total2nd) {
                    return 1;
                } else if (total1st > total2nd) {
                    return -1;
                }
                return 0;
            });

        } else if (sortingTypeToUse == FoodSummarySortingType.ALPHABETICALLY) {
            // sort arrays based on names //
            Collections.sort(listOfArrays, (o1, o2) -> {
                // sort list by food name => alphabet //
                final String item1 = o1.get(0).getFood().getName();
                final String item2 = o2.get(0).getFood().getName();

                // Every item in a group shares the food name used as the map key, so the first
                // item's name stands for the group; case is ignored, so "soup" and "Soup" tie.
                return item1.compareToIgnoreCase(item2);
            });
        }
        return listOfArrays;
    }

    private boolean isEverythingExpanded() {
        return foodSummaryExpandType == FoodSummaryExpandType.EVERYTHING_EXPANDED;
    }

    private boolean isSingleExpand() {
        return foodSummaryExpandType == FoodSummaryExpandType.SINGLE_EXPAND;
    }

    private boolean isMultipleExpand() {
        return foodSummaryExpandType == FoodSummaryExpandType.MULTIPLE_EXPAND;
    }

    /**
     * Sum of the food quantities in one group, used by the amount sort and the deadline tie-break.
     */
    private int getTotalQuantity(ArrayList<HolderFoodSummary> itemArray) {
        int total = 0;
        for (HolderFoodSummary item : itemArray) {
            total += item.getFood().getQuantity();
        }
        return total;
    }

    @Override
    public int getItemCount() {
        // Zero until updateData has built the list.
        return hasData() ? arrayList.size() : 0;
    }

    public boolean hasData() {
        return arrayList != null && arrayList.size() > 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The model's row type picks the header or item view holder in onCreateViewHolder.
        return getItem(position).getRowType();
    }

    @Override
    public ModelFoodSummary getItem(int position) {
        return arrayList.get(position);
    }


    /**
     * Finds the first item row (headers are skipped) with the same food id and updates its status
     * from the given food; holders without an order are ignored. Header totals are recomputed only
     * by the next updateData.
     */
    public void updateRow(ModelFood holderValue) {
        if (hasData() && holderValue.hasOrder()) {
            int position = -1;
            ModelFoodSummary holderFoodSummary;
            for (int i = 0; i < arrayList.size(); i++) {
                holderFoodSummary = getItem(i);
                if (holderFoodSummary.isItemRowType()
                        && holderFoodSummary.getFoodId() == holderValue.getFoodId()) {

                    holderFoodSummary.updateFoodStatus(holderValue.getFood());

                    arrayList.set(i, holderFoodSummary);

                    position = i;
                    break;
                }
            }

            // The list is redrawn only when a row matched.
            if (position != -1) {
                notifyDataSetChanged();
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout comes from the subclass for this view type; any type other than HEADER gets
        // an item holder.
        View currentView = layoutInflater.inflate(getRowLayoutXml(viewType), parent, false);
        if (viewType == FoodSummaryRowType.HEADER) {    // header row
            // Each holder gets this adapter as its FoodSummaryItemListener, so its clicks come
            // back to the methods below by position.
            return new HolderFoodSummaryHeader(parent.getContext(), currentView, canChangeCollapseState(), this);
        }
        // we must have a child row
        return new HolderFoodSummaryItem(parent.getContext(), currentView, this);
    }

    private boolean isFirst(int position) {
        return position == 0;
    }

    private boolean isLast(int position) {
        return position == getItemCount() - 1;
    }

    /**
     * Forwards the row's model to the outer listener; nothing happens when no listener is set.
     */
    @Override
    public void highlight(int position) {
        if (listener != null) {
            listener.highlight(getItem(position));
        }
    }

    @Override
    public void finishFoodForDriver(int position) {
        if (listener != null) {
            listener.finishFoodForDriver(getItem(position));
        }
    }

    /**
     * Toggles the tapped row's food name in expandedSet. In SINGLE_EXPAND mode the set is cleared
     * before adding, so opening one group closes any other, while closing just removes the name.
     * The rows are not rebuilt here: the listener is told, and the list changes once updateData
     * runs again.
     */
    @Override
    public void changeCollapseState(int position) {
        ModelFoodSummary item = getItem(position);

        if (expandedSet.contains(item.getFoodName())) {
            expandedSet.remove(item.getFoodName());
        } else {
            if (foodSummaryExpandType == FoodSummaryExpandType.SINGLE_EXPAND) {
                expandedSet.clear();
            }

            expandedSet.add(item.getFoodName());
        }

        if (listener != null) {
            listener.changeCollapseState();
        }
    }


    /**
     * A food item id of -1 means none is set, so the food id is returned instead.
     */
    public int getFoodUniqueId(int position) {
        int foodItemId = getItem(position).getFoodItemId();
        return foodItemId != -1 ? foodItemId : getItem(position).getFoodId();
    }
    public String getFoodName(int position) {
        return getItem(position).getFoodName();
    }



    private void log(String s) {
    }
}
