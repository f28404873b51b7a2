/*
 * Serves as a bottom-sheet dialog base that hides the soft keyboard once the host activity is
 * created and closes the sheet whenever it reaches the collapsed or hidden state. onCreateDialog
 * builds a BottomSheetDialog and, once that dialog is shown, attaches a state callback to its
 * behavior that performs the close.
 */
package com.av.ol.common.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.av.ol.common.R;
import com.av.ol.common.utils.CommonKeyboardUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class CommonBottomBaseDialogFragment extends BottomSheetDialogFragment {

    /**
     * Main-thread handler that subclasses can use to post UI work.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getTheme() {
        return R.style.CommonBottomSheetDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

            // The keyboard is hidden only when the fragment's view is attached to a window,
            // because hideSoftInputFromWindow needs that window token.
            if (getView() != null && getView().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final BottomSheetDialog dialog = new BottomSheetDialog(requireContext());

        // The callback is added inside the show listener, so it acts on the sheet's behavior once
        // the dialog is on screen.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            BottomSheetBehavior<?> bottomSheetBehavior = d.getBehavior();

            bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View view, int newState) {
                    // Collapsed counts as closing too, so a sheet dragged down to its peek height
                    // is dismissed instead of staying half open; the keyboard is hidden first
                    // while the activity is still attached.
                    if (getActivity() != null && (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED)) {
                        CommonKeyboardUtils.hideKeyboard(requireActivity());
                        dialog.dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View view, float v) {
                }
            });
        });

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
