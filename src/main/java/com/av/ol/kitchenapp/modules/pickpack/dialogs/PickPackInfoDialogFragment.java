/*
 * Shows a non-cancelable Pick&Pack status or confirmation dialog, chosen by the infoType of the
 * PickPackStatusHolder passed through the fragment arguments. setData branches on that type to set
 * the title, optional description, up to three buttons, and in most cases an analytics event.
 * Action buttons call one PickPackDialogInfoListener method and then dismiss, and plain buttons
 * only dismiss. The UPC_DOESNT_MATCH branch opens a second instance of this fragment as a child,
 * of type UPC_DOESNT_MATCH_CONFIRM, and turns its confirmation into overrideBarcode on this
 * fragment's own listener. The listener is supplied through setListener and must be set before the
 * dialog's buttons are used.
 */
package com.av.ol.kitchenapp.modules.pickpack.dialogs;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.dialogs.BaseDialogFragment;
import com.av.ol.kitchenapp.model.main.MenuItem;
import com.av.ol.kitchenapp.modules.pickpack.annotations.PickPackDialogInfoType;
import com.av.ol.kitchenapp.modules.pickpack.interfaces.PickPackDialogInfoListener;
import com.av.ol.kitchenapp.modules.pickpack.model.holders.PickPackStatusHolder;
import com.av.ol.kitchenapp.utils.DialogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * This class represents {@link Dialog} for displaying Pick&Pack info dialog.
 */

public class PickPackInfoDialogFragment extends BaseDialogFragment {

    /**
     * Bundle key under which newInstance stores the status holder and setData reads it back.
     */
    private static final String ARG_STATUS_HOLDER = "ARG_STATUS_HOLDER";

    /**
     * Filled by findViews. txtFoodName and imgIcon are changed only in the UPC_DOESNT_MATCH
     * branch, and everywhere else they keep the visibility the layout gives them.
     */
    private CommonTextView txtTitle;
    private CommonTextView txtDesc;
    private CommonTextView txtFoodName;
    private CommonTextView txtBtn1;
    private CommonTextView txtBtn2;
    private CommonTextView txtBtn3;
    private AppCompatImageView imgIcon;

    /**
     * Click handlers call this without a null check, so it has to be set before any button that
     * reports an action is pressed.
     */
    private PickPackDialogInfoListener listener;

    /**
     * Stores the holder as a Parcelable argument. setCancelable(false) blocks back from closing
     * the dialog, so only the buttons can close it.
     */
    public static PickPackInfoDialogFragment newInstance(final PickPackStatusHolder statusHolder) {
        final PickPackInfoDialogFragment pickPackInfoDialogFragment = new PickPackInfoDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_STATUS_HOLDER, statusHolder);
        pickPackInfoDialogFragment.setArguments(bundle);
        pickPackInfoDialogFragment.setCancelable(false);
        return pickPackInfoDialogFragment;
    }

    /**
     * Applies the same non-cancelable rule to an existing dialog and also blocks outside-touch
     * dismissal.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // FEATURE_NO_TITLE is requested before setContentView, as Android requires. findViews must
        // run before setData, which configures the views it finds.
        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pick_pack_status);
        findViews(dialog);
        setData();
        return dialog;
    }

    /**
     * A missing holder dismisses at once and returns before any view is touched. The branches form
     * an if/else chain on infoType. A value that matches no branch leaves the layout's default
     * texts and attaches no click handlers, so a non-cancelable dialog would have no way to close.
     */
    private void setData() {
        final PickPackStatusHolder statusHolder = requireArguments().getParcelable(ARG_STATUS_HOLDER);
        if (statusHolder == null) {
            dismiss();
            return;
        }
        final int infoType = statusHolder.infoType;
        // Confirm is a green button that calls resetItemToZeroState and then dismisses. Cancel is
        // a white button that only dismisses, and the third button is hidden.
        if (infoType == PickPackDialogInfoType.RESET_STATE_TO_ZERO_STATE) {
            mixpanelAPIHolder.trackEvent(getContext(), "Pick&Pack - Display status - Reset food status to zero state");
            txtTitle.setText(R.string.pick_pack_dialog_override_barcode_title);
            txtDesc.setVisibility(View.GONE);
            txtBtn1.setText(R.string.action_confirm);
            txtBtn1.setTextColor(ContextCompat.getColor(requireContext(), R.color.pick_pack_item_status_all_packed_right));
            txtBtn1.setBackgroundResource(R.drawable.btn_green_shadow_drawable);
            txtBtn1.setVisibility(View.VISIBLE);
            txtBtn1.setOnClickListener(view -> {
                listener.resetItemToZeroState();
                dismiss();
            });
            txtBtn2.setText(R.string.action_cancel);
            txtBtn2.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
            txtBtn2.setBackgroundResource(R.drawable.btn_white_shadow_drawable);
            txtBtn2.setVisibility(View.VISIBLE);
            txtBtn2.setOnClickListener(view -> dismiss());
            txtBtn3.setVisibility(View.GONE);
        } else if (infoType == PickPackDialogInfoType.RESET_STATE_TO_NOT_PACKED) {
            mixpanelAPIHolder.trackEvent(getContext(),
                    "Pick&Pack - Display status - Error - Can't packed if not all picked");
            txtTitle.setText(R.string.pick_pack_dialog_override_barcode_title);
            txtDesc.setVisibility(View.GONE);
            txtBtn1.setText(R.string.action_confirm);
            txtBtn1.setTextColor(ContextCompat.getColor(requireContext(), R.color.pick_pack_item_status_all_packed_right));
            txtBtn1.setBackgroundResource(R.drawable.btn_green_shadow_drawable);
            txtBtn1.setVisibility(View.VISIBLE);
            txtBtn1.setOnClickListener(view -> {
                listener.resetItemToNotPacked();
                dismiss();
            });
            txtBtn2.setText(R.string.action_cancel);
            txtBtn2.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
            txtBtn2.setBackgroundResource(R.drawable.btn_white_shadow_drawable);
            txtBtn2.setVisibility(View.VISIBLE);
            txtBtn2.setOnClickListener(view -> dismiss());
            txtBtn3.setVisibility(View.GONE);
        } else if (infoType == PickPackDialogInfoType.CONFIRM_MANUALLY_PICK) {
            txtTitle.setText(R.string.pick_pack_dialog_pick_manually_title);
            txtDesc.setText(R.string.pick_pack_dialog_override_barcode_desc);
            txtDesc.setVisibility(View.VISIBLE);
            txtBtn1.setText(R.string.action_confirm);
            txtBtn1.setTextColor(ContextCompat.getColor(requireContext(), R.color.pick_pack_item_status_all_packed_right));
            txtBtn1.setBackgroundResource(R.drawable.btn_green_shadow_drawable);
            txtBtn1.setVisibility(View.VISIBLE);
            txtBtn1.setOnClickListener(view -> {
                listener.confirmManuallyPick();
                dismiss();
            });
            txtBtn2.setText(R.string.action_cancel);
            txtBtn2.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
            txtBtn2.setBackgroundResource(R.drawable.btn_white_shadow_drawable);
            txtBtn2.setVisibility(View.VISIBLE);
            txtBtn2.setOnClickListener(view -> dismiss());
            txtBtn3.setVisibility(View.GONE);
        } else if (infoType == PickPackDialogInfoType.CONFIRM_MANUALLY_PACK) {
            txtTitle.setText(R.string.pick_pack_dialog_pack_manually_title);
            txtDesc.setText(R.string.pick_pack_dialog_override_barcode_desc);
            txtDesc.setVisibility(View.VISIBLE);
            txtBtn1.setText(R.string.action_confirm);
            txtBtn1.setTextColor(ContextCompat.getColor(requireContext(), R.color.pick_pack_item_status_all_packed_right));
            txtBtn1.setBackgroundResource(R.drawable.btn_green_shadow_drawable);
            txtBtn1.setVisibility(View.VISIBLE);
            txtBtn1.setOnClickListener(view -> {
                listener.confirmManuallyPack();
                dismiss();
            });
            txtBtn2.setText(R.string.action_cancel);
            txtBtn2.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
            txtBtn2.setBackgroundResource(R.drawable.btn_white_shadow_drawable);
            txtBtn2.setVisibility(View.VISIBLE);
            txtBtn2.setOnClickListener(view -> dismiss());
            txtBtn3.setVisibility(View.GONE);
        } else if (infoType == PickPackDialogInfoType.CANT_PACKED_IF_NOT_ALL_PICKED) {
            mixpanelAPIHolder.trackEvent(getContext(),
                    "Pick&Pack - Display status - Error - Can't packed if not all picked");
            txtTitle.setText(R.string.pick_pack_info_cant_picked_all_picked);
            txtDesc.setVisibility(View.GONE);
            txtBtn1.setText(R.string.action_close);
            txtBtn1.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
            txtBtn1.setBackgroundResource(R.drawable.btn_white_shadow_drawable);
            txtBtn1.setVisibility(View.VISIBLE);
            txtBtn1.setOnClickListener(view -> dismiss());
            txtBtn2.setVisibility(View.GONE);
            txtBtn3.setVisibility(View.GONE);
        } else if (infoType == PickPackDialogInfoType.ITEM_IS_OUT_OF_STOCK) {
            mixpanelAPIHolder.trackEvent(getContext(), "Pick&Pack - Display status - Error - Item is out of stock");
            txtTitle.setText(R.string.pick_pack_info_item_out_of_stock);
            txtDesc.setVisibility(View.GONE);
            txtBtn1.setText(R.string.action_close);
            txtBtn1.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
            txtBtn1.setBackgroundResource(R.drawable.btn_white_shadow_drawable);
            txtBtn1.setVisibility(View.VISIBLE);
            txtBtn1.setOnClickListener(view -> dismiss());
            txtBtn2.setVisibility(View.GONE);
            txtBtn3.setVisibility(View.GONE);
        } else if (infoType == PickPackDialogInfoType.UPC_DOESNT_EXIST) {
            mixpanelAPIHolder.trackEvent(getContext(), "Pick&Pack - Display status - Error - UPC doesn't exist");
            txtTitle.setText(R.string.pick_pack_info_upc_doesnt_exists);
            txtDesc.setVisibility(View.GONE);
            txtBtn1.setText(R.string.action_close);
            txtBtn1.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
            txtBtn1.setBackgroundResource(R.drawable.btn_white_shadow_drawable);
            txtBtn1.setVisibility(View.VISIBLE);
            txtBtn1.setOnClickListener(view -> dismiss());
            txtBtn2.setVisibility(View.GONE);
            txtBtn3.setVisibility(View.GONE);
        } else if (infoType == PickPackDialogInfoType.UPC_UNREADABLE) {
            mixpanelAPIHolder.trackEvent(getContext(), "Pick&Pack - Display status - Error - UPC unreadable");
            txtTitle.setText(R.string.pick_pack_info_upc_unreadable);
            txtDesc.setVisibility(View.GONE);
            txtBtn1.setText(R.string.action_close);
            txtBtn1.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
            txtBtn1.setBackgroundResource(R.drawable.btn_white_shadow_drawable);
            txtBtn1.setVisibility(View.VISIBLE);
            txtBtn1.setOnClickListener(view -> dismiss());
            txtBtn2.setVisibility(View.GONE);
            txtBtn3.setVisibility(View.GONE);
        } else if (infoType == PickPackDialogInfoType.UPC_READER_BROKEN) {
            mixpanelAPIHolder.trackEvent(getContext(), "Pick&Pack - Display status - Error - UPC reader broken");
            txtTitle.setText(R.string.pick_pack_info_upc_reader_broken);
            txtDesc.setVisibility(View.GONE);
            txtBtn1.setText(R.string.action_try_again);
            txtBtn1.setTextColor(ContextCompat.getColor(requireContext(), R.color.pick_pack_item_status_out_of_stock_right));
            txtBtn1.setBackgroundResource(R.drawable.btn_red_shadow_drawable);
            txtBtn1.setVisibility(View.VISIBLE);
            txtBtn1.setOnClickListener(view -> dismiss());
            txtBtn2.setVisibility(View.GONE);
            txtBtn3.setVisibility(View.GONE);
        } else if (infoType == PickPackDialogInfoType.UPC_DOESNT_MATCH) {
            mixpanelAPIHolder.trackEvent(getContext(), "Pick&Pack - Display status - Error - UPC doesn't match");
            txtTitle.setText(R.string.pick_pack_info_upc_doesnt_match);
            txtDesc.setVisibility(View.GONE);
            txtBtn1.setText(R.string.pick_pack_info_override);
            txtBtn1.setTextColor(ContextCompat.getColor(requireContext(), R.color.pick_pack_item_status_all_packed_right));
            txtBtn1.setBackgroundResource(R.drawable.btn_green_shadow_drawable);
            txtBtn1.setVisibility(View.VISIBLE);
            // Opens a second PickPackInfoDialogFragment in this fragment's child FragmentManager,
            // of type UPC_DOESNT_MATCH_CONFIRM and carrying the same scanned barcode. The
            // anonymous listener given to it routes that dialog's outcome back to this one.
            txtBtn1.setOnClickListener(view -> DialogUtils.displayPickPackInfo(getChildFragmentManager(),
                    new PickPackStatusHolder(PickPackDialogInfoType.UPC_DOESNT_MATCH_CONFIRM, statusHolder.getBarcode()),
                    true, new PickPackDialogInfoListener() {
                        @Override
                        public void confirmOverrideBarcode(final String barcode) {
                            // The nested dialog passes back the barcode it was built with, which
                            // is this holder's barcode. The lookup uses that barcode to find a
                            // server ID, with -1 when no menu item matches. For example, a scanned
                            // "X" with no matching item produces overrideBarcode("X", -1).
                            final MenuItem menuItem = DatabaseUtils.getInstance().getMenuItemEntityDAO()
                                    .getMenuItemByBarcode(statusHolder.getBarcode());
                            PickPackInfoDialogFragment.this.listener.overrideBarcode(barcode,
                                    menuItem != null ? menuItem.getServerId() : -1);
                            // The nested dialog has already dismissed itself before calling back,
                            // so closing this outer dialog ends the whole override flow.
                            PickPackInfoDialogFragment.this.dismiss();
                        }

                        // Cancelling the confirmation also closes this outer dialog, so the user
                        // does not return to the mismatch screen.
                        @Override
                        public void cancelConfirmingOverrideBarcode() {
                            PickPackInfoDialogFragment.this.dismiss();
                        }
                    }));
            txtBtn2.setText(R.string.action_try_again);
            txtBtn2.setTextColor(ContextCompat.getColor(requireContext(), R.color.pick_pack_item_status_out_of_stock_right));
            txtBtn2.setBackgroundResource(R.drawable.btn_red_shadow_drawable);
            txtBtn2.setVisibility(View.VISIBLE);
            txtBtn2.setOnClickListener(view -> dismiss());
            txtBtn3.setVisibility(View.GONE);
            // The database lookup runs only when the holder reports a barcode. Without a matching
            // menu item, the name and image views stay as the layout defines them.
            if (statusHolder.hasBarcode()) {
                final MenuItem menuItemByBarcode = DatabaseUtils.getInstance().getMenuItemEntityDAO()
                        .getMenuItemByBarcode(statusHolder.getBarcode());
                if (menuItemByBarcode != null) {
                    txtFoodName.setVisibility(View.VISIBLE);
                    txtFoodName.setText(menuItemByBarcode.getShortNameOrName());
                    if (menuItemByBarcode.hasImageUrl()) {
                        imgIcon.setVisibility(View.VISIBLE);
                        // The Glide request is posted to imgIcon's message queue, so it runs after
                        // the current setup pass rather than inside onCreateDialog.
                        imgIcon.post(() -> {
                            // The image is center-cropped. The same placeholder is shown while it
                            // loads and also if loading fails.
                            final RequestBuilder<Drawable> drawable = Glide.with(imgIcon).load(menuItemByBarcode.getImageUrl())
                                    .centerCrop()
                                    .placeholder(R.drawable.image_placeholder)
                                    .error(R.drawable.image_placeholder);
                            drawable.into(imgIcon);
                        });
                    }
                }
            }
        } else if (infoType == PickPackDialogInfoType.UPC_DOESNT_MATCH_CONFIRM) {
            // Shown only as the nested child of the UPC_DOESNT_MATCH dialog, with the listener
            // built there. No analytics event is logged here.
            txtTitle.setText(R.string.pick_pack_dialog_override_barcode_title);
            txtDesc.setText(R.string.pick_pack_dialog_override_barcode_desc);
            txtDesc.setVisibility(View.VISIBLE);
            txtBtn1.setText(R.string.action_confirm);
            txtBtn1.setTextColor(ContextCompat.getColor(requireContext(), R.color.pick_pack_item_status_all_packed_right));
            txtBtn1.setBackgroundResource(R.drawable.btn_green_shadow_drawable);
            txtBtn1.setVisibility(View.VISIBLE);
            txtBtn1.setOnClickListener(view -> {
                // isNetworkAvailable(true) gates Confirm: when it returns false, nothing else
                // happens and the dialog stays open. Otherwise it dismisses first and then reports
                // the barcode, so the parent closes after this child is gone.
                if (isNetworkAvailable(true)) {
                    dismiss();
                    listener.confirmOverrideBarcode(statusHolder.getBarcode());
                }
            });
            txtBtn2.setText(R.string.action_cancel);
            txtBtn2.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
            txtBtn2.setBackgroundResource(R.drawable.btn_white_shadow_drawable);
            txtBtn2.setVisibility(View.VISIBLE);
            // Dismisses first and then notifies the parent, whose handler closes the outer dialog
            // too.
            txtBtn2.setOnClickListener(view -> {
                dismiss();
                listener.cancelConfirmingOverrideBarcode();
            });
            txtBtn3.setVisibility(View.GONE);
        } else if (infoType == PickPackDialogInfoType.MARK_AS_OUT_OF_STOCK) {
            mixpanelAPIHolder.trackEvent(getContext(), "Pick&Pack - Display status - Mark as out of stock");
            txtTitle.setText(R.string.dialog_options);
            txtDesc.setVisibility(View.GONE);
            txtBtn1.setText(R.string.popup_item_option_set_out_stock);
            txtBtn1.setTextColor(ContextCompat.getColor(requireContext(), R.color.pick_pack_item_status_all_packed_right));
            txtBtn1.setBackgroundResource(R.drawable.btn_green_shadow_drawable);
            txtBtn1.setVisibility(View.VISIBLE);
            txtBtn1.setOnClickListener(view -> {
                listener.markAsOutOfStock();
                dismiss();
            });
            txtBtn2.setText(R.string.popup_item_option_set_out_stock_time);
            txtBtn2.setTextColor(ContextCompat.getColor(requireContext(), R.color.pick_pack_item_status_all_packed_right));
            txtBtn2.setBackgroundResource(R.drawable.btn_green_shadow_drawable);
            txtBtn2.setVisibility(View.VISIBLE);
            txtBtn2.setOnClickListener(view -> {
                listener.markAsOutOfStockUntilTime();
                dismiss();
            });
            txtBtn3.setText(R.string.action_cancel);
            txtBtn3.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
            txtBtn3.setBackgroundResource(R.drawable.btn_white_shadow_drawable);
            txtBtn3.setVisibility(View.VISIBLE);
            txtBtn3.setOnClickListener(view -> dismiss());
        } else if (infoType == PickPackDialogInfoType.CANT_INCREASE_MAX_PICKED_QUANTITY) {
            mixpanelAPIHolder.trackEvent(getContext(),
                    "Pick&Pack - Display status - Error - Can't increase maximum picked quantity");
            // The title is a format string filled with the holder's food name, so the message
            // names the item that is already at its maximum picked quantity.
            txtTitle.setText(getString(R.string.pick_pack_dialog_maximum_quantity_picked, statusHolder.getFoodName()));
            txtDesc.setVisibility(View.GONE);
            txtBtn1.setText(R.string.action_close);
            txtBtn1.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
            txtBtn1.setBackgroundResource(R.drawable.btn_white_shadow_drawable);
            txtBtn1.setVisibility(View.VISIBLE);
            txtBtn1.setOnClickListener(view -> dismiss());
            txtBtn2.setVisibility(View.GONE);
            txtBtn3.setVisibility(View.GONE);
        } else if (infoType == PickPackDialogInfoType.CANT_INCREASE_MAX_PACKED_QUANTITY) {
            mixpanelAPIHolder.trackEvent(getContext(),
                    "Pick&Pack - Display status - Error - Can't increase maximum packed quantity");
            // Same single-Close layout as the picked-quantity branch, but with the packed-quantity
            // message formatted with the food name.
            txtTitle.setText(getString(R.string.pick_pack_dialog_maximum_quantity_packed, statusHolder.getFoodName()));
            txtDesc.setVisibility(View.GONE);
            txtBtn1.setText(R.string.action_close);
            txtBtn1.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
            txtBtn1.setBackgroundResource(R.drawable.btn_white_shadow_drawable);
            txtBtn1.setVisibility(View.VISIBLE);
            txtBtn1.setOnClickListener(view -> dismiss());
            txtBtn2.setVisibility(View.GONE);
            txtBtn3.setVisibility(View.GONE);
        }
    }

    /**
     * IDs belong to dialog_pick_pack_status, and the views are cast to CommonTextView and
     * AppCompatImageView. Any ID missing from that layout leaves its field null.
     */
    private void findViews(final Dialog dialog) {
        txtTitle = dialog.findViewById(R.id.txtTitle);
        txtDesc = dialog.findViewById(R.id.txtDesc);
        txtFoodName = dialog.findViewById(R.id.txtFoodName);
        txtBtn1 = dialog.findViewById(R.id.txtBtn1);
        txtBtn2 = dialog.findViewById(R.id.txtBtn2);
        txtBtn3 = dialog.findViewById(R.id.txtBtn3);
        imgIcon = dialog.findViewById(R.id.imgIcon);
    }

    /**
     * Stored only in this field and not in the arguments, so callers set it after newInstance and
     * before the user can press a button.
     */
    public void setListener(final PickPackDialogInfoListener listener) {
        this.listener = listener;
    }
}
