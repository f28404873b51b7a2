package com.av.ol.kitchenapp.modules.foc.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.av.ol.common.dialogs.CommonProgressFragment;
import com.av.ol.kitchenapp.modules.foc.interfaces.FocProgressDialogListener;

/**
 * Spinner shown while a kitchen is being paused or resumed. It cannot be cancelled by the user;
 * the listener, when given, hears when it is dismissed.
 */
public class FocProgressDialogFragment extends CommonProgressFragment {

    private FocProgressDialogListener listener;

    public static FocProgressDialogFragment newInstance(FocProgressDialogListener listener) {
        FocProgressDialogFragment fragment = new FocProgressDialogFragment();
        // No message: the spinner is shown alone.
        fragment.setArguments(new Bundle());
        fragment.setCancelable(false);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.progressFinished();
        }
    }
}
