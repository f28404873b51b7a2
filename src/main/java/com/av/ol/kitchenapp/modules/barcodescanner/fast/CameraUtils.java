package com.av.ol.kitchenapp.modules.barcodescanner.fast;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import com.google.mlkit.vision.barcode.Barcode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Camera helpers shared by the fast (ML Kit) pipeline and the ZXing camera view: opening the back
 * camera turned to the display, flash, the reticle box and frame conversion.
 */
public class CameraUtils {

    /**
     * A barcode counts as big enough once its width reaches this share of the reticle box width.
     */
    private static final float BARCODE_SIZE_REQUIREMENT = 0.5f;

    /**
     * The scan box in the middle of the view: 80% of its width and 40% of its height.
     */
    public static RectF getBarcodeReticleBox(View view) {
        float width = view.getWidth() * 0.8f;
        float height = view.getHeight() * 0.4f;
        float left = (view.getWidth() - width) / 2;
        float top = (view.getHeight() - height) / 2;
        return new RectF(left, top, left + width, top + height);
    }

    /**
     * 0..1: the barcode's width on screen as a share of the required width (half the reticle box).
     * For example a barcode 100 px wide in a 400 px box gives 0.5.
     */
    static float getProgressToMeetBarcodeSizeRequirement(GraphicOverlay overlay, Barcode barcode) {
        Rect boundingBox = barcode.getBoundingBox();
        if (boundingBox == null) {
            return 0;
        }
        float requiredWidth = getBarcodeReticleBox(overlay).width() * BARCODE_SIZE_REQUIREMENT;
        return Math.min(overlay.translateRect(boundingBox).width() / requiredWidth, 1);
    }

    /**
     * Decodes an NV21 frame and turns it upright. Returns null when the frame cannot be read.
     */
    static Bitmap convertToBitmap(ByteBuffer data, int width, int height, int rotationDegrees) {
        byte[] bytes = new byte[data.remaining()];
        data.duplicate().get(bytes);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        if (!new YuvImage(bytes, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 80, stream)) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
        if (bitmap == null || rotationDegrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationDegrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Opens the first back camera (or camera 0), picks the largest preview size up to 1920x1080
     * whose long/short side ratio is within aspectTolerance of aspectRatio (any size when none is)
     * and turns the preview to the display. With autoFocus the camera focuses continuously when it
     * can.
     */
    public static Camera openCamera(Context context, float aspectRatio, float aspectTolerance, boolean autoFocus) throws IOException {
        Camera camera;
        try {
            camera = Camera.open(getBackCameraId());
        } catch (RuntimeException e) {
            throw new IOException("Could not open the camera", e);
        }
        if (camera == null) {
            throw new IOException("No camera");
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = null;
        for (int pass = 0; pass < 2 && best == null; pass++) {
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                float ratio = (float) Math.max(size.width, size.height) / Math.min(size.width, size.height);
                boolean fits = size.width * size.height <= 1920 * 1080 && (pass == 1 || Math.abs(ratio - aspectRatio) <= aspectTolerance);
                if (fits && (best == null || size.width * size.height > best.width * best.height)) {
                    best = size;
                }
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (autoFocus && focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        camera.setDisplayOrientation(getRotationDegrees(context));
        return camera;
    }

    /**
     * Clockwise degrees that turn a frame of the back camera upright on the current display.
     */
    public static int getRotationDegrees(Context context) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(getBackCameraId(), info);
        int displayRotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        int degrees = displayRotation == Surface.ROTATION_90 ? 90 : displayRotation == Surface.ROTATION_180 ? 180
                : displayRotation == Surface.ROTATION_270 ? 270 : 0;
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * Sets the flash mode if the camera supports it, and tells whether it did.
     */
    public static boolean setFlashMode(Camera camera, String flashMode) {
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes == null || !modes.contains(flashMode)) {
            return false;
        }
        parameters.setFlashMode(flashMode);
        camera.setParameters(parameters);
        return true;
    }

    private static int getBackCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return 0;
    }
}
