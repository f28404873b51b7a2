/*
 * Represents one rule: for an item place and an item type, whether to show the name, the short
 * name or a combination of both. It converts to and from a JSON object with three integer keys. It
 * maps place and item type to the sort positions that the configuration's sortData uses, and maps
 * the place to title and description string resources. getShortNameOrName applies the rule to a
 * pair of names.
 */
package com.av.ol.kitchenapp.model.holders;

import com.av.ol.common.annotations.ItemType;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.ItemPlaceType;
import com.av.ol.kitchenapp.annotations.NameShortNameTextType;
import com.av.ol.kitchenapp.utils.AnnotationUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelNameVsShortNameRow {
    private static final String JSON_KEY_ROW_ITEM_TYPE = "item_type";
    private static final String JSON_KEY_ROW_ITEM_PLACE_TYPE = "item_place_type";
    private static final String JSON_KEY_ROW_NAME_VS_SHORT_NAME_TYPE = "name_vs_short_name_type";

    private int itemType;
    private int itemPlaceType;
    private int nameVsShortNameTextType;

    public ModelNameVsShortNameRow(int itemPlaceType, int itemType, int nameVsShortNameTextType) {
        this.itemPlaceType = itemPlaceType;
        this.itemType = itemType;
        this.nameVsShortNameTextType = nameVsShortNameTextType;
    }

    /**
     * optInt yields 0 for a missing or non-numeric key, so absent fields become 0 instead of
     * failing.
     */
    public ModelNameVsShortNameRow(JSONObject object) {
        this.itemPlaceType = object.optInt(JSON_KEY_ROW_ITEM_PLACE_TYPE);
        this.itemType = object.optInt(JSON_KEY_ROW_ITEM_TYPE);
        this.nameVsShortNameTextType = object.optInt(JSON_KEY_ROW_NAME_VS_SHORT_NAME_TYPE);
    }

    /**
     * Returns a JSONObject despite the name; ModelNameVsShortNameConfiguration puts it into an
     * array, and its JSON constructor reads the same three keys back.
     */
    public JSONObject convertToString() throws JSONException {
        JSONObject object = new JSONObject();

        object.put(JSON_KEY_ROW_ITEM_PLACE_TYPE, itemPlaceType);
        object.put(JSON_KEY_ROW_ITEM_TYPE, itemType);
        object.put(JSON_KEY_ROW_NAME_VS_SHORT_NAME_TYPE, nameVsShortNameTextType);

        return object;
    }

    public int getItemPlaceType() {
        return itemPlaceType;
    }

    public void setItemPlaceType(int itemPlaceType) {
        this.itemPlaceType = itemPlaceType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getNameVsShortNameTextType() {
        return nameVsShortNameTextType;
    }

    public void setNameVsShortNameTextType(int nameVsShortNameTextType) {
        this.nameVsShortNameTextType = nameVsShortNameTextType;
    }

    /**
     * Position of the place group in sorted order; a place that is not listed returns 0 and so
     * sorts together with IN_APPLICATION.
     */
    public int getPositionByItemPlaceType() {
        if (itemPlaceType == ItemPlaceType.IN_APPLICATION) {
            return 0;
        } else if (itemPlaceType == ItemPlaceType.ON_RECEIPT) {
            return 1;
        } else if (itemPlaceType == ItemPlaceType.ON_KITCHEN_RECEIPT) {
            return 2;
        } else if (itemPlaceType == ItemPlaceType.ON_LABEL) {
            return 3;
        }

        return 0;
    }

    /**
     * Position within a place group; an item type that is not listed returns 0 and ties with MEAL.
     */
    public int getPositionByItemType() {
        if (itemType == ItemType.MEAL) {
            return 0;
        } else if (itemType == ItemType.DEAL) {
            return 1;
        } else if (itemType == ItemType.PIZZA) {
            return 2;
        } else if (itemType == ItemType.PIZZA_DEAL) {
            return 3;
        } else if (itemType == ItemType.OPEN_FOOD) {
            return 4;
        } else if (itemType == ItemType.ADDITION) {
            return 5;
        } else if (itemType == ItemType.INGREDIENT) {
            return 6;
        }

        return 0;
    }

    /**
     * True for MEAL and for any item type that is not listed, since both yield position 0.
     */
    public boolean addTitle() {
        return getPositionByItemType() == 0;
    }

    /**
     * A place that is not listed falls back to the in-application title, and getDescTextId falls
     * back the same way for the description.
     */
    public int getTitleTextId() {
        if (itemPlaceType == ItemPlaceType.IN_APPLICATION) {
            return R.string.settings_name_vs_short_name_type_in_application;
        } else if (itemPlaceType == ItemPlaceType.ON_RECEIPT) {
            return R.string.settings_name_vs_short_name_type_on_receipt;
        } else if (itemPlaceType == ItemPlaceType.ON_KITCHEN_RECEIPT) {
            return R.string.settings_name_vs_short_name_type_on_kitchen_receipt;
        } else if (itemPlaceType == ItemPlaceType.ON_LABEL) {
            return R.string.settings_name_vs_short_name_type_on_label;
        }

        return R.string.settings_name_vs_short_name_type_in_application;
    }

    public int getDescTextId() {
        if (itemPlaceType == ItemPlaceType.IN_APPLICATION) {
            return R.string.settings_kds_name_vs_short_name_type_in_the_application;
        } else if (itemPlaceType == ItemPlaceType.ON_RECEIPT) {
            return R.string.settings_kds_name_vs_short_name_type_on_the_receipt;
        } else if (itemPlaceType == ItemPlaceType.ON_KITCHEN_RECEIPT) {
            return R.string.settings_kds_name_vs_short_name_type_on_the_kitchen_receipt;
        } else if (itemPlaceType == ItemPlaceType.ON_LABEL) {
            return R.string.settings_kds_name_vs_short_name_type_on_the_label;
        }

        return R.string.settings_kds_name_vs_short_name_type_in_the_application;
    }

    /**
     * The mapping from text type to resource id is done in AnnotationUtils.
     */
    public int getValueTextId() {
        return AnnotationUtils.getNameVsShortNameValueTextId(nameVsShortNameTextType);
    }

    /**
     * Both values must match; the text type is not compared.
     */
    public boolean isSame(int itemPlaceType, int itemType) {
        return getItemPlaceType() == itemPlaceType && getItemType() == itemType;
    }

    /**
     * An empty short name falls back to the name in every mode. With name "Margherita" and short
     * name "Marg": NAME gives "Margherita", SHORT_NAME gives "Marg", NAME_PLUS_SHORT_NAME gives
     * "Margherita + Marg", SHORT_NAME_PLUS_NAME gives "Marg + Margherita", and an unknown mode
     * gives the name.
     */
    public String getShortNameOrName(String name, String shortName) {
        if (nameVsShortNameTextType == NameShortNameTextType.NAME) {
            return name;
        } else if (nameVsShortNameTextType == NameShortNameTextType.SHORT_NAME) {
            if (!CommonStringUtils.isEmpty(shortName)) {
                return shortName;
            }

            return name;
        } else if (nameVsShortNameTextType == NameShortNameTextType.NAME_PLUS_SHORT_NAME) {
            if (CommonStringUtils.isEmpty(shortName) || CommonStringUtils.isEmpty(shortName)) {
                return name;
            } else {
                return name + " + " + shortName;
            }
        } else if (nameVsShortNameTextType == NameShortNameTextType.SHORT_NAME_PLUS_NAME) {
            if (CommonStringUtils.isEmpty(shortName)) {
                return name;
            } else if (!CommonStringUtils.isEmpty(shortName)) {
                return shortName + " + " + name;
            }
        }

        return name;
    }
}
