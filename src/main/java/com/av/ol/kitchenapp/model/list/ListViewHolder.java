/*
 * Binds one inflated order-list row to typed view fields and styles it from a ListVariablesHolder
 * and the user's expand-size preference. The constructor takes one of two paths. A future-orders
 * separator row only needs its info text, two arrows and spacers. A regular order row looks up all
 * order, deal and food views and applies optional colors and fonts. For COLUMN_BLOCKS or a list
 * grid type it then scales text sizes and, when the expand size is not 100, dimensions, paddings
 * and margins. Afterwards callers use the holder to toggle the top and bottom continuation markers
 * of block rows and to measure the height those markers add.
 */
package com.av.ol.kitchenapp.model.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.utils.ListDataUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.views.CircularSeekBar;

/**
 * Holds the child views of one row so they are found once, at construction. Within this class
 * every field is assigned only in the constructor. Which fields end up non-null depends on
 * isFutureOrders and on gridType.
 */
public class ListViewHolder {

    /**
     * Points at content_layout for a future-orders row and at root_layout otherwise. In
     * COLUMN_BLOCKS mode it receives the block background color.
     */
    public ViewGroup ltRoot;
    /**
     * This field and the next four are looked up only for future-orders rows and stay null for
     * regular rows.
     */
    public TextView txtArrowDown1;
    public TextView txtArrowDown2;
    public TextView txtFutureOrders;
    public View viewFutureSpaceTop;
    public View viewFutureSpaceBottom;
    /**
     * spaceTop and spaceBottom are found for every regular row. For future-orders rows they are
     * found only when the grid type is a list type. Their heights are rescaled only in list mode
     * with a non-default expand size.
     */
    public View spaceTop;
    public View spaceBottom;
    /**
     * Looked up for regular rows only; in list mode its height follows
     * list_vertical_food_space_order_top when the expand size is not 100.
     */
    public View spaceOrderTop;
    /**
     * ltFood, ltFoodLeft and ltFoodCnt get a scaled minimum height, not a fixed one, whenever the
     * expand size differs from 100.
     */
    public View ltFood;
    public View ltFoodRight;
    public View ltFoodLeft;
    /**
     * Of the two side layouts, only the bottom one is resized, and only in list mode. The top one
     * is looked up but not changed here.
     */
    public ViewGroup ltListViewSideTop;
    public ViewGroup ltListViewSideBottom;
    /**
     * Its LayoutParams height is overwritten with the scaled header minimum height in both block
     * and list mode.
     */
    public ViewGroup ltOrder;
    public ViewGroup ltOrderInfo;
    public ViewGroup ltDeal;
    public ViewGroup ltFoodQuantityValue;
    public ViewGroup ltFoodCnt;
    /**
     * Resized to a square and given top and bottom margins through a LinearLayout.LayoutParams
     * cast, so its parent in the layout must be a LinearLayout.
     */
    public ViewGroup ltQuantityFood;
    public ViewGroup ltFoodInDeal;
    public View ltDelimiter;
    public View ltDeliveryHeader;

    // header
    public TextView txtDeliveryTitle;
    /**
     * Gets the driver color and font only in list mode; block mode leaves its styling to the
     * layout.
     */
    public TextView txtDeliveryDriverName;
    public TextView txtDriverArrival;
    /**
     * Sized from list_block_normal in block mode and list_vertical_normal in list mode.
     */
    public TextView txtOrderId;

    public TextView txtOrderRestaurantName;
    public TextView txtOrderBrandName;
    public TextView txtOrderCreatorName;
    public TextView txtOrderPickupTime;
    public TextView txtIsPriority;
    public TextView txtIsTimed;
    public TextView txtDeadlineAt;
    /**
     * Sized in block mode only; list mode looks it up but sets no text size for it.
     */
    public TextView txtCustomerName;

    public TextView txtOrderNote;
    public TextView txtError;
    /**
     * Colored with txtColorDealName, the same prop as the deal name, not a quantity-specific one.
     */
    public TextView txtDealQuantity;
    public TextView txtDealName;
    public TextView txtDealNote;
    public TextView txtMenuOrder;
    public TextView txtFoodQuantity;
    public TextView txtFoodName;
    public TextView txtFoodNote;
    public TextView txtFoodDescription;
    public TextView txtFoodAdditions;
    public TextView txtFoodIngredients;
    public TextView txtFoodState;
    public TextView txtOrderType;
    public TextView txtDealIcon;
    /**
     * Only list mode sets a text size on this arrow.
     */
    public TextView txtDealArrowDown;
    public TextView txtDealCounter;
    public TextView txtPrepareOrder;
    public TextView txtFinishOrder;
    /**
     * Its width, height and top margin are rescaled from the skip dimension. The margin cast
     * requires a LinearLayout parent.
     */
    public AppCompatImageView imgFoodNext;
    /**
     * Only its layout size is changed here. It uses the same progress-size dimension as
     * ltQuantityFood and ltFoodQuantityValue, so the three remain equal squares.
     */
    public CircularSeekBar decoViewFoodStatus;

    /**
     * Pixel size of data_grid_space_height, read only for COLUMN_BLOCKS. For every other grid type
     * and for future-orders rows it stays 0, which makes getTopSpaceHeight return 0.
     */
    private int heightDataGridSpace;
    /**
     * Pixel size of data_grid_continue_height, read only for COLUMN_BLOCKS and otherwise 0. Both
     * height getters add it to the bitmap height.
     */
    private int heightDataGridContinuous;

    /**
     * The continuation views from here down are looked up only for COLUMN_BLOCKS. In every other
     * mode they are null, so the show and hide methods do nothing and the hasVisible methods
     * return false.
     */
    public TextView txtTopContinuous;
    public TextView txtBottomContinuous;
    public ImageView imgTopContinuousLine;
    public ImageView imgBottomContinuousLine;
    public View spaceTopContinuous;
    public View viewTopContinuousDelimiter;
    /**
     * Sized from list_block_normal like the other block header texts; it exists only in block
     * mode.
     */
    public TextView txtScannedOrder;

    /**
     * gridType must be non-null because it is compared with equals, and props must be non-null
     * because its fields are read directly. A color prop of -1 means keep the color from the
     * layout. Fonts are applied with no such check.
     */
    public ListViewHolder(View view, Context context, String gridType, ListVariablesHolder props, boolean isFutureOrders) {
        // Future-orders separator row: only the info text, the two arrows and their spacers come
        // from this layout.
        if (isFutureOrders) {
            ltRoot = view.findViewById(R.id.content_layout);
            txtArrowDown1 = view.findViewById(R.id.arrow_down_1_textview);
            txtArrowDown2 = view.findViewById(R.id.arrow_down_2_textview);
            txtFutureOrders = view.findViewById(R.id.future_order_textview);
            viewFutureSpaceTop = view.findViewById(R.id.future_space_top_view);
            viewFutureSpaceBottom = view.findViewById(R.id.future_space_bottom_view);
            // List types also pick up the row's top and bottom spaces. This branch only stores
            // them and applies no sizing.
            if (isListType(gridType)) {
                spaceTop = view.findViewById(R.id.top_space);
                spaceBottom = view.findViewById(R.id.bottom_space);
            } else if (isColumnOrGridColumnType(gridType)) {
                if (viewFutureSpaceTop != null && viewFutureSpaceBottom != null) {
                    viewFutureSpaceTop.setBackgroundColor(props.colorBlockBg);
                    viewFutureSpaceBottom.setBackgroundColor(props.colorBlockBg);
                }
            }
            // The arrows share the info text color. All three views are dereferenced here and on
            // the font line below, so the future-orders layout must provide them.
            if (props.txtColorFutureOrdersInfo != -1) {
                txtFutureOrders.setTextColor(props.txtColorFutureOrdersInfo);
                txtArrowDown1.setTextColor(props.txtColorFutureOrdersInfo);
                txtArrowDown2.setTextColor(props.txtColorFutureOrdersInfo);
            }
            txtFutureOrders.setTypeface(props.txtFontFutureOrdersInfo);
        } else {
            // Regular order row: every view below is looked up regardless of grid type. The color
            // and font steps that follow dereference many of them, so each regular-row layout must
            // contain those views.
            spaceTop = view.findViewById(R.id.top_space);
            spaceOrderTop = view.findViewById(R.id.order_top_space);
            spaceBottom = view.findViewById(R.id.bottom_space);

            ltRoot = view.findViewById(R.id.root_layout);

            ltFood = view.findViewById(R.id.food_layout);
            ltFoodRight = view.findViewById(R.id.food_right_layout);
            ltFoodLeft = view.findViewById(R.id.food_left_layout);
            ltListViewSideTop = view.findViewById(R.id.list_view_side_top_layout);
            ltListViewSideBottom = view.findViewById(R.id.list_view_side_bottom_layout);

            ltOrder = view.findViewById(R.id.order_layout);
            ltOrderInfo = view.findViewById(R.id.order_info_layout);
            ltDeal = view.findViewById(R.id.deal_layout);
            ltFoodQuantityValue = view.findViewById(R.id.food_quantity_value_layout);
            ltFoodCnt = view.findViewById(R.id.food_cnt_layout);
            ltQuantityFood = view.findViewById(R.id.quantity_food_layout);
            ltFoodInDeal = view.findViewById(R.id.food_in_deal_layout);
            ltDelimiter = view.findViewById(R.id.delimiter_layout);
            ltDeliveryHeader = view.findViewById(R.id.delivery_header_layout);

            txtDeliveryTitle = view.findViewById(R.id.delivery_title_textview);
            txtDeliveryDriverName = view.findViewById(R.id.driver_name_textview);
            txtDriverArrival = view.findViewById(R.id.driver_arrival_textview);

            txtOrderId = view.findViewById(R.id.order_id_textview);
            txtOrderRestaurantName = view.findViewById(R.id.order_restaurant_name_textview);
            txtOrderBrandName = view.findViewById(R.id.order_brand_name_textview);
            txtOrderCreatorName = view.findViewById(R.id.order_creator_name_textview);
            txtOrderPickupTime = view.findViewById(R.id.order_pickup_time_textview);
            txtIsPriority = view.findViewById(R.id.is_priority_textview);
            txtIsTimed = view.findViewById(R.id.is_timed_textview);
            txtDeadlineAt = view.findViewById(R.id.deadline_at_textview);
            txtCustomerName = view.findViewById(R.id.customer_name_textview);

            txtOrderNote = view.findViewById(R.id.order_note_textview);
            txtError = view.findViewById(R.id.error_textview);
            txtDealQuantity = view.findViewById(R.id.deal_quantity_textview);
            txtDealName = view.findViewById(R.id.deal_name_textview);
            txtDealNote = view.findViewById(R.id.deal_note_textview);
            txtMenuOrder = view.findViewById(R.id.menu_order_textview);
            txtFoodQuantity = view.findViewById(R.id.food_quantity_textview);
            txtFoodName = view.findViewById(R.id.food_name_textview);
            txtFoodNote = view.findViewById(R.id.food_note_textview);
            txtFoodDescription = view.findViewById(R.id.food_description_textview);
            txtFoodAdditions = view.findViewById(R.id.food_additions_textview);
            txtFoodIngredients = view.findViewById(R.id.food_ingredients_textview);
            txtFoodState = view.findViewById(R.id.food_state_textview);
            txtOrderType = view.findViewById(R.id.order_type_textview);
            txtDealIcon = view.findViewById(R.id.deal_icon_textview);
            txtDealArrowDown = view.findViewById(R.id.deal_arrow_down_textview);
            txtDealCounter = view.findViewById(R.id.deal_counter_textview);
            txtPrepareOrder = view.findViewById(R.id.prepare_order_textview);
            txtFinishOrder = view.findViewById(R.id.finish_order_textview);

            imgFoodNext = view.findViewById(R.id.food_next_imageview);
            decoViewFoodStatus = view.findViewById(R.id.food_status_deco_view);

            // Each color override is applied only when its prop is not -1; otherwise the color
            // inflated from the layout stays.
            if (props.txtColorOrderRestaurantName != -1) {
                txtOrderRestaurantName.setTextColor(props.txtColorOrderRestaurantName);
            }
            if (props.txtColorOrderBrandName != -1) {
                txtOrderBrandName.setTextColor(props.txtColorOrderBrandName);
            }
            if (props.txtColorOrderCreatorName != -1) {
                txtOrderCreatorName.setTextColor(props.txtColorOrderCreatorName);
            }
            if (props.txtColorOrderPickupTime != -1) {
                txtOrderPickupTime.setTextColor(props.txtColorOrderPickupTime);
            }
            if (props.txtColorOrderNote != -1) {
                txtOrderNote.setTextColor(props.txtColorOrderNote);
            }
            // Deal quantity and deal name are checked separately but take the same color value.
            if (props.txtColorDealName != -1) {
                txtDealQuantity.setTextColor(props.txtColorDealName);
            }
            if (props.txtColorDealName != -1) {
                txtDealName.setTextColor(props.txtColorDealName);
            }
            if (props.txtColorDealNote != -1) {
                txtDealNote.setTextColor(props.txtColorDealNote);
            }
            if (props.txtColorFoodName != -1) {
                txtFoodName.setTextColor(props.txtColorFoodName);
            }
            if (props.txtColorAdditions != -1) {
                txtFoodAdditions.setTextColor(props.txtColorAdditions);
            }
            if (props.txtColorIngredients != -1) {
                txtFoodIngredients.setTextColor(props.txtColorIngredients);
            }
            if (props.txtColorFoodNote != -1) {
                txtFoodNote.setTextColor(props.txtColorFoodNote);
            }
            if (props.txtColorFoodDescription != -1) {
                txtFoodDescription.setTextColor(props.txtColorFoodDescription);
            }

            // Fonts go onto these twelve text views with no sentinel check, so whatever typeface
            // the props hold replaces the layout's.
            txtOrderRestaurantName.setTypeface(props.txtFontOrderRestaurantName);
            txtOrderBrandName.setTypeface(props.txtFontOrderBrandName);
            txtOrderCreatorName.setTypeface(props.txtFontOrderCreatorName);
            txtOrderPickupTime.setTypeface(props.txtFontOrderPickupTime);
            txtOrderNote.setTypeface(props.txtFontOrderNote);
            txtDealName.setTypeface(props.txtFontDealName);
            txtDealNote.setTypeface(props.txtFontDealNote);
            txtFoodName.setTypeface(props.txtFontFoodName);
            txtFoodAdditions.setTypeface(props.txtFontAdditions);
            txtFoodIngredients.setTypeface(props.txtFontIngredients);
            txtFoodNote.setTypeface(props.txtFontFontNote);
            txtFoodDescription.setTypeface(props.txtFontFontDescription);

            // expandSize is used as a percentage: 125 gives scaleFactor 1.25 and 80 gives 0.8. It
            // feeds every text size below, and feeds layout sizes only when it is not 100.
            int expandSize = PreferencesUtil.getExpandSize();
            float scaleFactor = expandSize / 100f;
            // Block mode needs an exact, case-sensitive match. Grid types other than COLUMN_BLOCKS
            // and the three list types skip all sizing below and keep the layout's text sizes.
            if (gridType.equals("COLUMN_BLOCKS")) {
                // getDimensionPixelSize rounds to whole pixels and no scaleFactor is applied, so
                // these two heights stay the same at any expand size.
                this.heightDataGridSpace = context.getResources().getDimensionPixelSize(R.dimen.data_grid_space_height);
                this.heightDataGridContinuous = context.getResources().getDimensionPixelSize(R.dimen.data_grid_continue_height);
                // The continuation views exist only in the block layout. Finding them here is what
                // makes the toggles and height getters meaningful.
                txtTopContinuous = view.findViewById(R.id.continue_top_textview);
                txtBottomContinuous = view.findViewById(R.id.continue_bottom_textview);
                imgTopContinuousLine = view.findViewById(R.id.continue_top_line_imageview);
                imgBottomContinuousLine = view.findViewById(R.id.continue_bottom_line_imageview);
                spaceTopContinuous = view.findViewById(R.id.continue_top_space);
                viewTopContinuousDelimiter = view.findViewById(R.id.continue_top_delimiter_view);
                txtScannedOrder = view.findViewById(R.id.txtScannedOrder);

                // Text sizes are set on every block row, even at 100 percent, each through
                // setTextSize with the same scaleFactor.
                setTextSize(txtOrderType, context, R.dimen.list_block_order_type_icon_size, scaleFactor);

                setTextSize(txtIsPriority, context, R.dimen.list_block_timed_order_size, scaleFactor);
                setTextSize(txtIsTimed, context, R.dimen.list_block_timed_order_size, scaleFactor);
                setTextSize(txtDeadlineAt, context, R.dimen.list_block_timed_order_size, scaleFactor);
                setTextSize(txtCustomerName, context, R.dimen.list_block_timed_order_size, scaleFactor);

                setTextSize(txtOrderId, context, R.dimen.list_block_normal, scaleFactor);
                setTextSize(txtDriverArrival, context, R.dimen.list_block_normal, scaleFactor);
                setTextSize(txtOrderNote, context, R.dimen.list_block_normal, scaleFactor);
                setTextSize(txtOrderRestaurantName, context, R.dimen.list_block_normal, scaleFactor);
                setTextSize(txtOrderBrandName, context, R.dimen.list_block_normal, scaleFactor);
                setTextSize(txtOrderCreatorName, context, R.dimen.list_block_normal, scaleFactor);
                setTextSize(txtOrderPickupTime, context, R.dimen.list_block_normal, scaleFactor);
                setTextSize(txtError, context, R.dimen.list_block_normal, scaleFactor);

                setTextSize(txtDealQuantity, context, R.dimen.list_block_text_size_deal_quantity, scaleFactor);
                setTextSize(txtDealName, context, R.dimen.list_block_text_size_deal_name, scaleFactor);
                setTextSize(txtDealNote, context, R.dimen.list_block_text_size_deal_note, scaleFactor);
                setTextSize(txtDealCounter, context, R.dimen.list_block_text_size_deal_items, scaleFactor);
                setTextSize(txtDealIcon, context, R.dimen.list_block_order_type_icon_size, scaleFactor);

                setTextSize(txtFoodQuantity, context, R.dimen.list_block_normal, scaleFactor);
                setTextSize(txtMenuOrder, context, R.dimen.list_block_order_type_icon_size, scaleFactor);
                setTextSize(txtFoodName, context, R.dimen.list_block_food_name, scaleFactor);
                setTextSize(txtFoodNote, context, R.dimen.list_block_food_info, scaleFactor);
                setTextSize(txtFoodDescription, context, R.dimen.list_block_food_info, scaleFactor);
                setTextSize(txtFoodAdditions, context, R.dimen.list_block_food_info, scaleFactor);
                setTextSize(txtFoodIngredients, context, R.dimen.list_block_food_info, scaleFactor);
                setTextSize(txtFoodState, context, R.dimen.list_block_mini, scaleFactor);

                setTextSize(txtPrepareOrder, context, R.dimen.list_block_food_name, scaleFactor);
                setTextSize(txtFinishOrder, context, R.dimen.list_block_food_name, scaleFactor);

                setTextSize(txtTopContinuous, context, R.dimen.list_block_mini, scaleFactor);
                setTextSize(txtBottomContinuous, context, R.dimen.list_block_mini, scaleFactor);

                setTextSize(txtScannedOrder, context, R.dimen.list_block_normal, scaleFactor);

                // The root and the top continuation spacer share the block background.
                // spaceTopContinuous is dereferenced, so the block layout must contain it.
                ltRoot.setBackgroundColor(props.colorBlockBg);
                spaceTopContinuous.setBackgroundColor(props.colorBlockBg);

                // Dimensions, paddings and margins are rewritten only when the factor differs from
                // 100 percent; at 100 the inflated layout values stand.
                if (expandSize != 100) {
                    // The height is written into the existing LayoutParams object, which changes
                    // the header height in place without building new params.
                    ltOrder.getLayoutParams().height = ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_block_header_height_min, scaleFactor);
                    ltFood.setMinimumHeight(ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_block_food_row_min_height, scaleFactor));
                    ltFoodLeft.setMinimumHeight(ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_block_food_row_min_height, scaleFactor));
                    ltFoodCnt.setMinimumHeight(ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_block_food_row_min_height, scaleFactor));

                    // The quantity container, the circular status view and the quantity value all
                    // take list_block_food_item_progress_size for width and height, so they stay
                    // equal squares at any factor.
                    ltQuantityFood.getLayoutParams().width = ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_block_food_item_progress_size, scaleFactor);
                    ltQuantityFood.getLayoutParams().height = ListDataUtils.getCustomizedSizeAsInt(context,R.dimen.list_block_food_item_progress_size, scaleFactor);

                    decoViewFoodStatus.getLayoutParams().width = ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_block_food_item_progress_size, scaleFactor);
                    decoViewFoodStatus.getLayoutParams().height = ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_block_food_item_progress_size, scaleFactor);

                    ltFoodQuantityValue.getLayoutParams().width = ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_block_food_item_progress_size, scaleFactor);
                    ltFoodQuantityValue.getLayoutParams().height = ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_block_food_item_progress_size, scaleFactor);

                    // The food state height and the next-image width and height share
                    // list_block_skip_dim.
                    txtFoodState.getLayoutParams().height = ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_block_skip_dim, scaleFactor);
                    imgFoodNext.getLayoutParams().width = ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_block_skip_dim, scaleFactor);
                    imgFoodNext.getLayoutParams().height = ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_block_skip_dim, scaleFactor);

                    // The one-dimension overload pads all four sides equally, so the finish and
                    // prepare texts get item_block_lt_finish_padding, scaled, on left, top, right
                    // and bottom.
                    setPaddingForView(context, scaleFactor, txtFinishOrder, R.dimen.item_block_lt_finish_padding);
                    setPaddingForView(context, scaleFactor, txtPrepareOrder, R.dimen.item_block_lt_finish_padding);

                    // An id of 0 means no padding on that side. Brand and creator names get scaled
                    // top and bottom padding and zero left and right, replacing any horizontal
                    // padding from the layout.
                    setPaddingForView(context, scaleFactor, txtOrderBrandName, 0, R.dimen.list_block_side_spacing,
                            0, R.dimen.list_block_side_spacing);
                    setPaddingForView(context, scaleFactor, txtOrderCreatorName, 0, R.dimen.list_block_side_spacing,
                            0, R.dimen.list_block_side_spacing);

                    // Restaurant and customer names get list_block_header_deal_info_spacing
                    // horizontally and list_block_driver_small_padding vertically.
                    setPaddingForView(context, scaleFactor, txtOrderRestaurantName, R.dimen.list_block_header_deal_info_spacing, R.dimen.list_block_driver_small_padding,
                            R.dimen.list_block_header_deal_info_spacing, R.dimen.list_block_driver_small_padding);
                    setPaddingForView(context, scaleFactor, txtCustomerName, R.dimen.list_block_header_deal_info_spacing, R.dimen.list_block_driver_small_padding,
                            R.dimen.list_block_header_deal_info_spacing, R.dimen.list_block_driver_small_padding);

                    setPaddingForView(context, scaleFactor, txtOrderPickupTime, 0, R.dimen.list_vertical_padding_textview_half,
                            0, R.dimen.list_vertical_padding_textview_half);
                    // Deal icon and driver arrival get half the progress size on left and top
                    // only, with right and bottom set to 0.
                    setPaddingForView(context, scaleFactor, txtDealIcon, R.dimen.list_block_food_item_progress_size_half, R.dimen.list_block_food_item_progress_size_half,
                            0,0);
                    setPaddingForView(context, scaleFactor, txtDriverArrival, R.dimen.list_block_food_item_progress_size_half, R.dimen.list_block_food_item_progress_size_half,
                            0, 0);

                    ((LinearLayout.LayoutParams) ltQuantityFood.getLayoutParams()).topMargin =
                            ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_block_circle_spacing, scaleFactor);
                    ((LinearLayout.LayoutParams) ltQuantityFood.getLayoutParams()).bottomMargin =
                            ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_block_circle_spacing, scaleFactor);
                    ((LinearLayout.LayoutParams) txtFoodState.getLayoutParams()).topMargin =
                            ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_block_food_text_spacing_top, scaleFactor);
                    ((LinearLayout.LayoutParams) imgFoodNext.getLayoutParams()).topMargin =
                            ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_block_food_text_spacing_top, scaleFactor);
                }
            } else if (isListType(gridType)) {
                // List mode adds the driver color and font, which block mode never sets.
                if (props.txtColorDriverName != -1) {
                    txtDeliveryDriverName.setTextColor(props.txtColorDriverName);
                }
                txtDeliveryDriverName.setTypeface(props.txtFontDriver);

                // List mode sizes from list_vertical_* dimensions. It covers txtDealArrowDown but
                // not txtCustomerName, and the continuation views are null here anyway.
                setTextSize(txtDeliveryTitle, context, R.dimen.list_vertical_normal, scaleFactor);
                setTextSize(txtDeliveryDriverName, context, R.dimen.list_vertical_normal, scaleFactor);

                setTextSize(txtOrderType, context, R.dimen.list_vertical_order_type_icon_size, scaleFactor);

                setTextSize(txtIsPriority, context, R.dimen.list_vertical_timed_order_size, scaleFactor);
                setTextSize(txtIsTimed, context, R.dimen.list_vertical_timed_order_size, scaleFactor);
                setTextSize(txtDeadlineAt, context, R.dimen.list_vertical_timed_order_size, scaleFactor);

                setTextSize(txtOrderId, context, R.dimen.list_vertical_normal, scaleFactor);
                setTextSize(txtDriverArrival, context, R.dimen.list_vertical_small, scaleFactor);
                setTextSize(txtOrderNote, context, R.dimen.list_vertical_small, scaleFactor);
                setTextSize(txtOrderRestaurantName, context, R.dimen.list_vertical_normal, scaleFactor);
                setTextSize(txtOrderBrandName, context, R.dimen.list_vertical_normal, scaleFactor);
                setTextSize(txtOrderCreatorName, context, R.dimen.list_vertical_normal, scaleFactor);
                setTextSize(txtOrderPickupTime, context, R.dimen.list_vertical_normal, scaleFactor);
                setTextSize(txtError, context, R.dimen.list_vertical_small, scaleFactor);

                setTextSize(txtDealQuantity, context, R.dimen.list_vertical_text_size_deal_quantity, scaleFactor);
                setTextSize(txtDealName, context, R.dimen.list_vertical_text_size_deal_name, scaleFactor);
                setTextSize(txtDealNote, context, R.dimen.list_vertical_text_size_deal_note, scaleFactor);
                setTextSize(txtDealCounter, context, R.dimen.list_vertical_text_size_deal_items, scaleFactor);
                setTextSize(txtDealIcon, context, R.dimen.list_vertical_order_type_icon_size, scaleFactor);

                setTextSize(txtFoodQuantity, context, R.dimen.list_vertical_small, scaleFactor);
                setTextSize(txtMenuOrder, context, R.dimen.list_vertical_order_type_icon_size, scaleFactor);
                setTextSize(txtFoodName, context, R.dimen.list_vertical_food_name, scaleFactor);
                setTextSize(txtFoodNote, context, R.dimen.list_vertical_food_info, scaleFactor);
                setTextSize(txtFoodDescription, context, R.dimen.list_vertical_food_info, scaleFactor);
                setTextSize(txtFoodAdditions, context, R.dimen.list_vertical_food_info, scaleFactor);
                setTextSize(txtFoodIngredients, context, R.dimen.list_vertical_food_info, scaleFactor);
                setTextSize(txtFoodState, context, R.dimen.list_vertical_mini, scaleFactor);

                setTextSize(txtDealArrowDown, context, R.dimen.list_vertical_order_type_icon_size, scaleFactor);

                setTextSize(txtPrepareOrder, context, R.dimen.list_vertical_food_name, scaleFactor);
                setTextSize(txtFinishOrder, context, R.dimen.list_vertical_food_name, scaleFactor);

                // Same pattern as block mode: layout sizes are touched only when the expand size
                // is not 100, while the text sizes above were already applied.
                if (expandSize != 100) {
                    // Header height and row minimum heights come from the list_vertical_*
                    // counterparts of the block dimensions.
                    ltOrder.getLayoutParams().height = ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_vertical_header_height_min, scaleFactor);
                    ltFood.setMinimumHeight(ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_vertical_food_row_min_height, scaleFactor));
                    ltFoodLeft.setMinimumHeight(ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_vertical_food_row_min_height, scaleFactor));
                    ltFoodCnt.setMinimumHeight(ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_vertical_food_row_min_height, scaleFactor));

                    // As in block mode, the quantity container, status view and quantity value
                    // share one progress size so they remain equal squares.
                    ltQuantityFood.getLayoutParams().width = ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_vertical_food_item_progress_size, scaleFactor);
                    ltQuantityFood.getLayoutParams().height = ListDataUtils.getCustomizedSizeAsInt(context,R.dimen.list_vertical_food_item_progress_size, scaleFactor);

                    decoViewFoodStatus.getLayoutParams().width = ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_vertical_food_item_progress_size, scaleFactor);
                    decoViewFoodStatus.getLayoutParams().height = ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_vertical_food_item_progress_size, scaleFactor);

                    ltFoodQuantityValue.getLayoutParams().width = ListDataUtils.getCustomizedSizeAsInt(context,  R.dimen.list_vertical_food_item_progress_size, scaleFactor);
                    ltFoodQuantityValue.getLayoutParams().height = ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_vertical_food_item_progress_size, scaleFactor);

                    txtFoodState.getLayoutParams().height = ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_vertical_skip_dim, scaleFactor);
                    imgFoodNext.getLayoutParams().width = ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_vertical_skip_dim, scaleFactor);
                    imgFoodNext.getLayoutParams().height = ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_vertical_skip_dim, scaleFactor);

                    setPaddingForView(context, scaleFactor, txtFinishOrder, R.dimen.item_vertical_lt_finish_padding);
                    setPaddingForView(context, scaleFactor, txtPrepareOrder, R.dimen.item_vertical_lt_finish_padding);

                    // Title and driver name mirror each other. The title takes total_spacing_side
                    // on the left and total_spacing_end on the right, and the driver name takes
                    // them the other way round.
                    setPaddingForView(context, scaleFactor, txtDeliveryTitle, R.dimen.list_vertical_total_spacing_side, R.dimen.list_vertical_food_title_padding,
                            R.dimen.list_vertical_total_spacing_end, R.dimen.list_vertical_food_title_padding);
                    setPaddingForView(context, scaleFactor, txtDeliveryDriverName, R.dimen.list_vertical_total_spacing_end, R.dimen.list_vertical_food_title_padding,
                            R.dimen.list_vertical_total_spacing_side, R.dimen.list_vertical_food_title_padding);

                    // Header texts get half the textview padding on top and bottom only; left and
                    // right become 0.
                    setPaddingForView(context, scaleFactor, txtOrderRestaurantName, 0, R.dimen.list_vertical_padding_textview_half,
                            0, R.dimen.list_vertical_padding_textview_half);
                    setPaddingForView(context, scaleFactor, txtOrderBrandName, 0, R.dimen.list_vertical_padding_textview_half,
                            0, R.dimen.list_vertical_padding_textview_half);
                    setPaddingForView(context, scaleFactor, txtOrderCreatorName, 0, R.dimen.list_vertical_padding_textview_half,
                            0, R.dimen.list_vertical_padding_textview_half);

                    setPaddingForView(context, scaleFactor, txtOrderPickupTime, 0, R.dimen.list_vertical_padding_textview_half,
                            0, R.dimen.list_vertical_padding_textview_half);
                    // The four-sided overload pads driver arrival evenly, whereas block mode pads
                    // only its left and top.
                    setPaddingForView(context, scaleFactor, txtDriverArrival, R.dimen.list_vertical_padding_textview_half);
                    setPaddingForView(context, scaleFactor, txtDealIcon, R.dimen.list_vertical_food_item_progress_size_half, R.dimen.list_vertical_food_item_progress_size_half,
                            0,0);

                    // Only list mode resizes the side strip and the row spacers. spaceTop,
                    // spaceBottom and spaceOrderTop come from the regular-row lookup above and
                    // must exist in the list layout.
                    ltListViewSideBottom.getLayoutParams().height = ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_vertical_view_side, scaleFactor);
                    spaceTop.getLayoutParams().height = ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_vertical_margin_dialog_2x, scaleFactor);
                    spaceBottom.getLayoutParams().height = ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_vertical_margin_dialog_2x, scaleFactor);
                    spaceOrderTop.getLayoutParams().height = ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_vertical_food_space_order_top, scaleFactor);

                    ((LinearLayout.LayoutParams) ltQuantityFood.getLayoutParams()).topMargin =
                            ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_vertical_circle_spacing, scaleFactor);
                    ((LinearLayout.LayoutParams) ltQuantityFood.getLayoutParams()).bottomMargin =
                            ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_vertical_circle_spacing, scaleFactor);
                    ((LinearLayout.LayoutParams) txtFoodState.getLayoutParams()).topMargin =
                            ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_vertical_food_text_spacing_right, scaleFactor);
                    ((LinearLayout.LayoutParams) imgFoodNext.getLayoutParams()).topMargin =
                            ListDataUtils.getCustomizedSizeAsInt(context, R.dimen.list_vertical_food_text_spacing_right,
                            scaleFactor);
                }
            }
        }
    }

    /**
     * Equal padding on all sides from one dimension id; an id of 0 gives zero padding everywhere.
     */
    private void setPaddingForView(Context context, float mFactor, TextView textView, int dimenId) {
        setPaddingForView(context, mFactor, textView, dimenId, dimenId, dimenId, dimenId);
    }

    /**
     * Each side is scaled separately through ListDataUtils. Any value not above 0 becomes 0
     * padding with no resource lookup, which works because generated resource ids are positive
     * ints. All four sides are replaced, so padding from the layout is lost even on sides passed
     * as 0.
     */
    private void setPaddingForView(Context context, float mFactor, TextView textView, int left, int top, int right, int bottom) {
        textView.setPadding(
                left > 0 ? ListDataUtils.getCustomizedSizeAsInt(context, left, mFactor) : 0,
                top > 0 ? ListDataUtils.getCustomizedSizeAsInt(context, top, mFactor) : 0,
                right > 0 ? ListDataUtils.getCustomizedSizeAsInt(context, right, mFactor) : 0,
                bottom > 0 ? ListDataUtils.getCustomizedSizeAsInt(context, bottom, mFactor) : 0);
    }

    /**
     * The value is applied with COMPLEX_UNIT_PX, so it must already be in pixels. The plain
     * setTextSize(float) overload would read it as sp and scale it again by the font scale.
     */
    private void setTextSize(TextView textView, Context context, int dimenId, float mFactor) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ListDataUtils.getCustomizedSizeAsFloat(context, dimenId, mFactor));
    }

    /**
     * Exact, case-sensitive match against the three vertical list modes.
     */
    private boolean isListType(String gridType) {
        return gridType.equals("LIST_VERTICAL") || gridType.equals("LIST_VERTICAL_QUICK_COLLECT")
                || gridType.equals("LIST_VERTICAL_FOOD_SUMMARY");
    }

    /**
     * Seven column and grid modes. COLUMN_BLOCKS is included, but regular rows test for it on its
     * own before the list check.
     */
    private boolean isColumnOrGridColumnType(String gridType) {
        return gridType.equals("COLUMNS") || gridType.equals("COLUMNS_VIEW_FOOD_SUMMARY") || gridType.equals("COLUMNS_VIEW_QUICK_COLLECT")
                || gridType.equals("COLUMN_BLOCKS") || gridType.equals("GRID_VIEW_FOOD_SUMMARY") || gridType.equals("GRID_VIEW_ORDER_SUMMARY")
                || gridType.equals("GRID_VIEW_QUICK_COLLECT");
    }

    /**
     * Hides the top text, line, spacer and delimiter together, leaving no top marker and no top
     * gap.
     */
    public void hideTopContinuous() {
        changeTopContinuousWithSpace(View.GONE);
    }

    /**
     * The bottom marker is only the line and the text; there is no bottom spacer to toggle.
     */
    public void hideBottomContinuous() {
        changeVisibility(imgBottomContinuousLine, View.GONE);
        changeVisibility(txtBottomContinuous, View.GONE);
    }

    /**
     * Reverses hideBottomContinuous, after which hasVisibleBottomContinuous returns true on a
     * block row.
     */
    public void showBottomContinuous() {
        changeVisibility(imgBottomContinuousLine, View.VISIBLE);
        changeVisibility(txtBottomContinuous, View.VISIBLE);
    }

    /**
     * Leaves only the spacer showing, so hasVisibleTopContinuous returns false and
     * hasVisibleTopSpace returns true.
     */
    public void showTopContinuousOnlySpace() {
        changeVisibility(txtTopContinuous, View.GONE);
        changeVisibility(imgTopContinuousLine, View.GONE);
        changeVisibility(spaceTopContinuous, View.VISIBLE);
        changeVisibility(viewTopContinuousDelimiter, View.GONE);
    }

    /**
     * Applies one visibility to all four top views so text, line, spacer and delimiter stay in
     * step.
     */
    private void changeTopContinuousWithSpace(int visibility) {
        changeVisibility(txtTopContinuous, visibility);
        changeVisibility(imgTopContinuousLine, visibility);
        changeVisibility(spaceTopContinuous, visibility);
        changeVisibility(viewTopContinuousDelimiter, visibility);
    }

    /**
     * Sets the same four states as showTopContinuousOnlySpace: spacer visible, text, line and
     * delimiter gone.
     */
    public void changeTopContinuousOnlySpace() {
        changeVisibility(txtTopContinuous, View.GONE);
        changeVisibility(imgTopContinuousLine, View.GONE);
        changeVisibility(spaceTopContinuous, View.VISIBLE);
        changeVisibility(viewTopContinuousDelimiter, View.GONE);
    }

    /**
     * Shows all four top views, so both hasVisibleTopContinuous and hasVisibleTopSpace report
     * true.
     */
    public void showTopContinuousWithSpace() {
        changeTopContinuousWithSpace(View.VISIBLE);
    }

    /**
     * Marker without the gap: text, line and delimiter are visible and the spacer is gone, so
     * hasVisibleTopSpace turns false while hasVisibleTopContinuous turns true.
     */
    public void showTopContinuousWithoutSpace() {
        changeVisibility(txtTopContinuous, View.VISIBLE);
        changeVisibility(imgTopContinuousLine, View.VISIBLE);
        changeVisibility(spaceTopContinuous, View.GONE);
        changeVisibility(viewTopContinuousDelimiter, View.VISIBLE);
    }

    /**
     * The null check lets every toggle run on rows that never looked up the continuation views,
     * such as any non-COLUMN_BLOCKS row.
     */
    private void changeVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Checks only the text view. The line is set together with it in every toggle, so the text
     * stands for the whole top marker.
     */
    public boolean hasVisibleTopContinuous() {
        return isVisible(txtTopContinuous);
    }

    /**
     * True only while the top spacer is showing, as after showTopContinuousOnlySpace or
     * showTopContinuousWithSpace.
     */
    public boolean hasVisibleTopSpace() {
        return isVisible(spaceTopContinuous);
    }


    /**
     * Like the top check, this reads only the bottom text, which always moves with its line.
     */
    public boolean hasVisibleBottomContinuous() {
        return isVisible(txtBottomContinuous);
    }

    /**
     * INVISIBLE and GONE both count as not visible, and so does a missing view.
     */
    private boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Get top continuous height.
     * @param imgHeaderScannedOrder - scanned order image.
     * @return integer value
     */
    public int getTopContinuousHeight(Bitmap imgHeaderScannedOrder) {
        // Adds the continuation height, the space height and the bitmap's pixel height. With 30
        // and 10 px dimensions and a 40 px bitmap it returns 80. The bitmap must be non-null.
        // Outside COLUMN_BLOCKS both fields are 0, so only the bitmap height remains.
        return heightDataGridContinuous + heightDataGridSpace + imgHeaderScannedOrder.getHeight();
    }

    /**
     * Get top space height.
     * @return integer value
     */
    public int getTopSpaceHeight() {
        // Returns the space height alone, which is 0 for any row other than a COLUMN_BLOCKS order
        // row.
        return heightDataGridSpace
                ;
    }

    /**
     * Get bottom continuous height.
     * @param imgHeaderScannedOrder - scanned order image
     * @return integer value
     */
    public int getBottomContinuousHeight(Bitmap imgHeaderScannedOrder) {
        // The bottom marker has no spacer, so only the continuation height and the bitmap height
        // are summed. With 30 px and a 40 px bitmap it returns 70; the bitmap must be non-null.
        return heightDataGridContinuous + imgHeaderScannedOrder.getHeight();
    }

}
