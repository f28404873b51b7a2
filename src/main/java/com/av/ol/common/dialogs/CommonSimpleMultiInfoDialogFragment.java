/*
 * Shows a dialog with a title, a RecyclerView list of info items and up to two buttons, all
 * configured through fragment arguments. The three factories store the title and button labels as
 * either literals or string resource ids, and store the items as either an int array or a string
 * array. onCreateDialog sets the fixed multi-info layout, looks up the views, fills the texts,
 * picks the adapter for whichever array is present, wires the buttons and can apply the dark
 * theme. The dialog is always cancellable, including by touching outside it, and each button calls
 * the optional listener before dismissing.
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
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.adapters.CommonSimpleMultiInfoAdapter;
import com.av.ol.common.interfaces.CommonSimpleDialogListener;

public class CommonSimpleMultiInfoDialogFragment extends CommonDialogFragment {

    private static final String ARG_TITLE = "ARG_TITLE";

    private static final String ARG_TITLE_INT = "ARG_TITLE_INT";

    /**
     * Items travel under one of two keys. setData checks the int-array key first, so if both keys
     * were present the string array would not be used.
     */
    private static final String ARG_INFOS_INT_ARRAY = "ARG_INFOS_INT_ARRAY";

    private static final String ARG_INFOS_STRING_ARRAY = "ARG_INFOS_STRING_ARRAY";

    private static final String ARG_BTN_OK = "ARG_BTN_OK";

    private static final String ARG_BTN_OK_INT = "ARG_BTN_OK_INT";

    private static final String ARG_BTN_CANCEL = "ARG_BTN_CANCEL";

    private static final String ARG_BTN_CANCEL_INT = "ARG_BTN_CANCEL_INT";

    private static final String ARG_IS_DARK_MODE = "ARG_IS_DARK_MODE";


    private RecyclerView recyclerView;

    private TextView txtTitle;
    private TextView txtDesc;
    private TextView txtYes;
    private TextView txtNo;

    private CommonSimpleDialogListener listener;

    /**
     * Stays null when neither items array is stored, and setData treats that as the case for
     * dismissing.
     */
    private CommonSimpleMultiInfoAdapter adapter;

    private View ltRoot;

    /**
     * Stores the title and button labels only as literals, so setText's _INT lookups default to -1
     * and a null label hides its view. The items use the int-array key.
     */
    public static CommonSimpleMultiInfoDialogFragment newInstance(
            String title,
            String btnOk,
            String btnCancel,
            int[] infos,
            boolean showDark) {

        CommonSimpleMultiInfoDialogFragment commonSimpleDialogFragment = new CommonSimpleMultiInfoDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putIntArray(ARG_INFOS_INT_ARRAY, infos);
        args.putString(ARG_BTN_OK, btnOk);
        args.putString(ARG_BTN_CANCEL, btnCancel);
        args.putBoolean(ARG_IS_DARK_MODE, showDark);
        commonSimpleDialogFragment.setArguments(args);
        commonSimpleDialogFragment.setCancelable(true);
        return commonSimpleDialogFragment;
    }

    /**
     * @param titleInt   String Resource, if <= 0, is not shown
     * @param btnOkInt   String Resource, if <= 0, is not shown
     * @param btnNoInt   String Resource, if <= 0, is not shown
     */
    public static CommonSimpleMultiInfoDialogFragment newInstance(
            int titleInt,
            int btnOkInt,
            int btnNoInt,
            int[] infos,
            boolean showDark) {

        // Uses the same int-array key as the literal-label factory, so both reach the adapter
        // constructor that takes a context in setData.
        CommonSimpleMultiInfoDialogFragment commonSimpleDialogFragment = new CommonSimpleMultiInfoDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE_INT, titleInt);
        args.putIntArray(ARG_INFOS_INT_ARRAY, infos);
        args.putInt(ARG_BTN_OK_INT, btnOkInt);
        args.putInt(ARG_BTN_CANCEL_INT, btnNoInt);
        args.putBoolean(ARG_IS_DARK_MODE, showDark);
        commonSimpleDialogFragment.setArguments(args);
        commonSimpleDialogFragment.setCancelable(true);
        return commonSimpleDialogFragment;
    }

    /**
     * @param titleInt   String Resource, if <= 0, is not shown
     * @param btnOkInt   String Resource, if <= 0, is not shown
     * @param btnNoInt   String Resource, if <= 0, is not shown
     */
    public static CommonSimpleMultiInfoDialogFragment newInstance(
            int titleInt,
            int btnOkInt,
            int btnNoInt,
            String[] infos,
            boolean showDark) {

        // This is the only factory that stores items under the string-array key, which selects the
        // adapter constructor without a context.
        CommonSimpleMultiInfoDialogFragment commonSimpleDialogFragment = new CommonSimpleMultiInfoDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE_INT, titleInt);
        args.putStringArray(ARG_INFOS_STRING_ARRAY, infos);
        args.putInt(ARG_BTN_OK_INT, btnOkInt);
        args.putInt(ARG_BTN_CANCEL_INT, btnNoInt);
        args.putBoolean(ARG_IS_DARK_MODE, showDark);
        commonSimpleDialogFragment.setArguments(args);
        commonSimpleDialogFragment.setCancelable(true);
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

        // Cancellation is not configurable here: both the back action and touches outside the
        // dialog cancel it.
        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // remove title bar
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(dialog.getWindow() != null){
            dialog.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // There is no content view argument, so this layout must supply recycler_view as well as
        // the text view ids that findViews reads.
        dialog.setContentView(R.layout.common_dialog_simple_multi_info);

        // find views
        findViews(dialog);

        // set initial data
        setData();

        // attach listeners
        setListeners();

        // The same flag is also passed to the adapter in setData, so the list and the frame read
        // one setting.
        if (requireArguments().getBoolean(ARG_IS_DARK_MODE, false)) {
            applyDarkColorTheme(ltRoot, txtTitle, txtDesc, txtNo, txtYes);
            txtYes.setBackgroundResource(R.drawable.common_dialog_btn_black_rounded_selector);
            txtNo.setBackgroundResource(R.drawable.common_dialog_btn_black_rounded_selector);
        }

        return dialog;
    }

    // private methods

    private void setData() {

        // Hidden first so that the confirm button stays hidden when there are no arguments. When
        // there are arguments, setText decides its visibility.
        txtYes.setVisibility(View.GONE);

        if (getArguments() != null) {
            setText(txtTitle, ARG_TITLE, ARG_TITLE_INT);
            setText(txtNo, ARG_BTN_CANCEL, ARG_BTN_CANCEL_INT);
            setText(txtYes, ARG_BTN_OK, ARG_BTN_OK_INT);

            // Chooses the adapter by which array is present, checking ints before strings. For
            // example, the factory that takes a String[] leaves the int key absent, so the second
            // branch builds the adapter.
            if(requireArguments().getIntArray(ARG_INFOS_INT_ARRAY) != null) {
                adapter = new CommonSimpleMultiInfoAdapter(
                        getContext(),
                        requireArguments().getIntArray(ARG_INFOS_INT_ARRAY),
                        requireArguments().getBoolean(ARG_IS_DARK_MODE, false));
            } else if(requireArguments().getStringArray(ARG_INFOS_STRING_ARRAY) != null) {
                adapter = new CommonSimpleMultiInfoAdapter(
                        requireArguments().getStringArray(ARG_INFOS_STRING_ARRAY),
                        requireArguments().getBoolean(ARG_IS_DARK_MODE, false));
            }
            // With neither array stored, the dialog dismisses itself instead of showing an empty
            // list.
            if(adapter != null)
                recyclerView.setAdapter(adapter);
            else
                dismiss();
        }
    }

    private void setText(TextView txt, String arg_text, String arg_int) {

        // A non-null literal wins; otherwise a resource id above zero is shown; otherwise the view
        // is hidden. A missing id key reads as -1 and hides the view.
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
        // setData needs this view before it can attach the adapter.
        recyclerView = dialog.findViewById(R.id.recycler_view);
    }

    private void setListeners() {

        // With no listener set, either button only dismisses the dialog.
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
