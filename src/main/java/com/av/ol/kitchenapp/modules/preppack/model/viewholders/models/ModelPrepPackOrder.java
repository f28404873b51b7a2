/*
 * Builds one order row for the prep-pack list from a ModelFood and the foods of its order. The
 * constructor runs once and does two things: it counts the order lines whose item the stock DAO
 * reports as out of stock for the order's venue and brand, and it fixes a status from each item's
 * prepared and packed flags and counts. Each stock check is a separate DAO lookup, and every
 * status test repeats it for each item. By contrast, the three quantity totals re-read the order's
 * foods each time they are called, so they reflect the foods as they are at call time.
 */
package com.av.ol.kitchenapp.modules.preppack.model.viewholders.models;

import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.FoodModifier;
import com.av.ol.kitchenapp.modules.preppack.model.holders.ModelPrepPackItemModifier;

import java.util.ArrayList;
import java.util.List;

public class ModelPrepPackOrder extends ModelPrepPackOrderBase
{
    /**
     * The constructor assigns exactly one of these values to statusType; the view holder picks
     * texts and colours by comparing against them.
     */
    public static final int STATUS_TYPE_INITIAL         = 1;
    public static final int STATUS_TYPE_PREPARING_ITEMS = 2;
    public static final int STATUS_TYPE_ALL_PREPARED    = 3;
    public static final int STATUS_TYPE_PACKING_ITEMS   = 4;
    public static final int STATUS_TYPE_ALL_PACKED      = 5;

    private ModelFood       modelFood;
    /**
     * Counts order lines (Food entries), not units, so a line with quantity 3 that is out of stock
     * adds 1.
     */
    private int             itemOutOfStockQuantity;
    /**
     * One of the STATUS_TYPE_ values, computed once in the constructor and never updated
     * afterwards.
     */
    private int             statusType;

    //-----------------------------------------------------------------------------------------------------------------
    // Constructor
    //-----------------------------------------------------------------------------------------------------------------
    public ModelPrepPackOrder(ModelFood modelFood)
    {
        // Marks this row as an order row, so isOrderRowType on the base returns true.
        super(ROW_TYPE_ORDER);
        this.modelFood = modelFood;

        // Preparing status variables
        List<Food> listItems = modelFood.getOrder().getFoods();

        // Count the items that are out of stock
        if (listItems != null) {
            // A null food list skips counting, which leaves the out-of-stock count at zero.
            for (Food item : listItems)
            {
                if (isOutOfStock(modelFood, item)) {
                    this.itemOutOfStockQuantity++;
                }
            }
        }

        // Calculate the status of this order

        if (areAllFoodsPacked(modelFood, listItems)) {
            // The tests run from the most advanced status to the least, and the first match wins.
            // A null or empty food list passes areAllFoodsPacked, so such an order lands here as
            // ALL_PACKED.
            this.statusType = STATUS_TYPE_ALL_PACKED;
        } else if (isStartedPacking(modelFood, listItems)) {
            // Packing is reported only once every in-stock item is prepared. An order with one
            // packed item and one unprepared in-stock item fails this test and the all-prepared
            // test, then falls through to the preparing test.
            this.statusType = STATUS_TYPE_PACKING_ITEMS;
        } else if (areAllFoodsPrepared(modelFood, listItems)) {
            this.statusType = STATUS_TYPE_ALL_PREPARED;
        } else if (isStartedPreparing(modelFood, listItems)) {
            this.statusType = STATUS_TYPE_PREPARING_ITEMS;
        } else {
            // Reached when some in-stock item is unprepared and no item has a positive prep-pack
            // prepared count.
            this.statusType = STATUS_TYPE_INITIAL;
        }
    }

    //-----------------------------------------------------------------------------------------------------------------
    // Methods
    //-----------------------------------------------------------------------------------------------------------------

    // ALL PREPPACKED
    // Can have out of stock items
    public boolean areAllFoodsPacked(ModelFood modelFood, List<Food> listItems)
    {
        // Out-of-stock items are skipped, so they never hold the result back. For example, one
        // unpacked out-of-stock item plus one packed item gives true. A null or empty list also
        // gives true.
        if ((listItems != null) && (!listItems.isEmpty())) {

            for (Food item : listItems) {
                if (!isOutOfStock(modelFood, item) && !item.isPrepPackPacked()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Asks the stock DAO whether this item is out of stock at the order's venue and brand. Each
     * call is a fresh lookup.
     */
    private boolean isOutOfStock(ModelFood modelFood, Food item) {
        return DatabaseUtils.getInstance().getStockLevelStatusEntityDAO().isItemOutOfStock(
                item.getItemId(),
                modelFood.getVenueId(),
                modelFood.getBrandId()
        );
    }

    // ALL PREPARED
    // Can have out of stock items
    public boolean areAllFoodsPrepared(ModelFood modelFood, List<Food> listItems)
    {
        // Follows the same rules as areAllFoodsPacked, but tests the prepared flag instead of the
        // packed flag.
        if ((listItems != null) && (!listItems.isEmpty())) {

            for (Food item : listItems) {
                if (!isOutOfStock(modelFood, item) && !item.isPrepPackPrepared()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * True only for a non-empty list where at least one item has a positive packed count and every
     * in-stock item is prepared. Out-of-stock items are ignored for the prepared test but still
     * count toward the packed test.
     */
    public boolean isStartedPacking(ModelFood modelFood, List<Food> listItems)
    {
        boolean started = false;
        boolean hasUnCheckedItems = false;

        if ((listItems != null) && (!listItems.isEmpty())) {

            // Check if at least one item is packed
            for (Food item : listItems)
            {
                // The loop has no early exit because it must visit every in-stock item's prepared
                // flag before deciding.
                if (item.getPackedCount() > 0) {
                    started = true;
                }

                // Track in-stock items that are not prepared yet
                if (!isOutOfStock(modelFood, item)) {
                    if (!item.isPrepPackPrepared()) {
                        hasUnCheckedItems = true;
                    }
                }
            }

            // Example: two in-stock items, both prepared, one with packed count 1, gives true. If
            // either item were unprepared, the result would be false.
            return (started && !hasUnCheckedItems);
        }

        return false;
    }

    /**
     * True when any item has a positive prep-pack prepared count, whether it is in stock or not. A
     * null or empty list gives false.
     */
    public boolean isStartedPreparing(ModelFood modelFood, List<Food> listItems)
    {
        boolean started = false;

        if ((listItems != null) && (!listItems.isEmpty())) {

            // Check if at least one item is prepared
            for (Food item : listItems)
            {
                if (item.getPrepPackPreparedCount() > 0) {
                    started = true;
                }
            }

            return started;
        }

        return false;
    }

    //-----------------------------------------------------------------------------------------------------------------
    // Calculations
    //-----------------------------------------------------------------------------------------------------------------

    // Items with Quantity

    public int getPrepPackPreparedItemsWithQuantity()
    {
        // For each non-deal item, adds the item's cooked count plus, for each addition, the
        // prepared count that ModelPrepPackItemModifier computes. Deal items contribute nothing.
        // An item with no additions contributes only its own count.
        int count = 0;

        if (getModelFood().getOrder().hasFoods()) {
            for (Food item : getModelFood().getOrder().getFoods())
            {
                if (!item.isDeal()) {

                    // Add the item itself
                    count += item.getCookedCount();

                    ArrayList<FoodModifier> listAdditions = item.getAdditionsAsArrayList();
                    if (listAdditions != null && !listAdditions.isEmpty()) {

                        // Go through all additions, if any
                        int filterType = 1;
                        // filterType becomes 2 when the whole order passes areAllFoodsPacked and
                        // stays 1 otherwise; it is passed to ModelPrepPackItemModifier. This check
                        // rescans every item of the order, with stock lookups, once for each item
                        // that has additions.
                        if (areAllFoodsPacked(getModelFood(), getModelFood().getOrder().getFoods())) {
                            filterType = 2;
                        }

                        for (FoodModifier modifier : listAdditions)
                        {
                            ModelPrepPackItemModifier modelPrepPackItemModifier = new ModelPrepPackItemModifier(
                                    filterType,
                                    item,
                                    modifier
                            );

                            count += modelPrepPackItemModifier.getPrepPackPreparedCount();
                        }
                    }
                }
            }
        }

        return count;
    }

    /**
     * Walks the foods like the prepared total, but adds each item's prepared count and each
     * addition's packed count.
     */
    public int getPackedItemsWithQuantity()
    {
        int count = 0;

        if (getModelFood().getOrder().hasFoods()) {
            for (Food item : getModelFood().getOrder().getFoods())
            {
                if (!item.isDeal()) {

                    // Add the item itself
                    count += item.getPreparedCount();

                    ArrayList<FoodModifier> listAdditions = item.getAdditionsAsArrayList();
                    if (listAdditions != null && !listAdditions.isEmpty()) {

                        // Go through all additions, if any
                        int filterType = 1;
                        if (areAllFoodsPacked(getModelFood(), getModelFood().getOrder().getFoods())) {
                            filterType = 2;
                        }

                        for (FoodModifier modifier : listAdditions)
                        {
                            ModelPrepPackItemModifier modelPrepPackItemModifier = new ModelPrepPackItemModifier(
                                    filterType,
                                    item,
                                    modifier
                            );

                            count += modelPrepPackItemModifier.getPrepPackPackedCount();
                        }
                    }
                }
            }
        }

        return count;
    }

    /**
     * Gives the total units the other two totals are shown against. Each non-deal item adds its
     * quantity, plus its quantity times each addition's quantity. Example: quantity 2 with one
     * addition of quantity 3 gives 2 + 2×3 = 8.
     */
    public int getItemsWithQuantity()
    {
        int count = 0;

        if (getModelFood().getOrder().hasFoods()) {
            for (Food item : getModelFood().getOrder().getFoods())
            {
                if (!item.isDeal()) {

                    // Add the item itself
                    count += item.getQuantity();

                    ArrayList<FoodModifier> listAdditions = item.getAdditionsAsArrayList();
                    if (listAdditions != null && !listAdditions.isEmpty()) {

                        // Go through all additions, if any
                        int filterType = 1;
                        if (areAllFoodsPacked(getModelFood(), getModelFood().getOrder().getFoods())) {
                            filterType = 2;
                        }

                        for (FoodModifier modifier : listAdditions)
                        {
                            ModelPrepPackItemModifier modelPrepPackItemModifier = new ModelPrepPackItemModifier(
                                    filterType,
                                    item,
                                    modifier
                            );

                            // Add for this item, multiply with item quantity
                            count += (item.getQuantity() * modelPrepPackItemModifier.getQuantity());
                        }
                    }
                }
            }
        }

        return count;
    }

    //-----------------------------------------------------------------------------------------------------------------
    // Getters
    //-----------------------------------------------------------------------------------------------------------------
    public int getStatusType() {
        return statusType;
    }

    /**
     * True as soon as at least one order line is out of stock.
     */
    public boolean isOutOfStock() {
        return (itemOutOfStockQuantity > 0);
    }

    public int getItemOutOfStockQuantity() {
        return itemOutOfStockQuantity;
    }

    public ModelFood getModelFood() {
        return modelFood;
    }
}
