/*
 * Shows a yes/no dialog whose title, message and button labels come either as strings or as string
 * resource IDs, and forwards the user's choice to a listener. Each newInstance overload writes its
 * own set of argument keys plus the cancelable flag; onCreateDialog then inflates the simple
 * layout, looks up the views, fills them through setText and wires the buttons, in that order.
 * setText prefers the string key, falls back to the resource key and hides the view when neither
 * holds a value. The yes button acts only while a network connection is available.
 */
package com.av.ol.common.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.av.ol.common.R;
import com.av.ol.common.interfaces.CommonSimpleDialogListener;
import com.av.ol.common.utils.CommonNetworkUtils;
import com.av.ol.common.views.CommonToast;

public class CommonUpdateMenuDialogFragment extends CommonDialogFragment {

    /**
     * The plain keys are filled by the String overload and the _INT keys by the resource overload;
     * setText reads each pair, so a view is filled from whichever overload was used.
     */
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_MESSAGE = "ARG_MESSAGE";
    private static final String ARG_BTN_OK = "ARG_BTN_OK";
    private static final String ARG_BTN_CANCEL = "ARG_BTN_CANCEL";
    private static final String ARG_TITLE_INT = "ARG_TITLE_INT";
    private static final String ARG_MESSAGE_INT = "ARG_MESSAGE_INT";
    private static final String ARG_BTN_OK_INT = "ARG_BTN_OK_INT";
    private static final String ARG_BTN_CANCEL_INT = "ARG_BTN_CANCEL_INT";
    private static final String ARG_IS_CANCELABLE = "ARG_IS_CANCELABLE";

    private CommonSimpleDialogListener listener;

    private TextView txtTitle;
    private TextView txtDesc;
    private TextView txtYes;
    private TextView txtNo;


    public static CommonUpdateMenuDialogFragment newInstance(String title,
                                                             String message,
                                                             String btnOk,
                                                             String btnCancel,
                                                             boolean cancelable) {
        CommonUpdateMenuDialogFragment dialogFragment = new CommonUpdateMenuDialogFragment();
        Bundle bundle = new Bundle();

        bundle.putString(ARG_TITLE, title);
        bundle.putString(ARG_MESSAGE, message);

        bundle.putString(ARG_BTN_OK, btnOk);
        bundle.putString(ARG_BTN_CANCEL, btnCancel);
        bundle.putBoolean(ARG_IS_CANCELABLE, cancelable);

        dialogFragment.setArguments(bundle);
        // Sets the fragment's cancelable state; onCreateDialog also copies the same flag onto the
        // Dialog itself, including touch-outside cancelling.
        dialogFragment.setCancelable(cancelable);
        return dialogFragment;
    }

    public static CommonUpdateMenuDialogFragment newInstance(int resTitle,
                                                             int resMessage,
                                                             int resBtnOk,
                                                             int resBtnCancel,
                                                             boolean cancelable) {
        CommonUpdateMenuDialogFragment dialogFragment = new CommonUpdateMenuDialogFragment();
        Bundle bundle = new Bundle();

        bundle.putInt(ARG_TITLE_INT, resTitle);
        bundle.putInt(ARG_MESSAGE_INT, resMessage);

        bundle.putInt(ARG_BTN_OK_INT, resBtnOk);
        bundle.putInt(ARG_BTN_CANCEL_INT, resBtnCancel);
        bundle.putBoolean(ARG_IS_CANCELABLE, cancelable);

        dialogFragment.setArguments(bundle);
        dialogFragment.setCancelable(cancelable);

        return dialogFragment;
    }


    public void setListener(CommonSimpleDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Initialize
     */
    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (dialog.getWindow() != null)
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialog.setContentView(R.layout.common_dialog_simple);
        // Defaults to true when the key is absent, though both overloads store it.
        dialog.setCancelable(requireArguments().getBoolean(ARG_IS_CANCELABLE, true));
        dialog.setCanceledOnTouchOutside(requireArguments().getBoolean(ARG_IS_CANCELABLE, true));

        findViews(dialog);
        setData();
        setListeners();
        return dialog;
    }

    private void setListeners() {
        // Without a network the dialog stays open and only a warning toast appears, so onYes is
        // never called offline.
        txtYes.setOnClickListener(view -> {
            if (CommonNetworkUtils.isNetworkAvailable(getContext())) {
                if (listener != null)
                    listener.onYes();
                dismiss();
            } else {
                CommonToast.displayShortWarning(getContext(), R.string.toast_error_no_connection);
            }
        });
        // No network check here: this button reports onNo when a listener is set and always closes
        // the dialog.
        txtNo.setOnClickListener(view -> {
            if (listener != null)
                listener.onNo();
            dismiss();
        });
    }

    /**
     * Decides a view's text from a pair of argument keys: a non-null string wins, else a resource
     * ID above zero, else the view is hidden. Example: built with the resource overload, getString
     * returns null and getInt returns the ID, so the view shows it; built with the String overload
     * and a null message, no int was stored, getInt returns the -1 default and the view is GONE. A
     * resource ID of 0 also hides the view.
     */
    private void setText(TextView view, String argStr, String argInt) {
        if (requireArguments().getString(argStr) != null) {
            view.setVisibility(View.VISIBLE);
            view.setText(requireArguments().getString(argStr));
        } else if (requireArguments().getInt(argInt, -1) > 0) {
            view.setVisibility(View.VISIBLE);
            view.setText(requireArguments().getInt(argInt));
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void findViews(Dialog dialog) {
        txtTitle = dialog.findViewById(R.id.title_textview);
        txtDesc = dialog.findViewById(R.id.description_textview);
        txtYes = dialog.findViewById(R.id.yes_textview);
        txtNo = dialog.findViewById(R.id.no_textview);
    }

    private void setData() {
        // The yes button starts hidden and is made visible again by setText below only when an OK
        // label was supplied.
        txtYes.setVisibility(View.GONE);

        if (getArguments() != null) {
            setText(txtTitle, ARG_TITLE, ARG_TITLE_INT);
            setText(txtDesc, ARG_MESSAGE, ARG_MESSAGE_INT);
            setText(txtNo, ARG_BTN_CANCEL, ARG_BTN_CANCEL_INT);
            setText(txtYes, ARG_BTN_OK, ARG_BTN_OK_INT);
        }
    }

}
