/*
 * Shows a blocking prompt to update the app, with a single store button and an optional dark
 * theme. newInstance stores only the dark-mode flag and always makes the fragment non-cancelable,
 * and onCreateView passes that onto the dialog, including touches outside. Pressing the button
 * opens the app's store page without dismissing. Nothing in this class calls dismiss, so the
 * prompt stays until something else removes it.
 */
package com.av.ol.common.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.av.ol.common.R;
import com.av.ol.common.utils.CommonIntentUtils;
import com.av.ol.common.views.CommonTextView;

public class UpdateToLatestVersionDialogFragment extends CommonDialogFragment {

    private static final String ARG_IS_DARK_MODE = "ARG_IS_DARK_MODE";

    private View ltRoot;
    private CommonTextView txtTitle;
    private CommonTextView txtSubtitle;
    private CommonTextView txtDownloadGooglePlay;

    public static UpdateToLatestVersionDialogFragment newInstance(boolean isDarkMode) {
        UpdateToLatestVersionDialogFragment fragment = new UpdateToLatestVersionDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_DARK_MODE, isDarkMode);
        fragment.setArguments(args);
        // Fixed to false, so neither back presses nor outside touches can close this prompt.
        fragment.setCancelable(false);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().setCancelable(isCancelable());
            getDialog().setCanceledOnTouchOutside(isCancelable());
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        dialog = new Dialog(getActivity());
        applyFocusableLogic(dialog);
        // The layout must be set before findViews so the id lookups resolve.
        dialog.setContentView(R.layout.common_dialog_update_to_latest_version);
        findViews(dialog);

        // There is no dismiss here, so after returning from the store the dialog is still shown.
        txtDownloadGooglePlay.setOnClickListener(v -> CommonIntentUtils.openPackageAppStore(getActivity()));

        // Dark mode replaces the root background, turns the three texts white and uses the black
        // rounded selector on the button.
        if (requireArguments().getBoolean(ARG_IS_DARK_MODE)) {
            ltRoot.setBackgroundResource(R.drawable.common_dialog_full_rounded_black);

            txtTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_white));
            txtSubtitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_white));
            txtDownloadGooglePlay.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_white));

            txtDownloadGooglePlay.setBackgroundResource(R.drawable.common_dialog_btn_black_rounded_selector);
        }

        return dialog;
    }

    private void findViews(Dialog dialog) {
        ltRoot = dialog.findViewById(R.id.ltRoot);
        txtTitle = dialog.findViewById(R.id.title_textview);
        txtSubtitle = dialog.findViewById(R.id.subtitle_textview);
        txtDownloadGooglePlay = dialog.findViewById(R.id.yes_textview);
    }
}
