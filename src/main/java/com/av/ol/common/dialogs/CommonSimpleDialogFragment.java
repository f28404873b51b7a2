/*
 * Builds a small confirm dialog whose title, message and two buttons come from either literal
 * strings or string resource ids stored in the fragment arguments. A factory method packs those
 * values into a Bundle. onCreateDialog then builds a title-less dialog flagged full screen, sets
 * either the given layout or the default one, looks up the views, fills them from the arguments,
 * wires the buttons and can apply the dark theme. Each button reports to the optional
 * CommonSimpleDialogListener and then dismisses the dialog.
 */
package com.av.ol.common.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.av.ol.common.R;
import com.av.ol.common.interfaces.CommonSimpleDialogListener;

public class CommonSimpleDialogFragment extends CommonDialogFragment {

    /**
     * Keys come in pairs: the plain key holds a literal string and the _INT key holds a string
     * resource id. setText prefers the literal when both are present.
     */
    private static final String ARG_TITLE = "ARG_TITLE";

    private static final String ARG_TITLE_INT = "ARG_TITLE_INT";

    private static final String ARG_MESSAGE = "ARG_MESSAGE";

    private static final String ARG_MESSAGE_INT = "ARG_MESSAGE_INT";

    private static final String ARG_BTN_OK = "ARG_BTN_OK";

    private static final String ARG_BTN_OK_INT = "ARG_BTN_OK_INT";

    private static final String ARG_BTN_CANCEL = "ARG_BTN_CANCEL";

    private static final String ARG_BTN_CANCEL_INT = "ARG_BTN_CANCEL_INT";

    private static final String ARG_IS_CANCELLABLE = "ARG_IS_CANCELLABLE";

    private static final String ARG_CONTENT_VIEW_ID = "ARG_CONTENT_VIEW_ID";

    private static final String ARG_IS_DARK_MODE = "ARG_IS_DARK_MODE";

    private TextView txtTitle;
    private TextView txtDesc;
    private TextView txtYes;
    private TextView txtNo;

    /**
     * Held only in this field and not in the arguments. When it is null, the buttons still dismiss
     * the dialog.
     */
    private CommonSimpleDialogListener listener;

    private View ltRoot;

    /**
     * Writes only the literal keys, so setText's _INT lookups fall back to -1 and any null string
     * here leaves that view hidden. The cancellable flag is applied to the fragment here and again
     * to the dialog in onCreateView.
     */
    public static CommonSimpleDialogFragment newInstance(
            String title,
            String message,
            String btnOk,
            String btnCancel,
            boolean cancellable,
            boolean showDark,
            int contentViewId) {

        CommonSimpleDialogFragment commonSimpleDialogFragment = new CommonSimpleDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_BTN_OK, btnOk);
        args.putString(ARG_BTN_CANCEL, btnCancel);
        args.putBoolean(ARG_IS_CANCELLABLE, cancellable);
        args.putInt(ARG_CONTENT_VIEW_ID, contentViewId);
        args.putBoolean(ARG_IS_DARK_MODE, showDark);
        commonSimpleDialogFragment.setArguments(args);
        commonSimpleDialogFragment.setCancelable(cancellable);
        return commonSimpleDialogFragment;
    }

    /**
     * @param titleInt   String Resource, if <= 0, is not shown
     * @param messageInt String Resource, if <= 0, is not shown
     * @param btnOkInt   String Resource, if <= 0, is not shown
     * @param btnNoInt   String Resource, if <= 0, is not shown
     * @param contentViewId     R-layout ID to set Dialog ContentView with it, if is -1, will initialize the default SimpleDialog Layout
     */
    public static CommonSimpleDialogFragment newInstance(
            int titleInt,
            int messageInt,
            int btnOkInt,
            int btnNoInt,
            boolean cancellable,
            boolean showDark,
            int contentViewId) {

        // No literal strings are stored, so setText's string lookup is null and the resource id
        // alone decides whether each view is shown.
        CommonSimpleDialogFragment commonSimpleDialogFragment = new CommonSimpleDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE_INT, titleInt);
        args.putInt(ARG_MESSAGE_INT, messageInt);
        args.putInt(ARG_BTN_OK_INT, btnOkInt);
        args.putInt(ARG_BTN_CANCEL_INT, btnNoInt);
        args.putBoolean(ARG_IS_CANCELLABLE, cancellable);
        args.putInt(ARG_CONTENT_VIEW_ID, contentViewId);
        args.putBoolean(ARG_IS_DARK_MODE, showDark);
        commonSimpleDialogFragment.setArguments(args);
        commonSimpleDialogFragment.setCancelable(cancellable);
        return commonSimpleDialogFragment;
    }


    // public methods

    public void setListener(CommonSimpleDialogListener listener) {
        this.listener = listener;
    }


    @Override
    @Nullable
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // Applies the stored flag to both the back action and touches outside the dialog built in
        // onCreateDialog.
        if (getDialog() != null) {
            getDialog().setCancelable(getArguments() != null && getArguments().getBoolean(ARG_IS_CANCELLABLE));
            getDialog().setCanceledOnTouchOutside(getArguments().getBoolean(ARG_IS_CANCELLABLE));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // remove title bar
        dialog = new Dialog(getActivity());
        // Android requires the no-title feature to be requested before setContentView is called.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(dialog.getWindow() != null){
            dialog.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // A stored id of -1, or no stored id, selects common_dialog_simple; any other value is
        // used as a layout id. A custom layout needs views with the ids read in findViews, because
        // setData and setListeners call methods on them directly.
        if (requireArguments().getInt(ARG_CONTENT_VIEW_ID, -1) != -1) {
            dialog.setContentView(requireArguments().getInt(ARG_CONTENT_VIEW_ID));
        } else {
            dialog.setContentView(R.layout.common_dialog_simple);
        }

        // find views
        findViews(dialog);

        // set initial data
        setData();

        // attach listeners
        setListeners();

        // This block must come after findViews, because the theme call and the background changes
        // use the view fields that findViews fills.
        if (requireArguments().getBoolean(ARG_IS_DARK_MODE, false)) {
            applyDarkColorTheme(ltRoot, txtTitle, txtDesc, txtNo, txtYes);
            txtYes.setBackgroundResource(R.drawable.common_dialog_btn_black_rounded_selector);
            txtNo.setBackgroundResource(R.drawable.common_dialog_btn_black_rounded_selector);
        }

        return dialog;
    }

    // private methods

    private void setData() {

        // Hides the confirm button first so that it stays hidden when there are no arguments. When
        // there are arguments, setText sets its visibility in every branch.
        txtYes.setVisibility(View.GONE);

        if (getArguments() != null) {
            setText(txtTitle, ARG_TITLE, ARG_TITLE_INT);
            setText(txtDesc, ARG_MESSAGE, ARG_MESSAGE_INT);
            setText(txtNo, ARG_BTN_CANCEL, ARG_BTN_CANCEL_INT);
            setText(txtYes, ARG_BTN_OK, ARG_BTN_OK_INT);
        }
    }

    private void setText(TextView txt, String arg_text, String arg_int) {

        // Resolves one view from a key pair. A non-null literal wins; otherwise a resource id
        // above zero is shown; otherwise the view is hidden. For example, a null literal with an
        // id of 0 gives GONE, and a missing id key reads as -1, which also gives GONE.
        if (requireArguments().getString(arg_text) != null) {

            txt.setVisibility(View.VISIBLE);
            txt.setText(requireArguments().getString(arg_text));

        } else if (requireArguments().getInt(arg_int, -1) > 0) {

            txt.setVisibility(View.VISIBLE);
            txt.setText(requireArguments().getInt(arg_int));

        } else txt.setVisibility(View.GONE);
    }

    private void findViews(Dialog dialog) {

        ltRoot = dialog.findViewById(R.id.ltRoot);

        txtTitle = dialog.findViewById(R.id.title_textview);
        txtDesc = dialog.findViewById(R.id.description_textview);
        txtYes = dialog.findViewById(R.id.yes_textview);
        txtNo = dialog.findViewById(R.id.no_textview);
    }

    private void setListeners() {

        // The listener, if set, is called first, and then the dialog is dismissed.
        txtYes.setOnClickListener(view -> {
            if (listener != null) listener.onYes();
            dismiss();
        });

        txtNo.setOnClickListener(view -> {
            if (listener != null) listener.onNo();
            dismiss();
        });
    }
}
