/*
 * Drives MainActivity through Robolectric after a real sign-in against a backend started once for
 * the class, then checks the screens, dialogs and overlays that drawer taps and EventBus posts
 * produce. Each test builds its own activity through start, which stores the controller so that
 * finish can tear it down. signedIn grants storage and goes through the login screen first.
 * Screens and dialogs are found by their fragment tags, and a dialog counts as shown only while
 * its Dialog is showing.
 */
package com.av.ol.kitchenapp.activities;

import static com.av.ol.kitchenapp.AppTestSupport.grantStorage;
import static com.av.ol.kitchenapp.AppTestSupport.idle;
import static com.av.ol.kitchenapp.AppTestSupport.openDrawer;
import static com.av.ol.kitchenapp.AppTestSupport.signInToKitchen;
import static com.av.ol.kitchenapp.AppTestSupport.startBackend;
import static com.av.ol.kitchenapp.AppTestSupport.tap;
import static com.av.ol.kitchenapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.MenuListAdapter;
import com.av.ol.kitchenapp.model.events.BaseActivityEvent;
import com.av.ol.kitchenapp.model.events.BaseActivityStickyEvent;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.ModelMassPrinting;
import com.av.ol.kitchenapp.printers.receipt.usb.models.errors.ModelUsbPrinterError;
import com.av.ol.kitchenapp.utils.BackupUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.views.IncomingOrdersNotificationView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import kdsstub.BackendServer;

/**
 * The app shell: start, drawer, lock, logout, incoming orders overlay and the activity events,
 * signed in for real against the replacement backend.
 */
@RunWith(RobolectricTestRunner.class)
// The in-process backend and the app's connections use the JDK's TLS: with Conscrypt installed
// the backend never answers the handshake.
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MainActivityTest {

    /**
     * All tests sign in to this same server, so any state it keeps carries over from one test to
     * the next.
     */
    private static BackendServer server;
    private ActivityController<MainActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        server = startBackend();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Stops the activity (and its screens' polling) before the next test. */
    @After
    public void finish() {
        // The isDestroyed check skips an activity the test already destroyed itself; the lock test
        // replaces controller with its second activity, which is the one torn down here.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void startShowsSplashThenLogin() {
        MainActivity activity = start();
        assertNotNull(fragment(activity, "Splash"));
        // Three seconds of main-looper time are advanced, after which the splash must have given
        // way to the login fragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotNull(fragment(activity, "Login"));
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        // Enabling the timeline section adds the drawer entry with id 4, which the list check
        // below requires, as the events test shows.
        PreferencesUtil.setEnableTimelineSection(true);
        MainActivity activity = signedIn();
        RecyclerView menu = activity.findViewById(R.id.rvMenu);
        MenuListAdapter adapter = (MenuListAdapter) menu.getAdapter();
        ArrayList<Long> types = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            types.add(adapter.getItemId(i));
        }
        // containsAll lets the drawer hold more entries than these without failing.
        assertTrue(types.toString(), types.containsAll(Arrays.asList(100L, 1L, 2L, 4L, 5L, 7L, 8L, 10L, 11L, 12L, 13L)));
        for (int i = 0; i < types.size(); i++) {
            long type = types.get(i);
            // Entry 13 signs the user out, as the logout test shows, which would end the loop's
            // session; 100 and 200 are skipped along with it.
            if (type == 100 || type == 200 || type == 13) {
                continue;
            }
            openDrawer(activity);
            tap(menu.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ltRoot));
            idle();
            // Entry 12 opens a dialog rather than a screen, so it is checked by its tag instead of
            // through the container.
            if (type == 12) {
                assertShown(activity, "fragment_send_email");
            } else {
                Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.ltContainer);
                // getSelectedTypeForAppState maps the tag of the fragment now in ltContainer back
                // to a drawer id; equality shows the tapped entry opened its own screen.
                assertEquals(type, adapter.getSelectedTypeForAppState(screen.getTag()));
            }
        }
    }

    @Test
    public void lockSurvivesRestartAndUnlocksWithPin() {
        signedIn();
        // The posted event locks the app; after the main looper runs, the lock dialog must be
        // showing.
        EventBus.getDefault().post(new BaseActivityEvent(39));
        idle();
        assertShown(controller.get(), "fragment_block_app");
        // The lock comes back when the app starts again.
        controller.pause().stop().destroy();
        // This start goes through no login form, so reaching KitchenList shows the sign-in was
        // kept across the restart.
        MainActivity activity = start();
        waitFor(() -> fragment(activity, "KitchenList") != null);
        DialogFragment lock = assertShown(activity, "fragment_block_app");
        // A wrong PIN leaves the lock up; 1234 then removes the dialog and clears the flag that
        // isBlockAppDisplaying reads.
        typePin(lock, "9999");
        assertShown(activity, "fragment_block_app");
        typePin(lock, "1234");
        assertNull(fragment(activity, "fragment_block_app"));
        assertFalse(PreferencesUtil.isBlockAppDisplaying());
    }

    @Test
    public void logoutFromDrawerReturnsToLogin() {
        MainActivity activity = signedIn();
        RecyclerView menu = activity.findViewById(R.id.rvMenu);
        openDrawer(activity);
        // Entry 13 signs out; once the Login fragment appears, the stored logged-in flag must be
        // off too.
        tap(menu.findViewHolderForItemId(13).itemView.findViewById(R.id.ltRoot));
        waitFor(() -> fragment(activity, "Login") != null);
        assertFalse(PreferencesUtil.isLoggedUser());
    }

    @Test
    public void incomingOrdersOverlayShowsInParentLayout() {
        MainActivity activity = signedIn();
        PreferencesUtil.setAlarmForNewOrdersEnabled(true);
        // Posted on the main thread, each event is handled at once (the kitchen screen posts its own).
        EventBus.getDefault().post(new BaseActivityEvent(32, new ArrayList<>(Arrays.asList("ps-1", "ps-2"))));
        // With two ids in the list the overlay reads 2, so the count shown is the list's size.
        assertEquals("2", overlayCount(activity));
        // No orders left to notify: the overlay goes.
        EventBus.getDefault().post(new BaseActivityEvent(32, (Object) null));
        assertNull(overlayCount(activity));
        // The alarm test in the settings shows it whatever the setting.
        PreferencesUtil.setAlarmForNewOrdersEnabled(false);
        // An Integer payload gives the count directly, here 3.
        EventBus.getDefault().post(new BaseActivityEvent(32, 3));
        assertEquals("3", overlayCount(activity));
    }

    @Test
    public void activityEventsApplySettingsAndOpenScreens() {
        MainActivity activity = signedIn();
        // A stored orientation of 2 leads to a requested orientation of 0
        // (SCREEN_ORIENTATION_LANDSCAPE) after the event, so the stored value is translated rather
        // than passed through.
        PreferencesUtil.setScreenOrientation(2);
        EventBus.getDefault().post(new BaseActivityEvent(15));
        assertEquals(0, activity.getRequestedOrientation());
        CommonPreferencesUtil.setKeepScreenOn(true);
        EventBus.getDefault().post(new BaseActivityEvent(16));
        // The bit is masked out because the window holds other flags too.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        EventBus.getDefault().post(new BaseActivityEvent(20));
        // The backup is written asynchronously, so the test polls until shared_preferences.txt
        // exists.
        waitFor(() -> BackupUtils.getBackupFileAvailable(activity, "shared_preferences.txt").exists());
        EventBus.getDefault().post(new BaseActivityEvent(44));
        idle();
        assertNotNull(fragment(activity, "Settings"));
        EventBus.getDefault().post(new BaseActivityEvent(61));
        idle();
        assertNotNull(fragment(activity, "KitchenStatus"));
        RecyclerView menu = activity.findViewById(R.id.rvMenu);
        // Without the timeline setting, entry 4 is absent; after the setting is on and the refresh
        // event is posted, the drawer lists it, which waitFor polls for.
        assertNull(menu.findViewHolderForItemId(4));
        PreferencesUtil.setEnableTimelineSection(true);
        EventBus.getDefault().post(new BaseActivityEvent(40));
        waitFor(() -> menu.findViewHolderForItemId(4) != null);
    }

    @Test
    public void activityEventsShowDialogs() {
        MainActivity activity = signedIn();
        // All four events are posted before a single idle, so the dialogs they open pile up and
        // are each checked by tag afterwards.
        EventBus.getDefault().post(new BaseActivityEvent(18, 2, new ArrayList<ModelMassPrinting>()));
        EventBus.getDefault().post(new BaseActivityEvent(19));
        EventBus.getDefault().post(new BaseActivityEvent(21, new ModelUsbPrinterError("USB printer not found")));
        EventBus.getDefault().post(new BaseActivityEvent(37));
        idle();
        // The tags follow the post order, and each must belong to a DialogFragment whose dialog is
        // showing.
        for (String tag : new String[]{"fragment_confirm_mass_printing", "fragment_customize_receipt_printer",
                "fragment_printer_result", "fragment_send_email"}) {
            assertShown(activity, tag);
        }
    }

    @Test
    public void stickyEventsFromMessagingReachTheActivity() {
        // The sticky event is posted before any activity exists, so it can only be picked up when
        // the activity registers with the bus; once handled it must be gone, as the null check
        // below shows.
        EventBus.getDefault().postSticky(new BaseActivityStickyEvent(66));
        MainActivity activity = signedIn();
        assertShown(activity, "fragment_update_to_latest_version");
        // Handling this event also starts an ACTION_VIEW intent, taken here from the shadow's
        // queue of started activities.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertNull(EventBus.getDefault().getStickyEvent(BaseActivityStickyEvent.class));
        // Sticky events posted while the activity is registered reach it at once: one opens the
        // send-email dialog, the other returns to Login.
        EventBus.getDefault().postSticky(new BaseActivityStickyEvent(60));
        idle();
        assertShown(activity, "fragment_send_email");
        EventBus.getDefault().postSticky(new BaseActivityStickyEvent(59));
        waitFor(() -> fragment(activity, "Login") != null);
    }

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** Signs in as a user would, on the login screen, and waits for the kitchen screen. */
    private MainActivity signedIn() {
        // grantStorage runs before start, so the permission is already in place when MainActivity
        // is created.
        grantStorage();
        return signInToKitchen(start());
    }

    private static void typePin(DialogFragment lock, String pin) {
        // Index i holds the button for digit i, so digit - '0' picks the button; a character other
        // than a digit would index outside the array.
        int[] keys = {R.id.txtAction0, R.id.txtAction1, R.id.txtAction2, R.id.txtAction3, R.id.txtAction4,
                R.id.txtAction5, R.id.txtAction6, R.id.txtAction7, R.id.txtAction8, R.id.txtAction9};
        for (char digit : pin.toCharArray()) {
            tap(lock.getDialog().findViewById(keys[digit - '0']));
        }
        idle();
    }

    /** The order count of the overlay on top of the activity's parent layout, or null. */
    private static String overlayCount(MainActivity activity) {
        ViewGroup root = activity.getParentLayout();
        // Only the last child is checked, so the overlay counts only while it is the topmost view
        // of the parent layout.
        View top = root.getChildAt(root.getChildCount() - 1);
        return top instanceof IncomingOrdersNotificationView ? ((TextView) top.findViewById(R.id.txtOrderCount)).getText().toString() : null;
    }

    private static DialogFragment assertShown(MainActivity activity, String tag) {
        DialogFragment dialog = (DialogFragment) fragment(activity, tag);
        assertNotNull(tag, dialog);
        // A tag that finds a fragment that is not a DialogFragment fails with a ClassCastException
        // at the cast above rather than with an assertion message.
        assertTrue(tag, dialog.getDialog().isShowing());
        return dialog;
    }

    private static Fragment fragment(MainActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
