/*
 * Tests the kitchen status screen and the pause and resume flows end to end: each test starts a
 * backend, launches MainActivity, signs in and taps through real views and dialogs. Results are
 * checked on screen and also by reading the server's api_users list over HTTP. The helpers share
 * the controller field, so launch or openKitchenStatus must run before kitchenStatus, overlay or
 * leaveThenRun. Rows are compared as their texts joined by "|". Dialogs are looked up by tag in
 * the fragment manager that shows them, which for nested confirmations is a dialog's child
 * manager.
 */
package com.av.ol.kitchenapp.modules.foc;

import static com.av.ol.kitchenapp.AppTestSupport.EMAIL;
import static com.av.ol.kitchenapp.AppTestSupport.PASSWORD;
import static com.av.ol.kitchenapp.AppTestSupport.find;
import static com.av.ol.kitchenapp.AppTestSupport.idle;
import static com.av.ol.kitchenapp.AppTestSupport.launch;
import static com.av.ol.kitchenapp.AppTestSupport.layOut;
import static com.av.ol.kitchenapp.AppTestSupport.signInToKitchen;
import static com.av.ol.kitchenapp.AppTestSupport.startBackend;
import static com.av.ol.kitchenapp.AppTestSupport.texts;
import static com.av.ol.kitchenapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.AppTestSupport;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.activities.MainActivity;
import com.av.ol.kitchenapp.annotations.MenuType;
import com.av.ol.kitchenapp.modules.foc.views.FocPausedView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kdsstub.BackendServer;

/**
 * The kitchen status screen (opened by the header's venue-issues badge), its pause, and the
 * paused-kitchen overlay, signed in on the Login screen with the sample account against the
 * replacement backend, whose API users are UberEats, Deliveroo and Just Eat (not QA passed) for
 * Central Kitchen and UberEats for Harbour Kitchen.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class FocJobsTest {

    private BackendServer server;
    /**
     * Each test assigns it through launch(), directly or through openKitchenStatus; closeApp uses
     * it with no null check.
     */
    private ActivityController<MainActivity> controller;

    /** A fresh server each test: a test's pauses stay on the server. */
    @Before
    public void startServer() throws Exception {
        server = startBackend();
    }

    @After
    public void closeApp() {
        // Takes the activity through pause, stop and destroy in lifecycle order, then stops the
        // server.
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void venueIssuesBadgeOpensTheServersApiUsers() {
        RecyclerView list = openKitchenStatus();
        List<String> rows = rows(list);
        // Unfiltered, the screen lists the server's four API users across both venues.
        assertEquals(rows.toString(), 4, rows.size());
        // An empty text view in a row leaves two bars side by side, as in the UberEats row.
        assertTrue(rows.toString(), rows.contains("UberEats|Burger Bros|Status activated|Status online||Unknown")
                && rows.contains("Just Eat|Pizza Place|Status activated|Status online|QA not passed|Unknown")
                && rows.contains("Deliveroo|Burger Bros|Status activated|Status online||Status cannot be paused"));
    }

    @Test
    public void searchAndVenuePickerNarrowTheRows() {
        RecyclerView list = openKitchenStatus();
        // Narrows to the two UberEats rows first, so the venue pick then cuts them from two to
        // one.
        searchUber(list);

        AppTestSupport.tap(controller.get().findViewById(R.id.viewDeliveryPlatform));
        // The venue picker is a child dialog of the kitchen status fragment, so it is looked up in
        // that fragment's child manager.
        RecyclerView venues = dialog(kitchenStatus().getChildFragmentManager(), "fragment_foc_select_venue_for_pausing").findViewById(R.id.recyclerViewKitchens);
        waitFor(() -> venues.getAdapter() != null && venues.getAdapter().getItemCount() == 2);
        tap(venues, "Harbour Kitchen");
        AppTestSupport.tap(venues.getRootView().findViewById(R.id.txtConfirm));
        // After confirming, only Harbour Kitchen's UberEats row is left.
        waitFor(() -> rows(list).size() == 1);
        assertTrue(rows(list).get(0).startsWith("UberEats|Burger Bros|"));
    }

    @Test
    public void pauseFromKitchenStatusShowsTheOverlayWhoseResumeReachesTheServer() {
        RecyclerView list = openKitchenStatus();
        // Checks the Deliveroo row, the only row the pause below applies to.
        tap(list, "Deliveroo");
        AppTestSupport.tap(controller.get().findViewById(R.id.viewPauseKitchen));
        pauseForStaffing(kitchenStatus().getChildFragmentManager());
        // statuses() lists the server's users in order; only the second turns paused.
        waitFor(() -> "active|paused|active|active".equals(statuses()), FocJobsTest::statuses);

        // The kitchen is paused: the overlay names it, and its resume goes back to the server.
        waitFor(() -> overlay() != null && overlay().isShown(), () -> overlay() + " " + rows(list));
        // The overlay's title names the venue of the paused row.
        assertEquals("Central Kitchen is temporarily paused", ((TextView) overlay().findViewById(R.id.txtTitle)).getText().toString());
        AppTestSupport.tap(overlay().findViewById(R.id.txtResume));
        // The resume confirmation sits in the activity's own fragment manager, not the kitchen
        // status fragment's.
        AppTestSupport.tap(dialog(controller.get().getSupportFragmentManager(), "fragment_foc_simple_cancel").findViewById(R.id.txtAction));
        waitFor(() -> "active|active|active|active".equals(statuses()), FocJobsTest::statuses);
        // With nothing paused, the overlay has left the view tree, so the lookup gives null.
        assertEquals(null, overlay());
    }

    @Test
    public void pauseFromKitchenStatusPausesTheCheckedRowsInEachVenue() {
        RecyclerView list = openKitchenStatus();
        searchUber(list);
        // The header check box checks every shown row, here the UberEats rows of both venues, so
        // users 1 and 4 turn paused together.
        AppTestSupport.tap(controller.get().findViewById(R.id.imgListHeaderCheck));
        AppTestSupport.tap(controller.get().findViewById(R.id.viewPauseKitchen));
        pauseForStaffing(kitchenStatus().getChildFragmentManager());
        waitFor(() -> "paused|active|active|paused".equals(statuses()), FocJobsTest::statuses);
    }

    @Test
    public void overlayResumeTurnsTheHeaderBackToPauseKitchen() {
        // Pauses from the header button instead of kitchen status, so each dialog sits in the
        // activity's fragment manager.
        controller = launch();
        MainActivity activity = signInToKitchen(controller.get());
        TextView button = activity.findViewById(R.id.txtPauseResumeKitchen);
        waitFor(() -> button.isShown() && "Pause kitchen".equals(button.getText().toString()), () -> button.getText().toString());
        AppTestSupport.tap(activity.findViewById(R.id.viewPauseResumeKitchen));
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("fragment_foc_select_venue_for_pausing") != null);
        RecyclerView venues = dialog(activity.getSupportFragmentManager(), "fragment_foc_select_venue_for_pausing").findViewById(R.id.recyclerViewKitchens);
        waitFor(() -> venues.getAdapter() != null && venues.getAdapter().getItemCount() == 2);
        tap(venues, "Central Kitchen");
        AppTestSupport.tap(venues.getRootView().findViewById(R.id.txtConfirm));
        pauseForStaffing(activity.getSupportFragmentManager());
        // Waits both for the overlay and for the header label to switch to "Resume kitchen".
        waitFor(() -> overlay() != null && "Resume kitchen".equals(button.getText().toString()), () -> button.getText().toString());

        AppTestSupport.tap(overlay().findViewById(R.id.txtResume));
        AppTestSupport.tap(dialog(activity.getSupportFragmentManager(), "fragment_foc_simple_cancel").findViewById(R.id.txtAction));
        // Resuming from the overlay turns the header label back.
        waitFor(() -> "Pause kitchen".equals(button.getText().toString()), () -> button.getText() + " " + statuses());
    }

    @Test
    public void leavingKitchenStatusBeforeItsLoadsEndKeepsTheAppRunning() throws Exception {
        // Pause kitchen is tapped, and the screen left before the venues to pause have loaded.
        RecyclerView list = openKitchenStatus();
        tap(list, "Deliveroo");
        // The tasks that Pause kitchen starts are held, the screen is left, and only then do they
        // run, so their results arrive after the fragment is gone; the test passes when nothing
        // throws.
        leaveThenRun(holdTasks(() -> AppTestSupport.tap(controller.get().findViewById(R.id.viewPauseKitchen))));

        // The screen is opened again from the badge and left before its API users have loaded.
        View badge = controller.get().findViewById(R.id.viewVenueStats);
        // The badge is in the activity's header, so it can still be tapped after leaving for the
        // kitchen list.
        waitFor(badge::isShown);
        leaveThenRun(holdTasks(() -> {
            AppTestSupport.tap(badge);
            idle();
        }));
    }

    /** Runs the action with the background tasks it starts held back, and returns them. */
    private static List<Runnable> holdTasks(Runnable action) {
        List<Runnable> held = new ArrayList<>();
        // Sends every AsyncTask the action starts into the list instead of running it.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        try {
            action.run();
        } finally {
            // Restored in finally so tasks run normally again even if the action throws.
            ShadowPausedAsyncTask.overrideExecutor(null);
        }
        // Fails if the action started no background task, since there would then be nothing late
        // to deliver.
        assertTrue(!held.isEmpty());
        return held;
    }

    /** Leaves the kitchen status screen for the kitchen list from the drawer, then lets the held tasks end. */
    private void leaveThenRun(List<Runnable> held) throws InterruptedException {
        // Precondition: the kitchen status screen is still open with its view.
        assertTrue(kitchenStatus() != null && kitchenStatus().getView() != null);
        RecyclerView menu = controller.get().findViewById(R.id.rvMenu);
        AppTestSupport.openDrawer(controller.get());
        // The drawer entry is found by its item id MenuType.KITCHEN_LIST and tapped on its ltRoot.
        waitFor(() -> menu.findViewHolderForItemId(MenuType.KITCHEN_LIST) != null);
        AppTestSupport.tap(menu.findViewHolderForItemId(MenuType.KITCHEN_LIST).itemView.findViewById(R.id.ltRoot));
        // Waits until the kitchen status fragment is removed before any held task runs.
        waitFor(() -> kitchenStatus() == null);
        // Each held task runs on its own thread and is joined, so they run one after another and
        // all finish before idle() runs on the main looper whatever they posted there.
        for (Runnable task : held) {
            Thread thread = new Thread(task);
            thread.start();
            thread.join();
        }
        idle();
    }

    /** Picks Staffing in the pausing reason dialog shown by fm, submits and confirms the pause. */
    private static void pauseForStaffing(FragmentManager fm) {
        waitFor(() -> fm.findFragmentByTag("fragment_foc_select_pausing_reason") != null);
        RecyclerView reasons = dialog(fm, "fragment_foc_select_pausing_reason").findViewById(R.id.recyclerViewReasons);
        waitFor(() -> reasons.getAdapter() != null && reasons.getAdapter().getItemCount() > 0);
        tap(reasons, "Staffing");
        AppTestSupport.tap(reasons.getRootView().findViewById(R.id.txtSubmit));
        idle();
        // The final confirmation is a child dialog of the reason dialog, so it is found in that
        // dialog's child fragment manager.
        AppTestSupport.tap(dialog(fm.findFragmentByTag("fragment_foc_select_pausing_reason").getChildFragmentManager(), "fragment_foc_simple_cancel")
                .findViewById(R.id.txtAction));
    }

    /** Searches the kitchen status rows for "uber" and waits for its two rows (Central and Harbour Kitchen). */
    private void searchUber(RecyclerView list) {
        EditText search = controller.get().findViewById(R.id.editTxtSearch);
        // The search runs from the editor action, as a keyboard's search key sends it; the text
        // alone is set first.
        search.setText("uber");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(list).size() == 2);
    }

    /** Signs in, taps the header's venue-issues badge and waits for the kitchen status rows. */
    private RecyclerView openKitchenStatus() {
        controller = launch();
        MainActivity activity = signInToKitchen(controller.get());
        View badge = activity.findViewById(R.id.viewVenueStats);
        TextView count = activity.findViewById(R.id.txtVenueStatusCount);
        // Waits for the badge to show a count of "1" before tapping it.
        waitFor(() -> badge.isShown() && "1".equals(count.getText().toString()), () -> count.getText().toString());
        AppTestSupport.tap(badge);
        idle();
        waitFor(() -> kitchenStatus() != null && kitchenStatus().getView() != null);
        RecyclerView list = kitchenStatus().getView().findViewById(R.id.recyclerView);
        // The screen counts as loaded once all four API user rows are in the adapter.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        return list;
    }

    private Fragment kitchenStatus() {
        return controller.get().getSupportFragmentManager().findFragmentByTag("KitchenStatus");
    }

    private FocPausedView overlay() {
        return find(controller.get().findViewById(R.id.ltRoot), FocPausedView.class);
    }

    /** The texts of each row of a list, joined by "|". */
    private static List<String> rows(RecyclerView list) {
        idle();
        // Lays the list out so its children match the adapter; only laid-out children are read, so
        // the count is of rows on screen, not of adapter items.
        layOut(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(String.join("|", texts(list.getChildAt(i))));
        }
        return rows;
    }

    /** Taps the first row of a laid-out list that shows the text. */
    private static void tap(RecyclerView list, String text) {
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                View row = list.getChildAt(i);
                // Taps the row itself when it is the ltRoot, or else its ltRoot child.
                AppTestSupport.tap(row.getId() == R.id.ltRoot ? row : row.findViewById(R.id.ltRoot));
                idle();
                return;
            }
        }
        throw new AssertionError(text + " not in " + rows(list));
    }

    private static View dialog(FragmentManager fm, String tag) {
        idle();
        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag(tag);
        // Uses the tag as the failure message; the dialog must exist and be showing.
        assertTrue(tag, dialog != null && dialog.getDialog().isShowing());
        // Returns the decor view so that findViewById searches the whole dialog window.
        return dialog.getDialog().getWindow().getDecorView();
    }

    /** The server's integration status of its API users 1 to 4. */
    private static String statuses() {
        try {
            // Asks the backend directly over HTTPS with the sample account's credentials as
            // headers, bypassing the app.
            HttpURLConnection c = (HttpURLConnection) new URL("https://" + BackendServer.HOST + "/android/v1/api_users").openConnection();
            c.setRequestProperty("EMAIL", EMAIL);
            c.setRequestProperty("PASSWORD", PASSWORD);
            JSONArray users = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("api_users");
            List<String> statuses = new ArrayList<>();
            for (int i = 0; i < users.length(); i++) {
                // Statuses are kept in the order the server returns its users, which the tests'
                // expected strings rely on.
                statuses.add(users.getJSONObject(i).getString("integration_status"));
            }
            return String.join("|", statuses);
        } catch (Exception e) {
            // Any network or JSON failure fails the test at once.
            throw new AssertionError(e);
        }
    }
}
