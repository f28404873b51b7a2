/*
 * Robolectric tests that open the orders history screen of MainActivity against an in-process
 * backend and check its search table, filter dialog and permission error. Each test clears the
 * stored login, starts a new backend, stores an API URL and account credentials, and opens the
 * screen through the drawer. Then it polls the views with waitFor while the main looper idles. The
 * password given to openOrdersHistory is the only difference between the success tests and the
 * permission-error test, which passes "wrong".
 */
package com.av.ol.kitchenapp.fragment;

import static com.av.ol.kitchenapp.AppTestSupport.startBackend;
import static com.av.ol.kitchenapp.AppTestSupport.tap;
import static com.av.ol.kitchenapp.AppTestSupport.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.av.ol.kitchenapp.AppTestSupport;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.activities.MainActivity;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import kdsstub.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class OrdersHistoryFragmentTest {

    /**
     * A new backend is started before each test and stopped after it, so no test sees another's
     * server state.
     */
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        // Preferences outlive a test (the app keeps its first store), so no test starts signed in.
        PreferencesUtil.cleanLogin();
        server = startBackend();
    }

    @After
    public void stopServer() {
        PreferencesUtil.cleanLogin();
        // The login is cleared before the server stops, so the next test starts signed out.
        server.stop();
    }

    @Test
    public void searchShowsServerOrdersInTable() throws InterruptedException {
        MainActivity activity = openOrdersHistory("kitchen123");
        tap(activity.findViewById(R.id.type_search_textview));
        EditText search = activity.findViewById(R.id.search_setting_edittext);
        search.setText("PS1002");
        // The search runs only when the editor action fires; setting the text alone does not
        // trigger it.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);

        View table = activity.findViewById(R.id.orders_history_table_view);
        // The search result arrives from real threads, so the table is polled until the order
        // appears before its texts are read once for the asserts.
        waitFor(() -> texts(table).contains("#102_PS1002"));
        List<String> shown = texts(table);
        assertTrue(shown.toString(), shown.contains("1.") && shown.contains("12 HIGH STREET"));
        // Checks that the table holds only the matching order and not every order.
        assertTrue(shown.toString(), !shown.contains("#101_PS1001"));
    }

    @Test
    public void filterOpensItsChoices() throws InterruptedException {
        MainActivity activity = openOrdersHistory("kitchen123");
        tap(activity.findViewById(R.id.order_state_layout));
        // The filter dialog is looked up in the child fragment manager of the fragment tagged
        // "OrdersHistory".
        waitFor(() -> AppTestSupport.dialog(activity.getSupportFragmentManager().findFragmentByTag("OrdersHistory")
                .getChildFragmentManager()) != null);
    }

    @Test
    public void refusedSearchShowsPermissionError() throws InterruptedException {
        MainActivity activity = openOrdersHistory("wrong");
        TextView error = activity.findViewById(R.id.error_textview);
        String expected = activity.getString(R.string.toast_error_kds_not_sufficient_permission_order_history);
        waitFor(() -> error.isShown() && expected.equals(error.getText().toString()));
    }

    /** Starts the app, stores what a sign-in stores, then opens the drawer row "Orders history". */
    private static MainActivity openOrdersHistory(String password) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets three seconds of startup work run before the sign-in values are stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        PreferencesUtil.setApiUrl("https://" + BackendServer.HOST);
        AccountsSettingsUtils.setAccountEmail("kds@example.com");
        AccountsSettingsUtils.setAccountPassword(password);
        // Position 5 of the drawer is the orders history entry.
        activity.onItemClick(5);
        // The filter bar is filled once the screen has loaded its settings (and searched by them).
        waitFor(() -> activity.findViewById(R.id.value_date_from_textview) != null
                && ((TextView) activity.findViewById(R.id.value_date_from_textview)).length() > 0);
        return activity;
    }

    /** Idles the main looper until done holds, for at most 30 s, while real threads work. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each pass idles the looper for 50 ms of shadow time and then sleeps 20 ms of real time.
        // If done never holds, the assert fails with "timed out" once 30 s of wall time have
        // passed.
        for (long end = System.currentTimeMillis() + 30_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
