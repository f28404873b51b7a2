package com.av.ol.kitchenapp.views;

import static com.av.ol.kitchenapp.AppTestSupport.kitchenFeed;
import static com.av.ol.kitchenapp.AppTestSupport.EMAIL;
import static com.av.ol.kitchenapp.AppTestSupport.PASSWORD;
import static com.av.ol.kitchenapp.AppTestSupport.dialog;
import static com.av.ol.kitchenapp.AppTestSupport.find;
import static com.av.ol.kitchenapp.AppTestSupport.idle;
import static com.av.ol.kitchenapp.AppTestSupport.launch;
import static com.av.ol.kitchenapp.AppTestSupport.layOut;
import static com.av.ol.kitchenapp.AppTestSupport.logIn;
import static com.av.ol.kitchenapp.AppTestSupport.shown;
import static com.av.ol.kitchenapp.AppTestSupport.startBackend;
import static com.av.ol.kitchenapp.AppTestSupport.visibleText;
import static com.av.ol.kitchenapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.AppTestSupport;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.activities.MainActivity;
import com.av.ol.kitchenapp.adapters.DeliveryAdapter;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.dialogs.DisplayLabelDialogFragment;
import com.av.ol.kitchenapp.fragment.KitchenFragment;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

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

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import kdsstub.BackendServer;
import kdsstub.PeerServers;

/**
 * The kitchen screen's other layouts and side panels, chosen with the settings' preferences before sign-in: each
 * signs in through the Login screen against the replacement backend, acts on the layout's own views as a user
 * would and checks what it shows or what the server holds afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class KitchenLayoutsJobsTest {

    private BackendServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = startBackend();
    }

    @After
    public void stop() {
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void gridWithCategoriesShowsTheMenuCategoriesAndTappingAFoodBumpsIt() {
        PreferencesUtil.setListType("GRID_VIEW_WITH_CATEGORIES");
        // No poll while tapping: the grid must show each tap's count by itself.
        PreferencesUtil.setInternetRefreshInterval(3600);
        KitchenFragment kitchen = signIn(k -> find(k.getView(), DeliveryGridViewWithCategoriesView.class) != null);
        RecyclerView blocks = find(kitchen.getView(), DeliveryGridViewWithCategoriesView.class).findViewById(R.id.grid_recyclerview);
        // Categories show by their short names: Mains, Sides, Drinks, as the screen lays the grid out.
        waitFor(() -> visibleText(blocks).contains("MNS"), () -> visibleText(kitchen.getView()));
        String shown = visibleText(blocks);
        assertTrue(shown, shown.contains("SDS") && shown.contains("DRK") && shown.contains("BRG") && shown.contains("FRI"));
        assertNotNull(shown, rowOf(blocks, "BRG"));
        // Each tap goes on from the count the grid shows (the burgers of order 1001, 2 of them): cooked 1, cooked 2,
        // prepared 1, prepared 2, then nothing more.
        String[] counts = {"1/2", "2/2", "1/2", "2x", "2x"};
        int[][] server = {{1, 0}, {2, 0}, {2, 1}, {2, 2}, {2, 2}};
        for (int i = 0; i < counts.length; i++) {
            int step = i;
            AppTestSupport.tap(rowOf(blocks, "BRG").findViewById(R.id.food_layout));
            waitFor(() -> count(1001, 200, "cooked_count") == server[step][0] && count(1001, 200, "prepared_count") == server[step][1]
                    && counts[step].equals(((TextView) rowOf(blocks, "BRG").findViewById(R.id.food_quantity_textview)).getText().toString()),
                    () -> step + ": " + visibleText(rowOf(blocks, "BRG")) + count(1001, 200, "cooked_count") + count(1001, 200, "prepared_count"));
        }
    }

    /** With the food summary beside it, the skip arrow of a grid-with-categories row skips its foods (the 2 burgers of
     * order 1001) to cooked. */
    @Test
    public void gridWithCategoriesSkipArrowSkipsTheWholeRow() {
        PreferencesUtil.setListType("GRID_VIEW_WITH_CATEGORIES_FOOD_SUMMARY");
        PreferencesUtil.setInternetRefreshInterval(3600);
        KitchenFragment kitchen = signIn(k -> find(k.getView(), DeliveryGridViewWithCategoriesView.class) != null
                && find(k.getView(), FoodSummaryListView.class) != null);
        RecyclerView blocks = find(kitchen.getView(), DeliveryGridViewWithCategoriesView.class).findViewById(R.id.grid_recyclerview);
        waitFor(() -> rowOf(blocks, "BRG") != null, () -> visibleText(kitchen.getView()));
        tap(rowOf(blocks, "BRG").findViewById(R.id.food_right_layout));
        waitFor(() -> count(1001, 200, "cooked_count") == 2, () -> visibleText(rowOf(blocks, "BRG")) + count(1001, 200, "cooked_count"));
    }

    @Test
    public void columnBlocksPageWithTheDpad() {
        pagesWithTheDpad("COLUMN_BLOCKS", DeliveryColumnBlocksView.class);
    }

    @Test
    public void columnsPageWithTheDpad() {
        pagesWithTheDpad("COLUMNS", DeliveryColumnsView.class);
    }

    /** One block on the screen, so the sample orders take several pages; D-pad right and left move between them. */
    private void pagesWithTheDpad(String listType, Class<? extends DeliveryBaseGridView> view) {
        PreferencesUtil.setListType(listType);
        PreferencesUtil.setBlockNavigationEnabled(true);
        PreferencesUtil.setColumnTypeColumn(1);
        PreferencesUtil.setColumnTypeRow(1);
        KitchenFragment kitchen = signIn(k -> visibleText(find(k.getView(), view)).contains("#10"));
        DeliveryBaseGridView grid = find(kitchen.getView(), view);
        MainActivity activity = controller.get();
        View next = kitchen.getView().findViewById(R.id.next_rows_textview);
        View previous = kitchen.getView().findViewById(R.id.previous_rows_textview);
        waitFor(() -> next.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, previous.getVisibility());
        // The grid drops a page key while it is still drawing a page (rows are inflated off the main
        // thread), so each key is pressed once the page is drawn.
        waitFor(() -> !drawing(grid));
        String first = visibleText(grid);
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT)));
        waitFor(() -> previous.getVisibility() == View.VISIBLE, () -> visibleText(grid));
        String second = visibleText(grid);
        assertTrue(second, second.contains("#10") && !second.equals(first));
        waitFor(() -> !drawing(grid));
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT)));
        waitFor(() -> previous.getVisibility() == View.GONE, () -> visibleText(grid));
        assertEquals(first, visibleText(grid));
    }

    private static boolean drawing(DeliveryBaseGridView grid) {
        try {
            Field redrawing = DeliveryBaseGridView.class.getDeclaredField("isRedrawing");
            redrawing.setAccessible(true);
            return redrawing.getBoolean(grid);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void driverColumnPicksADriverAndTheFoodSummaryFinishesHisFood() {
        PreferencesUtil.setListType("FOOD_SUMMARY");
        PreferencesUtil.setKdsDriverStatus(true);
        KitchenFragment kitchen = signIn(k -> shown(k).contains("#101"));
        DriverStatusView drivers = find(kitchen.getView(), DriverStatusView.class);
        RecyclerView driverRows = drivers.findViewById(R.id.driver_status_recycler_view);
        // Drivers show by their initials: Dan Driver is DD.
        waitFor(() -> rowOf(driverRows, "DD") != null, () -> visibleText(kitchen.getView()));
        tap(rowOf(driverRows, "DD").findViewById(R.id.root_layout));
        // Only the orders of the chosen driver stay (1002 is Dan's delivery).
        waitFor(() -> !shown(kitchen).contains("#101"));
        assertTrue(shown(kitchen).contains("#102"));
        RecyclerView summary = find(kitchen.getView(), FoodSummaryGridView.class).findViewById(R.id.food_summary_recycler_view);
        waitFor(() -> rowOf(summary, "BRG") != null, () -> visibleText(summary));
        tap(rowOf(summary, "BRG").findViewById(R.id.finish_food_textview));
        idle();
        tap(dialog(kitchen.getChildFragmentManager()).getDialog().findViewById(R.id.yes_textview));
        waitFor(() -> count(1002, 200, "prepared_count") == 1);
        // Only Dan's burger is finished, not the burgers of order 1001.
        assertEquals(0, count(1001, 200, "cooked_count") + count(1001, 200, "prepared_count"));
    }

    /** With future-order grouping off, picking a driver leaves only her one food in the list, and tapping it bumps it. */
    @Test
    public void listWithoutFutureGroupingBumpsTheOnlyFoodOfTheChosenDriver() {
        PreferencesUtil.setEnableGroupingOfFutureOrders(false);
        PreferencesUtil.setKdsDriverStatus(true);
        KitchenFragment kitchen = signIn(k -> shown(k).contains("#101"));
        RecyclerView driverRows = find(kitchen.getView(), DriverStatusView.class).findViewById(R.id.driver_status_recycler_view);
        // Ria Rider (RR) drives order 1004 alone: one Cheeseburger row, 3 of them.
        waitFor(() -> rowOf(driverRows, "RR") != null, () -> visibleText(kitchen.getView()));
        tap(rowOf(driverRows, "RR").findViewById(R.id.root_layout));
        waitFor(() -> !shown(kitchen).contains("#101"));
        RecyclerView list = kitchen.getView().findViewById(R.id.recyclerViewDelivery);
        assertEquals(1, list.getAdapter().getItemCount());
        tap(rowOf(list, "CHB").findViewById(R.id.food_layout));
        waitFor(() -> count(1004, 201, "cooked_count") > 0, () -> visibleText(list));
    }

    @Test
    public void foodSummaryPanelSumsTheFoodsOfTheShownOrders() {
        PreferencesUtil.setListType("LIST_VERTICAL_FOOD_SUMMARY");
        KitchenFragment kitchen = signIn(k -> find(k.getView(), FoodSummaryListView.class) != null);
        RecyclerView summary = find(kitchen.getView(), FoodSummaryListView.class).findViewById(R.id.food_summary_recycler_view);
        // A food in several orders gets a header with its total (burgers: 2 in order 1001, 1 in the deal of order
        // 1002), shown by short name; the Margherita of timed order 1005 is not shown yet.
        waitFor(() -> visibleText(summary).contains("3x BRG"), () -> visibleText(kitchen.getView()));
        String shown = visibleText(summary);
        assertTrue(shown, shown.contains("3x FRI") && shown.contains("3x COL") && shown.contains("1x   MRG  #103"));
        assertFalse(shown, shown.contains("#105"));
    }

    @Test
    public void labelPreviewFromTheFoodMenuShowsTheRenderedLabel() throws Exception {
        PeerServers peers = PeerServers.start(new File("target/kds-server"));
        try {
            KitchenFragment kitchen = signIn(k -> shown(k).contains("#101"));
            // Cancel tapped at once: the first preview, due 500 ms after opening, is not made for the closed dialog.
            tap(openLabelPreview(kitchen).getDialog().findViewById(R.id.cancel_textview));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            assertTrue(kitchen.getChildFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DisplayLabelDialogFragment));

            DisplayLabelDialogFragment preview = openLabelPreview(kitchen);
            ImageView photo = preview.getDialog().findViewById(R.id.photo_view);
            TextView message = preview.getDialog().findViewById(R.id.message_textview);
            waitFor(() -> photo.getVisibility() == View.VISIBLE, () -> message.getText().toString());
            assertNotNull(((BitmapDrawable) photo.getDrawable()).getBitmap());

            // A label size that is no number (a lone decimal point) does not stop Generate.
            ((TextView) preview.getDialog().findViewById(R.id.label_size_width_input)).setText(".");
            tap(preview.getDialog().findViewById(R.id.generate_textview));
            waitFor(() -> photo.getVisibility() == View.VISIBLE, () -> message.getText().toString());
            assertTrue(preview.getDialog().isShowing());
        } finally {
            peers.stop();
        }
    }

    /** Long-presses the burger on the kitchen screen and picks the label preview among its options. */
    private static DisplayLabelDialogFragment openLabelPreview(KitchenFragment kitchen) {
        View burger = rowOf(kitchen.getView().findViewById(R.id.recyclerViewDelivery), "BRG");
        com.av.ol.kitchenapp.AppTestSupport.longPress(burger.findViewById(R.id.food_layout));
        idle();
        RecyclerView options = dialog(kitchen.getChildFragmentManager()).getDialog().findViewById(R.id.recyclerView);
        tap(rowOf(options, kitchen.getString(R.string.option_type_preview_label)));
        idle();
        return (DisplayLabelDialogFragment) kitchen.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DisplayLabelDialogFragment).findFirst().orElseThrow();
    }

    // ------------------------------------------------------------------ the app

    private interface Shown {
        boolean test(KitchenFragment kitchen);
    }

    /** Starts the app, signs in on the Login screen and returns the kitchen screen once it shows what is asked. */
    private KitchenFragment signIn(Shown ready) {
        DatabaseUtils.deleteDbData();
        controller = launch();
        FragmentManager fm = controller.get().getSupportFragmentManager();
        logIn(fm, EMAIL, PASSWORD);
        waitFor(() -> {
            Fragment kitchen = fm.findFragmentByTag("KitchenList");
            return kitchen != null && kitchen.getView() != null && ready.test((KitchenFragment) kitchen);
        }, () -> fm.findFragmentByTag("KitchenList") == null ? fm.getFragments().toString() : visibleText(fm.findFragmentByTag("KitchenList").getView()));
        return (KitchenFragment) fm.findFragmentByTag("KitchenList");
    }

    /** Taps the view as a user would: it must be shown on the laid-out screen, with a size to touch. */
    private static void tap(View view) {
        com.av.ol.kitchenapp.AppTestSupport.tap(view);
    }

    /** The innermost list row (a child of a RecyclerView) under the view whose text holds the given text. */
    private static View rowOf(View view, String text) {
        if (view instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) {
                View child = ((RecyclerView) view).getChildAt(i);
                View inner = rowOf(child, text);
                if (inner != null) return inner;
                if (visibleText(child).contains(text)) return child;
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inner = rowOf(((ViewGroup) view).getChildAt(i), text);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ the server's side

    /** The sum of a count field (cooked_count, prepared_count) of the menu item's foods in a live order (-1: all), deal
     * contents included. */
    private static int count(int orderId, int itemId, String field) {
        try {
            JSONArray hashes = kitchenFeed().getJSONArray("product_hashes");
            int sum = 0;
            for (int i = 0; i < hashes.length(); i++) {
                if (orderId == -1 || hashes.getJSONObject(i).getInt("job_id") == orderId) sum += count(hashes.getJSONObject(i).getJSONArray("food_hash"), itemId, field);
            }
            return sum;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static int count(JSONArray foods, int itemId, String field) throws Exception {
        int sum = 0;
        for (int i = 0; i < foods.length(); i++) {
            JSONObject food = foods.getJSONObject(i);
            if (food.getInt("item_id") == itemId) sum += food.getInt(field);
            if (food.optJSONArray("items") != null) sum += count(food.getJSONArray("items"), itemId, field);
        }
        return sum;
    }
}
