package com.av.ol.kitchenapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.activities.MainActivity;
import com.av.ol.kitchenapp.fragment.KitchenFragment;
import com.av.ol.kitchenapp.model.holders.PrinterData;
import com.av.ol.kitchenapp.modules.receiptprinter.utils.ReceiptPrinterPreferencesUtil;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import kdsstub.BackendServer;


/** Helpers the test classes share: waiting on real background threads, signing in on the Login screen, the server's kitchen feed, views. */
public final class AppTestSupport {

    /** The sample account of the replacement backend. */
    public static final String EMAIL = "kds@example.com", PASSWORD = "kitchen123";

    private AppTestSupport() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper (up to 60 s of its clock) while real background threads run, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, () -> null);
    }

    /** As {@link #waitFor(BooleanSupplier)}, saying what is shown when the condition never holds. */
    public static void waitFor(BooleanSupplier condition, Supplier<String> what) {
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(what.get(), condition.getAsBoolean());
    }

    /** Starts the replacement backend on port 443, waiting (bounded) while another test JVM on this machine holds the port. */
    public static BackendServer startBackend() throws Exception {
        for (int attempt = 0; ; attempt++) {
            try {
                return BackendServer.start(443, BackendServer.makeKeys(new File("target/kds-server")), BackendServer.PASS.toCharArray());
            } catch (BindException e) {
                if (attempt == 120) throw e;
                Thread.sleep(500);
            }
        }
    }

    /** Makes an Epson TM-M30 on the LAN, listening at this machine's port, the receipt printer, and turns receipt printing on. */
    public static void useEpsonReceiptPrinter(int port) {
        PrinterData epson = new PrinterData();
        epson.setBrandType(2);
        epson.setConnectionType(1);
        epson.generateUUID();
        // The Epson stand-in takes "address:port", so the test printer can listen on a free port.
        epson.setWifiIpAddress("127.0.0.1:" + port);
        epson.setEpsonPrinterCode(1); // TM-M30
        epson.setCharactersPerLine(42);
        epson.setReceiptsReprints(1);
        ReceiptPrinterPreferencesUtil.setReceiptPrintingConfiguration(epson);
        ReceiptPrinterPreferencesUtil.setReceiptPrintingEnabled(true);
    }

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Starts the app from its launcher intent, as the device's launcher does, with storage granted. */
    public static ActivityController<MainActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        grantStorage();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Waits for the Login screen, fills it in and taps sign in. */
    public static void logIn(FragmentManager fm, String email, String password) {
        waitFor(() -> fm.findFragmentByTag("Login") != null && fm.findFragmentByTag("Login").getView() != null);
        View login = fm.findFragmentByTag("Login").getView();
        ((TextView) login.findViewById(R.id.email_edittext)).setText(email);
        ((TextView) login.findViewById(R.id.password_edittext)).setText(password);
        tap(login.findViewById(R.id.signin_layout));
    }

    /** Signs in with the sample account as a user would, on the login screen, and waits for the kitchen screen. */
    public static MainActivity signInToKitchen(MainActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        logIn(fm, EMAIL, PASSWORD);
        waitFor(() -> fm.findFragmentByTag("KitchenList") != null);
        idle();
        return activity;
    }

    /** The server's kitchen feed (its data) for the sample account. */
    public static JSONObject kitchenFeed() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://" + BackendServer.HOST + "/android/v3/kitchen").openConnection();
        c.setRequestProperty("EMAIL", EMAIL);
        c.setRequestProperty("PASSWORD", PASSWORD);
        try {
            return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
        } finally {
            c.disconnect();
        }
    }

    /** The first view of that type under view (itself included), or null. */
    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Texts of the visible text views under view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The visible texts of the kitchen screen, its list rows bound as the list binds them (grids lay out their own). */
    public static String shown(KitchenFragment kitchen) {
        if (kitchen.getView() == null) return "";
        StringBuilder out = new StringBuilder(visibleText(kitchen.getView()));
        RecyclerView list = kitchen.getView().findViewById(R.id.recyclerViewDelivery);
        if (list != null && list.getAdapter() != null) {
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                out.append(visibleText(holder.itemView));
            }
        }
        return out.toString();
    }

    /** The texts of the text views under view that are visible, in order; a view need not be attached to a window. */
    public static String visibleText(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append("  ");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(visibleText(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Lays a list out at a tablet's size, as the screen would draw it, so its rows exist. */
    public static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2000);
        return list;
    }

    /** Taps view as a finger would: once the screen has laid out, it must be shown and measure more than 0 each way. */
    public static void tap(View view) {
        assertReachable(view);
        view.performClick();
    }

    /** Long-presses view as a finger would (see {@link #tap(View)}). */
    public static void longPress(View view) {
        assertReachable(view);
        view.performLongClick();
    }

    private static void assertReachable(View view) {
        idle();
        assertTrue("a finger can't reach " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && view.getGlobalVisibleRect(new Rect()));
    }

    /** The dialog fragment of fm that shows a dialog, or null. */
    public static DialogFragment dialog(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) return (DialogFragment) f;
        }
        return null;
    }

    /** Opens the drawer as the header's menu button does, once a closing one is gone, and lets it slide in (Robolectric
     *  draws no frames, so each wait step runs the drawer's frame step, computeScroll, as a drawn frame would). */
    public static void openDrawer(MainActivity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        waitFor(() -> { drawer.computeScroll(); return !drawer.isDrawerOpen(GravityCompat.START) && !drawer.isDrawerVisible(GravityCompat.START); });
        activity.changeMenuState();
        waitFor(() -> { drawer.computeScroll(); return drawer.isDrawerOpen(GravityCompat.START); });
    }

    /** Taps the shown row at that position of a list view (a popup's options), as a finger on the row does. */
    public static void tapItem(AdapterView<?> list, int position) {
        idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertReachable(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }
}
