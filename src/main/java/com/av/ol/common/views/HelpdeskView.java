/*
 * Shows a helpdesk chat panel backed by Firebase Realtime Database, with Google sign-in handed to
 * Firebase Auth. A host calls initData with the sign-in client, app code, email, admin flag and
 * listener. Once authenticated, the view moves between the SignIn, ListOfApps, ListOfGroups and
 * Messages statuses. Each switch sets the status, refreshes visibility, rebuilds the database
 * references in initDbRoot and then attaches a fresh FirebaseUI adapter to the one shared
 * RecyclerView. Admins go from apps to groups to one group's messages, and canGoBack walks them
 * back; customers go straight to the messages of a group keyed by their own email. Sign-in
 * results, lifecycle start/stop and back presses reach the view only through its public methods.
 */
package com.av.ol.common.views;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.annotations.OrderlordApp;
import com.av.ol.common.modules.helpdesk.adapters.AdapterFirebaseApps;
import com.av.ol.common.modules.helpdesk.adapters.AdapterFirebaseGroups;
import com.av.ol.common.modules.helpdesk.adapters.AdapterFirebaseMessages;
import com.av.ol.common.modules.helpdesk.annotations.HelpdeskMessageRowType;
import com.av.ol.common.modules.helpdesk.annotations.HelpdeskStatusType;
import com.av.ol.common.modules.helpdesk.interfaces.HelpdeskListener;
import com.av.ol.common.modules.helpdesk.interfaces.HelpdeskMessageItemListener;
import com.av.ol.common.modules.helpdesk.models.HolderMessage;
import com.av.ol.common.modules.helpdesk.models.Message;
import com.av.ol.common.modules.helpdesk.models.MessageApp;
import com.av.ol.common.modules.helpdesk.models.MessageGroup;
import com.av.ol.common.utils.CommonDebugUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.firebase.ui.database.SnapshotParser;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Date;

/**
 * Also receives per-message callbacks from the messages adapter, which it registers itself as,
 * through onMessageClick and displayMessageOptions.
 */
public class HelpdeskView extends LinearLayout implements HelpdeskMessageItemListener {
    private static final String TAG = HelpdeskView.class.getSimpleName();
    /**
     * Path segments: apps are the children of android, groups live at android/<app
     * key>/helpdesk/groups, and messages live at android/<app key>/helpdesk/messages/<group
     * account id>.
     */
    private static final String DB_ROOT = "android";
    private static final String DB_HELPDESK = "helpdesk";
    private static final String DB_GROUPS = "groups";
    private static final String DB_MESSAGES = "messages";

    private View    bottomShadow;
    private View    ltSignIn;
    private View    ltMessageInput;
    private SignInButton btnSignIn;

    private RecyclerView    recyclerView;
    private LinearLayoutManager ltManager;

    private CommonEditText editTextMessageInput;
    private CommonTextView btnSend;
    private CommonCircularProgressView progressBar;

    /**
     * Opens the sign-out / revoke-access popup; applyStatus shows it in every signed-in status and
     * hides it on SignIn.
     */
    private View txtOptions;

    // GoogleSignIn
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * The signed-in email with '@', '?' and '.' each replaced by '_', so it can be used as a
     * database key; for a customer it is also the id of their group.
     */
    private String loggedEmail;
    /**
     * App code from the host; getAppUuid maps it to a database key when no app was picked, and
     * copyToClipboard uses it in the clip label.
     */
    private int orderlordApp;

    // Firebase
    private FirebaseAuth mFirebaseAuth;
    /**
     * Null means not signed in; firstStart branches on this value, and it is re-read from
     * FirebaseAuth after every sign-in, sign-out and revoke.
     */
    private FirebaseUser mFirebaseUser;
    /**
     * Database root, assigned only in successAuth; initDbRoot and the message parser build every
     * path from it, so they only work after authentication has completed.
     */
    private DatabaseReference mFirebaseDatabaseReference;

    // Firebase db
    private DatabaseReference   dbRefListOfApps;
    private DatabaseReference   dbRefListOfGroups;
    private DatabaseReference   dbRefCreateGroup;
    private DatabaseReference   dbRefListOfMessages;

    // Firebase Recycler adapters
    private AdapterFirebaseApps adapterFirebaseApps;
    private AdapterFirebaseGroups adapterFirebaseGroups;
    private AdapterFirebaseMessages adapterFirebaseMessages;

    // User
    private String mUsername;
    private String mPhotoUrl;
    private boolean amIAdmin;
    /**
     * Starts as SignIn so the sign-in layout shows from construction until initData and
     * authentication move the view on.
     */
    private int helpdeskStatusType = HelpdeskStatusType.SignIn;
    /**
     * Reset to false on every entry into Messages and set to true by the first insert the messages
     * adapter reports; while it is false, Send also pushes a new group record.
     */
    private boolean hasMessages = false;
    /**
     * Controls auto-scroll for new messages: set by reaching the list bottom or by sending,
     * cleared by any upward scroll.
     */
    private boolean canScrolledToBottom = true;
    private boolean isDebug;

    // Listener
    private HelpdeskListener listener;

    // Selected app / group
    private MessageApp selectedMessageApp;
    /**
     * Group whose messages are shown; for customers it is built once in initData from their own
     * email, for admins it is set by tapping a row in the group list.
     */
    private MessageGroup selectedMessageGroup;

    //region Construct
    public HelpdeskView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public HelpdeskView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HelpdeskView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HelpdeskView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor ends here. After inflation and wiring, applyStatus shows the default
     * SignIn layout, because no database or auth handle exists until initData runs.
     */
    private void init(Context context) {
        inflate(context, R.layout.common_view_helpdesk, this);

        findViews();
        setListeners();

        applyStatus();
    }

    private void findViews() {
        bottomShadow = findViewById(R.id.shadow_bottom);
        ltSignIn = findViewById(R.id.sign_in_layout);
        btnSignIn = findViewById(R.id.sign_in_button);
        txtOptions = findViewById(R.id.options_textview);
        recyclerView = findViewById(R.id.helpdesk_recyclerview);
        // The layout manager is kept in ltManager so the insert observers can ask for the last
        // completely visible position.
        recyclerView.setLayoutManager(ltManager = new LinearLayoutManager(getContext()));

        ltMessageInput = findViewById(R.id.message_input_layout);
        progressBar = findViewById(R.id.circular_progress_view);
        editTextMessageInput = findViewById(R.id.message_input_edittext);
        // Caps a single message at 500 characters.
        editTextMessageInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(500)});
        btnSend = findViewById(R.id.send_textview);
    }

    /**
     * show and hide only call setVisibility when the state actually changes.
     */
    public void show() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }

    }

    public void hide() {
        if (getVisibility() != View.GONE) {
            setVisibility(View.GONE);
        }
    }

    private void setListeners() {
        // Sign In button click
        btnSignIn.setOnClickListener(view -> signIn());

        // "Send" button click
        btnSend.setOnClickListener(view -> {
            // The text is read here and again when the Message is built below; nothing in between
            // changes it, so both reads match.
            final String strMessage = editTextMessageInput.getText().toString();
            // This check uses the untrimmed text. The text watcher below already keeps Send
            // disabled for whitespace-only input.
            if (CommonStringUtils.isEmpty(strMessage)) return;

            // Set current time
            final long time = new Date().getTime();

            // Generate group if not exists
            if (! hasMessages) {
                // hasMessages stays false until the adapter reports its first insert. So the first
                // send into an empty conversation also pushes a group record, with a generated
                // key, under the groups node that the admin group list reads.
                MessageGroup group = new MessageGroup(
                        getGroupChildName(), getGroupChildEmail(), mPhotoUrl, time);

                dbRefCreateGroup
                        .push()
                        .setValue(group);

            }

            // Insert message
            final Message message = new Message(
                    getContext(),
                    editTextMessageInput.getText().toString(),
                    mUsername,
                    loggedEmail,
                    mPhotoUrl,
                    amIAdmin,
                    time);


            // push creates a child with a fresh unique key under this group's messages node. The
            // adapter's own listener then reports the insert, so nothing is added to the list by
            // hand here.
            dbRefListOfMessages.push().setValue(message);

            // Forces the insert caused by this send to scroll into view, even if the user had
            // scrolled up before.
            canScrolledToBottom = true;

            // Clear input box
            editTextMessageInput.setText("");
            // setText("") already fires the watcher, which disables Send; this call keeps the
            // button off in either case.
            btnSend.setEnabled(false);

            // Called right after the writes are queued; neither setValue task is awaited, so this
            // does not confirm that the server accepted them.
            if (listener != null) listener.sendSuccess();
        });

        // Options click
        txtOptions.setOnClickListener(v -> {
            // Items 1 and 2 only forward to the listener. The Firebase and Google calls themselves
            // are in the public signOut and revokeAccess methods.
            PopupMenu popup = new PopupMenu(getContext(), txtOptions);
            popup.getMenu().add(1, 1, 1, R.string.helpdesk_options_menu_sign_out);
            popup.getMenu().add(1, 2, 2, R.string.helpdesk_options_menu_revoke_access);

            popup.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == 1) {
                    if (listener != null) listener.signOut();
                } else if (item.getItemId() == 2) {
                    if (listener != null) listener.revokeAccess();
                }
                return true;
            });
            popup.show();
        });

        // User input listener
        editTextMessageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Send is enabled only when the text has a non-whitespace character: "  " disables
                // it, while " hi" enables it.
                if (charSequence.toString().trim().length()>0) {
                    btnSend.setEnabled(true);
                } else {
                    btnSend.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        editTextMessageInput.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's Done action goes through the same click path, but only when Send is
            // enabled. Returning true consumes Done even when nothing is sent; other actions fall
            // through.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (btnSend.isEnabled()) btnSend.performClick();
                return true;
            }
            return false;
        });

        // Recycler view scroll listener
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(-1) being false means the list is at its top, and (1) being
                // false means it is at its bottom. The top check is tested first, so a list too
                // short to scroll counts as top.
                if(!recyclerView.canScrollVertically(-1)){
                    onScrolledToTop();
                } else if(!recyclerView.canScrollVertically(1)){
                    onScrolledToBottom();
                }
                //recycler view scrolled up detected
                if (dy < 0) {
                    // Scrolled up
                    onScrolledUp();
                }
                //recycler view scrolled down detected
                else if (dy > 0) {
                    // Scrolled down
                    onScrolledDown();
                }
            }
        });

    }

    //region scroll actions
    public void onScrolledToTop() {

    }

    public void onScrolledDown() {

    }

    /**
     * Any upward drag turns auto-scroll off, so the messages observer falls back to its at-bottom
     * check instead of jumping to each new item.
     */
    public void onScrolledUp() {
        canScrolledToBottom = false;
    }

    /**
     * Reaching the end of the list turns auto-scroll back on.
     */
    public void onScrolledToBottom() {
        canScrolledToBottom = true;
    }
    //endregion

    private void firstStart() {
        // Check if user logged
        if (mFirebaseUser == null) {
            // Not logged, switch to sign in layout
            switchToSignIn();
        } else {
            // Logged, set up view

            // We are signed in!
            mUsername = mFirebaseUser.getDisplayName();
            // firstStart runs from initData and after each sign-in, sign-out or revoke: a null
            // user goes to SignIn, otherwise name and photo are cached and successAuth opens the
            // first screen. The photo is only overwritten when Firebase has one, so otherwise the
            // earlier value, or null after firebaseAuthWithGoogle, stays.
            if (mFirebaseUser.getPhotoUrl() != null) {
                mPhotoUrl = mFirebaseUser.getPhotoUrl().toString();
            }

            // Set up data
            successAuth();
        }
    }

    public void initData(GoogleSignInClient nGoogleSignInClient, int nOrderlordApp, String strEmail, boolean amIAdmin, boolean nIsDebug, HelpdeskListener nListener) {
        loggedEmail = strEmail
                .replaceAll("@", "_")
                .replaceAll("\\?", "_")
                .replaceAll("\\.", "_");
        orderlordApp = nOrderlordApp;
        this.amIAdmin = amIAdmin;
        isDebug = nIsDebug;
        listener = nListener;

        // Bind sign in button with app client
        mGoogleSignInClient = nGoogleSignInClient;

        // Get auth and current user
        mFirebaseAuth = FirebaseAuth.getInstance();
        mFirebaseUser = mFirebaseAuth.getCurrentUser();

        // Generate customer group
        if (!amIAdmin) {
            // Customers get a fixed group built from the sanitized email plus the raw email; for
            // admins the group stays unset until one is tapped in the group list.
            selectedMessageGroup = new MessageGroup(
                    loggedEmail,
                    strEmail
            );
        }

        firstStart();
    }

    //region Switch
    private void switchToSignIn() {
        // Stops every adapter and drops it, so a later startListening has nothing to restart for
        // the signed-out user. initDbRoot matches no branch for SignIn, so no reference is rebuilt
        // and the root reference is not touched.
        helpdeskStatusType = HelpdeskStatusType.SignIn;
        if (adapterFirebaseApps != null) adapterFirebaseApps.stopListening();
        if (adapterFirebaseGroups != null) adapterFirebaseGroups.stopListening();
        if (adapterFirebaseMessages != null) adapterFirebaseMessages.stopListening();
        adapterFirebaseApps = null;
        adapterFirebaseGroups = null;
        adapterFirebaseMessages = null;
        initDbRoot();
        applyStatus();
    }

    private void switchToListOfApps() {
        // Each switch sets the status first, because applyStatus, applyListDecoration and
        // initDbRoot all branch on it. It builds the references before the data init that reads
        // them.
        helpdeskStatusType = HelpdeskStatusType.ListOfApps;
        applyStatus();
        applyListDecoration();
        initDbRoot();
        initListOfAppsData();
    }

    private void switchToListOfGroups() {
        helpdeskStatusType = HelpdeskStatusType.ListOfGroups;
        applyStatus();
        applyListDecoration();
        initDbRoot();
        initListOfGroupsData();
    }

    private void switchToMessages() {
        helpdeskStatusType = HelpdeskStatusType.Messages;
        // Reset so that the first send into this group creates a group record, unless the adapter
        // reports existing messages before that.
        hasMessages = false;

        // Clears any draft left from a previously opened group; the watcher then disables Send.
        editTextMessageInput.setText("");

        applyStatus();
        applyListDecoration();
        initDbRoot();
        initMessagesData();
    }
    //endregion

    public void onActivityResult(FragmentActivity parentActivity, int requestCode, int resultCode, Intent data) {
        // Request and result codes are not checked; the intent is always parsed as a Google
        // sign-in result. On ApiException the error is only logged, and only in debug mode, so the
        // view stays on SignIn.
        GoogleSignInAccount account = null;
        try {
            account = GoogleSignIn.getSignedInAccountFromIntent(data)
                    .getResult(ApiException.class);

            // Google Sign In was successful, authenticate with Firebase
            firebaseAuthWithGoogle(parentActivity, account);
        } catch (ApiException e) {
            // Google Sign In failed, update UI appropriately

            e.printStackTrace();
            log("Google sign in failed: " + e.getMessage());
        }
    }

    //region Apply
    private void applyListDecoration() {
        for (int a = 0; a < recyclerView.getItemDecorationCount(); a++) {
            recyclerView.removeItemDecorationAt(a);
        }

        // The app and group lists get a vertical divider; the messages list gets none.
        if (helpdeskStatusType == HelpdeskStatusType.ListOfApps) {
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        } else if (helpdeskStatusType == HelpdeskStatusType.ListOfGroups) {
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        }
    }
    //endregion

    // Activity lifecycle
    // Start/stop listeners
    //region Activity lifecycle
    public void stopListening(FragmentActivity fragmentActivity) {
        // Lifecycle pass-through from the host; adapters that are null, before sign-in or after
        // switchToSignIn, are skipped.
        if (adapterFirebaseApps != null) adapterFirebaseApps.stopListening();
        if (adapterFirebaseGroups != null) adapterFirebaseGroups.stopListening();
        if (adapterFirebaseMessages != null) adapterFirebaseMessages.stopListening();
    }

    public void startListening(FragmentActivity fragmentActivity) {
        // Restarts every adapter that still exists. Switches stop the other adapters but keep the
        // references, so a list hidden earlier is started here as well.
        if (adapterFirebaseApps != null) adapterFirebaseApps.startListening();
        if (adapterFirebaseGroups != null) adapterFirebaseGroups.startListening();
        if (adapterFirebaseMessages != null) adapterFirebaseMessages.startListening();
    }
    //endregion

    public boolean canGoBack() {
        // Returns true when it handled the back press by moving one level up, from groups to apps
        // or from messages to groups. Customers, and admins already on the app list, get false.
        if (amIAdmin) {
            if (helpdeskStatusType == HelpdeskStatusType.ListOfGroups) {
                switchToListOfApps();
                return true;
            } else if (helpdeskStatusType == HelpdeskStatusType.Messages) {
                switchToListOfGroups();
                return true;
            }
        }
        return false;
    }

    //region Init DB data
    private void initDbRoot() {
        // Rebuilds the references for the current status from the root and the current app and
        // group keys. Example: with no app picked and app code POS, messages go to
        // android/android_pos/helpdesk/messages/<group account id>.
        if (helpdeskStatusType == HelpdeskStatusType.ListOfApps) {
            dbRefListOfApps = mFirebaseDatabaseReference.child(DB_ROOT);
            if (amIAdmin) log("##### Apps " + dbRefListOfApps.toString());
        } else if (helpdeskStatusType == HelpdeskStatusType.ListOfGroups) {
            dbRefListOfGroups = mFirebaseDatabaseReference
                    .child(DB_ROOT)
                    .child(getAppUuid())
                    .child(DB_HELPDESK)
                    .child(DB_GROUPS);
            if (amIAdmin) log("##### Groups " + dbRefListOfGroups.toString());
        } else if (helpdeskStatusType == HelpdeskStatusType.Messages) {
            // New groups are pushed into the same app's groups node that admins list in
            // ListOfGroups.
            dbRefCreateGroup = mFirebaseDatabaseReference
                    .child(DB_ROOT)
                    .child(getAppUuid())
                    .child(DB_HELPDESK)
                    .child(DB_GROUPS);

            dbRefListOfMessages = mFirebaseDatabaseReference
                    .child(DB_ROOT)
                    .child(getAppUuid())
                    .child(DB_HELPDESK)
                    .child(DB_MESSAGES)
                    .child(getGroupChildName());

            if (amIAdmin) log("##### Create group " + dbRefCreateGroup.toString());
            if (amIAdmin) log("##### Messages " + dbRefListOfMessages.toString());

            log("##### Create group " + dbRefCreateGroup.toString());
            log("##### Messages " + dbRefListOfMessages.toString());
        }
    }

    /**
     * Returns an empty string when no group is selected; the account email below follows the same
     * rule.
     */
    private String getGroupChildName() {
        if (selectedMessageGroup == null) return "";
        return selectedMessageGroup.getAccountId();
    }

    private String getGroupChildEmail() {
        if (selectedMessageGroup == null) return "";
        return selectedMessageGroup.getAccountEmail();
    }

    private String getAppUuid() {
        // An app chosen by an admin takes priority; otherwise the host's app code maps to a fixed
        // key, and any code not listed here gives android_unknown.
        if (selectedMessageApp != null) return selectedMessageApp.getName();
        if (orderlordApp == OrderlordApp.POS) {
            return "android_pos";
        } else if (orderlordApp == OrderlordApp.CALLER_ID) {
            return "android_caller_id";
        } else if (orderlordApp == OrderlordApp.DRIVER) {
            return "android_driver";
        } else if (orderlordApp == OrderlordApp.KDS) {
            return "android_kds";
        } else if (orderlordApp == OrderlordApp.HR) {
            return "android_hr";
        } else if (orderlordApp == OrderlordApp.BOXTRACKER) {
            return "android_boxtracker";
        } else if (orderlordApp == OrderlordApp.LAUNCHER) {
            return "android_launcher";
        } else if (orderlordApp == OrderlordApp.INVENTORY_MANAGEMENT) {
            return "android_stock_management";
        } else if (orderlordApp == OrderlordApp.CUSTOMER_DISPLAY_SYSTEM) {
            return "android_customer_display_system";
        } else if (orderlordApp == OrderlordApp.COMMON_SAMPLE) {
            return "android_common_sample";
        } else {
            return "android_unknown";
        }
    }
    //endregion

    //region Groups
    private void initListOfGroupsData() {
        // Show circular progress bar
        progressBar.setVisibility(View.VISIBLE);
        // The spinner stays up until checkEmpty sees items. The other adapters are stopped so only
        // the groups query stays live while this list is shown.
        progressBar.startAnimation();

        // Stop messages adapter
        if (adapterFirebaseMessages != null) adapterFirebaseMessages.stopListening();

        // Stop apps adapter
        if (adapterFirebaseApps != null) adapterFirebaseApps.stopListening();

        FirebaseRecyclerOptions<MessageGroup> options =
                new FirebaseRecyclerOptions.Builder<MessageGroup>()
                        .setQuery(dbRefListOfGroups, snapshot -> {
                            MessageGroup messageGroup = snapshot.getValue(MessageGroup.class);
                            // The group's id is set from the snapshot key, which is the key that
                            // push generated when the group was created.
                            if (messageGroup != null) messageGroup.setId(snapshot.getKey());
                            return messageGroup;
                        })
                        .build();

        // Tapping a group selects it and opens its messages. selectedMessageApp is left as it is,
        // so the messages stay under the same app.
        adapterFirebaseGroups = new AdapterFirebaseGroups(options, amIAdmin, selectedMessageGroup -> {
            // Update group
            this.selectedMessageGroup = selectedMessageGroup;

            // Open messages
            switchToMessages();
        });
        adapterFirebaseGroups.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                // Scrolls only on first load or when the user is at the end. Example: with count
                // 10 and an insert at 9, a last visible row of 8 scrolls to 9, while a last
                // visible row of 5 leaves the list alone.
                int count = adapterFirebaseGroups.getItemCount();
                int lastVisiblePosition = ltManager.findLastCompletelyVisibleItemPosition();
                // If the recycler view is initially being loaded or the
                // user is at the bottom of the list, scroll to the bottom
                // of the list to show the newly added item.
                if (lastVisiblePosition == -1 ||
                        (positionStart >= (count - 1) &&
                                lastVisiblePosition == (positionStart - 1))) {
                    // Scroll to bottom
                    recyclerView.scrollToPosition(positionStart);
                }

                // Check if empty
                checkEmpty(count);
            }
        });

        // Attach adapter to recycler view
        recyclerView.setAdapter(adapterFirebaseGroups);

        // Listening starts only after the adapter is attached, so the first results land in the
        // visible list.
        if (adapterFirebaseGroups != null) adapterFirebaseGroups.startListening();
    }
    //endregion

    //region Apps
    private void initListOfAppsData() {
        // Show circular progress bar
        progressBar.setVisibility(View.VISIBLE);
        progressBar.startAnimation();

        // Stop messages adapter
        if (adapterFirebaseMessages != null) adapterFirebaseMessages.stopListening();

        // Stop groups adapter
        if (adapterFirebaseGroups != null) adapterFirebaseGroups.stopListening();

        FirebaseRecyclerOptions<MessageApp> options =
                new FirebaseRecyclerOptions.Builder<MessageApp>()
                        .setQuery(dbRefListOfApps, snapshot -> {
                            // Each child key under android becomes one app whose name is that key;
                            // the child's value is not read.
                            MessageApp messageApp = new MessageApp();
                            messageApp.setName(snapshot.getKey());
                            return messageApp;
                        })
                        .build();

        // Tapping an app makes it the source of getAppUuid and opens its group list.
        adapterFirebaseApps = new AdapterFirebaseApps(options, amIAdmin, selectedMessageApp -> {
            // Update app
            this.selectedMessageApp = selectedMessageApp;

            // Open groups
            switchToListOfGroups();
        });

        adapterFirebaseApps.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                int count = adapterFirebaseApps.getItemCount();
                int lastVisiblePosition = ltManager.findLastCompletelyVisibleItemPosition();
                // If the recycler view is initially being loaded or the
                // user is at the bottom of the list, scroll to the bottom
                // of the list to show the newly added item.
                if (lastVisiblePosition == -1 ||
                        (positionStart >= (count - 1) &&
                                lastVisiblePosition == (positionStart - 1))) {
                    // Scroll to bottom
                    recyclerView.scrollToPosition(positionStart);
                }

                // Check if empty
                checkEmpty(count);
            }
        });

        // Attach adapter to recycler view
        recyclerView.setAdapter(adapterFirebaseApps);

        if (adapterFirebaseApps != null) adapterFirebaseApps.startListening();
    }
    //endregion

    private void checkEmpty(int count) {
        // The spinner doubles as the empty-state indicator: it is hidden once count > 0, and
        // otherwise shown and animated again. Only the insert observers call this.
        if (count > 0) {
            // Hide progress bar
            if (progressBar.getVisibility() != View.GONE) {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            // Show progress bar
            if (progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.startAnimation();
            }
        }
    }

    //region Messages
    private void initMessagesData() {
        // Show circular progress bar
        progressBar.setVisibility(View.VISIBLE);
        progressBar.startAnimation();

        // Stop apps adapter
        if (adapterFirebaseApps != null) adapterFirebaseApps.stopListening();

        // Stop groups adapter
        if (adapterFirebaseGroups != null) adapterFirebaseGroups.stopListening();

        // Turns each message snapshot into a row holder: it sets the id from the key, lets an
        // admin mark the message seen, and picks the row direction.
        SnapshotParser<HolderMessage> parser = snapshot -> {
            Message message = snapshot.getValue(Message.class);
            if (message != null) {
                message.setId(snapshot.getKey());

                // Admin marks unseen messages as seen
                if (amIAdmin && !message.hasSeenAt()) {
                    // When an admin loads an unseen message, seenAt is written back under that
                    // message's key with the current time. It is also set locally so this row
                    // shows the time at once.
                    long time = new Date().getTime();
                    mFirebaseDatabaseReference
                            .child(DB_ROOT)
                            .child(getAppUuid())
                            .child(DB_HELPDESK)
                            .child(DB_MESSAGES)
                            .child(getGroupChildName())
                            .child(snapshot.getKey())
                            .child("seenAt")
                            .setValue(time);

                    message.setSeenAt(time);
                }

                log(message.toString());

                // Direction comes from comparing the message's app email with the group id: an
                // equal value gives Outgoing, anything else gives Incoming.
                if (message.getAppEmail().equals(getGroupChildName())) {
                    return new HolderMessage(HelpdeskMessageRowType.Outgoing, message);
                } else {
                    return new HolderMessage(HelpdeskMessageRowType.Incoming, message);
                }

            } else {
                // A snapshot with no Message value gives a null holder.
                return null;
            }
        };

        adapterFirebaseMessages = new AdapterFirebaseMessages(
                getContext(),
                new FirebaseRecyclerOptions.Builder<HolderMessage>()
                        .setQuery(dbRefListOfMessages, parser)
                        .build(),
                amIAdmin
        );
        // Row callbacks from the adapter come back to this view's onMessageClick and
        // displayMessageOptions.
        adapterFirebaseMessages.setListener(this);

        adapterFirebaseMessages.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                int count = adapterFirebaseMessages.getItemCount();
                // The first insert with items marks the conversation as existing, so later sends
                // no longer push a group record.
                if (! hasMessages && count > 0) hasMessages = true;
                int lastVisiblePosition = ltManager.findLastCompletelyVisibleItemPosition();

                // While auto-scroll is on, every insert jumps to its position. Otherwise the same
                // first-load / at-end check as the lists decides.
                if (canScrolledToBottom) {
                    recyclerView.scrollToPosition(positionStart);
                } else if (lastVisiblePosition == -1 ||
                        (positionStart >= (count - 1) &&
                                lastVisiblePosition == (positionStart - 1))) {
                    // If the recycler view is initially being loaded or the
                    // user is at the bottom of the list, scroll to the bottom
                    // of the list to show the newly added message.
                    // Scroll to bottom
                    recyclerView.scrollToPosition(positionStart);
                }

                // Check if empty
                checkEmpty(count);
            }
        });



        // Attach adapter to recycler view
        recyclerView.setAdapter(adapterFirebaseMessages);

        if (adapterFirebaseMessages != null) adapterFirebaseMessages.startListening();
    }
    //endregion

    //region Debug
    public void setDebug(boolean b) {
        // Overrides the debug flag given to initData.
        isDebug = b;
    }

    private void log(String msg) {
        // Prints only when the debug flag is on, so every log call in this view is silent
        // otherwise.
        if (isDebug) CommonDebugUtils.print(msg);
    }
    //endregion

    //region Visibility
    private void applyStatus() {
        // Only Messages shows the input row and bottom shadow. Both list statuses show the list
        // and options, SignIn shows only its own layout, and any other value hides everything.
        if (amIAdmin) log("New Status " + helpdeskStatusType);

        if (helpdeskStatusType == HelpdeskStatusType.SignIn) {
            ltSignIn.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            txtOptions.setVisibility(View.GONE);
            ltMessageInput.setVisibility(View.GONE);
            bottomShadow.setVisibility(View.GONE);
        } else if (helpdeskStatusType == HelpdeskStatusType.ListOfApps) {
            ltSignIn.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            txtOptions.setVisibility(View.VISIBLE);
            ltMessageInput.setVisibility(View.GONE);
            bottomShadow.setVisibility(View.GONE);
        } else if (helpdeskStatusType == HelpdeskStatusType.ListOfGroups) {
            ltSignIn.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            txtOptions.setVisibility(View.VISIBLE);
            ltMessageInput.setVisibility(View.GONE);
            bottomShadow.setVisibility(View.GONE);
        } else if (helpdeskStatusType == HelpdeskStatusType.Messages) {
            ltSignIn.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            txtOptions.setVisibility(View.VISIBLE);
            ltMessageInput.setVisibility(View.VISIBLE);
            bottomShadow.setVisibility(View.VISIBLE);
        } else {
            ltSignIn.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            txtOptions.setVisibility(View.GONE);
            ltMessageInput.setVisibility(View.GONE);
            bottomShadow.setVisibility(View.GONE);
        }
    }
    //endregion

    private void signIn() {
        // The listener starts sign-in with the stored client; the result reaches this view through
        // onActivityResult or firebaseAuthWithGoogle.
        if (listener != null) listener.signIn(mGoogleSignInClient);
    }

    /**
     * Firebase sign-out happens at once, while the Google sign-out finishes later. Only then is
     * the user re-read, which gives null, and firstStart returns the view to SignIn. The callback
     * is bound to parentActivity and is removed when that activity stops.
     */
    public void signOut(FragmentActivity parentActivity) {
        // Firebase
        mFirebaseAuth.signOut();

        // Google
        mGoogleSignInClient.signOut().addOnCompleteListener(parentActivity,
                task -> {
                    // Refresh current user
                    mFirebaseUser = mFirebaseAuth.getCurrentUser();

                    firstStart();
                });
    }

    /**
     * Same flow as signOut, but it revokes the Google grant instead of only signing out, before
     * re-reading the user and rerunning firstStart.
     */
    public void revokeAccess(FragmentActivity parentActivity) {
        // Firebase
        mFirebaseAuth.signOut();

        // Google
        mGoogleSignInClient.revokeAccess().addOnCompleteListener(parentActivity,
                task -> {
                    // Refresh current user
                    mFirebaseUser = mFirebaseAuth.getCurrentUser();

                    firstStart();
                });
    }

    public void firebaseAuthWithGoogle(FragmentActivity parentActivity, GoogleSignInAccount acct) {
        // Exchanges the Google ID token for a Firebase credential. On success the photo url is
        // cleared so firstStart reloads it from the new user; on failure a short error toast
        // appears and the state is unchanged.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mFirebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(parentActivity, task -> {
                    if (task.isSuccessful()) {
                        // Sign in success, update UI with the signed-in user's information
                        mFirebaseUser = mFirebaseAuth.getCurrentUser();
                        mPhotoUrl = null;
                        firstStart();
                    } else {
                        // If sign in fails, display a message to the user.
                        CommonToast.displayShortError(getContext(), "Authentication failed.");
                    }
                });
    }

    private void successAuth() {
        // Set references
        mFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference();

        // Check for current view
        if (amIAdmin) {
            // Admins start at the app list; customers open their own group's messages directly.
            switchToListOfApps();
        } else {
            switchToMessages();
        }
    }

    @Override
    public void onMessageClick(Message message) {

    }

    @Override
    public void displayMessageOptions(View view, Message message) {
        // Three fixed ids: 1 copies the plain text, 2 copies it with debug details, and 3 deletes
        // the message. Delete uses the current group's messages reference and the id the parser
        // took from the snapshot key.
        PopupMenu popup = new PopupMenu(getContext(), view);
        popup.getMenu().add(1, 1, 1, R.string.helpdesk_debug_menu_copy_message);
        popup.getMenu().add(1, 2, 2, R.string.helpdesk_debug_menu_copy_message_with_debug);
        popup.getMenu().add(1, 3, 3, R.string.helpdesk_debug_menu_remove_message);
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                copyToClipboard(message.generateClipboardMessage());
            } else if (item.getItemId() == 2) {
                copyToClipboard(message.generateClipboardMessageWithDebug());
            } else if (item.getItemId() == 3) {
                dbRefListOfMessages.child(message.getId()).removeValue();
            }
            return true;
        });
        popup.show();
    }

    private void copyToClipboard(String data) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is a fixed prefix plus the numeric app code; the pasted content is the
        // data text.
        ClipData clip = ClipData.newPlainText("OrderLord_" + orderlordApp, data);
        clipboard.setPrimaryClip(clip);
    }
}
