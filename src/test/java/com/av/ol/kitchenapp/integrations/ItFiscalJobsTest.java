package com.av.ol.kitchenapp.integrations;

import static com.av.ol.kitchenapp.AppTestSupport.EMAIL;
import static com.av.ol.kitchenapp.AppTestSupport.PASSWORD;
import static com.av.ol.kitchenapp.AppTestSupport.idle;
import static com.av.ol.kitchenapp.AppTestSupport.kitchenFeed;
import static com.av.ol.kitchenapp.AppTestSupport.launch;
import static com.av.ol.kitchenapp.AppTestSupport.logIn;
import static com.av.ol.kitchenapp.AppTestSupport.startBackend;
import static com.av.ol.kitchenapp.AppTestSupport.tap;
import static com.av.ol.kitchenapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.activities.MainActivity;
import com.av.ol.kitchenapp.adapters.DeliveryAdapter;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.database.entity.PrintRequestEntity;
import com.av.ol.kitchenapp.dialogs.ItalianFiscalIpAddressDialogFragment;
import com.av.ol.kitchenapp.fragment.KitchenFragment;
import com.av.ol.kitchenapp.integrations.itfiscal.utils.ItFiscalPrefsUtils;
import com.av.ol.kitchenapp.utils.DialogUtils;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import kdsstub.BackendServer;
import kdsstub.PeerServers;

/**
 * The kitchen screen's jobs that need a device on the LAN: the Italian fiscal receipt of an order (fiscal printer
 * stand-in on 127.0.0.1:80) and the periodic label printing (Zebra stand-in on 127.0.0.1:9100). Signed in through
 * the Login screen against the replacement backend; each test gets a fresh server and a fresh app.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ItFiscalJobsTest {

    private static final File DIR = new File("target/kds-server");
    private static final int PRINTER = 9100;

    private BackendServer server;
    private PeerServers peers;
    private ActivityController<MainActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = startBackend();
    }

    @After
    public void stop() {
        if (controller != null) controller.pause().stop().destroy();
        if (peers != null) peers.stop();
        server.stop();
    }

    @Test
    public void fiscalReceiptFromTheOrderMenuIsRegisteredCopiedAndCancelled() throws Exception {
        italianAccount();
        peers = PeerServers.start(DIR);
        KitchenFragment kitchen = signIn();
        // The printer's address, as the settings' IP dialog tests and stores it (with the printer's serial).
        ItalianFiscalIpAddressDialogFragment ip = DialogUtils.displayItalianFiscalIpAddress(kitchen.getChildFragmentManager(), null);
        idle();
        ((TextView) ip.getDialog().findViewById(R.id.ip_address_input_edittext)).setText("127.0.0.1");
        tap(ip.getDialog().findViewById(R.id.ok_textview));
        waitFor(ItFiscalPrefsUtils::hasItalianFiscalValidSerialNumber);

        int food = serverFood(1003).getInt("id");
        int toasts = ShadowToast.shownToastCount();
        tap(menuOption(kitchen, food, R.string.option_type_print_fiscal_receipt));
        waitFor(() -> txnId(1003) != null);
        // The printer's receipt data (number|amount|date|time|Z report) is the order's txn id, here and on the server.
        String txnId = txnId(1003);
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("d/M/yyyy"));
        assertTrue(txnId, txnId.startsWith("1|") && txnId.contains("|" + today + "|") && txnId.endsWith("|1"));
        assertEquals(txnId, DatabaseUtils.getInstance().getOrderEntityDAO().getTxnId(1003));
        assertEquals(null, txnId(1001));

        // Registered once: the menu now offers the non-fiscal copy in its place.
        tap(menuOption(kitchen, food, R.string.order_options_non_fiscal_print_receipt));
        idle();
        waitFor(() -> kitchen.getChildFragmentManager().findFragmentByTag("fragment_progress") == null);
        assertEquals("no error shown", toasts, ShadowToast.shownToastCount());

        // Registered: the menu also offers the storno of that receipt, which the printer takes without an error.
        tap(menuOption(kitchen, food, kitchen.getString(R.string.settings_level_italian_fiscal) + " - "
                + kitchen.getString(R.string.dialog_storno_order_header_text)));
        idle();
        waitFor(() -> kitchen.getChildFragmentManager().findFragmentByTag("fragment_progress") == null);
        assertEquals("no error shown", toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void fiscalPrinterOutOfReachLeavesTheOrderUnregistered() throws Exception {
        italianAccount();
        ItFiscalPrefsUtils.setItalianFiscalIpAddress("127.0.0.1"); // nothing answers there
        KitchenFragment kitchen = signIn();
        int food = serverFood(1003).getInt("id");
        int toasts = ShadowToast.shownToastCount();
        tap(menuOption(kitchen, food, R.string.option_type_print_fiscal_receipt));
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertFalse(DatabaseUtils.getInstance().getOrderEntityDAO().hasTxnId(1003));
        assertEquals(null, txnId(1003));
        // Still offered, to try again.
        assertNotNull(menuOption(kitchen, food, R.string.option_type_print_fiscal_receipt));
    }

    @Test
    public void queuedLabelIsPrintedByTheRefresherOnceThePrinterAnswers() throws Exception {
        PreferencesUtil.setLabelPrinterEnabled(true);
        PreferencesUtil.setPrintConnectionType(0);
        PreferencesUtil.setPrinterIpAddress("127.0.0.1");
        PreferencesUtil.setPrinterPort(PRINTER);
        PreferencesUtil.setPrintLabelMomentType("AFTER_COOKED");
        KitchenFragment kitchen = signIn();
        PrintRequestEntity queue = DatabaseUtils.getInstance().getPrintRequestEntityDAO();
        // Cooking a food queues its label; the printer is still off, so the print right away fails.
        kitchen.onFoodItemClick(adapter(kitchen).getItemPositionByFoodId(serverFood(1003).getInt("id")));
        waitFor(() -> serverCount(1003, "cooked_count") == 1 && queue.loadAll().size() == 1);
        waitFor(() -> !queue.isPrintingLabel());
        assertTrue(queue.hasReadyForPrintLabels());
        // The printer comes on: within the refresher's 10 s the label is printed, with nothing else done.
        peers = PeerServers.start(DIR, PRINTER);
        waitFor(() -> new String(peers.printed(PRINTER), StandardCharsets.UTF_8).contains("^XA"));
        waitFor(() -> !queue.hasReadyForPrintLabels());
        assertEquals(1, queue.loadAll().size());
    }

    // ------------------------------------------------------------------ the app

    /** Italy as the account's country, with the fiscal integration on, as the back office sets them. */
    private void italianAccount() {
        server.setAccountSetting("country_code", "it");
        server.setAccountSetting("integration_italian_fiscal_enabled", true);
    }

    /** Starts the app, signs in on the Login screen and returns the kitchen screen once it shows the server's orders. */
    private KitchenFragment signIn() {
        DatabaseUtils.deleteDbData();
        controller = launch();
        FragmentManager fm = controller.get().getSupportFragmentManager();
        logIn(fm, EMAIL, PASSWORD);
        waitFor(() -> fm.findFragmentByTag("KitchenList") != null
                && adapter((KitchenFragment) fm.findFragmentByTag("KitchenList")) != null
                && adapter((KitchenFragment) fm.findFragmentByTag("KitchenList")).getItemCount() > 0);
        return (KitchenFragment) fm.findFragmentByTag("KitchenList");
    }

    /** Long-presses a food, and returns the row of the options menu that shows the option, or null. */
    private static View menuOption(KitchenFragment kitchen, int foodId, int option) {
        return menuOption(kitchen, foodId, kitchen.getString(option));
    }

    private static View menuOption(KitchenFragment kitchen, int foodId, String option) {
        kitchen.onFoodMenuClick(adapter(kitchen).getItemPositionByFoodId(foodId));
        idle();
        DialogFragment menu = (DialogFragment) kitchen.getChildFragmentManager().findFragmentByTag("fragment_list");
        RecyclerView items = menu.getDialog().findViewById(R.id.recyclerView);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (texts(items.getChildAt(i)).contains(option)) return items.getChildAt(i);
        }
        menu.dismiss();
        idle();
        return null;
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append("  ");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static DeliveryAdapter adapter(KitchenFragment kitchen) {
        RecyclerView list = kitchen.getView() == null ? null : kitchen.getView().findViewById(R.id.recyclerViewDelivery);
        return list == null ? null : (DeliveryAdapter) list.getAdapter();
    }

    // ------------------------------------------------------------------ the server's side

    /** A live order as the server holds it. */
    private static JSONObject serverOrder(int orderId) {
        try {
            JSONArray jobs = kitchenFeed().getJSONArray("jobs");
            for (int i = 0; i < jobs.length(); i++) {
                if (jobs.getJSONObject(i).getInt("id") == orderId) return jobs.getJSONObject(i);
            }
            throw new AssertionError("No order " + orderId);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The txn id the server holds for an order, or null. */
    private static String txnId(int orderId) {
        Object id = serverOrder(orderId).opt("txn_id");
        return id instanceof String ? (String) id : null;
    }

    /** The first food of an order as the server holds it. */
    private static JSONObject serverFood(int orderId) throws Exception {
        JSONArray hashes = kitchenFeed().getJSONArray("product_hashes");
        for (int i = 0; i < hashes.length(); i++) {
            if (hashes.getJSONObject(i).getInt("job_id") == orderId) return hashes.getJSONObject(i).getJSONArray("food_hash").getJSONObject(0);
        }
        throw new AssertionError("No order " + orderId);
    }

    private static int serverCount(int orderId, String field) {
        try {
            return serverFood(orderId).getInt(field);
        } catch (Exception e) {
            return -1;
        }
    }
}
