/*
 * Reaches each outside service the app talks to, other than its backend, through the app class
 * that talks to it, against local servers started once for the class from the files under
 * target/kds-server. Each test starts an asynchronous task, dialog or activity, then polls with
 * waitFor until a callback result, a view state or a log line appears before checking what came
 * back. The update test edits update.json on disk and puts it back, because every test shares the
 * same server files.
 */
package com.av.ol.kitchenapp;

import static com.av.ol.kitchenapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.av.ol.common.annotations.TimeCheckResultType;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.common.utils.CommonTimeCheckUtils;
import com.av.ol.kitchenapp.activities.MainActivity;
import com.av.ol.kitchenapp.dialogs.DisplayLabelDialogFragment;
import com.av.ol.kitchenapp.integrations.itfiscal.models.holders.ItFiscalFiscalReceiptResultDTO;
import com.av.ol.kitchenapp.integrations.itfiscal.tasks.ItFiscalRegisterFiscalReceiptTask;
import com.av.ol.kitchenapp.integrations.itfiscal.utils.ItFiscalPrefsUtils;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanIssueReportUploadPhotoResult;
import com.av.ol.kitchenapp.modules.qascan.tasks.QaScanIssueReportUploadPhotoTask;
import com.av.ol.kitchenapp.utils.DialogUtils;
import com.av.ol.kitchenapp.views.UpdateAppView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import kdsstub.PeerServers;
import timber.log.Timber;

/**
 * The app's peers other than its backend (label renderer, time server, version document, Cognito and S3, the
 * Italian fiscal printer), each reached from the class the app uses for it. The JDK-served stand-ins are reached
 * with the JVM's own TLS: Robolectric's Conscrypt client gets no answer from them.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PeersTest {

    /**
     * One set of servers serves every test in the class: it starts before the first test and stops
     * after the last, so a test that changes their files must restore them.
     */
    private static PeerServers peers;

    @BeforeClass
    public static void startPeers() throws Exception {
        peers = PeerServers.start(new File("target/kds-server"));
    }

    @AfterClass
    public static void stopPeers() {
        peers.stop();
    }

    @Test
    public void labelPreviewShowsRenderedLabel() {
        Dialog dialog = preview("^XA^CF0,40^FO50,50^FDTable 12^FS^XZ");
        // The first preview starts by itself, 4 x 6 in at 8 dpmm.
        ImageView photo = dialog.findViewById(R.id.photo_view);
        waitFor(() -> photo.getVisibility() == View.VISIBLE);
        // 4 inches at 203 dots per inch (8 dots per mm) gives a bitmap 812 pixels wide; the height
        // is not checked.
        assertEquals(4 * 203, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
        assertEquals(View.GONE, dialog.findViewById(R.id.message_textview).getVisibility());
    }

    @Test
    public void labelPreviewShowsRendererRefusal() {
        // Text without a label format: the renderer answers 404, shown in place of the image.
        TextView message = preview("Table 12").findViewById(R.id.message_textview);
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        // The whole text is compared, so any change in how the dialog words the status breaks this
        // test.
        assertEquals("Response code 404", message.getText().toString());
    }

    @Test
    public void timeCheckFindsTheClockRight() {
        Context context = RuntimeEnvironment.getApplication();
        // AUTO_TIME is set to 1 in the global settings before the check, so the device appears to
        // take its time from the network.
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        AtomicReference<Integer> result = new AtomicReference<>();
        // The callback gets a result code and an error flag and only the code is kept; the
        // reference stays null until the callback runs, which is what waitFor polls for.
        CommonTimeCheckUtils.checkTime(context, false, (code, isError) -> result.set(code));
        waitFor(() -> result.get() != null);
        assertEquals(TimeCheckResultType.TIME_IS_VALID, (int) result.get());
        // The stored difference between the device and the server clock must be under a minute
        // either way; Math.abs covers a device clock that is ahead or behind.
        assertTrue(Math.abs(CommonPreferencesUtil.getTimeCheckLastTimeDifference()) < 60_000);
        assertFalse(CommonTimeCheckUtils.hasWrongTime());
    }

    @Test
    public void newerVersionIsOffered() {
        // Registering the package com.android.vending with the shadow package manager makes it
        // look installed before MainActivity is built.
        PackageInfo play = new PackageInfo();
        play.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(play);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            // The version check answers asynchronously, so the dialog is awaited by its tag before
            // its state is read.
            waitFor(() -> controller.get().getSupportFragmentManager().findFragmentByTag("fragment_new_version") != null);
            DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager()
                    .findFragmentByTag("fragment_new_version");
            assertTrue(dialog.getDialog().isShowing());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void qaPhotoIsUploadedToS3() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File photo = new File(context.getCacheDir(), "photo.jpg");
        // nanoTime makes the content differ on each run, so the bytes read back can only match if
        // this upload stored them.
        byte[] content = ("photo " + System.nanoTime()).getBytes(StandardCharsets.UTF_8);
        Files.write(photo.toPath(), content);
        AtomicReference<QaScanIssueReportUploadPhotoResult> result = new AtomicReference<>();
        // The key 12/345/photo.jpg is the object path read back below under the qascanphotos
        // bucket; result::set is the completion callback.
        new QaScanIssueReportUploadPhotoTask(context, photo, "12/345/photo.jpg", result::set).execute();
        waitFor(() -> result.get() != null);
        assertTrue(String.valueOf(result.get().getException()), result.get().isSuccess());
        // The address the review screen stores for the photo.
        try (InputStream in = new URL("https://s3-eu-west-1.amazonaws.com/qascanphotos/12/345/photo.jpg").openStream()) {
            // Reading through the public S3 address checks that the stored object matches the file
            // byte for byte.
            assertArrayEquals(content, in.readAllBytes());
        }
    }

    @Test
    public void fiscalReceiptIsRegistered() {
        // The fiscal printer is looked up at the local host, where the peer servers answer.
        ItFiscalPrefsUtils.setItalianFiscalIpAddress("127.0.0.1");
        Order order = new Order();
        order.setPartnerSystemId("ps-7");
        // One line of 2 pizzas at 8.5 each gives the grand total of 17 set below; the food field
        // holds the order's items as a JSON string.
        order.setFood("[{\"id\":1,\"name\":\"Pizza\",\"quantity\":2,\"price\":8.5,\"tax\":22}]");
        order.setGrandTotal(17);
        AtomicReference<ItFiscalFiscalReceiptResultDTO> result = new AtomicReference<>();
        new ItFiscalRegisterFiscalReceiptTask(RuntimeEnvironment.getApplication(), order, result::set).execute();
        waitFor(() -> result.get() != null);
        assertTrue(result.get().getRequest(), result.get().isSuccess());
        // The printer's receipt data replaces the partner id as transaction id.
        assertNotEquals("ps-7", result.get().generateTxnId(order));
    }

    /**
     * Opens the label preview on a fresh activity and runs the main looper until it is idle, so
     * the dialog exists before the caller waits on its views.
     */
    private static Dialog preview(String label) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DisplayLabelDialogFragment dialog = DialogUtils.displayLabelPreview(activity.getSupportFragmentManager(), label);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getDialog();
    }

    @Test
    public void newerAppIsDownloadedAndHandedToInstaller() throws Exception {
        // As on a device: external storage is there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The APK and update.json are the files the server hands out for app updates; update.json
        // is rewritten in place and restored in finally.
        File apk = new File("target/kds-server/s3/android-applications/app_update/app.apk");
        File updateJson = new File(apk.getParentFile(), "update.json");
        String newer = Files.readString(updateJson.toPath());
        // newer keeps the file's original text; the replaced copy sets latestVersionCode to 1 for
        // the first launch.
        Files.writeString(updateJson.toPath(), newer.replaceFirst("\"latestVersionCode\":\\d+", "\"latestVersionCode\":1"));
        List<String> logged = new CopyOnWriteArrayList<>();
        // The tree records each log message, so the test can tell when the update.json download is
        // done even when it changes nothing on screen.
        Timber.Tree tree = new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                logged.add(message);
            }
        };
        Timber.plant(tree);
        ActivityController<MainActivity> controller = AppTestSupport.launch();
        try {
            // The same version code as the app's: no panel.
            waitFor(() -> logged.stream().anyMatch(m -> m.startsWith("Downloading update.json, result")));
            View root = controller.get().findViewById(R.id.ltRoot);
            assertNull(AppTestSupport.find(root, UpdateAppView.class));
            // A higher one, checked again when the app comes back to the front.
            Files.writeString(updateJson.toPath(), newer);
            // pause followed by resume is the shortest way to bring the activity back to the
            // front.
            controller.pause().resume();
            // peek leaves the intent in the queue, so getNextStartedActivity below still returns
            // it.
            waitFor(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
            Intent install = shadowOf(controller.get()).getNextStartedActivity();
            assertNotNull(AppTestSupport.find(root, UpdateAppView.class));
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The intent's data is read through the content resolver and compared with the served
            // APK byte for byte.
            try (InputStream in = controller.get().getContentResolver().openInputStream(install.getData())) {
                assertArrayEquals(Files.readAllBytes(apk.toPath()), in.readAllBytes());
            }
        } finally {
            Timber.uproot(tree);
            // update.json is put back even when an assertion fails, since the servers and their
            // files stay in use for the rest of the class.
            Files.writeString(updateJson.toPath(), newer);
            controller.pause().stop().destroy();
        }
    }
}
