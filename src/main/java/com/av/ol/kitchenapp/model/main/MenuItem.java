/*
 * Holds one menu entry's identifiers, display text, flags, cook time and price, and lets it move
 * between Android components as a Parcelable. Plain getters and setters carry the state. A few
 * has-checks decide whether optional text or the cook time counts as present, and
 * getShortNameOrName uses them to pick a label. The Parcel constructor and writeToParcel must
 * handle the same fields in the same order, and CREATOR is how the platform rebuilds instances
 * from a Parcel.
 */
package com.av.ol.kitchenapp.model.main;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.av.ol.common.utils.CommonStringUtils;

public class MenuItem implements Parcelable {

    private int id;

    /**
     * Starts at -1 rather than 0, so an item that was never given one keeps a value distinct from
     * zero. The same holds for menuId and position below.
     */
    private int serverId = -1;

    private int menuId = -1;

    private int position = -1;

    private int freeAdditionsCount = 0;

    private String description;

    private String name;

    private String shortName;

    /**
     * Read as a comma-separated list by getTagsAsArray.
     */
    private String tags;

    private String type;

    private String deals;

    private String meals;

    private String additions;

    private String ingredients;

    private String code;

    private boolean root;

    private String color;

    private String partnerSystemId;

    private String barcode;

    private String imageUrl;

    /**
     * Zero is both the initial value and the value hasCookTimeValue treats as absent.
     */
    private long cookTime = 0;

    private boolean visible;

    private int pricingStrategyId;

    private int max;

    private double price;

    /**
     * Leaves every field at its declared initial value: the -1 ids, zero counts, null strings and
     * false flags.
     */
    public MenuItem() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The Parcel carries no field
     * names, so reordering or adding a field on only one side misassigns every later field. Note
     * that barcode and imageUrl come after pricingStrategyId here, not in declaration order.
     */
    protected MenuItem(Parcel in) {
        id = in.readInt();
        serverId = in.readInt();
        menuId = in.readInt();
        position = in.readInt();
        freeAdditionsCount = in.readInt();
        description = in.readString();
        name = in.readString();
        shortName = in.readString();
        tags = in.readString();
        type = in.readString();
        deals = in.readString();
        meals = in.readString();
        additions = in.readString();
        ingredients = in.readString();
        code = in.readString();
        // Booleans travel as a single byte, and any non-zero byte reads back as true, matching the
        // 1 or 0 written in writeToParcel.
        root = in.readByte() != 0;
        color = in.readString();
        partnerSystemId = in.readString();
        cookTime = in.readLong();
        visible = in.readByte() != 0;
        pricingStrategyId = in.readInt();
        barcode = in.readString();
        imageUrl = in.readString();
        max = in.readInt();
        price = in.readDouble();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getFreeAdditionsCount() {
        return freeAdditionsCount;
    }

    public void setFreeAdditionsCount(int freeAdditionsCount) {
        this.freeAdditionsCount = freeAdditionsCount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDeals() {
        return deals;
    }

    public void setDeals(String deals) {
        this.deals = deals;
    }

    public String getMeals() {
        return meals;
    }

    public void setMeals(String meals) {
        this.meals = meals;
    }

    public String getAdditions() {
        return additions;
    }

    public void setAdditions(String additions) {
        this.additions = additions;
    }

    public String getIngredients() {
        return ingredients;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isRoot() {
        return root;
    }

    public void setRoot(boolean root) {
        this.root = root;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getPartnerSystemId() {
        return partnerSystemId;
    }

    public void setPartnerSystemId(String partnerSystemId) {
        this.partnerSystemId = partnerSystemId;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getCookTime() {
        return cookTime;
    }

    public void setCookTime(long cookTime) {
        this.cookTime = cookTime;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getPricingStrategyId() {
        return pricingStrategyId;
    }

    public void setPricingStrategyId(int pricingStrategyId) {
        this.pricingStrategyId = pricingStrategyId;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Presence is judged by CommonStringUtils.isEmpty, so whatever that helper counts as empty
     * makes this return false.
     */
    public boolean hasTags() {
        return !CommonStringUtils.isEmpty(tags);
    }

    public boolean hasDescription() {
        return !CommonStringUtils.isEmpty(description);
    }

    /**
     * Any non-zero value counts, including negative ones: -5 returns true and 0 returns false.
     */
    public boolean hasCookTimeValue() {
        return !(cookTime == 0);
    }

    /**
     * The literal text "0" is treated the same as no short name, so a short name of "0" makes this
     * false and getShortNameOrName falls back to the full name.
     */
    public boolean hasShortName() {
            return !CommonStringUtils.isEmpty(getShortName())
                    && !getShortName().equalsIgnoreCase("0");
    }

    /**
     * Same rule as hasShortName: empty text or the string "0" means no name.
     */
    public boolean hasName() {
        return !CommonStringUtils.isEmpty(getName())
                && !getName().equalsIgnoreCase("0");

    }

    /**
     * Splits on every comma with a negative limit, so trailing empty entries are kept: "a,b,"
     * gives ["a", "b", ""] and "" gives [""]. Tags must not be null, because split is called on
     * the field directly, so hasTags can be checked first.
     */
    public String[] getTagsAsArray() {
        return tags.split(",", -1);
    }

    public boolean hasImageUrl() {
        return !CommonStringUtils.isEmpty(getImageUrl());
    }

    /**
     * Prefers the short name: shortName "Marg" with name "Margherita" returns "Marg". An empty or
     * "0" short name returns the name instead, and that name may itself be empty.
     */
    public String getShortNameOrName(){
        return hasShortName() ? getShortName() : getName();
    }

    /**
     * Used by the platform to rebuild items from a Parcel and to allocate typed arrays; it
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<MenuItem> CREATOR = new Creator<MenuItem>() {
        @Override
        public MenuItem createFromParcel(Parcel in) {
            return new MenuItem(in);
        }

        @Override
        public MenuItem[] newArray(int size) {
            return new MenuItem[size];
        }
    };

    /**
     * Lists every field by name with strings in quotes, so a null string shows as 'null'.
     */
    @NonNull
    @Override
    public String toString() {
        return "MenuItem{" +
                "id=" + id +
                ", serverId=" + serverId +
                ", menuId=" + menuId +
                ", position=" + position +
                ", freeAdditionsCount=" + freeAdditionsCount +
                ", description='" + description + '\'' +
                ", name='" + name + '\'' +
                ", shortName='" + shortName + '\'' +
                ", tags='" + tags + '\'' +
                ", type='" + type + '\'' +
                ", deals='" + deals + '\'' +
                ", meals='" + meals + '\'' +
                ", additions='" + additions + '\'' +
                ", ingredients='" + ingredients + '\'' +
                ", code='" + code + '\'' +
                ", root=" + root +
                ", color='" + color + '\'' +
                ", partnerSystemId='" + partnerSystemId + '\'' +
                ", barcode='" + barcode + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", cookTime=" + cookTime +
                ", visible=" + visible +
                ", pricingStrategyId=" + pricingStrategyId +
                ", max=" + max +
                ", price=" + price +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(serverId);
        dest.writeInt(menuId);
        dest.writeInt(position);
        dest.writeInt(freeAdditionsCount);
        dest.writeString(description);
        dest.writeString(name);
        dest.writeString(shortName);
        dest.writeString(tags);
        dest.writeString(type);
        dest.writeString(deals);
        dest.writeString(meals);
        dest.writeString(additions);
        dest.writeString(ingredients);
        dest.writeString(code);
        // Encodes the flag as 1 or 0 in one byte, which the Parcel constructor reads back by
        // comparing with 0.
        dest.writeByte((byte) (root ? 1 : 0));
        dest.writeString(color);
        dest.writeString(partnerSystemId);
        dest.writeLong(cookTime);
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeInt(pricingStrategyId);
        dest.writeString(barcode);
        dest.writeString(imageUrl);
        dest.writeInt(max);
        dest.writeDouble(price);
    }
}
