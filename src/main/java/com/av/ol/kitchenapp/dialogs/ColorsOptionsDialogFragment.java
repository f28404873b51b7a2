/*
 * Lets the user pick a colour for each kind of order row text and stores the choices through
 * PreferencesUtil. BlockColorListAdapter supplies the rows. Tapping a row opens a colour popup,
 * and its pick is written back into the adapter, so choices live only in the adapter until Set is
 * pressed. Set records an analytics event and a timeline entry, then copies each row's colour into
 * its preference. Reset works differently: it clears the stored colours at once and reloads the
 * list, so the reset holds even if the dialog is then cancelled.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.BlockColorListAdapter;
import com.av.ol.kitchenapp.annotations.RowInfoType;
import com.av.ol.kitchenapp.annotations.TimelineStatusType;
import com.av.ol.kitchenapp.interfaces.ItemColorListListener;
import com.av.ol.kitchenapp.model.holders.ModelBlockColor;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.popups.ColorPopupGenerator;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

public class ColorsOptionsDialogFragment extends BaseDialogFragment implements
                                                                    ItemColorListListener {

  private RecyclerView        recyclerView;
  private TextView            txtReset;
  private TextView            txtSet;
  private TextView            txtCancel;
  private BlockColorListAdapter adapter;

  /**
   * Arguments are an empty bundle; the dialog is made cancelable so it can be dismissed without
   * choosing Set.
   */
  public static ColorsOptionsDialogFragment newInstance () {

    ColorsOptionsDialogFragment fragment = new ColorsOptionsDialogFragment();
    Bundle bundle = new Bundle();
    fragment.setArguments(bundle);
    fragment.setCancelable(true);
    return fragment;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    dialog = new Dialog(requireContext());
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.dialog_colors_options);
    // findViews must run first since setListeners and setLists use the view fields; the click
    // handlers only reach the adapter when clicked, after setLists has created it.
    findViews(dialog);
    setListeners();
    setLists();
    return dialog;
  }

  private void findViews(Dialog dialog) {

    recyclerView = dialog.findViewById(R.id.recyclerview);
    txtReset = dialog.findViewById(R.id.reset_textview);
    txtCancel = dialog.findViewById(R.id.cancel_textview);
    txtSet = dialog.findViewById(R.id.set_textview);
  }

  private void setListeners() {
    txtCancel.setOnClickListener((v) -> dismiss());
    txtReset.setOnClickListener((v) -> {
      // Clears the stored colours immediately, not on Set, then reloads the rows so the list shows
      // the cleared state.
      PreferencesUtil.clearColors();
      setLists();
    });
    txtSet.setOnClickListener((v) -> {

      // The change is recorded for analytics and in the timeline before the colours are written.
      mixpanelAPIHolder.trackEvent(getContext(), "Setting - Colors of row");
      createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_LIST_COLORS));
      saveColors();
      dismiss();
    });
  }

  private void setLists() {

    // Builds the adapter, divider and layout settings only once; later calls, such as after Reset,
    // just ask the adapter to reload, so the divider is not added a second time.
    if (adapter == null) {
      adapter = new BlockColorListAdapter();
      adapter.setListener(this);
      DividerItemDecoration itemDecoration = CommonRecyclerViewUtils.getVerticalDecoration(requireContext());
      itemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(),
                                                           R.drawable.common_list_divider_dark));
      recyclerView.addItemDecoration(itemDecoration);
      // Tells RecyclerView that content changes don't alter its own size, so it can skip relayout
      // of the whole view on updates.
      recyclerView.setHasFixedSize(true);
      recyclerView.setAdapter(adapter);
    } else {
      adapter.updateData(true);
    }
  }

  private void saveColors() {

    // Each row is matched on its RowInfoType and written to the matching preference; a row whose
    // type has no branch here is skipped, so a new row type needs its own branch or its colour is
    // never saved.
    for (ModelBlockColor color : adapter.getData()) {

      if (color.getRowInfoType() == RowInfoType.DELIVERY_ORDER) {
        PreferencesUtil.setColorDelivery(color.getColor());
      } else if (color.getRowInfoType() == RowInfoType.COLLECTION_ORDER) {
        PreferencesUtil.setColorCollection(color.getColor());
      } else if (color.getRowInfoType() == RowInfoType.STORE_ORDER) {
        PreferencesUtil.setColorInStore(color.getColor());
      } else if (color.getRowInfoType() == RowInfoType.ORDER_NOTE) {
        PreferencesUtil.setColorOrderNote(color.getColor());
      } else if (color.getRowInfoType() == RowInfoType.DEAL_NAME) {
        PreferencesUtil.setColorDealName(color.getColor());
      } else if (color.getRowInfoType() == RowInfoType.DEAL_NOTE) {
        PreferencesUtil.setColorDealNote(color.getColor());
      } else if (color.getRowInfoType() == RowInfoType.FOOD_NAME) {
        PreferencesUtil.setColorFoodName(color.getColor());
      } else if (color.getRowInfoType() == RowInfoType.FOOD_NOTE) {
        PreferencesUtil.setColorFoodNote(color.getColor());
      } else if (color.getRowInfoType() == RowInfoType.FOOD_DESCRIPTION) {
        PreferencesUtil.setColorFoodDescription(color.getColor());
      } else if (color.getRowInfoType() == RowInfoType.ADDITIONS) {
        PreferencesUtil.setColorAdditions(color.getColor());
      } else if (color.getRowInfoType() == RowInfoType.INGREDIENTS) {
        PreferencesUtil.setColorIngredients(color.getColor());
      } else if (color.getRowInfoType() == RowInfoType.FUTURE_ORDERS_INFO) {
        PreferencesUtil.setColorFutureOrdersInfo(color.getColor());
      } else if (color.getRowInfoType() == RowInfoType.DRIVER) {
        PreferencesUtil.setColorDriver(color.getColor());
      } else if (color.getRowInfoType() == RowInfoType.BRAND_NAME) {
        PreferencesUtil.setColorOrderBrandName(color.getColor());
      } else if (color.getRowInfoType() == RowInfoType.RESTAURANT_NAME) {
        PreferencesUtil.setColorOrderRestaurantName(color.getColor());
      } else if (color.getRowInfoType() == RowInfoType.CREATOR_NAME) {
        PreferencesUtil.setColorOrderCreatorName(color.getColor());
      } else if (color.getRowInfoType() == RowInfoType.PICKUP_TIME) {
        PreferencesUtil.setColorOrderPickupTime(color.getColor());
      }
    }
  }

  @Override
  public void onRowClick(View anchor, ModelBlockColor item) {

    // The popup is anchored at the tapped row; its callback hands the chosen colour and the row
    // position to the adapter, changing only the in-memory list.
    ColorPopupGenerator
            .displayColorOptions(item, getContext(),
                                 anchor, (color, pos) -> adapter.updateValue(color, pos));
  }

}
