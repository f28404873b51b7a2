package com.av.ol.kitchenapp;

import static com.av.ol.kitchenapp.AppTestSupport.grantStorage;
import static com.av.ol.kitchenapp.AppTestSupport.idle;
import static com.av.ol.kitchenapp.AppTestSupport.openDrawer;
import static com.av.ol.kitchenapp.AppTestSupport.signInToKitchen;
import static com.av.ol.kitchenapp.AppTestSupport.startBackend;
import static com.av.ol.kitchenapp.AppTestSupport.tap;
import static com.av.ol.kitchenapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.activities.MainActivity;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.firebase.AppFirebaseMessagingService;
import com.av.ol.kitchenapp.model.events.BaseActivityStickyEvent;
import com.av.ol.kitchenapp.model.events.BaseFragmentEvent;
import com.av.ol.kitchenapp.model.print.PrintRequest;
import com.av.ol.kitchenapp.modules.logomanagement.services.DownloadLogoIntentService;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

import kdsstub.BackendServer;

/**
 * Background and support jobs: the logo download started after sign-in and the logo dialog that lists its result,
 * the send-bug-report flow, and the FCM data messages that clear queues, turn printing off or ask for a review.
 */
@RunWith(RobolectricTestRunner.class)
// The in-process backend and the app's connections use the JDK's TLS (see MainActivityTest).
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class BackgroundJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Integer> fragmentEvents = Collections.synchronizedList(new ArrayList<>());
    private BackendServer server;
    private ActivityController<MainActivity> controller;

    @After
    public void finish() {
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        if (server != null) {
            server.stop();
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Sign-in starts the logo service; it stores the logos the venues and brands name, and the logo dialog shows them. */
    @Test
    public void signInDownloadsTheLogosAndTheLogoDialogListsThem() throws Exception {
        MainActivity activity = signIn();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadLogoIntentService.class.getName(), started.getComponent().getClassName());
        // Robolectric records the start; the service is run as the system would run it.
        Robolectric.buildService(DownloadLogoIntentService.class, started).create().startCommand(0, 1);
        File dir = new File(app.getFilesDir(), "logos/account_7");
        waitFor(() -> new File(dir, "client_1_black_white_with_white_bg.png").exists()
                && new File(dir, "client_2_black_white_with_white_bg.png").exists()
                && new File(dir, "brand_3_black_white_with_white_bg.png").exists());
        for (String variant : new String[]{"original", "scaled", "black_white"}) {
            assertTrue(variant, new File(dir, "brand_3_" + variant + ".png").exists());
        }
        assertFalse(new File(dir, "brand_4_original.png").exists()); // Pizza Place names no logo

        // Settings > (3) > logo management (78) > customise logos (7000).
        openDrawer(activity);
        tap(((RecyclerView) activity.findViewById(R.id.rvMenu)).findViewHolderForItemId(7).itemView
                .findViewById(R.id.ltRoot));
        waitFor(() -> settingsRows(activity) != null && settingsRows(activity).getAdapter().getItemCount() > 0);
        for (int row : new int[]{3, 78, 7000}) {
            tap(settingsRow(activity, row).findViewById(R.id.content_layout));
            idle();
        }
        DialogFragment dialog = (DialogFragment) fragment(activity, "Settings").getChildFragmentManager()
                .findFragmentByTag("fragment_logo_management_customize");
        RecyclerView list = dialog.getDialog().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Name row -> whether it shows a stored logo.
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            int type = adapter.getItemViewType(i);
            if (type == 5 || type == 7) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, type);
                adapter.bindViewHolder(holder, i);
                rows.add(((TextView) holder.itemView.findViewById(R.id.txtName)).getText() + " "
                        + (holder.itemView.findViewById(R.id.imgLogo).getVisibility() == View.VISIBLE));
            }
        }
        assertTrue(rows.toString(), rows.contains("1. Central Kitchen true") && rows.contains("2. Harbour Kitchen true"));
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.endsWith("Burger Bros true")));
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.endsWith("Pizza Place false")));
    }

    /** "Report a problem" in the drawer zips the database, the preferences and the info files for the bug report, then closes. */
    @Test
    public void reportAProblemZipsTheDatabaseAndInfoFiles() throws Exception {
        MainActivity activity = signIn();
        File zip = new File(app.getFilesDir(), "orderlord_backup_total.zip");
        openDrawer(activity);
        tap(((RecyclerView) activity.findViewById(R.id.rvMenu)).findViewHolderForItemId(12).itemView
                .findViewById(R.id.ltRoot));
        // The dialog zips the files on a background task, then hands them on and closes.
        waitFor(() -> zip.exists() && activity.getSupportFragmentManager().findFragmentByTag("fragment_send_email") == null);
        List<String> entries = new ArrayList<>();
        try (ZipFile file = new ZipFile(zip)) {
            file.stream().forEach(e -> entries.add(e.getName()));
        }
        assertTrue(entries.toString(), entries.contains("orderlord_backup/backup_1_kitchen-app.db"));
        assertTrue(entries.toString(), entries.contains("orderlord_backup/backup_2_com.av.ol.kitchenapp_preferences.xml"));
        assertTrue(entries.toString(), entries.contains("orderlord_backup/backup_3_app_info.txt"));
        assertTrue(entries.toString(), entries.contains("orderlord_backup/backup_4_all_data.zip"));
    }

    /** The two clear messages empty the buffered requests and the labels waiting to print. */
    @Test
    public void clearMessagesEmptyTheBufferedRequestsAndLabels() {
        DatabaseUtils db = DatabaseUtils.getInstance();
        db.getBufferRequestEntityDAO().insertUpdateTask(9001, 1001, 1, 1);
        db.getPrintRequestEntityDAO().insert(new PrintRequest());
        assertEquals(1, db.getBufferRequestEntityDAO().getCount());
        assertEquals(1, db.getPrintRequestEntityDAO().loadAll().size());
        AppFirebaseMessagingService service = Robolectric.setupService(AppFirebaseMessagingService.class);
        service.handleIntent(fcm("CLEAR_ALL_BUFFERED_REQUESTS"));
        service.handleIntent(fcm("clear_buffered_labels_to_print"));
        waitFor(() -> db.getBufferRequestEntityDAO().getCount() == 0 && db.getPrintRequestEntityDAO().loadAll().isEmpty());
    }

    /** Disable label printers turns the setting off and tells the screens (63); the review prompt is left sticky (64). */
    @Test
    public void disablePrintersAndReviewPromptReachTheApp() {
        PreferencesUtil.setLabelPrinterEnabled(true);
        EventBus.getDefault().register(this);
        AppFirebaseMessagingService service = Robolectric.setupService(AppFirebaseMessagingService.class);
        service.handleIntent(fcm("DISABLE_LABEL_PRINTERS"));
        assertFalse(PreferencesUtil.isLabelPrinterEnabled());
        assertEquals(List.of(63), fragmentEvents);
        service.handleIntent(fcm("PROMPT_TO_CREATE_IN_APP_REVIEW"));
        BaseActivityStickyEvent sticky = EventBus.getDefault().getStickyEvent(BaseActivityStickyEvent.class);
        assertEquals(64, sticky.type);
        assertEquals(Boolean.TRUE, sticky.params[0]);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onFragmentEvent(BaseFragmentEvent event) {
        fragmentEvents.add(event.type);
    }

    // ------------------------------------------------------------------ helpers

    /** Starts the backend and the app, and signs in on the login screen until the kitchen list shows. */
    private MainActivity signIn() throws Exception {
        server = startBackend();
        grantStorage();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return signInToKitchen(controller.get());
    }

    private static Fragment fragment(MainActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static RecyclerView settingsRows(MainActivity activity) {
        Fragment settings = fragment(activity, "Settings");
        return settings == null || settings.getView() == null ? null
                : settings.getView().findViewById(R.id.settings_rows_recyclerview);
    }

    /** The shown settings row of that type (row types are the item ids), scrolled into view. */
    private static View settingsRow(MainActivity activity, int rowType) {
        RecyclerView rows = settingsRows(activity);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (rows.getAdapter().getItemId(i) == rowType) {
                rows.scrollToPosition(i);
                idle();
                return rows.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("row " + rowType + " not listed");
    }

    /** A data message as FCM hands it to the service. */
    private static Intent fcm(String type) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", type);
    }
}
