/*
 * Shows a full-screen, title-less dialog whose title, subtitle and action-button text come from
 * the argument bundle filled by newInstance, and reports the user's choice to a
 * FocSimpleCancelDialogListener. onCreateDialog binds the views, wires the clicks, then copies the
 * texts in. The action button calls onAction, while the close icon and close text both go through
 * cancelDialog to call onCancel; each path then dismisses.
 */
package com.av.ol.kitchenapp.modules.foc.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.dialogs.BaseDialogFragment;
import com.av.ol.kitchenapp.modules.foc.interfaces.FocSimpleCancelDialogListener;

public class FocSimpleCancelDialogFragment extends BaseDialogFragment {

    private static final String ARG_TITLE_TEXT = "ARG_TITLE_TEXT";
    private static final String ARG_SUBTITLE_TEXT = "ARG_SUBTITLE_TEXT";
    private static final String ARG_BTN_TEXT = "ARG_BTN_TEXT";

    /**
     * Null when the fragment is built through the no-argument constructor, as on framework
     * recreation; the buttons then only dismiss.
     */
    private final FocSimpleCancelDialogListener listener;

    private View ltRoot;
    private View ltBottom;
    private CommonTextView txtTitle;
    private CommonTextView txtSubtitle;
    private CommonTextView txtAction;
    private CommonTextView txtClose;
    private AppCompatImageView imgCancel;

    public FocSimpleCancelDialogFragment() {
        this.listener = null;
    }

    public FocSimpleCancelDialogFragment(FocSimpleCancelDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Texts go into the arguments so they survive recreation of the fragment; the listener is
     * passed only through the constructor.
     */
    public static FocSimpleCancelDialogFragment newInstance(String title, String subtitle, String btnText, FocSimpleCancelDialogListener listener) {
        FocSimpleCancelDialogFragment fragment = new FocSimpleCancelDialogFragment(listener);
        Bundle args = new Bundle();
        args.putString(ARG_TITLE_TEXT, title);
        args.putString(ARG_SUBTITLE_TEXT, subtitle);
        args.putString(ARG_BTN_TEXT, btnText);
        fragment.setArguments(args);
        fragment.setCancelable(true);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() may still be null here, so cancel settings are applied only when a dialog
        // exists.
        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        dialog.setContentView(R.layout.dialog_foc_simple_cancel);
        findViews(dialog);
        setListeners();

        // Runs after findViews because it writes into the bound text views.
        setData();

        return dialog;
    }

    private void setData() {
        // requireArguments() throws if no bundle was set, so the dialog must come from
        // newInstance; a missing key yields null text.
        txtTitle.setText(requireArguments().getString(ARG_TITLE_TEXT));
        txtSubtitle.setText(requireArguments().getString(ARG_SUBTITLE_TEXT));
        txtAction.setText(requireArguments().getString(ARG_BTN_TEXT));
    }

    private void setListeners() {

        imgCancel.setOnClickListener(view -> cancelDialog());

        txtAction.setOnClickListener(view -> {
            if (listener != null) {
                listener.onAction();
            }
            dismiss();
        });
        txtClose.setOnClickListener(view -> cancelDialog());

    }

    /**
     * Shared by imgCancel and txtClose so both report onCancel before closing, while the action
     * button reports onAction instead.
     */
    private void cancelDialog() {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    private void findViews(Dialog dialog) {
        ltRoot = dialog.findViewById(R.id.ltRoot);
        ltBottom = dialog.findViewById(R.id.ltBottom);

        txtTitle = dialog.findViewById(R.id.txtTitle);
        txtSubtitle = dialog.findViewById(R.id.txtSubtitle);
        txtAction = dialog.findViewById(R.id.txtAction);
        txtClose = dialog.findViewById(R.id.txtClose);

        imgCancel = dialog.findViewById(R.id.imgCancel);
    }

}
