/*
 * Holds the menu-item data that subclasses share: ids, quantity, stock flag, tags, names, and
 * separate price and tax values for the default, delivery, collection and store channels. It can
 * be sent through a Parcel. Numeric fields use -1 to mean "not set", which the has* methods test
 * and which removeId and removeServerId write; serverId is the only one that starts at -1. Tax
 * amounts are either stored into priceTax through CommonTaxUtils or worked out on request by the
 * private getCalculatedPriceTax. Display names come from getShortNameOrName, which either prefers
 * the short name or defers to a ModelNameVsShortNameConfiguration, keyed by getItemType, which
 * subclasses may override.
 */
package com.av.ol.kitchenapp.model.main;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.av.ol.common.annotations.ItemType;
import com.av.ol.common.utils.CommonNumberUtils;
import com.av.ol.common.utils.CommonPriceUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.utils.CommonTaxUtils;
import com.av.ol.kitchenapp.annotations.ItemPlaceType;
import com.av.ol.kitchenapp.model.holders.ModelNameVsShortNameConfiguration;

import java.util.HashSet;

public class BaseItem implements Parcelable {

    protected int id;
    /**
     * Starts at -1 so hasServerId is false until a server id is assigned.
     */
    protected int serverId = -1;
    protected int uniqueId;
    protected int itemId;
    protected int menuId;
    protected int quantity;
    protected int freeAdditionsCount;
    /**
     * isAvailable is simply the negation of this flag.
     */
    private boolean isOutOfStock;

    protected double price;
    protected double priceTax;

    protected double deliveryPrice;
    protected double tax;
    protected double deliveryPriceTax;
    protected double deliveryTax;

    protected double collectionPrice;
    protected double collectionPriceTax;
    protected double collectionTax;

    protected double storePrice;
    protected double storePriceTax;
    protected double storeTax;

    /**
     * Added to price by getPriceWithAdditionalPrice unless it holds the -1 sentinel.
     */
    protected double additionalPrice;

    /**
     * Comma-separated list of integer tag ids, parsed by getTagsAsSetOfInts; starts empty rather
     * than null so that parsing can split it straight away.
     */
    protected String tags = "";
    protected String name = "";
    protected String shortName = "";

    protected String partnerSystemId = "";

    /**
     * Kept across Parcel round trips as a single byte.
     */
    protected boolean canHaveArrays;

    public BaseItem() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * id starts at 0, not -1, so a newly built item reports true here until removeId is called.
     */
    public boolean hasId() {
        return this.id != -1;
    }

    public int getServerId() {
        return this.serverId;
    }

    public void setServerId(int value) {
        this.serverId = value;
    }

    public int getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(int uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getFreeAdditionsCount() {
        return freeAdditionsCount;
    }

    public void setFreeAdditionsCount(int freeAdditionsCount) {
        this.freeAdditionsCount = freeAdditionsCount;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Example: price 5.0 with additionalPrice 1.5 gives 6.5; with additionalPrice -1 the price 5.0
     * is returned unchanged.
     */
    public double getPriceWithAdditionalPrice() {
        if (hasAdditionalPrice()) {
            return this.price + this.getAdditionalPrice();
        } else {
            return this.price;
        }
    }

    public boolean isOutOfStock() {
        return isOutOfStock;
    }

    public boolean isAvailable() {
        return !this.isOutOfStock();
    }

    public void setOutOfStock(boolean outOfStock) {
        isOutOfStock = outOfStock;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Adds the value as given, with no bounds check.
     */
    public void increaseQuantity(int value) {
        quantity += value;
    }

    public void increaseQuantity() {
        quantity++;
    }

    public void decreaseQuantity(int value) {
        quantity -= value;
    }

    /**
     * Stops at zero, so calling this on an empty quantity leaves it at 0.
     */
    public void decreaseQuantity() {
        if (quantity > 0) {
            quantity--;
        }
    }

    /**
     * -1 marks a quantity that was never set; 0 counts as a real quantity.
     */
    public boolean hasQuantity() {
        return this.quantity != -1;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public double getPriceTax() {
        return priceTax;
    }

    /**
     * Any negative stored tax, including the -1 "not set" marker, is reported as 0.
     */
    public double getPriceTaxOrZero() {
        if (this.getPriceTax() < 0) {
            return 0;
        }

        return priceTax;
    }

    public void setPriceTax(double priceTax) {
        this.priceTax = priceTax;
    }

    public double getDeliveryPrice() {
        return deliveryPrice;
    }

    public void setDeliveryPrice(double deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public double getTax() {
        return this.tax;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    /**
     * Overwrites priceTax from the current price and tax rate, so set both of them first; the true
     * flag is passed through to CommonTaxUtils.
     */
    public void calculatePriceTax() {
        this.priceTax = CommonTaxUtils.calculatePriceTax(this.getPrice(), this.getTax(), true);
    }

    public void setDeliveryPriceTax(double deliveryPriceTax) {
        this.deliveryPriceTax = deliveryPriceTax;
    }

    public double getDeliveryTax() {
        return deliveryTax;
    }

    public void setDeliveryTax(double deliveryTax) {
        this.deliveryTax = deliveryTax;
    }

    public double getCollectionPrice() {
        return collectionPrice;
    }

    public void setCollectionPrice(double collectionPrice) {
        this.collectionPrice = collectionPrice;
    }

    public void setCollectionPriceTax(double collectionPriceTax) {
        this.collectionPriceTax = collectionPriceTax;
    }

    public double getCollectionTax() {
        return collectionTax;
    }

    public void setCollectionTax(double collectionTax) {
        this.collectionTax = collectionTax;
    }

    public double getStorePrice() {
        return storePrice;
    }

    public void setStorePrice(double storePrice) {
        this.storePrice = storePrice;
    }

    public void setStorePriceTax(double storePriceTax) {
        this.storePriceTax = storePriceTax;
    }

    public double getStoreTax() {
        return storeTax;
    }

    public void setStoreTax(double storeTax) {
        this.storeTax = storeTax;
    }

    public double getAdditionalPrice() {
        return additionalPrice;
    }

    public void setAdditionalPrice(double additionalPrice) {
        this.additionalPrice = additionalPrice;
    }

    public String getPartnerSystemId() {
        return partnerSystemId;
    }

    public void setPartnerSystemId(String partnerSystemId) {
        this.partnerSystemId = partnerSystemId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getName() {
        return this.name;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * Uses the in-application placement and no configuration, so the plain short-name-first rule
     * applies.
     */
    public String getShortNameOrName() {
        return this.getShortNameOrName(
                ItemPlaceType.IN_APPLICATION,
                null
        );
    }

    /**
     * Without a config, a non-empty short name wins over name. With a config, the choice moves to
     * it, with this item's getItemType, so subclasses that override the type get their own rules.
     */
    public String getShortNameOrName(int nameType, ModelNameVsShortNameConfiguration config) {
        if (config == null) {
            if (this.hasShortName()) {
                return shortName;
            } else {
                return this.name;
            }
        } else {
            return config.getShortNameOrName(
                    nameType,
                    this.getItemType(),
                    this.name,
                    this.shortName
            );
        }
    }

    /**
     * Example: prefix "2x" with name "Soup" gives "2x Soup"; an empty prefix returns the name
     * alone, with no leading space.
     */
    public String getShortNameOrNameWithPrefix(String prefix, int nameType, ModelNameVsShortNameConfiguration config) {
        if (CommonStringUtils.isEmpty(prefix)) {
            return this.getShortNameOrName(nameType, config);
        } else {
            return prefix + " " + this.getShortNameOrName(nameType, config);
        }
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public boolean hasServerId() {
        return this.serverId != -1;
    }

    public boolean hasTags() {
        return !CommonStringUtils.isEmpty(this.tags);
    }

    public boolean hasPartnerSystemId() {
        return !CommonStringUtils.isEmpty(this.partnerSystemId);
    }

    /**
     * Example: tags "3,,7,3" gives {3, 7}, because the empty entry is skipped and the repeated 3
     * collapses in the set.
     */
    public HashSet<Integer> getTagsAsSetOfInts() {
        String[] separatedValues = this.tags.split(",");
        HashSet<Integer> values = new HashSet<>();

        if (separatedValues.length > 0) {
            for (String tagString : separatedValues) {
                if (!CommonStringUtils.isEmpty(tagString)) {
                    // Entries that CommonNumberUtils does not accept as integers are dropped
                    // silently instead of failing the whole parse.
                    if (CommonNumberUtils.isValidInt(tagString)) {
                        int tag = CommonNumberUtils.parseToInt(tagString);
                        // -1 is treated as "no tag" and is never added.
                        if (tag != -1) {
                            values.add(tag);
                        }
                    }
                }
            }
        }

        return values;
    }

    public boolean hasMenuId() {
        return this.menuId != -1;
    }

    public boolean hasFreeAdditionsCount() {
        return this.freeAdditionsCount != -1;
    }

    /**
     * These checks compare doubles with exactly -1, so only a value stored as -1 counts as "not
     * set".
     */
    public boolean hasCollectionPrice() {
        return this.collectionPrice != -1;
    }

    public boolean hasCollectionPriceTax() {
        return this.collectionPriceTax != -1;
    }

    public boolean hasCollectionTax() {
        return this.collectionTax != -1;
    }

    public boolean hasDeliveryPrice() {
        return this.deliveryPrice != -1;
    }

    public boolean hasDeliveryPriceTax() {
        return this.deliveryPriceTax != -1;
    }


    public boolean hasDeliveryTax() {
        return this.deliveryTax != -1;
    }

    public boolean hasPrice() {
        return this.price != -1;
    }

    public boolean hasPriceTax() {
        return this.priceTax != -1;
    }

    public boolean hasStorePrice() {
        return this.storePrice != -1;
    }

    public boolean hasStorePriceTax() {
        return this.storePriceTax != -1;
    }

    public boolean hasStoreTax() {
        return this.storeTax != -1;
    }

    public boolean hasTax() {
        return this.tax != -1;
    }

    public boolean hasAdditionalPrice() {
        return this.additionalPrice != -1;
    }

    public boolean hasName() {
        return !CommonStringUtils.isEmpty(this.name);
    }

    public boolean hasShortName() {
        return !CommonStringUtils.isEmpty(this.shortName);
    }

    public boolean hasItemId() {
        return this.itemId != -1;
    }

    /**
     * MEAL is the default here; subclasses override it to change how the name configuration treats
     * them.
     */
    protected int getItemType() {
        return ItemType.MEAL;
    }

    /**
     * Computes the value without storing it, unlike calculatePriceTax, and always rounds.
     */
    public double getCalculatedPriceTax() {
        return this.getCalculatedPriceTax(this.getPrice(), this.getTax(), true);
    }

    public double getCalculatedDeliveryPriceTax() {
        return this.getCalculatedPriceTax(this.getDeliveryPrice(), this.getDeliveryTax(), true);
    }

    public double getCalculatedCollectionPriceTax() {
        return this.getCalculatedPriceTax(this.getCollectionPrice(), this.getCollectionTax(), true);
    }

    public double getCalculatedStorePriceTax() {
        return this.getCalculatedPriceTax(this.getStorePrice(), this.getStoreTax(), true);
    }

    // Tax portion contained in a gross price; negative inputs count as zero.
    private double getCalculatedPriceTax(double priceForUse, double taxForUse, boolean shouldRound) {
        // The rate is a percentage; a negative rate, such as the -1 marker, is treated as 0% tax.
        double tax;
        if (taxForUse < 0) {
            tax = 0;
        } else {
            tax = taxForUse;
        }

        tax = tax / 100;
        double priceForUseToUse;

        // A negative price, such as an unset -1, counts as 0, so the result is 0 rather than a
        // negative tax.
        if (priceForUse < 0) {
            priceForUseToUse = 0;
        } else {
            priceForUseToUse = priceForUse;
        }

        // Example: price 12.0 at 20% gives tax 0.2, then 12.0 / 1.2 = 10.0, and 10.0 * 0.2 = 2.0.
        double priceTax = (priceForUseToUse / (1 + tax)) * tax;

        // Rounding goes through CommonPriceUtils.roundPrice; the unrounded path exists only for
        // callers passing false.
        if (shouldRound) {
            return CommonPriceUtils.roundPrice(priceTax);
        }

        return priceTax;
    }

    @NonNull
    @Override
    public String toString() {
        return "BaseItem{" +
                "serverId=" + serverId +
                ", uniqueId=" + uniqueId +
                ", itemId=" + itemId +
                ", menuId=" + menuId +
                ", quantity=" + quantity +
                ", freeAdditionsCount=" + freeAdditionsCount +
                ", isOutOfStock=" + isOutOfStock +
                ", price=" + price +
                ", priceTax=" + priceTax +
                ", deliveryPrice=" + deliveryPrice +
                ", tax=" + tax +
                ", deliveryPriceTax=" + deliveryPriceTax +
                ", deliveryTax=" + deliveryTax +
                ", collectionPrice=" + collectionPrice +
                ", collectionPriceTax=" + collectionPriceTax +
                ", collectionTax=" + collectionTax +
                ", storePrice=" + storePrice +
                ", storePriceTax=" + storePriceTax +
                ", storeTax=" + storeTax +
                ", tags='" + tags + '\'' +
                ", name='" + name + '\'' +
                ", shortName='" + shortName + '\'' +
                ", partnerSystemId='" + partnerSystemId + '\'' +
                ", additionalPrice='" + additionalPrice + '\'' +
                '}';
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field
     * means changing both methods together, or every later field is read wrongly.
     */
    protected BaseItem(Parcel in) {
        id = in.readInt();
        serverId = in.readInt();
        uniqueId = in.readInt();
        itemId = in.readInt();
        menuId = in.readInt();
        quantity = in.readInt();
        freeAdditionsCount = in.readInt();
        price = in.readDouble();
        priceTax = in.readDouble();
        deliveryPrice = in.readDouble();
        tax = in.readDouble();
        deliveryPriceTax = in.readDouble();
        deliveryTax = in.readDouble();
        collectionPrice = in.readDouble();
        collectionPriceTax = in.readDouble();
        collectionTax = in.readDouble();
        storePrice = in.readDouble();
        storePriceTax = in.readDouble();
        storeTax = in.readDouble();
        additionalPrice = in.readDouble();
        name = in.readString();
        shortName = in.readString();
        partnerSystemId = in.readString();
        // Booleans travel as one byte each, where any non-zero byte reads back as true.
        canHaveArrays = in.readByte() != 0;
        tags = in.readString();
        isOutOfStock = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(serverId);
        dest.writeInt(uniqueId);
        dest.writeInt(itemId);
        dest.writeInt(menuId);
        dest.writeInt(quantity);
        dest.writeInt(freeAdditionsCount);
        dest.writeDouble(price);
        dest.writeDouble(priceTax);
        dest.writeDouble(deliveryPrice);
        dest.writeDouble(tax);
        dest.writeDouble(deliveryPriceTax);
        dest.writeDouble(deliveryTax);
        dest.writeDouble(collectionPrice);
        dest.writeDouble(collectionPriceTax);
        dest.writeDouble(collectionTax);
        dest.writeDouble(storePrice);
        dest.writeDouble(storePriceTax);
        dest.writeDouble(storeTax);
        dest.writeDouble(additionalPrice);
        dest.writeString(name);
        dest.writeString(shortName);
        dest.writeString(partnerSystemId);
        // The two boolean bytes sit on either side of tags, matching the read order in the Parcel
        // constructor.
        dest.writeByte((byte) (canHaveArrays ? 1 : 0));
        dest.writeString(tags);
        dest.writeByte((byte) (isOutOfStock ? 1 : 0));
    }

    /**
     * Sets the -1 marker so hasServerId reports false again.
     */
    public void removeServerId() {
        this.serverId = -1;
    }

    /**
     * After this hasId reports false, which a newly built item with id 0 does not.
     */
    public void removeId() {
        this.id = -1;
    }

    /**
     * Rebuilds a plain BaseItem from a Parcel, even when the parcel was written by a subclass.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<BaseItem> CREATOR = new Parcelable.Creator<BaseItem>() {
        @Override
        public BaseItem createFromParcel(Parcel in) {
            return new BaseItem(in);
        }

        @Override
        public BaseItem[] newArray(int size) {
            return new BaseItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
