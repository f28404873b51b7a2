/*
 * Builds the category blocks of a kitchen delivery grid and serves them to a RecyclerView, one row
 * per category with its own nested list of foods. updateNotFinishedList takes the deliveries,
 * keeps those whose driver and order pass the filters, and walks each food tree. Each food is
 * filed into the block of the category that claims its item id. Each block's rows are then sorted
 * and the list is swapped in. setCategorizedItems must be called before an update, or no food
 * finds a category and the grid stays empty; clicks from the nested row adapters are forwarded to
 * the listener set with setListener.
 */
package com.av.ol.kitchenapp.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.comparators.GridViewWithCategoriesComparator;
import com.av.ol.kitchenapp.interfaces.FastScrollSectionIndexer;
import com.av.ol.kitchenapp.interfaces.GridViewWithCategoriesBlockListListener;
import com.av.ol.kitchenapp.interfaces.GridViewWithCategoriesRowListListener;
import com.av.ol.kitchenapp.model.holders.ModelCategorizedItem;
import com.av.ol.kitchenapp.model.holders.ModelFoodGridViewWithCategoriesBlock;
import com.av.ol.kitchenapp.model.holders.ModelFoodGridViewWithCategoriesRow;
import com.av.ol.kitchenapp.model.holders.ModelNameVsShortNameConfiguration;
import com.av.ol.kitchenapp.model.holders.ModelUpdateFood;
import com.av.ol.kitchenapp.model.holders.ModelWarningColorsConfiguration;
import com.av.ol.kitchenapp.model.holders.UserPermissions;
import com.av.ol.kitchenapp.model.list.ListVariablesHolder;
import com.av.ol.kitchenapp.model.main.Delivery;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.utils.ListDataUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class DeliveryGridViewWithCategoriesBlockAdapter extends RecyclerView.Adapter<DeliveryGridViewWithCategoriesBlockAdapter.ViewHolder> implements FastScrollSectionIndexer, GridViewWithCategoriesRowListListener {

    /**
     * Category blocks in the order each category was first met during the last update; only
     * updateListItems refills it.
     */
    private final ArrayList<ModelFoodGridViewWithCategoriesBlock> adapterItems = new ArrayList<>();
    private final ListVariablesHolder listVarsHolder;
    private final GridViewWithCategoriesComparator comparator = new GridViewWithCategoriesComparator();
    private final int columns;
    private final int expandSize;
    private final float size;
    /**
     * Category definitions used to file foods; while null or empty, every food is dropped.
     */
    private ArrayList<ModelCategorizedItem> categorizedItems;
    private GridViewWithCategoriesBlockListListener listener;
    /**
     * Total quantity of counted foods from the last update; it is reset at the start of each
     * updateNotFinishedList call.
     */
    private int foodItems;

    public DeliveryGridViewWithCategoriesBlockAdapter(Context context, UserPermissions userPermissions, ModelNameVsShortNameConfiguration shortNameConfiguration, ModelWarningColorsConfiguration entity, boolean isDrivers) {
        super();
        this.listVarsHolder = new ListVariablesHolder(context, userPermissions, shortNameConfiguration, entity, isDrivers);
        this.columns = PreferencesUtil.getGridViewWithCategoriesColumns();
        this.expandSize = PreferencesUtil.getExpandSize();
        // Scale factor for text sizes, for example an expandSize of 120 gives 1.2f.
        this.size = expandSize / 100f;
        // Stable ids come from the category id, which stays unique per block because addToBlock
        // merges all foods of one category into a single block.
        setHasStableIds(true);
    }

    /**
     * The list is kept by reference and is read only by later updates, so changing it has no
     * effect until the next updateNotFinishedList.
     */
    public void setCategorizedItems(ArrayList<ModelCategorizedItem> categorizedItems) {
        this.categorizedItems = categorizedItems;
    }

    public void setListener(GridViewWithCategoriesBlockListListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                         int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_grid_view_with_categories_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Uses the block's category id, so a block keeps its id across updates as long as its
        // category still has foods.
        return getItem(position).getCategoryItemId();
    }

    public ModelFoodGridViewWithCategoriesBlock getItem(int position) {
        // Out-of-range positions, including -1, give null instead of throwing, which lets
        // generateSectionName probe past the end.
        if (position != -1 && position < getItemCount()) {
            return this.adapterItems.get(position);
        }
        return null;
    }

    /**
     * Returns a copy, so callers can change the result without changing what the adapter shows.
     */
    public ArrayList<ModelFoodGridViewWithCategoriesBlock> getAllFoods() {
        ArrayList<ModelFoodGridViewWithCategoriesBlock> allFoods = new ArrayList<>();
        if (adapterItems != null) allFoods.addAll(adapterItems);
        return allFoods;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,
                                 int position) {
        ModelFoodGridViewWithCategoriesBlock entry = getItem(position);
        holder.txtCategoryName.setText(entry.getCategoryName());
        // A fresh row adapter is built on every bind with this adapter as its listener, so row
        // clicks travel through onFoodSkipClick and the other callbacks to the outer listener.
        DeliveryGridViewWithCategoriesRowAdapter eventLogListAdapter = new DeliveryGridViewWithCategoriesRowAdapter(entry);
        eventLogListAdapter.setListener(this);
        holder.recyclerView.setAdapter(eventLogListAdapter);
    }

    @Override
    public int getItemCount() {
        return adapterItems != null ? adapterItems.size() : 0;
    }

    @SuppressWarnings("unused")
    private ModelFoodGridViewWithCategoriesBlock previousModel(int position) {
        if (position == 0) {
            return null;
        }
        return getItem(position - 1);
    }

    @SuppressWarnings("unused")
    private ModelFoodGridViewWithCategoriesBlock nextModel(int position) {
        if (position == getItemCount() - 1) {
            return null;
        }
        return getItem(position + 1);
    }

    /**
     * Replaces the whole list and redraws everything; no item-level change notifications are sent.
     */
    private void updateListItems(List<ModelFoodGridViewWithCategoriesBlock> fullList) {
        adapterItems.clear();
        adapterItems.addAll(fullList);
        notifyDataSetChanged();
    }

    public boolean hasData() {
        return getItemCount() > 0;
    }

    /**
     * Filters run from the outside in: a delivery must pass canAddDelivery, then each of its
     * orders must pass canAddOrder, then every food of a kept order is filed by
     * searchAndAddToBlock. A null delivery list empties the grid instead.
     */
    public void updateNotFinishedList(Context context, List<Delivery> listOfDeliveries, int requiredDeliveryStatus,
                                      ArraySet<Integer> allowedOrdersTypes, ArraySet<Integer> allowedDriversIds,
                                      boolean ignoreMaxDisplay) {
        foodItems = 0;
        if (listOfDeliveries != null) {
            List<ModelFoodGridViewWithCategoriesBlock> listItems = new ArrayList<>();
            // The profile is read once per update and passed down so every order is judged against
            // the same value.
            String stateChangeProfile = PreferencesUtil.getStateChangeProfile();
            for (Delivery delivery : listOfDeliveries) {
                if (canAddDelivery(delivery, allowedDriversIds)) {
                    for (Order order : delivery.getOrders()) {
                        if (canAddOrder(order, allowedOrdersTypes, stateChangeProfile, ignoreMaxDisplay)) {
                            List<Food> foodList = order.getFoods();
                            if (foodList != null) {
                                for (Food foodObject : foodList) {
                                    // The top-level food's item id is the category key for the
                                    // whole tree, and level 0 marks the top of the recursion.
                                    searchAndAddToBlock(context, listItems, foodObject, foodObject.getItemId(), 0);
                                }
                            }
                        }
                    }
                }
            }
            // Rows are sorted only once all foods are in, so the block order stays first-seen
            // while rows inside each block follow the comparator.
            for (ModelFoodGridViewWithCategoriesBlock block : listItems) {
                block.sortData(comparator);
            }
            updateListItems(listItems);
        } else {
            adapterItems.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Recursively files a food and its sub-items. Children are looked up by the root's item id,
     * not their own, so a sub-item always lands in the same block as its top-level food. A food
     * whose level counter does not match the recursion depth is skipped together with its whole
     * subtree, without being counted.
     */
    private void searchAndAddToBlock(Context context, List<ModelFoodGridViewWithCategoriesBlock> listItems, Food listFoodObject,
                                     int realCategoryId, int levelCounter) {
        if (listFoodObject.getLevelCounter() != levelCounter) return;
        // Counts the quantity before the category lookup, so a food is counted even if no
        // category, uncategorized or not, takes it.
        if (listFoodObject.canIncreaseQuantity()) foodItems += listFoodObject.getQuantity();
        // Falls back to the first uncategorized-type category; if there is none, the food is not
        // shown but its quantity stays counted.
        ModelCategorizedItem category = findCategory(listFoodObject, realCategoryId);
        if (category != null) {
            addToBlock(context, listItems, category, listFoodObject);
        } else {
            ModelCategorizedItem uncategorizedCategory = findUncategorizedCategory(listFoodObject);
            if (uncategorizedCategory != null) {
                addToBlock(context, listItems, uncategorizedCategory, listFoodObject);
            }
        }
        if (listFoodObject.getItems() != null && !listFoodObject.getItems().isEmpty()) {
            for (Food subFoodObject : listFoodObject.getItems()) {
                // Depth grows by one per nesting step, for example a sub-item of a sub-item is
                // expected to have level counter 2.
                searchAndAddToBlock(context, listItems, subFoodObject, realCategoryId, levelCounter + 1);
            }
        }
    }

    /**
     * Finds the first block with the same category id and appends the food as a row; otherwise a
     * new block is created at the end of the list, which fixes the block order.
     */
    private void addToBlock(Context context, List<ModelFoodGridViewWithCategoriesBlock> listItems,
                            ModelCategorizedItem category, Food listFoodObject) {
        boolean found = false;
        for (ModelFoodGridViewWithCategoriesBlock block : listItems) {
            if (block.isSameCategoryId(category.getCategoryItemId())) {
                found = true;
                block.addRow(listFoodObject);
                break;
            }
        }
        if (!found) {
            ModelFoodGridViewWithCategoriesBlock newBlock = new ModelFoodGridViewWithCategoriesBlock(context, category);
            newBlock.addRow(listFoodObject);
            listItems.add(newBlock);
        }
    }

    /**
     * Returns the first category that contains the id, so when two categories list the same id,
     * the order of categorizedItems decides.
     */
    private ModelCategorizedItem findCategory(Food listFoodObject, int realCategoryId) {
        if (categorizedItems != null && !categorizedItems.isEmpty()) {
            for (ModelCategorizedItem category : categorizedItems) {
                if (category.containsItemId(realCategoryId)) {
                    return category;
                }
            }
        }
        return null;
    }

    private ModelCategorizedItem findUncategorizedCategory(Food listFoodObject) {
        if (categorizedItems != null && !categorizedItems.isEmpty()) {
            for (ModelCategorizedItem category : categorizedItems) {
                if (category.isUncategorizedCategoryType()) {
                    return category;
                }
            }
        }
        return null;
    }

    /**
     * No driver filter, null or empty, lets every delivery through; with a filter, a delivery
     * without a driver server id is dropped.
     */
    private boolean canAddDelivery(Delivery delivery,
                                   ArraySet<Integer> allowedDriversIds) {
        if (allowedDriversIds == null || allowedDriversIds.isEmpty()) return true;
        return delivery.hasDriverServerId() && allowedDriversIds.contains(delivery.getDriverServerId());
    }

    /**
     * Unlike the driver filter, a null or empty order-type set lets no order through. Finished or
     * deleted orders are always excluded, and orders whose foods have all reached the display
     * maximum are excluded unless ignoreMaxDisplay is set.
     */
    private boolean canAddOrder(Order order,
                                ArraySet<Integer> allowedOrdersTypes,
                                String stateChangeProfile,
                                boolean ignoreMaxDisplay) {
        return !order.hasFinishedAt() && !order.hasDeletedAt() && (ignoreMaxDisplay || !order.hasAllFoodMaxToDisplay(stateChangeProfile))
                && (allowedOrdersTypes != null && allowedOrdersTypes.contains(order.getOrderTypeAsType()));
    }

    @Override
    public String getSectionText(int position) {
        if (hasData()) {
            // Rounds the position down to the start of its grid row, for example with 3 columns
            // position 7 gives 6; columns must be nonzero here.
            int startPosition = (position - (position % columns));
            log("getSectionText " + position + " " + columns + " " + startPosition);
            return generateSectionName(startPosition);
        }
        return null;
    }

    /**
     * Joins the names of the blocks in that grid row with newlines; positions past the end give
     * null from getItem and are skipped, so a short last row yields fewer names.
     */
    private String generateSectionName(int startPosition) {
        StringBuilder result = new StringBuilder();
        for (int i = startPosition; i < columns + startPosition; ++i) {
            ModelFoodGridViewWithCategoriesBlock block = getItem(i);
            if (block != null) {
                if (result.length() > 0) result.append("\n");
                result.append(block.getCategoryName());
            }
        }
        return result.toString();
    }

    public ArrayList<ModelUpdateFood> getFoodsForDriverAndMaxStatus(String stateChangeProfile, int maxStatus, int categoryId) {
        return new ArrayList<>();
    }

    /**
     * Valid only after updateNotFinishedList has run; it reflects the latest call.
     */
    public int getFoodItems() {
        return foodItems;
    }

    @Override
    public ListVariablesHolder getListVarsHolder() {
        return listVarsHolder;
    }

    @Override
    public void onFoodSkipClick(ModelFoodGridViewWithCategoriesRow itemClicked) {
        if (listener != null) {
            listener.onFoodSkipClick(itemClicked);
        }
    }

    @Override
    public void onFoodItemClick(ModelFoodGridViewWithCategoriesRow itemClicked) {
        if (listener != null) {
            listener.onFoodItemClick(itemClicked);
        }
    }

    @Override
    public void onFoodMenuClick(ModelFoodGridViewWithCategoriesRow itemClicked) {
        if (listener != null) {
            listener.onFoodMenuClick(itemClicked);
        }
    }

    /**
     * Inner class, so it reads expandSize and size from the enclosing adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private View ltRoot;
        private TextView txtCategoryName;
        private RecyclerView recyclerView;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            ltRoot = itemView.findViewById(R.id.content_layout);
            txtCategoryName = itemView.findViewById(R.id.category_name_textview);
            recyclerView = itemView.findViewById(R.id.rows_recyclerview);
            // Each block holds a different number of rows, so the nested list cannot assume a
            // fixed size, and with no animator rebinding does not animate changes.
            recyclerView.setHasFixedSize(false);
            recyclerView.setItemAnimator(null);
            // 100 means the default, unscaled size
            if (expandSize != 100) {
                // The base dimension is scaled by the size factor and set in pixels, since the
                // helper returns an already-scaled pixel value.
                txtCategoryName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ListDataUtils.getCustomizedSizeAsFloat(
                        itemView.getContext(), R.dimen.list_vertical_text_size_deal_quantity, size));
            }
        }
    }

    private void log(String s) {
    }
}
