/*
 * Shows a dialog with a scrollable list of int or text rows, lets the user pick one, and reports
 * the pick to a listener of the matching kind. Each newInstance overload stores the value kind,
 * title, default, starting selection, a layout id and the row list in the arguments Bundle.
 * onCreateDialog then sets the layout, finds the views, sets labels, reads the kind into type,
 * builds the matching adapter and wires the buttons. The adapter holds the current selection:
 * Reset moves it to the default, Set compares it with the starting value and calls valueChanged
 * only when they differ, and Cancel just closes.
 */
package com.av.ol.common.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.adapters.CommonChangeIntValueAdapter;
import com.av.ol.common.adapters.CommonChangeTextValueAdapter;
import com.av.ol.common.interfaces.ChangeTextValueListener;
import com.av.ol.common.interfaces.CommonChangeIntValueListener;
import com.av.ol.common.models.holders.models.ModelIntRow;
import com.av.ol.common.models.holders.models.ModelTextRow;
import com.av.ol.common.utils.CommonRecyclerViewUtils;

import java.util.ArrayList;
import java.util.Objects;

public class CommonChangeValueDialogFragment extends CommonDialogFragment {

    /**
     * ARG_DEFAULT_VALUE and ARG_SELECTED_VALUE hold an int or a String depending on ARG_TYPE, and
     * each read must use the matching getter.
     */
    private static final String ARG_TYPE = "ARG_TYPE";
    private static final String ARG_TITLE_ID = "ARG_TITLE_ID";
    private static final String ARG_DEFAULT_VALUE = "ARG_DEFAULT_VALUE";
    private static final String ARG_SELECTED_VALUE = "ARG_SELECTED_VALUE";
    private static final String ARG_LIST = "ARG_LIST";
    private static final String ARG_CONTENT_VIEW_ID = "ARG_CONTENT_VIEW_ID";

    // Kind of value picked from the list
    private static final int TYPE_INT = 0;
    private static final int TYPE_TEXT = 1;

    /**
     * Public no-argument constructor for framework recreation; configuration comes only from the
     * Bundle.
     */
    public CommonChangeValueDialogFragment() {}

    /**
     * Int variant. selectedValue is highlighted and scrolled to on open and is the baseline for
     * Set, while defaultValue is what Reset selects. A contentViewId of -1 selects the built-in
     * list layout.
     */
    public static CommonChangeValueDialogFragment newInstance(@StringRes final int title,
                                                              @NonNull final ArrayList<ModelIntRow> list,
                                                              final int defaultValue,
                                                              final int selectedValue,
                                                              @LayoutRes final int contentViewId) {

        final CommonChangeValueDialogFragment fragment;
        fragment = new CommonChangeValueDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, TYPE_INT);
        bundle.putInt(ARG_TITLE_ID, title);
        bundle.putInt(ARG_DEFAULT_VALUE, defaultValue);
        bundle.putInt(ARG_SELECTED_VALUE, selectedValue);
        bundle.putInt(ARG_CONTENT_VIEW_ID, contentViewId);
        bundle.putParcelableArrayList(ARG_LIST, list);
        fragment.setArguments(bundle);
        fragment.setCancelable(true);
        return fragment;
    }

    /**
     * Text variant. Set compares with Objects.equals, so a null starting value is handled in that
     * comparison.
     */
    public static CommonChangeValueDialogFragment newInstance(@StringRes final int title,
                                                              @NonNull final ArrayList<ModelTextRow> list,
                                                              final String defaultValue,
                                                              final String selectedValue,
                                                              @LayoutRes final int contentViewId) {

        final CommonChangeValueDialogFragment fragment;
        fragment = new CommonChangeValueDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, TYPE_TEXT);
        bundle.putInt(ARG_TITLE_ID, title);
        bundle.putString(ARG_DEFAULT_VALUE, defaultValue);
        bundle.putString(ARG_SELECTED_VALUE, selectedValue);
        bundle.putInt(ARG_CONTENT_VIEW_ID, contentViewId);
        bundle.putParcelableArrayList(ARG_LIST, list);
        fragment.setArguments(bundle);
        fragment.setCancelable(true);
        return fragment;
    }

    /**
     * Set by obtainArgs. Until then it reads 0, which is TYPE_INT, so setList and setListeners
     * must run after it.
     */
    private int type;
    private TextView txtTitle;
    private RecyclerView recyclerView;
    private TextView txtSet;
    private TextView txtReset;
    private TextView txtCancel;
    private LinearLayout ltBottom;
    /**
     * setList creates only the adapter for the dialog's type. The other adapter stays null, and
     * each use of an adapter sits behind the matching type check.
     */
    private CommonChangeIntValueAdapter adapterInt;
    private CommonChangeTextValueAdapter adapterText;

    /**
     * Held in fields, not in the Bundle, so a recreated instance has no listener until setListener
     * is called again.
     */
    @Nullable private CommonChangeIntValueListener listenerInt;
    @Nullable private ChangeTextValueListener listenerText;

    public void setListener(@Nullable final CommonChangeIntValueListener listener) {
        this.listenerInt = listener;
    }

    public void setListener(@Nullable final ChangeTextValueListener listener) {
        this.listenerText = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(dialog.getWindow() != null) {
            dialog.getWindow()
                    .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // newInstance always stores this key, so the -1 fallback of getInt is reached only when
        // the caller passes -1. A custom layout must contain every id that findViews looks up.
        if (requireArguments().getInt(ARG_CONTENT_VIEW_ID, -1) != -1) {
            dialog.setContentView(requireArguments().getInt(ARG_CONTENT_VIEW_ID));
        } else {
            dialog.setContentView(R.layout.common_dialog_change_value_list);
        }
        // findViews must come first, and obtainArgs must precede setList and setListeners, which
        // branch on type.
        findViews(dialog);
        setData();
        obtainArgs();
        setList();
        setListeners();
        return dialog;
    }

    private void obtainArgs() {
        this.type = requireArguments().getInt(ARG_TYPE);
    }

    private void setListeners() {
        txtSet.setOnClickListener(view -> {
            clickOnSet();
            dismiss();
        });
        // Reset moves the adapter's selection to the default and animates the list to it. The
        // listener is not told until Set is pressed.
        txtReset.setOnClickListener(view -> {
            if (isIntType()) {
                adapterInt.updateSelected(requireArguments().getInt(ARG_DEFAULT_VALUE));
                recyclerView.smoothScrollToPosition(adapterInt.getSelectedPos());
            } else if (isTextType()) {
                adapterText.updateSelected(requireArguments().getString(ARG_DEFAULT_VALUE));
                recyclerView.smoothScrollToPosition(adapterText.getSelectedPos());
            }
        });
        // Cancel closes without calling any listener.
        txtCancel.setOnClickListener(view -> dismiss());
    }

    /**
     * Reports only a changed selection. For example, opened with 3: picking 5 gives
     * valueChanged(5), while picking 3 again or resetting to 3 reports nothing, though the dialog
     * still closes.
     */
    private void clickOnSet() {
        if (isIntType()) {
            final int value = requireArguments().getInt(ARG_SELECTED_VALUE);
            if (value != adapterInt.getSelectedValue()) {
                if (listenerInt != null) {
                    listenerInt.valueChanged(adapterInt.getSelectedValue());
                }
            }
        } else if (isTextType()) {
            final String value = requireArguments().getString(ARG_SELECTED_VALUE);
            // Either the initial argument or the adapter's selected value may be null here.
            if (!Objects.equals(value, adapterText.getSelectedValue())) {
                if (listenerText != null) {
                    listenerText.valueChanged(adapterText.getSelectedValue());
                }
            }
        }
    }

    private void setList() {
        // Adds a divider between rows. The starting value from the arguments is handed to the
        // adapter, and its selected position is scrolled to at once so the list opens on it. Reset
        // uses smoothScrollToPosition instead, for an animated move.
        recyclerView.addItemDecoration(CommonRecyclerViewUtils
                .getVerticalDecoration(getContext(), R.drawable.common_list_divider_dark));
        if (isIntType()) {
            adapterInt = new CommonChangeIntValueAdapter(getActivity(),
                    requireArguments().getParcelableArrayList(ARG_LIST),
                    getArguments().getInt(ARG_SELECTED_VALUE));
            recyclerView.setAdapter(adapterInt);
            recyclerView.scrollToPosition(adapterInt.getSelectedPos());
        } else if (isTextType()) {
            adapterText = new CommonChangeTextValueAdapter(getActivity(),
                    requireArguments().getParcelableArrayList(ARG_LIST),
                    getArguments().getString(ARG_SELECTED_VALUE));
            recyclerView.setAdapter(adapterText);
            recyclerView.scrollToPosition(adapterText.getSelectedPos());
        }
    }

    private boolean isIntType() {
        return this.type == TYPE_INT;
    }

    private boolean isTextType() {
        return this.type == TYPE_TEXT;
    }

    /**
     * Looks up views in whichever layout was set, so these ids must exist in a custom layout too.
     */
    private void findViews(final Dialog dialog) {
        txtTitle = dialog.findViewById(R.id.title_textview);
        recyclerView = dialog.findViewById(R.id.recyclerview);
        txtSet = dialog.findViewById(R.id.set_textview);
        txtReset = dialog.findViewById(R.id.reset_textview);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
        ltBottom = dialog.findViewById(R.id.ltBottom);
    }

    /**
     * The title comes from the stored string resource, and the three button labels are fixed
     * whatever layout is used.
     */
    private void setData() {

        txtTitle.setText(requireArguments().getInt(ARG_TITLE_ID));

        txtCancel.setText(R.string.action_cancel);
        txtReset.setText(R.string.action_reset);
        txtSet.setText(R.string.action_set);
    }
}
