/*
 * Non-cancelable dialog that shows a message and a linear progress line while work runs elsewhere.
 * The caller creates it with newInstance, shows it, and pushes progress through updateStatus and
 * text through updateMessage, which forward to the CommonLineView and message text view bound in
 * onCreateDialog. Back-press and outside taps are disabled in both newInstance and onCreateView,
 * so only the caller can close it.
 */
package com.av.ol.common.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.av.ol.common.R;
import com.av.ol.common.views.CommonLineView;

public class CommonProgressBarFragment extends CommonDialogFragment {
    private static final String ARG_MESSAGE = "ARG_MESSAGE";
    private TextView txtMessage;
    private CommonLineView viewLine;

    /**
     * Cancelable is false, so the dialog stays up until the owner dismisses it.
     */
    public static CommonProgressBarFragment newInstance(String message) {
        CommonProgressBarFragment fragment = new CommonProgressBarFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_MESSAGE, message);
        fragment.setArguments(bundle);
        fragment.setCancelable(false);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Repeats the non-cancelable setting on the Dialog itself, including for outside taps,
        // after onCreateDialog has built it.
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Stored in the inherited dialog field; the window is set to full screen before its
        // content is set.
        dialog = new Dialog(getActivity());
        applyFocusableLogic(dialog);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        dialog.setContentView(R.layout.common_dialog_progress_bar);
        findViews(dialog);
        setData();
        return dialog;
    }

    private void findViews(Dialog dialog) {
        viewLine = dialog.findViewById(R.id.line_view);
        txtMessage = dialog.findViewById(R.id.message_textview);
    }

    private void setData() {
        txtMessage.setText(requireArguments().getString(ARG_MESSAGE));
    }

    /**
     * Forwards both values to the line view, which works out the fraction itself, for example 25
     * of 100.
     */
    public void updateStatus(float value, float max) {
        viewLine.updateStatus(value, max);
    }

    public void updateStatus(float progress) {
        viewLine.updateStatus(progress);
    }

    /**
     * txtMessage is null until onCreateDialog runs, so a message set earlier is ignored rather
     * than kept.
     */
    public void updateMessage(String message) {
        if (txtMessage != null) {
            txtMessage.setText(message);
        }
    }
}
