package com.av.ol.kitchenapp;

import static com.av.ol.kitchenapp.AppTestSupport.EMAIL;
import static com.av.ol.kitchenapp.AppTestSupport.PASSWORD;
import static com.av.ol.kitchenapp.AppTestSupport.grantStorage;
import static com.av.ol.kitchenapp.AppTestSupport.kitchenFeed;
import static com.av.ol.kitchenapp.AppTestSupport.logIn;
import static com.av.ol.kitchenapp.AppTestSupport.startBackend;
import static com.av.ol.kitchenapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.kitchenapp.activities.MainActivity;
import com.av.ol.kitchenapp.adapters.DeliveryAdapter;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.database.entity.BufferRequestEntity;
import com.av.ol.kitchenapp.fragment.KitchenFragment;
import com.av.ol.kitchenapp.interfaces.DownloadTaskListener;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.main.BufferRequest;
import com.av.ol.kitchenapp.tasks.FinishOrderTask;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kdsstub.BackendServer;

/**
 * The backend jobs against the replacement server (stubs/server), through the app's own screens and tasks. The
 * surefire JVM maps the server's host to this machine and trusts its certificate; the JDK's own TLS (Conscrypt off)
 * is the one that reads that trust store. PATCH routes (API user pause, QA scan) are left out: the JDK's
 * HttpURLConnection refuses that method.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BackendJobsTest {

    private static BackendServer server;
    private static ActivityController<MainActivity> app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = startBackend();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void closeApp() {
        app.pause().stop().destroy(); // else its screens keep running into the next test
    }

    @Test
    public void signInShowsTheServersOrders() throws Exception {
        MainActivity activity = signIn(PASSWORD);
        String screen = String.join("\n", rows(kitchen(activity)));
        JSONArray jobs = kitchenFeed().getJSONArray("jobs");
        for (int i = 0; i < jobs.length(); i++) {
            if (!jobs.getJSONObject(i).getBoolean("timed_order")) {
                assertTrue(screen, screen.contains("#" + jobs.getJSONObject(i).getInt("counter")));
            }
        }
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheError() {
        MainActivity activity = signIn("wrong-password");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_textview);
        assertEquals(CommonAnnotationUtils.getApiResponseFullText(activity, 401), toast.getText().toString());
        assertNotNull(fragment(activity, "Login"));
        assertNull(fragment(activity, "KitchenList"));
    }

    @Test
    public void tappingAFoodBumpsItToCookedThenPreparedOnTheServer() throws Exception {
        MainActivity activity = signIn(PASSWORD);
        KitchenFragment kitchen = kitchen(activity);
        int foodId = serverFood(1003).getInt("id");
        tap(kitchen, foodId);
        // The next tap goes by what the list shows, so wait for the list too (a reload or the next poll).
        waitFor(() -> serverCount(1003, "cooked_count") == 1 && row(kitchen, foodId).getCookedCount() == 1);
        assertEquals(0, serverCount(1003, "prepared_count"));
        tap(kitchen, foodId);
        waitFor(() -> serverCount(1003, "prepared_count") == 1);
    }

    @Test
    public void finishingAnOrderTakesItOffTheFeed() throws Exception {
        MainActivity activity = signIn(PASSWORD);
        kitchen(activity);
        AtomicReference<Object> result = new AtomicReference<>();
        new FinishOrderTask(1001, new DownloadTaskListener() {
            @Override
            public void onTaskSuccess() {
                result.set(true);
            }

            @Override
            public void onTaskError(ApiResponse response) {
                result.set(response);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        waitFor(() -> result.get() != null);
        assertEquals(true, result.get());
        assertNull(serverFood(1001));
    }

    @Test
    public void bufferedBumpIsSentOnceTheServerAnswersAgain() throws Exception {
        MainActivity activity = signIn(PASSWORD);
        KitchenFragment kitchen = kitchen(activity);
        int foodId = serverFood(1004).getInt("id");
        server.stop();
        tap(kitchen, foodId);
        waitFor(() -> {
            BufferRequest queued = DatabaseUtils.getInstance().getBufferRequestEntityDAO().getNextTask();
            return queued != null && queued.getAttempt() > 0;
        });
        server = startBackend();
        waitFor(() -> serverCount(1004, "cooked_count") == 1);
        waitFor(() -> DatabaseUtils.getInstance().getBufferRequestEntityDAO().getCount() == 0);
    }

    /** Two orders hold Fries; bumps of both, buffered while the server is unreachable, reach each order once it answers. */
    @Test
    public void bufferedBumpsOfTwoOrdersWithTheSameFoodReachEachOrder() throws Exception {
        server.stop();
        server = startBackend(); // the sample orders as new: an earlier test may have finished 1001
        server.addOrder(1006); // one Fries, as 1001 holds two
        KitchenFragment kitchen = kitchen(signIn(PASSWORD));
        int fries1001 = serverFood(1001, 1).getInt("id"), fries1006 = serverFood(1006, 0).getInt("id");
        BufferRequestEntity buffer = DatabaseUtils.getInstance().getBufferRequestEntityDAO();
        server.stop();
        for (int foodId : new int[]{fries1001, fries1001, fries1001, fries1001, fries1006, fries1006}) tap(kitchen, foodId);
        KitchenApplication.executorService.submit(() -> { }).get(); // the screen has buffered the six bumps
        assertEquals(6, buffer.getCount());
        waitFor(() -> buffer.getCount() < 6); // the first send failed, and the queued bumps were merged
        server = startBackend();
        server.addOrder(1006);
        waitFor(() -> buffer.getCount() == 0);
        assertEquals("2 2", serverFood(1001, 1).getInt("cooked_count") + " " + serverFood(1001, 1).getInt("prepared_count"));
        assertEquals("1 1", serverFood(1006, 0).getInt("cooked_count") + " " + serverFood(1006, 0).getInt("prepared_count"));
    }

    // ------------------------------------------------------------------ the app

    /** Starts the app from its launcher intent, waits for Login, fills it in and taps sign in (storage permission granted). */
    static MainActivity signIn(String password) {
        Application application = RuntimeEnvironment.getApplication();
        grantStorage();
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        app = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = app.get();
        logIn(activity.getSupportFragmentManager(), EMAIL, password);
        return activity;
    }

    static Fragment fragment(MainActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The kitchen screen, once its list holds rows. */
    static KitchenFragment kitchen(MainActivity activity) {
        waitFor(() -> {
            RecyclerView list = list((KitchenFragment) fragment(activity, "KitchenList"));
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return (KitchenFragment) fragment(activity, "KitchenList");
    }

    static RecyclerView list(KitchenFragment kitchen) {
        return kitchen == null || kitchen.getView() == null ? null : kitchen.getView().findViewById(R.id.recyclerViewDelivery);
    }

    /** What each row of the kitchen list shows: its visible texts, bound as the list binds them. */
    static List<String> rows(KitchenFragment kitchen) {
        RecyclerView list = list(kitchen);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            StringBuilder row = new StringBuilder();
            texts(holder.itemView, row);
            rows.add(row.toString().trim());
        }
        return rows;
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 1) {
            out.append(((TextView) view).getText().toString().trim()).append("  ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static ModelFood row(KitchenFragment kitchen, int foodId) {
        DeliveryAdapter adapter = (DeliveryAdapter) list(kitchen).getAdapter();
        return adapter.getItem(adapter.getItemPositionByFoodId(foodId));
    }

    /** A tap on the food's row, as the kitchen list passes it on. */
    private static void tap(KitchenFragment kitchen, int foodId) {
        kitchen.onFoodItemClick(((DeliveryAdapter) list(kitchen).getAdapter()).getItemPositionByFoodId(foodId));
    }

    // ------------------------------------------------------------------ the server's side

    /** The first food of a live order as the server holds it, or null when the order is not in the feed. */
    private static JSONObject serverFood(int orderId) throws Exception {
        return serverFood(orderId, 0);
    }

    private static JSONObject serverFood(int orderId, int index) throws Exception {
        JSONArray hashes = kitchenFeed().getJSONArray("product_hashes");
        for (int i = 0; i < hashes.length(); i++) {
            if (hashes.getJSONObject(i).getInt("job_id") == orderId) {
                return hashes.getJSONObject(i).getJSONArray("food_hash").getJSONObject(index);
            }
        }
        return null;
    }

    private static int serverCount(int orderId, String field) {
        try {
            return serverFood(orderId).getInt(field);
        } catch (Exception e) {
            return -1;
        }
    }
}
