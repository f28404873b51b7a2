/*
 * Wraps a ModelFood for the prep/pack screen, caching its image URL, its out-of-stock flag and its
 * counts from the local database and the food, and building one ModelPrepPackItemModifier per food
 * addition. reinitData folds the additions into a single quantity and scales the prepared and
 * packed counts to match, so the status checks compare both counts against one total for the item
 * together with its modifiers. reinitAdditions refreshes each modifier's counts from a food.
 */
package com.av.ol.kitchenapp.modules.preppack.model.holders;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.main.Delivery;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.FoodModifier;
import com.av.ol.kitchenapp.model.main.Order;

import java.util.ArrayList;

public class ModelPrepPackItem {
    private ModelFood modelFood;
    private int preparedCount;
    private int packedCount;
    private int quantity;
    private int modifiersQuantity;
    private String imageUrl;
    private boolean isOutOfStock;
    private ArrayList<ModelPrepPackItemModifier> additions;

    /**
     * additions stays null when the food has no additions, and every modifier gets the same status
     * type that is passed in here.
     */
    public ModelPrepPackItem(int modifierStatusType, ModelFood modelFood) {
        this.modelFood = modelFood;
        ArrayList<FoodModifier> foodAdditions = modelFood.getAdditions();
        if (foodAdditions != null && !foodAdditions.isEmpty()) {
            additions = new ArrayList<>();
            for (FoodModifier modifier : foodAdditions) {
                additions.add(new ModelPrepPackItemModifier(modifierStatusType, modelFood, modifier));
            }
        }
        reinitData();
    }

    /**
     * Rereads the image URL and stock status from the database, then takes preparedCount from the
     * food's cooked count and packedCount from its prepared count.
     */
    public void reinitData() {
        imageUrl = DatabaseUtils.getInstance()
                .getMenuItemEntityDAO()
                .getImageUrlForItemServerId(modelFood.getFoodItemId());
        isOutOfStock = DatabaseUtils.getInstance()
                .getStockLevelStatusEntityDAO()
                .isItemOutOfStock(modelFood.getFoodItemId(),
                        modelFood.getVenueId(), modelFood.getBrandId());
        if (hasFood()) {
            preparedCount = getFood().getCookedCount();
            packedCount = getFood().getPreparedCount();
            quantity = getFood().getQuantity();
        }
        // quantity gains the sum of the addition quantities once per unit of food quantity, and
        // each addition is refreshed on every pass.
        if (hasFoodAdditions()) {
            modifiersQuantity = 0;
            if (additions != null) {
                for (int x = 0; x < getFood().getQuantity(); x++) {
                    for (ModelPrepPackItemModifier addition : additions) {
                        quantity += addition.getQuantity();
                        addition.reinitData();
                    }
                }
                for (ModelPrepPackItemModifier addition : additions) {
                    modifiersQuantity += addition.getQuantity();
                }
            }
            // Both counts are scaled by (1 + modifiersQuantity). For example, food quantity 2,
            // cooked count 1 and two additions of quantity 1 give quantity 2 + 2 × 2 = 6,
            // modifiersQuantity 2 and preparedCount 1 + 2 × 1 = 3.
            preparedCount = preparedCount + (modifiersQuantity * preparedCount);
            packedCount = packedCount + (modifiersQuantity * packedCount);
        }
    }

    /**
     * This only swaps the reference; the cached image, stock flag and counts keep their old values
     * until reinitData runs.
     */
    public void updateModelFood(ModelFood modelFood) {
        this.modelFood = modelFood;
    }

    public ModelFood getModelFood() {
        return modelFood;
    }

    public void reinitAdditions() {
        reinitAdditions(getModelFood());
    }

    /**
     * Recomputes each modifier's prepared and packed counts from the given food's counts, then
     * refreshes its image and stock flag.
     */
    public void reinitAdditions(ModelFood modelFood) {
        if (additions != null) {
            for (ModelPrepPackItemModifier addition : additions) {
                addition.initCounts(modelFood.getFood());
                addition.reinitData();
            }
        }
    }

    public boolean isOutOfStock() {
        return isOutOfStock;
    }

    /**
     * Same test as isPacked: the scaled packed count has reached the combined quantity.
     */
    public boolean isPrepPackPacked() {
        int prepPackPackedCount = packedCount;
        return prepPackPackedCount >= quantity;
    }

    /**
     * True on any partial progress, i.e. once at least one unit is counted as packed.
     */
    public boolean isPrepPackPacking() {
        int prepPackPackedCount = packedCount;
        return prepPackPackedCount > 0;
    }

    public boolean isPrepPackPrepared() {
        int prepPackPreparedCount = preparedCount;
        return prepPackPreparedCount >= quantity;
    }

    public boolean isPrepPackPreparing() {
        int prepPackPreparedCount = preparedCount;
        return prepPackPreparedCount > 0;
    }

    public ArrayList<ModelPrepPackItemModifier> getAdditions() {
        return additions;
    }

    /**
     * Returns -1 when the wrapped ModelFood has no food.
     */
    public int getFoodItemId() {
        if (hasFood()) {
            return getFood().getItemId();
        } else {
            return -1;
        }
    }

    public Food getFood() {
        return modelFood.getFood();
    }

    public boolean hasFood() {
        return modelFood.hasFood();
    }

    public String getShortNameOrName() {
        return getFood().getShortNameOrName();
    }

    public Delivery getDelivery() {
        return modelFood.getDelivery();
    }

    public Order getOrder() {
        return modelFood.getOrder();
    }

    public boolean hasAdditions() {
        return getFood().hasAdditions();
    }

    public String getAdditionsMultiLine() {
        return getFood().getAdditionsMultiLine();
    }

    public int getFoodQuantity() {
        return getFood().getQuantity();
    }

    /**
     * This checks the built modifier list, whereas hasAdditions asks the food itself.
     */
    public boolean hasFoodAdditions() {
        return additions != null && !additions.isEmpty();
    }

    public boolean hasImageUrl() {
        return !CommonStringUtils.isEmpty(imageUrl);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isPrepared() {
        return preparedCount >= quantity;
    }

    public int getPreparedCount() {
        return preparedCount;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean isPacked() {
        return packedCount >= quantity;
    }

    public int getPackedCount() {
        return packedCount;
    }
}
