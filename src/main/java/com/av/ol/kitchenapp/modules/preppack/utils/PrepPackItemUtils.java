/*
 * Expands deal and pizza-deal items into their plain sub-items and counts how many prep/pack
 * labels an order needs. A label is counted only for items and modifiers that have an item id and
 * no barcode stored in the local menu table.
 */
package com.av.ol.kitchenapp.modules.preppack.utils;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.main.Item;
import com.av.ol.kitchenapp.model.main.Modifier;

import java.util.ArrayList;

public class PrepPackItemUtils {

  /**
   * A null or empty input gives a new empty list. A top-level deal with quantity 2 and sub-items
   * A, B yields A, B, A, B, and plain items are added as the same objects.
   */
  public static ArrayList<Item> removeItemListHierarchy(final ArrayList<Item> items) {
    ArrayList<Item> itemsArray = new ArrayList<>();
    if (items != null && !items.isEmpty()) {
      for (final Item item : items) {
        if (item.isDeal() || item.isPizzaDeal()) {
          for (int count = 0; count < item.getQuantity(); count++) {
            final ArrayList<Item> subItems = item.getItemsArray();
            if (subItems != null && !subItems.isEmpty()) {
              for (final Item subItem : subItems) {
                itemsArray = removeItemHierarchy(subItem, itemsArray);
              }
            }
          }
        } else {
          itemsArray.add(item);
        }
      }
    }
    return itemsArray;
  }

  /**
   * Recursive and appends to the given list, which it returns. Quantities multiply through
   * nesting: a deal of quantity 2 holding a deal of quantity 3 with sub-item X adds X six times.
   */
  public static ArrayList<Item> removeItemHierarchy(final Item item, ArrayList<Item> itemsArray) {
    if (item.isDeal() || item.isPizzaDeal()) {
      final ArrayList<Item> subItems = item.getItemsArray();
      if (subItems != null && !subItems.isEmpty()) {
        for (int count = 0; count < item.getQuantity(); count++) {
          for (final Item subItem : subItems) {
            itemsArray = removeItemHierarchy(subItem, itemsArray);
          }
        }
      }
    } else {
      itemsArray.add(item);
    }
    return itemsArray;
  }

  /**
   * Deals are expanded quantity times as in removeItemListHierarchy, but only one level deep; each
   * sub-item is then counted directly.
   */
  public static int getTotalPosForPrepPack(final ArrayList<Item> items) {
    int counter = 0;
    if (items != null && !items.isEmpty()) {
      for (Item item : items) {
        if (item.isDeal() || item.isPizzaDeal()) {
          final ArrayList<Item> subItems = item.getItemsArray();
          if (subItems != null && !subItems.isEmpty()) {
            for (int count = 0; count < item.getQuantity(); count++) {
              for (Item subItem : subItems) {
                counter = getTotalPosForItemForPrepPack(counter, subItem);
              }
            }
          }
        } else {
          counter = getTotalPosForItemForPrepPack(counter, item);
        }
      }
    }
    return counter;
  }

  /**
   * The item adds its quantity once, and its printable modifiers add per unit: quantity 2 with one
   * printable modifier of quantity 1 gives 2 + 2 = 4.
   */
  private static int getTotalPosForItemForPrepPack(int counter, final Item item) {
    if (canPrintItemLabelForPrepPack(item)) {
      counter += item.getQuantity();
    }
    for (int count = 0; count < item.getQuantity(); count++) {
      if (item.hasSelectedAdditions()) {
        final ArrayList<Modifier> modifierGroups = item.getSelectedAdditionsArray();
        if (modifierGroups != null) {
          for (final Modifier modifier : modifierGroups) {
            if (canPrintAdditionLabelForPrepPack(modifier)) {
              counter += modifier.getQuantity();
            }
          }
        }
      }
    }
    return counter;
  }

  /**
   * Deals never get their own label, and an item whose server id has a stored barcode is skipped.
   * Each call runs a DAO lookup.
   */
  public static boolean canPrintItemLabelForPrepPack(final Item item) {
    return item != null && item.hasItemId() && !item.isDeal() && !item.isPizzaDeal()
        && CommonStringUtils.isEmpty(DatabaseUtils.getInstance().getMenuItemEntityDAO().getBarcodeForItemServerId(item.getItemId()));
  }

  /**
   * Same barcode rule for modifiers, without the deal check.
   */
  public static boolean canPrintAdditionLabelForPrepPack(final Modifier modifier) {
    return modifier != null && modifier.hasItemId()
        && CommonStringUtils.isEmpty(DatabaseUtils.getInstance().getMenuItemEntityDAO().getBarcodeForItemServerId(modifier.getItemId()));
  }

}
