/*
 * Drives the camera-test dialog from the barcode settings in Robolectric. A shadow back camera is
 * registered, the dialog is opened on a live activity, and decoded results are fed straight into
 * the scanner view's decode callback in place of preview frames. After each call the assertions
 * read the dialog's code and type text views. The main looper's clock is moved on between decodes,
 * so the 500 ms hold is checked on both sides.
 */
package com.av.ol.kitchenapp.modules.barcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.TextView;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.activities.MainActivity;
import com.av.ol.kitchenapp.dialogs.BarcodeScannerCameraTestDialogFragment;
import com.av.ol.kitchenapp.modules.barcodescanner.views.BarcodeViewV2;
import com.av.ol.kitchenapp.utils.DialogUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScanTest {

    /**
     * The camera test from the barcode settings shows each decoded code with its type; a code
     * decoded while the shown one is on screen (the first 500 ms) is dropped, and the next one after
     * that is shown.
     */
    @Test
    public void cameraTestShowsDecodedCodes() {
        // Gives the shadow camera a back-facing camera at index 0 for the scanner view to find.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BarcodeScannerCameraTestDialogFragment fragment =
                DialogUtils.displayBarcodeScannerCameraTest(activity.getSupportFragmentManager());
        // Runs the queued main-looper work so the dialog fragment is attached and its views exist
        // before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fragment);
        Dialog dialog = fragment.getDialog();
        BarcodeViewV2 scanner = dialog.findViewById(R.id.barcode_view);
        TextView code = dialog.findViewById(R.id.result_textview);
        TextView type = dialog.findViewById(R.id.result_type_textview);

        scanner.onBarcodeDecoded(new Result("5901234123457", null, null, BarcodeFormat.EAN_13));
        assertEquals("5901234123457", code.getText().toString());
        assertEquals(activity.getString(R.string.barcode_scanners_code_type_ean_13), type.getText().toString());

        // Decoded right after the first code, still inside the hold, so the shown code stays the
        // EAN-13 one.
        scanner.onBarcodeDecoded(new Result("PICK-42", null, null, BarcodeFormat.CODE_128));
        assertEquals("5901234123457", code.getText().toString());

        // Moves the paused main looper on by exactly the 500 ms hold, which ends it, so the next
        // decode is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        scanner.onBarcodeDecoded(new Result("PICK-42", null, null, BarcodeFormat.CODE_128));
        assertEquals("PICK-42", code.getText().toString());
        assertEquals(activity.getString(R.string.barcode_scanners_code_type_code_128), type.getText().toString());
    }
}
