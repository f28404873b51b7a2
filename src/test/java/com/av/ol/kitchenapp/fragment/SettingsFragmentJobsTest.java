package com.av.ol.kitchenapp.fragment;

import static com.av.ol.kitchenapp.AppTestSupport.grantStorage;
import static com.av.ol.kitchenapp.AppTestSupport.idle;
import static com.av.ol.kitchenapp.AppTestSupport.openDrawer;
import static com.av.ol.kitchenapp.AppTestSupport.signInToKitchen;
import static com.av.ol.kitchenapp.AppTestSupport.startBackend;
import static com.av.ol.kitchenapp.AppTestSupport.tap;
import static com.av.ol.kitchenapp.AppTestSupport.tapItem;
import static com.av.ol.kitchenapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.models.holders.models.ModelSettingPopupOption;
import com.av.ol.common.utils.CommonFileUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.activities.MainActivity;
import com.av.ol.kitchenapp.integrations.itfiscal.utils.ItFiscalPrefsUtils;
import com.av.ol.kitchenapp.modules.receiptprinter.utils.ReceiptPrinterPreferencesUtil;
import com.av.ol.kitchenapp.utils.BackupUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.views.IncomingOrdersNotificationView;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import kdsstub.BackendServer;
import kdsstub.PeerServers;

/**
 * The settings screen's jobs, signed in for real against the replacement backend, opened from the
 * drawer, its rows clicked as a user would.
 */
@RunWith(RobolectricTestRunner.class)
// The in-process backend and the app's connections use the JDK's TLS (see MainActivityTest).
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class SettingsFragmentJobsTest {

    private BackendServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** A new backend each test, so settings one test uploads don't reach the next. */
    @Before
    public void startServer() throws Exception {
        server = startBackend();
    }

    @After
    public void finish() {
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Text size: the dialog stores the new size and the activity restarts to apply it. */
    @Test
    public void textSizeIsStoredAndTheActivityRestarts() {
        openSettings();
        click(3);
        click(1);
        click(305);
        DialogFragment dialog = dialog("fragment_app_text_size");
        ((SeekBar) dialog.getDialog().findViewById(R.id.value_seekbar)).setProgress(5);
        tap(dialog.getDialog().findViewById(R.id.set_textview));
        idle();
        assertEquals(3, CommonPreferencesUtil.getAppTextSize());
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
    }

    /** Screen orientation and keep screen on reach the activity (events 15 and 16). */
    @Test
    public void orientationAndKeepScreenOnApplyToTheActivity() {
        openSettings();
        click(3);
        click(1);
        chooseValue(2515, 2);
        assertEquals(2, PreferencesUtil.getScreenOrientation());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue(keepsScreenOn());
        click(2516);
        assertFalse(CommonPreferencesUtil.hasKeepScreenOn());
        assertFalse(keepsScreenOn());
    }

    /** Leaving the screen backs the settings up to files; the next sign-in restores them from there. */
    @Test
    public void leavingSettingsBacksUpAndSignInRestores() {
        openSettings();
        click(3);
        click(1);
        click(360);
        assertTrue(PreferencesUtil.canDisplayLockScreenIcon());
        drawer(1);
        waitFor(() -> Boolean.TRUE.equals(backedUp("PREFERENCES_CAN_DISPLAY_LOCK_SCREEN")));
        drawer(13);
        waitFor(() -> fragment("Login") != null);
        assertFalse(PreferencesUtil.canDisplayLockScreenIcon());
        signInToKitchen(activity);
        assertTrue(PreferencesUtil.canDisplayLockScreenIcon());
    }

    /** Restore from backup (row 2801, under Update) brings the backed-up settings back and restarts the activity. */
    @Test
    public void restoreFromBackupRestartsWithTheBackedUpSettings() {
        openSettings();
        click(3);
        click(1);
        click(360);
        drawer(1);
        waitFor(() -> Boolean.TRUE.equals(backedUp("PREFERENCES_CAN_DISPLAY_LOCK_SCREEN")));
        drawer(7);
        waitFor(() -> rows() != null && rows().getAdapter() != null && rows().getAdapter().getItemCount() > 0);
        PreferencesUtil.setCanDisplayLockScreenIcon(false);
        click(2);
        click(2801);
        tap(dialog("fragment_simple_dialog").getDialog().findViewById(R.id.yes_textview));
        waitFor(activity::isFinishing);
        assertTrue(PreferencesUtil.canDisplayLockScreenIcon());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A manager marks a row as a server setting, changes it and uploads the settings
     * (PUT /android/v1/accounts/update). A later local change is backed up too, but at the next
     * sign-in the server's value is applied over the restored backup.
     */
    @Test
    public void syncedServerSettingComesBackAtTheNextSignIn() {
        openSettings();
        option(0);
        click(3);
        click(1);
        tap(holder(2515).itemView.findViewById(R.id.check_switch_textview));
        idle();
        assertTrue(CommonPreferencesUtil.getServerSettingsList().contains(2515));
        chooseValue(2515, 2);
        option(2);
        String uploaded = activity.getString(R.string.toast_server_settings_uploaded);
        waitFor(() -> uploaded.equals(latestToast()));
        chooseValue(2515, 0);
        drawer(1);
        waitFor(() -> Integer.valueOf(0).equals(backedUp("PREFERENCES_SCREEN_ORIENTATION")));
        drawer(13);
        waitFor(() -> fragment("Login") != null);
        signInToKitchen(activity);
        assertEquals(2, PreferencesUtil.getScreenOrientation());
    }

    /** Label printer: enable, Wi-Fi discovery, IP and port, then a test label reaches the printer. */
    @Test
    public void labelPrinterSetupAndTestPrint() throws Exception {
        try (ServerSocket printer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            openSettings();
            click(3);
            click(33);
            click(2600);
            assertTrue(PreferencesUtil.isLabelPrinterForceEnabled());
            click(2602);
            DialogFragment discovery = dialog("fragment_discovery_zebra_wifi");
            waitFor(() -> discovery.getDialog().findViewById(R.id.try_again_textview).getVisibility() == View.VISIBLE);
            tap(discovery.getDialog().findViewById(R.id.cancel_textview));
            idle();
            input(2603, "127.0.0.1");
            input(2604, String.valueOf(printer.getLocalPort()));
            assertEquals("127.0.0.1", PreferencesUtil.getPrinterIpAddress());
            assertEquals(printer.getLocalPort(), PreferencesUtil.getPrinterPort());

            ByteArrayOutputStream received = new ByteArrayOutputStream();
            Thread reader = new Thread(() -> {
                try (Socket s = printer.accept(); InputStream in = s.getInputStream()) {
                    s.setSoTimeout(2000);
                    in.transferTo(received);
                } catch (Exception e) {
                    // nothing more arrives
                }
            });
            reader.start();
            click(2605);
            reader.join(10000);
            String label = received.toString(StandardCharsets.UTF_8);
            assertTrue(label, label.contains("^XA") && label.contains("Printer label test") && label.trim().endsWith("^XZ"));
        }
    }

    /** Receipt printer: switching it on opens the setup dialog; a saved Epson Wi-Fi printer is stored and enabled. */
    @Test
    public void receiptPrinterSetupDialogStoresThePrinter() {
        openSettings();
        click(3);
        click(53);
        click(3400);
        DialogFragment setup = dialog("fragment_customize_receipt_printer");
        Spinner vendors = setup.getDialog().findViewById(R.id.vendor_options_spinner);
        for (int i = 0; i < vendors.getCount(); i++) {
            if (vendors.getItemAtPosition(i).toString().toLowerCase().contains("epson")) {
                vendors.setSelection(i);
            }
        }
        idle();
        ((EditText) setup.getDialog().findViewById(R.id.connection_address_edittext)).setText("192.168.1.50");
        tap(setup.getDialog().findViewById(R.id.save_textview));
        idle();
        assertTrue(ReceiptPrinterPreferencesUtil.isReceiptPrintingEnabled());
        assertEquals("192.168.1.50", ReceiptPrinterPreferencesUtil.getReceiptPrintingConfigurationAsModel().getWifiIpAddress());
        assertNotNull(holder(3401));
    }

    /** The changelog row shows the releases of R.xml.changelog. */
    @Test
    public void changelogShowsTheReleases() {
        openSettings();
        click(23);
        click(1900);
        DialogFragment changelog = dialog("fragment_changelog");
        RecyclerView list = changelog.getDialog().findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null);
        assertTrue(changelog.getDialog().isShowing());
        assertTrue(list.getAdapter().getItemCount() > 2);
    }

    /** The alarm test shows the incoming orders overlay with a made-up count of 1 to 11 (event 32). */
    @Test
    public void newOrderAlarmTestShowsTheOverlay() {
        openSettings();
        click(3);
        click(59);
        click(3600);
        assertTrue(PreferencesUtil.isAlarmForNewOrdersEnabled());
        click(3601);
        ViewGroup root = activity.getParentLayout();
        View top = root.getChildAt(root.getChildCount() - 1);
        assertTrue(top instanceof IncomingOrdersNotificationView);
        int count = Integer.parseInt(((TextView) top.findViewById(R.id.txtOrderCount)).getText().toString());
        assertTrue(String.valueOf(count), count >= 1 && count <= 11);
    }

    /** Reset to default settings (row 2800, under Update) wipes the settings and restarts the activity. */
    @Test
    public void resetToDefaultSettingsRestartsWithoutTheChangedSettings() {
        PreferencesUtil.setCanDisplayLockScreenIcon(true);
        openSettings();
        click(2);
        click(2800);
        tap(dialog("fragment_simple_dialog").getDialog().findViewById(R.id.yes_textview));
        waitFor(activity::isFinishing);
        assertFalse(PreferencesUtil.canDisplayLockScreenIcon());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Barcode scanner (under customization): switched on, its test row opens the camera test. */
    @Test
    public void barcodeScannerTestRowOpensTheCameraTest() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertNotNull(openScannerTest(1, "fragment_barcode_scanner_camera_test").findViewById(R.id.barcode_view));
    }

    /**
     * The barcode scanner, pick & pack and prep & pack rows show the values their dialogs set; the
     * scanner's code type row shows the scanner's own list, not pick & pack's.
     */
    @Test
    public void scannerRowsShowTheValuesTheirDialogsSet() {
        openSettings();
        click(3);
        click(68);
        click(4200);
        tapEntryAndSet(4201, "fragment_barcode_scanner_scanning_types", 1);
        tapEntryAndSet(4202, "fragment_barcode_scanner_hardware_vendors", 0);
        tapEntryAndSet(4203, "fragment_barcode_scanner_code_types", 0);
        assertEquals(upper(R.string.barcode_scanners_scanning_type_external, R.string.barcode_scanners_scanning_type_camera_fast), shown(4201));
        assertEquals(upper(R.string.printer_setting_type_brand_type_honeywell, R.string.printer_setting_type_brand_type_datalogic, R.string.printer_setting_type_brand_type_symbol_technologies), shown(4202));
        assertTrue(shown(4203), shown(4203).startsWith(upper(R.string.barcode_scanners_code_type_codabar) + ", "));
        for (int section : new int[]{69, 70}) {
            tap(rows(R.id.settings_level_recyclerview).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.content_layout));
            idle();
            click(section);
            int row = section == 69 ? 4400 : 4500;
            chooseValue(row, 0);
            chooseValue(row + 2, 1);
            tapEntryAndSet(row + 1, section == 69 ? "fragment_pick_pack_code_types" : "fragment_prep_pack_code_types", 0);
            assertEquals(upper(R.string.pick_pack_scanning_type_camera), shown(row));
            assertEquals(upper(R.string.settings_kds_barcode_scanner_scan_quantity_type_per_items_quantity), shown(row + 2));
            assertTrue(shown(row + 1), shown(row + 1).startsWith(upper(R.string.barcode_scanners_code_type_codabar) + ", "));
        }
    }

    /** The hardware scanner test (row 4204, external scanner) draws its test barcode big enough to scan. */
    @Test
    public void hardwareScannerTestDrawsTheBarcode() {
        ImageView image = openScannerTest(0, "fragment_barcode_scanner_hardware_test").findViewById(R.id.barcode_imageview);
        assertTrue(image.getHeight() + " px", image.getHeight() > 200
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight() > 200);
    }

    /** Integration, Italian fiscal: the IP row tests and stores the printer, then its connection check answers. */
    @Test
    public void italianFiscalPrinterIsSetUpUnderIntegration() throws Exception {
        server.setAccountSetting("country_code", "it");
        server.setAccountSetting("integration_italian_fiscal_enabled", true);
        PeerServers peers = PeerServers.start(new File("target/kds-server"));
        try {
            openSettings();
            click(3);
            click(5);
            click(63);
            click(3901);
            DialogFragment ip = dialog("fragment_italian_fiscal_ip_address");
            ((EditText) ip.getDialog().findViewById(R.id.ip_address_input_edittext)).setText("127.0.0.1");
            tap(ip.getDialog().findViewById(R.id.ok_textview));
            waitFor(ItFiscalPrefsUtils::hasItalianFiscalValidSerialNumber);
            assertEquals("127.0.0.1", ItFiscalPrefsUtils.getItalianFiscalIpAddress());
            click(3902);
            String connected = activity.getString(R.string.geocoder_google_error_success);
            waitFor(() -> latestToast() != null && latestToast().endsWith(connected));
        } finally {
            peers.stop();
        }
    }

    // ------------------------------------------------------------------ helpers

    /** Signs in on the login screen and opens Settings from the drawer, waiting for its rows. */
    /** Opens the barcode scanner's test row (4204), picks the scanner type at position and returns its test dialog. */
    private android.app.Dialog openScannerTest(int position, String tag) {
        openSettings();
        click(3);
        click(68);
        click(4200);
        click(4204);
        RecyclerView types = dialog("fragment_list").getDialog().findViewById(R.id.recyclerView);
        tap(types.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ltRoot));
        idle();
        return dialog(tag).getDialog();
    }

    private void openSettings() {
        grantStorage();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        signInToKitchen(activity);
        drawer(7);
        waitFor(() -> fragment("Settings") != null && rows() != null && rows().getAdapter() != null
                && rows().getAdapter().getItemCount() > 0);
        idle();
    }

    /** Clicks a drawer entry by its menu type. */
    private void drawer(long type) {
        openDrawer(activity);
        RecyclerView menu = activity.findViewById(R.id.rvMenu);
        tap(menu.findViewHolderForItemId(type).itemView.findViewById(R.id.ltRoot));
        idle();
    }

    private RecyclerView rows() {
        return rows(R.id.settings_rows_recyclerview);
    }

    /** The Settings screen's list of that id: its rows or its level bar. */
    private RecyclerView rows(int id) {
        Fragment settings = fragment("Settings");
        return settings == null || settings.getView() == null ? null : settings.getView().findViewById(id);
    }

    /** The shown row of that type (row types are the item ids), scrolled into view. */
    private RecyclerView.ViewHolder holder(int rowType) {
        RecyclerView rows = rows();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (rows.getAdapter().getItemId(i) == rowType) {
                rows.scrollToPosition(i);
                idle();
                RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
                assertNotNull("row " + rowType, holder);
                return holder;
            }
        }
        throw new AssertionError("row " + rowType + " not listed");
    }

    private void click(int rowType) {
        tap(holder(rowType).itemView.findViewById(R.id.content_layout));
        idle();
    }

    /** Opens a row's value list and sets the entry with that value. */
    private void chooseValue(int rowType, int position) {
        tapEntryAndSet(rowType, "fragment_change_value", position);
    }

    /** Opens a row's list dialog (tag), taps its entry at that position (a pick, or an untick in a multi-select) and sets it. */
    private void tapEntryAndSet(int rowType, String tag, int position) {
        click(rowType);
        DialogFragment dialog = dialog(tag);
        RecyclerView list = dialog.getDialog().findViewById(R.id.recyclerview);
        list.scrollToPosition(position);
        idle();
        tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.root_layout));
        tap(dialog.getDialog().findViewById(R.id.set_textview));
        idle();
    }

    /** The value a right-info row shows. */
    private String shown(int rowType) {
        return ((TextView) holder(rowType).itemView.findViewById(R.id.right_text_textview)).getText().toString();
    }

    /** The strings joined with ", " in upper case, as the rows show lists. */
    private String upper(int... ids) {
        StringBuilder joined = new StringBuilder();
        for (int id : ids) joined.append(joined.length() > 0 ? ", " : "").append(activity.getString(id).toUpperCase());
        return joined.toString();
    }

    /** Types into a row's input dialog and sets it. */
    private void input(int rowType, String text) {
        click(rowType);
        DialogFragment dialog = dialog("fragment_change_input");
        ((EditText) dialog.getDialog().findViewById(R.id.editText)).setText(text);
        tap(dialog.getDialog().findViewById(R.id.txtSet));
        idle();
    }

    /** Picks an entry of the screen's options menu (a list popup) by its option type. */
    private void option(int type) {
        View options = fragment("Settings").getView().findViewById(R.id.options_textview);
        assertEquals(View.VISIBLE, options.getVisibility());
        tap(options);
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = findList(popup.getContentView());
        int position = -1;
        for (int i = 0; i < list.getCount(); i++) {
            if (((ModelSettingPopupOption) list.getAdapter().getItem(i)).getType() == type) {
                position = i;
            }
        }
        assertTrue("option " + type, position >= 0);
        tapItem(list, position);
        idle();
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /** A dialog the Settings screen shows, asserted to be showing. */
    private DialogFragment dialog(String tag) {
        idle();
        DialogFragment dialog = (DialogFragment) fragment("Settings").getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        assertTrue(tag, dialog.getDialog().isShowing());
        return dialog;
    }

    /** The value the settings backup file holds for a preference key, or null. */
    private Object backedUp(String key) {
        File file = BackupUtils.getBackupFileAvailable(activity, "shared_preferences.txt");
        try {
            return file.exists() ? new JSONObject(CommonFileUtils.readFile(file)).getJSONObject(key).get("value") : null;
        } catch (JSONException e) {
            return null;
        }
    }

    private boolean keepsScreenOn() {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView text = toast.getView() != null ? toast.getView().findViewById(R.id.toast_textview) : null;
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private Fragment fragment(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
