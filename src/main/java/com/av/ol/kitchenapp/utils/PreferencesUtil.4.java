package com.av.ol.kitchenapp.utils;

import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;
import java.util.Date;

/**
 * These are static accessors over CommonPreferencesUtil. Each setting lives under one fixed key
 * string, and each getter supplies its own default, so an unset or removed key reads back as that
 * default instead of failing. Renaming a key orphans the stored value, so the getter, the setter
 * and any clear list must change together.
 */
public class PreferencesUtil {

    //region APP LANGUAGE
    public static int getAppLanguageAsInt () {
        // This is the raw stored number, with a default of 1. The other language getters pass it
        // through CommonAnnotationUtils, so any stored value must be one that mapping accepts.
        return CommonPreferencesUtil.getInt("PREFERENCES_APP_LANGUAGE", 1);
    }

    public static int getAppLanguage() {
        // This returns the mapped type, not the raw int, so compare it only with other mapped
        // values.
        return CommonAnnotationUtils.getAppLanguagesType(getAppLanguageAsInt());
    }

    public static String getAppLanguageAsLocaleValue() {
        // This uses the same raw int as getAppLanguage, mapped a second way, so both results
        // always come from one stored value.
        return  CommonAnnotationUtils.getAppLanguageValue(getAppLanguageAsInt());
    }
    //endregion

    //region PRINTER LANGUAGE
    public static void setPrinterLanguage(int language) {
        // The value is stored raw, and the getter maps it, so reading back may not return the
        // number written here.
        CommonPreferencesUtil.setInt("PREFERENCES_PRINTER_LANGUAGE", language);
    }

    public static int getPrinterLanguage() {
        // This key is stored apart from the app language but mapped by the same function, so both
        // keys use the same numbering. Its default of 1 matches the app-language default.
        int templateID = CommonPreferencesUtil.getInt("PREFERENCES_PRINTER_LANGUAGE", 1);
        return CommonAnnotationUtils.getAppLanguagesType(templateID);
    }
    //endregion

    //region LABEL PRINTER
    public static void setLabelPrinterSpeedOfPrinting(int value) {
        // The value is stored as passed, but the getter maps it through AnnotationUtils, so what
        // goes in here need not equal what getLabelPrinterSpeedOfPrinting returns.
        CommonPreferencesUtil.setInt("PREFERENCES_LABEL_PRINTER_SPEED_OF_PRINTING", (value));
    }

    public static int getLabelPrinterSpeedOfPrinting()  {
        // The raw default is 0, and it is mapped like any stored value.
        return AnnotationUtils.getLabelPrinterSpeedOfPrinting(CommonPreferencesUtil.getInt("PREFERENCES_LABEL_PRINTER_SPEED_OF_PRINTING", 0));
    }
    //endregion

    //region ORDER COLORS
    public static int getColorDealName () {
        // -1 is returned when no colour is stored, so a colour explicitly saved as -1 reads the
        // same as an unset one.
        return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_DEAL_NAME", -1);
    }

    public static void setColorDealName(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_DEAL_NAME", color);
    }

    public static void setColorOrderRestaurantName(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_ORDER_RESTAURANT_NAME",color);
    }

    public static int getColorOrderRestaurantName() {
        return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_ORDER_RESTAURANT_NAME", -1);
    }

    public static void setColorOrderBrandName(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_ORDER_BRAND_NAME",color);
    }

    public static int getColorOrderBrandName() {
        return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_ORDER_BRAND_NAME", -1);
    }

    public static void setColorOrderCreatorName(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_ORDER_CREATOR_NAME", color);
    }

    public static int getColorOrderCreatorName() {
        return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_ORDER_CREATOR_NAME", -1);
    }

    public static void setColorOrderPickupTime(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_ORDER_PICKUP_TIME",color);
    }

    public static int getColorOrderPickupTime() {
        return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_ORDER_PICKUP_TIME", -1);
    }

    public static void setColorOrderNote(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_ORDER_NOTE", color);
    }

    public static int getColorOrderNote() {
        return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_ORDER_NOTE", -1);
    }

    public static int getColorDealNote () {
        return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_DEAL_NOTE", -1);
    }

    public static void setColorDealNote(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_DEAL_NOTE", color);
    }

    public static int getColorFoodName () {return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_FOOD_NAME", -1);}

    public static void setColorFoodName(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_FOOD_NAME", color);
    }

    public static int getColorAdditions () {return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_ADDITIONS", -1);}

    public static void setColorAdditions(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_ADDITIONS", color);
    }

    public static int getColorIngredients () {return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_INGREDIENTS", -1);}

    public static void setColorIngredients(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_INGREDIENTS", color);
    }

    public static int getColorFutureOrdersInfo () {return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_FUTURE_ORDERS_INFO", -1);}

    public static void setColorFutureOrdersInfo(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_FUTURE_ORDERS_INFO", color);
    }

    public static int getColorFoodNote () {return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_FOOD_NOTE", -1);}

    public static void setColorFoodNote(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_FOOD_NOTE", color);
    }

    public static int getColorFoodDescription () {return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_FOOD_DESCRIPTION", -1);}

    public static void setColorFoodDescription(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_FOOD_DESCRIPTION", color);
    }

    public static int getColorDelivery () {return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_DELIVERY", -1);}

    public static void clearColors() {
        // All removals share one editor and take effect together. apply() updates the in-memory
        // values at once and writes to disk in the background, so a getter called right after this
        // already sees the defaults. Every colour getter then returns -1. A new colour key must be
        // added to this list as well, or it will survive a reset.
        CommonPreferencesUtil.getSharedPrefs().edit()
                .remove("PREFERENCES_COLOR_ORDER_RESTAURANT_NAME")
                .remove("PREFERENCES_COLOR_ORDER_BRAND_NAME")
                .remove("PREFERENCES_COLOR_ORDER_CREATOR_NAME")
                .remove("PREFERENCES_COLOR_ORDER_PICKUP_TIME")
                .remove("PREFERENCES_COLOR_ORDER_NOTE")
                .remove("PREFERENCES_COLOR_DEAL_NAME")
                .remove("PREFERENCES_COLOR_DEAL_NOTE")
                .remove("PREFERENCES_COLOR_FOOD_NAME")
                .remove("PREFERENCES_COLOR_ADDITIONS")
                .remove("PREFERENCES_COLOR_INGREDIENTS")
                .remove("PREFERENCES_COLOR_FOOD_NOTE")
                .remove("PREFERENCES_COLOR_FOOD_DESCRIPTION")
                .remove("PREFERENCES_COLOR_FUTURE_ORDERS_INFO")
                .remove("PREFERENCES_COLOR_DELIVERY")
                .remove("PREFERENCES_COLOR_COLLECTION")
                .remove("PREFERENCES_COLOR_INSTORE")
                .remove("PREFERENCES_COLOR_DRIVER")
                .apply();
    }

    public static void setColorDelivery(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_DELIVERY", color);
    }

    public static int getColorCollection () {return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_COLLECTION", -1);}

    public static void setColorCollection(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_COLLECTION", color);
    }

    public static int getColorInStore () {return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_INSTORE", -1);}

    public static void setColorInStore(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_INSTORE", color);
    }

    public static int getColorDriver () {return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_DRIVER", -1);}

    public static void setColorDriver(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_DRIVER", color);
    }
    //endregion

    //region ORDER FONT
    public static int getFontDealName () {
        return CommonPreferencesUtil.getInt("PREFERENCES_FONT_DEAL_NAME", 3);
    }
    public static void setFontDealName(int size) {
        CommonPreferencesUtil.setInt("PREFERENCES_FONT_DEAL_NAME", size);
    }

    public static int getFontOrderNote() {
        return CommonPreferencesUtil.getInt("PREFERENCES_FONT_ORDER_NOTE", 8);
    }

    public static int getFontOrderRestaurantName() {
        return CommonPreferencesUtil.getInt("PREFERENCES_FONT_ORDER_RESTAURANT_NAME", 8);
    }

    public static int getFontOrderBrandName() {
        return CommonPreferencesUtil.getInt("PREFERENCES_FONT_ORDER_BRAND_NAME", 8);
    }

    public static int getFontOrderCreatorName() {
        return CommonPreferencesUtil.getInt("PREFERENCES_FONT_ORDER_CREATOR_NAME", 8);
    }

    public static int getFontOrderPickupTime() {
        return CommonPreferencesUtil.getInt("PREFERENCES_FONT_ORDER_PICKUP_TIME", 8);
    }

    public static void clearFonts() {
        // This resets font sizes to each getter's own default, and the defaults differ. Order
        // fields, deal note and future orders info fall back to 8. Food name and additions fall
        // back to 9. Deal name, ingredients, food note, food description and driver fall back to
        // 3. A new font key must be listed here too.
        CommonPreferencesUtil.getSharedPrefs().edit()
                .remove("PREFERENCES_FONT_ORDER_RESTAURANT_NAME")
                .remove("PREFERENCES_FONT_ORDER_BRAND_NAME")
                .remove("PREFERENCES_FONT_ORDER_CREATOR_NAME")
                .remove("PREFERENCES_FONT_ORDER_PICKUP_TIME")
                .remove("PREFERENCES_FONT_ORDER_NOTE")
                .remove("PREFERENCES_FONT_DEAL_NAME")
                .remove("PREFERENCES_FONT_DEAL_NOTE")
                .remove("PREFERENCES_FONT_FOOD_NAME")
                .remove("PREFERENCES_FONT_ADDITIONS")
                .remove("PREFERENCES_FONT_INGREDIENTS")
                .remove("PREFERENCES_FONT_FOOD_NOTE")
                .remove("PREFERENCES_FONT_FOOD_DESCRIPTION")
                .remove("PREFERENCES_FONT_FUTURE_ORDERS_INFO")
                .remove("PREFERENCES_FONT_DRIVER")
                .apply();
    }

    public static void setFontOrderRestaurantName(int size) {
        CommonPreferencesUtil.setInt("PREFERENCES_FONT_ORDER_RESTAURANT_NAME", size);
    }

    public static void setFontOrderBrandName(int size) {
        CommonPreferencesUtil.setInt("PREFERENCES_FONT_ORDER_BRAND_NAME", size);
    }

    public static void setFontOrderCreatorName(int size) {
        CommonPreferencesUtil.setInt("PREFERENCES_FONT_ORDER_CREATOR_NAME", size);
    }

    public static void setFontOrderPickupTime(int size) {
        CommonPreferencesUtil.setInt("PREFERENCES_FONT_ORDER_PICKUP_TIME", size);
    }

    public static void setFontOrderNote(int size) {
        CommonPreferencesUtil.setInt("PREFERENCES_FONT_ORDER_NOTE", size);
    }

    //region DEAL FONT
    public static int getFontDealNote () {
        return CommonPreferencesUtil.getInt("PREFERENCES_FONT_DEAL_NOTE", 8);
    }
    public static void setFontDealNote(int size) {
        CommonPreferencesUtil.setInt("PREFERENCES_FONT_DEAL_NOTE", size);
    }
    //endregion

    //region FOOD FONT
    public static int getFontFoodName () {
        return CommonPreferencesUtil.getInt("PREFERENCES_FONT_FOOD_NAME", 9);
    }
    public static void setFontFoodName(int size) {
        CommonPreferencesUtil.setInt("PREFERENCES_FONT_FOOD_NAME", size);
    }

    public static int getFontAdditions () {
        return CommonPreferencesUtil.getInt("PREFERENCES_FONT_ADDITIONS", 9);
    }
    public static void setFontAdditions(int size) {
        CommonPreferencesUtil.setInt("PREFERENCES_FONT_ADDITIONS", size);
    }

    public static int getFontIngredients () {
        return CommonPreferencesUtil.getInt("PREFERENCES_FONT_INGREDIENTS", 3);
    }
    public static void setFontIngredients(int size) {
        CommonPreferencesUtil.setInt("PREFERENCES_FONT_INGREDIENTS", size);
    }

    public static int getFontFoodNote () {
        return CommonPreferencesUtil.getInt("PREFERENCES_FONT_FOOD_NOTE", 3);
    }
    public static void setFontFoodNote(int size) {
        CommonPreferencesUtil.setInt("PREFERENCES_FONT_FOOD_NOTE", size);
    }

    public static int getFontFoodDescription () {
        return CommonPreferencesUtil.getInt("PREFERENCES_FONT_FOOD_DESCRIPTION", 3);
    }
    public static void setFontFoodDescription(int size) {
        CommonPreferencesUtil.setInt("PREFERENCES_FONT_FOOD_DESCRIPTION", size);
    }

    public static int getFontFutureOrdersInfo () {
        return CommonPreferencesUtil.getInt("PREFERENCES_FONT_FUTURE_ORDERS_INFO", 8);
    }
    public static void setFontFutureOrdersInfo(int size) {
        CommonPreferencesUtil.setInt("PREFERENCES_FONT_FUTURE_ORDERS_INFO", size);
    }
    //endregion

    //region DRIVER FONT
    public static int getFontDriver () {
        return CommonPreferencesUtil.getInt("PREFERENCES_FONT_DRIVER", 3);
    }
    public static void setFontDriver(int size) {
        CommonPreferencesUtil.setInt("PREFERENCES_FONT_DRIVER", size);
    }
    //endregion
    //endregion

    //region ORDER TEXT STYLE
    public static int getTextStyleDealName () {
        return CommonPreferencesUtil.getInt("PREFERENCES_TEXT_STYLE_DEAL_NAME", 1);
    }
    public static void setTextStyleDealName(int style) {
        CommonPreferencesUtil.setInt("PREFERENCES_TEXT_STYLE_DEAL_NAME", style);
    }

    public static void clearTextStyles() {
        // Text styles follow the same pattern. After removal, deal name, food name, future orders
        // info and every order field except pickup time fall back to 1, and the rest fall back to
        // 0. A new style key must be added here or it keeps its old value.
        CommonPreferencesUtil.getSharedPrefs().edit()
                .remove("PREFERENCES_TEXT_STYLE_ORDER_RESTAURANT_NAME")
                .remove("PREFERENCES_TEXT_STYLE_ORDER_BRAND_NAME")
                .remove("PREFERENCES_TEXT_STYLE_ORDER_CREATOR_NAME")
                .remove("PREFERENCES_TEXT_STYLE_ORDER_PICKUP_TIME")
                .remove("PREFERENCES_TEXT_STYLE_ORDER_NOTE")
                .remove("PREFERENCES_TEXT_STYLE_DEAL_NAME")
                .remove("PREFERENCES_TEXT_STYLE_DEAL_NOTE")
                .remove("PREFERENCES_TEXT_STYLE_FOOD_NAME")
                .remove("PREFERENCES_TEXT_STYLE_ADDITIONS")
                .remove("PREFERENCES_TEXT_STYLE_INGREDIENTS")
                .remove("PREFERENCES_TEXT_STYLE_FOOD_NOTE")
                .remove("PREFERENCES_TEXT_STYLE_FOOD_DESCRIPTION")
                .remove("PREFERENCES_TEXT_STYLE_FUTURE_ORDERS_INFO")
                .remove("PREFERENCES_TEXT_STYLE_DRIVER")
                .apply();
    }

    public static void setTextStyleOrderRestaurantName(int style) {
        CommonPreferencesUtil.setInt("PREFERENCES_TEXT_STYLE_ORDER_RESTAURANT_NAME", style);
    }
    public static int getTextStyleOrderRestaurantName() {
        return CommonPreferencesUtil.getInt("PREFERENCES_TEXT_STYLE_ORDER_RESTAURANT_NAME", 1);
    }

    public static void setTextStyleOrderBrandName(int style) {
        CommonPreferencesUtil.setInt("PREFERENCES_TEXT_STYLE_ORDER_BRAND_NAME", style);
    }
    public static int getTextStyleOrderBrandName() {
        return CommonPreferencesUtil.getInt("PREFERENCES_TEXT_STYLE_ORDER_BRAND_NAME", 1);
    }

    public static void setTextStyleOrderCreatorName(int style) {
        CommonPreferencesUtil.setInt("PREFERENCES_TEXT_STYLE_ORDER_CREATOR_NAME", style);
    }
    public static int getTextStyleOrderCreatorName() {
        return CommonPreferencesUtil.getInt("PREFERENCES_TEXT_STYLE_ORDER_CREATOR_NAME", 1);
    }

    public static void setTextStyleOrderPickupTime(int style) {
        CommonPreferencesUtil.setInt("PREFERENCES_TEXT_STYLE_ORDER_PICKUP_TIME", style);
    }
    public static int getTextStyleOrderPickupTime() {
        // Unlike the other order fields, pickup time defaults to style 0.
        return CommonPreferencesUtil.getInt("PREFERENCES_TEXT_STYLE_ORDER_PICKUP_TIME", 0);
    }

    public static void setTextStyleOrderNote(int style) {
        CommonPreferencesUtil.setInt("PREFERENCES_TEXT_STYLE_ORDER_NOTE", style);
    }
    public static int getTextStyleOrderNote() {
        return CommonPreferencesUtil.getInt("PREFERENCES_TEXT_STYLE_ORDER_NOTE", 1);
    }

    public static int getTextStyleDealNote () {
        return CommonPreferencesUtil.getInt("PREFERENCES_TEXT_STYLE_DEAL_NOTE", 0);
    }
    public static void setTextStyleDealNote(int style) {
        CommonPreferencesUtil.setInt("PREFERENCES_TEXT_STYLE_DEAL_NOTE", style);
    }

    public static int getTextStyleFoodName () {
        return CommonPreferencesUtil.getInt("PREFERENCES_TEXT_STYLE_FOOD_NAME", 1);
    }
    public static void setTextStyleFoodName(int style) {
        CommonPreferencesUtil.setInt("PREFERENCES_TEXT_STYLE_FOOD_NAME", style);
    }

    public static int getTextStyleAdditions () {
        return CommonPreferencesUtil.getInt("PREFERENCES_TEXT_STYLE_ADDITIONS", 0);
    }
    public static void setTextStyleAdditions(int style) {
        CommonPreferencesUtil.setInt("PREFERENCES_TEXT_STYLE_ADDITIONS", style);
    }

    public static int getTextStyleIngredients () {
        return CommonPreferencesUtil.getInt("PREFERENCES_TEXT_STYLE_INGREDIENTS", 0);
    }
    public static void setTextStyleIngredients(int style) {
        CommonPreferencesUtil.setInt("PREFERENCES_TEXT_STYLE_INGREDIENTS", style);
    }

    public static int getTextStyleFoodNote () {
        return CommonPreferencesUtil.getInt("PREFERENCES_TEXT_STYLE_FOOD_NOTE", 0);
    }
    public static void setTextStyleFoodNote(int style) {
        CommonPreferencesUtil.setInt("PREFERENCES_TEXT_STYLE_FOOD_NOTE", style);
    }

    public static int getTextStyleFoodDescription () {
        return CommonPreferencesUtil.getInt("PREFERENCES_TEXT_STYLE_FOOD_DESCRIPTION", 0);
    }
    public static void setTextStyleFoodDescription(int style) {
        CommonPreferencesUtil.setInt("PREFERENCES_TEXT_STYLE_FOOD_DESCRIPTION", style);
    }

    public static int getTextStyleFutureOrdersInfo () {
        return CommonPreferencesUtil.getInt("PREFERENCES_TEXT_STYLE_FUTURE_ORDERS_INFO", 1);
    }
    public static void setTextStyleFutureOrdersInfo(int style) {
        CommonPreferencesUtil.setInt("PREFERENCES_TEXT_STYLE_FUTURE_ORDERS_INFO", style);
    }

    public static int getTextStyleDriver () {
        return CommonPreferencesUtil.getInt("PREFERENCES_TEXT_STYLE_DRIVER", 0);
    }
    public static void setTextStyleDriver(int style) {
        CommonPreferencesUtil.setInt("PREFERENCES_TEXT_STYLE_DRIVER", style);
    }
    //endregion

    //region DATE
    // On the first call the date is stored, but 0 is still returned.
    public static long getDbDateDeleteFoodAutomation () {
        // 0 means no date has been stored yet. Callers must handle that 0 on the first read,
        // because only later reads return the stored time.
        long date = CommonPreferencesUtil.getLong("PREFERENCES_DB_DATE_DELETE_FOOD_AUTOMATION", 0L);
        // This check repeats on every call while the key is missing or 0, so the shifted date is
        // written only once, on the first read of an empty key.
        if (date == 0L) {
            setDbDateDeleteFoodAutomation(DateUtils.getShiftedDate());
        }
        return date;
    }
    public static void setDbDateDeleteFoodAutomation(Date date) {
        // Stored as milliseconds since the epoch through Date.getTime(). A null date throws
        // NullPointerException here before anything is written.
        CommonPreferencesUtil.setLong("PREFERENCES_DB_DATE_DELETE_FOOD_AUTOMATION", date.getTime());
    }

    //endregion

    //region DISPLAYED
    public static void setDisplayedRestoreSettings (boolean shouldUpdate) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_DISPLAYED_RESTORE_SETTINGS", shouldUpdate);
    }

    public static boolean wasDisplayedRestoreSettings () {
        // This reads false until a value has been written under this key.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_DISPLAYED_RESTORE_SETTINGS", false);
    }
    //endregion

    //region MENU
    public static boolean shouldUpdateMenu() {
        // This reads false until set. Reading does not reset it, so a stored true stays until
        // setShouldUpdateMenu(false) is called.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_SHOULD_UPDATE_MENU", false);
    }

    public static void setShouldUpdateMenu(boolean shouldUpdate) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_SHOULD_UPDATE_MENU", shouldUpdate);
    }
    //endregion

    public static boolean canDisplayAllOrderTypes () {
        // This is true only when all three flags are on, and evaluation stops at the first false
        // flag. Each flag defaults to true, so this returns true while none has been stored.
        return  canDisplayOrderDelivery() && canDisplayOrderCollection() && canDisplayOrderStore();
    }

    public static boolean canDisplayOrderDelivery () {
        // This reads true until false is stored, so order deliveries display by default.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_CAN_DISPLAY_ORDER_DELIVERY", true);
    }

    public static void setCanDisplayOrderDelivery (boolean canDisplay) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_CAN_DISPLAY_ORDER_DELIVERY", canDisplay);
    }

    public static boolean canDisplayOrderCollection () {
        // This reads true until false is stored, so collections display by default.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_CAN_DISPLAY_ORDER_COLLECTION", true);
    }

    public static void setCanDisplayOrderCollection (boolean canDisplay) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_CAN_DISPLAY_ORDER_COLLECTION", canDisplay);
    }

    public static boolean canDisplayOrderStore () {
        // The key ends in INSTORE. The flag reads true until false is stored under that key.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_CAN_DISPLAY_ORDER_INSTORE", true);
    }
}
