/*
 * Asks the user to confirm printing a batch of items, as receipts or as labels depending on the
 * print data type, and passes the decision to a ConfirmMassPrintingDialogListener. The type and
 * item list arrive through the fragment arguments and are read when the dialog is built; the title
 * and subtitle show the item count. The dialog cannot be cancelled by back press or an outside
 * tap. It closes only through Confirm, which calls massivePrint, or Cancel, which calls the
 * listener's dismiss, each getting the same type and items. While it is open, updateSize can swap
 * in a new item list for the same type and refresh the count.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.av.ol.common.modules.printers.general.annotations.PrintDataType;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.ConfirmMassPrintingDialogListener;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.ModelMassPrinting;

import java.util.ArrayList;

public class ConfirmMassPrintingDialogFragment extends BaseDialogFragment {

  private static final String ARG_PRINT_DATA_TYPE = "ARG_PRINT_DATA_TYPE";
  /**
   * Key for the parcelable item list; the count shown is taken from that list's size.
   */
  private static final String ARG_ORDERS_SIZE = "ARG_ORDERS_SIZE";

  private TextView        txtTitle;
  private TextView        txtDesc;
  private TextView        txtConfirm;
  private TextView        txtCancel;
  private ConfirmMassPrintingDialogListener listener;
  private int printDataType;
  private ArrayList<ModelMassPrinting> items;

  public static ConfirmMassPrintingDialogFragment newInstance (int printDataType,
                                                              ArrayList<ModelMassPrinting> items) {

    ConfirmMassPrintingDialogFragment fragment = new ConfirmMassPrintingDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putInt(ARG_PRINT_DATA_TYPE, printDataType);
    bundle.putParcelableArrayList(ARG_ORDERS_SIZE, items);

    fragment.setArguments(bundle);
    // Made non-cancelable here and again in onCreateView on the dialog itself, where outside
    // touches are blocked too.
    fragment.setCancelable(false);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {

    // getDialog() may return null, so the flags are applied only when a dialog exists.
    if (getDialog() != null) {
      getDialog().setCancelable(false);
      getDialog().setCanceledOnTouchOutside(false);
    }
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    dialog = new Dialog(requireContext());
    applyFocusableLogic(dialog);
    dialog.setContentView(R.layout.dialog_confirm_mass_print);
    findViews(dialog);
    setData();
    setListeners();

    return dialog;
  }

  private void setData() {

    // Read from the arguments, which persist across fragment recreation, so the values are
    // restored along with it.
    printDataType = requireArguments().getInt(ARG_PRINT_DATA_TYPE);
    items = requireArguments().getParcelableArrayList(ARG_ORDERS_SIZE);
    updateText();
  }

  private void updateText() {

    // A missing list counts as zero items.
    final int size = items != null ? items.size() : 0;

    // print data type 2 is a receipt, anything else a label
    int resId;
    if (printDataType == PrintDataType.RECEIPT) {
      resId = R.string.dialog_confirm_massive_receipt_dialog_header;
    } else {
      resId = R.string.dialog_confirm_massive_label_dialog_header;
    }
    // The count fills both format arguments: with 3 items the call is getString(resId, 3, 3).
    txtTitle.setText(getString(resId, size, size));

    if (printDataType == PrintDataType.RECEIPT) {
      resId = R.string.dialog_confirm_massive_receipt_dialog_subheader;
    } else {
      resId = R.string.dialog_confirm_massive_label_dialog_subheader;
    }

    txtDesc.setText(getString(resId, size, size));
  }

  private void setListeners() {

    txtConfirm.setOnClickListener((v) -> {

      // The dialog closes whether or not a listener is set.
      if (listener != null) {
        listener.massivePrint(printDataType, items);
      }
      dismiss();
    });
    txtCancel.setOnClickListener((v) -> {
      if (listener != null) {
        listener.dismiss(printDataType, items);
      }
      dismiss();
    });
  }

  private void findViews(Dialog dialog) {

    txtTitle = dialog.findViewById(R.id.title_textview);
    txtDesc = dialog.findViewById(R.id.subtitle_textview);
    txtConfirm = dialog.findViewById(R.id.confirm_textview);
    txtCancel = dialog.findViewById(R.id.cancel_textview);
  }

  public void setListener(ConfirmMassPrintingDialogListener listener) {

    this.listener = listener;
  }

  /**
   * Applies only to the type this dialog was opened for; a list for a different type is ignored.
   * It writes to the text views, so call it only after the dialog has been created.
   */
  public void updateSize(int printDataType, ArrayList<ModelMassPrinting> items) {

    if (this.printDataType == printDataType) {
      this.items = items;
      updateText();
    }
  }

}
