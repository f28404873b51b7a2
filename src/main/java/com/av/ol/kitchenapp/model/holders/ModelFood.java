/*
 * Wraps one delivery, order and food as a single row of an orders list, or flags a row as a
 * future-order placeholder whose three objects stay null. Most queries delegate to the held Food,
 * Order or Delivery. Some check presence first and fall back to -1, null or false, while the
 * others dereference directly and need that object set. The count mutators change the held Food in
 * place, and updateSpecificFood then copies those counts into the matching foods of the order's
 * own list. Parceling writes the flag and then the three objects in a fixed order, which the
 * Parcel constructor reads back in the same order.
 */
package com.av.ol.kitchenapp.model.holders;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.main.Delivery;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.FoodModifier;
import com.av.ol.kitchenapp.model.main.Identifiable;
import com.av.ol.kitchenapp.model.main.Order;

import java.util.ArrayList;

/**
 * Holds details to support display and logic for each row in the view orders recycler view
 */
public class ModelFood extends Identifiable implements Parcelable {

    /**
     * Set true only through the single-argument constructor or the setter; it decides
     * isValidFoodRow and getIdentifier.
     */
    private boolean isFutureOrderRow;
    private Delivery delivery;
    private Order order;
    private Food food;

    /**
     * Construct a model for a future order
     *
     * @param isFutureOrderRow is it a future order
     */
    public ModelFood(boolean isFutureOrderRow) {
        // Delivery, order and food stay null here, so only methods that test hasDelivery, hasOrder
        // or hasFood first can be called on such a row.
        this.isFutureOrderRow = isFutureOrderRow;
    }

    /**
     * Simple constructor
     *
     * @param delivery delivery
     * @param order    order
     * @param food     food
     */

    public ModelFood(Delivery delivery, Order order, Food food) {
        this.delivery = delivery;
        this.order = order;
        this.food = food;
    }

    // GETTERS AND SETTERS

    public Delivery getDelivery() {
        return delivery;
    }

    public Order getOrder() {
        return order;
    }

    public Food getFood() {
        return food;
    }

    public void setFutureOrderRow(boolean futureOrderRow) {
        isFutureOrderRow = futureOrderRow;
    }

    public void setDelivery(Delivery delivery) {
        this.delivery = delivery;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public void setFood(Food food) {
        this.food = food;
    }

    public boolean isMeal() {
        return food.isMeal();
    }

    // GENERAL GETTERS

    @Override
    public long getIdentifier() {
        // Any row not flagged as future returns its food id, so such a row must hold a food; e.g.
        // food id 42 gives 42L, and a future row gives the fixed value below.
        if (isValidFoodRow()) {
            return (long) food.getFoodId();
        }
        // Fixed identifier used for rows without a food
        return 300000000L;
    }

    /**
     * No null check here, unlike getFoodItemId and getOrderId, so the row must hold a food.
     */
    public int getFoodId() {
        return food.getFoodId();
    }

    public String getFoodName() {
        return hasFood() ? food.getName() : null;
    }

    public int getFoodItemId() {
        return hasFood() ? food.getItemId() : -1;
    }


    public int getOrderId() {
        // The order id comes from the food, not from the held Order, and is -1 when there is no
        // food.
        return hasFood() ? food.getOrderId() : -1;
    }

    public int getDeliveryId() {
        // Dereferences delivery directly, so a future row cannot answer this.
        return delivery.getId();
    }

    public boolean isDealHeader() {
        // A row heads a deal group when its food is a deal or a deal nested in another deal; no
        // food gives false.
        return hasFood() && (food.isDeal() || food.isDealInDeal());
    }

    public boolean isFutureOrderRow() {
        return isFutureOrderRow;
    }

    public boolean isValidFoodRow() {
        // Depends only on the future flag, not on whether a food is actually held.
        return !isFutureOrderRow();
    }

    // CHECKERS

    public boolean hasCustomerName() {
        return hasOrder() && !CommonStringUtils.isEmpty(order.getCustomerName());
    }

    public boolean hasDelivery() {
        return delivery != null;
    }

    public boolean isSameDriver(int driverId) {
        // False with no delivery; e.g. a delivery whose user id is 7 matches driverId 7 only.
        return hasDelivery() && delivery.getUserId() == driverId;
    }


    public boolean hasOrderAndFood() {
        return hasOrder() && hasFood();
    }

    public boolean hasOrder() {
        return order != null;
    }

    public boolean hasOrderServerId() {
        return hasOrder() && order.getServerId() > 0;
    }

    public boolean hasFood() {
        return food != null;
    }

    public String getCustomerName() {
        return order.getCustomerName();
    }

    @NonNull
    @Override
    public String toString() {

        // Needs all three objects; e.g. display id 12, food "Soup", not prepared, cooked 1 of
        // quantity 3 gives "OrderId: 12, Soup(1/3)", showing the prepared count instead once the
        // food is prepared.
        if (hasDelivery() && hasOrder() && hasFood()) {
            return "OrderId: " + // NON-NLS
                    order.getDisplayId() + ", " + // NON-NLS
                    food.getName() + "(" + // NON-NLS
                    (food.isPrepared() ? food.getPreparedCount() : food.getCookedCount()) + // NON-NLS
                    "/" + // NON-NLS
                    food.getQuantity() + ")"; // NON-NLS
        } else if (isFutureOrderRow) {
            return "IsFuture"; // NON-NLS
        } else {
            return "Unknown"; // NON-NLS
        }
    }

    public void updateSpecificFood() {

        // Requires order and food; every food in the order's list with the same food id gets the
        // counts and quantity, and nothing happens when the order has no foods.
        if (order.hasFoods()) {
            for (Food barFood : order.getFoods()) {
                if (barFood.getFoodId() == food.getFoodId()) {
                    barFood.setCookedCount(food.getCookedCount());
                    barFood.setPreparedCount(food.getPreparedCount());
                    barFood.setQuantity(food.getQuantity());
                }
            }
        }
    }

    public int getTableId() {
        return delivery.getTableId();
    }

    public boolean isMealInDeal() {
        return food.isMealInDeal();
    }

    public boolean isDeal() {
        return food.isDeal();
    }

    public int getCookedCount() {
        return food.getCookedCount();
    }

    public int getPreparedCount() {
        return food.getPreparedCount();
    }

    public boolean isSameFoodByItemId(int id) {
        // A missing food short-circuits to false before getFoodItemId would return -1.
        return hasFood() && getFoodItemId() == id;
    }

    public boolean isSameFoodByName(String foodNames) {
        // Case-sensitive exact match through equals on the food's full name.
        return hasFood() && getFood().getName().equals(foodNames);
    }

    public Integer getFoodInternalId() {
        return food.getInternalId();
    }

    public boolean hasUnfinishedByProfile(String profileName) {
        return food.hasUnfinishedByProfile(profileName);
    }

    public boolean isSameFoodByModel(ModelFood model) {

        // Needs a delivery and a food on both rows, since getDeliveryId and getFoodId dereference
        // without checks.
        return ((getDeliveryId() == model.getDeliveryId()) &&
                (getOrderId() == model.getOrderId()) &&
                (getFoodId() == model.getFoodId()));
    }

    public boolean hasLessCookedThanQuantity() {
        // E.g. cooked 2 of quantity 3 gives true; cooked 3 of 3 gives false.
        return food.getCookedCount() < food.getQuantity();
    }

    public boolean hasLessPreparedThanQuantity() {
        return food.getPreparedCount() < food.getQuantity();
    }

    public void increaseCookedCount() {
        // Nothing here caps the count at the quantity; hasLessCookedThanQuantity reports whether
        // room is left.
        food.setCookedCount(food.getCookedCount() + 1);
    }

    public void increasePreparedCount() {
        food.setPreparedCount(food.getPreparedCount() + 1);
    }

    public void setMaxCookedCount() {
        // Marks the whole quantity cooked in one step, e.g. quantity 4 sets cooked to 4.
        food.setCookedCount(food.getQuantity());
    }

    public void setMaxPreparedCount() {
        food.setPreparedCount(food.getQuantity());
    }

    public void resetCookedCount() {
        food.setCookedCount(0);
    }

    public void resetCookedAndPreparedCount() {
        // The two resets touch separate counts, so their order does not matter.
        resetCookedCount();
        resetPreparedCount();
    }

    public void resetPreparedCount() {
        food.setPreparedCount(0);
    }


    public void removeFailedUpdate() {
        order.setFailedUpdate(false);
    }

    public boolean hasLessPreparedThanCooked() {
        // E.g. prepared 1 with cooked 2 gives true, meaning at least one cooked unit still awaits
        // preparation.
        return food.getPreparedCount() < food.getCookedCount();
    }

    public boolean hasCookedCount() {
        return food.hasCookedCount();
    }

    public boolean hasPreparedCount() {
        return food.hasPreparedCount();
    }

    public int getOrderServerId() {
        return order.getServerId();
    }

    public int getNegativeCookedCount() {
        // E.g. cooked 3 gives -3.
        return food.getCookedCount() * -1;
    }

    public int getNegativePreparedCount() {
        return food.getPreparedCount() * -1;
    }

    public boolean isCooked() {
        return food.isCooked();
    }

    public boolean isPrepared() {
        return food.isPrepared();
    }

    public int getFoodQuantity() {
        return food.getQuantity();
    }

    // PARCELABLES

    protected ModelFood(Parcel in) {
        // Reads the flag byte and the three values in exactly the order writeToParcel writes them;
        // changing one order means changing the other.
        isFutureOrderRow = in.readByte() != 0;
        delivery = (Delivery) in.readValue(Delivery.class.getClassLoader());
        order = (Order) in.readValue(Order.class.getClassLoader());
        food = (Food) in.readValue(Food.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as byte 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte((byte) (isFutureOrderRow ? 1 : 0));
        // writeValue accepts null, so a future row with no delivery, order or food can still be
        // parceled.
        dest.writeValue(delivery);
        dest.writeValue(order);
        dest.writeValue(food);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ModelFood> CREATOR = new Parcelable.Creator<ModelFood>() {
        @Override
        public ModelFood createFromParcel(Parcel in) {
            return new ModelFood(in);
        }

        @Override
        public ModelFood[] newArray(int size) {
            return new ModelFood[size];
        }
    };

    public boolean hasTxnId() {
        return hasOrder() && order.hasTxnId();
    }

    public String getOrderPartnerSystemId() {
        return order.getPartnerSystemId();
    }

    public boolean canPickPackOrder() {
        hasOrder();
        return false;
    }

    public boolean canPrepPackOrder() {
        hasOrder();
        return false;
    }

    public boolean canResetOrder() {
        return hasOrder() && getOrder().canResetOrder();
    }

    public boolean canCancelOrder() {
        return hasOrder() && getOrder().canCancelOrder();
    }

    public boolean isSameOrderRow(ModelFood foodFromList) {

        // Compares server ids of the two orders, so both rows must hold an order.
        return getOrderServerId() == foodFromList.getOrderServerId();
    }

    public void updateFoodStatus(ModelFood foodFromList) {


        // Copies only when both rows hold a food; otherwise this row is left unchanged.
        if (hasFood() && foodFromList.hasFood()) {
            food.setCookedCount(foodFromList.getCookedCount());
            food.setPreparedCount(foodFromList.getPreparedCount());
            food.setQuantity(foodFromList.getFoodQuantity());
        }
    }

    public int getVenueId() {
        // Returns -1 for no order, no venue id, or a venue id of zero or below; e.g. venue 0 gives
        // -1 and venue 5 gives 5.
        return (hasOrder() && order.hasVenueId() && order.getVenueId() > 0) ?
                order.getVenueId() : -1;
    }

    public int getBrandId() {
        // Same rule as getVenueId: -1 unless the order holds a brand id above zero.
        return (hasOrder() && order.hasBrandId() && order.getBrandId() > 0) ?
                order.getBrandId() : -1;
    }

    public ArrayList<FoodModifier> getAdditions() {

        // Runs a database query on every call, loading modifiers of type "addition" for this food
        // id, and returns null when there is no food or it has no additions.
        if (hasFood() && getFood().hasAdditions()) {

            return DatabaseUtils.getInstance().getFoodModifierEntityDAO().
                    loadFoodModifiersByFoodId("addition",
                    food.getFoodId());
        }
        return null;
    }
}
