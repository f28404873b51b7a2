/*
 * Edits a chosen set of custom colours for whichever row types the caller passes to newInstance:
 * the grid block background, the new-order alarm background and the alarm text. getData turns the
 * stored type list into rows holding each type's label and current stored colour, and serves both
 * the first adapter build and later reloads. Colour picks from the popup change only the adapter's
 * rows. Set writes them through PreferencesUtil, resetting instead of setting any row marked as a
 * disabled colour, then tells the ValueChangeListener. Reset writes fixed default colours to the
 * preferences at once and reloads, so it holds even if the dialog is cancelled.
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
import com.av.ol.kitchenapp.adapters.CustomBlockColorListAdapter;
import com.av.ol.kitchenapp.annotations.ColorsType;
import com.av.ol.kitchenapp.annotations.RowInfoType;
import com.av.ol.kitchenapp.interfaces.ItemColorListListener;
import com.av.ol.kitchenapp.interfaces.ValueChangeListener;
import com.av.ol.kitchenapp.model.holders.ModelBlockColor;
import com.av.ol.kitchenapp.popups.ColorPopupGenerator;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;

public class CustomColorsOptionsDialogFragment extends BaseDialogFragment implements
                                                                    ItemColorListListener {

  /**
   * Key for the requested RowInfoType values.
   */
  private static final String ARG_INT_ARRAY = "ARG_INT_ARRAY";

  private RecyclerView        recyclerView;
  private TextView            txtReset;
  private TextView            txtSet;
  private TextView            txtCancel;
  private ValueChangeListener listener;
  private CustomBlockColorListAdapter adapter;


  /**
   * The order of the types passed in becomes the row order of the list; the listener is not part
   * of the arguments and must be set through setListener.
   */
  public static CustomColorsOptionsDialogFragment newInstance (int... rowInfoTypes) {

    CustomColorsOptionsDialogFragment fragment = new CustomColorsOptionsDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putIntArray(ARG_INT_ARRAY, rowInfoTypes);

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
    // findViews must run first since setListeners and setLists use the view fields.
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

      // Only the types this dialog was opened with are reset, each to a fixed default: GreyLight
      // for the block background, BlueDark for the alarm background, White for the alarm text.
      for (ModelBlockColor color : getData()) {
        if (color.getRowInfoType() == RowInfoType.BLOCK_BACKGROUND) {
          PreferencesUtil.setGridViewBackgroundColor(ColorsType.GreyLight);
        } else if (color.getRowInfoType() == RowInfoType.ALARM_FOR_NEW_ORDERS_BACKGROUND) {
          PreferencesUtil.setAlarmForNewOrdersBackgroundColor(ColorsType.BlueDark);
        } else if (color.getRowInfoType() == RowInfoType.ALARM_FOR_NEW_ORDERS_TEXT) {
          PreferencesUtil.setAlarmForNewOrdersTextColor(ColorsType.White);
        }
      }
      // Reloads the rows from the preferences just written, so the list shows the defaults.
      setLists();
    });
    txtSet.setOnClickListener((v) -> {

      mixpanelAPIHolder.trackEvent(getContext(), "Setting - Colors of row");
      saveColors();
      if (listener != null) {
        // The listener gets no arguments; the new colours are already in the preferences when it
        // is called.
        listener.valueChanged();
      }
      dismiss();
    });
  }

  private void setLists() {

    // Builds the adapter and divider only once; later calls, such as after Reset, pass a freshly
    // built list to updateData so the divider is not added twice.
    if (adapter == null) {
      adapter = new CustomBlockColorListAdapter(getData());
      adapter.setListener(this);
      DividerItemDecoration itemDecoration = CommonRecyclerViewUtils.getVerticalDecoration(requireContext());
      itemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(),
                                                           R.drawable.common_list_divider_dark));
      recyclerView.addItemDecoration(itemDecoration);
      recyclerView.setHasFixedSize(true);
      recyclerView.setAdapter(adapter);
    } else {
      adapter.updateData(true, getData());
    }
  }

  private ArrayList<ModelBlockColor> getData() {

    // A null array yields an empty list.
    final int[] array = requireArguments().getIntArray(ARG_INT_ARRAY);
    final ArrayList<ModelBlockColor> result = new ArrayList<>();

    if (array != null) {
      for (int val : array) {
        // Values other than the three handled types leave item null and are dropped:
        // newInstance(RowInfoType.BLOCK_BACKGROUND, RowInfoType.DRIVER) yields one row. A repeated
        // type yields repeated rows.
        ModelBlockColor item = null;

        if (val == RowInfoType.BLOCK_BACKGROUND) {
          item = new ModelBlockColor(R.string.settings_customization_kds_block_background_color,
                                     val,
                                     PreferencesUtil.getGridViewBackgroundColor());

        } else if (val == RowInfoType.ALARM_FOR_NEW_ORDERS_BACKGROUND) {

          item = new ModelBlockColor(R.string.settings_kds_new_orders_alarm_background_color,
                                     val,
                                     PreferencesUtil.getAlarmForNewOrdersBackgroundColor());

        } else if (val == RowInfoType.ALARM_FOR_NEW_ORDERS_TEXT) {
          item = new ModelBlockColor(R.string.settings_kds_new_orders_alarm_text_color,
                                     val,
                                     PreferencesUtil.getAlarmForNewOrdersTextColor());
        }
        if (item != null) {
          result.add(item);
        }
      }
    }

    return result;
  }

  private void saveColors() {

    // A row flagged by isDisabledColor goes to the matching reset method instead of the setter;
    // both receive the row's colour.
    for (ModelBlockColor color : adapter.getData()) {
      if (color.getRowInfoType() == RowInfoType.BLOCK_BACKGROUND) {
        if (color.isDisabledColor()) {
          PreferencesUtil.resetGridViewBackgroundColor(color.getColor());
        } else {
          PreferencesUtil.setGridViewBackgroundColor(color.getColor());
        }
      } else if (color.getRowInfoType() == RowInfoType.ALARM_FOR_NEW_ORDERS_BACKGROUND) {
        if (color.isDisabledColor()) {
          PreferencesUtil.resetAlarmForNewOrdersBackgroundColor(color.getColor());
        } else {
          PreferencesUtil.setAlarmForNewOrdersBackgroundColor(color.getColor());
        }
      } else if (color.getRowInfoType() == RowInfoType.ALARM_FOR_NEW_ORDERS_TEXT) {
        if (color.isDisabledColor()) {
          PreferencesUtil.resetAlarmForNewOrdersTextColor(color.getColor());
        } else {
          PreferencesUtil.setAlarmForNewOrdersTextColor(color.getColor());
        }
      }
    }
  }

  public void setListener(ValueChangeListener listener) {

    this.listener = listener;
  }

  @Override
  public void onRowClick(View anchor, ModelBlockColor item) {

    // The popup is anchored at the tapped row; its callback passes the chosen colour and row
    // position to the adapter, so nothing is stored until Set.
    ColorPopupGenerator .displayColorOptions(item,
                                             getContext(),
                                             anchor, (color, pos) -> adapter.updateValue(color, pos));
  }

}
