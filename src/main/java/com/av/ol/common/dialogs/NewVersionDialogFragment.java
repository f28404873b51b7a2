/*
 * Shows a new-version prompt built from a parcelable ModelVersionChecker and a dark-mode flag,
 * both placed in the arguments by newInstance. onCreateDialog sets the layout and binds the views
 * through findViews. It then uses the model to pick the subtitle, which buttons appear and what
 * they do, and finally applies the dark colors. The model's required flag decides whether the user
 * can decline: a required update hides the decline button, and its download buttons leave the
 * dialog open. Declining, or following a download link on an optional update, stores the model's
 * version code through CommonPreferencesUtil.disableDisplayDialogNewVersion.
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
import com.av.ol.common.models.holders.versioncheck.ModelVersionChecker;
import com.av.ol.common.utils.CommonHtmlUtils;
import com.av.ol.common.utils.CommonIntentUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.common.views.CommonTextView;

import java.util.Locale;

public class NewVersionDialogFragment extends CommonDialogFragment {

    private static final String ARG_IS_DARK_MODE = "ARG_IS_DARK_MODE";
    private static final String ARG_MODEL = "ARG_MODEL";

    /**
     * Read from the arguments in onCreateDialog and read again later by the click lambdas. It is
     * null when the arguments held no model, so every use outside the alternative-link branch
     * checks for null.
     */
    private ModelVersionChecker model;

    private View ltRoot;
    private CommonTextView txtTitle;
    private CommonTextView txtSubtitle;
    private CommonTextView txtDownloadGooglePlay;
    private CommonTextView txtDownloadApkpure;
    private CommonTextView txtNo;

    /**
     * The model is stored as a parcelable so it survives recreation of the fragment from its
     * arguments. The cancelable flag is set on the fragment here, and onCreateView copies it onto
     * the dialog.
     */
    public static NewVersionDialogFragment newInstance(ModelVersionChecker model, boolean isCancelable, boolean isDarkMode) {
        NewVersionDialogFragment fragment = new NewVersionDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_MODEL, model);
        args.putBoolean(ARG_IS_DARK_MODE, isDarkMode);
        fragment.setArguments(args);
        fragment.setCancelable(isCancelable);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Mirrors the fragment's cancelable flag onto the dialog, covering both back presses and
        // touches outside it. This step is skipped when no dialog exists yet.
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
        // The content view must be set before findViews, because the id lookups search this
        // layout.
        dialog.setContentView(R.layout.common_dialog_new_version);
        findViews(dialog);

        model = requireArguments().getParcelable(ARG_MODEL);
        // With a version name, the subtitle that mentions the alternative link is chosen when the
        // model has one. Without a model or a version name, the plain subtitle is formatted with
        // no name filled in. Either result goes through CommonHtmlUtils.fromHtml before display.
        if (model != null && model.hasVersionName()) {
            if (model.hasAlternativeApkpure()) {
                txtSubtitle.setText(CommonHtmlUtils.fromHtml(String.format(Locale.getDefault(), getString(R.string.dialog_new_version_subtitle_with_alternative_apkpure), model.getVersionName())));
            } else {
                txtSubtitle.setText(CommonHtmlUtils.fromHtml(String.format(Locale.getDefault(), getString(R.string.dialog_new_version_subtitle), model.getVersionName())));
            }
        } else {
            txtSubtitle.setText(CommonHtmlUtils.fromHtml(String.format(Locale.getDefault(), getString(R.string.dialog_new_version_subtitle), "")));
        }

        if (model != null && model.hasAlternativeApkpure()) {
            txtDownloadGooglePlay.setText(R.string.dialog_new_version_yes_google_play);
            txtDownloadApkpure.setText(R.string.dialog_new_version_yes_apkpure);
            txtDownloadApkpure.setVisibility(View.VISIBLE);
            // In this branch model is known to be non-null, so the lambda uses it without a check.
            // Example: an optional update with version code 42 stores 42, opens the link and
            // closes. A required update only opens the link and keeps the dialog up.
            txtDownloadApkpure.setOnClickListener(v -> {
                if (!model.isRequired()) {
                    CommonPreferencesUtil.disableDisplayDialogNewVersion(model.getVersionCode());
                }
                CommonIntentUtils.openWebsite(getActivity(), model.getAlternativeApkpure());
                if (!model.isRequired()) {
                    dismiss();
                }
            });
        } else {
            txtDownloadGooglePlay.setText(R.string.dialog_new_version_yes);
            txtDownloadApkpure.setVisibility(View.GONE);
        }

        // The decline button shows only for a non-null model that is not required, so a missing
        // model is treated like a required update here.
        if (model != null) {
            if (model.isRequired()) {
                txtNo.setVisibility(View.GONE);
            } else {
                txtNo.setVisibility(View.VISIBLE);
            }
        } else {
            txtNo.setVisibility(View.GONE);
        }

        // Follows the same order as the alternative link: record the version, open the store page,
        // then dismiss. Both the recording and the dismissal are skipped when the model is null or
        // required.
        txtDownloadGooglePlay.setOnClickListener(v -> {
            if (model != null && !model.isRequired()) {
                CommonPreferencesUtil.disableDisplayDialogNewVersion(model.getVersionCode());
            }
            CommonIntentUtils.openPackageAppStore(getActivity());
            if (model != null && !model.isRequired()) {
                dismiss();
            }
        });

        // Declining always dismisses, and the version code is stored only when a model exists. The
        // button is hidden for required updates, so it only runs for optional ones.
        txtNo.setOnClickListener(v -> {
            if (model != null) {
                CommonPreferencesUtil.disableDisplayDialogNewVersion(model.getVersionCode());
            }
            dismiss();
        });

        // Dark mode swaps the root background and turns all texts white except the grey decline
        // label. It also gives every button the black rounded selector; light mode keeps the
        // layout's own styling.
        if (requireArguments().getBoolean(ARG_IS_DARK_MODE)) {
            ltRoot.setBackgroundResource(R.drawable.common_dialog_full_rounded_black);

            txtTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_white));
            txtSubtitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_white));
            txtDownloadGooglePlay.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_white));
            txtDownloadApkpure.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_white));
            txtNo.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));

            txtDownloadApkpure.setBackgroundResource(R.drawable.common_dialog_btn_black_rounded_selector);
            txtDownloadGooglePlay.setBackgroundResource(R.drawable.common_dialog_btn_black_rounded_selector);
            txtNo.setBackgroundResource(R.drawable.common_dialog_btn_black_rounded_selector);
        }

        return dialog;
    }

    /**
     * The yes_textview id is the store button and yes_apkpure_textview is the alternative-link
     * button.
     */
    private void findViews(Dialog dialog) {
        ltRoot = dialog.findViewById(R.id.ltRoot);
        txtTitle = dialog.findViewById(R.id.title_textview);
        txtSubtitle = dialog.findViewById(R.id.subtitle_textview);
        txtDownloadGooglePlay = dialog.findViewById(R.id.yes_textview);
        txtDownloadApkpure = dialog.findViewById(R.id.yes_apkpure_textview);
        txtNo = dialog.findViewById(R.id.no_textview);
    }
}
