/*
 * Models a kitchen menu or order item on top of BaseItem, where the type string (meal, open_food,
 * pizza, deal, pizza_deal, category, addition) decides how the item is named, priced, labelled and
 * searched for nested ids. Most relationships are kept as serialized strings and turned into lists
 * only when asked for. These include nested items, selected additions and ingredients, steps and
 * the id lists used for SQL selects. Callers write them through the collection overloads of the
 * setters and read them back through the *Array getters, which go through JsonConverterUtils or
 * org.json. Numeric fields treat -1 as "absent" in the has* checks, and string fields count as
 * absent when empty. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them, and dirtyClone rebuilds a fresh Item from most of the same fields.
 */
package com.av.ol.kitchenapp.model.main;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.av.ol.common.annotations.ItemType;
import com.av.ol.common.annotations.PizzaType;
import com.av.ol.common.utils.CommonDebugUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.comparators.StepComparator;
import com.av.ol.kitchenapp.model.helpers.PriceInfoHolder;
import com.av.ol.kitchenapp.utils.AnnotationUtils;
import com.av.ol.kitchenapp.utils.ItemUtils;
import com.av.ol.kitchenapp.utils.JsonConverterUtils;
import com.av.ol.kitchenapp.utils.PriceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

public class Item extends BaseItem implements Parcelable {

  /**
   * Nested item chosen for this one; it can itself hold a selected item, so printSelectedItem and
   * parcelling walk a chain of any depth.
   */
  private Item selectedItem;

  /**
   * The only collection kept as a live list rather than a string; writeToParcel prefixes it with a
   * presence byte so null and empty lists stay distinct after unparcelling.
   */
  private ArrayList<PizzaAttributes> attributesForMeal;

  private String additions = "";
  private String categories = "";
  private String code = "";
  private String color = "";
  private String deals = "";
  private String description = "";
  /**
   * Defaults to a non-empty value, so hasHhSetting is true on a fresh item and updatePizzaType
   * always consults AnnotationUtils for it.
   */
  private String hhSetting = "unknown";
  private String identifier = "";
  private String ingredients = "";
  /**
   * Unlike the other string fields this starts as null, so hasItems is false and getItemsArray
   * receives null until setItems is called.
   */
  private String items;
  private String meals = "";
  private String note = "";
  private String pizzaDeals = "";
  private String pizzaDealsConfigs = "";
  private String pizzasAttributes = "";
  private String steps = "";
  private String type= "";

  /**
   * Serialized modifier lists; the overloaded setters below convert ArrayList, SparseArray and
   * LinkedHashMap inputs into this one string form.
   */
  private String selectedAdditions;
  private String selectedIngredients;

  /**
   * The numeric fields start at 0, not -1, and the has* checks only treat -1 as missing, so a
   * fresh item reports all of them as present.
   */
  private int cookedCount;
  private int pizzaType;
  private int position;
  private int preparedCount;
  private int pricingStrategyId;
  private boolean isRoot;
  private double cookTime;
  private double hhModifiersDiscount;
  private long createdAt;
  private long updatedAt;
  private boolean isOptional;
  private boolean isVisible;

  /**
   * Creates an item with a random identifier
   */
  public Item() {
    // Each new item gets a 16-character random identifier at once; the Parcel constructor skips
    // this and restores the identifier it was given.
    setIdentifier(CommonStringUtils.getRandomString(16));
  }

  protected Item(Parcel in) {
    // BaseItem reads its own fields first, matching writeToParcel, which calls super before
    // writing anything; changing either order corrupts every value read after it.
    super(in);
    cookedCount = in.readInt();
    pizzaType = in.readInt();
    position = in.readInt();
    preparedCount = in.readInt();
    pricingStrategyId = in.readInt();
    cookTime = in.readDouble();
    hhModifiersDiscount = in.readDouble();
    createdAt = in.readLong();
    updatedAt = in.readLong();
    // Booleans travel as single bytes, where any non-zero byte reads back as true.
    isRoot = in.readByte() != 0;
    isOptional = in.readByte() != 0;
    isVisible = in.readByte() != 0;
    additions = in.readString();
    categories = in.readString();
    code = in.readString();
    color = in.readString();
    deals = in.readString();
    description = in.readString();
    hhSetting = in.readString();
    identifier = in.readString();
    ingredients = in.readString();
    meals = in.readString();
    note = in.readString();
    pizzaDeals = in.readString();
    pizzaDealsConfigs = in.readString();
    pizzasAttributes = in.readString();
    steps = in.readString();
    type = in.readString();
    // readValue restores the nested item through this class's CREATOR, recursing once for each
    // level of the selected-item chain.
    selectedItem = (Item) in.readValue(Item.class.getClassLoader());
    // A 0x01 flag means a list follows; with any other byte no list is read and the field stays
    // null, mirroring the branch in writeToParcel.
    if (in.readByte() == 0x01) {
      attributesForMeal = new ArrayList<PizzaAttributes>();
      in.readList(attributesForMeal, PizzaAttributes.class.getClassLoader());
    } else {
      attributesForMeal = null;
    }
    // These three strings come after the attribute list because writeToParcel writes them last.
    items = in.readString();
    selectedAdditions = in.readString();
    selectedIngredients = in.readString();
  }

  //----------------------------------------------------------------------------------------------
  // Getters & setters
  //----------------------------------------------------------------------------------------------

  public int getCookedCount() {
    return cookedCount;
  }

  public void setCookedCount(int cookedCount) {
    this.cookedCount = cookedCount;
  }

  /**
   * Reads and writes the id field inherited from BaseItem; hasId below treats -1 as "no id".
   */
  @Override
  public int getId() {
    return id;
  }

  @Override
  public void setId(int id) {
    this.id = id;
  }

  public int getPizzaType() {
    return pizzaType;
  }

  public void setPizzaType(int pizzaType) {
    this.pizzaType = pizzaType;
  }

  public int getPosition() {
    return position;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public int getPreparedCount() {
    return preparedCount;
  }

  public void setPreparedCount(int preparedCount) {
    this.preparedCount = preparedCount;
  }

  public int getPricingStrategyId() {
    return pricingStrategyId;
  }

  public void setPricingStrategyId(int pricingStrategyId) {
    this.pricingStrategyId = pricingStrategyId;
  }

  public boolean isRoot() {
    return isRoot;
  }

  public void setIsRoot(boolean isRoot) {
    this.isRoot = isRoot;
  }

  public double getCookTime() {
    return cookTime;
  }

  public void setCookTime(double cookTime) {
    this.cookTime = cookTime;
  }

  public double getHhModifiersDiscount() {
    return hhModifiersDiscount;
  }

  public void setHhModifiersDiscount(double hhModifiersDiscount) {
    this.hhModifiersDiscount = hhModifiersDiscount;
  }

  public long getCreatedAt() {
    return createdAt;
  }

  public void setCreatedAt(long createdAt) {
    this.createdAt = createdAt;
  }

  public long getUpdatedAt() {
    return updatedAt;
  }

  public void setUpdatedAt(long updatedAt) {
    this.updatedAt = updatedAt;
  }

  public boolean isOptional() {
    return isOptional;
  }

  public void setOptional(boolean optional) {
    isOptional = optional;
  }

  public boolean isVisible() {
    return isVisible;
  }

  public void setVisible(boolean visible) {
    isVisible = visible;
  }

  public String getAdditions() {
    return additions;
  }

  public void setAdditions(String additions) {
    this.additions = additions;
  }

  public String getCategories() {
    return categories;
  }

  public void setCategories(String categories) {
    this.categories = categories;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getColor() {
    return color;
  }

  public void setColor(String color) {
    this.color = color;
  }

  public String getDeals() {
    return deals;
  }

  public void setDeals(String deals) {
    this.deals = deals;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getHhSetting() {
    return hhSetting;
  }

  public void setHhSetting(String hhSetting) {
    this.hhSetting = hhSetting;
  }

  public String getIdentifier() {
    return identifier;
  }

  public void setIdentifier(String identifier) {
    this.identifier = identifier;
  }

  public String getIngredients() {
    return ingredients;
  }

  public void setIngredients(String ingredients) {
    this.ingredients = ingredients;
  }

  public String getItems() {
    return items;
  }

  @Override
  protected int getItemType() {
    // An empty type falls back to MEAL, as do category, addition and any unknown string, so only
    // deal, pizza, pizza_deal and open_food yield another ItemType.
    if (CommonStringUtils.isEmpty(type)) {
      return ItemType.MEAL;
    } else if (isMeal()) {
      return ItemType.MEAL;
    }  else if (isDeal()) {
      return ItemType.DEAL;
    } else if (isPizza()) {
      return ItemType.PIZZA;
    } else if (isPizzaDeal()) {
      return ItemType.PIZZA_DEAL;
    } else if (isOpenFood()) {
      return ItemType.OPEN_FOOD;
    } else {
      return ItemType.MEAL;
    }
  }

  public void setItems(String items) {
    this.items = items;
  }

  public void setItems(ArrayList<Item> items) {
    // Stores the nested items as one serialized string; getItemsArray parses it back, so changes
    // to the passed list after this call are not seen.
    this.items = JsonConverterUtils.convertArrayListOfItemsToString(items);
  }

  public String getMeals() {
    return meals;
  }

  public void setMeals(String meals) {
    this.meals = meals;
  }

  public String getNote() {
    return note;
  }

  public void setNote(String note) {
    this.note = note;
  }

  public String getPizzaDeals() {
    return pizzaDeals;
  }

  public void setPizzaDeals(String pizzaDeals) {
    this.pizzaDeals = pizzaDeals;
  }

  public String getPizzaDealsConfigs() {
    return pizzaDealsConfigs;
  }

  public void setPizzaDealsConfigs(String pizzaDealsConfigs) {
    this.pizzaDealsConfigs = pizzaDealsConfigs;
  }

  public String getPizzasAttributes() {
    return pizzasAttributes;
  }

  public void setPizzasAttributes(String pizzasAttributes) {
    this.pizzasAttributes = pizzasAttributes;
  }

  public Item getSelectedItem() {
    return selectedItem;
  }

  public void setSelectedItem(Item selectedItem) {
    this.selectedItem = selectedItem;
  }

  public String getSteps() {
    return steps;
  }

  public void setSteps(String steps) {
    this.steps = steps;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  //----------------------------------------------------------------------------------------------
  // Local getters With part of logic
  //----------------------------------------------------------------------------------------------

  public ArrayList<PizzaAttributes> getAttributesForMeal() {
    return attributesForMeal;
  }

  public void setAttributesForMeal(ArrayList<PizzaAttributes> attributesForMeal) {
    this.attributesForMeal = attributesForMeal;
  }

  public String getSelectedAdditions() {
    return selectedAdditions;
  }

  public void setSelectedAdditions(String selectedAdditions) {
    this.selectedAdditions = selectedAdditions;
  }

  public String getSelectedIngredients() {
    return selectedIngredients;
  }

  /**
   * The three overloads below differ only in the collection they accept and all end in the same
   * serialized string, so the last call wins whichever form was used.
   */
  public void setSelectedAdditions(ArrayList<Modifier> selectedAdditions) {
    this.selectedAdditions = JsonConverterUtils.convertArrayListOfModifiersToString(selectedAdditions);
  }

  public void setSelectedAdditions(SparseArray<Modifier> selectedAdditions) {
    this.selectedAdditions = JsonConverterUtils.convertSparseArrayOfModifiersToString(selectedAdditions);
  }

  public void setSelectedAdditions(LinkedHashMap<Integer, Modifier> selectedAdditions) {
    this.selectedAdditions = JsonConverterUtils.convertMapOfModifiersToString(selectedAdditions);
  }

  public void setSelectedIngredients(String selectedIngredients) {
    this.selectedIngredients = selectedIngredients;
  }

  public void setSelectedIngredients(ArrayList<Modifier> selectedIngredients) {
    this.selectedIngredients = JsonConverterUtils.convertArrayListOfModifiersToString(selectedIngredients);
  }

  public void setSelectedIngredients(SparseArray<Modifier> selectedIngredients) {
    this.selectedIngredients = JsonConverterUtils.convertSparseArrayOfModifiersToString(selectedIngredients);
  }

  public void setSelectedIngredients(LinkedHashMap<Integer, Modifier> selectedIngredients) {
    this.selectedIngredients = JsonConverterUtils.convertMapOfModifiersToString(selectedIngredients);
  }

  //----------------------------------------------------------------------------------------------
  // Field presence getters
  //----------------------------------------------------------------------------------------------

  public boolean hasCookedCount() {
    // -1 marks "not set", so an item whose counter was never touched (still 0) counts as having
    // one; isCooked makes the same -1 test.
    return cookedCount != -1;
  }

  @Override
  public boolean hasId() {
    return id != -1;
  }

  public boolean hasPizzaType() {
    return pizzaType != -1;
  }

  public boolean hasPosition() {
    return position != -1;
  }

  public boolean hasPreparedCount() {
    return preparedCount != -1;
  }

  public boolean hasPricingStrategyId() {
    return pricingStrategyId != -1;
  }

  public boolean hasCookTime() {
    // The double fields are compared with the exact value -1, so only a stored -1.0 reads as
    // absent.
    return cookTime != -1;
  }

  public boolean hasHhModifiersDiscount() {
    return hhModifiersDiscount != -1;
  }

  public boolean hasCreatedAt() {
    return createdAt != -1;
  }

  public boolean hasUpdatedAt() {
    return updatedAt != -1;
  }

  public boolean hasAdditions() {
    return !CommonStringUtils.isEmpty(additions);
  }

  public boolean hasCategories() {
    return !CommonStringUtils.isEmpty(categories);
  }

  public boolean hasCode() {
    return !CommonStringUtils.isEmpty(code);
  }

  public boolean hasColor() {
    return !CommonStringUtils.isEmpty(color);
  }

  public boolean hasDeals() {
    return !CommonStringUtils.isEmpty(deals);
  }

  public boolean hasDescription() {
    return !CommonStringUtils.isEmpty(description);
  }

  public boolean hasHhSetting() {
    // hhSetting starts as "unknown", so this is true until it is explicitly set to an empty string
    // or null.
    return !CommonStringUtils.isEmpty(hhSetting);
  }

  public boolean hasIdentifier() {
    return !CommonStringUtils.isEmpty(identifier);
  }

  public boolean hasIngredients() {
    return !CommonStringUtils.isEmpty(ingredients);
  }

  public boolean hasMeals() {
    return !CommonStringUtils.isEmpty(meals);
  }

  public boolean hasNote() {
    return !CommonStringUtils.isEmpty(note);
  }

  public boolean hasPizzaDeals() {
    return !CommonStringUtils.isEmpty(pizzaDeals);
  }

  public boolean hasPizzaDealsConfigs() {
    return !CommonStringUtils.isEmpty(pizzaDealsConfigs);
  }

  public boolean hasPizzasAttributes() {
    return !CommonStringUtils.isEmpty(pizzasAttributes);
  }

  public boolean hasSteps() {
    return !CommonStringUtils.isEmpty(steps);
  }

  public boolean hasType() {
    return !CommonStringUtils.isEmpty(type);
  }

  public boolean hasSelectedItem() {
    return selectedItem != null;
  }

  public boolean hasAttributesForMeal() {
    // Both null and an empty list count as absent.
    return attributesForMeal != null && !attributesForMeal.isEmpty();
  }

  public boolean hasSelectedAdditions() {
    return !CommonStringUtils.isEmpty(selectedAdditions);
  }

  public boolean hasSelectedIngredients() {
    return !CommonStringUtils.isEmpty(selectedIngredients);
  }

  public boolean hasItems() {
    return !CommonStringUtils.isEmpty(items);
  }

  //----------------------------------------------------------------------------------------------
  // Name getters
  //----------------------------------------------------------------------------------------------

  @Override
  public String getName() {
    // The default name ignores the short name, because isSelectedItem is false, and applies the HH
    // prefix cleaning to pizza deals.
    return getName(false, true);
  }

  public String getName(boolean cleanHHPrefix) {
    return getName(false, cleanHHPrefix);
  }

  public String getName(boolean isSelectedItem, boolean cleanHHPrefix) {
    String name = getShortNameOrName(isSelectedItem);

    // The prefix helper is applied only to pizza deals, and only when the caller asks for
    // cleaning; every other type returns the name unchanged.
    if (isPizzaDeal() && cleanHHPrefix) {
      name = ItemUtils.cleanOrAddHHPrefix(name, false);
    }
    return name;
  }

  @Override
  public String getShortNameOrName() {
    return getShortNameOrName(true);
  }

  public String getShortNameOrName(boolean isSelectedItem) {
    // With isSelectedItem false the short name is never looked at; with true it wins whenever
    // non-empty, so "Marg" beats "Margherita".
    if (isSelectedItem) {
      String shortName = getShortName();
      if (!CommonStringUtils.isEmpty(shortName)) {
        return shortName;
      }
    }
    return name;
  }

  @Override
  public void setShortName(String shortName) {
    // Empty values and the literal "0" are ignored rather than stored, so such a call leaves the
    // previous short name in place.
    if (!CommonStringUtils.isEmpty(shortName) && !shortName.equalsIgnoreCase("0")) {
      this.shortName = shortName;
    }
  }

  /**
   * Method that checks is item cooked. Get cooked counter and compare with quantity
   *
   * @return True if item cooked, false otherwise
   */
  public boolean isCooked() {
    // Cooked only when the counter is set and exactly equals the quantity, e.g. quantity 3 with
    // cookedCount 3 is true, while 2 or 4 are false.
    int cooked = getCookedCount();
    return cooked != -1 && cooked == getQuantity();
  }

  /**
   * Method that checks is item prepared. Get prepared counter and compare with quantity
   *
   * @return True if item prepared, false otherwise
   */
  public boolean isPrepared() {
    // Same rule as isCooked, using the prepared counter: prepared 2 with quantity 2 is true,
    // prepared -1 is always false.
    int prepared = getPreparedCount();
    return prepared != -1 && prepared == getQuantity();
  }

  public String[] getAdditionsAsStringArray() {
    return CommonStringUtils.fromStringToStringArray(getAdditions());
  }

  public String[] getIngredientsAsStringArray() {
    return CommonStringUtils.fromStringToStringArray(getIngredients());
  }

  /**
   * Method that sorts using comparator
   *
   * @return steps sorted with StepComparator, or an empty list if steps can't be parsed
   */
  public ArrayList<Step> getSortedStepList() {
    try {
      // The default steps value "" is not a valid JSON array, so an item with no steps lands in
      // the catch and yields an empty list.
      JSONArray jsonArray = new JSONArray(getSteps());
      ArrayList<Step> steps = new ArrayList<>();
      for (int i = 0; i < jsonArray.length(); i++) {
        // Each array element is read as a string and converted separately, so steps are stored as
        // an array of serialized step strings.
        steps.add(JsonConverterUtils.convertStringToStep(jsonArray.getString(i)));
      }
      // Sorting happens after all steps are parsed; StepComparator decides the order.
      Collections.sort(steps, new StepComparator());

      return steps;
    } catch (JSONException e) {
      // Any parse failure, including a bad element partway through, discards the steps already
      // read and returns an empty list.
      return new ArrayList<>();
    }
  }

  public void updatePizzaType() {
    // Maps the HH setting to a pizza type: "both" and "pizza only" give SIMPLE, "hh only" gives
    // HALF_HALF, and any other result leaves pizzaType untouched.
    if (hasHhSetting()) {
      if (getHhSettingAsType().equals("both")
              || getHhSettingAsType().equals("pizza only")) {
        setPizzaType(PizzaType.SIMPLE);
      } else if (getHhSettingAsType().equals("hh only")) {
        setPizzaType(PizzaType.HALF_HALF);
      }
    }
  }

  public String getHhSettingAsType() {
    return AnnotationUtils.getHhSettingType(getHhSetting());
  }

  public boolean isMeal() {
    // The type checks below compare exact, case-sensitive strings, so "Meal" matches none of them.
    return getType().equals("meal");
  }

  public boolean isMealOrOpenFood() {
    return isMeal() || isOpenFood();
  }

  public boolean isOpenFood() {
    return getType().equals("open_food");
  }

  public boolean isPizza() {
    return getType().equals("pizza");
  }

  public boolean isDeal() {
    return getType().equals("deal");
  }

  public boolean isCategory() {
    return getType().equals("category");
  }

  public boolean isPizzaDeal() {
    return getType().equals("pizza_deal");
  }

  public boolean isAddition() {
    return getType().equals("addition");
  }

  public void checkAndGenerateIdentifier() {
    // Keeps an existing identifier and generates a new one only when it is empty or null.
    if (CommonStringUtils.isEmpty(getIdentifier())) {
      generateIdentifier();
    }
  }

  public void generateIdentifier() {
    // Always replaces the identifier, unlike checkAndGenerateIdentifier.
    setIdentifier(CommonStringUtils.getRandomString(16));
  }

  /**
   * Getting string array of items by types
   *
   * @param itemsTips types of items
   * @return items as array
   */
  public String[] getIdsForSQLSelect(int... itemsTips) {
    // Collects ids from several list fields into one comma-joined buffer before splitting, so
    // duplicates across lists are kept.
    StringBuilder itemIdsBuilder = new StringBuilder();

    String itemsArrayAsString = null;

    // The loop variable shadows the type field. Codes 0 and 7 read meals, 1 deals, 3 pizzaDeals, 4
    // additions, 5 ingredients and 6 categories. itemsArrayAsString is declared outside the loop
    // and is cleared for unhandled codes.
    for (int type : itemsTips) {
      // Checking types
      if (type == ItemType.MEAL || type == ItemType.OPEN_FOOD) {
        itemsArrayAsString = getMeals();
      } else if (type == ItemType.DEAL) {
        itemsArrayAsString = getDeals();
      } else if (type == ItemType.ADDITION) {
        itemsArrayAsString = getAdditions();
      } else if (type == ItemType.PIZZA_DEAL) {
        itemsArrayAsString = getPizzaDeals();
      } else if (type == ItemType.CATEGORY) {
        itemsArrayAsString = getCategories();
      } else if (type == ItemType.INGREDIENT) {
        itemsArrayAsString = getIngredients();
      } else {
        Timber.e("##### Missing getIdsForSQLSelect type %s", type);
        itemsArrayAsString = null;
      }

      // Clean items array
      if (!CommonStringUtils.isEmpty(itemsArrayAsString)) {
        // Strips brackets and all whitespace from the stored array text, e.g. meals "[1, 2]"
        // becomes "1,2"; quotes around elements are not removed.
        String itemIdsAsString = itemsArrayAsString
            .replace("[", "").replace("]", "")
            .replaceAll("\\s", "");

        // An empty array such as "[]" reduces to "" and is skipped, so no stray comma is added.
        if (!CommonStringUtils.isEmpty(itemIdsAsString)) {
          // Appending others with delimiter
          if (itemIdsBuilder.length() > 0) {
            // A comma goes in only between non-empty parts, e.g. meals "[1, 2]" then deals "[3]"
            // build "1,2,3".
            itemIdsBuilder.append(",");
          }
          itemIdsBuilder.append(itemIdsAsString);
        }
      }
    }

    // With nothing collected an empty array is returned instead of splitting "", which would give
    // one empty element; "1,2,3" splits into {"1","2","3"}.
    if (itemIdsBuilder.length() > 0) {
      // Finally split
      return itemIdsBuilder.toString().split(",");
    } else {
      return new String[0];
    }
  }

  public ArrayList<Modifier> getSelectedAdditionsArray() {
    return JsonConverterUtils.convertStringToModifiers(getSelectedAdditions(), true);
  }

  public ArrayList<Integer> getSelectedAdditionsItemsIdsArray() {
    // Returns distinct item ids in first-seen order, skipping modifiers without one; null (not an
    // empty list) means there were no modifiers.
    ArrayList<Modifier> selectedModifiers = JsonConverterUtils.convertStringToModifiers(getSelectedAdditions(), true);

    if (selectedModifiers != null && !selectedModifiers.isEmpty()) {
      ArrayList<Integer> selectedItemsIds = new ArrayList<>();
      for (Modifier modifier : selectedModifiers) {
        // The contains check removes duplicates, e.g. modifiers with item ids 5, 5, 7 give [5, 7].
        if (modifier.hasItemId() && !selectedItemsIds.contains(modifier.getItemId())){
          selectedItemsIds.add(modifier.getItemId());
        }
      }
      return selectedItemsIds;
    }
    return null;
  }

  public ArrayList<Modifier> getSelectedAdditionsArrayOrInit() {
    // The OrInit variants swap a null conversion result for an empty list, so callers can add to
    // it without a null check.
    ArrayList<Modifier> addedAdditions = JsonConverterUtils.convertStringToModifiers(getSelectedAdditions(), true);

    if (addedAdditions != null) {
      return addedAdditions;
    } else {
      return new ArrayList<>();
    }
  }

  public ArrayList<Modifier> getSelectedIngredientsArray() {
    return JsonConverterUtils.convertStringToModifiers(getSelectedIngredients(), true);
  }

  public ArrayList<Modifier> getSelectedIngredientsArrayOrInit() {
    ArrayList<Modifier> addedIngredients = JsonConverterUtils.convertStringToModifiers(getSelectedIngredients(), true);

    if (addedIngredients != null) {
      return addedIngredients;
    } else {
      return new ArrayList<>();
    }
  }

  public ArrayList<Item> getItemsArray() {
    // May return null when the items string is null or cannot be converted; getItemsArrayOrInit is
    // the null-free form.
    return JsonConverterUtils.convertStringToArrayListOfItems(getItems(), true);
  }

  public ArrayList<Item> getItemsArrayOrInit() {
    ArrayList<Item> addedItem = JsonConverterUtils.convertStringToArrayListOfItems(getItems(), true);

    if (addedItem != null) {
      return addedItem;
    } else {
      return new ArrayList<>();
    }
  }

  /**
   * Trim string fields
   */
  public void trimData() {
    // Reads the raw name, not the short name and without HH prefix cleaning, so trimming does not
    // alter the stored name in any other way.
    setName(CommonStringUtils.trim(getName(false, false)));
    setDescription(CommonStringUtils.trim(getDescription()));
    setNote(CommonStringUtils.trim(getNote()));
    setCode(CommonStringUtils.trim(getCode()));
    // If the trimmed short name is empty or "0", setShortName's guard keeps the current value
    // instead.
    setShortName(CommonStringUtils.trim(getShortName()));
  }

  @NonNull @Override
  public String toString() {
    // The selected item is shown only as EXISTS or IS NULL, so nested items are not expanded into
    // the output.
    return "Item{" +
        "cookedCount=" + cookedCount +
        ", id=" + id +
        ", uniqueId=" + uniqueId +
        ", itemId=" + itemId +
        ", quantity=" + quantity +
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
        ", name='" + name + '\'' +
        ", shortName='" + shortName +'\'' +
        ", pizzaType=" + pizzaType +
        ", position=" + position +
        ", preparedCount=" + preparedCount +
        ", pricingStrategyId=" + pricingStrategyId +
        ", isRoot=" + isRoot +
        ", serverId=" + serverId +
        ", cookTime=" + cookTime +
        ", hhModifiersDiscount=" + hhModifiersDiscount +
        ", tax=" + tax +
        ", createdAt=" + createdAt +
        ", updatedAt=" + updatedAt +
        ", isOptional=" + isOptional +
        ", isVisible=" + isVisible +
        ", additions='" + additions + '\'' +
        ", categories='" + categories + '\'' +
        ", code='" + code + '\'' +
        ", color='" + color + '\'' +
        ", deals='" + deals + '\'' +
        ", description='" + description + '\'' +
        ", hhSetting='" + hhSetting + '\'' +
        ", identifier='" + identifier + '\'' +
        ", ingredients='" + ingredients + '\'' +
        ", items='" + items + '\'' +
        ", meals='" + meals + '\'' +
        ", note='" + note + '\'' +
        ", pizzaDeals='" + pizzaDeals + '\'' +
        ", pizzaDealsConfigs='" + pizzaDealsConfigs + '\'' +
        ", pizzasAttributes='" + pizzasAttributes + '\'' +
        ", steps='" + steps + '\'' +
        ", type='" + type + '\'' +
        ", selectedItem=" + (selectedItem != null ? "EXISTS" : "IS NULL") +
        ", attributesForMeal=" + attributesForMeal +
        ", selectedAdditions=" + selectedAdditions +
        ", selectedIngredients=" + selectedIngredients +
        '}';
  }

  public void printSelectedItem() {

    // Prints each level and then recurses into the nested item's own selected item, stopping at
    // the first item without one.
    if (hasSelectedItem()) {
      CommonDebugUtils.print("###### printSelectedItem: " + getSelectedItem().toString());
      getSelectedItem().printSelectedItem();
    }
  }

  //----------------------------------------------------------------------------------------------
  // Parcelable
  //----------------------------------------------------------------------------------------------

  @Override public int describeContents() {
    // No file descriptors are written, so the contents flag is 0.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Write order must match the Parcel constructor field by field: BaseItem fields, ints,
    // doubles, longs, boolean bytes, strings, the selected item, the flagged attribute list, then
    // the last three strings.
    super.writeToParcel(dest, flags);
    dest.writeInt(cookedCount);
    dest.writeInt(pizzaType);
    dest.writeInt(position);
    dest.writeInt(preparedCount);
    dest.writeInt(pricingStrategyId);
    dest.writeDouble(cookTime);
    dest.writeDouble(hhModifiersDiscount);
    dest.writeLong(createdAt);
    dest.writeLong(updatedAt);
    dest.writeByte((byte) (isRoot ? 0x01 : 0x00));
    dest.writeByte((byte) (isOptional ? 0x01 : 0x00));
    dest.writeByte((byte) (isVisible ? 0x01 : 0x00));
    dest.writeString(additions);
    dest.writeString(categories);
    dest.writeString(code);
    dest.writeString(color);
    dest.writeString(deals);
    dest.writeString(description);
    dest.writeString(hhSetting);
    dest.writeString(identifier);
    dest.writeString(ingredients);
    dest.writeString(meals);
    dest.writeString(note);
    dest.writeString(pizzaDeals);
    dest.writeString(pizzaDealsConfigs);
    dest.writeString(pizzasAttributes);
    dest.writeString(steps);
    dest.writeString(type);
    dest.writeValue(selectedItem);
    // The presence byte lets the reader tell a null list from an empty one.
    if (attributesForMeal == null) {
      dest.writeByte((byte) (0x00));
    } else {
      dest.writeByte((byte) (0x01));
      dest.writeList(attributesForMeal);
    }
    dest.writeString(items);
    dest.writeString(selectedAdditions);
    dest.writeString(selectedIngredients);
  }

  /**
   * Used by Android, and by readValue for nested selected items, to rebuild an Item through the
   * Parcel constructor.
   */
  public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
    @Override
    public Item createFromParcel(Parcel in) {
      return new Item(in);
    }

    @Override
    public Item[] newArray(int size) {
      return new Item[size];
    }
  };

  //----------------------------------------------------------------------------------------------
  // Dirty clone
  //----------------------------------------------------------------------------------------------

  /**
   * Make clone without some fields
   *
   * @return new cloned item
   */
  public Item dirtyClone() {
    // Clones without the id, so the copy can be stored as a new record.
    return dirtyClone(false);
  }

  /**
   * Make clone without some fields
   *
   * @param setId whether the id is copied too
   * @return new cloned item
   */
  public Item dirtyClone(final boolean setId) {
    // new Item() assigns a random identifier, which is then overwritten by this item's identifier,
    // so the clone shares it.
    Item item = new Item();
    item.setItemId(itemId);
    item.setQuantity(quantity);
    item.setPrice(price);
    item.setPriceTax(priceTax);
    item.setDeliveryPrice(deliveryPrice);
    item.setTax(tax);
    item.setAdditionalPrice(additionalPrice);
    item.setDeliveryPriceTax(deliveryPriceTax);
    item.setDeliveryTax(deliveryTax);
    item.setCollectionPrice(collectionPrice);
    item.setCollectionPriceTax(collectionPriceTax);
    item.setCollectionTax(collectionTax);
    item.setStorePrice(storePrice);
    item.setStorePriceTax(storePriceTax);
    item.setStoreTax(storeTax);
    item.setName(name);
    item.setShortName(shortName);
    item.setTags(tags);
    item.setCookedCount(getCookedCount());
    item.setFreeAdditionsCount(freeAdditionsCount);
    // The id is copied only on request; uniqueId and serverId are among the fields this method
    // never sets.
    if (setId) {
      item.setId(getId());
    }
    item.setMenuId(menuId);
    item.setPizzaType(getPizzaType());
    item.setPosition(getPosition());
    item.setPreparedCount(getPreparedCount());
    item.setPricingStrategyId(getPricingStrategyId());
    item.setCookTime(getCookTime());
    item.setHhModifiersDiscount(getHhModifiersDiscount());
    item.setCreatedAt(getCreatedAt());
    item.setUpdatedAt(getUpdatedAt());
    item.setIsRoot(isRoot());
    item.setOptional(isOptional());
    item.setVisible(isVisible());
    item.setAdditions(getAdditions());
    item.setCategories(getCategories());
    item.setCode(getCode());
    item.setColor(getColor());
    item.setDeals(getDeals());
    item.setDescription(getDescription());
    item.setHhSetting(getHhSetting());
    item.setIdentifier(getIdentifier());
    item.setIngredients(getIngredients());
    item.setMeals(getMeals());
    item.setNote(getNote());
    item.setPizzaDeals(getPizzaDeals());
    item.setPizzaDealsConfigs(getPizzaDealsConfigs());
    item.setPizzasAttributes(getPizzasAttributes());
    item.setPartnerSystemId(partnerSystemId);
    item.setSteps(getSteps());
    item.setType(getType());
    // The attribute list and the selected item are passed by reference, so the clone and the
    // original share those objects; the string fields need no copying because strings are
    // immutable.
    item.setAttributesForMeal(getAttributesForMeal());
    item.setItems(getItems());
    item.setSelectedItem(getSelectedItem());
    item.setSelectedAdditions(getSelectedAdditions());
    item.setSelectedIngredients(getSelectedIngredients());
    // Setting qty
    if (getQuantity() <= 0) {
      item.setQuantity(1);
    } else {
      item.setQuantity(quantity);
    }
    return item;
  }

  public void removeSelectedItem() {
    // Clears only this level; nested selected items go with it, since nothing else here references
    // them.
    selectedItem = null;
  }

  public double getCalculatedPrice(final int venueId) {
    // Both overloads build a PriceInfoHolder from a venue id; the Order variant uses the order's
    // venue.
    return getCalculatedPrice(PriceInfoHolder.generate(venueId));
  }

  public double getCalculatedPrice(final Order order) {
    return getCalculatedPrice(PriceInfoHolder.generate(order.getVenueId()));
  }

  public double getCalculatedPrice(final PriceInfoHolder priceInfoHolder) {
    // Picks the PriceUtils formula by type; meal and open_food share one formula.
    if (isMealOrOpenFood()) {
      return PriceUtils.calculateSingleMealPrice(this, priceInfoHolder);
    } else if (isDeal()) {
      return PriceUtils.calculateSingleDealPriceByStrategy(this, priceInfoHolder);
    } else if (isPizzaDeal()) {
      return PriceUtils.calculateSingleHHPizzaDealPrice(this, priceInfoHolder);
    } else if (isPizza()) {
      return PriceUtils.calculateSinglePizzaPrice(this, priceInfoHolder);
    }
    // Categories, additions and unknown types have no formula and cost 0.
    return 0;
  }

  /**
   * Collects item ids of this item, its nested items and selected modifiers
   *
   * @return array list of all id
   */
  public ArrayList<Integer> getAllItemsIds() {
    // Starts a fresh list from this item; the two-argument form can be called with any item and an
    // existing list to append to.
    return getAllItemsIds(new ArrayList<>(), this);
  }

  /**
   * Collects item ids of the given item, its nested items and selected modifiers
   *
   * @param values list the ids are added to
   * @param item is current item
   * @return all ids in values list
   */
  public ArrayList<Integer> getAllItemsIds(ArrayList<Integer> values, Item item) {
    // Checking if meal or pizza
    if (item.isMealOrOpenFood() || item.isPizza()) {
      // Meals, open food and pizzas add their own item id; other types such as categories add none
      // but still contribute their modifiers.
      values.add(item.getItemId());
    } else if (item.isPizzaDeal() || item.isDeal()) {
      // Checking if pizza deal or deal
      ArrayList<Item> items = item.getItemsArray();
      // Deals add their own id first and then recurse into each nested item, e.g. deal 10 holding
      // meal 11 with addition modifier 12 gives [10, 11, 12].
      values.add(item.getItemId());
      if (items != null) {
        for (Item currItem : items) {
          // The same list is passed down and returned, so every level appends to one list and
          // duplicates are not removed.
          values = getAllItemsIds(values, currItem);
        }
      }
    }
    // Checking additions
    if (item.hasSelectedAdditions()) {
      // Only modifiers carrying an item id are added; the ingredient block below follows the same
      // rule.
      ArrayList<Modifier> additions = item.getSelectedAdditionsArray();
      if (additions != null) {
        for (Modifier modifier : additions) {
          if (modifier.hasItemId()) {
            values.add(modifier.getItemId());
          }
        }
      }
    }
    // Checking ingredients
    if (item.hasSelectedIngredients()) {
      ArrayList<Modifier> ingredients = item.getSelectedIngredientsArray();
      if (ingredients != null) {
        for (Modifier modifier : ingredients) {
          if (modifier.hasItemId()) {
            values.add(modifier.getItemId());
          }
        }
      }
    }
    // Returning values
    return values;
  }

  public boolean hasCategoriesEmpty() {
    // Checking empty
    if (!hasCategories()) {
      // Empty or null counts as empty, and so does the exact text "[]"; a spaced form such as "[
      // ]" does not.
      return true;
    } else if (getCategories().equals("[]")) {
      return true;
    }
    return false;
  }

  /**
   * Get string id of item type
   *
   * @return string id
   */
  public int getTypeTextId() {
    // Returns a string resource id rather than text, so callers resolve it against the current
    // locale.
    if (isMeal()) {
      return R.string.base_item_type_meal;
    } else if (isOpenFood()) {
      return R.string.base_item_type_open_food;
    } else if (isPizza()) {
      return R.string.base_item_type_pizza;
    } else if (isDeal()) {
      return R.string.base_item_type_deal;
    } else if (isCategory()) {
      return R.string.base_item_type_category;
    } else if (isPizzaDeal()) {
      return R.string.base_item_type_pizza_deal;
    } else if (isAddition()) {
      return R.string.base_item_type_addition;
    } else {
      // Unknown or empty types are labelled as meals, matching getItemType's fallback.
      return R.string.base_item_type_meal;
    }
  }
}
