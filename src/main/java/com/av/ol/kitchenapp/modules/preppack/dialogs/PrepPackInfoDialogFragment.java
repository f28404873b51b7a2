/*
 * Shows a modal status dialog for the prep and pack flow. A PrepPackStatusHolder travels in the
 * fragment arguments, and its infoType picks one fixed layout of title, optional description and
 * up to three buttons. newInstance stores the holder, then onCreateDialog builds a title-less
 * Dialog, binds the views and calls setData once to fill them. Buttons dismiss the dialog and, for
 * choices that act, forward the choice to the PrepPackDialogInfoListener given through
 * setListener. A barcode mismatch opens a second instance of this fragment as a child to confirm
 * an override; its answer comes back through an inline listener and is passed on to the outer
 * listener with a menu item server id looked up in the local database.
 */
package com.av.ol.kitchenapp.modules.preppack.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.dialogs.BaseDialogFragment;
import com.av.ol.kitchenapp.model.main.MenuItem;
import com.av.ol.kitchenapp.modules.preppack.annotations.PrepPackDialogInfoType;
import com.av.ol.kitchenapp.modules.preppack.interfaces.PrepPackDialogInfoListener;
import com.av.ol.kitchenapp.modules.preppack.model.holders.PrepPackStatusHolder;
import com.av.ol.kitchenapp.utils.DialogUtils;
import com.bumptech.glide.Glide;

/**
 * Non-cancelable dialog that renders one status message per instance; setData reads the arguments
 * once, while the dialog is being created.
 */
public class PrepPackInfoDialogFragment extends BaseDialogFragment {
    /**
     * Bundle key that newInstance writes the holder under and setData reads it back from; both
     * sides must use this same key.
     */
    private static final String ARG_STATUS_HOLDER = "ARG_STATUS_HOLDER";

    //region Views

    private CommonTextView txtTitle;
    /**
     * Optional body text; every branch of setData sets its visibility, hiding it for plain errors
     * and showing it for confirmations.
     */
    private CommonTextView txtDesc;
    /**
     * Food name and image are touched only by the barcode mismatch branch, and only when a menu
     * item is found; in every other case they keep the visibility the layout gives them.
     */
    private CommonTextView txtFoodName;
    private AppCompatImageView imgIcon;
    /**
     * Up to three action buttons; each branch of setData sets text, colour, background and click
     * handler for the visible ones and hides the rest, with green backgrounds for going ahead,
     * white for closing, and red for try again or cancelling modifiers.
     */
    private CommonTextView txtBtn1;
    private CommonTextView txtBtn2;
    private CommonTextView txtBtn3;

    //endregion

    //region Listener

    private PrepPackDialogInfoListener listener;

    //endregion

    //region Init

    public PrepPackInfoDialogFragment() {
    }

    /**
     * Factory that parcels the holder into the arguments so it survives fragment recreation; the
     * listener is not part of the arguments, so a recreated fragment has one only if setListener
     * is called again.
     */
    public static PrepPackInfoDialogFragment newInstance(PrepPackStatusHolder prepPackStatusHolder) {
        PrepPackInfoDialogFragment fragment = new PrepPackInfoDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_STATUS_HOLDER, prepPackStatusHolder);
        fragment.setArguments(args);
        // Turns off dismissal by the back key at the fragment level; closing by touching outside
        // is a separate setting, handled in onCreateView.
        fragment.setCancelable(false);
        return fragment;
    }

    //endregion

    //region Override methods

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Closing by an outside touch is a separate Dialog flag from the cancelable setting, so
        // both are turned off to make a button press the only way out; the null check skips this
        // when the fragment has no dialog.
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Assigns the dialog field, which is not declared here and so comes from the base class;
        // it is a plain Dialog, so the layout below supplies all of its content.
        dialog = new Dialog(requireContext());

        // The title feature must be requested before setContentView, otherwise Android throws once
        // content has been added, so these two calls cannot be swapped.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_prep_pack_status);
        // findViews must run before setData because setData writes straight into the view fields;
        // the other order would hit null views.
        findViews(dialog);
        // setData may already call dismiss when no holder is found; the dialog is still returned
        // either way.
        setData();
        return dialog;
    }

    //endregion

    //region Content

    private void setData() {
        // requireArguments throws if the fragment was created without arguments, while a missing
        // holder inside them closes the dialog without setting any view.
        PrepPackStatusHolder prepPackStatusHolder = requireArguments().getParcelable(ARG_STATUS_HOLDER);
        if (prepPackStatusHolder == null) {
            dismiss();
            return;
        }
        // infoType selects exactly one branch below; a value matching none leaves every view as
        // the layout defines it. Most branches log an analytics event, then set the title, the
        // description visibility and all three buttons.
        int infoType = prepPackStatusHolder.infoType;
        // Confirm/cancel pair: Confirm closes the dialog and asks the listener to reset the item
        // to its zero state, while Cancel only closes.
        if (infoType == PrepPackDialogInfoType.RESET_STATE_TO_ZERO_STATE) {
            mixpanelAPIHolder.trackEvent(getContext(), "Prep&Pack - Display status - Reset food status to zero state");
            txtTitle.setText(R.string.prep_pack_dialog_override_barcode_title);
            txtDesc.setVisibility(View.GONE);
            txtBtn1.setText(R.string.action_confirm);
            txtBtn1.setTextColor(ContextCompat.getColor(requireContext(), R.color.pick_pack_item_status_all_packed_right));
            txtBtn1.setBackgroundResource(R.drawable.btn_green_shadow_drawable);
            txtBtn1.setVisibility(View.VISIBLE);
            // In every forwarding button here, dismiss runs before the listener call, so the
            // dialog is already closing when the listener's work starts.
            txtBtn1.setOnClickListener(v -> {
                dismiss();
                listener.resetItemToZeroState();
            });
            txtBtn2.setText(R.string.action_cancel);
            txtBtn2.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
            txtBtn2.setBackgroundResource(R.drawable.btn_white_shadow_drawable);
            txtBtn2.setVisibility(View.VISIBLE);
            txtBtn2.setOnClickListener(v -> {
                dismiss();
            });
            txtBtn3.setVisibility(View.GONE);
        } else if (infoType == PrepPackDialogInfoType.RESET_STATE_TO_NOT_PACKED) {
            // Same confirm/cancel layout as the zero-state reset, but Confirm forwards
            // resetItemToNotPacked instead.
            mixpanelAPIHolder.trackEvent(getContext(), "Prep&Pack - Display status - Error - Can't packed if not all prepared");
            txtTitle.setText(R.string.prep_pack_dialog_override_barcode_title);
            txtDesc.setVisibility(View.GONE);
            txtBtn1.setText(R.string.action_confirm);
            txtBtn1.setTextColor(ContextCompat.getColor(requireContext(), R.color.pick_pack_item_status_all_packed_right));
            txtBtn1.setBackgroundResource(R.drawable.btn_green_shadow_drawable);
            txtBtn1.setVisibility(View.VISIBLE);
            txtBtn1.setOnClickListener(v -> {
                dismiss();
                listener.resetItemToNotPacked();
            });
            txtBtn2.setText(R.string.action_cancel);
            txtBtn2.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
            txtBtn2.setBackgroundResource(R.drawable.btn_white_shadow_drawable);
            txtBtn2.setVisibility(View.VISIBLE);
            txtBtn2.setOnClickListener(v -> {
                dismiss();
            });
            txtBtn3.setVisibility(View.GONE);
        } else if (infoType == PrepPackDialogInfoType.CONFIRM_ITEM_MANUALLY_PACK || infoType == PrepPackDialogInfoType.CONFIRM_MODIFIER_MANUALLY_PACK) {
            if (infoType == PrepPackDialogInfoType.CONFIRM_ITEM_MANUALLY_PACK) {
                txtTitle.setText(R.string.prep_pack_dialog_pack_manually_title);
            } else {
                txtTitle.setText(R.string.prep_pack_dialog_modifier_pack_manually_title);
            }
            txtDesc.setText(R.string.prep_pack_dialog_override_barcode_desc);
            txtDesc.setVisibility(View.VISIBLE);
            txtBtn1.setText(R.string.action_confirm);
            txtBtn1.setTextColor(ContextCompat.getColor(requireContext(), R.color.pick_pack_item_status_all_packed_right));
            txtBtn1.setBackgroundResource(R.drawable.btn_green_shadow_drawable);
            txtBtn1.setVisibility(View.VISIBLE);
            txtBtn1.setOnClickListener(v -> {
                dismiss();
                listener.confirmManuallyPack();
            });
            txtBtn2.setText(R.string.action_cancel);
            txtBtn2.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
            txtBtn2.setBackgroundResource(R.drawable.btn_white_shadow_drawable);
            txtBtn2.setVisibility(View.VISIBLE);
            txtBtn2.setOnClickListener(v -> {
                dismiss();
            });
            txtBtn3.setVisibility(View.GONE);
        } else if (infoType == PrepPackDialogInfoType.CONFIRM_ITEM_MANUALLY_PREP || infoType == PrepPackDialogInfoType.CONFIRM_MODIFIER_MANUALLY_PREP) {
            if (infoType == PrepPackDialogInfoType.CONFIRM_ITEM_MANUALLY_PREP) {
                txtTitle.setText(R.string.prep_pack_dialog_prepare_manually_title);
            } else {
                txtTitle.setText(R.string.prep_pack_dialog_modifier_prepare_manually_title);
            }
            txtDesc.setText(R.string.prep_pack_dialog_override_barcode_desc);
            txtDesc.setVisibility(View.VISIBLE);
            txtBtn1.setText(R.string.action_confirm);
            txtBtn1.setTextColor(ContextCompat.getColor(requireContext(), R.color.pick_pack_item_status_all_packed_right));
            txtBtn1.setBackgroundResource(R.drawable.btn_green_shadow_drawable);
            txtBtn1.setVisibility(View.VISIBLE);
            txtBtn1.setOnClickListener(v -> {
                dismiss();
                listener.confirmManuallyPrep();
            });
            txtBtn2.setText(R.string.action_cancel);
            txtBtn2.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
            txtBtn2.setBackgroundResource(R.drawable.btn_white_shadow_drawable);
            txtBtn2.setVisibility(View.VISIBLE);
            txtBtn2.setOnClickListener(v -> {
                dismiss();
            });
            txtBtn3.setVisibility(View.GONE);
        } else if (infoType == PrepPackDialogInfoType.CANT_PACKED_IF_NOT_ALL_PREPARED) {
            // Information only: a single grey Close button that reports nothing to the listener.
            mixpanelAPIHolder.trackEvent(getContext(), "Prep&Pack - Display status - Error - Can't packed if not all prepared");
            txtTitle.setText(R.string.prep_pack_info_cant_prepared_all_prepared);
            txtDesc.setVisibility(View.GONE);
            txtBtn1.setText(R.string.action_close);
            txtBtn1.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
            txtBtn1.setBackgroundResource(R.drawable.btn_white_shadow_drawable);
            txtBtn1.setVisibility(View.VISIBLE);
            txtBtn1.setOnClickListener(v -> {
                dismiss();
            });
            txtBtn2.setVisibility(View.GONE);
            txtBtn3.setVisibility(View.GONE);
        } else if (infoType == PrepPackDialogInfoType.ITEM_IS_OUT_OF_STOCK || infoType == PrepPackDialogInfoType.MODIFIER_IS_OUT_OF_STOCK) {
            // The inner checks pick the title and the logged event; both cases then share a single
            // Close button.
            if (infoType == PrepPackDialogInfoType.ITEM_IS_OUT_OF_STOCK) {
                mixpanelAPIHolder.trackEvent(getContext(), "Prep&Pack - Display status - Error - Item is out of stock");
                txtTitle.setText(R.string.prep_pack_info_item_out_of_stock);
            } else if (infoType == PrepPackDialogInfoType.MODIFIER_IS_OUT_OF_STOCK) {
                mixpanelAPIHolder.trackEvent(getContext(), "Prep&Pack - Display status - Error - Modifier is out of stock");
                txtTitle.setText(R.string.prep_pack_info_modifier_out_of_stock);
            }
            txtDesc.setVisibility(View.GONE);
            txtBtn1.setText(R.string.action_close);
            txtBtn1.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
            txtBtn1.setBackgroundResource(R.drawable.btn_white_shadow_drawable);
            txtBtn1.setVisibility(View.VISIBLE);
            txtBtn1.setOnClickListener(v -> {
                dismiss();
            });
            txtBtn2.setVisibility(View.GONE);
            txtBtn3.setVisibility(View.GONE);
        } else if (infoType == PrepPackDialogInfoType.MARK_ITEM_AS_OUT_OF_STOCK || infoType == PrepPackDialogInfoType.MARK_MODIFIER_AS_OUT_OF_STOCK) {
            // Three choices: mark out of stock, mark out of stock until a time, or cancel. Item
            // and modifier types change only the button labels; both forward the same listener
            // methods.
            mixpanelAPIHolder.trackEvent(getContext(), "Prep&Pack - Display status - Mark as out of stock");
            txtTitle.setText(R.string.dialog_options);
            txtDesc.setVisibility(View.GONE);
            // Labels switch on item versus modifier; for example MARK_MODIFIER_AS_OUT_OF_STOCK
            // shows popup_modifier_option_set_out_stock on the first button.
            txtBtn1.setText(infoType == PrepPackDialogInfoType.MARK_ITEM_AS_OUT_OF_STOCK ? R.string.popup_item_option_set_out_stock : R.string.popup_modifier_option_set_out_stock);
            txtBtn1.setTextColor(ContextCompat.getColor(requireContext(), R.color.pick_pack_item_status_all_packed_right));
            txtBtn1.setBackgroundResource(R.drawable.btn_green_shadow_drawable);
            txtBtn1.setVisibility(View.VISIBLE);
            txtBtn1.setOnClickListener(v -> {
                dismiss();
                listener.markAsOutOfStock();
            });
            txtBtn2.setText(infoType == PrepPackDialogInfoType.MARK_ITEM_AS_OUT_OF_STOCK ? R.string.popup_item_option_set_out_stock_time : R.string.popup_modifier_option_set_out_stock_time);
            txtBtn2.setTextColor(ContextCompat.getColor(requireContext(), R.color.pick_pack_item_status_all_packed_right));
            txtBtn2.setBackgroundResource(R.drawable.btn_green_shadow_drawable);
            txtBtn2.setVisibility(View.VISIBLE);
            txtBtn2.setOnClickListener(v -> {
                dismiss();
                listener.markAsOutOfStockUntilTime();
            });
            txtBtn3.setText(R.string.action_cancel);
            txtBtn3.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
            txtBtn3.setBackgroundResource(R.drawable.btn_white_shadow_drawable);
            txtBtn3.setVisibility(View.VISIBLE);
            txtBtn3.setOnClickListener(v -> {
                dismiss();
            });
        } else if (infoType == PrepPackDialogInfoType.CANT_INCREASE_MAX_PREPARED_QUANTITY) {
            mixpanelAPIHolder.trackEvent(getContext(), "Prep&Pack - Display status - Error - Can't increase maximum prepared quantity");
            // The title is a format string filled with the holder's food name, so the message
            // names the dish that hit its maximum.
            txtTitle.setText(getString(R.string.prep_pack_dialog_maximum_quantity_prepared, prepPackStatusHolder.getFoodName()));
            txtDesc.setVisibility(View.GONE);
            txtBtn1.setText(R.string.action_close);
            txtBtn1.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
            txtBtn1.setBackgroundResource(R.drawable.btn_white_shadow_drawable);
            txtBtn1.setVisibility(View.VISIBLE);
            txtBtn1.setOnClickListener(v -> {
                dismiss();
            });
            txtBtn2.setVisibility(View.GONE);
            txtBtn3.setVisibility(View.GONE);
        } else if (infoType == PrepPackDialogInfoType.CANT_INCREASE_MAX_PACKED_QUANTITY) {
            mixpanelAPIHolder.trackEvent(getContext(), "Prep&Pack - Display status - Error - Can't increase maximum packed quantity");
            txtTitle.setText(getString(R.string.prep_pack_dialog_maximum_quantity_packed, prepPackStatusHolder.getFoodName()));
            txtDesc.setVisibility(View.GONE);
            txtBtn1.setText(R.string.action_close);
            txtBtn1.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
            txtBtn1.setBackgroundResource(R.drawable.btn_white_shadow_drawable);
            txtBtn1.setVisibility(View.VISIBLE);
            txtBtn1.setOnClickListener(v -> {
                dismiss();
            });
            txtBtn2.setVisibility(View.GONE);
            txtBtn3.setVisibility(View.GONE);
        } else if (infoType == PrepPackDialogInfoType.CANCEL_MODIFIERS_PREPARING || infoType == PrepPackDialogInfoType.CANCEL_MODIFIERS_PACKING) {
            // Preparing and packing differ only in strings and the logged event; both make the red
            // first button forward cancelModifiers, with Close as the second button.
            if (infoType == PrepPackDialogInfoType.CANCEL_MODIFIERS_PREPARING) {
                mixpanelAPIHolder.trackEvent(getContext(), "Prep&Pack - Display status - Cancel modifiers preparing");
                txtTitle.setText(R.string.prep_pack_info_cancel_modifiers_preparing_title);
                txtDesc.setText(R.string.prep_pack_info_cancel_modifiers_preparing_desc);
                txtBtn1.setText(R.string.prep_pack_info_cancel_modifiers_preparing_btn_cancel);
            } else {
                mixpanelAPIHolder.trackEvent(getContext(), "Prep&Pack - Display status - Cancel modifiers packing");
                txtTitle.setText(R.string.prep_pack_info_cancel_modifiers_packing_title);
                txtDesc.setText(R.string.prep_pack_info_cancel_modifiers_packing_desc);
                txtBtn1.setText(R.string.prep_pack_info_cancel_modifiers_packing_btn_cancel);
            }
            txtDesc.setVisibility(View.VISIBLE);
            txtBtn1.setTextColor(ContextCompat.getColor(requireContext(), R.color.pick_pack_item_status_out_of_stock_right));
            txtBtn1.setBackgroundResource(R.drawable.btn_red_shadow_drawable);
            txtBtn1.setVisibility(View.VISIBLE);
            txtBtn1.setOnClickListener(v -> {
                dismiss();
                listener.cancelModifiers();
            });
            txtBtn2.setText(R.string.action_close);
            txtBtn2.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
            txtBtn2.setBackgroundResource(R.drawable.btn_white_shadow_drawable);
            txtBtn2.setVisibility(View.VISIBLE);
            txtBtn2.setOnClickListener(v -> {
                dismiss();
            });
            txtBtn3.setVisibility(View.GONE);
        } else if (infoType == PrepPackDialogInfoType.CONFIRM_ITEM_WITH_ADDITIONS || infoType == PrepPackDialogInfoType.OVERRIDE_BARCODE_ITEM_WITH_ADDITIONS || infoType == PrepPackDialogInfoType.CONFIRM_MANUALLY_PREP_ITEM_WITH_ADDITIONS || infoType == PrepPackDialogInfoType.CONFIRM_MANUALLY_PACK_ITEM_WITH_ADDITIONS) {
            // Four entry types share one layout for an item that has modifiers; the click handlers
            // capture infoType and route each type to its own callback.
            if (infoType == PrepPackDialogInfoType.CONFIRM_ITEM_WITH_ADDITIONS) {
                mixpanelAPIHolder.trackEvent(getContext(), "Prep&Pack - Display status - Cancel modifiers preparing");
            } else if (infoType == PrepPackDialogInfoType.OVERRIDE_BARCODE_ITEM_WITH_ADDITIONS) {
                mixpanelAPIHolder.trackEvent(getContext(), "Prep&Pack - Display status - Cancel modifiers preparing");
            } else if (infoType == PrepPackDialogInfoType.CONFIRM_MANUALLY_PREP_ITEM_WITH_ADDITIONS) {
                mixpanelAPIHolder.trackEvent(getContext(), "Prep&Pack - Display status - Cancel modifiers preparing");
            } else if (infoType == PrepPackDialogInfoType.CONFIRM_MANUALLY_PACK_ITEM_WITH_ADDITIONS) {
                mixpanelAPIHolder.trackEvent(getContext(), "Prep&Pack - Display status - Cancel modifiers preparing");
            }
            txtTitle.setText(R.string.prep_pack_info_item_contains_modifiers_title);
            txtDesc.setText(R.string.prep_pack_info_item_contains_modifiers_info);
            txtDesc.setVisibility(View.VISIBLE);
            txtBtn1.setText(R.string.prep_pack_info_item_contains_modifiers_info_scan_modifiers_short);
            txtBtn1.setTextColor(ContextCompat.getColor(requireContext(), R.color.pick_pack_item_status_all_packed_right));
            txtBtn1.setBackgroundResource(R.drawable.btn_green_shadow_drawable);
            txtBtn1.setVisibility(View.VISIBLE);
            // The first button calls the scanModifiersFor method matching the type that opened the
            // dialog; for example OVERRIDE_BARCODE_ITEM_WITH_ADDITIONS reaches
            // scanModifiersForOverrideBarcodeItemWithAdditions.
            txtBtn1.setOnClickListener(v -> {
                dismiss();
                if (infoType == PrepPackDialogInfoType.CONFIRM_ITEM_WITH_ADDITIONS) {
                    listener.scanModifiersForConfirmItemWithAdditions();
                } else if (infoType == PrepPackDialogInfoType.OVERRIDE_BARCODE_ITEM_WITH_ADDITIONS) {
                    listener.scanModifiersForOverrideBarcodeItemWithAdditions();
                } else if (infoType == PrepPackDialogInfoType.CONFIRM_MANUALLY_PREP_ITEM_WITH_ADDITIONS) {
                    listener.scanModifiersForConfirmManuallyPrepItemWithAdditions();
                } else if (infoType == PrepPackDialogInfoType.CONFIRM_MANUALLY_PACK_ITEM_WITH_ADDITIONS) {
                    listener.scanModifiersForConfirmManuallyPackItemWithAdditions();
                }
            });
            txtBtn2.setText(R.string.prep_pack_info_item_contains_modifiers_info_scan_modifiers_mark_modifiers_as_scanned);
            txtBtn2.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
            txtBtn2.setBackgroundResource(R.drawable.btn_white_shadow_drawable);
            txtBtn2.setVisibility(View.VISIBLE);
            // The second button uses the same four-way routing to the markModifiersAsScanned
            // methods; Close on the third button reports nothing.
            txtBtn2.setOnClickListener(v -> {
                dismiss();
                if (infoType == PrepPackDialogInfoType.CONFIRM_ITEM_WITH_ADDITIONS) {
                    listener.markModifiersAsScannedForConfirmItemWithAdditions();
                } else if (infoType == PrepPackDialogInfoType.OVERRIDE_BARCODE_ITEM_WITH_ADDITIONS) {
                    listener.markModifiersAsScannedForOverrideBarcodeItemWithAdditions();
                } else if (infoType == PrepPackDialogInfoType.CONFIRM_MANUALLY_PREP_ITEM_WITH_ADDITIONS) {
                    listener.markModifiersAsScannedForConfirmManuallyPrepItemWithAdditions();
                } else if (infoType == PrepPackDialogInfoType.CONFIRM_MANUALLY_PACK_ITEM_WITH_ADDITIONS) {
                    listener.markModifiersAsScannedForConfirmManuallyPackItemWithAdditions();
                }
            });
            txtBtn3.setText(R.string.action_close);
            txtBtn3.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
            txtBtn3.setBackgroundResource(R.drawable.btn_white_shadow_drawable);
            txtBtn3.setVisibility(View.VISIBLE);
            txtBtn3.setOnClickListener(v -> {
                dismiss();
            });
        } else if (infoType == PrepPackDialogInfoType.UPC_UNREADABLE) {
            // Barcode errors that need no decision, an unreadable code and an unknown code, show
            // only Close.
            mixpanelAPIHolder.trackEvent(getContext(), "Prep&Pack - Display status - Error - UPC unreadable");
            txtTitle.setText(R.string.prep_pack_info_upc_unreadable);
            txtDesc.setVisibility(View.GONE);
            txtBtn1.setText(R.string.action_close);
            txtBtn1.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
            txtBtn1.setBackgroundResource(R.drawable.btn_white_shadow_drawable);
            txtBtn1.setVisibility(View.VISIBLE);
            txtBtn1.setOnClickListener(v -> {
                dismiss();
            });
            txtBtn2.setVisibility(View.GONE);
            txtBtn3.setVisibility(View.GONE);
        } else if (infoType == PrepPackDialogInfoType.UPC_DOESNT_EXIST) {
            mixpanelAPIHolder.trackEvent(getContext(), "Prep&Pack - Display status - Error - UPC doesn't exist");
            txtTitle.setText(R.string.prep_pack_info_upc_doesnt_exists);
            txtDesc.setVisibility(View.GONE);
            txtBtn1.setText(R.string.action_close);
            txtBtn1.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
            txtBtn1.setBackgroundResource(R.drawable.btn_white_shadow_drawable);
            txtBtn1.setVisibility(View.VISIBLE);
            txtBtn1.setOnClickListener(v -> {
                dismiss();
            });
            txtBtn2.setVisibility(View.GONE);
            txtBtn3.setVisibility(View.GONE);
        } else if (infoType == PrepPackDialogInfoType.UPC_READER_BROKEN) {
            mixpanelAPIHolder.trackEvent(getContext(), "Prep&Pack - Display status - Error - UPC reader broken");
            // The red Try again button only closes the dialog; it starts no new scan itself.
            txtTitle.setText(R.string.prep_pack_info_upc_reader_broken);
            txtDesc.setVisibility(View.GONE);
            txtBtn1.setText(R.string.action_try_again);
            txtBtn1.setTextColor(ContextCompat.getColor(requireContext(), R.color.pick_pack_item_status_out_of_stock_right));
            txtBtn1.setBackgroundResource(R.drawable.btn_red_shadow_drawable);
            txtBtn1.setVisibility(View.VISIBLE);
            txtBtn1.setOnClickListener(v -> {
                dismiss();
            });
            txtBtn2.setVisibility(View.GONE);
            txtBtn3.setVisibility(View.GONE);
        } else if (infoType == PrepPackDialogInfoType.UPC_ITEM_DOESNT_MATCH || infoType == PrepPackDialogInfoType.UPC_MODIFIER_DOESNT_MATCH) {
            // The scanned code does not match the expected item or modifier: Override leads to a
            // second confirmation, and Try again just closes.
            mixpanelAPIHolder.trackEvent(getContext(), "Prep&Pack - Display status - Error - UPC doesn't match");
            txtTitle.setText(R.string.prep_pack_info_upc_doesnt_match);
            txtDesc.setVisibility(View.GONE);
            txtBtn1.setText(R.string.prep_pack_info_override);
            txtBtn1.setTextColor(ContextCompat.getColor(requireContext(), R.color.pick_pack_item_status_all_packed_right));
            txtBtn1.setBackgroundResource(R.drawable.btn_green_shadow_drawable);
            txtBtn1.setVisibility(View.VISIBLE);
            // Override does not dismiss this dialog; it stays open under the confirmation, which
            // is hosted by the child fragment manager and so goes away with this fragment.
            txtBtn1.setOnClickListener(v -> {
                // Ask for confirmation before overriding the barcode
                DialogUtils.displayPrepPackInfo(getChildFragmentManager(), new PrepPackStatusHolder(infoType == PrepPackDialogInfoType.UPC_ITEM_DOESNT_MATCH ? PrepPackDialogInfoType.UPC_ITEM_DOESNT_MATCH_CONFIRM : PrepPackDialogInfoType.UPC_MODIFIER_DOESNT_MATCH_CONFIRM, prepPackStatusHolder.getBarcode()), true, new PrepPackDialogInfoListener() {
                    @Override
                    public void confirmOverrideBarcode(int infoType, String barcode) {
                        // Here infoType is the method's parameter, the CONFIRM value sent by the
                        // child, and it hides the outer local. The lookup goes by barcode first;
                        // for a modifier with no match and a non-empty barcode,
                        // getItemByItemAsString is tried with the same text, since the child was
                        // given this holder's barcode.
                        MenuItem menuItem = DatabaseUtils.getInstance().getMenuItemEntityDAO().getMenuItemByBarcode(prepPackStatusHolder.getBarcode());
                        if (infoType == PrepPackDialogInfoType.UPC_MODIFIER_DOESNT_MATCH_CONFIRM && menuItem == null && !CommonStringUtils.isEmpty(barcode)) {
                            menuItem = DatabaseUtils.getInstance().getMenuItemEntityDAO().getItemByItemAsString(barcode);
                        }
                        // Closes the outer mismatch dialog, since the child has already dismissed
                        // itself, then reports the barcode with the item's server id, or -1 when
                        // both lookups return null; an unknown code thus yields
                        // overrideBarcode(code, -1).
                        PrepPackInfoDialogFragment.this.dismiss();
                        PrepPackInfoDialogFragment.this.listener.overrideBarcode(barcode, menuItem != null ? menuItem.getServerId() : -1);
                    }

                    @Override
                    public void cancelConfirmingOverrideBarcode() {
                        // The child's Cancel ends up here and closes the mismatch dialog as well,
                        // so cancelling leaves neither dialog on screen.
                        PrepPackInfoDialogFragment.this.dismiss();
                    }
                });
            });
            txtBtn2.setText(R.string.action_try_again);
            txtBtn2.setTextColor(ContextCompat.getColor(requireContext(), R.color.pick_pack_item_status_out_of_stock_right));
            txtBtn2.setBackgroundResource(R.drawable.btn_red_shadow_drawable);
            txtBtn2.setVisibility(View.VISIBLE);
            txtBtn2.setOnClickListener(v -> {
                dismiss();
            });
            txtBtn3.setVisibility(View.GONE);

            // Food name and image are shown only when the holder carries a barcode and getMenuItem
            // resolves it; the image view appears only if the item also has an image URL.
            if (prepPackStatusHolder.hasBarcode()) {
                MenuItem menuItem = getMenuItem(infoType, prepPackStatusHolder);
                if (menuItem != null) {
                    txtFoodName.setVisibility(View.VISIBLE);
                    txtFoodName.setText(menuItem.getShortNameOrName());
                    if (menuItem.hasImageUrl()) {
                        imgIcon.setVisibility(View.VISIBLE);
                        // Posting queues the Glide load on the view's message queue, so it runs
                        // after this setup finishes; the placeholder drawable shows while loading
                        // and also when the load fails.
                        imgIcon.post(() -> {
                            Glide.with(imgIcon).load(menuItem.getImageUrl()).centerCrop().placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).into(imgIcon);
                        });
                    }
                }
            }
        } else if (infoType == PrepPackDialogInfoType.UPC_ITEM_DOESNT_MATCH_CONFIRM || infoType == PrepPackDialogInfoType.UPC_MODIFIER_DOESNT_MATCH_CONFIRM) {
            // Second step of the override flow, shown as a child of the mismatch dialog, using the
            // barcode that the parent put in the holder.
            txtTitle.setText(R.string.prep_pack_dialog_override_barcode_title);
            txtDesc.setText(R.string.prep_pack_dialog_override_barcode_desc);
            txtDesc.setVisibility(View.VISIBLE);
            txtBtn1.setText(R.string.action_confirm);
            txtBtn1.setTextColor(ContextCompat.getColor(requireContext(), R.color.pick_pack_item_status_all_packed_right));
            txtBtn1.setBackgroundResource(R.drawable.btn_green_shadow_drawable);
            txtBtn1.setVisibility(View.VISIBLE);
            txtBtn1.setOnClickListener(v -> {
                // Confirm needs a network connection: when isNetworkAvailable returns false the
                // dialog stays open and nothing is reported, so the user can press again later.
                if (isNetworkAvailable(true)) {
                    dismiss();
                    // Passes the CONFIRM type so the receiver can tell an item from a modifier
                    // when it chooses how to look the barcode up.
                    listener.confirmOverrideBarcode(infoType, prepPackStatusHolder.getBarcode());
                }
            });
            txtBtn2.setText(R.string.action_cancel);
            txtBtn2.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
            txtBtn2.setBackgroundResource(R.drawable.btn_white_shadow_drawable);
            txtBtn2.setVisibility(View.VISIBLE);
            txtBtn2.setOnClickListener(v -> {
                // Cancel is reported back so that the parent mismatch dialog can close as well.
                dismiss();
                listener.cancelConfirmingOverrideBarcode();
            });
            txtBtn3.setVisibility(View.GONE);
        }
    }

    //endregion

    //region Menu

    private MenuItem getMenuItem(int infoType, PrepPackStatusHolder prepPackStatusHolder) {
        // Same lookup as the override callback: by barcode first, then, only for a modifier
        // mismatch, by getItemByItemAsString with the barcode text. Returns null when neither
        // lookup matches; an item mismatch never uses the second lookup.
        MenuItem menuItem = DatabaseUtils.getInstance().getMenuItemEntityDAO().getMenuItemByBarcode(prepPackStatusHolder.getBarcode());
        if (infoType == PrepPackDialogInfoType.UPC_MODIFIER_DOESNT_MATCH && menuItem == null && prepPackStatusHolder.hasBarcode()) {
            return DatabaseUtils.getInstance().getMenuItemEntityDAO().getItemByItemAsString(prepPackStatusHolder.getBarcode());
        }
        return menuItem;
    }

    //endregion

    //region Find views

    private void findViews(Dialog dialog) {
        // Binds the view fields from the dialog's content; findViewById returns null for an id
        // missing from dialog_prep_pack_status, which would leave that field null.
        txtTitle = dialog.findViewById(R.id.txtTitle);
        txtDesc = dialog.findViewById(R.id.txtDesc);
        txtFoodName = dialog.findViewById(R.id.txtFoodName);
        txtBtn1 = dialog.findViewById(R.id.txtBtn1);
        txtBtn2 = dialog.findViewById(R.id.txtBtn2);
        txtBtn3 = dialog.findViewById(R.id.txtBtn3);
        imgIcon = dialog.findViewById(R.id.imgIcon);
    }

    //endregion

    //region Listener

    public void setListener(PrepPackDialogInfoListener listener) {
        // Must be called before any button that forwards a choice is tapped, since those handlers
        // call the listener directly; it is held only in this field and is not saved with the
        // arguments.
        this.listener = listener;
    }

    //endregion
}
