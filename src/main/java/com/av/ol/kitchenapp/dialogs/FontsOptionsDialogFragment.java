/*
 * Lets the user choose a font for each kind of receipt row, such as order note, food name or
 * pickup time. BlockFontListAdapter supplies the rows. Tapping a row opens TextFontPopupGenerator,
 * and the chosen font is written back into the adapter with updateValue. Nothing is stored until
 * Set, which logs an analytics event and a timeline entry and then writes every row's font through
 * PreferencesUtil. Reset is different: it clears the stored fonts at once and reloads the list.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.BlockFontListAdapter;
import com.av.ol.kitchenapp.annotations.RowInfoType;
import com.av.ol.kitchenapp.annotations.TimelineStatusType;
import com.av.ol.kitchenapp.interfaces.ItemTextFontListListener;
import com.av.ol.kitchenapp.model.holders.ModelBlockTextFont;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.popups.TextFontPopupGenerator;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

public class FontsOptionsDialogFragment extends BaseDialogFragment implements ItemTextFontListListener {
    /**
     * Created once by the first setLists call and then reused, so listener, divider and adapter
     * are attached only once.
     */
    private BlockFontListAdapter adapter;
    // Views
    private RecyclerView recyclerView;
    private TextView txtCancel, txtReset, txtSet;

    public static FontsOptionsDialogFragment newInstance() {
        FontsOptionsDialogFragment frag = new FontsOptionsDialogFragment();
        Bundle args = new Bundle();
        frag.setArguments(args);
        frag.setCancelable(true);
        return frag;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fonts_options);
        findViews(dialog);
        setListeners();
        setLists();
        return dialog;
    }

    private void findViews(@NonNull Dialog dialog) {
        recyclerView = dialog.findViewById(R.id.recyclerview);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
        txtReset = dialog.findViewById(R.id.reset_textview);
        txtSet = dialog.findViewById(R.id.set_textview);
    }

    private void setListeners() {
        txtCancel.setOnClickListener((v -> dismiss()));
        // Reset clears the preferences at once, so pressing Cancel afterwards does not bring the
        // old fonts back.
        txtReset.setOnClickListener((v) -> {
            PreferencesUtil.clearFonts();
            setLists();
        });
        txtSet.setOnClickListener((v) -> {
            // The event and timeline entry are recorded before the fonts are saved, then the
            // dialog closes.
            mixpanelAPIHolder.trackEvent(getContext(), "Setting - Fonts of row");
            createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_LIST_FONTS));
            saveFonts();
            dismiss();
        });
    }

    private void setLists() {
        // On later calls, which come from Reset, the existing adapter reloads its data instead of
        // adding a second divider decoration.
        if (adapter == null) {
            adapter = new BlockFontListAdapter();
            adapter.setListener(this);
            DividerItemDecoration divider = CommonRecyclerViewUtils.getVerticalDecoration(requireContext());
            divider.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.common_list_divider_dark));
            recyclerView.addItemDecoration(divider);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.updateData(true);
        }
    }

    /**
     * Maps each row's RowInfoType to its own preference setter. Rows of any other type are skipped
     * without error, and if two rows share a type the later one wins.
     */
    private void saveFonts() {
        for (ModelBlockTextFont model : adapter.getData()) {
            if (model.getRowInfoType() == RowInfoType.ORDER_NOTE) {
                PreferencesUtil.setFontOrderNote(model.getFontType());
            } else if (model.getRowInfoType() == RowInfoType.DEAL_NAME) {
                PreferencesUtil.setFontDealName(model.getFontType());
            } else if (model.getRowInfoType() == RowInfoType.DEAL_NOTE) {
                PreferencesUtil.setFontDealNote(model.getFontType());
            } else if (model.getRowInfoType() == RowInfoType.FOOD_NAME) {
                PreferencesUtil.setFontFoodName(model.getFontType());
            } else if (model.getRowInfoType() == RowInfoType.FOOD_NOTE) {
                PreferencesUtil.setFontFoodNote(model.getFontType());
            } else if (model.getRowInfoType() == RowInfoType.FOOD_DESCRIPTION) {
                PreferencesUtil.setFontFoodDescription(model.getFontType());
            } else if (model.getRowInfoType() == RowInfoType.ADDITIONS) {
                PreferencesUtil.setFontAdditions(model.getFontType());
            } else if (model.getRowInfoType() == RowInfoType.INGREDIENTS) {
                PreferencesUtil.setFontIngredients(model.getFontType());
            } else if (model.getRowInfoType() == RowInfoType.FUTURE_ORDERS_INFO) {
                PreferencesUtil.setFontFutureOrdersInfo(model.getFontType());
            } else if (model.getRowInfoType() == RowInfoType.DRIVER) {
                PreferencesUtil.setFontDriver(model.getFontType());
            } else if (model.getRowInfoType() == RowInfoType.RESTAURANT_NAME) {
                PreferencesUtil.setFontOrderRestaurantName(model.getFontType());
            } else if (model.getRowInfoType() == RowInfoType.BRAND_NAME) {
                PreferencesUtil.setFontOrderBrandName(model.getFontType());
            } else if (model.getRowInfoType() == RowInfoType.CREATOR_NAME) {
                PreferencesUtil.setFontOrderCreatorName(model.getFontType());
            } else if (model.getRowInfoType() == RowInfoType.PICKUP_TIME) {
                PreferencesUtil.setFontOrderPickupTime(model.getFontType());
            }
        }
    }

    @Override
    public void onRowClick(@NonNull View v, @NonNull ModelBlockTextFont model) {
        // The popup reports the chosen model and its list position, and the adapter updates that
        // row so Set saves the new font.
        TextFontPopupGenerator.displayTextFontOptions(model, getContext(), v, (selectedModel, position) -> {
            adapter.updateValue(selectedModel, position);
        });
    }
}
