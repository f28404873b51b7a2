/*
 * Lets the user choose a text style for each kind of order row, and writes the choices to
 * preferences only when Set is pressed. The adapter holds the working rows. Tapping a row opens a
 * style popup, and the chosen style goes back into the adapter. Reset clears the stored styles and
 * refreshes the adapter. Set tracks an analytics event, adds a timeline entry, copies each row's
 * style into its own preference, and dismisses. Cancel dismisses without writing anything, so
 * unsaved edits exist only in the adapter.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.BlockTextStyleListAdapter;
import com.av.ol.kitchenapp.annotations.RowInfoType;
import com.av.ol.kitchenapp.annotations.TimelineStatusType;
import com.av.ol.kitchenapp.interfaces.ItemTextStyleListListener;
import com.av.ol.kitchenapp.model.holders.ModelBlockTextStyle;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.popups.TextStylePopupGenerator;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

public class StylesOptionsDialogFragment extends BaseDialogFragment implements ItemTextStyleListListener {

    private TextView txtCancel;
    private TextView txtReset;
    private TextView txtSet;

    private RecyclerView recyclerView;

    /**
     * Built on the first setLists call and reused afterwards; saveTextStyles reads its rows as the
     * source of the values to save.
     */
    private BlockTextStyleListAdapter adapter;

    public static StylesOptionsDialogFragment newInstance() {
        StylesOptionsDialogFragment f = new StylesOptionsDialogFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        f.setCancelable(true);
        return f;
    }


    public StylesOptionsDialogFragment() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_styles_options);

        // The view fields must be set before setListeners and setLists use them.
        findViews(dialog);
        setListeners();
        setLists();

        return dialog;
    }


    private void findViews(Dialog dialog) {
        recyclerView = dialog.findViewById(R.id.recyclerview);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
        txtReset = dialog.findViewById(R.id.reset_textview);
        txtSet = dialog.findViewById(R.id.set_textview);
    }


    private void setListeners() {

        txtCancel.setOnClickListener(view -> dismiss());

        txtReset.setOnClickListener(view -> {
            // Clears the stored styles first. setLists then takes its else branch, because the
            // adapter already exists, and calls updateData(true) on it.
            PreferencesUtil.clearTextStyles();
            setLists();
        });

        txtSet.setOnClickListener(view -> {
            mixpanelAPIHolder.trackEvent(getContext(), "Setting - Style of row");
            createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_LIST_STYLES));
            // Values come from the adapter rows, not from preferences, so the styles picked in the
            // popup are the ones saved.
            saveTextStyles();
            dismiss();
        });
    }

    private void setLists() {

        // Only the first call sets up the adapter, decoration and recycler; later calls from Reset
        // just refresh the adapter, which avoids adding a second divider decoration.
        if (adapter == null) {
            adapter = new BlockTextStyleListAdapter();
            adapter.setListener(this);
            recyclerView.addItemDecoration(CommonRecyclerViewUtils.getVerticalDecoration(requireContext()));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.updateData(true);
        }
    }

    // stores each row's text style under the preference matching its row info type
    private void saveTextStyles() {

        // A row whose type matches no branch is skipped. If two rows share a type, the later row's
        // style is written last.
        for (ModelBlockTextStyle item : adapter.getData()) {

            if (item.getRowInfoType() == RowInfoType.ORDER_NOTE) {

                PreferencesUtil.setTextStyleOrderNote(item.getTextStyle());

            } else if (item.getRowInfoType() == RowInfoType.DEAL_NAME) {

                PreferencesUtil.setTextStyleDealName(item.getTextStyle());

            } else if (item.getRowInfoType() == RowInfoType.DEAL_NOTE) {

                PreferencesUtil.setTextStyleDealNote(item.getTextStyle());

            } else if (item.getRowInfoType() == RowInfoType.FOOD_NAME) {

                PreferencesUtil.setTextStyleFoodName(item.getTextStyle());

            } else if (item.getRowInfoType() == RowInfoType.FOOD_NOTE) {

                PreferencesUtil.setTextStyleFoodNote(item.getTextStyle());

            } else if (item.getRowInfoType() == RowInfoType.FOOD_DESCRIPTION) {

                PreferencesUtil.setTextStyleFoodDescription(item.getTextStyle());

            } else if (item.getRowInfoType() == RowInfoType.ADDITIONS) {

                PreferencesUtil.setTextStyleAdditions(item.getTextStyle());

            } else if (item.getRowInfoType() == RowInfoType.INGREDIENTS) {

                PreferencesUtil.setTextStyleIngredients(item.getTextStyle());

            } else if (item.getRowInfoType() == RowInfoType.FUTURE_ORDERS_INFO) {

                PreferencesUtil.setTextStyleFutureOrdersInfo(item.getTextStyle());

            } else if (item.getRowInfoType() == RowInfoType.DRIVER) {

                PreferencesUtil.setTextStyleDriver(item.getTextStyle());

            } else if (item.getRowInfoType() == RowInfoType.RESTAURANT_NAME) {

                PreferencesUtil.setTextStyleOrderRestaurantName(item.getTextStyle());

            } else if (item.getRowInfoType() == RowInfoType.BRAND_NAME) {

                PreferencesUtil.setTextStyleOrderBrandName(item.getTextStyle());

            } else if (item.getRowInfoType() == RowInfoType.CREATOR_NAME) {

                PreferencesUtil.setTextStyleOrderCreatorName(item.getTextStyle());

            } else if (item.getRowInfoType() == RowInfoType.PICKUP_TIME) {

                PreferencesUtil.setTextStyleOrderPickupTime(item.getTextStyle());
            }
        }
    }


    @Override
    public void onRowClick(View anchor, ModelBlockTextStyle item) {

        // The popup hands the chosen style and row type to adapter.updateValue; nothing is written
        // to preferences until Set is pressed.
        TextStylePopupGenerator.displayTextStyleOptions(item, getContext(), anchor, (style, rowInfoType) -> adapter.updateValue(style, rowInfoType));
    }
}
