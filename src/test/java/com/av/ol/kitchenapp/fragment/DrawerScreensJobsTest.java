package com.av.ol.kitchenapp.fragment;

import static com.av.ol.kitchenapp.AppTestSupport.startBackend;
import static com.av.ol.kitchenapp.AppTestSupport.texts;
import static com.av.ol.kitchenapp.AppTestSupport.grantStorage;
import static com.av.ol.kitchenapp.AppTestSupport.idle;
import static com.av.ol.kitchenapp.AppTestSupport.signInToKitchen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.view.MenuItem;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.kitchenapp.AppTestSupport;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.activities.MainActivity;
import com.av.ol.kitchenapp.adapters.DeliveryAdapter;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import kdsstub.BackendServer;

/**
 * The drawer screens besides the kitchen, settings and order history (stock management, timeline,
 * labels to print), the header bar they share (pause/resume kitchen, lock) and the kitchen
 * screen's out-of-stock reminder, signed in through the login screen against the replacement
 * backend and opened as a user would. Pick and collect (a USB scanner) has no job that runs here;
 * kitchen status is FocJobsTest's.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class DrawerScreensJobsTest {

    private BackendServer server;
    private ActivityController<MainActivity> controller;

    /** A server per test: the jobs change its stock and pauses. */
    @Before
    public void startServer() throws Exception {
        server = startBackend();
    }

    @After
    public void stop() {
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    public void stockManagementSetsItemOutOfAndBackInStock() throws Exception {
        MainActivity activity = signedIn();
        RecyclerView list = openStock(activity);
        position(list, "Cheeseburger");
        // Search narrows the list to the matching item (a row for each venue and brand).
        ((EditText) activity.findViewById(R.id.search_edittext)).setText("fri");
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        for (int i = 0; i < 5; i++) {
            assertTrue(texts(row(list, i)).contains("Fries"));
        }

        // Fries of Burger Bros at Central Kitchen goes out of stock.
        tapIn(row(list, position(list, "Fries", "Central Kitchen", "Burger Bros")), R.id.change_textview);
        DialogFragment options = shown(fragment(activity, "StockManagement").getChildFragmentManager(), "fragment_list");
        click(row(options.getDialog().findViewById(R.id.recyclerView), 0), R.id.ltRoot);
        waitFor(() -> stockLevel(202).optBoolean("out_of_stock"));

        // The next download (the screen opened again) shows it out of stock; it goes back in stock from there.
        RecyclerView again = openStock(activity);
        View fries = row(again, position(again, "Fries", "Central Kitchen", "Burger Bros"));
        assertEquals(activity.getString(R.string.popup_item_option_set_in_stock),
                ((TextView) fries.findViewById(R.id.change_textview)).getText().toString());
        tapIn(fries, R.id.change_textview);
        waitFor(() -> !stockLevel(202).optBoolean("out_of_stock", true));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    public void timelineShowsTheDaysEventsAndFiltersByType() {
        PreferencesUtil.setEnableTimelineSection(true);
        MainActivity activity = signedIn();
        openStock(activity); // logs "stock download" and "load by filter" events
        openFromDrawer(activity, 4);
        RecyclerView list = activity.findViewById(R.id.history_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        int all = list.getAdapter().getItemCount();
        List<String> shown = texts(list);

        AppTestSupport.tap(activity.findViewById(R.id.search_filter_textview));
        idle();
        DialogFragment filter = shown(activity.getSupportFragmentManager().findFragmentByTag("Timeline")
                .getChildFragmentManager(), "fragment_timeline_filter");
        RecyclerView types = filter.getDialog().findViewById(R.id.recyclerview);
        tapIn(row(types, positionOfId(types, 128)), R.id.root_layout);
        AppTestSupport.tap(filter.getDialog().findViewById(R.id.set_textview));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(shown.toString(), all > 1 && shown.containsAll(texts(list)));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    public void labelsToPrintListsDeletesAndPrintsAgain() throws Exception {
        int closedPort;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = s.getLocalPort();
        }
        // The label printer is switched on but can't be reached: the kitchen queues labels that stay unprinted.
        PreferencesUtil.setLabelPrinterEnabled(true);
        PreferencesUtil.setPrintConnectionType(0);
        PreferencesUtil.setPrinterIpAddress("127.0.0.1");
        PreferencesUtil.setPrinterPort(closedPort);
        PreferencesUtil.setPrintLabelMomentType("AFTER_COOKED");
        MainActivity activity = signedIn();
        KitchenFragment kitchen = kitchen(activity);
        // Cooking a Margherita (1 of order 1003) and both burgers of order 1001 queues a label each.
        tap(kitchen, firstFoodId(1003));
        int burger = firstFoodId(1001);
        tap(kitchen, burger);
        waitFor(() -> adapter(kitchen).getItem(adapter(kitchen).getItemPositionByFoodId(burger)).getCookedCount() == 1);
        tap(kitchen, burger);
        waitFor(() -> DatabaseUtils.getInstance().getPrintRequestEntityDAO().loadAll().size() == 2);

        activity.onItemClick(11);
        idle();
        RecyclerView list = activity.findViewById(R.id.labels_recyclerview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // Delete the first one.
        tapIn(row(list, 0), R.id.print_more_textview);
        clickPopupItem(R.id.action_delete);
        DialogFragment confirm = shown(activity.getSupportFragmentManager().findFragmentByTag("LabelsToPrint")
                .getChildFragmentManager(), "fragment_simple_dialog");
        AppTestSupport.tap(confirm.getDialog().findViewById(R.id.yes_textview));
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, DatabaseUtils.getInstance().getPrintRequestEntityDAO().loadAll().size());

        // Print the other again, now that the printer answers.
        try (ServerSocket printer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            PreferencesUtil.setPrinterPort(printer.getLocalPort());
            StringBuilder received = new StringBuilder();
            Thread reader = new Thread(() -> {
                try (Socket s = printer.accept(); InputStream in = s.getInputStream()) {
                    s.setSoTimeout(2000);
                    received.append(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                } catch (Exception e) {
                    // nothing more arrives
                }
            });
            reader.start();
            tapIn(row(list, 0), R.id.print_more_textview);
            clickPopupItem(R.id.action_print);
            waitFor(() -> !reader.isAlive());
            assertTrue(received.toString(), received.toString().contains("^XA"));
            waitFor(() -> !DatabaseUtils.getInstance().getPrintRequestEntityDAO().hasReadyForPrintLabels());
        }
    }

    @Test
    public void headerPausesAndResumesTheKitchen() throws Exception {
        MainActivity activity = signedIn();
        KitchenFragment kitchen = kitchen(activity);
        View button = kitchen.getView().findViewById(R.id.viewPauseResumeKitchen);
        TextView label = kitchen.getView().findViewById(R.id.txtPauseResumeKitchen);
        waitFor(() -> button.isShown() && activity.getString(R.string.kds_foc_pause_kitchen).equals(label.getText().toString()));

        AppTestSupport.tap(button);
        FragmentManager fm = activity.getSupportFragmentManager();
        waitFor(() -> fm.findFragmentByTag("fragment_foc_select_venue_for_pausing") != null);
        Dialog venues = shown(fm, "fragment_foc_select_venue_for_pausing").getDialog();
        RecyclerView kitchens = venues.findViewById(R.id.recyclerViewKitchens);
        waitFor(() -> kitchens.getAdapter().getItemCount() == 2);
        click(row(kitchens, position(kitchens, "Central Kitchen")), R.id.ltRoot);
        AppTestSupport.tap(venues.findViewById(R.id.txtConfirm));
        idle();

        DialogFragment reasons = shown(fm, "fragment_foc_select_pausing_reason");
        RecyclerView reasonList = reasons.getDialog().findViewById(R.id.recyclerViewReasons);
        waitFor(() -> reasonList.getAdapter() != null && reasonList.getAdapter().getItemCount() > 0);
        click(row(reasonList, position(reasonList, "Staffing")), R.id.ltRoot);
        AppTestSupport.tap(reasons.getDialog().findViewById(R.id.txtSubmit));
        idle();
        AppTestSupport.tap(shown(reasons.getChildFragmentManager(), "fragment_foc_simple_cancel").getDialog().findViewById(R.id.txtAction));
        waitFor(() -> "paused".equals(apiUser(1).optString("integration_status")));
        assertEquals("paused", apiUser(2).optString("integration_status"));
        assertEquals("paused", apiUser(3).optString("integration_status"));
        assertEquals("active", apiUser(4).optString("integration_status")); // the other venue's

        // The header now offers to resume; resuming goes back to the server.
        waitFor(() -> activity.getString(R.string.kds_foc_resume_kitchen).equals(label.getText().toString()));
        AppTestSupport.tap(button);
        idle();
        AppTestSupport.tap(shown(fm, "fragment_foc_simple_cancel").getDialog().findViewById(R.id.txtAction));
        waitFor(() -> "active".equals(apiUser(1).optString("integration_status")));
        assertEquals("active", apiUser(2).optString("integration_status"));
        assertEquals("active", apiUser(3).optString("integration_status"));
        // The download after the resume brings the server's state back to the header.
        waitFor(() -> activity.getString(R.string.kds_foc_pause_kitchen).equals(label.getText().toString()));
    }

    @Test
    public void lockButtonLocksTheApp() {
        PreferencesUtil.setCanDisplayLockScreenIcon(true);
        MainActivity activity = signedIn();
        KitchenFragment kitchen = kitchen(activity);
        View lock = kitchen.getView().findViewById(R.id.txtLockApp);
        assertTrue(lock.isShown());
        AppTestSupport.tap(lock);
        idle();
        shown(activity.getSupportFragmentManager(), "fragment_block_app");
    }

    @Test
    public void outOfStockReminderShowsOutOfStockItems() {
        MainActivity activity = signedIn();
        // The account asks for an hourly confirmation and none was made yet: the kitchen screen's check is due.
        CommonPreferencesUtil.setString("PREFERENCES_ACCOUNT_SETTINGS_KEY_String_out_of_stock_confirmation", "hourly");
        openFromDrawer(activity, 1);
        KitchenFragment kitchen = kitchen(activity);
        // The check runs at the start of each minute; its stock download finds the Cheeseburger out of stock.
        waitFor(() -> kitchen.getChildFragmentManager().findFragmentByTag("fragment_out_of_stock_items") != null, 90);
        DialogFragment reminder = shown(kitchen.getChildFragmentManager(), "fragment_out_of_stock_items");
        waitFor(() -> texts(reminder.getDialog().getWindow().getDecorView()).contains("Cheeseburger"));
        assertTrue(PreferencesUtil.getOutOfStockControllerLastTimeCheck() > 0);
    }

    // ------------------------------------------------------------------ the app

    /** Signs in as a user would, on the login screen, and waits for the kitchen screen. */
    private MainActivity signedIn() {
        DatabaseUtils.deleteDbData();
        grantStorage();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return signInToKitchen(controller.get());
    }

    private static KitchenFragment kitchen(MainActivity activity) {
        waitFor(() -> {
            Fragment kitchen = fragment(activity, "KitchenList");
            RecyclerView list = kitchen == null || kitchen.getView() == null ? null : kitchen.getView().findViewById(R.id.recyclerViewDelivery);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return (KitchenFragment) fragment(activity, "KitchenList");
    }

    private static DeliveryAdapter adapter(KitchenFragment kitchen) {
        return (DeliveryAdapter) ((RecyclerView) kitchen.getView().findViewById(R.id.recyclerViewDelivery)).getAdapter();
    }

    /** A tap on the food's row, as the kitchen list passes it on. */
    private static void tap(KitchenFragment kitchen, int foodId) {
        kitchen.onFoodItemClick(adapter(kitchen).getItemPositionByFoodId(foodId));
        idle();
    }

    /** Opens the drawer and taps the row of a menu type. */
    private static void openFromDrawer(MainActivity activity, long type) {
        RecyclerView menu = activity.findViewById(R.id.rvMenu);
        AppTestSupport.openDrawer(activity);
        waitFor(() -> menu.findViewHolderForItemId(type) != null);
        AppTestSupport.tap(menu.findViewHolderForItemId(type).itemView.findViewById(R.id.ltRoot));
        idle();
    }

    /** Opens stock management from the drawer and waits for the downloaded stock list. */
    private static RecyclerView openStock(MainActivity activity) {
        openFromDrawer(activity, 6);
        waitFor(() -> {
            RecyclerView list = activity.findViewById(R.id.stock_status_recyclerview);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
        });
        return activity.findViewById(R.id.stock_status_recyclerview);
    }

    private static Fragment fragment(MainActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static DialogFragment shown(FragmentManager fm, String tag) {
        idle();
        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        assertTrue(tag, dialog.getDialog().isShowing());
        return dialog;
    }

    /** The laid-out row at a position of a list. */
    private static View row(RecyclerView list, int position) {
        idle();
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** Taps a view of a laid-out row (or the row itself) as a finger would. */
    private static void tapIn(View row, int id) {
        AppTestSupport.tap(row.getId() == id ? row : row.findViewById(id));
        idle();
    }

    private static void click(View row, int id) {
        View target = row.getId() == id ? row : row.findViewById(id);
        AppTestSupport.tap(target);
        idle();
    }

    /** Taps an item of the popup menu on top (the newest window holding a menu list). */
    @SuppressWarnings("unchecked")
    private static void clickPopupItem(int itemId) throws ReflectiveOperationException {
        Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = new ArrayList<>((List<View>) views.get(WindowManagerGlobal.getInstance()));
        for (int r = roots.size() - 1; r >= 0; r--) {
            ListView menu = AppTestSupport.find(roots.get(r), ListView.class);
            if (menu != null && menu.getAdapter().getItem(0) instanceof MenuItem) {
                for (int i = 0; i < menu.getAdapter().getCount(); i++) {
                    if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == itemId) {
                        AppTestSupport.tapItem(menu, i);
                        idle();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no popup item " + itemId);
    }

    /** The position of the first row that has a text equal to the first part and texts holding the others. */
    private static int position(RecyclerView list, String text, String... parts) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            List<String> row = texts(row(list, i));
            if (row.contains(text) && Arrays.stream(parts).allMatch(part -> String.join("|", row).contains(part))) return i;
        }
        throw new AssertionError(text + " " + Arrays.toString(parts) + " not in " + texts(list));
    }

    private static int positionOfId(RecyclerView list, long id) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemId(i) == id) return i;
        }
        throw new AssertionError("no row " + id);
    }

    private static void waitFor(BooleanSupplier condition) {
        waitFor(condition, 30);
    }

    /** Idles the main looper, letting real background threads run, until the condition holds (at most the given real seconds). */
    private static void waitFor(BooleanSupplier condition, int seconds) {
        for (long end = System.currentTimeMillis() + seconds * 1000L; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    // ------------------------------------------------------------------ the server's side

    private static JSONObject get(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("https://" + BackendServer.HOST + path).openConnection();
            c.setRequestProperty("EMAIL", "kds@example.com");
            c.setRequestProperty("PASSWORD", "kitchen123");
            try {
                return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JSONObject find(JSONArray rows, String key, int value) {
        for (int i = 0; i < rows.length(); i++) {
            if (rows.optJSONObject(i).optInt(key) == value) return rows.optJSONObject(i);
        }
        throw new AssertionError(key + " " + value + " not in " + rows);
    }

    /** The id of the first food of a live order, as the server's kitchen feed holds it. */
    private static int firstFoodId(int orderId) {
        JSONArray hashes = get("/android/v3/kitchen").optJSONObject("data").optJSONArray("product_hashes");
        return find(hashes, "job_id", orderId).optJSONArray("food_hash").optJSONObject(0).optInt("id");
    }

    private static JSONObject stockLevel(int itemId) {
        return find(get("/android/v1/stock_levels").optJSONArray("stock_levels"), "item_id", itemId);
    }

    private static JSONObject apiUser(int id) {
        return find(get("/android/v1/api_users").optJSONArray("api_users"), "id", id);
    }
}
