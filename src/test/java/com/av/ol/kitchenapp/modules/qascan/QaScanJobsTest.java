package com.av.ol.kitchenapp.modules.qascan;

import static com.av.ol.kitchenapp.AppTestSupport.find;
import static com.av.ol.kitchenapp.AppTestSupport.idle;
import static com.av.ol.kitchenapp.AppTestSupport.logIn;
import static com.av.ol.kitchenapp.AppTestSupport.startBackend;
import static com.av.ol.kitchenapp.AppTestSupport.tap;
import static com.av.ol.kitchenapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.AppTestSupport;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.activities.MainActivity;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.imageio.ImageIO;

import kdsstub.BackendServer;
import kdsstub.PeerServers;

/**
 * The QA scan jobs, signed in on the Login screen as a user whose account sets QA-scan mode
 * (default_kds_mode "qa_scan"), against the replacement backend (a fresh one per test) and its peers
 * (S3 for the issue photos, a Zebra label printer on port 9100). Barcodes arrive as the Zebra imager's
 * DataWedge broadcasts, the default QA scanning type.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class QaScanJobsTest {

    private static final String EMAIL = "qa@example.com", PASSWORD = "qa123";
    private static final File KEYS = new File("target/kds-server");
    private static final int PRINTER = 9100;
    private static PeerServers peers;
    private BackendServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private int printedBefore;

    @BeforeClass
    public static void startPeers() throws Exception {
        peers = PeerServers.start(KEYS, PRINTER);
    }

    @AfterClass
    public static void stopPeers() {
        peers.stop();
    }

    @Before
    public void signIn() throws Exception {
        server = startBackend();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        logIn(activity.getSupportFragmentManager(), EMAIL, PASSWORD);
        waitFor(() -> fragment("QAScan") != null && fragment("QAScan").getView() != null);
        // The label printer: the Zebra stand-in on this machine.
        PreferencesUtil.setLabelPrinterEnabled(true);
        PreferencesUtil.setPrintConnectionType(0);
        PreferencesUtil.setPrinterIpAddress("127.0.0.1");
        PreferencesUtil.setPrinterPort(PRINTER);
        printedBefore = peers.printed(PRINTER).length;
    }

    @After
    public void stop() {
        if (controller != null && !activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void chooseLocationOpensItsOrders() {
        // QA-scan mode: one QA scan row in the drawer in place of the two kitchen lists.
        RecyclerView.Adapter<?> menu = activity.<RecyclerView>findViewById(R.id.rvMenu).getAdapter();
        List<Long> rows = new ArrayList<>();
        for (int i = 0; i < menu.getItemCount(); i++) rows.add(menu.getItemId(i));
        assertTrue(rows.toString(), rows.contains(3L) && !rows.contains(1L) && !rows.contains(2L));
        RecyclerView venues = list(fragment("QAScan"), R.id.recyclerViewLocations, 2);
        // The defects and partners of /qa/v1/init are kept for the later steps.
        assertEquals(3, DatabaseUtils.getInstance().getQaScanDefectEntityDAO().loadAll().size());
        assertEquals(2, DatabaseUtils.getInstance().getQaScanPartnerEntityDAO().loadAllForLocationId(1).size());
        clickRow(venues, "Harbour Kitchen");
        Fragment orders = fragment("QaScanListOfOrdersFragment");
        assertEquals("Harbour Kitchen", text(orders.getView(), R.id.txtLocationTitle));
        assertTrue(texts(list(orders, R.id.recyclerViewOrders, 1), new StringBuilder()).contains("PS1004"));
    }

    @Test
    public void ordersListSplitsTabsAndFilters() throws Exception {
        // Order 1003 is fully scanned before the list loads.
        for (String title : new String[]{"Margherita", "Cola", "Cola"}) {
            patch(serverItem(1003, title).getInt("item_id"));
        }
        Fragment orders = openOrders();
        View screen = orders.getView();
        RecyclerView rows = list(orders, R.id.recyclerViewOrders, 3);
        assertEquals(activity.getString(R.string.kds_qa_scan_value_remaining, 3), text(screen, R.id.txtStatusRemaining));
        assertEquals(activity.getString(R.string.kds_qa_scan_value_scanned, 1), text(screen, R.id.txtStatusScanned));
        assertEquals(activity.getString(R.string.kds_qa_scan_value_total, 4), text(screen, R.id.txtStatusTotal));
        assertFalse(texts(rows, new StringBuilder()).contains("PS1003"));
        tap(screen.findViewById(R.id.txtStatusScanned));
        assertTrue(texts(list(orders, R.id.recyclerViewOrders, 1), new StringBuilder()).contains("PS1003"));
        tap(screen.findViewById(R.id.txtStatusTotal));
        list(orders, R.id.recyclerViewOrders, 4);

        // Filter by delivery partner: only UberEats' order 1002 is left.
        tap(screen.findViewById(R.id.imgLocationFilter));
        Fragment filter = await("QaScanFilterOrdersFragment");
        AutoCompleteTextView partners = filter.getView().findViewById(R.id.txtFilterByDeliveryPartnerAutoComplete);
        waitFor(() -> partners.getAdapter() != null);
        // Typed, the list narrows to the match, which is then picked from the drop-down.
        partners.setText("Uber");
        waitFor(() -> partners.getAdapter().getCount() == 1);
        tap(partners);
        ListView dropDown = topList();
        AppTestSupport.tapItem(dropDown, 0);
        assertEquals("UberEats", partners.getText().toString());
        tap(filter.getView().findViewById(R.id.viewApply));
        waitFor(() -> fragment("QaScanFilterOrdersFragment") == null);
        assertTrue(texts(list(orders, R.id.recyclerViewOrders, 1), new StringBuilder()).contains("PS1002"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.viewLocationFilterApplied).getVisibility());
        // Opened again, the filter shows the partner chosen before.
        tap(screen.findViewById(R.id.imgLocationFilter));
        AutoCompleteTextView again = await("QaScanFilterOrdersFragment").getView().findViewById(R.id.txtFilterByDeliveryPartnerAutoComplete);
        waitFor(() -> again.getAdapter() != null);
        idle();
        assertEquals("UberEats", again.getText().toString());
    }

    @Test
    public void scanningAnItemCountsItOnTheServer() {
        Fragment orders = openOrders();
        list(orders, R.id.recyclerViewOrders, 4);
        tap(orders.getView().findViewById(R.id.viewStartScanning));
        Fragment scanner = await("QaScanScannerItemsFragment");
        list(scanner, R.id.recyclerViewItems, 6);
        View screen = scanner.getView();
        scan("400204");
        waitFor(() -> scanned(1003, "Cola") == 1);
        waitFor(() -> text(screen, R.id.txtScannerStatus).equals(activity.getString(R.string.kds_qa_scan_scanned_successfully)));
        // A code of no item of these orders fails and changes nothing.
        scan("999999");
        assertEquals(activity.getString(R.string.kds_qa_scan_scan_failed), text(screen, R.id.txtScannerStatus));
        assertEquals(1, scanned(1003, "Cola"));
        // The scanned item's labels (one a unit) go to the printer.
        waitFor(() -> labels() == 2);
        assertTrue(printed().contains("103_PS1003"));
    }

    @Test
    public void orderDetailMarksArrivedAndPrintsLabels() {
        Fragment orders = openOrders();
        clickRow(list(orders, R.id.recyclerViewOrders, 4), "PS1003");
        Fragment detail = await("QaScanScannerOrderDetailFragment");
        RecyclerView items = list(detail, R.id.recyclerViewItems, 2);
        tap(row(items, "Cola").findViewById(R.id.imgMenu));
        clickPopupItem(R.id.action_mark_arrived_item);
        waitFor(() -> scanned(1003, "Cola") == 1);
        waitFor(() -> labels() == 2);

        // Select all and print: a label for each item.
        View screen = detail.getView();
        tap(screen.findViewById(R.id.txtItemsAction));
        tap(screen.findViewById(R.id.txtItemsAction));
        assertTrue(screen.findViewById(R.id.viewPrint).isEnabled());
        tap(screen.findViewById(R.id.viewPrint));
        waitFor(() -> labels() == 5);
        assertTrue(printed().contains(activity.getString(R.string.kds_qa_scan_info_item_of, 3, 3)));
        assertEquals(1, scanned(1003, "Cola"));
    }

    @Test
    public void issueReportUploadsThePhotoAndMarksTheItem() throws Exception {
        // The defect, the deliverable and the photo.
        File shot = reportUpToItemStep();
        // The item, by its barcode (read again until the screen has loaded the report's items).
        int fries = serverItem(1001, "Fries").getInt("item_id");
        waitFor(() -> {
            scan("400202");
            return fragment("QaScanIssueReportTakeReviewFragment") != null;
        });
        // Review and submit: the photo goes to S3, then the item is marked.
        Fragment review = await("QaScanIssueReportTakeReviewFragment");
        assertEquals("400202", text(review.getView(), R.id.txtBarcodeValue));
        tap(review.getView().findViewById(R.id.viewSubmit));
        waitFor(() -> fragment("QaScanIssueReportTakeReviewFragment") == null);
        JSONObject item = serverItem(1001, "Fries");
        assertEquals("DAMAGED", item.getString("status"));
        assertTrue(item.getBoolean("deliverable"));
        try (InputStream in = new URL("https://s3-eu-west-1.amazonaws.com/qascanphotos/7/1001/" + fries + ".jpg").openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(shot.getParent(), fries + ".jpg").toPath()), in.readAllBytes());
        }
        assertEquals(activity.getString(R.string.kds_qa_scan_issue_report_successfully_submitted, fries),
                text(fragment("QaScanScannerItemsFragment").getView(), R.id.txtNotification));
    }

    @Test
    public void labelPrintsTheDeliveryWindowInTwelveHourTime() {
        // The device's zone is set so that the orders' window falls in the afternoon (about 3 PM).
        TimeZone zone = TimeZone.getDefault();
        int hours = Math.floorMod(15 - ZonedDateTime.now(ZoneOffset.UTC).getHour(), 24);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", hours > 14 ? hours - 24 : hours)));
        try {
            Fragment orders = openOrders();
            list(orders, R.id.recyclerViewOrders, 4);
            tap(orders.getView().findViewById(R.id.viewStartScanning));
            list(await("QaScanScannerItemsFragment"), R.id.recyclerViewItems, 6);
            scan("400204");
            waitFor(() -> labels() == 2);
            assertTrue(printed(), printed().matches("(?s).*(?<![0-9])([1-9]|1[0-2]):[0-5][0-9]PM - ([1-9]|1[0-2]):[0-5][0-9]PM.*"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void scannerScreenSurvivesTheActivityBeingRecreated() {
        Fragment orders = openOrders();
        list(orders, R.id.recyclerViewOrders, 4);
        tap(orders.getView().findViewById(R.id.viewStartScanning));
        list(await("QaScanScannerItemsFragment"), R.id.recyclerViewItems, 6);
        // A rotation: the system rebuilds the screens of the back stack.
        controller.recreate();
        activity = controller.get();
        list(await("QaScanScannerItemsFragment"), R.id.recyclerViewItems, 6);
    }

    @Test
    public void issueReportPhotoSurvivesTheActivityBeingRecreated() throws Exception {
        Fragment deliverable = reportUpToDeliverable();
        tap(deliverable.getView().findViewById(R.id.ltOptionYes));
        tap(deliverable.getView().findViewById(R.id.viewApply));
        tap(await("QaScanIssueReportPhotoFragment").getView().findViewById(R.id.viewTakePhoto));
        idle();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // The camera app turns the screen: the activity is rebuilt while it is open.
        controller.recreate();
        activity = controller.get();
        File shot = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "qa_scan_issue.jpg");
        ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "jpg", shot);
        shadowOf(activity).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        Fragment photo = await("QaScanIssueReportPhotoFragment");
        waitFor(() -> text(photo.getView(), R.id.txtTitle).equals(activity.getString(R.string.kds_qa_scan_use_this_photo)));
        // The rebuilt step has no listener any more: its buttons must not crash the app.
        tap(photo.getView().findViewById(R.id.imgBack));
        tap(photo.getView().findViewById(R.id.txtCancel));
        tap(photo.getView().findViewById(R.id.viewTakePhoto));
    }

    @Test
    public void issueReportItemStepSurvivesTheActivityBeingRecreated() throws Exception {
        reportUpToItemStep();
        controller.recreate();
        activity = controller.get();
        // The rebuilt step has no listener any more: a matching scan and its buttons must not crash.
        Fragment item = await("QaScanIssueReportScanItemBarcodeFragment");
        waitFor(() -> {
            scan("400202");
            return text(item.getView(), R.id.txtScannerStatus).equals(activity.getString(R.string.kds_qa_scan_scanned_successfully));
        });
        tap(item.getView().findViewById(R.id.imgBack));
        tap(item.getView().findViewById(R.id.txtCancel));
    }

    @Test
    public void ordersFilterSurvivesTheActivityBeingRecreated() {
        Fragment orders = openOrders();
        list(orders, R.id.recyclerViewOrders, 4);
        tap(orders.getView().findViewById(R.id.imgLocationFilter));
        await("QaScanFilterOrdersFragment");
        controller.recreate();
        activity = controller.get();
        // The rebuilt filter has no listener any more: Search and Apply must not crash, and Apply
        // still closes it.
        Fragment filter = await("QaScanFilterOrdersFragment");
        AutoCompleteTextView partners = filter.getView().findViewById(R.id.txtFilterByDeliveryPartnerAutoComplete);
        waitFor(() -> partners.getAdapter() != null);
        tap(filter.getView().findViewById(R.id.viewSearch));
        tap(filter.getView().findViewById(R.id.viewApply));
        waitFor(() -> fragment("QaScanFilterOrdersFragment") == null);
    }

    @Test
    public void issueReportDeliverableStepSurvivesTheActivityBeingRecreated() {
        reportUpToDeliverable();
        controller.recreate();
        activity = controller.get();
        // The rebuilt step has no listener any more: its buttons must not crash the app.
        Fragment deliverable = await("QaScanIssueReportDeliverableFragment");
        tap(deliverable.getView().findViewById(R.id.imgBack));
        tap(deliverable.getView().findViewById(R.id.txtCancel));
        tap(deliverable.getView().findViewById(R.id.ltOptionYes));
        tap(deliverable.getView().findViewById(R.id.viewApply));
    }

    @Test
    public void orderDetailSurvivesTheActivityBeingRecreated() {
        clickRow(list(openOrders(), R.id.recyclerViewOrders, 4), "PS1003");
        await("QaScanScannerOrderDetailFragment");
        controller.recreate();
        activity = controller.get();
        // The rebuilt screen has no listener any more: reporting an item must not crash the app.
        RecyclerView items = list(await("QaScanScannerOrderDetailFragment"), R.id.recyclerViewItems, 2);
        tap(row(items, "Cola").findViewById(R.id.imgMenu));
        clickPopupItem(R.id.action_report_issue);
    }

    @Test
    public void orderDetailPrintsAgainAfterAPrintFinished() {
        clickRow(list(openOrders(), R.id.recyclerViewOrders, 4), "PS1003");
        Fragment detail = await("QaScanScannerOrderDetailFragment");
        list(detail, R.id.recyclerViewItems, 2);
        View screen = detail.getView();
        tap(screen.findViewById(R.id.txtItemsAction));
        tap(screen.findViewById(R.id.txtItemsAction));
        tap(screen.findViewById(R.id.viewPrint));
        waitFor(() -> labels() == 3);
        // Once the printer is done, Print takes a second run.
        waitFor(() -> screen.findViewById(R.id.viewPrint).isEnabled());
        tap(screen.findViewById(R.id.viewPrint));
        waitFor(() -> labels() == 6);
    }

    // ------------------------------------------------------------------ helpers

    /** The orders of Central Kitchen, chosen on the location screen. */
    private Fragment openOrders() {
        clickRow(list(fragment("QAScan"), R.id.recyclerViewLocations, 2), "Central Kitchen");
        return await("QaScanListOfOrdersFragment");
    }

    /** The issue report of the scanner screen, with its defect chosen, at the deliverable step. */
    private Fragment reportUpToDeliverable() {
        Fragment orders = openOrders();
        list(orders, R.id.recyclerViewOrders, 4);
        tap(orders.getView().findViewById(R.id.viewStartScanning));
        Fragment scanner = await("QaScanScannerItemsFragment");
        list(scanner, R.id.recyclerViewItems, 6);
        tap(scanner.getView().findViewById(R.id.txtReportIssue));
        Fragment defects = await("QaScanIssueReportListFragment");
        clickRow(list(defects, R.id.recyclerViewOptions, 3), "Damaged");
        tap(defects.getView().findViewById(R.id.viewNext));
        return await("QaScanIssueReportDeliverableFragment");
    }

    /**
     * The issue report up to its item step: the defect, the deliverable, and the photo that the camera
     * app takes into the file the screen names, which is returned.
     */
    private File reportUpToItemStep() throws Exception {
        Fragment deliverable = reportUpToDeliverable();
        tap(deliverable.getView().findViewById(R.id.ltOptionYes));
        tap(deliverable.getView().findViewById(R.id.viewApply));
        Fragment photo = await("QaScanIssueReportPhotoFragment");
        tap(photo.getView().findViewById(R.id.viewTakePhoto));
        idle();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        File shot = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "qa_scan_issue.jpg");
        ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "jpg", shot);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitFor(() -> text(photo.getView(), R.id.txtTitle).equals(activity.getString(R.string.kds_qa_scan_use_this_photo)));
        tap(photo.getView().findViewById(R.id.viewTakePhoto));
        await("QaScanIssueReportScanItemBarcodeFragment");
        return shot;
    }

    private Fragment fragment(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** A screen of the flow once its view is up. */
    private Fragment await(String tag) {
        waitFor(() -> fragment(tag) != null && fragment(tag).getView() != null);
        return fragment(tag);
    }

    /** The list of a screen once it shows the given number of rows. */
    private static RecyclerView list(Fragment screen, int id, int rows) {
        waitFor(() -> screen.getView() != null && screen.getView().<RecyclerView>findViewById(id).getAdapter() != null
                && screen.getView().<RecyclerView>findViewById(id).getAdapter().getItemCount() == rows);
        idle();
        return screen.getView().findViewById(id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row showing the text. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), new StringBuilder()).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("No row " + text + " in " + texts(list, new StringBuilder()));
    }

    /** Taps the row showing the text, as a user would. */
    private static void clickRow(RecyclerView list, String text) {
        View row = row(list, text);
        View root = row.findViewById(R.id.ltRoot);
        tap(root != null ? root : row);
        idle();
    }

    /** The list of the popup window on top (a popup menu, a drop-down). */
    private static ListView topList() {
        idle();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        return find(windows.getRootView(names[names.length - 1]), ListView.class);
    }

    /** Taps an item of the popup menu on top. */
    private static void clickPopupItem(int itemId) {
        ListView menu = topList();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == itemId) {
                AppTestSupport.tapItem(menu, i);
                idle();
                return;
            }
        }
        throw new AssertionError("No menu item " + itemId);
    }

    private static String texts(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append(" | ");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out.toString();
    }

    /** A barcode read by the Zebra imager, as DataWedge hands it to the app. */
    private static void scan(String barcode) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(app.getPackageName() + ".ACTION").putExtra("com.symbol.datawedge.data_string", barcode));
        idle();
    }

    /** An item of an order as the server holds it. */
    private static JSONObject serverItem(int orderId, String title) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://" + BackendServer.HOST
                + "/qa/v1/orders?include_finished=true").openConnection();
        c.setRequestProperty("EMAIL", EMAIL);
        c.setRequestProperty("PASSWORD", PASSWORD);
        try {
            JSONArray orders = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONArray("orders");
            for (int i = 0; i < orders.length(); i++) {
                JSONArray items = orders.getJSONObject(i).getJSONArray("items");
                for (int j = 0; j < items.length() && orders.getJSONObject(i).getInt("order_id") == orderId; j++) {
                    if (items.getJSONObject(j).getString("title").equals(title)) return items.getJSONObject(j);
                }
            }
            throw new AssertionError("No item " + title + " in order " + orderId);
        } finally {
            c.disconnect();
        }
    }

    /** A scan of the item sent straight to the server, as another device would. */
    private static void patch(int itemId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://" + BackendServer.HOST + "/qa/v1/items").openConnection();
        c.setRequestMethod("PATCH");
        c.setRequestProperty("EMAIL", EMAIL);
        c.setRequestProperty("PASSWORD", PASSWORD);
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"id\":" + itemId + ",\"status\":\"SCANNED\",\"deliverable\":true}").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /** What the label printer has received in this test. */
    private String printed() {
        return new String(peers.printed(PRINTER), StandardCharsets.ISO_8859_1).substring(printedBefore);
    }

    /** The number of labels printed in this test. */
    private int labels() {
        return printed().split("\\^XA", -1).length - 1;
    }

    private static int scanned(int orderId, String title) {
        try {
            return serverItem(orderId, title).getInt("scanned_items");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
