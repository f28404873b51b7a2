/*
 * Holds one ordered food line for a kitchen display. It carries identifiers, names and texts, hide
 * and no-print flags driven by tags, and two progress counters, cookedCount and preparedCount,
 * measured against quantity. Deals and pizzas nest child lines in items, and each child points
 * back to its parent through parentId, which getDealsItems counts once. The progress checks come
 * in several aliases, and a state-change profile decides which counter counts as done; the profile
 * is either passed in or read from PreferencesUtil. The counter setters clamp against the current
 * quantity, so quantity must be set before them. The object is copied through Parcelable, whose
 * write order and read order must stay in step.
 */
package com.av.ol.kitchenapp.model.main;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;

import com.av.ol.common.annotations.ItemType;
import com.av.ol.common.utils.CommonObjectUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.annotations.ItemPlaceType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.ModelNameVsShortNameConfiguration;
import com.av.ol.kitchenapp.utils.AnnotationUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class Food extends Identifiable implements Parcelable {

	private int internalId;
	private int foodId = -1;
	/**
	 * -1 means no item id, so getUniqueId falls back to foodId.
	 */
	private int itemId = -1;
	/**
	 * -1 means a top-level line, which is what hasParentId tests. Child lines of a deal carry
	 * their parent's internalId here, and getDealsItems matches on it.
	 */
	private int parentId = -1;

	private int orderId = -1;
	private String name;
	private String shortName;
	private String description;
	private String note;
	private String additions;
	private String additionsToPrint;
	private String ingredients;
	private String ingredientsToPrint;
	private String tags;
	private String additionsIds;
	private String ingredientsIds;

	private String partnerSystemId;
	private double price = 0;
	private int quantity; // quantity per one item in order
	/**
	 * The setters and decrement methods keep cookedCount and preparedCount within 0..quantity, but
	 * the constructors and the parcel reader copy them unchecked.
	 */
	private int cookedCount;
	private int preparedCount;
	private int level = 0;
	private long cookTime = 0;
	private String levelPadding;
	private boolean kitchenHide = false, noPrint = false;
	/**
	 * Kept apart from level; the incrementLevel methods change only this counter.
	 */
	private int levelCounter = 0;
	// meal, pizza, deal
	private String foodType = "meal"; // specifies general type of product
	private String defaultFoodType = "meal"; // specifies if product is ordered as pizza from pizza list or is just usual meal
	private List<Food> items = new ArrayList<>();
	private boolean isMealInDeal = false, isDealInDeal = false;
	/**
	 * -1 means not yet counted; getDealsItems fills this in and caches it.
	 */
	private int dealsItems = -1;
	private String parentDefaultFoodType;

	public Food() {
	}

	/**
	 * Values are stored as given, without the clamping that setCookedCount and setPreparedCount
	 * apply.
	 */
	public Food(final int internalId,
			 final int foodId,
			 final int orderId,
			 final int cookedCount,
			 final int preparedCount,
			 final int quantity) {
		this.internalId = internalId;
		this.foodId = foodId;
		this.orderId = orderId;
		this.cookedCount = cookedCount;
		this.preparedCount = preparedCount;
		this.quantity = quantity;

	}

	public int getInternalId() {
		return internalId;
	}

	public void setInternalId(int internalId) {
		this.internalId = internalId;
	}

	public int getFoodId() {
		return foodId;
	}

	public void setFoodId(int foodId) {
		this.foodId = foodId;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(final String shortName) {
		this.shortName = shortName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public String getNote() {
		return note;
	}

	/**
	 * An empty prefix returns the note alone; otherwise a single space joins them, e.g. prefix
	 * "Note:" and note "no salt" give "Note: no salt".
	 */
	public String getNoteWithPrefix(String prefix) {
		if (!CommonStringUtils.isEmpty(prefix)) {
			return prefix + " " + note;
		}

		return note;
	}

	public String getDescriptionWithPrefix(String prefix) {
		if (!CommonStringUtils.isEmpty(prefix)) {
			return prefix + " " + description;
		}

		return description;
	}

	public void setNote(final String note) {
		this.note = note;
	}

	public String getAdditions() {
		return additions;
	}

	/**
	 * Splits the names and the ids on commas and, when both are present and their counts match,
	 * puts each name on its own line with a "+ " lead, e.g. "Cheese,Bacon" with ids "4,7" gives "+
	 * Cheese" and "+ Bacon" on two lines.
	 */
	public String getAdditionsMultiLine() {
		if (hasAdditions() && hasAdditionsIds()) {
			String[] additionsNamesSplitter = additions.split(",");
			String[] additionsIdsSplitter = additionsIds.split(",");

			// The ids serve only as a count check; if the two lists differ in length, the raw
			// comma-separated text is returned unchanged.
			if (additionsNamesSplitter.length == additionsIdsSplitter.length) {
				StringBuilder nameList = new StringBuilder();
				for (String name : additionsNamesSplitter) {
					if (nameList.length() > 0) {
						nameList.append("\n");
					}

					nameList.append(addPlusOnStart(name));
				}

				return nameList.toString();
			}
		}

		return additions;
	}

	private String removePlusFromStart(String value) {
		if (value.startsWith("+ ") && value.length() > 2) {
			return value.substring(3);
		} else if (value.startsWith("+") && value.length() > 1) {
			return value.substring(2);
		}

		return value;
	}

	/**
	 * Values that already start with "+" or are empty come back as they are, untrimmed; any other
	 * value is trimmed and gets "+ " in front.
	 */
	private String addPlusOnStart(String value) {
		if (!value.startsWith("+") && !CommonStringUtils.isEmpty(value)) {
			return "+ " + value.trim();
		}

		return value;
	}

	/**
	 * Loads the modifiers of kind "addition" from the database by foodId, not by internalId;
	 * returns null when the additions text is empty, without querying.
	 */
	public ArrayList<FoodModifier> getAdditionsAsArrayList() {
		if (hasAdditions()) {
			return DatabaseUtils.getInstance().getFoodModifierEntityDAO().loadFoodModifiersByFoodId("addition", getFoodId());
		}

		return null;
	}

	public void setAdditions(final String additions) {
		this.additions = additions;
	}

	public String getAdditionsToPrint() {
		return additionsToPrint;
	}

	public void setAdditionsToPrint(String additionsToPrint) {
		this.additionsToPrint = additionsToPrint;
	}

	public String getIngredients() {
		return ingredients;
	}

	public void setIngredients(final String ingredients) {
		this.ingredients = ingredients;
	}

	public String getIngredientsToPrint() {
		return ingredientsToPrint;
	}

	public void setIngredientsToPrint(String ingredientsToPrint) {
		this.ingredientsToPrint = ingredientsToPrint;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(final String tags) {
		this.tags = tags;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(final double price) {
		this.price = price;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public long getCookTime() {
		return cookTime;
	}

	public void setCookTime(long cookTime) {
		this.cookTime = cookTime;
	}

	public String getAdditionsIds() {
		return additionsIds;
	}

	public void setAdditionsIds(String additionsIds) {
		this.additionsIds = additionsIds;
	}

	public String getIngredientsIds() {
		return ingredientsIds;
	}

	public void setIngredientsIds(String ingredientsIds) {
		this.ingredientsIds = ingredientsIds;
	}

	/**
	 * Replaces the list as given; a deal count that getDealsItems has already cached is not
	 * recomputed.
	 */
	public void setItems(List<Food> items) {
		this.items = items;
	}

	public int getLevelCounter() {
		return levelCounter;
	}

	public void setLevelCounter(int levelCounter) {
		this.levelCounter = levelCounter;
	}

	public void setMealInDeal(boolean isMealInDeal) {
		this.isMealInDeal = isMealInDeal;
	}

	public void setDealInDeal(boolean isDealInDeal) {
		this.isDealInDeal = isDealInDeal;
	}

	public String getLevelPadding() {
		return levelPadding;
	}

	public void setLevelPadding(String levelPadding) {
		this.levelPadding = levelPadding;
	}

	public void setDealsItems(int dealsItems) {
		this.dealsItems = dealsItems;
	}

	public void setParentDefaultFoodType(final String parentPizzaDeal) {
		this.parentDefaultFoodType = parentPizzaDeal;
	}

	/**
	 * Sets kitchenHide at the first tag found in kdsHideTags. An empty tag string clears the flag,
	 * but when tags exist and none match, the flag keeps its previous value.
	 */
	public void checkAndApplyKdsHideState(ArraySet<String> kdsHideTags) {
		if (!CommonStringUtils.isEmpty(tags)) {
			// The -1 limit keeps trailing empty entries, so "a," yields "a" and an empty value,
			// which matches only if the set holds an empty string.
			final String[] tagsSplitter = tags.split(",", -1);
			for (String value : tagsSplitter) {
				if (kdsHideTags.contains(value)) {
					setKitchenHide(true);
					return;
				}
			}
		} else {
			setKitchenHide(false);
		}
	}

	/**
	 * Same rule as the hide check, applied to noPrint: a match sets it, empty tags clear it, and
	 * no match leaves it as it was.
	 */
	public void checkAndApplyNoPrintState(ArraySet<String> noPrintTags) {
		if (!CommonStringUtils.isEmpty(tags)) {
			final String[] tagsSplitter = tags.split(",", -1);
			for (String value : tagsSplitter) {
				if (noPrintTags.contains(value)) {
					setNoPrint(true);
					return;
				}
			}
		} else {
			setNoPrint(false);
		}
	}

	/**
	 * Appends with a comma, e.g. "spicy" plus "vegan" gives "spicy,vegan". The ArraySet overload
	 * replaces the tags instead of appending.
	 */
	public void addToTags(String tags) {
		if (CommonStringUtils.isEmpty(this.tags)) {
			this.tags = tags;
		} else {
			this.tags = this.tags + "," + tags;
		}
	}

	/**
	 * The picked and PrepPack prepared checks below test cookedCount in this same way, and the
	 * packed and PrepPack packed checks mirror them with preparedCount.
	 */
	public boolean isCooked() {
		return cookedCount >= quantity;
	}

	public boolean isPicked() {
		return cookedCount >= quantity;
	}

	public boolean isPicking() {
		return cookedCount > 0;
	}

	public int getPickedCount() {
		return cookedCount;
	}

	/**
	 * False only if a negative count arrived through a constructor or the parcel, because
	 * setCookedCount never stores one.
	 */
	public boolean canBePicked() {
		return cookedCount >= 0;
	}

	public boolean canBePacked() {
		return preparedCount >= 0;
	}

	public boolean isPrepared() {
		return preparedCount >= quantity;
	}

	public boolean isPacked() {
		return preparedCount >= quantity;
	}

	public boolean isPacking() {
		return preparedCount > 0;
	}

	public int getQuantity() {
		return quantity;
	}

	public int getCookedCount() {
		return cookedCount;
	}

	public int getPreparedCount() {
		return preparedCount;
	}

	public int getPackedCount() {
		return preparedCount;
	}

	public boolean hasCookedCount() {
		return getCookedCount() > 0;
	}

	public boolean hasPreparedCount() {
		return getPreparedCount() > 0;
	}

	public boolean isPrepPackPrepared() {
		return cookedCount >= quantity;
	}

	public boolean isPrepPackPreparing() {
		return cookedCount > 0;
	}

	public int getPrepPackPreparedCount() {
		return cookedCount;
	}

	public boolean canBePrepPackPrepared() {
		return cookedCount >= 0;
	}

	public boolean canBePrepPackPacked() {
		return preparedCount >= 0;
	}

	public boolean isPrepPackPacked() {
		return preparedCount >= quantity;
	}

	public boolean isPrepPackPacking() {
		return preparedCount > 0;
	}

	public void incrementLevel() {
		levelCounter++;
	}

	/**
	 * Sets the counter rather than adding to it: a previous level of 2 gives 3, whatever the
	 * current value.
	 */
	public void incrementLevel(int prevLevel) {
		levelCounter = prevLevel + 1;
	}

	public int getLevel() {
		return level;
	}

	/**
	 * Clamps into 0..quantity using the quantity held now. With quantity 3, passing 5 stores 3 and
	 * passing -1 stores 0. A quantity still at 0 from the no-argument constructor forces every
	 * count to 0.
	 */
	public void setCookedCount(int cookedCount) {
		if (cookedCount < 0) {
			this.cookedCount = 0;
			return;
		}

		if (cookedCount > quantity) {
			this.cookedCount = quantity;
			return;
		}

		this.cookedCount = cookedCount;
	}

	/**
	 * Only meal and open_food lines store a prepared count, with the same 0..quantity clamp as the
	 * cooked count; for deals and pizzas the call does nothing.
	 */
	public void setPreparedCount(int preparedCount) {
		if (isMeal()) {
			if (preparedCount < 0) {
				this.preparedCount = 0;
				return;
			}

			if (preparedCount > quantity) {
				this.preparedCount = quantity;
				return;
			}

			this.preparedCount = preparedCount;
		}
	}

	/**
	 * Subtracts and floors at zero, e.g. 2 minus 3 leaves 0; ignored for non-meal types.
	 */
	public void decrementPreparedCount(int quantity) {
		if (isMeal()) {
			preparedCount -= quantity;
			if (preparedCount < 0) {
				preparedCount = 0;
			}
		}
	}

	public String getPartnerSystemId() {
		return partnerSystemId;
	}

	public void setPartnerSystemId(String partnerSystemId) {
		this.partnerSystemId = partnerSystemId;
	}

	private boolean isPizza() {
		return CommonObjectUtils.equals(foodType, "pizza");
	}

	/**
	 * Same floor-at-zero rule as decrementPreparedCount, applied to the cooked count and again
	 * limited to meal types.
	 */
	public void decrementCookedCount(int quantity) {
		if (isMeal()) {
			cookedCount -= quantity;
			if (cookedCount < 0) {
				cookedCount = 0;
			}
		}
	}

	public boolean isMealOrOpenFoodOrPizza() {
		return isMeal() || isOpenFood() || isPizza();
	}

	/**
	 * open_food also counts as a meal here, so this check gates the counter changes for both
	 * types.
	 */
	public boolean isMeal() {
		return CommonObjectUtils.equals(foodType, "meal") || isOpenFood();
	}

	public boolean isOpenFood() {
		return CommonObjectUtils.equals(foodType, "open_food");
	}

	public boolean hasUnfinished() {
		return preparedCount < quantity;
	}


	/**
	 * NC measures completion by cookedCount, while CP and every other profile use preparedCount.
	 * profile must not be null, since equals is called on it.
	 */
	public boolean hasUnfinishedByProfile(String profile) {
		if (profile.equals("NC")) {
			return cookedCount < quantity;
		} else if (profile.equals("CP")) {
			return preparedCount < quantity;
		} else {
			return preparedCount < quantity;
		}
	}

	/**
	 * NC treats any cooked unit as started, and profiles other than NC and CP treat any cooked or
	 * prepared unit as started. For CP the result is whether the prepared count is still under
	 * quantity.
	 */
	public boolean isStartedUnfinished(String profile) {
		if (CommonObjectUtils.equals(profile, "NC")) {
			return cookedCount > 0;
		} else if (CommonObjectUtils.equals(profile, "CP")) {
			return preparedCount < quantity;
		} else {
			return cookedCount > 0 || preparedCount > 0;
		}
	}

	public boolean isFinished() {
		return preparedCount >= quantity;
	}

	public boolean isDeal() {
		return CommonObjectUtils.equals(foodType, "deal");
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void addItem(Food food) {
		items.add(food);
	}

	public void addItem(ArrayList<Food> subFoods) {
		items.addAll(subFoods);
	}

	public List<Food> getItems() {
		return items;
	}


	public String getFoodType() {
		return foodType;
	}

	/**
	 * Stores whatever AnnotationUtils maps the input to, so the type checks in this class compare
	 * against that mapped string.
	 */
	public void setFoodType(String foodType) {
		this.foodType = AnnotationUtils.getFoodType(foodType);
	}

	public String getDefaultFoodType() {
		// Turns an empty default type into null, which hasDefaultFoodType relies on.
		return CommonStringUtils.isEmpty(defaultFoodType) ? null : defaultFoodType;
	}

	public void setDefaultFoodType(final String defaultFoodType) {
		this.defaultFoodType = AnnotationUtils.getDefaultFoodType(defaultFoodType);
	}

	/**
	 * Offsets foodId by 100000000, e.g. foodId 42 gives 100000042.
	 */
	@Override
	public long getIdentifier() {
		int minusPrefix = 100000000;
		return foodId + minusPrefix;
	}

	public boolean isMealInDeal() {
		return isMealInDeal;
	}

	public boolean isDealInDeal() {
		return isDealInDeal;
	}

	public String getShortNameOrName() {
		return getShortNameOrName(ItemPlaceType.IN_APPLICATION, null);
	}

	/**
	 * Without a configuration, the short name wins whenever it is non-empty. With a configuration,
	 * the choice is passed on together with the target screen and the item type mapped from
	 * foodType.
	 */
	public String getShortNameOrName(final int targetScreen, final ModelNameVsShortNameConfiguration configuration) {
		if (configuration == null) {
			if (hasShortName()) {
				return shortName;
			} else {
				return name;
			}
		} else {
			return configuration.getShortNameOrName(targetScreen, getItemType(), name, shortName);
		}
	}

	public String getShortNameOrNameWithPrefix(final String prefix, final int targetScreen, final ModelNameVsShortNameConfiguration configuration) {
		if (CommonStringUtils.isEmpty(prefix)) {
			return getShortNameOrName(targetScreen, configuration);
		}

		return prefix + " " + getShortNameOrName(targetScreen, configuration);
	}

	/**
	 * Empty or unrecognised foodType values fall back to MEAL.
	 */
	private int getItemType() {
		if (CommonStringUtils.isEmpty(foodType)) {
			return ItemType.MEAL;
		} else if (foodType.equals("meal")) {
			return ItemType.MEAL;
		} else if (foodType.equals("deal")) {
			return ItemType.DEAL;
		} else if (foodType.equals("pizza")) {
			return ItemType.PIZZA;
		} else if (foodType.equals("pizza_deal")) {
			return ItemType.PIZZA_DEAL;
		} else if (foodType.equals("open_food")) {
			return ItemType.OPEN_FOOD;
		} else {
			return ItemType.MEAL;
		}
	}

	/**
	 * Uses the same short-name-first rule as getShortNameOrName without a configuration.
	 */
	public String getNameUpperCase() {
		if (hasShortName()) {
			return CommonStringUtils.upperCase(shortName);
		} else {
			return CommonStringUtils.upperCase(name);
		}
	}

	public boolean hasName() {
		return !CommonStringUtils.isEmpty(name);
	}

	public boolean hasShortName() {
		return !CommonStringUtils.isEmpty(shortName);
	}

	/**
	 * "-" and "0" count as no description, as does an empty string; hasNote applies the same rule
	 * to the note.
	 */
	public boolean hasDescription() {
		return !CommonStringUtils.isEmpty(description)
				&& !description.equals("-")
				&& !description.equals("0");
	}

	public boolean hasNote() {
		return !CommonStringUtils.isEmpty(note)
				&& !note.equals("-")
				&& !note.equals("0");
	}

	public boolean hasAdditions() {
		return !CommonStringUtils.isEmpty(additions);
	}

	public boolean hasAdditionsToPrint() {
		return !CommonStringUtils.isEmpty(additionsToPrint);
	}

	public boolean hasIngredients() {
		return !CommonStringUtils.isEmpty(ingredients);
	}

	public boolean hasIngredientsToPrint() {
		return !CommonStringUtils.isEmpty(ingredientsToPrint);
	}

	public boolean hasTags() {
		return !CommonStringUtils.isEmpty(tags);
	}

	public boolean hasAdditionsIds() {
		return !CommonStringUtils.isEmpty(additionsIds);
	}

	public boolean hasIngredientsIds() {
		return !CommonStringUtils.isEmpty(ingredientsIds);
	}

	public boolean hasLevelPadding() {
		return !CommonStringUtils.isEmpty(levelPadding);
	}

	public boolean isKitchenHide() {
		return kitchenHide;
	}

	public void setKitchenHide(boolean kitchenHide) {
		this.kitchenHide = kitchenHide;
	}

	public boolean isNoPrint() {
		return noPrint;
	}

	public void setNoPrint(boolean noPrint) {
		this.noPrint = noPrint;
	}

	@NonNull
	@Override
	public String toString() {
		return "Food{" +
				"internalId=" + internalId +
				", foodId=" + foodId +
				", itemId=" + itemId +
				", parentId=" + parentId +
				", orderId=" + orderId +
				", name='" + name + '\'' +
				", shortName='" + shortName + '\'' +
				", foodType=" + foodType +
				", items=" + (items != null ? items.size() : "IS NULL") +
				", description='" + description + '\'' +
				", note='" + note + '\'' +
				", additions='" + additions + '\'' +
				", additionsToPrint='" + additionsToPrint + '\'' +
				", ingredients='" + ingredients + '\'' +
				", ingredientsToPrint='" + ingredientsToPrint + '\'' +
				", additionsIds='" + additionsIds + '\'' +
				", ingredientsIds='" + ingredientsIds + '\'' +
				", partnerSystemId='" + partnerSystemId + '\'' +
				", tags='" + tags + '\'' +
				", price=" + price +
				", quantity=" + quantity +
				", cookedCount=" + cookedCount +
				", preparedCount=" + preparedCount +
				", level=" + level +
				", levelPadding='" + levelPadding + '\'' +
				", levelCounter='" + levelCounter + '\'' +
				", kitchenHide='" + kitchenHide + '\'' +
				", noPrint='" + noPrint + '\'' +
				", isMealInDeal='" + isMealInDeal + '\'' +
				", isDealInDeal='" + isDealInDeal + '\'' +
				", cookTime='" + cookTime + '\'' +
				'}';
	}

	public String toShortString() {
		return "Food{" +
				"internalId=" + internalId +
				", foodId=" + foodId +
				", parentId=" + parentId +
				", orderId=" + orderId +
				", name='" + name + '\'' +
				", shortName='" + shortName + '\'' +
				", level='" + level + '\'' +
				", items='" + items.size() + '\'' +
				'}';
	}

	/**
	 * Counts, once, the direct items whose parentId equals this line's internalId, e.g. three
	 * children pointing at internalId 7 give 3. The result is cached, so items added later are not
	 * counted. With a null or empty list the value stays -1 and the count is retried on the next
	 * call.
	 */
	public int getDealsItems() {
		if (dealsItems == -1) {
			if (items != null && !items.isEmpty()) {
				dealsItems = 0;
				for (Food item : items) {
					if (item.parentId == internalId) {
						dealsItems++;
					}
				}
			}
		}

		return dealsItems;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The field order here must match the Parcel constructor exactly. A presence byte goes before
	 * items so that a null list survives the round trip.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.internalId);
		dest.writeInt(this.foodId);
		dest.writeInt(this.itemId);
		dest.writeInt(this.parentId);
		dest.writeInt(this.orderId);
		dest.writeString(this.name);
		dest.writeString(this.shortName);
		dest.writeString(this.description);
		dest.writeString(this.note);
		dest.writeString(this.additions);
		dest.writeString(this.additionsToPrint);
		dest.writeString(this.ingredients);
		dest.writeString(this.ingredientsToPrint);
		dest.writeString(this.tags);
		dest.writeDouble(this.price);
		dest.writeInt(this.level);
		dest.writeLong(this.cookTime);
		dest.writeString(this.additionsIds);
		dest.writeString(this.ingredientsIds);
		dest.writeString(this.partnerSystemId);
		dest.writeInt(this.quantity);
		dest.writeInt(this.cookedCount);
		dest.writeInt(this.preparedCount);
		dest.writeByte((byte) (this.kitchenHide ? 1 : 0));
		dest.writeByte((byte) (this.noPrint ? 1 : 0));
		dest.writeString(this.foodType);
		dest.writeString(this.defaultFoodType);
		if (this.items == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeList(this.items);
		}
		dest.writeInt(this.levelCounter);
		dest.writeByte((byte) (this.isMealInDeal ? 1 : 0));
		dest.writeByte((byte) (this.isDealInDeal ? 1 : 0));
		dest.writeString(this.levelPadding);
		dest.writeInt(this.dealsItems);
		dest.writeString(this.parentDefaultFoodType);
	}

	/**
	 * Reads in the writer's order. Items come back through readList with this class's loader,
	 * which rebuilds each child Food through CREATOR.
	 */
	protected Food(Parcel in) {
		this.internalId = in.readInt();
		this.foodId = in.readInt();
		this.itemId = in.readInt();
		this.parentId = in.readInt();
		this.orderId = in.readInt();
		this.name = in.readString();
		this.shortName = in.readString();
		this.description = in.readString();
		this.note = in.readString();
		this.additions = in.readString();
		this.additionsToPrint = in.readString();
		this.ingredients = in.readString();
		this.ingredientsToPrint = in.readString();
		this.tags = in.readString();
		this.price = in.readDouble();
		this.level = in.readInt();
		this.cookTime = in.readLong();
		this.additionsIds = in.readString();
		this.ingredientsIds = in.readString();
		this.partnerSystemId = in.readString();
		this.quantity = in.readInt();
		this.cookedCount = in.readInt();
		this.preparedCount = in.readInt();
		this.kitchenHide = in.readByte() != 0;
		this.noPrint = in.readByte() != 0;
		this.foodType = in.readString();
		this.defaultFoodType = in.readString();
		if (in.readByte() == 0x01) {
			this.items = new ArrayList<>();
			in.readList(this.items, Food.class.getClassLoader());
		} else {
			this.items = null;
		}
		this.levelCounter = in.readInt();
		this.isMealInDeal = in.readByte() != 0;
		this.isDealInDeal = in.readByte() != 0;
		this.levelPadding = in.readString();
		this.dealsItems = in.readInt();
		this.parentDefaultFoodType = in.readString();
	}

	public static final Creator<Food> CREATOR = new Creator<Food>() {
		@Override
		public Food createFromParcel(Parcel source) {
			return new Food(source);
		}

		@Override
		public Food[] newArray(int size) {
			return new Food[size];
		}
	};

	public boolean hasCookTime() {
		return cookTime != 0;
	}

	/**
	 * Prefixes each name that is not empty; each further call adds the prefix again.
	 */
	public void applyHHPreffix() {
		if (!CommonStringUtils.isEmpty(name)) {
			name = "H/H - " + name;
		}

		if (!CommonStringUtils.isEmpty(shortName)) {
			shortName = "H/H - " + shortName;
		}
	}

	/**
	 * These four checks call equals on getDefaultFoodType, which returns null for an empty type,
	 * so they expect a default type to be set.
	 */
	public boolean isDefaultTypePizzaDeal() {
		return getDefaultFoodType().equals("pizza_deal");
	}

	public boolean isDefaultTypeDeal() {
		return getDefaultFoodType().equals("deal");
	}

	public boolean isDefaultTypeMeal() {
		return getDefaultFoodType().equals("meal");
	}

	public boolean isDefaultTypePizza() {
		return getDefaultFoodType().equals("pizza");
	}

	public boolean hasParentId() {
		return parentId != -1;
	}

	/**
	 * Replaces the tags with the set's non-empty values joined by commas; an empty set leaves tags
	 * as an empty string.
	 */
	public void addToTags(ArraySet<String> newAddedTags) {
		StringBuilder newTags = new StringBuilder();
		for (String value : newAddedTags) {
			if (!CommonStringUtils.isEmpty(value)) {
				if (newTags.length() > 0) {
					newTags.append(",");
				}
				newTags.append(value);
			}
		}

		this.tags = newTags.toString();
	}

	public void setParentType(String parentType) {
		this.parentDefaultFoodType = parentType;
	}

	public String getParentDefaultFoodType() {
		return parentDefaultFoodType;
	}

	/**
	 * Returns false when no parent type was recorded; setParentType and setParentDefaultFoodType
	 * both write this field.
	 */
	public boolean isParentDefaultPizzaDeal() {
		if (!CommonStringUtils.isEmpty(this.parentDefaultFoodType)) {
			return getParentDefaultFoodType().equals("pizza_deal");
		}
		return false;
	}

	/**
	 * Passes at the first rule when this is a meal, unless it is also a default pizza inside a
	 * pizza_deal parent. Such a pizza then fails the in-deal rule too, since that rule excludes
	 * default pizzas, and passes only if its own default type is pizza_deal. A default pizza under
	 * a pizza_deal parent therefore returns false.
	 */
	public boolean canIncreaseQuantity() {
		if (isMeal() && (!isDefaultTypePizza() || !isParentDefaultPizzaDeal())) {
			return true;
		}

		if (isMealInDeal() && !isDefaultTypePizza()) {
			return true;
		}

		if (isDefaultTypePizzaDeal()) {
			return true;
		}

		return false;
	}

	/**
	 * itemId wins when set; otherwise foodId is returned, which may itself be -1.
	 */
	public int getUniqueId() {
		if (getItemId() != -1) {
			return getItemId();
		} else {
			return getFoodId();
		}
	}

	public boolean hasDefaultFoodType() {
		return !CommonStringUtils.isEmpty(getDefaultFoodType());
	}

	/**
	 * Reads the current state-change profile on every call. It is true under NCP or CP once
	 * anything is prepared, because && binds before ||.
	 */
	public boolean canResetFoodStateToCooked() {
		return PreferencesUtil.getStateChangeProfile().equals("NCP") && hasPreparedCount()
				||
				PreferencesUtil.getStateChangeProfile().equals("CP") && hasPreparedCount();
	}

	public boolean canResetFoodStateToNotPacked() {
		return canResetFoodStateToCooked();
	}

	/**
	 * True under NCP or NC once a unit is cooked, or under NP once any unit is cooked or prepared;
	 * any other profile gives false.
	 */
	public boolean canResetFoodStateToZeroState() {
		return PreferencesUtil.getStateChangeProfile().equals("NCP") && hasCookedCount()
				||
				PreferencesUtil.getStateChangeProfile().equals("NP") && (hasPreparedCount() || hasCookedCount())
				||
				PreferencesUtil.getStateChangeProfile().equals("NC") && hasCookedCount();
	}

	/**
	 * NC checks the cooked count against quantity, while CP, NCP and NP check the prepared count;
	 * any other profile gives false, and packingProfile must not be null.
	 */
	public boolean hasFoodMaxToDisplay(String packingProfile) {
		if (packingProfile.equals("NC")) {
			return isCooked();
		} else if (packingProfile.equals("CP")) {
			return isPrepared();
		} else if (packingProfile.equals("NCP") || packingProfile.equals("NP")){
			return isPrepared();
		}
		return false;
	}
}
