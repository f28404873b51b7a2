/*
 * Shows a small dialog with one text field that edits a single int, double or text value and
 * reports the result to a listener of the matching kind. Each newInstance overload stores the
 * value kind, title, starting value, default, flags and a keyboard code in the arguments Bundle.
 * onCreateDialog then finds the views, applies the title and keyboard, reads the kind into type,
 * pre-fills the field and wires the buttons, in that order. Set compares the field with the
 * starting value and calls valueChanged or onEmptyValue, Cancel calls onCancel, and Reset only
 * rewrites the field. Set and Cancel both hide the keyboard and dismiss.
 */
package com.av.ol.common.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.av.ol.common.R;
import com.av.ol.common.interfaces.ChangeTextValueListener;
import com.av.ol.common.interfaces.CommonChangeDoubleValueListener;
import com.av.ol.common.interfaces.CommonChangeIntValueListener;
import com.av.ol.common.utils.CommonNumberUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.CommonTextInputEditText;
import com.av.ol.common.views.CommonTextInputLayout;

public class CommonChangeInputDialogFragment extends CommonDialogFragment {

    /**
     * ARG_SELECTED_VALUE and ARG_DEFAULT_VALUE hold an int, a double or a String depending on
     * ARG_TYPE, so each read of them must use the getter that matches that kind.
     */
    private static final String ARG_TYPE = "ARG_TYPE";
    private static final String ARG_TITLE_ID = "ARG_TITLE_ID";
    private static final String ARG_DEFAULT_VALUE = "ARG_DEFAULT_VALUE";
    private static final String ARG_DISPLAY_RESET = "ARG_DISPLAY_RESET";
    private static final String ARG_SELECTED_VALUE = "ARG_SELECTED_VALUE";
    private static final String ARG_CAN_FORCE_SET = "ARG_CAN_FORCE_SET";
    private static final String ARG_INPUT_TYPE = "ARG_INPUT_TYPE";
    private static final String ARG_SET_EMPTY_VALUE = "ARG_SET_EMPTY_VALUE";

    // Kind of value edited by the dialog
    private static final int TYPE_INT = 0;
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_DOUBLE = 2;

    /**
     * Integer variant. selectedId is both the pre-filled value and the baseline Set compares
     * against, and defaultValue is what Reset writes. canForceSet makes Set report even an
     * unchanged value and lets an empty field trigger onEmptyValue. setEmptyValue leaves the field
     * blank at start, and inputType picks the keyboard in setData.
     */
    public static CommonChangeInputDialogFragment newInstance(@StringRes final int titleId,
                                                              final int selectedId,
                                                              final boolean displayReset,
                                                              final int defaultValue,
                                                              final boolean canForceSet,
                                                              final boolean setEmptyValue,
                                                              final int inputType) {

        final CommonChangeInputDialogFragment fragment = new CommonChangeInputDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, TYPE_INT);
        bundle.putInt(ARG_TITLE_ID, titleId);
        bundle.putInt(ARG_SELECTED_VALUE, selectedId);
        bundle.putInt(ARG_INPUT_TYPE, inputType);
        bundle.putBoolean(ARG_DISPLAY_RESET, displayReset);
        bundle.putInt(ARG_DEFAULT_VALUE, defaultValue);
        bundle.putBoolean(ARG_CAN_FORCE_SET, canForceSet);
        bundle.putBoolean(ARG_SET_EMPTY_VALUE, setEmptyValue);
        fragment.setArguments(bundle);
        fragment.setCancelable(true);
        return fragment;
    }

    /**
     * Same as the integer variant but stores doubles with putDouble, so every later read of these
     * keys must use getDouble.
     */
    public static CommonChangeInputDialogFragment newInstance(@StringRes final int titleId,
                                                              final double selectedId,
                                                              final boolean displayReset,
                                                              final double defaultValue,
                                                              final boolean canForceSet,
                                                              final boolean setEmptyValue,
                                                              final int inputType) {

        final CommonChangeInputDialogFragment fragment = new CommonChangeInputDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, TYPE_DOUBLE);
        bundle.putInt(ARG_TITLE_ID, titleId);
        bundle.putDouble(ARG_SELECTED_VALUE, selectedId);
        bundle.putInt(ARG_INPUT_TYPE, inputType);
        bundle.putBoolean(ARG_DISPLAY_RESET, displayReset);
        bundle.putDouble(ARG_DEFAULT_VALUE, defaultValue);
        bundle.putBoolean(ARG_CAN_FORCE_SET, canForceSet);
        bundle.putBoolean(ARG_SET_EMPTY_VALUE, setEmptyValue);
        fragment.setArguments(bundle);
        fragment.setCancelable(true);
        return fragment;
    }

    /**
     * Text variant. A null or empty selectedValue leaves the field blank at start and, when Set is
     * pressed, counts as a change.
     */
    public static CommonChangeInputDialogFragment newInstance(@StringRes final int titleId,
                                                              final String selectedValue,
                                                              final boolean displayReset,
                                                              final String defaultValue,
                                                              final boolean canForceSet,
                                                              final boolean setEmptyValue,
                                                              final int inputType) {

        final CommonChangeInputDialogFragment fragment = new CommonChangeInputDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, TYPE_TEXT);
        bundle.putInt(ARG_TITLE_ID, titleId);
        bundle.putString(ARG_SELECTED_VALUE, selectedValue);
        bundle.putInt(ARG_INPUT_TYPE, inputType);
        bundle.putBoolean(ARG_DISPLAY_RESET, displayReset);
        bundle.putString(ARG_DEFAULT_VALUE, defaultValue);
        bundle.putBoolean(ARG_CAN_FORCE_SET, canForceSet);
        bundle.putBoolean(ARG_SET_EMPTY_VALUE, setEmptyValue);
        fragment.setArguments(bundle);
        fragment.setCancelable(true);
        return fragment;
    }

    /**
     * Public no-argument constructor so the framework can recreate the fragment; all configuration
     * travels in the arguments Bundle instead.
     */
    public CommonChangeInputDialogFragment() {}

    /**
     * Holds one of the TYPE_ constants, copied from the arguments by obtainArgs. It starts as 0,
     * which equals TYPE_INT, so the is*Type checks only give the right answer after obtainArgs has
     * run.
     */
    private int type;
    private CommonTextInputLayout ltInput;
    private TextView txtTitle;
    private TextView txtReset;
    private TextView txtSet;
    private CommonTextInputEditText editTextInput;
    private TextView txtCancel;

    /**
     * Only the listener matching the dialog's type is ever called; the others are ignored. These
     * live in fields rather than in the Bundle, so a recreated instance starts with them null
     * until setListener is called again.
     */
    @Nullable
    private ChangeTextValueListener listenerText;
    @Nullable
    private CommonChangeDoubleValueListener listenerDouble;
    @Nullable
    private CommonChangeIntValueListener listenerInt;

    public void setListener(@Nullable final CommonChangeIntValueListener listener) {
        this.listenerInt = listener;
    }

    public void setListener(@Nullable final CommonChangeDoubleValueListener listener) {
        this.listenerDouble = listener;
    }

    public void setListener(@Nullable final ChangeTextValueListener listener) {
        this.listenerText = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Lets the dialog be closed by back press or by a touch outside it.
        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Builds a plain title-less Dialog flagged full-screen around common_dialog_input. The
        // order below matters: findViews must run before anything touches a view, and obtainArgs
        // must run before setInput and setListeners branch on type.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(dialog.getWindow() != null) {
            dialog.getWindow()
                    .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        dialog.setContentView(R.layout.common_dialog_input);
        findViews(dialog);
        setData();
        obtainArgs();
        setInput();
        setListeners();
        return dialog;
    }

    private void setInput() {

        // With setEmptyValue the field stays blank, so the user starts from nothing.
        if (canSetEmptyValue()) {
            return;
        }

        // Numbers are shown with String.valueOf; for example, int 5 becomes "5" and double 2.0
        // becomes "2.0", so an unedited double still shows a trailing ".0".
        if (isIntType()) {
            final int value = requireArguments().getInt(ARG_SELECTED_VALUE);
            editTextInput.setText(String.valueOf(value));
        } else if (isDoubleType()) {
            final double value = requireArguments().getDouble(ARG_SELECTED_VALUE);
            editTextInput.setText(String.valueOf(value));
        } else if (isTextType()) {
            final String text = requireArguments().getString(ARG_SELECTED_VALUE);
            if (!CommonStringUtils.isEmpty(text)) {
                editTextInput.setText(text);
            }
        }
    }

    private void obtainArgs() {
        this.type = requireArguments().getInt(ARG_TYPE);
    }

    private void setListeners() {
        // For int and double, canForceSet with an empty field reports onEmptyValue. Otherwise a
        // value is reported when forced or when it differs from the starting one. Example: start
        // 5, field "7" gives valueChanged(7); field "5" without force reports nothing, but the
        // dialog still closes.
        txtSet.setOnClickListener(view -> {
            if (isIntType()) {
                final int selectedValue = requireArguments().getInt(ARG_SELECTED_VALUE);
                if (canForceSet() && hasEmptyValue()) {
                    if (listenerInt != null) {
                        listenerInt.onEmptyValue();
                    }
                } else if (canForceSet() || selectedValue != getInputIntValue()) {
                    if (listenerInt != null) {
                        listenerInt.valueChanged(getInputIntValue());
                    }
                }
            } else if (isDoubleType()) {
                final double selectedValue = requireArguments().getDouble(ARG_SELECTED_VALUE);
                if (canForceSet() && hasEmptyValue()) {
                    if (listenerDouble != null) {
                        listenerDouble.onEmptyValue();
                    }
                } else if (canForceSet() || selectedValue != getInputDoubleValue()) {
                    if (listenerDouble != null) {
                        listenerDouble.valueChanged(getInputDoubleValue());
                    }
                }
            } else if (isTextType()) {
                final String selectedValue = requireArguments().getString(ARG_SELECTED_VALUE);
                if (canForceSet() && hasEmptyValue()) {
                    if (listenerText != null) {
                        listenerText.onEmptyValue();
                    }
                } else if (canForceSet() || CommonStringUtils.isEmpty(selectedValue)
                        || CommonStringUtils.isEmpty(getInputTextValue())
                        || !selectedValue.equals(getInputTextValue())) {
                    // Only an unchanged, non-empty value is left unreported
                    if (listenerText != null) {
                        listenerText.valueChanged(getInputTextValue());
                    }
                }
            }
            // Hides the keyboard tied to the field before the dialog goes away.
            hideKeyboard(editTextInput);
            dismiss();
        });
        // Cancel is the only path in this class that calls onCancel, and it never reports a value.
        txtCancel.setOnClickListener(view -> {
            hideKeyboard(editTextInput);
            if (isIntType()) {
                if (listenerInt != null) {
                    listenerInt.onCancel();
                }
            } else if (isDoubleType()) {
                if (listenerDouble != null) {
                    listenerDouble.onCancel();
                }
            } else if (isTextType()) {
                if (listenerText != null) {
                    listenerText.onCancel();
                }
            }
            dismiss();
        });
        // The reset button is hidden in findViews when this flag is off, and its handler is only
        // attached when the flag is on.
        if (canDisplayReset()) {
            // Reset only writes the default into the field and hides the keyboard; nothing is
            // reported until Set is pressed. For text, a null default clears the field.
            txtReset.setOnClickListener(view -> {
                if (isIntType()) {
                    final int defaultValue = requireArguments().getInt(ARG_DEFAULT_VALUE);
                    editTextInput.setText(String.valueOf(defaultValue));
                } else if (isDoubleType()) {
                    final double defaultValue = requireArguments().getDouble(ARG_DEFAULT_VALUE);
                    editTextInput.setText(String.valueOf(defaultValue));
                } else if (isTextType()) {
                    final String defaultValue = requireArguments().getString(ARG_DEFAULT_VALUE);
                    editTextInput.setText(defaultValue);
                }
                hideKeyboard(editTextInput);
            });
        }
    }

    /**
     * This empty test is used only by the forced-set branches, to choose onEmptyValue over
     * valueChanged.
     */
    private boolean hasEmptyValue() {
        return CommonStringUtils.isEmpty(editTextInput.getText().toString());
    }

    private boolean canForceSet() {
        return requireArguments().getBoolean(ARG_CAN_FORCE_SET, false);
    }

    private boolean canSetEmptyValue() {
        return requireArguments().getBoolean(ARG_SET_EMPTY_VALUE, false);
    }

    private boolean hasValidData() {
        if (editTextInput.getText() != null) {
            if (isIntType()) {
                return CommonNumberUtils.isValidInt(editTextInput.getText().toString());
            } else if (isDoubleType()) {
                return CommonNumberUtils.isValidDouble(editTextInput.getText().toString());
            } else if (isTextType()) {
                return !CommonStringUtils.isEmpty(editTextInput.getText().toString());
            }
        }
        return false;
    }

    /**
     * If getText() returns null, the int value falls back to -1 and the double value below to 0;
     * otherwise parsing is left to CommonNumberUtils.
     */
    private int getInputIntValue() {
        if (editTextInput.getText() != null) {
            return CommonNumberUtils.parseToInt(editTextInput.getText().toString());
        }
        return -1;
    }

    private double getInputDoubleValue() {
        if (editTextInput.getText() != null) {
            return CommonNumberUtils.parseToDouble(editTextInput.getText().toString());
        }
        return 0;
    }

    /**
     * Reads the raw field text with no trimming, so the text comparison in Set is exact.
     */
    private String getInputTextValue() {
        return editTextInput.getText().toString();
    }

    private boolean isIntType() {
        return this.type == TYPE_INT;
    }

    private boolean isDoubleType() {
        return this.type == TYPE_DOUBLE;
    }

    private boolean isTextType() {
        return this.type == TYPE_TEXT;
    }

    /**
     * Looks up views by id in the dialog's content. The reset button's visibility is settled here
     * from the arguments, whatever the type.
     */
    private void findViews(final Dialog dialog) {
        txtTitle = dialog.findViewById(R.id.txtTitle);
        ltInput = dialog.findViewById(R.id.ltInput);
        editTextInput = dialog.findViewById(R.id.editText);
        txtSet = dialog.findViewById(R.id.txtSet);
        txtCancel = dialog.findViewById(R.id.txtCancel);
        txtReset = dialog.findViewById(R.id.txtReset);
        txtReset.setVisibility(canDisplayReset() ? View.VISIBLE : View.GONE);
    }

    private boolean canDisplayReset() {
        return requireArguments().getBoolean(ARG_DISPLAY_RESET, false);
    }

    /**
     * The title comes from the string resource id stored at creation; the button labels are fixed.
     */
    private void setData() {

        txtTitle.setText(requireArguments().getInt(ARG_TITLE_ID));

        txtCancel.setText(R.string.action_cancel);
        txtSet.setText(R.string.action_set);

        // Keyboard code: 1 is text with sentence capitalisation, 2 plain numbers, 3 phone, 4
        // signed decimal numbers and 5 plain text. Any other value leaves the layout's own input
        // type in place.
        final int inputType = requireArguments().getInt(ARG_INPUT_TYPE);
        if (inputType == 1) {
            editTextInput.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        } else if (inputType == 4) {
            editTextInput.setInputType(InputType.TYPE_CLASS_NUMBER |
                    InputType.TYPE_NUMBER_FLAG_DECIMAL |
                    InputType.TYPE_NUMBER_FLAG_SIGNED);
        } else if (inputType == 2) {
            editTextInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (inputType == 3) {
            editTextInput.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (inputType == 5) {
            editTextInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }
}
