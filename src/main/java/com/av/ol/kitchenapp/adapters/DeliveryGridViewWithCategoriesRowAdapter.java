/*
 * Binds the rows of one food grid block to a RecyclerView, drawing each row either as a deal
 * header or as a food line with its note, description, additions, ingredients, quantity ring and
 * prepared or cooked state. The rows are copied from the block once, when the adapter is built,
 * and item size scaling is read from preferences at the same time. The listener is shared state:
 * each ViewHolder constructor and each bind read display settings from it through
 * getListVarsHolder(), so setListener must be called before the RecyclerView creates or binds any
 * holder. Clicks and long presses on a row's areas are passed back to the listener with the row
 * model, looked up at click time.
 */
package com.av.ol.kitchenapp.adapters;

import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonObjectUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.ItemPlaceType;
import com.av.ol.kitchenapp.annotations.TextStyleType;
import com.av.ol.kitchenapp.interfaces.GridViewWithCategoriesRowListListener;
import com.av.ol.kitchenapp.model.holders.ModelFoodGridViewWithCategoriesBlock;
import com.av.ol.kitchenapp.model.holders.ModelFoodGridViewWithCategoriesRow;
import com.av.ol.kitchenapp.model.list.ListVariablesHolder;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.utils.ItemRowUtils;
import com.av.ol.kitchenapp.utils.ListDataUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.views.CircularSeekBar;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Adapter for the rows of a single grid-with-categories block; each position maps to one
 * ModelFoodGridViewWithCategoriesRow in data.
 */
public class DeliveryGridViewWithCategoriesRowAdapter extends RecyclerView.Adapter<DeliveryGridViewWithCategoriesRowAdapter.ViewHolder> {

    /**
     * Rows shown by the adapter, filled once in the constructor; no method here adds or removes
     * rows afterwards, so positions stay stable for this adapter's lifetime.
     */
    private final ArrayList<ModelFoodGridViewWithCategoriesRow> data = new ArrayList<>();
    /**
     * Source of display settings and target of click callbacks; holders and binds dereference it,
     * so it has to be set before the list lays out.
     */
    private GridViewWithCategoriesRowListListener listener;
    /**
     * Scale factor derived from expandSize, for example 125 gives 1.25, and passed to
     * ListDataUtils to scale text sizes and row dimensions.
     */
    private final float size;
    /**
     * Item size as a percentage read from preferences; 100 means the layout's own dimensions are
     * kept for heights, widths and margins.
     */
    private final int expandSize;

    /**
     * Copies the block's rows into data and reads the size preference once, so later preference
     * changes only show up in a newly built adapter.
     */
    public DeliveryGridViewWithCategoriesRowAdapter(@NonNull ModelFoodGridViewWithCategoriesBlock gridViewWithCategoriesBlock) {
        super();
        data.addAll(gridViewWithCategoriesBlock.getRows());
        expandSize = PreferencesUtil.getExpandSize();
        size = expandSize / 100.0f;
    }

    /**
     * Inflates one row layout per holder without attaching it, since RecyclerView attaches the
     * view itself; the parent is still passed so layout params are created for it.
     */
    @NonNull
    @Override
    public DeliveryGridViewWithCategoriesRowAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_view_with_categories_row, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Returns null for -1 and for positions at or past the end, so callers such as the click
     * handlers and getNextModel can test for a missing row instead of catching an exception.
     */
    public ModelFoodGridViewWithCategoriesRow getItem(int position) {
        if (position == -1 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    /**
     * Fills one row in two steps: first the content, chosen by whether the food is a deal, then
     * the enabled state of the clickable areas. Every view that one branch shows, hides or pads is
     * reset in the other branch, because a recycled holder keeps whatever the previous row left on
     * it.
     */
    @Override
    public void onBindViewHolder(@NonNull DeliveryGridViewWithCategoriesRowAdapter.ViewHolder holder, int position) {
        // The row is used without a null check, so the position is expected to come from
        // RecyclerView within 0 to getItemCount() - 1.
        ModelFoodGridViewWithCategoriesRow modelFoodStandardList = getItem(position);
        Food modelFood = modelFoodStandardList.getFood();
        // Fetched on each bind, so prefixes, colors, paddings and view mode follow the listener's
        // current settings.
        ListVariablesHolder listVariablesHolder = listener.getListVarsHolder();
        if (modelFood != null) {
            // A deal row shows only the deal layout and hides the food layout, and the food branch
            // does the reverse, so a recycled holder never shows both.
            if (modelFood.isDeal()) {
                holder.ltDeal.setVisibility(View.VISIBLE);
                holder.ltFood.setVisibility(View.GONE);

                holder.ltFoodInDeal.setPadding(0, 0, 0, 0);
                holder.ltDelimiter.setVisibility(View.GONE);

                // The name goes through getTextForTextStyle so the configured case style (normal,
                // upper, lower or each word capitalized) applies to the deal prefix and the name
                // together.
                holder.txtDealName.setText(getTextForTextStyle(listVariablesHolder.txtTextStyleDealName, modelFood.getShortNameOrNameWithPrefix(listVariablesHolder.prefixDeal, ItemPlaceType.IN_APPLICATION, listVariablesHolder.nameVsShortNameConfiguration)));
                // Formats the quantity with the holder's locale and an x suffix, for example a
                // quantity of 3 becomes "3x".
                holder.txtDealQuantity.setText(String.format(listVariablesHolder.defaultLocale, "%dx", modelFood.getQuantity()));
                int counter = modelFood.getDealsItems();
                // The counter is passed twice: once to pick the plural form and once as the format
                // argument, so 1 and 5 items get their own wording from the plural resource.
                holder.txtDealCounter.setText(listVariablesHolder.context.getResources().getQuantityString(R.plurals.plural_item_count, counter, counter));
                // Indents the deal by its nesting level and adds vertical spacing; for example
                // paddingV 10, paddingVAddition 20 and level 2 give a left padding of 10 + 20 * 2
                // = 50, with paddingH * 3 on top and paddingH below.
                holder.ltDeal.setPadding(listVariablesHolder.paddingV + (listVariablesHolder.paddingVAddition * modelFood.getLevelCounter()), listVariablesHolder.paddingH * 3, 0, listVariablesHolder.paddingH);

                // The note view is hidden when the deal has no note, so an old note from a
                // recycled holder is not left on screen.
                if (modelFood.hasNote()) {
                    holder.txtDealNote.setVisibility(View.VISIBLE);
                    holder.txtDealNote.setText(getTextForTextStyle(listVariablesHolder.txtTextStyleDealNote, modelFood.getNoteWithPrefix(listVariablesHolder.prefixItemNote)));
                } else {
                    holder.txtDealNote.setVisibility(View.GONE);
                }
            } else {
                holder.ltDeal.setVisibility(View.GONE);
                holder.ltFood.setVisibility(View.VISIBLE);

                // Food names use the item prefix, not the deal prefix, with the same
                // short-name-or-name choice and case styling as deals.
                holder.txtFoodName.setText(getTextForTextStyle(listVariablesHolder.txtTextStyleFoodName, modelFood.getShortNameOrNameWithPrefix(listVariablesHolder.prefixItem, ItemPlaceType.IN_APPLICATION, listVariablesHolder.nameVsShortNameConfiguration)));

                // A meal inside a deal gets the deal icon and is indented one level less than a
                // deal of the same level counter, so it lines up under its deal header.
                if (modelFood.isMealInDeal()) {
                    holder.txtDealIcon.setVisibility(View.VISIBLE);
                    // For example paddingV 10, paddingVAddition 20 and level 2 give a left padding
                    // of 10 + 20 * (2 - 1) = 30.
                    holder.ltFood.setPadding(listVariablesHolder.paddingV + (listVariablesHolder.paddingVAddition * (modelFood.getLevelCounter() - 1)), 0, 0, 0);
                    // The delimiter gets the same indent, plus a bottom gap of paddingH * 3 only
                    // when isLastMealInDeal says the next row no longer belongs to this deal,
                    // which separates the end of a deal from what follows.
                    holder.ltDelimiter.setPadding(listVariablesHolder.paddingV + (listVariablesHolder.paddingVAddition * (modelFood.getLevelCounter() - 1)), 0, 0, isLastMealInDeal(position, getItemCount(), modelFoodStandardList, getNextModel(position)) ? listVariablesHolder.paddingH * 3 : 0);
                } else {
                    holder.txtDealIcon.setVisibility(View.GONE);
                    holder.ltFood.setPadding(0, 0, 0, 0);
                    holder.ltDelimiter.setPadding(0, 0, 0, 0);
                }

                // The background is set again on every bind because the same holder may have been
                // used for a deal before.
                holder.ltFood.setBackgroundResource(R.drawable.clickable_orderitem_background);
                if (modelFood.hasNote()) {
                    holder.txtFoodNote.setVisibility(View.VISIBLE);
                    holder.txtFoodNote.setText(getTextForTextStyle(listVariablesHolder.txtTextStyleFoodNote, modelFood.getNoteWithPrefix(listVariablesHolder.prefixItemNote)));
                } else {
                    holder.txtFoodNote.setVisibility(View.GONE);
                }
                // The description shows only when the settings allow descriptions and the food has
                // one; the padding ladder below tests the same two conditions.
                if (listVariablesHolder.canDisplayItemDescription && modelFood.hasDescription()) {
                    holder.txtFoodDescription.setVisibility(View.VISIBLE);
                    holder.txtFoodDescription.setText(getTextForTextStyle(listVariablesHolder.txtTextStyleFoodDescription, modelFood.getDescriptionWithPrefix(listVariablesHolder.prefixItemDescription)));
                } else {
                    holder.txtFoodDescription.setVisibility(View.GONE);
                }
                if (modelFood.hasAdditions()) {
                    holder.txtFoodAdditions.setVisibility(View.VISIBLE);
                    holder.txtFoodAdditions.setText(getTextForTextStyle(listVariablesHolder.txtTextStyleAdditions, modelFood.getAdditions()));
                } else {
                    holder.txtFoodAdditions.setVisibility(View.GONE);
                }
                if (modelFood.hasIngredients()) {
                    holder.txtFoodIngredients.setVisibility(View.VISIBLE);
                    holder.txtFoodIngredients.setText(getTextForTextStyle(listVariablesHolder.txtTextStyleIngredients, modelFood.getIngredients()));
                } else {
                    holder.txtFoodIngredients.setVisibility(View.GONE);
                }

                // Places padding so the top space is on the name and the bottom space is on one
                // view only, checked in order: ingredients if present, else additions. When there
                // is a note or a shown description, no bottom padding is applied at all, and only
                // when none of ingredients, additions, note or description is shown does the name
                // carry both top and bottom. Each branch zeroes the other views so padding from a
                // recycled row does not stay.
                if (modelFood.hasIngredients()) {
                    holder.txtFoodName.setPadding(0, listVariablesHolder.paddingFoodTop, 0, 0);
                    holder.txtFoodAdditions.setPadding(0, 0, 0, 0);
                    holder.txtFoodIngredients.setPadding(0, 0, 0, listVariablesHolder.paddingFoodBottom);
                    holder.txtFoodDescription.setPadding(0, 0, 0, 0);
                } else if (modelFood.hasAdditions()) {
                    holder.txtFoodName.setPadding(0, listVariablesHolder.paddingFoodTop, 0, 0);
                    holder.txtFoodAdditions.setPadding(0, 0, 0, listVariablesHolder.paddingFoodBottom);
                    holder.txtFoodIngredients.setPadding(0, 0, 0, 0);
                    holder.txtFoodDescription.setPadding(0, 0, 0, 0);
                } else if (modelFood.hasNote()) {
                    holder.txtFoodName.setPadding(0, listVariablesHolder.paddingFoodTop, 0, 0);
                    holder.txtFoodAdditions.setPadding(0, 0, 0, 0);
                    holder.txtFoodIngredients.setPadding(0, 0, 0, 0);
                    holder.txtFoodDescription.setPadding(0, 0, 0, 0);
                } else if ((listVariablesHolder.canDisplayItemDescription && modelFood.hasDescription())) {
                    holder.txtFoodName.setPadding(0, listVariablesHolder.paddingFoodTop, 0, 0);
                    holder.txtFoodAdditions.setPadding(0, 0, 0, 0);
                    holder.txtFoodIngredients.setPadding(0, 0, 0, 0);
                    holder.txtFoodDescription.setPadding(0, 0, 0, 0);
                } else {
                    holder.txtFoodName.setPadding(0, listVariablesHolder.paddingFoodTop, 0, listVariablesHolder.paddingFoodBottom);
                    holder.txtFoodAdditions.setPadding(0, 0, 0, 0);
                    holder.txtFoodIngredients.setPadding(0, 0, 0, 0);
                    holder.txtFoodDescription.setPadding(0, 0, 0, 0);
                }

                // Delegates the quantity text and the status seek bar to ItemRowUtils, passing
                // both the food and its row model; the status view is then forced visible.
                ItemRowUtils.setQuantityText(holder.decoViewFoodStatus, holder.txtFoodQuantity, listVariablesHolder, modelFood, modelFoodStandardList);
                holder.decoViewFoodStatus.setVisibility(View.VISIBLE);
                holder.txtMenuOrder.setVisibility(View.GONE);
                // Writes the row model to the debug log on each food bind, so this runs for every
                // visible food row while scrolling.
                Timber.d("Model: %s", modelFoodStandardList.toString());
                if (modelFood.isDeal()) {
                    holder.txtFoodState.setVisibility(View.INVISIBLE);
                    holder.imgFoodNext.setVisibility(View.VISIBLE);
                    holder.imgFoodNext.setColorFilter(listVariablesHolder.colorArrowDefault, PorterDuff.Mode.SRC_ATOP);
                } else {
                    // Prepared is tested before cooked, so a row that reports both shows the green
                    // prepared label and a green arrow.
                    if (modelFoodStandardList.isPrepared()) {
                        holder.txtFoodState.setVisibility(View.VISIBLE);
                        holder.txtFoodState.setBackgroundColor(listVariablesHolder.colorGreen);
                        holder.txtFoodState.setText(R.string.food_state_prepared);
                        holder.imgFoodNext.setVisibility(View.VISIBLE);
                        holder.imgFoodNext.setColorFilter(listVariablesHolder.colorGreen, PorterDuff.Mode.SRC_ATOP);
                    } else if (modelFoodStandardList.isCooked()) {
                        holder.txtFoodState.setVisibility(View.VISIBLE);
                        holder.txtFoodState.setBackgroundColor(listVariablesHolder.colorOrange);
                        holder.txtFoodState.setText(R.string.food_state_cooked);
                        holder.imgFoodNext.setVisibility(View.VISIBLE);
                        holder.imgFoodNext.setColorFilter(listVariablesHolder.colorOrange, PorterDuff.Mode.SRC_ATOP);
                    } else {
                        // With neither state the label is made invisible rather than gone, so it
                        // still keeps its space and the row layout does not shift between states.
                        holder.txtFoodState.setVisibility(View.INVISIBLE);
                        holder.txtFoodState.setText(R.string.food_state_cooked);
                        // In view mode the arrow is removed entirely; otherwise it is tinted with
                        // the default arrow color.
                        if (listVariablesHolder.isViewMode) {
                            holder.imgFoodNext.setVisibility(View.GONE);
                        } else {
                            holder.imgFoodNext.setVisibility(View.VISIBLE);
                            holder.imgFoodNext.setColorFilter(listVariablesHolder.colorArrowDefault, PorterDuff.Mode.SRC_ATOP);
                        }
                    }
                }
                if (canClickMenu(modelFood, listVariablesHolder)) {
                    holder.txtMenuOrder.setVisibility(View.GONE);
                } else {
                    holder.txtMenuOrder.setVisibility(View.GONE);
                }
            }
        }

        // Only rows that hold a food and are not deals can be enabled, and then only outside view
        // mode; deal rows and rows without food are always disabled here.
        if (modelFoodStandardList.hasFood() && !modelFoodStandardList.isDeal()) {
            if (!listVariablesHolder.isViewMode) {
                holder.ltFoodRight.setEnabled(true);
                holder.ltFood.setEnabled(true);
            } else {
                holder.ltFoodRight.setEnabled(false);
                holder.ltFood.setEnabled(false);
            }
        } else {
            holder.ltFoodRight.setEnabled(false);
            holder.ltFood.setEnabled(false);
        }

        // Every bound row ends with the delimiter visible, whatever the branches above set.
        holder.ltDelimiter.setVisibility(View.VISIBLE);
    }

    /**
     * Decides by the state change profile string which counts matter: for "NCP" and "NP" either a
     * prepared or a cooked count gives true, for "NC" only a cooked count, for "CP" only a
     * prepared count, and any other profile gives false.
     */
    private static boolean canClickMenu(Food modelFood, ListVariablesHolder listVariablesHolder) {
        if (CommonObjectUtils.equals(listVariablesHolder.stateChangeProfile, "NCP")) {
            if (modelFood.hasPreparedCount() || modelFood.hasCookedCount()) {
                return true;
            }
        } else if (CommonObjectUtils.equals(listVariablesHolder.stateChangeProfile, "NP")) {
            if (modelFood.hasPreparedCount() || modelFood.hasCookedCount()) {
                return true;
            }
        } else if (CommonObjectUtils.equals(listVariablesHolder.stateChangeProfile, "NC")) {
            if (modelFood.hasCookedCount()) {
                return true;
            }
        } else if (CommonObjectUtils.equals(listVariablesHolder.stateChangeProfile, "CP")) {
            if (modelFood.hasPreparedCount()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the following row, or null at the last position so callers need not check bounds; a
     * position past the end also yields null through getItem.
     */
    private ModelFoodGridViewWithCategoriesRow getNextModel(int position) {
        if (position == getItemCount() - 1) {
            return null;
        }
        return getItem(position + 1);
    }

    /**
     * Decides whether a meal row closes its deal group by comparing it with the next row.
     */
    private static boolean isLastMealInDeal(int position, int listCount, ModelFoodGridViewWithCategoriesRow modelFoodStandardList, ModelFoodGridViewWithCategoriesRow modelFoodStandardListNext) {
        // The last row of the list always closes its group; any other position gets a non-null
        // next model from getNextModel.
        if (position == listCount - 1) {
            return true;
        } else if (modelFoodStandardList.isValidFoodRow() && modelFoodStandardListNext.isValidFoodRow()) {
            // A different order id on the next row starts a new order, so the current row is the
            // last of its deal; for example order ids 12 and 13 give true.
            if (modelFoodStandardList.getOrderId() != modelFoodStandardListNext.getOrderId()) {
                return true;
            } else {
                // Within the same order the group ends when the next row is a plain food, neither
                // a meal in a deal nor a deal itself.
                return !modelFoodStandardListNext.isMealInDeal() && !modelFoodStandardListNext.isDeal();
            }
        } else {
            return false;
        }
    }

    /**
     * True when there is at least one row.
     */
    public boolean hasData() {
        return getItemCount() > 0;
    }

    /**
     * Must be called before the adapter is attached, because ViewHolder constructors and
     * onBindViewHolder call getListVarsHolder() on it.
     */
    public void setListener(GridViewWithCategoriesRowListListener listener) {
        this.listener = listener;
    }

    /**
     * Applies one of the TextStyleType styles to the string; unknown style values return the
     * string unchanged.
     */
    private String getTextForTextStyle(int textStyle, String str) {
        if (textStyle == TextStyleType.NORMAL) {
            return str;
        } else if (textStyle == TextStyleType.UPPER_CASE) {
            return CommonStringUtils.upperCase(str);
        } else if (textStyle == TextStyleType.LOWER_CASE) {
            return CommonStringUtils.lowerCase(str);
        } else if (textStyle == TextStyleType.EVERY_WORD_FIRST) {
            return CommonStringUtils.capitalizeFirstLetterInEveryWord(str);
        }
        return str;
    }

    /**
     * Number of rows copied from the block.
     */
    @Override
    public int getItemCount() {
        return (data != null ? data.size() : 0);
    }

    /**
     * Returns the row before the given position, or null at position 0.
     */
    private ModelFoodGridViewWithCategoriesRow previousModel(int position) {
        if (position == 0) {
            return null;
        }
        return getItem(position - 1);
    }

    /**
     * Returns the row after the given position, or null at the last position, in the same way as
     * getNextModel.
     */
    private ModelFoodGridViewWithCategoriesRow nextModel(int position) {
        if (position == getItemCount() - 1) {
            return null;
        }
        return getItem(position + 1);
    }

    private void log(String msg) {
    }

    /**
     * Inner, non-static holder, so it reads the adapter's listener, size and expandSize directly;
     * all styling that does not depend on a row is applied once here instead of in every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewGroup ltRoot;
        public View ltFoodRight;
        public View ltFoodLeft;
        public ViewGroup ltDeal;
        public TextView txtDealQuantity;
        public TextView txtDealName;
        public TextView txtDealNote;
        public View ltFood;
        public TextView txtFoodQuantity;
        public TextView txtMenuOrder;
        public TextView txtFoodName;
        public TextView txtFoodNote;
        public TextView txtFoodDescription;
        public TextView txtFoodAdditions;
        public TextView txtFoodIngredients;
        public TextView txtFoodState;
        public TextView txtDealIcon;
        public TextView txtDealArrowDown;
        public ViewGroup ltFoodQuantityValue;
        public ViewGroup ltFoodCnt;
        public AppCompatImageView imgFoodNext;
        public ViewGroup ltQuantityFood;
        public CircularSeekBar decoViewFoodStatus;
        public View ltDelimiter;
        public TextView txtDealCounter;
        public ViewGroup ltFoodInDeal;

        /**
         * Looks up every child view, then applies colors, fonts, scaled sizes and click handlers
         * taken from the listener's settings at the moment the holder is created.
         */
        private ViewHolder(View itemView) {
            super(itemView);

            ltRoot = itemView.findViewById(R.id.root_layout);
            txtFoodName = itemView.findViewById(R.id.food_name_textview);
            ltFood = itemView.findViewById(R.id.food_layout);
            ltFoodRight = itemView.findViewById(R.id.food_right_layout);
            ltFoodLeft = itemView.findViewById(R.id.food_left_layout);
            ltDeal = itemView.findViewById(R.id.deal_layout);
            ltFoodQuantityValue = itemView.findViewById(R.id.food_quantity_value_layout);
            ltFoodCnt = itemView.findViewById(R.id.food_cnt_layout);
            ltQuantityFood = itemView.findViewById(R.id.quantity_food_layout);
            ltFoodInDeal = itemView.findViewById(R.id.food_in_deal_layout);
            ltDelimiter = itemView.findViewById(R.id.delimiter_layout);
            txtDealQuantity = itemView.findViewById(R.id.deal_quantity_textview);
            txtDealName = itemView.findViewById(R.id.deal_name_textview);
            txtDealNote = itemView.findViewById(R.id.deal_note_textview);
            txtMenuOrder = itemView.findViewById(R.id.menu_order_textview);
            txtFoodQuantity = itemView.findViewById(R.id.food_quantity_textview);
            txtFoodName = itemView.findViewById(R.id.food_name_textview);
            txtFoodNote = itemView.findViewById(R.id.food_note_textview);
            txtFoodDescription = itemView.findViewById(R.id.food_description_textview);
            txtFoodAdditions = itemView.findViewById(R.id.food_additions_textview);
            txtFoodIngredients = itemView.findViewById(R.id.food_ingredients_textview);
            txtFoodState = itemView.findViewById(R.id.food_state_textview);
            txtDealIcon = itemView.findViewById(R.id.deal_icon_textview);
            txtDealArrowDown = itemView.findViewById(R.id.deal_arrow_down_textview);
            txtDealCounter = itemView.findViewById(R.id.deal_counter_textview);
            imgFoodNext = itemView.findViewById(R.id.food_next_imageview);
            decoViewFoodStatus = itemView.findViewById(R.id.food_status_deco_view);

            // The listener must already be set here; settings changed later do not reach holders
            // that already exist, since colors, fonts and sizes are only applied in this
            // constructor.
            ListVariablesHolder listVariablesHolder = listener.getListVarsHolder();

            // A value of -1 keeps the text color from the layout; any other value overrides it.
            // The deal quantity uses the deal name color.
            if (listVariablesHolder.txtColorDealName != -1) {
                txtDealQuantity.setTextColor(listVariablesHolder.txtColorDealName);
            }
            if (listVariablesHolder.txtColorDealName != -1) {
                txtDealName.setTextColor(listVariablesHolder.txtColorDealName);
            }
            if (listVariablesHolder.txtColorDealNote != -1) {
                txtDealNote.setTextColor(listVariablesHolder.txtColorDealNote);
            }
            if (listVariablesHolder.txtColorFoodName != -1) {
                txtFoodName.setTextColor(listVariablesHolder.txtColorFoodName);
            }
            if (listVariablesHolder.txtColorAdditions != -1) {
                txtFoodAdditions.setTextColor(listVariablesHolder.txtColorAdditions);
            }
            if (listVariablesHolder.txtColorIngredients != -1) {
                txtFoodIngredients.setTextColor(listVariablesHolder.txtColorIngredients);
            }
            if (listVariablesHolder.txtColorFoodNote != -1) {
                txtFoodNote.setTextColor(listVariablesHolder.txtColorFoodNote);
            }
            if (listVariablesHolder.txtColorFoodDescription != -1) {
                txtFoodDescription.setTextColor(listVariablesHolder.txtColorFoodDescription);
            }

            // Typefaces are applied as given, with no -1 style check as for the colors.
            txtDealName.setTypeface(listVariablesHolder.txtFontDealName);
            txtDealNote.setTypeface(listVariablesHolder.txtFontDealNote);

            txtFoodName.setTypeface(listVariablesHolder.txtFontFoodName);
            txtFoodAdditions.setTypeface(listVariablesHolder.txtFontAdditions);
            txtFoodIngredients.setTypeface(listVariablesHolder.txtFontIngredients);
            txtFoodNote.setTypeface(listVariablesHolder.txtFontFontNote);

            // Text sizes are read from dimension resources, scaled by size and set in raw pixels
            // so the result is not scaled again by the system font setting.
            txtDealQuantity.setTextSize(TypedValue.COMPLEX_UNIT_PX, ListDataUtils.getCustomizedSizeAsFloat(itemView.getContext(), R.dimen.list_vertical_text_size_deal_quantity, size));
            txtDealName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ListDataUtils.getCustomizedSizeAsFloat(itemView.getContext(), R.dimen.list_vertical_text_size_deal_name, size));
            txtDealNote.setTextSize(TypedValue.COMPLEX_UNIT_PX, ListDataUtils.getCustomizedSizeAsFloat(itemView.getContext(), R.dimen.list_vertical_text_size_deal_note, size));

            txtDealCounter.setTextSize(TypedValue.COMPLEX_UNIT_PX, ListDataUtils.getCustomizedSizeAsFloat(itemView.getContext(), R.dimen.list_vertical_text_size_deal_items, size));

            txtDealIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, ListDataUtils.getCustomizedSizeAsFloat(itemView.getContext(), R.dimen.list_vertical_order_type_icon_size, size));
            txtFoodQuantity.setTextSize(TypedValue.COMPLEX_UNIT_PX, ListDataUtils.getCustomizedSizeAsFloat(itemView.getContext(), R.dimen.list_vertical_small, size));
            txtMenuOrder.setTextSize(TypedValue.COMPLEX_UNIT_PX, ListDataUtils.getCustomizedSizeAsFloat(itemView.getContext(), R.dimen.list_vertical_order_type_icon_size, size));

            txtFoodName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ListDataUtils.getCustomizedSizeAsFloat(itemView.getContext(), R.dimen.list_vertical_food_name, size));
            txtFoodNote.setTextSize(TypedValue.COMPLEX_UNIT_PX, ListDataUtils.getCustomizedSizeAsFloat(itemView.getContext(), R.dimen.list_vertical_food_info, size));
            txtFoodAdditions.setTextSize(TypedValue.COMPLEX_UNIT_PX, ListDataUtils.getCustomizedSizeAsFloat(itemView.getContext(), R.dimen.list_vertical_food_info, size));
            txtFoodIngredients.setTextSize(TypedValue.COMPLEX_UNIT_PX, ListDataUtils.getCustomizedSizeAsFloat(itemView.getContext(), R.dimen.list_vertical_food_info, size));
            txtFoodState.setTextSize(TypedValue.COMPLEX_UNIT_PX, ListDataUtils.getCustomizedSizeAsFloat(itemView.getContext(), R.dimen.list_vertical_mini, size));
            txtDealArrowDown.setTextSize(TypedValue.COMPLEX_UNIT_PX, ListDataUtils.getCustomizedSizeAsFloat(itemView.getContext(), R.dimen.list_vertical_order_type_icon_size, size));

            // At 100 percent the layout's own heights, widths, paddings and margins already match,
            // so only other sizes rescale them; text sizes above are set in every case.
            if (expandSize != 100) {
                ltFood.setMinimumHeight(ListDataUtils.getCustomizedSizeAsInt(itemView.getContext(), R.dimen.list_vertical_food_row_min_height, size));
                ltFoodLeft.setMinimumHeight(ListDataUtils.getCustomizedSizeAsInt(itemView.getContext(), R.dimen.list_vertical_food_row_min_height, size));
                ltFoodCnt.setMinimumHeight(ListDataUtils.getCustomizedSizeAsInt(itemView.getContext(), R.dimen.list_vertical_food_row_min_height, size));

                // The quantity circle, its status bar and its value layout all get the same scaled
                // square size so they stay aligned on top of each other.
                ltQuantityFood.getLayoutParams().width = ListDataUtils.getCustomizedSizeAsInt(itemView.getContext(), R.dimen.list_vertical_food_item_progress_size, size);
                ltQuantityFood.getLayoutParams().height = ListDataUtils.getCustomizedSizeAsInt(itemView.getContext(), R.dimen.list_vertical_food_item_progress_size, size);

                decoViewFoodStatus.getLayoutParams().width = ListDataUtils.getCustomizedSizeAsInt(itemView.getContext(), R.dimen.list_vertical_food_item_progress_size, size);
                decoViewFoodStatus.getLayoutParams().height = ListDataUtils.getCustomizedSizeAsInt(itemView.getContext(), R.dimen.list_vertical_food_item_progress_size, size);

                ltFoodQuantityValue.getLayoutParams().width = ListDataUtils.getCustomizedSizeAsInt(itemView.getContext(), R.dimen.list_vertical_food_item_progress_size, size);
                ltFoodQuantityValue.getLayoutParams().height = ListDataUtils.getCustomizedSizeAsInt(itemView.getContext(), R.dimen.list_vertical_food_item_progress_size, size);

                txtFoodState.getLayoutParams().height = ListDataUtils.getCustomizedSizeAsInt(itemView.getContext(), R.dimen.list_vertical_skip_dim, size);
                imgFoodNext.getLayoutParams().width = ListDataUtils.getCustomizedSizeAsInt(itemView.getContext(), R.dimen.list_vertical_skip_dim, size);
                imgFoodNext.getLayoutParams().height = ListDataUtils.getCustomizedSizeAsInt(itemView.getContext(), R.dimen.list_vertical_skip_dim, size);

                // The deal icon is offset left and up by half of the scaled circle size.
                txtDealIcon.setPadding(ListDataUtils.getCustomizedSizeAsInt(itemView.getContext(), R.dimen.list_vertical_food_item_progress_size_half, size),
                        ListDataUtils.getCustomizedSizeAsInt(itemView.getContext(), R.dimen.list_vertical_food_item_progress_size_half, size), 0, 0);

                ((LinearLayout.LayoutParams) ltQuantityFood.getLayoutParams()).topMargin = ListDataUtils.getCustomizedSizeAsInt(itemView.getContext(), R.dimen.list_vertical_circle_spacing, size);
                ((LinearLayout.LayoutParams) ltQuantityFood.getLayoutParams()).bottomMargin = ListDataUtils.getCustomizedSizeAsInt(itemView.getContext(), R.dimen.list_vertical_circle_spacing, size);
                ((LinearLayout.LayoutParams) txtFoodState.getLayoutParams()).topMargin = ListDataUtils.getCustomizedSizeAsInt(itemView.getContext(), R.dimen.list_vertical_food_text_spacing_right, size);
                ((LinearLayout.LayoutParams) imgFoodNext.getLayoutParams()).topMargin = ListDataUtils.getCustomizedSizeAsInt(itemView.getContext(), R.dimen.list_vertical_food_text_spacing_right, size);
            }

            // Handlers are attached only outside view mode; in view mode the row areas get no
            // click handlers from this holder.
            if (!listVariablesHolder.isViewMode) {

                // Each handler looks up the row by its current adapter position at click time, not
                // at bind time, and ignores clicks while the position is NO_POSITION or the row
                // cannot be found. The right-hand area reports a skip click.
                ltFoodRight.setOnClickListener(v -> {
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && listener != null) {
                        ModelFoodGridViewWithCategoriesRow foodModel = getItem(pos);
                        if (foodModel != null) {
                            listener.onFoodSkipClick(foodModel);
                        }
                    }
                });

                // A tap on the food area reports an item click.
                ltFood.setOnClickListener(v -> {
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && listener != null) {
                        ModelFoodGridViewWithCategoriesRow foodModel = getItem(pos);
                        if (foodModel != null) {
                            listener.onFoodItemClick(foodModel);
                        }
                    }
                });

                // The left-hand area reports a menu click, the same callback as a long press on
                // the food area.
                ltFoodLeft.setOnClickListener(v -> {
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && listener != null) {
                        ModelFoodGridViewWithCategoriesRow foodModel = getItem(pos);
                        if (foodModel != null) {
                            listener.onFoodMenuClick(foodModel);
                        }
                    }
                });

                // A long press on the food area also opens the menu through onFoodMenuClick.
                ltFood.setOnLongClickListener(v -> {
                    int pos = getAdapterPosition();
                    if (listener != null && pos != RecyclerView.NO_POSITION) {
                        ModelFoodGridViewWithCategoriesRow foodModel = getItem(pos);
                        if (foodModel != null) {
                            listener.onFoodMenuClick(foodModel);
                        }
                    }
                    // Returning true consumes the long press, so the normal click handler on the
                    // same view does not also fire when the finger is lifted.
                    return true;
                });
            }
        }
    }
}
