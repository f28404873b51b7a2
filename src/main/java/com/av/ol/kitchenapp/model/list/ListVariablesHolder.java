/*
 * Gathers, once at construction, the display settings a kitchen order list needs. These are
 * permission flags, text prefixes, colors, text styles and typefaces read from PreferencesUtil and
 * the account settings helpers. Pixel sizes are chosen by whether the list type is a row view or a
 * block view, then scaled by the expand-size percentage. Rendering code reads the public fields
 * directly, or calls small helpers that combine flags, such as whether an order may show a finish
 * button or which header background its deadline earns. Values are copied when the holder is
 * built, so later preference changes only show up in a new holder or through fields a caller
 * reassigns.
 */
package com.av.ol.kitchenapp.model.list;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.av.ol.common.annotations.BaseDataType;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.OrderIdentifierType;
import com.av.ol.kitchenapp.model.holders.ModelNameVsShortNameConfiguration;
import com.av.ol.kitchenapp.model.holders.ModelWarningColorsConfiguration;
import com.av.ol.kitchenapp.model.holders.UserPermissions;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.AnnotationUtils;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

/**
 * Final fields are fixed once the constructor ends, while the non-final flags, prefixes, dtNow,
 * calendarNow and the counters can be reassigned by callers at any time.
 */
public class ListVariablesHolder {
    public final Context context;
    public final ModelNameVsShortNameConfiguration nameVsShortNameConfiguration;
    /**
     * Kept private and only read by setOrderHeaderBg; the constructor calls generateDrawables on
     * it with the list type before any header background is requested.
     */
    private final ModelWarningColorsConfiguration warningColorsConfiguration;

    public boolean showCustomerNameBelowOrderInGrid;
    public boolean canShowPrepareOrderBtn;
    public boolean canShowFinishOrderBtn;
    public boolean canShowFinishDeliveryOrderBtn;
    public boolean canShowFinishCollectionOrderBtn;
    public boolean canShowFinishStoreOrderBtn;

    public boolean hasEnabledGroupingOfFutureOrders;
    public String stateChangeProfile;

    public String listType;
    public final Calendar calendarDate;
    /**
     * Both calendarNow and dtNow hold the construction moment until a caller replaces them;
     * nothing in this class refreshes them.
     */
    public Calendar calendarNow;
    public Date dtNow;
    /**
     * Localized label loaded once from resources so list bindings do not look it up for every row.
     */
    public final String stringTable;
    public final float expandSizeFloat;
    // Settings for titles and description.
    public String prefixDeal;
    public String prefixItem;
    public String prefixItemNote;
    public String prefixItemDescription;
    public String prefixOrderNote;
    public final boolean canDisplayDeliveryId;
    public final boolean canDisplayRestaurantName;
    public final boolean canDisplayBrandName;
    public final boolean canDisplayCreatorName;
    public final boolean canDisplayPickupTime;
    public final boolean canDisplayItemDescription;
    /**
     * Raw identifier setting; the two isOrderIdentifierType helpers below compare it against
     * OrderIdentifierType constants.
     */
    public final int orderIdentifierType;
    public boolean canDisplayOrderNoteForDelivery;
    public boolean canDisplayOrderNoteForCollection;
    public boolean canDisplayOrderNoteForStore;
    public final Locale defaultLocale;
    public final String deadlineType;
    /**
     * The six note flags from here to canDisplayPaymentTypeInNote keep Java's default false unless
     * the stored JSON list parses and contains the matching BaseDataType value.
     */
    public boolean canDisplayCustomerNameInNote;
    public boolean canDisplayCustomerAddressInNote;
    public boolean canDisplayCustomerPhoneInNote;
    public boolean canDisplayCustomerCompanyNameInNote;
    public boolean canDisplayOrderTable;
    public boolean canDisplayPaymentTypeInNote;

    public int txtColorOrderRestaurantName;
    public int txtColorOrderBrandName;
    public int txtColorOrderCreatorName;
    public int txtColorOrderPickupTime;
    public int txtColorOrderNote;

    public int txtColorDealName;
    public int txtColorDealNote;
    public int txtColorFoodName;
    public int txtColorAdditions;
    public int txtColorIngredients;
    public int txtColorFoodNote;
    public int txtColorFoodDescription;

    public int txtColorFutureOrdersInfo;
    public int txtColorDelivery;
    public int txtColorCollection;
    public int txtColorInStore;
    public int txtColorDriverName;

    public int txtTextStyleOrderRestaurantName;
    public int txtTextStyleOrderBrandName;
    public int txtTextStyleOrderCreatorName;
    public int txtTextStyleOrderPickupTime;
    public int txtTextStyleOrderNote;

    public int txtTextStyleDealName;
    public int txtTextStyleDealNote;
    public int txtTextStyleFoodName;
    public int txtTextStyleAdditions;
    public int txtTextStyleIngredients;
    public int txtTextStyleFoodNote;
    public int txtTextStyleFoodDescription;

    public int txtTextStyleFutureOrdersInfo;
    public int txtTextStyleDriver;

    public Typeface txtFontOrderRestaurantName;
    public Typeface txtFontOrderBrandName;
    public Typeface txtFontOrderCreatorName;
    public Typeface txtFontOrderPickupTime;
    public Typeface txtFontOrderNote;

    public Typeface txtFontDealName;
    public Typeface txtFontDealNote;
    public Typeface txtFontFoodName;
    public Typeface txtFontAdditions;
    public Typeface txtFontIngredients;
    public Typeface txtFontFontNote;
    public Typeface txtFontFontDescription;

    public Typeface txtFontFutureOrdersInfo;
    public Typeface txtFontDriver;

    /**
     * These three drawables stay null in block view, and in row view whenever the matching text
     * color resolves to -1, so any code that applies them must allow null.
     */
    public GradientDrawable bgColorDelivery;
    public GradientDrawable bgColorCollection;
    public GradientDrawable bgColorInStore;

    /**
     * Final but assigned in both branches of the row/block choice, which is what lets the compiler
     * accept it as definitely set.
     */
    public final int futureOrdersHeight;

    /**
     * Pixel offsets first read from dimension resources, then multiplied by the expand percentage;
     * the int compound assignment truncates the scaled value.
     */
    public int paddingH, paddingV, paddingVAddition, paddingFoodTop, paddingFoodBottom;
    /**
     * Unlike the int paddings, this is kept as a float, so scaling does not drop its fraction.
     */
    private final float lineWidth;
    public final int colorCircleEmpty;
    public final int colorNumberDark;
    public final int colorNumberGrey;
    public final int colorGreen;
    public final int colorOrange;
    public final int colorArrowDefault;
    public final int colorTime;
    public final int colorTimeLate;
    public final int colorBlockBg;
    public boolean isViewMode;

    public ListVariablesHolder(Context context,
                               UserPermissions userPermissions,
                               ModelNameVsShortNameConfiguration nameVsShortNameConfiguration,
                               ModelWarningColorsConfiguration warningColorsConfiguration,
                               boolean isViewMode) {
        this.context = context;
        this.isViewMode = isViewMode;
        this.nameVsShortNameConfiguration = nameVsShortNameConfiguration;
        this.warningColorsConfiguration = warningColorsConfiguration;
        this.showCustomerNameBelowOrderInGrid = CommonAccountsSettingsUtils.canShowCustomerNameBelowOrderInGrid();
        this.canShowPrepareOrderBtn = PreferencesUtil.isPrepareOrderButtonEnabled();
        // The general finish button needs both the local preference and the account setting; the
        // per-type flags below are only consulted together with it in
        // canShowFinishOrderBtnForOrder.
        this.canShowFinishOrderBtn = PreferencesUtil.isFinishOrderButtonEnabled()
                && AccountsSettingsUtils.canFinishOrdersFromKds();
        this.canShowFinishDeliveryOrderBtn = AccountsSettingsUtils.canFinishDeliveryOrdersFromKds();
        this.canShowFinishCollectionOrderBtn = AccountsSettingsUtils.canFinishCollectionOrdersFromKds();
        this.canShowFinishStoreOrderBtn = AccountsSettingsUtils.canFinishStoreOrdersFromKds();

        this.hasEnabledGroupingOfFutureOrders = PreferencesUtil.hasEnabledGroupingOfFutureOrders();
        this.stateChangeProfile = PreferencesUtil.getStateChangeProfile();

        // The list type depends on the user's permissions and drives two later choices: which
        // warning drawables are generated and whether row or block dimensions are used.
        this.listType = PreferencesUtil.getListType(userPermissions);

        this.calendarDate = Calendar.getInstance();
        this.calendarNow = Calendar.getInstance();
        // The reference time for deadline coloring comes from DateUtils.getShiftedDate rather than
        // from calendarNow.
        this.dtNow = DateUtils.getShiftedDate();
        this.stringTable = context.getResources().getString(R.string.table_management_table);
        this.expandSizeFloat = PreferencesUtil.getExpandSizeAsFloat();
        // Settings for titles and description.
        this.prefixDeal = PreferencesUtil.getPrefixForDeal();
        this.prefixItem = PreferencesUtil.getPrefixForItem();
        this.prefixItemNote = PreferencesUtil.getPrefixForItemNote();
        this.prefixItemDescription = PreferencesUtil.getPrefixForItemNote();
        this.prefixOrderNote = PreferencesUtil.getPrefixForOrderNote();

        this.canDisplayDeliveryId = PreferencesUtil.canKdsDisplayDeliveryId();
        this.canDisplayRestaurantName = PreferencesUtil.canKdsDisplayRestaurantName();
        this.canDisplayBrandName = PreferencesUtil.canKdsDisplayBrandName();
        this.canDisplayCreatorName = PreferencesUtil.canKdsDisplayCreatorName();
        this.canDisplayPickupTime = PreferencesUtil.canKdsDisplayPickupTime();
        this.canDisplayItemDescription = PreferencesUtil.canKdsDisplayItemDescription();
        this.orderIdentifierType = PreferencesUtil.getOrderIdentifierType();

        this.canDisplayOrderNoteForDelivery = PreferencesUtil.canDisplayOrderNoteForDeliveryOrder();
        this.canDisplayOrderNoteForCollection = PreferencesUtil.canDisplayOrderNoteForCollectionOrder();
        this.canDisplayOrderNoteForStore = PreferencesUtil.canDisplayOrderNoteForStoreOrder();

        this.defaultLocale = Locale.getDefault();
        this.deadlineType = PreferencesUtil.getDeadlineType();
        // Warning colors.
        this.warningColorsConfiguration.generateDrawables(
                context,
                listType);

        // Get column ids from the stored JSON array.
        String textAdditionalInfoForNote = PreferencesUtil.getAdditionalDataInNote();
        // The stored setting is a JSON array of integer data-type ids, turned into a set so each
        // flag below is a single membership check.
        JSONArray jsonColumnIds = null;
        HashSet<Integer> columnIds = new HashSet<>();

        try {
            if (!CommonStringUtils.isEmpty(textAdditionalInfoForNote)) {
                jsonColumnIds = new JSONArray(textAdditionalInfoForNote);
            } else {
                // Empty array when nothing is stored.
                jsonColumnIds = new JSONArray();
            }

            // optInt yields 0 for an entry that is not a number, so such entries add 0 to the set
            // instead of failing. For example, "[2,5]" gives the set {2,5}, and a flag turns true
            // only if its BaseDataType constant is 2 or 5.
            for (int index = 0; index < jsonColumnIds.length(); index++) {
                columnIds.add(jsonColumnIds.optInt(index));
            }

            // These assignments sit after the loop inside the try, so a parse failure skips all
            // six at once and none is left half set.
            this.canDisplayCustomerNameInNote = columnIds.contains(BaseDataType.CUSTOMER_NAME);
            this.canDisplayCustomerAddressInNote = columnIds.contains(BaseDataType.CUSTOMER_ADDRESS);
            this.canDisplayCustomerPhoneInNote = columnIds.contains(BaseDataType.CUSTOMER_PHONE);
            this.canDisplayCustomerCompanyNameInNote = columnIds.contains(BaseDataType.COMPANY_NAME);
            this.canDisplayOrderTable = columnIds.contains(BaseDataType.ORDER_TABLE);
            this.canDisplayPaymentTypeInNote = columnIds.contains(BaseDataType.ORDER_PAYMENT_TYPE);
        } catch (JSONException exception) {
            // A malformed stored string is logged and construction continues with all six note
            // flags false.
            Timber.e(exception);
        }

        // Text colors.
        this.txtColorOrderRestaurantName = AnnotationUtils.getColorTypeAsResIdToColor(
                context, PreferencesUtil.getColorOrderRestaurantName());
        this.txtColorOrderBrandName = AnnotationUtils.getColorTypeAsResIdToColor(
                context, PreferencesUtil.getColorOrderBrandName());
        this.txtColorOrderCreatorName = AnnotationUtils.getColorTypeAsResIdToColor(
                context, PreferencesUtil.getColorOrderCreatorName());
        this.txtColorOrderPickupTime = AnnotationUtils.getColorTypeAsResIdToColor(
                context, PreferencesUtil.getColorOrderPickupTime());
        this.txtColorOrderNote = AnnotationUtils.getColorTypeAsResIdToColor(
                context, PreferencesUtil.getColorOrderNote());

        this.txtColorDealName = AnnotationUtils.getColorTypeAsResIdToColor(
                context, PreferencesUtil.getColorDealName());
        this.txtColorDealNote = AnnotationUtils.getColorTypeAsResIdToColor(
                context, PreferencesUtil.getColorDealNote());
        this.txtColorFoodName = AnnotationUtils.getColorTypeAsResIdToColor(
                context, PreferencesUtil.getColorFoodName());
        this.txtColorAdditions = AnnotationUtils.getColorTypeAsResIdToColor(
                context, PreferencesUtil.getColorAdditions());
        this.txtColorIngredients = AnnotationUtils.getColorTypeAsResIdToColor(
                context, PreferencesUtil.getColorIngredients());
        this.txtColorFoodNote = AnnotationUtils.getColorTypeAsResIdToColor(
                context, PreferencesUtil.getColorFoodNote());
        this.txtColorFoodDescription = AnnotationUtils.getColorTypeAsResIdToColor(
                context, PreferencesUtil.getColorFoodDescription());

        this.txtColorFutureOrdersInfo = AnnotationUtils.getColorTypeAsResIdToColor(
                context, PreferencesUtil.getColorFutureOrdersInfo());
        this.txtColorDelivery = AnnotationUtils.getColorTypeAsResIdToColor(
                context, PreferencesUtil.getColorDelivery());
        this.txtColorCollection = AnnotationUtils.getColorTypeAsResIdToColor(
                context, PreferencesUtil.getColorCollection());
        this.txtColorInStore = AnnotationUtils.getColorTypeAsResIdToColor(
                context, PreferencesUtil.getColorInStore());
        this.txtColorDriverName = AnnotationUtils.getColorTypeAsResIdToColor(
                context, PreferencesUtil.getColorDriver());

        // Text styles.
        this.txtTextStyleOrderRestaurantName = AnnotationUtils.getTextStyleTypeToType(
                PreferencesUtil.getTextStyleOrderRestaurantName());
        this.txtTextStyleOrderBrandName = AnnotationUtils.getTextStyleTypeToType(
                PreferencesUtil.getTextStyleOrderBrandName());
        this.txtTextStyleOrderCreatorName = AnnotationUtils.getTextStyleTypeToType(
                PreferencesUtil.getTextStyleOrderCreatorName());
        this.txtTextStyleOrderPickupTime = AnnotationUtils.getTextStyleTypeToType(
                PreferencesUtil.getTextStyleOrderPickupTime());
        this.txtTextStyleOrderNote = AnnotationUtils.getTextStyleTypeToType(
                PreferencesUtil.getTextStyleOrderNote());

        this.txtTextStyleDealName = AnnotationUtils.getTextStyleTypeToType(
                PreferencesUtil.getTextStyleDealName());
        this.txtTextStyleDealNote = AnnotationUtils.getTextStyleTypeToType(
                PreferencesUtil.getTextStyleDealNote());
        this.txtTextStyleFoodName = AnnotationUtils.getTextStyleTypeToType(
                PreferencesUtil.getTextStyleFoodName());
        this.txtTextStyleAdditions = AnnotationUtils.getTextStyleTypeToType(
                PreferencesUtil.getTextStyleAdditions());
        this.txtTextStyleIngredients = AnnotationUtils.getTextStyleTypeToType(
                PreferencesUtil.getTextStyleIngredients());
        this.txtTextStyleFoodNote = AnnotationUtils.getTextStyleTypeToType(
                PreferencesUtil.getTextStyleFoodNote());
        this.txtTextStyleFoodDescription = AnnotationUtils.getTextStyleTypeToType(
                PreferencesUtil.getTextStyleFoodDescription());

        this.txtTextStyleFutureOrdersInfo = AnnotationUtils.getTextStyleTypeToType(
                PreferencesUtil.getTextStyleFutureOrdersInfo());
        this.txtTextStyleDriver = AnnotationUtils.getTextStyleTypeToType(
                PreferencesUtil.getTextStyleDriver());

        // Font types.
        this.txtFontOrderRestaurantName = AnnotationUtils.getFontTypeToFont(
                context,
                PreferencesUtil.getFontOrderRestaurantName());
        this.txtFontOrderBrandName = AnnotationUtils.getFontTypeToFont(
                context,
                PreferencesUtil.getFontOrderBrandName());
        this.txtFontOrderCreatorName = AnnotationUtils.getFontTypeToFont(
                context,
                PreferencesUtil.getFontOrderCreatorName());
        this.txtFontOrderPickupTime = AnnotationUtils.getFontTypeToFont(
                context,
                PreferencesUtil.getFontOrderPickupTime());
        this.txtFontOrderNote = AnnotationUtils.getFontTypeToFont(
                context,
                PreferencesUtil.getFontOrderNote());

        this.txtFontDealName = AnnotationUtils.getFontTypeToFont(
                context,
                PreferencesUtil.getFontDealName());
        this.txtFontDealNote = AnnotationUtils.getFontTypeToFont(
                context,
                PreferencesUtil.getFontDealNote());
        this.txtFontFoodName = AnnotationUtils.getFontTypeToFont(
                context,
                PreferencesUtil.getFontFoodName());
        this.txtFontAdditions = AnnotationUtils.getFontTypeToFont(
                context,
                PreferencesUtil.getFontAdditions());
        this.txtFontIngredients = AnnotationUtils.getFontTypeToFont(
                context,
                PreferencesUtil.getFontIngredients());
        this.txtFontFontNote = AnnotationUtils.getFontTypeToFont(
                context,
                PreferencesUtil.getFontFoodNote());
        this.txtFontFontDescription = AnnotationUtils.getFontTypeToFont(
                context,
                PreferencesUtil.getFontFoodDescription());

        this.txtFontFutureOrdersInfo = AnnotationUtils.getFontTypeToFont(
                context,
                PreferencesUtil.getFontFutureOrdersInfo());
        this.txtFontDriver = AnnotationUtils.getFontTypeToFont(
                context,
                PreferencesUtil.getFontDriver());

        // Row view gets rounded label backgrounds plus the vertical-list dimensions; every other
        // list type takes the block dimensions and no label backgrounds.
        if (PreferencesUtil.isAnyListTypeForRowView(listType)) { //row_view
            // Backgrounds for collection, delivery and store labels.
            if (txtColorDelivery != -1) {
                // All three label backgrounds share the same corner radius resource and differ
                // only in fill color.
                bgColorDelivery = new GradientDrawable();
                bgColorDelivery.setCornerRadius(context.getResources()
                        .getDimension(R.dimen.list_vertical_info_radius));
                bgColorDelivery.setColor(txtColorDelivery);
            }

            if (txtColorCollection != -1) {
                bgColorCollection = new GradientDrawable();
                bgColorCollection.setCornerRadius(context.getResources()
                        .getDimension(R.dimen.list_vertical_info_radius));
                bgColorCollection.setColor(txtColorCollection);
            }

            if (txtColorInStore != -1) {
                bgColorInStore = new GradientDrawable();
                bgColorInStore.setCornerRadius(context.getResources()
                        .getDimension(R.dimen.list_vertical_info_radius));
                bgColorInStore.setColor(txtColorInStore);
            }

            // Sizes and padding.
            this.futureOrdersHeight = context.getResources().getDimensionPixelSize(R.dimen.item_row_future_order);

            // The paddingH value is read from a resource named for vertical deal spacing; go by
            // the resource ids when changing these, not by the field names.
            this.paddingH = context.getResources().getDimensionPixelSize(R.dimen.list_vertical_deal_spacing_v);
            this.paddingV = context.getResources().getDimensionPixelSize(R.dimen.list_vertical_padding_textview_2x);
            this.paddingVAddition = context.getResources().getDimensionPixelSize(R.dimen.list_vertical_padding_deal_spacing);
            this.paddingFoodTop = context.getResources().getDimensionPixelSize(R.dimen.list_vertical_food_text_spacing);
            // Top and bottom food padding read the same resource, so they start equal before
            // scaling.
            this.paddingFoodBottom = context.getResources().getDimensionPixelSize(R.dimen.list_vertical_food_text_spacing);
        }
        else { // block_view
            // Sizes and padding.
            this.futureOrdersHeight = context.getResources().getDimensionPixelSize(R.dimen.item_row_block_future_order);

            this.paddingH = context.getResources().getDimensionPixelSize(R.dimen.list_block_deal_spacing_v);
            this.paddingV = context.getResources().getDimensionPixelSize(R.dimen.list_block_padding_textview_2x);
            this.paddingVAddition = context.getResources().getDimensionPixelSize(R.dimen.list_block_padding_deal_spacing);
            this.paddingFoodTop = context.getResources().getDimensionPixelSize(R.dimen.list_block_food_text_spacing);
            this.paddingFoodBottom = context.getResources().getDimensionPixelSize(R.dimen.list_block_food_text_spacing);
        }

        // Scale paddings and line width by the expand size percentage.
        float expandSize = PreferencesUtil.getExpandSize() / 100.0f;
        // The expand size is a percentage; for example 150 gives a factor of 1.5, so a 10 px
        // padding becomes 15, while 7 px at 125 becomes 8.75 and truncates to 8.
        this.paddingH *= expandSize;
        this.paddingV *= expandSize;
        this.paddingVAddition *= expandSize;
        this.paddingFoodTop *= expandSize;
        this.paddingFoodBottom *= expandSize;
        // The line width scales by the same factor as the paddings but stays fractional, e.g. 2.0
        // px at 125 percent becomes 2.5 px.
        this.lineWidth = context.getResources().getDimension(R.dimen.deco_view_line_width) * expandSize;

        // These colors come from fixed app resources rather than user preferences, so they do not
        // follow the configurable text colors.
        this.colorCircleEmpty = ContextCompat.getColor(context, R.color.identity_grey);
        this.colorNumberDark = ContextCompat.getColor(context, R.color.identity_grey_dark);
        this.colorNumberGrey = ContextCompat.getColor(context, R.color.identity_grey);
        this.colorGreen = ContextCompat.getColor(context, R.color.identity_green);
        this.colorOrange = ContextCompat.getColor(context, R.color.identity_orange);
        this.colorArrowDefault = ContextCompat.getColor(context, R.color.identity_grey_light);
        this.colorTime = ContextCompat.getColor(context, R.color.identity_grey_dark);
        this.colorTimeLate = ContextCompat.getColor(context, R.color.identity_red_pressed);

        // Unlike the fixed colors above, the block background is user configurable and goes
        // through the same AnnotationUtils conversion as the text colors.
        this.colorBlockBg = AnnotationUtils.getColorTypeAsResIdToColor(
                context,
                PreferencesUtil.getGridViewBackgroundColor());
    }

    public void setShowCustomerNameBelowOrderInGrid(boolean showCustomerNameBelowOrderInGrid) {
        this.showCustomerNameBelowOrderInGrid = showCustomerNameBelowOrderInGrid;
    }

    public void setCanShowPrepareOrderBtn(boolean canShowPrepareOrderBtn) {
        this.canShowPrepareOrderBtn = canShowPrepareOrderBtn;
    }

    /**
     * Returns true only when the order is non-null, the general finish flag is on, and at least
     * one of the order's type checks matches an enabled per-type flag. The checks run in turn, so
     * a delivery order whose delivery flag is off still returns true if it also reports collection
     * or store type with that flag on.
     */
    public boolean canShowFinishOrderBtnForOrder(Order order) {
        if ((order != null) && canShowFinishOrderBtn) {
            if (order.isDeliveryType() && canShowFinishDeliveryOrderBtn) {
                return true;
            }

            if (order.isCollectionType() && canShowFinishCollectionOrderBtn) {
                return true;
            }

            if (order.isStoreType() && canShowFinishStoreOrderBtn) {
                return true;
            }
        }

        // Reached for a null order, when the general flag is off, or when no type check pairs with
        // an enabled flag.
        return false;
    }

    /**
     * Each hasPrefix helper reports whether the stored prefix text is non-empty according to
     * CommonStringUtils.isEmpty, letting callers skip adding an empty prefix.
     */
    public boolean hasPrefixDeal() {
        return !CommonStringUtils.isEmpty(prefixDeal);
    }

    public boolean hasPrefixItem() {
        return !CommonStringUtils.isEmpty(prefixItem);
    }

    public boolean hasPrefixItemNote() {
        return !CommonStringUtils.isEmpty(prefixItemNote);
    }

    public boolean hasPrefixOrderNote() {
        return !CommonStringUtils.isEmpty(prefixOrderNote);
    }

    /**
     * True only when the stored identifier setting equals the public system id constant; the next
     * helper checks the counter plus partner id constant the same way.
     */
    public boolean isOrderIdentifierTypeAsPublicSystemId() {
        return (orderIdentifierType == OrderIdentifierType.PUBLIC_SYSTEM_ID);
    }

    public boolean isOrderIdentifierTypeAsCounterPlusPartnerSystemId() {
        return (orderIdentifierType == OrderIdentifierType.COUNTER_PARTNER_SYSTEM_ID);
    }

    /**
     * Resets the public foodItems counter to zero; nothing in this class increases it, so callers
     * that count items must call this before each new pass.
     */
    public void clearStats() {
        foodItems = 0;
    }

    public int foodItems;

    /**
     * Picks the header background from the order's deadline measured against the stored dtNow, not
     * the live clock. A drawable from the warning configuration wins; otherwise the simple late or
     * on-time drawable is used. A null row does nothing.
     */
    public void setOrderHeaderBg(View orderListRow, Order order) {
        if (orderListRow != null) {
            Date now = dtNow;
            // Date.getTime is in milliseconds, so despite its name this value is the millisecond
            // gap to the deadline, negative once the deadline has passed.
            long secondsLeft = order.getDeadlineAt().getTime() - now.getTime();

            if (warningColorsConfiguration != null) {
                // A null result means no configured warning condition matched, and control falls
                // through to the late/on-time choice.
                Drawable drawable = warningColorsConfiguration.getDrawableForCondition(secondsLeft);
                if (drawable != null) {
                    orderListRow.setBackground(drawable);

                    // Returning here keeps the default drawables below from overwriting the
                    // warning background just set.
                    return;
                }
            }

            // before is strict, so a deadline exactly equal to dtNow still gets the on-time
            // drawable; one a millisecond earlier gets the late one.
            if (order.getDeadlineAt().before(now)) {
                orderListRow.setBackgroundResource(R.drawable.background_order_late_bg_simple_drawable);
            }
            else {
                orderListRow.setBackgroundResource(R.drawable.background_order_ontime_bg_simple_drawable);
            }
        }
    }

    /**
     * Starts at -1 and only changes through the setter or direct assignment, since the field is
     * public.
     */
    public int scannedOrderServerId = -1;

    public void setScannedOrderServerId(int scannedOrderServerId) {
        this.scannedOrderServerId = scannedOrderServerId;
    }

    public int getScannedOrderServerId() {
        return scannedOrderServerId;
    }

    /**
     * Only accessor for the private scaled line width computed in the constructor.
     */
    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * These accessors return the same final flags that are also readable as public fields.
     */
    public boolean canDisplayBrandName() {
        return canDisplayBrandName;
    }

    public boolean canDisplayRestaurantName() {
        return canDisplayRestaurantName;
    }

    public boolean canDisplayCreatorName() {
        return canDisplayCreatorName;
    }

    public boolean canDisplayPickupTime() {
        return canDisplayPickupTime;
    }
}
