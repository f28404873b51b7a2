/*
 * Hosts every screen in one fragment container, chosen by AppState tag through replaceFragment,
 * with a drawer menu that stays locked until sign-in. Screens and services talk to it through
 * EventBus: it listens to BaseActivityEvents and BaseFragmentEvents only between onStart and
 * onStop, and takes sticky Firebase commands on its next registration. It posts BaseFragmentEvents
 * back for network changes and scanned barcodes. Sign-in, logout and menu reloads run as data
 * tasks whose callbacks then lock or unlock the drawer and swap the screen. The overlay
 * controllers draw into the root layout, which this activity hands them as their listener.
 */
package com.av.ol.kitchenapp.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.annotations.FullscreenType;
import com.av.ol.common.annotations.OrderlordApp;
import com.av.ol.common.annotations.TimeCheckResultType;
import com.av.ol.common.controllers.InAppReviewController;
import com.av.ol.common.controllers.InAppUpdateController;
import com.av.ol.common.helpers.AppVersionChecker;
import com.av.ol.common.interfaces.AppVersionListener;
import com.av.ol.common.interfaces.CommonSimpleDialogListener;
import com.av.ol.common.interfaces.InAppReviewControllerListener;
import com.av.ol.common.interfaces.InAppUpdateControllerListener;
import com.av.ol.common.models.holders.versioncheck.ModelVersionChecker;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonDialogUtils;
import com.av.ol.common.utils.CommonInstabugUtils;
import com.av.ol.common.utils.CommonIntentUtils;
import com.av.ol.common.utils.CommonScreenUtils;
import com.av.ol.common.utils.CommonTimeCheckUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.MenuListAdapter;
import com.av.ol.kitchenapp.annotations.AppState;
import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.controllers.IncomingOrdersNotificationViewController;
import com.av.ol.kitchenapp.controllers.PrinterController;
import com.av.ol.kitchenapp.controllers.UpdateAppController;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.fragment.BaseDrawerFragment;
import com.av.ol.kitchenapp.fragment.DebuggerFragment;
import com.av.ol.kitchenapp.fragment.HelpdeskFragment;
import com.av.ol.kitchenapp.fragment.KitchenFragment;
import com.av.ol.kitchenapp.fragment.LabelsToPrintFragment;
import com.av.ol.kitchenapp.fragment.LoginFragment;
import com.av.ol.kitchenapp.fragment.OrdersHistoryFragment;
import com.av.ol.kitchenapp.fragment.PickAndCollectFragment;
import com.av.ol.kitchenapp.fragment.SettingsFragment;
import com.av.ol.kitchenapp.fragment.SplashFragment;
import com.av.ol.kitchenapp.fragment.StockManagementFragment;
import com.av.ol.kitchenapp.fragment.TimelineFragment;
import com.av.ol.kitchenapp.interfaces.BlockAppDialogListener;
import com.av.ol.kitchenapp.interfaces.ConfirmMassPrintingDialogListener;
import com.av.ol.kitchenapp.interfaces.CustomItemMenuClickListener;
import com.av.ol.kitchenapp.interfaces.IncomingOrdersNotificationControllerListener;
import com.av.ol.kitchenapp.interfaces.UpdateAppControllerListener;
import com.av.ol.kitchenapp.model.events.BaseActivityEvent;
import com.av.ol.kitchenapp.model.events.BaseActivityStickyEvent;
import com.av.ol.kitchenapp.model.events.BaseFragmentEvent;
import com.av.ol.kitchenapp.model.holders.BarcodeScannerKeyEventHolder;
import com.av.ol.kitchenapp.model.holders.UserPermissions;
import com.av.ol.kitchenapp.modules.foc.controllers.FocPausedViewController;
import com.av.ol.kitchenapp.modules.foc.fragments.KitchenStatusFragment;
import com.av.ol.kitchenapp.modules.foc.interfaces.FocPausedViewControllerListener;
import com.av.ol.kitchenapp.modules.foc.tasks.FocLoadApiUsersForKitchenScreenTask;
import com.av.ol.kitchenapp.modules.foc.tasks.FocUnpauseApiUserTask;
import com.av.ol.kitchenapp.modules.qascan.fragments.QaScanSelectFromLocationFragment;
import com.av.ol.kitchenapp.modules.receiptprinter.utils.ReceiptPrinterPreferencesUtil;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.ModelMassPrinting;
import com.av.ol.kitchenapp.tasks.LoginUserDataTask;
import com.av.ol.kitchenapp.tasks.LogoutUserDataTask;
import com.av.ol.kitchenapp.tasks.ManuallyLogoutDataTask;
import com.av.ol.kitchenapp.tasks.ReloadMenuDataTask;
import com.av.ol.kitchenapp.tasks.StartAppDataTask;
import com.av.ol.kitchenapp.tasks.UpdateMassivePrintingTask;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.BackupUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.DialogUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.utils.PrintingUtils;
import com.av.ol.kitchenapp.views.HeaderView;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The app's only activity. It hosts the screens in one container, with the drawer menu beside
 * them and the overlays (incoming orders, paused kitchen, app update) on top, and it answers the
 * BaseActivityEvents the screens post.
 */
public class MainActivity extends BaseActivity implements CustomItemMenuClickListener,
        IncomingOrdersNotificationControllerListener, UpdateAppControllerListener, FocPausedViewControllerListener,
        BlockAppDialogListener, ConfirmMassPrintingDialogListener, AppVersionListener,
        InAppReviewControllerListener, InAppUpdateControllerListener {

    /**
     * Screen of each drawer menu type (MenuListAdapter.getSelectedTypeForAppState the other way
     * round). Types 12 and 13 are report and logout, which are not screens.
     */
    private static final String[] MENU_TYPE_STATES = {null, AppState.KitchenList, AppState.HistoryList,
            AppState.QAScan, AppState.Timeline, AppState.OrdersHistory, AppState.StockManagement,
            AppState.Settings, AppState.PickAndCollect, AppState.DbViewer, AppState.Helpdesk,
            AppState.LabelsToPrint, null, null, AppState.KitchenStatus};

    /**
     * Root of the layout; the overlay controllers get it through getParentLayout and add their
     * views to it.
     */
    private ConstraintLayout ltRoot;
    private DrawerLayout drawerLayout;
    private MenuListAdapter menuListAdapter;
    /**
     * Built once in onCreate; onDestroy removes its view, which also silences the alarm.
     */
    private IncomingOrdersNotificationViewController incomingOrdersController;
    private UpdateAppController updateAppController;
    private FocPausedViewController focPausedViewController;
    private AppVersionChecker appVersionChecker;
    private InAppUpdateController inAppUpdateController;
    /**
     * Collects the characters from onKeyDown and hands the joined code to the callback given in
     * onCreate.
     */
    private BarcodeScannerKeyEventHolder barcodeScannerKeyEventHolder;

    /**
     * Main-looper handler, so the label loop runs on the UI thread and can be cancelled with
     * removeCallbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Prints the queued labels every 10 s while a screen without its own printing loop (QA scan)
     * asks for it through events 56 and 57.
     */
    private final Runnable labelPrinting = new Runnable() {
        @Override
        public void run() {
            // The preference is read on every tick, so switching the printer off skips printing
            // without stopping the loop.
            if (PreferencesUtil.isLabelPrinterEnabled()) {
                PrinterController.printNext(MainActivity.this);
            }
            // Reposts itself even when nothing was printed; only removeCallbacks ends the loop,
            // which the stop event and onDestroy do.
            handler.postDelayed(this, 10000L);
        }
    };

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Carries no payload; screens that care read the connection state themselves.
            EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.NETWORK_STATE_CHANGED));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity's onCreate registers this activity as the current one and sets up the USB
        // permission intent before any view is built.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views can be looked up only after setContentView.
        ltRoot = findViewById(R.id.ltRoot);
        drawerLayout = findViewById(R.id.drawerLayout);
        menuListAdapter = new MenuListAdapter(this);
        menuListAdapter.setOnItemClickListener(this);
        ((RecyclerView) findViewById(R.id.rvMenu)).setAdapter(menuListAdapter);
        // The controllers take this activity as their listener and later read the root layout and
        // context back from it.
        incomingOrdersController = new IncomingOrdersNotificationViewController(this);
        updateAppController = new UpdateAppController(this);
        focPausedViewController = new FocPausedViewController(this);
        appVersionChecker = new AppVersionChecker(this);
        inAppUpdateController = new InAppUpdateController(this, this);
        // Passing this activity as listener means a found update comes back through
        // updateAvailable.
        inAppUpdateController.hasNewVersion();
        // Keyboard-wedge scanners type the code as keys; the joined code goes to the screens.
        barcodeScannerKeyEventHolder = new BarcodeScannerKeyEventHolder(barcode -> EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.BARCODE_SCANNER_THROUGH_USB_READ, barcode)));
        // Paired with the unregisterReceiver call in onDestroy.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        applyScreenSettings();
        // The drawer opens only after sign-in.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // No saved state means a fresh start: start-up data task, then the splash screen, which
        // leads on to login or the main screen.
        if (savedInstanceState == null) {
            new StartAppDataTask(null).execute();
            replaceFragment(AppState.Splash);
        } else if (PreferencesUtil.isLoggedUser()) {
            // Recreated while signed in: the fragment manager restores the shown screen, so the
            // menu is refilled without opening the main section. When not signed in, the drawer
            // stays locked.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            reloadMenu(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check avoids registering twice, which EventBus rejects with an exception.
        // Registering also delivers any sticky event posted while the activity was stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a wrong device clock blocks the app as soon as it comes to the
        // front.
        CommonTimeCheckUtils.checkTime(this, false, (result, isError) -> {
            if (result == TimeCheckResultType.TIME_IS_WRONG) {
                CommonDialogUtils.displayWrongTimeBlock(getSupportFragmentManager());
            }
        });
        // Both version checks repeat on every resume, and their results come back through the
        // listener methods at the end of this class.
        appVersionChecker.checkVersion(this);
        updateAppController.checkLatestVersion(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Events posted while stopped are lost, except sticky ones, which wait for the next
        // onStart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the label loop first so the handler holds no runnable that points at a destroyed
        // activity.
        handler.removeCallbacks(labelPrinting);
        // Also stops the looping alarm.
        incomingOrdersController.removeView(this);
        // Cleanup runs before super.onDestroy, while the views and context are still valid.
        inAppUpdateController.stopUpdate();
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }

    //region Screens
    private Fragment createFragment(String fragmentTag) {
        // Any tag not listed, the splash tag included, falls to the default and gives the splash
        // screen.
        switch (fragmentTag) {
            case AppState.Login:
                return LoginFragment.newInstance();
            case AppState.KitchenList:
            case AppState.HistoryList:
                // Both list tags share one fragment class; the tag passed in tells it which list
                // to show.
                return KitchenFragment.newInstance(fragmentTag);
            case AppState.QAScan:
                return QaScanSelectFromLocationFragment.newInstance();
            case AppState.Timeline:
                return TimelineFragment.newInstance();
            case AppState.OrdersHistory:
                return OrdersHistoryFragment.newInstance();
            case AppState.StockManagement:
                return StockManagementFragment.newInstance();
            case AppState.Settings:
                return SettingsFragment.newInstance();
            case AppState.PickAndCollect:
                return PickAndCollectFragment.newInstance();
            case AppState.DbViewer:
                return DebuggerFragment.newInstance();
            case AppState.Helpdesk:
                return HelpdeskFragment.newInstance();
            case AppState.LabelsToPrint:
                return LabelsToPrintFragment.newInstance();
            case AppState.KitchenStatus:
                return KitchenStatusFragment.newInstance();
            default:
                return SplashFragment.newInstance();
        }
    }

    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.ltContainer);
    }

    /**
     * Shows the screen of an AppState tag in place of the current one. Screens pushed on the back
     * stack (QA scan steps) are dropped first. The commit may follow a saved state, as the splash
     * delay can end while the app is in the background.
     */
    public void replaceFragment(String fragmentTag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Popping the back stack after the state is saved would throw, so the pop is skipped then
        // and the old back stack stays.
        if (!fragmentManager.isStateSaved()) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // The fragment is stored under its AppState tag; commitAllowingStateLoss lets this run
        // even after onSaveInstanceState.
        fragmentManager.beginTransaction().replace(R.id.ltContainer, createFragment(fragmentTag), fragmentTag).commitAllowingStateLoss();
    }

    /**
     * Opens a drawer screen and marks it in the menu.
     */
    public void startFragment(String fragmentTag) {
        // Callers pass a drawer screen tag; the menu row with the same tag is highlighted.
        replaceFragment(fragmentTag);
        menuListAdapter.setSelectedItem(fragmentTag);
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * After sign-in, or at start when already signed in: applies the tracking settings, fills the
     * drawer and opens its main section. The lock screen comes back if it was up.
     */
    public void loginSuccessful() {
        // Unlocked at once; the menu items arrive later from the task callback.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        // The menu reload waits for the login data task, so the main section is chosen from the
        // stored settings of the new account.
        new LoginUserDataTask(() -> reloadMenu(true)).execute();
        // Restarts the printer refresh that the application stopped at start-up.
        PrintingUtils.startRefreshingPrinterTasks();
        // A lock that was up before is shown again, so signing in does not get round it.
        if (PreferencesUtil.isBlockAppDisplaying()) {
            DialogUtils.blockApp(getSupportFragmentManager(), this);
        }
    }

    private void reloadMenu(boolean openMainSection) {
        // Menu rows are built from a fresh UserPermissions, so a change of user or permissions
        // shows up on each reload.
        new ReloadMenuDataTask(new UserPermissions(), items -> {
            menuListAdapter.updateData(items);
            if (openMainSection) {
                // getMainSectionAsAppState gives the tag of the section set as main, which
                // startFragment then opens and highlights.
                startFragment(menuListAdapter.getMainSectionAsAppState());
            }
        }).execute();
    }

    public void setDebugInfo() {
        // Tags bug reports and crash reports with the signed-in account and user, so reports can
        // be matched to them.
        CommonInstabugUtils.addAccountIdAndUserIdTag(AccountsSettingsUtils.getAccountId(), AccountsSettingsUtils.getUserId());
        CrashUtils.setUserId(String.valueOf(AccountsSettingsUtils.getUserId()));
    }

    public void changeMenuState() {
        // Toggles the drawer: closes it when open, opens it otherwise.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    /**
     * Logout asked by the user. A label being printed or labels waiting to print are named first,
     * and the user confirms.
     */
    public void manuallyLogout() {
        new ManuallyLogoutDataTask(holder -> {
            // A label being printed takes precedence in the message: printing gives the printing
            // status text, otherwise the labels-to-print text is shown.
            if (holder.isPrintingLabel() || holder.hasReadyForPrintLabels()) {
                CommonDialogUtils.displaySimple(getSupportFragmentManager(), R.string.action_logout,
                        holder.isPrintingLabel() ? R.string.print_status_info_label_printing : R.string.menu_type_labels_to_print,
                        R.string.action_logout, R.string.action_cancel, new CommonSimpleDialogListener() {
                            // Only the confirm answer logs out; cancelling leaves the user signed
                            // in.
                            @Override
                            public void onYes() {
                                logoutUser();
                            }
                        });
            } else {
                logoutUser();
            }
        }).execute();
    }

    /**
     * Clears the account data and goes back to the login screen.
     */
    public void logoutUser() {
        // Also reached by the Firebase logout command and by signOut from the lock dialog. The
        // drawer is locked again only once the data is cleared.
        new LogoutUserDataTask(this, () -> {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            replaceFragment(AppState.Login);
        }).execute();
    }

    public void hideSystemUI() {
        // Fullscreen with the navigation bar hidden as well.
        CommonScreenUtils.setFullscreenType(this, FullscreenType.FULLSCREEN_PLUS_HIDE_NAVIGATION);
    }

    private void applyScreenSettings() {
        // The orientation comes from the stored preference; this runs at creation and again when
        // the orientation or keep-screen-on events arrive.
        setRequestedOrientation(CommonAnnotationUtils.getScreenOrientationAsValue(PreferencesUtil.getScreenOrientation()));
        CommonScreenUtils.applyScreenOnLogic(this);
    }
    //endregion

    //region Keys
    @Override
    public void onBackPressed() {
        // Read before the drawer check so the same fragment is tested below.
        Fragment fragment = getCurrentFragment();
        // An open drawer takes the back press and nothing else happens.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        // The helpdesk steps back inside its own view while it can.
        if (fragment instanceof HelpdeskFragment && ((HelpdeskFragment) fragment).canGoBack()) {
            // Consumed: the helpdesk went one page back itself.
            return;
        }
        // The splash screen does its own back step, but the press still goes on to super.
        if (fragment instanceof SplashFragment) {
            ((SplashFragment) fragment).goBack();
        }
        // With no back stack left this finishes the activity, as it is the only one.
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Enter and other control keys that scanners add after the code are not part of it.
        int character = event.getUnicodeChar();
        // Keys without a character give 0 from getUnicodeChar, which counts as a control
        // character, so they are skipped too. For example, a scanner typing A, B, 1 and then Enter
        // adds only A, B and 1.
        if (!Character.isISOControl(character)) {
            // Every printable key goes to the scanner holder, even when typed by hand.
            barcodeScannerKeyEventHolder.onKeyDown(String.valueOf((char) character));
        }
        // The key is still passed on, so typing in fields keeps working.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Fragment fragment = getCurrentFragment();
        // The shown drawer screen gets the key first; only if it returns false does the default
        // handling run.
        return (fragment instanceof BaseDrawerFragment && ((BaseDrawerFragment) fragment).onKeyUp(keyCode, event))
                || super.onKeyUp(keyCode, event);
    }
    //endregion

    //region Events
    @SuppressWarnings("unchecked")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseActivityEvent(BaseActivityEvent event) {
        // Each event type fixes its own params layout, so the casts below match what the posting
        // code puts in.
        switch (event.type) {
            case ListenerActionType.CHANGE_SCREEN_ORIENTATION: // screen orientation changed
            case ListenerActionType.CHANGE_KEEP_DEVICE_SCREEN_ON: // keep screen on changed
                applyScreenSettings();
                break;
            case ListenerActionType.PRINT_MASSIVE_PRINTING: // many receipts to print: [print data type, list]
                // The answer comes back through dismiss or massivePrint below.
                DialogUtils.confirmMassPrinting(getSupportFragmentManager(), (int) event.params[0], (ArrayList<ModelMassPrinting>) event.params[1], this);
                break;
            case ListenerActionType.CONFIGURE_RECEIPT_PRINTER: // no valid receipt printer configuration
                // Receipt printing is switched on only after the printer setup dialog confirms.
                DialogUtils.customizeReceiptPrinter(getSupportFragmentManager(), () -> ReceiptPrinterPreferencesUtil.setReceiptPrintingEnabled(true));
                break;
            case ListenerActionType.CREATE_BACKUP: // settings are going away: back them up
                // The callback is empty: nothing else happens after the backup.
                BackupUtils.createBackup(this, () -> { }, "shared_preferences.txt", "printer_settings.txt");
                break;
            case ListenerActionType.PRINTER_ERROR: // USB printer error
                DialogUtils.displayPrinterResult(this, getSupportFragmentManager(), event.params[0]);
                break;
            case ListenerActionType.UNNOTIFIED_ORDERS_SIZE_UPDATE: // orders not notified yet, or an Integer count from the alarm test in settings
                if (event.params[0] instanceof Integer) {
                    // The test passes a count, turned into that many empty entries, with the test
                    // flag set. For example, 3 gives a list of three empty strings.
                    incomingOrdersController.displayNotifications(this, new ArrayList<>(Collections.nCopies((int) event.params[0], "")), true);
                } else {
                    // With the alarm switched off the controller gets null instead of the order
                    // list.
                    incomingOrdersController.displayNotifications(this, PreferencesUtil.isAlarmForNewOrdersEnabled() ? (ArrayList<String>) event.params[0] : null, false);
                }
                break;
            case ListenerActionType.DISPLAY_REPORT_PROBLEM_DIALOG: // send the logs report
                reportProblem();
                break;
            case ListenerActionType.LOCK_APP_IMMEDIATELY: // lock the application
                DialogUtils.blockApp(getSupportFragmentManager(), this);
                break;
            case ListenerActionType.REFRESH_SIDE_MENU: // list type, timeline, users or account settings changed
                // false keeps the current screen; only the menu rows change.
                reloadMenu(false);
                break;
            case ListenerActionType.DISPLAY_SETTINGS_SECTION: // printer not enabled: go to the settings
                startFragment(AppState.Settings);
                break;
            case ListenerActionType.LABEL_PRINTING_START_RUNNABLE: // label printing loop start
                // Removing first keeps repeated start events from running two loops at once.
                handler.removeCallbacks(labelPrinting);
                // Prints straight away; run then schedules the next tick 10 s later.
                labelPrinting.run();
                break;
            case ListenerActionType.LABEL_PRINTING_STOP_RUNNABLE: // label printing loop stop
                handler.removeCallbacks(labelPrinting);
                break;
            case ListenerActionType.SWITCH_TO_KITCHEN_STATUS_SCREEN: // venue issues
                startFragment(AppState.KitchenStatus);
                break;
        }
    }

    /**
     * 10 follows each load of the API users (the header's download, the kitchen status screen):
     * the paused-kitchen overlay shows the paused kitchens, or goes when none is paused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseFragmentEvent(BaseFragmentEvent event) {
        // Any other type is left to the screens; this activity also posts some of them itself.
        if (event.type == ListenerActionType.RELOAD_LIST) {
            new FocLoadApiUsersForKitchenScreenTask(holder -> {
                // The holder decides whether the overlay may show; otherwise any overlay shown is
                // taken away.
                if (holder.canDisplayPausedKitchen()) {
                    focPausedViewController.displayPausedKitchen(this, holder.getPausedKitchens());
                } else {
                    focPausedViewController.hide(this);
                }
            }).execute();
        }
    }

    /**
     * Commands from FCM, kept until an activity takes them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onBaseActivityStickyEvent(BaseActivityStickyEvent event) {
        // Removed first so the command runs once and is not delivered again when the activity
        // registers after a restart.
        EventBus.getDefault().removeStickyEvent(event);
        switch (event.type) {
            case ListenerActionType.FIREBASE_LOGOUT_USER:
                logoutUser();
                break;
            case ListenerActionType.FIREBASE_SEND_REPORT_AUTOMATICALLY:
                reportProblem();
                break;
            case ListenerActionType.CREATE_IN_APP_REVIEW:
                // params[0] is the Boolean handed to createReview.
                new InAppReviewController(this, this).createReview((Boolean) event.params[0]);
                break;
            case ListenerActionType.OPEN_STORE_TO_UPDATE_TO_LATEST_VERSION_AND_BLOCK_APP: // opens the store as 65 does, and blocks the app
                // No break: after showing the block dialog it goes on to open the store like the
                // next case.
                CommonDialogUtils.displayUpdateToLatestVersion(getSupportFragmentManager());
            case ListenerActionType.OPEN_STORE_TO_UPDATE_TO_LATEST_VERSION:
                CommonIntentUtils.openPackageAppStore(this);
                break;
            case ListenerActionType.BLOCK_APP_AND_PROMPT_TO_UPDATE_TO_LATEST_VERSION:
                CommonDialogUtils.displayUpdateToLatestVersion(getSupportFragmentManager());
                break;
        }
    }
    //endregion

    //region Listeners
    @Override
    public void onItemClick(int rowId) {
        // The row id is the menu type, used as an index into MENU_TYPE_STATES; for example, 7
        // opens the settings screen.
        startFragment(MENU_TYPE_STATES[rowId]);
    }

    @Override
    public void logout() {
        // The drawer's logout row goes through the same confirmation as any manual logout.
        manuallyLogout();
    }

    @Override
    public void reportProblem() {
        // Closed first so the drawer does not cover the send-report dialog.
        drawerLayout.closeDrawer(GravityCompat.START);
        // The report names the database and the preferences file made in KitchenApplication, so
        // both go with the logs.
        CommonDialogUtils.displaySendEmail(getSupportFragmentManager(), OrderlordApp.KDS, DatabaseUtils.DATABASE_NAME, getPackageName() + "_preferences", false);
    }

    @Override
    public Context getContext() {
        // The overlay controllers take their context and activity through this listener.
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public ConstraintLayout getParentLayout() {
        // Overlays are added to the root layout, above the drawer and the screen.
        return ltRoot;
    }

    @Override
    public void startUnpausingKitchen(int venueServerId) {
        // The overlay is hidden and the header refreshed only when the holder reports no API
        // response.
        new FocUnpauseApiUserTask(venueServerId, holder -> {
            if (!holder.hasApiResponse()) {
                focPausedViewController.hide(this);
                // As after the header's own resume, the header re-reads the API users (and the
                // list reloads), so it offers to pause again.
                HeaderView headerView = findViewById(R.id.header_layout);
                // The header is looked up by id and may be absent from the current layout, so it
                // is checked for null.
                if (headerView != null) headerView.refreshApiUsersStatus();
            }
        }).execute();
    }

    /**
     * Unlocking needs no action here.
     */
    @Override
    public void unlockSuccess() {
    }

    @Override
    public void signOut() {
        // Signing out from the lock dialog is a full logout without the label check.
        logoutUser();
    }

    /**
     * Passes no callback, so nothing runs after the receipts are marked.
     */
    @Override
    public void dismiss(int printingType, ArrayList<ModelMassPrinting> mData) {
        // Declined: the receipts are marked so that they are not offered again.
        new UpdateMassivePrintingTask(printingType, mData, null).execute();
    }

    @Override
    public void massivePrint(int printingType, ArrayList<ModelMassPrinting> mData) {
        // Only the printing type is passed on; the list shown in the dialog is not.
        PrintingUtils.massivePrint(this, printingType);
    }

    @Override
    public void onAppVersionResult(ModelVersionChecker model) {
        // The fetched version model goes back to the checker, which decides whether a new version
        // is offered.
        appVersionChecker.hasAppVersionParameter(this, model);
    }

    @Override
    public void displayNewVersion(ModelVersionChecker model) {
        // Shows the new version dialog built from the version model.
        CommonDialogUtils.displayNewVersion(getSupportFragmentManager(), model);
    }

    @Override
    public void updateAvailable(AppUpdateInfo info) {
        // The update info is not used; the controller starts the update itself.
        inAppUpdateController.startUpdate();
    }
    //endregion
}
