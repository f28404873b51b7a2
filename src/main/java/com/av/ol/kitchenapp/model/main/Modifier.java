/*
 * Extends BaseItem with a maximum, position, vertical id, display strings, a cook time, an
 * out-of-stock flag and an array of swapped addition ids. The ids can be set from a JSON array or
 * a raw int array. They can be read back as a JSON array, a set or a formatted string, or checked
 * by membership test, and removeSwappedAdditionId rebuilds the array through a set. The Parcel
 * constructor and writeToParcel both handle BaseItem's fields first through super, then this
 * class's fields in one shared order. Quantity checks compare against max, and type checks
 * classify the modifier by its type string.
 */
package com.av.ol.kitchenapp.model.main;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.av.ol.common.utils.CommonStringUtils;

import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONArray;

public class Modifier extends BaseItem implements Parcelable{

    private int max;

    private int position;

    private int verticalId;

    /**
     * The string fields start empty rather than null, so hasColor, hasCategories and hasType
     * report false until real text is set.
     */
    private String color = "";

    private String categories = "";

    private String type = "";

    private double cookTime;

    /**
     * Holds either null or a non-empty array after setSwappedAdditionIds(JSONArray),
     * removeSwappedAdditionId or removeAllSwappedAdditionIds. The int[] setter stores whatever it
     * is given, including an empty array, which hasSwappedAdditionIds still treats as none.
     */
    private int[] swappedAdditionIds;

    private boolean isOutOfStock;

    public Modifier() {
    }

    /**
     * super(in) reads the base fields first, matching writeToParcel calling super first. The
     * fields below then follow in the order they are written. createIntArray returns null when a
     * null array was written, so an absent id list survives the round trip.
     */
    protected Modifier(Parcel in) {
        super(in);
        max = in.readInt();
        position = in.readInt();
        verticalId = in.readInt();
        color = in.readString();
        categories = in.readString();
        type = in.readString();
        cookTime = in.readDouble();
        swappedAdditionIds = in.createIntArray();
    }

    /**
     * Getters - setter block
     **/
    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getVerticalId() {
        return verticalId;
    }

    public void setVerticalId(int verticalId) {
        this.verticalId = verticalId;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored array itself, so changes the caller makes to it affect this modifier.
     */
    public int[] getSwappedAdditionIds() {
        return swappedAdditionIds;
    }

    /**
     * Always returns a JSONArray, which is empty when there are no ids, so callers never receive
     * null.
     */
    public JSONArray getSwappedAdditionIdsAsJsonArray() {
        JSONArray jsonArray = new JSONArray();

        if (hasSwappedAdditionIds())
            for (int id : swappedAdditionIds)
                jsonArray.put(id);

        return jsonArray;
    }

    /**
     * Duplicates collapse: ids [4, 4, 9] give a set of two entries, {4, 9}.
     */
    public HashSet<Integer> getSwappedAdditionIdsAsSet() {
        HashSet<Integer> integers = new HashSet<>();

        if (hasSwappedAdditionIds())
            for (int id : swappedAdditionIds)
                integers.add(id);

        return integers;
    }

    /**
     * A null or empty array stores null rather than a zero-length array. Each entry is read with
     * optInt, so an entry that is not a number becomes 0: [3, "x"] stores {3, 0}.
     */
    public void setSwappedAdditionIds(JSONArray swappedAdditionIds) {
        if (swappedAdditionIds == null || swappedAdditionIds.length() <= 0)
            this.swappedAdditionIds = null;
        else {
            this.swappedAdditionIds = new int[swappedAdditionIds.length()];
            for (int i = 0; i < swappedAdditionIds.length(); i++) {
                this.swappedAdditionIds[i] = swappedAdditionIds.optInt(i);
            }
        }
    }

    public void setSwappedAdditionIds(int[] swappedAdditionIds) {
        this.swappedAdditionIds = swappedAdditionIds;
    }

    public double getCookTime() {
        return cookTime;
    }

    public void setCookTime(double cookTime) {
        this.cookTime = cookTime;
    }

    @Override
    public boolean isOutOfStock() {
        return isOutOfStock;
    }

    @Override
    public void setOutOfStock(boolean outOfStock) {
        isOutOfStock = outOfStock;
    }

    /**
     * Custom methods block
     **/
    public boolean hasMax() {
        // -1 is the value these checks treat as unset for max, position, vertical id and cook
        // time.
        return max != -1;
    }

    public boolean hasPosition() {
        return position != -1;
    }

    public boolean hasVerticalId() {
        return verticalId != -1;
    }

    public boolean hasColor() {
        return !CommonStringUtils.isEmpty(color);
    }

    public boolean hasCategories() {
        return !CommonStringUtils.isEmpty(categories);
    }

    public boolean hasType() {
        return !CommonStringUtils.isEmpty(type);
    }

    /**
     * Compares the double to -1 exactly, so only a stored -1.0 counts as absent.
     */
    public boolean hasCookTime() {
        return cookTime != -1;
    }

    public boolean hasSwappedAdditionIds() {
        return swappedAdditionIds != null && swappedAdditionIds.length > 0;
    }

    /**
     * Arrays.toString formats the ids as "[2, 5]". No ids gives the empty string rather than "[]".
     */
    public String getSwappedAdditionIdsAsString() {
        if (hasSwappedAdditionIds())
            return Arrays.toString(swappedAdditionIds);
        else
            return "";
    }

    /**
     * Works through a HashSet, so besides removing the given id it also drops duplicates and may
     * change the order: [5, 7, 5] minus 7 leaves [5]. An id that is not present still causes the
     * rebuild. When nothing is left the array becomes null, which keeps hasSwappedAdditionIds
     * consistent.
     */
    public void removeSwappedAdditionId(int additionId) {
        if (!hasSwappedAdditionIds()) {
            return;
        }

        HashSet<Integer> integers = getSwappedAdditionIdsAsSet();

        integers.remove(additionId);
        if (integers.isEmpty()) {
            swappedAdditionIds = null;
            return;
        }

        swappedAdditionIds = new int[integers.size()];
        int index = 0;
        for (int integer : integers) {
            swappedAdditionIds[index++] = integer;
        }
    }

    public void addSwappedAddition(Modifier modifier) {
        if (swappedAdditionIds == null) {
            swappedAdditionIds = new int[1];
            swappedAdditionIds[0] = modifier.getItemId();
        }
    }

    public boolean hasItemIdInSwappedAdditionIds(Modifier modifier) {
        return hasItemIdInSwappedAdditionIds(modifier.getItemId());
    }

    /**
     * Linear scan of the array; returns false when no ids are stored.
     */
    public boolean hasItemIdInSwappedAdditionIds(int itemId) {
        if (hasSwappedAdditionIds()) {
            for (int id : swappedAdditionIds) {
                if (id == itemId) {
                    return true;
                }
            }
        }
        return false;
    }

    @NonNull
    @Override
    public String toString() {
        // Mixes fields inherited from BaseItem, such as quantity and the tax values, with this
        // class's own fields.
        return "Modifier{" +
                "id=" + id +
                ", serverId=" + serverId +
                ", max=" + max +
                ", quantity=" + quantity +
                ", position=" + position +
                ", verticalId=" + verticalId +
                ", itemId=" + itemId +
                ", name='" + name + '\'' +
                ", color='" + color + '\'' +
                ", isOutOfStock='" + isOutOfStock + '\'' +
                ", categories='" + categories + '\'' +
                ", type='" + type + '\'' +
                ", shortName='" + shortName + '\'' +
                ", price=" + price +
                ", deliveryPrice=" + deliveryPrice +
                ", collectionPrice=" + collectionPrice +
                ", storePrice=" + storePrice +
                ", cookTime=" + cookTime +
                ", tax=" + this.tax +
                ", deliveryTax=" + deliveryTax +
                ", collectionTax=" + collectionTax +
                ", storeTax=" + storeTax +
                ", priceTax=" + priceTax +
                ", deliveryPriceTax=" + deliveryPriceTax +
                ", collectionPriceTax=" + collectionPriceTax +
                ", storePriceTax=" + storePriceTax +
                '}';
    }

    /**
     * Replaces the name and short name with the results of CommonStringUtils.trim.
     */
    public void trimData() {
        setName(CommonStringUtils.trim(getName()));
        setShortName(CommonStringUtils.trim(getShortName()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(max);
        dest.writeInt(position);
        dest.writeInt(verticalId);
        dest.writeString(color);
        dest.writeString(categories);
        dest.writeString(type);
        dest.writeDouble(cookTime);
        dest.writeIntArray(swappedAdditionIds);
    }

    /**
     * Rebuilds modifiers through the protected Parcel constructor and allocates typed arrays.
     */
    public static final Parcelable.Creator<Modifier> CREATOR = new Parcelable.Creator<Modifier>() {
        @Override
        public Modifier createFromParcel(Parcel in) {
            return new Modifier(in);
        }

        @Override
        public Modifier[] newArray(int size) {
            return new Modifier[size];
        }
    };

    /**
     * Compares the inherited quantity with max directly. With max 3, a quantity of 2 returns true
     * and a quantity of 3 returns false. A max of -1 rejects any non-negative quantity.
     */
    public boolean canIncreaseAddition() {
        return getQuantity() < getMax();
    }

    public boolean canDecreaseAddition() {
        return getQuantity() > 0;
    }

    public void removeAllSwappedAdditionIds() {
        swappedAdditionIds = null;
    }

    /**
     * Returns the short name whenever the inherited hasShortName reports one, otherwise the name.
     */
    public String getNameOrShortName() {
        return hasShortName() ? getShortName() : getName();
    }

    /**
     * Exact, case-sensitive match, so a type of "Addition" returns false. An empty type returns
     * false without any comparison.
     */
    public boolean isAddition() {
        return hasType() ? getType().equals("addition") : false;
    }

    public boolean isIngredient() {
        return hasType() ? getType().equals("ingredient") : false;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
