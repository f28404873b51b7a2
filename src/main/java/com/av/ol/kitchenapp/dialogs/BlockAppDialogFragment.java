/*
 * Shows a full-screen lock screen that the user cannot cancel, and it stays up until a stored user
 * unlocks it or signs out. onCreateDialog finds the views and loads users from the local database.
 * It picks the user whose email matches the current account. applyType then sets up either a
 * four-digit PIN keypad or a password field for that user. PIN digits typed on the on-screen
 * keypad or on hardware keys build up in inputPin and are checked locally once four are entered. A
 * password is instead checked by a background CheckCredentialsRequestTask. Both unlocking and
 * signing out clear the block-app preference flag, tell the listener and dismiss the dialog.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Group;

import com.av.ol.common.dialogs.CommonProgressFragment;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonDialogUtils;
import com.av.ol.common.utils.CommonKeyEventUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.SignByInputType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.BlockAppDialogListener;
import com.av.ol.kitchenapp.interfaces.DownloadTaskListener;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.main.User;
import com.av.ol.kitchenapp.popups.SpinnerPopupGenerator;
import com.av.ol.kitchenapp.tasks.CheckCredentialsRequestTask;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;

public class BlockAppDialogFragment extends BaseDialogFragment {

    private View ltSignOut;
    private View viewUser;
    private TextView txtPin;
    private TextView txtUserNameTitle;
    private TextView txtInputTitle;
    private TextView txtUserName;
    private TextView txtUserNameArrow;
    private AppCompatEditText editTextPassword;
    private TextView txtLogin;
    private TextView txtUseType;
    private TextView txtAction0;
    private TextView txtAction1;
    private TextView txtAction2;
    private TextView txtAction3;
    private TextView txtAction4;
    private TextView txtAction5;
    private TextView txtAction6;
    private TextView txtAction7;
    private TextView txtAction8;
    private TextView txtAction9;
    private TextView txtActionDel;
    private TextView txtActionClr;
    private Group groupBottom;

    private CommonProgressFragment progressFragment;

    /**
     * Current input mode. It is set from selectedUser.hasPin() whenever a user is chosen, and the
     * txtUseType link flips it between PIN and PASSWORD.
     */
    private int signByInputType = SignByInputType.PIN;
    private User selectedUser;
    /**
     * Digits typed so far, from zero to four characters; addPinValue stops appending once the
     * length reaches four.
     */
    private String inputPin = "";
    private ArrayList<User> users;
    private BlockAppDialogListener listener;
    private String password;
    /**
     * True while a password check is running, so a second Login tap cannot start another request;
     * it is reset only on error, because success dismisses the dialog.
     */
    private boolean isSigning = false;

    private AsyncTask<Void, Void, ApiResponse> checkCredentialsTask;

    public static BlockAppDialogFragment newInstance() {
        BlockAppDialogFragment fragment = new BlockAppDialogFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        // The dialog cannot be cancelled, so the back key or a tap outside cannot close the lock
        // screen; onCreateView repeats this on the Dialog itself.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public int getTheme() {
        return R.style.FullScreenDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Semi-transparent black as an ARGB value (alpha 0x66) behind the full-screen content.
            ColorDrawable mColorDrawable = new ColorDrawable(0x66000000);
            getDialog().getWindow().setBackgroundDrawable(mColorDrawable);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setListener(BlockAppDialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the dialog field with the theme returned by getTheme, so it opens full screen.
        dialog = new Dialog(requireContext(), getTheme());

        applyFocusableLogic(dialog);

        dialog.setContentView(R.layout.dialog_block_app);
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            // Only key-down events are handled, so each hardware press counts once and key-up
            // events pass through unhandled.
            if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }

            if (signByInputType == SignByInputType.PIN) {
                /*
                 Handles hardware key input for the pin
                 */
                int converted = CommonKeyEventUtils.convertKeyCodeToNumber(keyCode);
                // convertKeyCodeToNumber gives -1 for keys that are not digits; any other result
                // is appended as a PIN digit.
                if (converted != -1) {
                    addPinValue(converted);
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_CLEAR) {
                    if (txtPin.length() > 0) {
                        clearAll();
                        return true;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DEL) {
                    if (txtPin.length() > 0) {
                        removeLastNumber();
                    }
                    return true;
                }
            } else if (signByInputType == SignByInputType.PASSWORD) {
                // In password mode Enter or End Call act like a tap on Login, but the event still
                // returns false.
                if (keyCode == KeyEvent.KEYCODE_ENDCALL || keyCode == KeyEvent.KEYCODE_ENTER) {
                    txtLogin.performClick();
                }
            }
            return false;
        });

        // findViews must run before setUsers, because setUsers changes the visibility of these
        // views; the key listener above reads them only later, when keys arrive.
        findViews(dialog);

        setUsers();

        // If no user could be selected, setUsers has already shown a warning and called dismiss,
        // so the dialog is returned without an input mode or click listeners.
        if (selectedUser == null || users == null || users.isEmpty()) {
            return dialog;
        }

        applyType();

        setListeners();

        return dialog;
    }

    private void setUsers() {
        users = DatabaseUtils.getInstance().getUserEntityDAO().loadAllUsersForBlockScreenToArrayList();
        if (users == null || users.isEmpty()) {
            txtUserNameTitle.setVisibility(View.GONE);
            txtUserNameArrow.setVisibility(View.GONE);
            txtUserName.setVisibility(View.GONE);
            viewUser.setVisibility(View.GONE);
        } else {
            txtUserNameTitle.setVisibility(View.VISIBLE);
            txtUserNameArrow.setVisibility(View.VISIBLE);
            txtUserName.setVisibility(View.VISIBLE);
            viewUser.setVisibility(View.VISIBLE);
            // The user picker is enabled only with two or more users; with a single user there is
            // nothing to switch to.
            viewUser.setEnabled(users.size() > 1);
            setUser(getSelectedUser(AccountsSettingsUtils.getAccountEmail()));
        }

        if(selectedUser != null) {
            // A user with a PIN starts in PIN mode, and any other user starts in password mode.
            signByInputType = selectedUser.hasPin() ? SignByInputType.PIN : SignByInputType.PASSWORD;
        } else {
            displayWarning(R.string.settings_download_users_progress);
            dismiss();
        }
    }

    private void setUser(User user) {
        txtUserName.setText(user.getFullName());
    }

    /**
     * Walks users in order and returns the first one whose email equals the argument, or
     * users.get(0) if none matches; both paths also store the result in selectedUser. users must
     * not be empty. Example: users [a@x, b@x] with account email b@x gives the second user, and
     * c@x gives the first.
     */
    private User getSelectedUser(String email) {
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getEmail().equals(email)) {
                return selectedUser = users.get(i);
            }
        }
        return selectedUser = users.get(0);
    }

    private void applyType() {
        // Marks the block screen as showing; signInSuccess and signOut set this flag back to
        // false.
        PreferencesUtil.setBlockAppDisplaying(true);

        // The switch link appears only for users with a PIN, so a user without one stays in
        // password mode.
        if (selectedUser.hasPin()) {
            txtUseType.setVisibility(View.VISIBLE);
        } else {
            txtUseType.setVisibility(View.GONE);
        }

        // Any partial PIN or password is wiped every time the mode or the user changes.
        inputPin = "";
        txtPin.setText(inputPin);
        editTextPassword.setText("");



        if (signByInputType == SignByInputType.PIN) {
            txtPin.setVisibility(View.VISIBLE);
            editTextPassword.setVisibility(View.INVISIBLE);
            txtLogin.setVisibility(View.GONE);
            // The link text names the other mode, which a tap on txtUseType switches to.
            txtUseType.setText(R.string.signin_use_password);
            txtInputTitle.setText(R.string.enter_account_pin);
            groupBottom.setVisibility(View.VISIBLE);
        } else if (signByInputType == SignByInputType.PASSWORD) {
            txtPin.setVisibility(View.INVISIBLE);
            editTextPassword.setVisibility(View.VISIBLE);
            txtLogin.setVisibility(View.VISIBLE);
            txtUseType.setText(R.string.signin_use_pin);
            txtInputTitle.setText(R.string.enter_account_password);
            groupBottom.setVisibility(View.GONE);
        }
    }

    private void setListeners() {

        ltSignOut.setOnClickListener(view -> signOut());
        txtLogin.setOnClickListener(v -> signIn());

        viewUser.setOnClickListener(view -> displayUsers());

        // Flips the mode, then applyType resets both inputs and swaps which controls are visible.
        txtUseType.setOnClickListener(view -> {
            if (signByInputType == SignByInputType.PIN) {
                signByInputType = SignByInputType.PASSWORD;
            } else if (signByInputType == SignByInputType.PASSWORD) {
                signByInputType = SignByInputType.PIN;
            }
            applyType();
        });

        // listens for enter key
        editTextPassword.setOnEditorActionListener((view, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                signIn();
                return true;
            }
            return false;
        });

        // The ten keypad buttons feed the same addPinValue path as hardware digit keys.
        txtAction0.setOnClickListener(view -> addPinValue(0));
        txtAction1.setOnClickListener(view -> addPinValue(1));
        txtAction2.setOnClickListener(view -> addPinValue(2));
        txtAction3.setOnClickListener(view -> addPinValue(3));
        txtAction4.setOnClickListener(view -> addPinValue(4));
        txtAction5.setOnClickListener(view -> addPinValue(5));
        txtAction6.setOnClickListener(view -> addPinValue(6));
        txtAction7.setOnClickListener(view -> addPinValue(7));
        txtAction8.setOnClickListener(view -> addPinValue(8));
        txtAction9.setOnClickListener(view -> addPinValue(9));
        txtActionDel.setOnClickListener(view -> removeLastNumber());
        txtActionClr.setOnClickListener(view -> clearAll());
        // Done on the soft keyboard triggers txtLogin's click listener, which calls signIn.
        editTextPassword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                txtLogin.performClick();
                return true;
            }
            return false;
        });

    }

    private void displayUsers() {
        SpinnerPopupGenerator.displayUsersOptions(
                getContext(),
                viewUser,
                users,
                selectedUser,
                serverId -> {
                    // Finds the user whose server id matches the one picked in the popup; if none
                    // matches, selectedUser stays as it was.
                    for (User user : users) {
                        if (user.getServerId() == serverId) {
                            selectedUser = user;
                            break;
                        }
                    }

                    // The mode is worked out again from the newly chosen user's PIN, and applyType
                    // clears the old input.
                    signByInputType = selectedUser.hasPin() ? SignByInputType.PIN : SignByInputType.PASSWORD;

                    setUser(selectedUser);
                    applyType();
                }
        );
    }

    /**
     * The first digit starts the string, and later digits are appended only while the length is
     * below four. A digit typed at length four is dropped, but checkPin still runs. Example: "12"
     * plus 7 gives "127".
     */
    private void addPinValue(int value) {
        if (CommonStringUtils.isEmpty(inputPin)) {
            inputPin = String.valueOf(value);
        } else if (inputPin.length() < 4) {
            inputPin = inputPin + value;
        }
        checkPin();
    }

    /**
     * Removes the last digit; when nothing is typed the string stays empty, but checkPin still
     * redraws the display.
     */
    private void removeLastNumber() {
        if (!CommonStringUtils.isEmpty(inputPin)) {
            if (inputPin.length() == 1) {
                inputPin = "";
            } else {
                inputPin = inputPin.substring(0, inputPin.length() - 1);
            }
        }
        checkPin();
    }

    private void clearAll() {
        inputPin = "";
        txtPin.setVisibility(View.VISIBLE);
        checkPin();
    }

    /**
     * Redraws the masked PIN. At exactly four digits it compares the string with
     * selectedUser.getPin(): a match unlocks, a mismatch shows an error and clears the input. The
     * recursive call then only redraws an empty mask, because the length is zero.
     */
    private void checkPin() {
        txtPin.setText(generateAsterisks(inputPin));

        if (inputPin.length() == 4) {
            hideKeyboard(editTextPassword);
            if (selectedUser.getPin().equals(inputPin)) {
                signInSuccess();
            } else {
                showError(R.string.signin_wrong_pin);
                inputPin = "";
                checkPin();
            }
        }
    }

    /**
     * Returns one asterisk per character with single spaces between them. Example: "123" gives "*
     * * *", and "" gives "".
     */
    private String generateAsterisks(String text) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (builder.length() > 0) {
                builder.append(" ");
            }
            builder.append("*");
        }
        return builder.toString();
    }

    /**
     * Clears the block-app flag before notifying the listener and dismissing; both a correct PIN
     * and a verified password end here.
     */
    private void signInSuccess() {
        PreferencesUtil.setBlockAppDisplaying(false);
        hideKeyboard(editTextPassword);
        if (listener != null) {
            listener.unlockSuccess();
        }
        dismiss();
    }

    private void showError(int resource) {
        showError(getResources().getString(resource));
    }

    private void showError(String genericMessage) {
        showError(null, genericMessage);
    }

    /**
     * The specific message is placed directly before the generic one with no separator; a null or
     * empty specific message shows only the generic text.
     */
    private void showError(String specificMessage, String genericMessage) {
        if (!CommonStringUtils.isEmpty(specificMessage)) {
            displayError(specificMessage + genericMessage);
        } else {
            displayError(genericMessage);
        }
    }

    private void findViews(Dialog dialog) {
        ltSignOut = dialog.findViewById(R.id.ltSignOut);
        viewUser = dialog.findViewById(R.id.viewUser);

        txtLogin = dialog.findViewById(R.id.txtLogin);
        txtUseType = dialog.findViewById(R.id.txtUseType);

        txtAction0 = dialog.findViewById(R.id.txtAction0);
        txtAction1 = dialog.findViewById(R.id.txtAction1);
        txtAction2 = dialog.findViewById(R.id.txtAction2);
        txtAction3 = dialog.findViewById(R.id.txtAction3);
        txtAction4 = dialog.findViewById(R.id.txtAction4);
        txtAction5 = dialog.findViewById(R.id.txtAction5);
        txtAction6 = dialog.findViewById(R.id.txtAction6);
        txtAction7 = dialog.findViewById(R.id.txtAction7);
        txtAction8 = dialog.findViewById(R.id.txtAction8);
        txtAction9 = dialog.findViewById(R.id.txtAction9);
        txtActionDel = dialog.findViewById(R.id.txtActionDel);
        txtActionClr = dialog.findViewById(R.id.txtActionClr);

        txtUserNameTitle = dialog.findViewById(R.id.txtUserNameTitle);
        txtInputTitle = dialog.findViewById(R.id.txtInputTitle);
        txtUserName = dialog.findViewById(R.id.txtUserName);
        txtUserNameArrow = dialog.findViewById(R.id.txtUserNameArrow);

        groupBottom = dialog.findViewById(R.id.groupBottom);

        txtPin = dialog.findViewById(R.id.txtPin);
        editTextPassword = dialog.findViewById(R.id.editTxtPassword);
    }

    /**
     * Steps run in this order: hide the keyboard, require a network connection, ignore the call
     * while a check is already running, then read the password. In PIN mode nothing further
     * happens here, because checkPin verifies the PIN.
     */
    private void signIn() {
        hideKeyboard(editTextPassword);

        if (!isNetworkAvailable(true)) {
            return;
        }

        if (isSigning) {
            return;
        }

        password = editTextPassword.getText().toString();

        if (signByInputType == SignByInputType.PASSWORD && CommonStringUtils.isEmpty(password)) {
            showError(R.string.signin_empty_password);
            return;
        }

        if (signByInputType == SignByInputType.PASSWORD) {
            // Set before the task starts, so repeated Login taps during the request return early.
            isSigning = true;
            progressFragment = CommonDialogUtils.displayProgress(
                    getChildFragmentManager(),
                    getString(R.string.signin_verifying_password_progress),
                    false,
                    null
            );
            checkCredentialsTask = new CheckCredentialsRequestTask(
                    selectedUser.getEmail(),
                    password,
                    new DownloadTaskListener() {

                        @Override
                        public void onTaskSuccess() {
                            // A verified password unlocks through the same path as a correct PIN.
                            signInSuccess();
                        }

                        @Override
                        public void onTaskError(ApiResponse apiResponse) {
                            // On failure the error is tracked, the progress dialog is closed and
                            // isSigning is cleared so the user can try again. The message shown
                            // comes from the response type.
                            trackApiErrorEvent(apiResponse, selectedUser.getEmail(), "");
                            CommonDialogUtils.closeDialog(progressFragment);
                            isSigning = false;
                            displayError(CommonAnnotationUtils.getApiResponseFullText(getContext(), apiResponse.getResponseType()));
                        }
                    }
            );

            // Runs on the thread-pool executor rather than AsyncTask's default serial executor, so
            // it does not wait behind other queued tasks.
            checkCredentialsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Mirrors signInSuccess: it clears the flag and hides the keyboard, but calls listener.signOut
     * instead.
     */
    private void signOut() {
        PreferencesUtil.setBlockAppDisplaying(false);
        hideKeyboard(editTextPassword);
        if (listener != null) {
            listener.signOut();
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // The pending credentials task is passed to closeTask before the view is torn down.
        CommonAsyncTaskUtils.closeTask(checkCredentialsTask);
        super.onDestroyView();
    }
}
