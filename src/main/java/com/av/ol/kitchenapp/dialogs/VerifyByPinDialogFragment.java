/*
 * Shows a full-screen PIN pad that checks a four-digit PIN against a chosen user's stored PIN and
 * reports success to a VerifyByPinListener. onCreateDialog runs a fixed chain: find views, read
 * the mode argument, load the candidate users, pick the target user from the account settings,
 * wire the buttons, then fall back to the first user if no PIN was found. Digits come from the
 * on-screen buttons or from hardware keys and all pass through addPinValue, removeLastNumber and
 * clearAll. Each of these ends in applyInputPin, which redraws the masked input and checks it once
 * it reaches four digits. On a match the listener gets the email and PIN and the dialog closes; on
 * a mismatch the input resets and an error shows.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.av.ol.common.utils.CommonKeyEventUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.VerifyByPinType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.VerifyByPinListener;
import com.av.ol.kitchenapp.model.main.User;
import com.av.ol.kitchenapp.popups.SpinnerPopupGenerator;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;

import java.util.ArrayList;

public class VerifyByPinDialogFragment extends BaseDialogFragment {

    private static final String VERIFY_BY_PIN_TYPE = "VERIFY_BY_PIN_TYPE";

    private View ltEmail;

    private TextView txtBtn0;
    private TextView txtBtn1;
    private TextView txtBtn2;
    private TextView txtBtn3;
    private TextView txtBtn4;
    private TextView txtBtn5;
    private TextView txtBtn6;
    private TextView txtBtn7;
    private TextView txtBtn8;
    private TextView txtBtn9;
    private TextView txtBtnClr;
    private TextView txtBtnDel;

    private TextView txtError;
    private TextView txtPin;

    private TextView txtUserName;
    private TextView txtUserArrow;

    /**
     * Digits typed so far, at most four; starts empty and is reset after each failed check.
     */
    private String inputPin = "";
    /**
     * PIN and email of the user being verified against; set by setData, firstSet or a pick in the
     * user popup.
     */
    private String comparingPin;
    private String comparingEmail;
    /**
     * Incremented once per wrong four-digit entry.
     */
    private int countWrong = 0;

    private int verifyByPinType;

    /**
     * Users offered in the picker; filled by setList according to verifyByPinType.
     */
    private ArrayList<User> usersForSelect;

    private VerifyByPinListener listener;

    public static VerifyByPinDialogFragment newInstance(int verifyByPinType) {
        final VerifyByPinDialogFragment dialogFragment = new VerifyByPinDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt(VERIFY_BY_PIN_TYPE, verifyByPinType);
        dialogFragment.setArguments(bundle);
        dialogFragment.setCancelable(true);

        return dialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setListener(final VerifyByPinListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        applyFocusableLogic(dialog);

        dialog.setContentView(R.layout.dialog_verify_by_pin);

        // Hardware keys mirror the pad: digit keys add a digit, CLEAR empties the input, and BACK
        // or DEL removes one digit instead of closing the dialog. Returning true consumes the key.
        dialog.setOnKeyListener((dialog, keyCode, event) -> {

            // Only ACTION_DOWN is handled, so a press counts once and not again on release; every
            // other event falls through to false.
            if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                // A result of -1 means the key is not a digit.
                final int number = CommonKeyEventUtils.convertKeyCodeToNumber(keyCode);

                if (number != -1) {
                    addPinValue(number);
                    return true;
                } else {
                    if (keyCode == KeyEvent.KEYCODE_CLEAR) {
                        clearAll();
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DEL) {
                        removeLastNumber();
                        return true;
                    }
                }
            }

            return false;
        });

        // setList needs ltEmail from findViews and the mode from obtainArgs, and setData then
        // searches the list that setList built.
        findViews(dialog);
        obtainArgs();
        setList();
        setData();
        setListeners();
        firstSet();
        setDialogFullScreen(dialog);

        return dialog;
    }

    private void obtainArgs() {
        final Bundle bundle = requireArguments();
        // With no argument present the dialog offers all users.
        verifyByPinType = bundle.getInt(VERIFY_BY_PIN_TYPE, VerifyByPinType.ALL_USERS);
    }

    /**
     * Runs after setData. If no PIN was found for the target, a warning shows and the first listed
     * user becomes the target, with their name, email and PIN.
     */
    private void firstSet() {
        if (CommonStringUtils.isEmpty(comparingPin)) {
            displayShortWarning(R.string.toast_error_verify_no_pin);
            if (usersForSelect != null && !usersForSelect.isEmpty()) {
                setUser(usersForSelect.get(0));
                comparingEmail = usersForSelect.get(0).getEmail();
                comparingPin = usersForSelect.get(0).getPin();
            }
        }
    }

    /**
     * The listener hears cancel before the base class handles it; a dismiss after successful
     * verification does not go through here.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        if (listener != null) {
            listener.cancel();
        }
        super.onCancel(dialog);
    }

    private void setListeners() {
        txtBtn1.setOnClickListener(v -> addPinValue(1));
        txtBtn2.setOnClickListener(v -> addPinValue(2));
        txtBtn3.setOnClickListener(v -> addPinValue(3));
        txtBtn4.setOnClickListener(v -> addPinValue(4));
        txtBtn5.setOnClickListener(v -> addPinValue(5));
        txtBtn6.setOnClickListener(v -> addPinValue(6));
        txtBtn7.setOnClickListener(v -> addPinValue(7));
        txtBtn8.setOnClickListener(v -> addPinValue(8));
        txtBtn9.setOnClickListener(v -> addPinValue(9));
        txtBtn0.setOnClickListener(v -> addPinValue(0));

        txtBtnClr.setOnClickListener(v -> clearAll());
        txtBtnDel.setOnClickListener(v -> removeLastNumber());

        ltEmail.setOnClickListener(v -> displayUsers());
    }

    /**
     * Picking a user makes them the new target, shows their name, re-applies full screen and wipes
     * any partly typed PIN so no digits carry over to the new user.
     */
    private void displayUsers() {
        SpinnerPopupGenerator.displayVerifyByPinUsersOptions(
                getContext(),
                ltEmail,
                usersForSelect,
                comparingEmail,
                selectedUser -> {
                    comparingEmail = selectedUser.getEmail();
                    comparingPin = selectedUser.getPin();
                    setUser(selectedUser);
                    setDialogFullScreen(dialog);
                    clearAll();
                }
        );
    }

    /**
     * Starts from the logged-in account's email and PIN. The first user in usersForSelect whose
     * email equals comparingEmail replaces the PIN with their own and has their name shown; if
     * none matches, the account PIN stays and no name is set.
     */
    private void setData() {
        comparingEmail = AccountsSettingsUtils.getAccountEmail();
        comparingPin = AccountsSettingsUtils.getAccountPin();

        if (CommonStringUtils.isEmpty(comparingEmail)) {
            for (int s = 0; s < usersForSelect.size(); s++) {
                if (usersForSelect.get(s).getEmail().equals(comparingEmail)) {
                    comparingPin = usersForSelect.get(s).getPin();
                    setUser(usersForSelect.get(s));
                    break;
                }
            }
        } else {
            boolean isUserDefined = false;

            for (int s = 0; s < usersForSelect.size(); s++) {
                if (usersForSelect.get(s).getEmail().equals(comparingEmail)) {
                    isUserDefined = true;
                    comparingPin = usersForSelect.get(s).getPin();
                    setUser(usersForSelect.get(s));
                    break;
                }
            }

            if (!isUserDefined) {
                for (int s = 0; s < usersForSelect.size(); s++) {
                    if (usersForSelect.get(s).getEmail().equals(comparingEmail)) {
                        comparingPin = usersForSelect.get(s).getPin();
                        setUser(usersForSelect.get(s));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Only the name label changes; callers set comparingEmail and comparingPin themselves.
     */
    private void setUser(User user) {
        txtUserName.setText(user.getFullName());
    }

    private void setList() {
        // ALL_USERS loads every stored user. ONLY_LOGGED_USER builds a list holding at most the
        // account's own user and, when one is found, disables the email row so the picker cannot
        // open.
        if (verifyByPinType == VerifyByPinType.ALL_USERS) {
            usersForSelect = DatabaseUtils.getInstance().getUserEntityDAO().loadAllUsersToArrayList();
        } else if (verifyByPinType == VerifyByPinType.ONLY_LOGGED_USER) {
            usersForSelect = new ArrayList<>();
            final User user = DatabaseUtils.getInstance().getUserEntityDAO()
                    .findUserByEmail(AccountsSettingsUtils.getAccountEmail());
            if (user != null) {
                usersForSelect.add(user);
                ltEmail.setEnabled(false);
            }
        }
    }

    private void findViews(Dialog dialog) {
        ltEmail = dialog.findViewById(R.id.email_layout);

        txtError = dialog.findViewById(R.id.error_textview);
        txtPin = dialog.findViewById(R.id.pin_textview);

        txtBtn1 = dialog.findViewById(R.id.btn_1_textview);
        txtBtn2 = dialog.findViewById(R.id.btn_2_textview);
        txtBtn3 = dialog.findViewById(R.id.btn_3_textview);
        txtBtn4 = dialog.findViewById(R.id.btn_4_textview);
        txtBtn5 = dialog.findViewById(R.id.btn_5_textview);
        txtBtn6 = dialog.findViewById(R.id.btn_6_textview);
        txtBtn7 = dialog.findViewById(R.id.btn_7_textview);
        txtBtn8 = dialog.findViewById(R.id.btn_8_textview);
        txtBtn9 = dialog.findViewById(R.id.btn_9_textview);
        txtBtn0 = dialog.findViewById(R.id.btn_0_textview);
        txtBtnClr = dialog.findViewById(R.id.btn_clr_textview);
        txtBtnDel = dialog.findViewById(R.id.btn_del_textview);

        txtUserName = dialog.findViewById(R.id.user_name_textview);
        txtUserArrow = dialog.findViewById(R.id.user_arrow_textview);
    }

    /**
     * The first digit starts the string and later ones append while it is shorter than four, so
     * "12" plus 3 becomes "123". applyInputPin always runs, so the fourth digit triggers the check
     * at once.
     */
    private void addPinValue(final int value) {
        if (CommonStringUtils.isEmpty(inputPin)) {
            inputPin = String.valueOf(value);
        } else {
            if (inputPin.length() < 4) {
                inputPin += value;
            }
        }
        applyInputPin();
    }

    /**
     * On empty input nothing is removed, but the display is still refreshed; "123" becomes "12".
     */
    private void removeLastNumber() {
        if (!CommonStringUtils.isEmpty(inputPin)) {
            if (inputPin.length() == 1) {
                inputPin = "";
            } else {
                inputPin = inputPin.substring(0, inputPin.length() - 1);
            }
        }

        applyInputPin();
    }

    /**
     * Hides any error and shows the empty PIN field again.
     */
    private void clearAll() {
        inputPin = "";
        txtError.setVisibility(View.INVISIBLE);
        txtPin.setVisibility(View.VISIBLE);
        applyInputPin();
    }

    /**
     * With input present, the display shows one masked symbol per digit. At four digits, a match
     * calls listener.verified and dismisses; a mismatch hides the digits, shows the error, clears
     * the input and counts the failure. Typing "1234" against a stored "1234" therefore closes the
     * dialog, while "1235" leaves it open with an empty input.
     */
    private void applyInputPin() {
        if (!CommonStringUtils.isEmpty(inputPin)) {
            txtPin.setVisibility(View.VISIBLE);
            txtError.setVisibility(View.INVISIBLE);

            txtPin.setText(generateAsterisks(inputPin));
            if (inputPin.length() == 4) {
                if (inputPin.equals(comparingPin)) {
                    if (listener != null) {
                        listener.verified(comparingEmail, comparingPin);
                    }
                    VerifyByPinDialogFragment.this.dismiss();
                } else {
                    txtPin.setVisibility(View.INVISIBLE);
                    txtError.setVisibility(View.VISIBLE);
                    inputPin = "";
                    countWrong++;
                    checkWrong();
                }
            }
        } else {
            txtPin.setText("");
            txtPin.setVisibility(View.VISIBLE);
            txtError.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Emits one asterisk per character with single spaces between them, so a three-digit input
     * gives "* * *".
     */
    private String generateAsterisks(final String string) {
        final StringBuilder builder = new StringBuilder();

        for (int w = 0; w < string.length(); w++) {
            if (builder.length() > 0) {
                builder.append(" ");
            }
            builder.append("*");
        }
        return builder.toString();
    }

    private void checkWrong() {

    }

}
