package com.av.ol.kitchenapp.modules;

import static com.av.ol.kitchenapp.AppTestSupport.EMAIL;
import static com.av.ol.kitchenapp.AppTestSupport.PASSWORD;
import static com.av.ol.kitchenapp.AppTestSupport.find;
import static com.av.ol.kitchenapp.AppTestSupport.grantStorage;
import static com.av.ol.kitchenapp.AppTestSupport.idle;
import static com.av.ol.kitchenapp.AppTestSupport.kitchenFeed;
import static com.av.ol.kitchenapp.AppTestSupport.logIn;
import static com.av.ol.kitchenapp.AppTestSupport.longPress;
import static com.av.ol.kitchenapp.AppTestSupport.startBackend;
import static com.av.ol.kitchenapp.AppTestSupport.tap;
import static com.av.ol.kitchenapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.activities.MainActivity;
import com.av.ol.kitchenapp.annotations.AppState;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.events.BaseActivityEvent;
import com.av.ol.kitchenapp.modules.barcodescanner.views.BarcodeViewV2;
import com.av.ol.kitchenapp.modules.pickpack.views.DeliveryPickPackView;
import com.av.ol.kitchenapp.modules.preppack.utils.PrepPackPreferencesUtils;
import com.av.ol.kitchenapp.modules.preppack.views.DeliveryPrepPackView;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import kdsstub.BackendServer;

/**
 * The pick &amp; pack and prep &amp; pack layouts of the kitchen screen, signed in for real against the
 * replacement backend (stubs/server), with the layout chosen as the settings screen chooses it. Scans come
 * in as the Zebra imager's DataWedge broadcast (pick &amp; pack, the default scanner) or from the camera
 * view's decoder (prep &amp; pack). Barcodes are the sample menu's: 400000 + item id (Burger 200, Fries 202,
 * Cola 204); order 1001 (Sam) holds Burger x2 and Fries x2.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class PickPrepPackJobsTest {

    private BackendServer server;
    private ActivityController<MainActivity> controller;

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

    // ------------------------------------------------------------------ pick & pack

    @Test
    public void pickPackScannedItemIsPickedOnConfirm() throws Exception {
        DeliveryPickPackView view = open("PICK_AND_PACK", DeliveryPickPackView.class);
        click(row(view, "Sam"));
        zebraScan("400202");
        assertEquals(text(R.string.pick_pack_info_scanned_item), shown(view, R.id.txtStatusTitle));
        tap(view.findViewById(R.id.txtStatusBtn1));
        waitFor(() -> serverCount(1001, 202, "cooked_count") == 1);
        assertEquals(0, serverCount(1001, 200, "cooked_count"));
    }

    @Test
    public void pickPackItemPickedByHand() throws Exception {
        DeliveryPickPackView view = open("PICK_AND_PACK", DeliveryPickPackView.class);
        click(row(view, "Sam"));
        click(row(view, "BRG"));
        assertEquals(text(R.string.pick_pack_info_pick_manually_mark), shown(view, R.id.txtStatusBtn1));
        tap(view.findViewById(R.id.txtStatusBtn1));
        idle();
        tap(dialog("fragment_pick_pack_info_dialog").getDialog().findViewById(R.id.txtBtn1));
        // Picked on the server (item_manually_picked), then bumped to picked as the app counts it.
        waitFor(() -> text(R.string.pick_pack_toast_pick_success).equals(toastText()));
        waitFor(() -> serverCount(1001, 200, "cooked_count") == 1);
    }

    @Test
    public void pickPackUnknownBarcodeShowsError() {
        DeliveryPickPackView view = open("PICK_AND_PACK", DeliveryPickPackView.class);
        click(row(view, "Sam"));
        zebraScan("999999");
        DialogFragment error = dialog("fragment_pick_pack_info_dialog");
        assertEquals(text(R.string.pick_pack_info_upc_doesnt_exists),
                ((TextView) error.getDialog().findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.ltStatus).getVisibility());
    }

    // ------------------------------------------------------------------ prep & pack

    @Test
    public void prepPackCameraScannedFoodIsPreparedOnConfirm() throws Exception {
        useCamera();
        DeliveryPrepPackView view = open("PREP_AND_PACK", DeliveryPrepPackView.class);
        click(row(view, "Sam"));
        cameraScan(view, "400202");
        assertEquals(text(R.string.prep_pack_info_scanned_item), shown(view, R.id.txtStatusTitle));
        tap(view.findViewById(R.id.txtStatusBtn1));
        // Prep & pack scans count the line's whole quantity by default.
        waitFor(() -> serverCount(1001, 202, "cooked_count") == 2);
    }

    @Test
    public void prepPackOverrideBarcodeReplacesTheItemOnTheServer() throws Exception {
        DeliveryPrepPackView view = open("PREP_AND_PACK", DeliveryPrepPackView.class);
        click(row(view, "Sam"));
        click(row(view, "FRI"));
        zebraScan("400204");
        DialogFragment mismatch = dialog("fragment_prep_pack_info_dialog");
        tap(mismatch.getDialog().findViewById(R.id.txtBtn1));
        idle();
        DialogFragment confirm = (DialogFragment) mismatch.getChildFragmentManager().findFragmentByTag("fragment_prep_pack_info_dialog");
        tap(confirm.getDialog().findViewById(R.id.txtBtn1));
        waitFor(() -> serverCount(1001, 204, "quantity") == 2);
        assertEquals(-1, serverCount(1001, 202, "quantity"));
    }

    @Test
    public void prepPackForcePrintSendsTheOrdersLabelsAgain() throws Exception {
        try (ServerSocket printer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            ByteArrayOutputStream received = new ByteArrayOutputStream();
            receive(printer, received);
            PreferencesUtil.setLabelPrinterEnabled(true);
            PreferencesUtil.setPrintConnectionType(0);
            PreferencesUtil.setPrinterIpAddress("127.0.0.1");
            PreferencesUtil.setPrinterPort(printer.getLocalPort());
            DeliveryPrepPackView view = open("PREP_AND_PACK", DeliveryPrepPackView.class);
            // The layout queues each order's labels once by itself; wait until they are out.
            waitFor(() -> received.toString(StandardCharsets.UTF_8).contains("Cheese")
                    && !DatabaseUtils.getInstance().getPrintRequestEntityDAO().hasReadyForPrintLabels());
            idleFor(3000);
            received.reset();
            longPress(target(row(view, "Sam")));
            idle();
            RecyclerView options = dialog("fragment_list").getDialog().findViewById(R.id.recyclerView);
            idle();
            click(row(options, 0));
            waitFor(() -> received.toString(StandardCharsets.UTF_8).contains("^XZ"));
            idleFor(2000);
            // Burger x2, each with Cheese: the items with barcodes need no label.
            String labels = received.toString(StandardCharsets.UTF_8);
            assertEquals(labels, 2, labels.split("Cheese", -1).length - 1);
        }
    }

    // ------------------------------------------------------------------ the app

    /**
     * Signs in on the Login screen, then picks the list type as the settings screen does (stores it and
     * posts activity event 40) and opens the kitchen screen from the drawer; returns its layout once it
     * lists the orders.
     */
    private <T extends ViewGroup> T open(String listType, Class<T> layout) {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseUtils.deleteDbData();
        grantStorage();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        logIn(activity.getSupportFragmentManager(), EMAIL, PASSWORD);
        waitFor(() -> fragment(AppState.KitchenList) != null);
        PreferencesUtil.setListType(listType);
        EventBus.getDefault().post(new BaseActivityEvent(40));
        activity.startFragment(AppState.KitchenList);
        waitFor(() -> {
            T view = find(fragment(AppState.KitchenList).getView(), layout);
            RecyclerView list = view == null ? null : view.findViewById(R.id.recyclerView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 2;
        });
        return find(fragment(AppState.KitchenList).getView(), layout);
    }

    private void useCamera() {
        PrepPackPreferencesUtils.setPrepPackScanningType(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    /** A DataWedge result as the Zebra imager broadcasts it to the app's profile. */
    private static void zebraScan(String code) {
        Application app = RuntimeEnvironment.getApplication();
        Intent scan = new Intent(app.getPackageName() + ".ACTION");
        scan.putExtra("com.symbol.datawedge.data_string", code);
        scan.putExtra("com.symbol.datawedge.label_type", "LABEL-TYPE-EAN13");
        app.sendBroadcast(scan);
        idleFor(1000);
    }

    /** A code decoded from the camera preview; the layout checks it 500 ms later. */
    private static void cameraScan(ViewGroup layout, String code) {
        find(layout, BarcodeViewV2.class).onBarcodeDecoded(new Result(code, null, null, BarcodeFormat.EAN_13));
        idleFor(1000);
    }

    /** The row of the layout's list that shows the text. */
    private static View row(ViewGroup layout, String text) {
        RecyclerView list = layout.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (row != null && texts(row, new StringBuilder()).contains(text)) return row;
        }
        throw new AssertionError("No row shows " + text);
    }

    /** A row of a list as the laid-out screen shows it. */
    private static View row(RecyclerView list, int position) {
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** A tap on a row. */
    private static void click(View row) {
        tap(target(row));
        idle();
    }

    /** The view of a row that takes taps: its ltRoot where it has one. */
    private static View target(View row) {
        return row.findViewById(R.id.ltRoot) != null ? row.findViewById(R.id.ltRoot) : row;
    }

    private static String texts(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append(' ');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out.toString();
    }

    private static String shown(ViewGroup layout, int id) {
        TextView view = layout.findViewById(id);
        assertTrue(view.isShown());
        return view.getText().toString();
    }

    private Fragment fragment(String tag) {
        return controller.get().getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** A dialog the kitchen screen shows, open. */
    private DialogFragment dialog(String tag) {
        waitFor(() -> fragment(AppState.KitchenList).getChildFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) fragment(AppState.KitchenList).getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull(dialog.getDialog());
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }

    private static String toastText() {
        if (ShadowToast.getLatestToast() == null || ShadowToast.getLatestToast().getView() == null) return null;
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_textview);
        return text == null ? null : text.getText().toString();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The printer: takes every connection and keeps what arrives. */
    private static void receive(ServerSocket printer, ByteArrayOutputStream received) {
        Thread reader = new Thread(() -> {
            while (!printer.isClosed()) {
                try (Socket s = printer.accept(); InputStream in = s.getInputStream()) {
                    s.setSoTimeout(1000);
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) received.write(buffer, 0, n);
                } catch (Exception e) {
                    // connection over; take the next one
                }
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    private static void idleFor(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Prep &amp; pack: opens order Sam's Burger, chooses to prepare it by hand and opens its modifier list. */
    private DeliveryPrepPackView openBurgerModifiers() {
        DeliveryPrepPackView view = open("PREP_AND_PACK", DeliveryPrepPackView.class);
        click(row(view, "Sam"));
        click(row(view, "BRG"));
        tap(view.findViewById(R.id.txtStatusBtn1));
        idle();
        tap(dialog("fragment_prep_pack_info_dialog").getDialog().findViewById(R.id.txtBtn1));
        idle();
        tap(dialog("fragment_prep_pack_info_dialog").getDialog().findViewById(R.id.txtBtn1));
        idle();
        return view;
    }

    // ------------------------------------------------------------------ the server's side

    /** A field of the order's top-level food of that menu item, as the server's feed holds it; -1 if none. */
    private static int serverCount(int orderId, int itemId, String field) {
        try {
            JSONArray hashes = kitchenFeed().getJSONArray("product_hashes");
            for (int i = 0; i < hashes.length(); i++) {
                if (hashes.getJSONObject(i).getInt("job_id") != orderId) continue;
                JSONArray foods = hashes.getJSONObject(i).getJSONArray("food_hash");
                for (int f = 0; f < foods.length(); f++) {
                    if (foods.getJSONObject(f).getInt("item_id") == itemId) return foods.getJSONObject(f).getInt(field);
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return -1;
    }

    @Test
    public void prepPackModifierPreparedByHand() throws Exception {
        // The Burger has a modifier: its list opens, and the Cheese is prepared by hand.
        DeliveryPrepPackView view = openBurgerModifiers();
        click(row(view, "CH"));
        tap(view.findViewById(R.id.txtStatusBtn1));
        idle();
        tap(dialog("fragment_prep_pack_info_dialog").getDialog().findViewById(R.id.txtBtn1));
        // The server takes the Cheese (item_manually_picked, 200), then the Burger; its line counts the Cheese prepared.
        waitFor(() -> ShadowToast.showedCustomToast(text(R.string.prep_pack_toast_modifier_prepare_success), R.id.toast_textview));
        waitFor(() -> serverCount(1001, 200, "cooked_count") == 2);
        waitFor(() -> texts(row(view, "BRG"), new StringBuilder()).contains("+ CH 4/4 › " + text(R.string.prep_pack_info_prepared)),
                () -> texts(row(view, "BRG"), new StringBuilder()));
    }

    /** Prep &amp; pack: overriding a modifier's barcode replaces that modifier on the server, not its food. */
    @Test
    public void prepPackOverrideModifierBarcodeReplacesTheModifier() throws Exception {
        DeliveryPrepPackView view = openBurgerModifiers();
        click(row(view, "CH"));
        // Bacon's barcode on the Cheese row, overridden and confirmed.
        zebraScan("400301");
        DialogFragment mismatch = dialog("fragment_prep_pack_info_dialog");
        tap(mismatch.getDialog().findViewById(R.id.txtBtn1));
        idle();
        DialogFragment confirm = (DialogFragment) mismatch.getChildFragmentManager().findFragmentByTag("fragment_prep_pack_info_dialog");
        tap(confirm.getDialog().findViewById(R.id.txtBtn1));
        waitFor(() -> ShadowToast.showedCustomToast(text(R.string.prep_pack_dialog_override_modifier_barcode_success), R.id.toast_textview));
        JSONObject burger = kitchenFeed().getJSONArray("product_hashes").getJSONObject(0).getJSONArray("food_hash").getJSONObject(0);
        assertEquals(200, burger.getInt("item_id"));
        assertEquals(301, burger.getJSONArray("selected_additions").getJSONObject(0).getInt("item_id"));
    }
}
