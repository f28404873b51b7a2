/*
 * Shows a full-screen dialog that the user cannot cancel, carrying an icon, a title and a
 * description given as string resource ids, with optional dark colours. newInstance packs those
 * ids and the dark-mode flag into the arguments. onCreateDialog inflates the layout and fills the
 * texts from the arguments, and onStart stretches the window and dims it. The screen stays up
 * until code dismisses it, and at that point a listener set through setListener is told through
 * onUnblock.
 */
package com.av.ol.common.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.av.ol.common.R;
import com.av.ol.common.interfaces.BlockScreenDialogListener;

import org.jetbrains.annotations.NotNull;

public class CommonBlockScreenDialogFragment extends CommonDialogFragment {
    private View ltRoot;
    private View ltCnt;
    private TextView txtIcon;
    private TextView txtTitle;
    private TextView txtDesc;

    private static final String TAG = CommonBlockScreenDialogFragment.class.getSimpleName();
    private static final String ARG_TEXT_ICON = "ARG_TEXT_ICON";
    private static final String ARG_TEXT_TITLE = "ARG_TEXT_TITLE";
    private static final String ARG_TEXT_DESC = "ARG_TEXT_DESC";
    private static final String ARG_IS_DARK_MODE = "ARG_IS_DARK_MODE";

    private BlockScreenDialogListener listener;

    /**
     * All three ints are read back as string resource ids in setData, so each must name an
     * existing string.
     */
    public static CommonBlockScreenDialogFragment newInstance(int textIcon, int textTitle, int textDesc, boolean isDarkMode) {
        CommonBlockScreenDialogFragment commonBlockScreenDialogFragment = new CommonBlockScreenDialogFragment();

        Bundle args = new Bundle();

        args.putInt(ARG_TEXT_ICON, textIcon);
        args.putInt(ARG_TEXT_TITLE, textTitle);
        args.putInt(ARG_TEXT_DESC, textDesc);
        args.putBoolean(ARG_IS_DARK_MODE, isDarkMode);

        commonBlockScreenDialogFragment.setArguments(args);
        // Cancelable is false, so the back button does not close the dialog.
        commonBlockScreenDialogFragment.setCancelable(false);

        return commonBlockScreenDialogFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window fills the whole screen over a semi-transparent black backdrop whose alpha
            // byte is 0x66.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x66000000));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cancel and outside-touch closing are switched off again on the dialog itself, so only an
        // explicit dismiss removes it.
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getTheme() {
        return R.style.CommonFullScreenDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The full-screen style from getTheme is passed to the Dialog here, because this method
        // builds the Dialog itself.
        dialog = new Dialog(getActivity(), getTheme());
        applyFocusableLogic(dialog);

        dialog.setContentView(R.layout.common_dialog_block_screen);

        findViews(dialog);
        setData();

        // Dark mode recolours the views only after setData, replacing the layout's background with
        // dark grey and its text colours with white.
        boolean isDarkMode = requireArguments().getBoolean(ARG_IS_DARK_MODE);

        if (isDarkMode) {
            ltRoot.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.identity_grey_darker_pressed));
            txtIcon.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_white));
            txtTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_white));
            txtDesc.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_white));
        }

        return dialog;
    }

    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        // onUnblock fires on every dismissal, before the base class handles it.
        if (listener != null)
            listener.onUnblock();

        super.onDismiss(dialog);
    }

    private void findViews(Dialog dialog) {
        ltRoot = dialog.findViewById(R.id.ltRoot);
        ltCnt = dialog.findViewById(R.id.ltCnt);

        txtIcon = dialog.findViewById(R.id.image_textview);

        txtTitle = dialog.findViewById(R.id.title_textview);
        txtDesc = dialog.findViewById(R.id.desc_textview);
    }

    public void setListener(BlockScreenDialogListener listener) {
        this.listener = listener;
    }

    private void setData() {
        // setText with an int treats the value as a string resource id.
        txtIcon.setText(requireArguments().getInt(ARG_TEXT_ICON));
        txtTitle.setText(requireArguments().getInt(ARG_TEXT_TITLE));
        txtDesc.setText(requireArguments().getInt(ARG_TEXT_DESC));
    }
}
