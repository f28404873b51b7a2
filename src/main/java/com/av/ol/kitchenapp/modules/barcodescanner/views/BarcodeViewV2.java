package com.av.ol.kitchenapp.modules.barcodescanner.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.av.ol.kitchenapp.modules.barcodescanner.fast.CameraUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Camera preview that reads barcodes with ZXing. Preview frames are decoded one at a time in the
 * background; the first barcode found goes to the result handler on the main thread, and no
 * further frame is decoded until resumeCameraPreview hands a handler back.
 */
public class BarcodeViewV2 extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    public interface ResultHandler {
        void handleResult(Result result);
    }

    private final SurfaceView surfaceView;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Camera camera;
    private ResultHandler resultHandler;
    private boolean surfaceReady;
    private boolean autoFocus;
    private boolean flash;
    private float aspectTolerance = 0.1f;
    private int rotationDegrees;

    public BarcodeViewV2(Context context) {
        this(context, null);
    }

    public BarcodeViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.WHITE);
        setWillNotDraw(false);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    /**
     * Limits decoding to these formats; an empty list reads every format ZXing knows.
     */
    public void setFormats(Collection<BarcodeFormat> formats) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        reader.setHints(hints);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    /**
     * Takes effect on the next startCamera.
     */
    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    /**
     * How far the preview's side ratio may be from this view's; takes effect on the next
     * startCamera.
     */
    public void setAspectTolerance(float aspectTolerance) {
        this.aspectTolerance = aspectTolerance;
    }

    public void setFlash(boolean flash) {
        this.flash = flash;
        if (camera != null) {
            CameraUtils.setFlashMode(camera, flash ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        }
    }

    public boolean getFlash() {
        return flash;
    }

    /**
     * Opens the back camera; a camera that cannot be opened is logged and the view stays empty.
     */
    public void startCamera() {
        if (camera != null) {
            return;
        }
        float aspectRatio = getWidth() > 0 && getHeight() > 0
                ? (float) Math.max(getWidth(), getHeight()) / Math.min(getWidth(), getHeight()) : 16 / 9f;
        try {
            camera = CameraUtils.openCamera(getContext(), aspectRatio, aspectTolerance, autoFocus);
        } catch (IOException e) {
            Timber.e(e, "Barcode camera not available");
            return;
        }
        rotationDegrees = CameraUtils.getRotationDegrees(getContext());
        setFlash(flash);
        startPreview();
    }

    public void stopCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Sets the handler again and decodes the next frames until a barcode is found.
     */
    public void resumeCameraPreview(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
        if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    /**
     * The end of a successful frame decode: hands the result to the registered handler once. The
     * next result needs resumeCameraPreview.
     */
    public void onBarcodeDecoded(Result result) {
        ResultHandler handler = resultHandler;
        resultHandler = null;
        if (handler != null) {
            handler.handleResult(result);
        }
    }

    private void startPreview() {
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
            camera.setOneShotPreviewCallback(this);
        } catch (IOException | RuntimeException e) {
            Timber.e(e, "Barcode camera preview failed");
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera previewCamera) {
        Camera.Size size = previewCamera.getParameters().getPreviewSize();
        int rotation = rotationDegrees;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            Result result = decode(data, size.width, size.height, rotation);
            post(() -> {
                if (result != null) {
                    onBarcodeDecoded(result);
                } else if (camera != null) {
                    camera.setOneShotPreviewCallback(this);
                }
            });
        });
    }

    /**
     * Reads the luminance (Y) plane of an NV21 frame, turned upright first so that 1D barcodes
     * held level on screen are level in the image too.
     */
    private Result decode(byte[] data, int width, int height, int rotation) {
        if (rotation % 180 != 0) {
            byte[] turned = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    turned[x * height + height - 1 - y] = data[y * width + x];
                }
            }
            data = turned;
            int swap = width;
            width = height;
            height = swap;
        }
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.drawRect(CameraUtils.getBarcodeReticleBox(this), borderPaint);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
