package com.av.ol.common.dialogs;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.av.ol.common.R;
import com.av.ol.common.utils.CommonDebugUtils;
import com.av.ol.common.utils.CommonKeyboardUtils;
import com.av.ol.common.utils.CommonNetworkUtils;
import com.av.ol.common.views.CommonToast;

import java.lang.reflect.Field;

import timber.log.Timber;

/**
 * Base class of the common dialogs: the dialog built in onCreateDialog, toasts, network check,
 * keyboard, debug log and the dark colour theme.
 */
public class CommonDialogFragment extends DialogFragment {

    /**
     * The dialog a subclass builds in onCreateDialog.
     */
    protected Dialog dialog;

    /**
     * The dialog takes no focus from the activity window while it is being shown, so the
     * activity's system bars (copied to the dialog) stay as they are; once shown it becomes
     * focusable for its inputs. Call before setContentView.
     */
    protected void applyFocusableLogic(Dialog dialog) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            if (getActivity() != null) {
                dialog.getWindow().getDecorView().setSystemUiVisibility(getActivity().getWindow().getDecorView().getSystemUiVisibility());
            }
            dialog.setOnShowListener(d -> dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE));
        }
    }

    /**
     * Is debugging mode (a debuggable build)
     */
    protected boolean isDebug() {
        return CommonDebugUtils.isDebug(getContext());
    }

    /**
     * Log debug message
     */
    protected void log(String message) {
        if (isDebug())
            Timber.d(message);
    }

    /**
     * Check network for availability
     */
    protected boolean isNetworkAvailable() {
        return getContext() != null && CommonNetworkUtils.isNetworkAvailable(getContext());
    }

    /**
     * Same result as {@link #isNetworkAvailable()}; without a network it can also show a toast.
     */
    protected boolean isNetworkAvailable(boolean displayToast) {
        if (!isNetworkAvailable()) {
            if (displayToast)
                displayError(getString(R.string.toast_error_no_connection));
            return false;
        }
        return true;
    }

    /**
     * Hide keyboard
     */
    protected void hideKeyboard(EditText editText) {
        CommonKeyboardUtils.hideKeyboard(getContext(), editText);
    }

    /**
     * Display error toast message
     */
    protected void displayError(String text) {
        CommonToast.displayError(getContext(), text);
    }

    /**
     * Display warning toast message
     */
    protected void displayLongWarning(int text) {
        CommonToast.displayLongWarning(getContext(), text);
    }

    /**
     * Cursor drawable of an edit text, e.g. a white cursor in dark mode. Before API 29 it is set
     * through the private field of TextView.
     */
    protected void setTextCursorDrawable(EditText editText, int drawableRes) {
        if (Build.VERSION.SDK_INT >= 29) {
            editText.setTextCursorDrawable(drawableRes);
            return;
        }
        try {
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(editText, drawableRes);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Dark colours of a simple dialog: black rounded background, white title, text and positive
     * button, grey negative button.
     */
    protected void applyDarkColorTheme(View ltRoot, TextView txtTitle, TextView txtDesc, TextView txtNo, TextView txtYes) {
        int white = ContextCompat.getColor(requireContext(), R.color.identity_white);
        ltRoot.setBackgroundResource(R.drawable.common_dialog_full_rounded_black);
        txtTitle.setTextColor(white);
        txtDesc.setTextColor(white);
        txtYes.setTextColor(white);
        txtNo.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey));
    }
}
