/*
 * Robolectric tests that sign in to the kitchen app against a `BackendServer` started afresh for
 * each test, use the kitchen screen's views and callbacks, then poll the server's kitchen feed
 * until the expected change shows. `signIn` wipes the local database, launches `MainActivity` into
 * `controller`, logs in and waits for the orders to load; preferences set before it decide which
 * layout the screen builds. The `serverOrder`, `serverFood`, `serverCount` and `deadlineOf`
 * helpers read the feed's `jobs` and `product_hashes` arrays. `serverCount` and `deadlineOf`
 * return -1 on failure so a polled condition reads false rather than throwing. `@After` takes the
 * activity down before stopping the server.
 */
package com.av.ol.kitchenapp.fragment;

import static com.av.ol.kitchenapp.AppTestSupport.EMAIL;
import static com.av.ol.kitchenapp.AppTestSupport.PASSWORD;
import static com.av.ol.kitchenapp.AppTestSupport.dialog;
import static com.av.ol.kitchenapp.AppTestSupport.find;
import static com.av.ol.kitchenapp.AppTestSupport.idle;
import static com.av.ol.kitchenapp.AppTestSupport.kitchenFeed;
import static com.av.ol.kitchenapp.AppTestSupport.launch;
import static com.av.ol.kitchenapp.AppTestSupport.layOut;
import static com.av.ol.kitchenapp.AppTestSupport.logIn;
import static com.av.ol.kitchenapp.AppTestSupport.longPress;
import static com.av.ol.kitchenapp.AppTestSupport.shown;
import static com.av.ol.kitchenapp.AppTestSupport.startBackend;
import static com.av.ol.kitchenapp.AppTestSupport.tap;
import static com.av.ol.kitchenapp.AppTestSupport.visibleText;
import static com.av.ol.kitchenapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.KitchenApplication;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.activities.MainActivity;
import com.av.ol.kitchenapp.adapters.DeliveryAdapter;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.views.DeliveryBaseGridView;
import com.av.ol.kitchenapp.views.IncomingOrdersNotificationView;
import com.av.ol.kitchenapp.views.OrderSummarySideView;
import com.av.ol.kitchenapp.views.QuickCollectView;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kdsstub.BackendServer;

/**
 * The kitchen screen's jobs beyond tapping a food and finishing an order (BackendJobsTest): signed in through the
 * Login screen against the replacement backend, each acts on the screen's views and callbacks as a user would and
 * checks what the server holds afterwards. Each test gets a fresh server (its sample orders) and a fresh app.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class KitchenFragmentJobsTest {

    /**
     * Replaced before each test; tests call `addOrder` or `renameItem` on it to change what the
     * feed holds while the app is running.
     */
    private BackendServer server;
    /**
     * Stays null until `signIn` or a test calls `launch`, which is why `stop` checks it before
     * tearing the activity down.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = startBackend();
    }

    @After
    public void stop() {
        // The activity goes through pause, stop and destroy in lifecycle order, and only then is
        // the server stopped.
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void skippingAFoodTakesItToCookedThenPrepared() throws Exception {
        KitchenFragment kitchen = signIn();
        // The first entry of order 1001's `food_hash` array in the feed; its `id` and `quantity`
        // drive the row lookup and the expected counts.
        JSONObject burger = serverFood(1001, 0);
        int foodId = burger.getInt("id");
        int quantity = burger.getInt("quantity");
        // The first tap on the row's right side is expected to raise `cooked_count` to the full
        // quantity. The wait also checks the adapter's model so the next tap acts on the updated
        // row.
        tap(foodRow(kitchen, foodId).findViewById(R.id.food_right_layout));
        waitFor(() -> serverCount(1001, 0, "cooked_count") == quantity && row(kitchen, foodId).getCookedCount() == quantity);
        // Cooking must not touch the prepared count; only the second tap should move it.
        assertEquals(0, serverCount(1001, 0, "prepared_count"));
        // The row is looked up again because the view holder may have been rebound after the
        // update.
        tap(foodRow(kitchen, foodId).findViewById(R.id.food_right_layout));
        waitFor(() -> serverCount(1001, 0, "prepared_count") == quantity);
    }

    @Test
    public void preparingAllFoodsOfAnOrderPreparesEachOnTheServer() throws Exception {
        KitchenFragment kitchen = signIn();
        // The food count is read from the server before acting, so the loop below checks every
        // food index of the order.
        int foods = serverOrderFoods(1001).length();
        // The adapter position of the order's first food identifies the order to
        // `prepareAllFoodsForOrder`.
        kitchen.prepareAllFoodsForOrder(position(kitchen, serverFood(1001, 0).getInt("id")));
        // The foods are queued on the app's executor; the main looper (which sends them) runs once all are queued.
        KitchenApplication.executorService.submit(() -> { }).get(60, TimeUnit.SECONDS);
        waitFor(() -> {
            for (int i = 0; i < foods; i++) {
                // Each food is compared with its own `quantity`, so foods with different
                // quantities are each checked in full.
                if (serverCount(1001, i, "prepared_count") != serverCount(1001, i, "quantity")) return false;
            }
            return true;
        });
        // Other orders are left as they were.
        assertEquals(0, serverCount(1003, 0, "prepared_count"));
    }

    @Test
    public void quickCollectPanelCollectsAnOrder() throws Exception {
        // Set before sign-in so the screen is built with the quick collect panel.
        PreferencesUtil.setListType("LIST_VERTICAL_QUICK_COLLECT");
        KitchenFragment kitchen = signIn();
        QuickCollectView panel = find(kitchen.getView(), QuickCollectView.class);
        assertNotNull(panel);
        RecyclerView rows = panel.getRecyclerView();
        // Rows are looked up by item id, and here the order id 1001 is passed as that id; the wait
        // lasts until that row is bound.
        waitFor(() -> rows.findViewHolderForItemId(1001) != null);
        // The first row is open; open the row of order 1001, then tap its collect button and confirm (taps within a
        // second, wall clock, of the screen's first load are throttled).
        Thread.sleep(1100);
        // Opening the row first shows its collect button for the next tap.
        tap(rows.findViewHolderForItemId(1001).itemView.findViewById(R.id.root_layout));
        tap(rows.findViewHolderForItemId(1001).itemView.findViewById(R.id.collect_layout));
        idle();
        // The confirmation dialog is found among the kitchen fragment's child fragments after
        // `idle` lets it attach.
        tap(dialog(kitchen.getChildFragmentManager()).getDialog().findViewById(R.id.yes_textview));
        waitFor(() -> serverOrder(1001) == null);
        // Collecting one order must leave order 1003 in the feed.
        assertNotNull(serverOrder(1003));
    }

    @Test
    public void delayCourierProlongsTheShownOrders() throws Exception {
        PreferencesUtil.setGroupByDeliveryTimeSlotsEnabled(true);
        KitchenFragment kitchen = signIn();
        // Read before the tap so the expected value can be derived from it.
        long deadline = serverOrder(1001).getLong("kitchen_deadline_at");
        View delay = kitchen.getView().findViewById(R.id.time_slots_delay_courier_textview);
        // Checks that enabling time-slot grouping at the top of the test made the delay button
        // appear.
        assertEquals(View.VISIBLE, delay.getVisibility());
        // Taps within a second (wall clock) of the screen's first load are throttled.
        Thread.sleep(1100);
        tap(delay);
        // The expected shift is 5 * 60 = 300 added to the old deadline. For example, a deadline of
        // 1000 should become 1300, which implies the field counts seconds.
        waitFor(() -> deadlineOf(1001) == deadline + 5 * 60);
    }

    @Test
    public void acceptingIncomingOrdersConfirmsThemOnTheServer() throws Exception {
        // Enabled so that a new order raises the incoming-orders overlay.
        PreferencesUtil.setAlarmForNewOrdersEnabled(true);
        signIn();
        MainActivity activity = controller.get();
        // Added only after sign-in, so the app sees 1006 arrive as a new order.
        server.addOrder(1006);
        waitFor(() -> overlay(activity) != null);
        // The single added order makes the overlay's count read "1".
        assertEquals("1", ((TextView) overlay(activity).findViewById(R.id.txtOrderCount)).getText().toString());
        tap(overlay(activity).findViewById(R.id.ltRoot));
        waitFor(() -> serverOrder(1006) != null && !serverOrder(1006).isNull("confirmed_at"));
        // Accepting confirms only the newly arrived order; order 1001, already loaded, stays
        // unconfirmed.
        assertTrue(serverOrder(1001).isNull("confirmed_at"));
        // The overlay must be gone, or still attached but hidden.
        assertFalse(overlay(activity) != null && overlay(activity).isVisible());
    }

    @Test
    public void orderTypeFilterFromTheStatsHeaderHidesThatType() throws Exception {
        KitchenFragment kitchen = signIn();
        assertTrue(shown(kitchen).contains("#102")); // 1002 and 1004 are deliveries
        // The first tap on the stats header's delivery cell turns on the filter, and the second
        // tap turns it off again.
        tap(kitchen.getView().findViewById(R.id.stats_delivery_layout));
        waitFor(() -> !shown(kitchen).contains("#102"));
        String shown = shown(kitchen);
        // The shown text is passed as the message so a failure prints what was on screen.
        assertFalse(shown, shown.contains("#104"));
        assertTrue(shown, shown.contains("#101") && shown.contains("#103"));
        tap(kitchen.getView().findViewById(R.id.stats_delivery_layout));
        waitFor(() -> shown(kitchen).contains("#102"));
    }

    @Test
    public void cancellingAnOrderFromTheLongPressMenuCancelsItOnTheServer() throws Exception {
        KitchenFragment kitchen = signIn();
        // Delivery orders can't be cancelled from the kitchen: take the eat-in order.
        longPress(foodRow(kitchen, serverFood(1003, 0).getInt("id")).findViewById(R.id.food_layout));
        idle();
        DialogFragment options = dialog(kitchen.getChildFragmentManager());
        RecyclerView items = options.getDialog().findViewById(R.id.recyclerView);
        List<String> labels = new ArrayList<>();
        int cancel = -1;
        // Every option label is collected so the failure message can list them. The cancel entry
        // is matched against the string resource rather than fixed text, so it follows the app's
        // translations.
        for (int i = 0; i < items.getChildCount(); i++) {
            String label = visibleText(items.getChildAt(i));
            labels.add(label);
            if (label.contains(kitchen.getString(R.string.dialog_storno_order_header_text))) cancel = i;
        }
        assertTrue(labels.toString(), cancel >= 0);
        tap(items.getChildAt(cancel));
        idle();
        // The cancel dialog is a separate child fragment, found by its tag once `idle` has run the
        // option's tap.
        DialogFragment cancelDialog = (DialogFragment) kitchen.getChildFragmentManager().findFragmentByTag("fragment_cancel_order");
        ((TextView) cancelDialog.getDialog().findViewById(R.id.storno_order_reason_edittext)).setText("Customer called");
        tap(cancelDialog.getDialog().findViewById(R.id.cancel_order_textview));
        waitFor(() -> serverOrder(1003) == null);
        assertNotNull(serverOrder(1001));
    }

    @Test
    public void usbKeyboardBarcodeFindsTheOrderInTheOrderSummaryPanel() {
        PreferencesUtil.setListType("GRID_VIEW_ORDER_SUMMARY");
        KitchenFragment kitchen = signIn();
        MainActivity activity = controller.get();
        DeliveryBaseGridView grid = find(kitchen.getView(), DeliveryBaseGridView.class);
        OrderSummarySideView panel = find(kitchen.getView(), OrderSummarySideView.class);
        // Typing starts only after the grid can resolve this barcode; keys sent before the orders
        // load would find nothing.
        waitFor(() -> grid.hasFindOrderIdByBarcode("1003"));
        for (char c : "1003\n".toCharArray()) {
            // Digits map onto consecutive key codes, so '3' becomes KEYCODE_0 + 3, which is
            // KEYCODE_3, and '\n' becomes ENTER. Only digits and newline are handled.
            int code = c == '\n' ? KeyEvent.KEYCODE_ENTER : KeyEvent.KEYCODE_0 + (c - '0');
            // Key events are sent to the activity the way a USB keyboard scanner would deliver
            // them.
            activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        }
        waitFor(() -> panel.getLastScannedOrderId() == 1003);
    }

    @Test
    public void screenStoppedBeforeItsFirstLoadShowsTheOrdersOnceStartedAgain() throws Exception {
        // Clears the local database, as `signIn` does, but this test drives the startup steps by
        // hand.
        DatabaseUtils.deleteDbData();
        controller = launch();
        FragmentManager fm = controller.get().getSupportFragmentManager();
        logIn(fm, EMAIL, PASSWORD);
        // The main looper runs one message at a time until the kitchen screen has its view: its first load, a later
        // message, has not landed when the activity stops.
        while (fm.findFragmentByTag("KitchenList") == null || fm.findFragmentByTag("KitchenList").getView() == null) {
            // A positive next-task time means a message is queued, so exactly one is run.
            // Otherwise the loop sleeps briefly while background work posts more.
            if (shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            } else {
                Thread.sleep(10);
            }
        }
        KitchenFragment kitchen = (KitchenFragment) fm.findFragmentByTag("KitchenList");
        // Stopping right after the view exists means the first load has not yet run. Restarting
        // must still bring the orders onto the screen.
        controller.pause().stop();
        controller.start().resume();
        waitFor(() -> shown(kitchen).contains("#101"));
    }

    @Test
    public void outOfDateMenuPromptDownloadsTheCatalogue() {
        signIn();
        // Renaming an item on the server is expected to make the app prompt for a menu update.
        server.renameItem(202, "Chips");
        FragmentManager fm = controller.get().getSupportFragmentManager();
        waitFor(() -> fm.findFragmentByTag("fragment_update_menu") != null);
        tap(((DialogFragment) fm.findFragmentByTag("fragment_update_menu")).getDialog().findViewById(R.id.yes_textview));
        // The local menu entry is read by its partner system id until it carries the new name.
        waitFor(() -> "Chips".equals(DatabaseUtils.getInstance().getMenuItemEntityDAO().getItemByPartnerSystemId("P202").getName()));
        // Downloading the catalogue must also clear the stored "menu needs update" flag.
        assertFalse(PreferencesUtil.shouldUpdateMenu());
    }

    // ------------------------------------------------------------------ the app

    /** Starts the app, signs in on the Login screen and returns the kitchen screen once it shows the server's orders. */
    private KitchenFragment signIn() {
        // Wiping the database first keeps orders and settings from an earlier test off the screen.
        DatabaseUtils.deleteDbData();
        controller = launch();
        FragmentManager fm = controller.get().getSupportFragmentManager();
        logIn(fm, EMAIL, PASSWORD);
        // Returns only once "#101" is shown, so every caller starts with the server's orders
        // loaded.
        waitFor(() -> fm.findFragmentByTag("KitchenList") != null && shown((KitchenFragment) fm.findFragmentByTag("KitchenList")).contains("#101"));
        return (KitchenFragment) fm.findFragmentByTag("KitchenList");
    }

    private static IncomingOrdersNotificationView overlay(MainActivity activity) {
        // Searches the activity's parent layout; the result is null when no overlay is attached.
        return find(activity.getParentLayout(), IncomingOrdersNotificationView.class);
    }

    private static int position(KitchenFragment kitchen, int foodId) {
        // The adapter maps a food id to its row position.
        return adapter(kitchen).getItemPositionByFoodId(foodId);
    }

    /** The food's row as the laid-out screen shows it. */
    private static View foodRow(KitchenFragment kitchen, int foodId) {
        // Runs pending work first so the view holder reflects the latest data and layout.
        idle();
        return ((RecyclerView) kitchen.getView().findViewById(R.id.recyclerViewDelivery)).findViewHolderForAdapterPosition(position(kitchen, foodId)).itemView;
    }

    private static ModelFood row(KitchenFragment kitchen, int foodId) {
        // Returns the adapter's model for the row, not its view, so counts can be checked without
        // layout.
        return adapter(kitchen).getItem(position(kitchen, foodId));
    }

    private static DeliveryAdapter adapter(KitchenFragment kitchen) {
        return (DeliveryAdapter) ((RecyclerView) kitchen.getView().findViewById(R.id.recyclerViewDelivery)).getAdapter();
    }

    // ------------------------------------------------------------------ the server's side

    /** A live order as the server holds it, or null when it is no longer in the feed (finished or cancelled). */
    private static JSONObject serverOrder(int orderId) {
        try {
            // Every call fetches the feed anew, so repeated polls see the latest server state.
            JSONArray jobs = kitchenFeed().getJSONArray("jobs");
            for (int i = 0; i < jobs.length(); i++) {
                if (jobs.getJSONObject(i).getInt("id") == orderId) return jobs.getJSONObject(i);
            }
            return null;
        } catch (Exception e) {
            // Feed and JSON failures become an `AssertionError`, so callers inside lambdas need no
            // `throws`.
            throw new AssertionError(e);
        }
    }

    private static JSONArray serverOrderFoods(int orderId) throws Exception {
        // Foods are grouped per order in `product_hashes` under `job_id`; the method returns null
        // when the order has no entry.
        JSONArray hashes = kitchenFeed().getJSONArray("product_hashes");
        for (int i = 0; i < hashes.length(); i++) {
            if (hashes.getJSONObject(i).getInt("job_id") == orderId) return hashes.getJSONObject(i).getJSONArray("food_hash");
        }
        return null;
    }

    private static JSONObject serverFood(int orderId, int index) throws Exception {
        return serverOrderFoods(orderId).getJSONObject(index);
    }

    private static int serverCount(int orderId, int index, String field) {
        try {
            // If the order is gone, `serverFood` fails on the null array; the catch turns that
            // into -1.
            return serverFood(orderId, index).getInt(field);
        } catch (Exception e) {
            return -1;
        }
    }

    private static long deadlineOf(int orderId) {
        try {
            // A finished or cancelled order makes `serverOrder` return null; the resulting
            // exception yields -1.
            return serverOrder(orderId).getLong("kitchen_deadline_at");
        } catch (Exception e) {
            return -1;
        }
    }

    @Test
    public void toolbarOffersTodaysTimeSlotAndPickingItShowsItsOrders() {
        PreferencesUtil.setGroupByDeliveryTimeSlotsEnabled(true);
        KitchenFragment kitchen = signIn();
        RecyclerView slots = kitchen.getView().findViewById(R.id.time_slots_recyclerview);
        // With grouping on, the toolbar is expected to offer exactly one slot for today, labelled
        // "Lunch".
        assertEquals(1, slots.getChildCount());
        assertTrue(visibleText(slots), visibleText(slots).contains("Lunch"));
        tap(slots.getChildAt(0));
        // Picking the slot must show both orders it holds.
        waitFor(() -> shown(kitchen).contains("#101") && shown(kitchen).contains("#104"));
        // The orders show on the screen below the toolbar.
        assertTrue(visibleText(kitchen.getView().findViewById(R.id.recyclerViewDelivery)).contains("#101"));
    }

    @Test
    public void resetOrderFromTheLongPressMenuResetsItOnTheServer() throws Exception {
        KitchenFragment kitchen = signIn();
        int foodId = serverFood(1001, 0).getInt("id");
        tap(foodRow(kitchen, foodId).findViewById(R.id.food_right_layout));
        // Cooking first gives the reset something to undo.
        waitFor(() -> serverCount(1001, 0, "cooked_count") > 0);
        longPress(foodRow(kitchen, foodId).findViewById(R.id.food_layout));
        idle();
        RecyclerView items = dialog(kitchen.getChildFragmentManager()).getDialog().findViewById(R.id.recyclerView);
        View reset = null;
        for (int i = 0; i < items.getChildCount(); i++) {
            // The reset entry is matched by its English label.
            if (visibleText(items.getChildAt(i)).contains("Reset order")) reset = items.getChildAt(i);
        }
        assertNotNull(visibleText(items), reset);
        tap(reset);
        // Both the server and the adapter's model must return to zero cooked.
        waitFor(() -> serverCount(1001, 0, "cooked_count") == 0 && row(kitchen, foodId).getCookedCount() == 0);
    }
}
