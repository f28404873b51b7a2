/*
 * Shows a CameraSource preview scaled to cover this view, cropping what overflows rather than
 * stretching it. The camera starts only once start() has been called and the preview surface
 * exists, in whichever order those happen. Once the camera reports its frame size, layout centres
 * the surface and any GraphicOverlay child over the same scaled area and gives the overlay the
 * upright frame size.
 */
package com.av.ol.kitchenapp.modules.barcodescanner.fast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import java.io.IOException;

import timber.log.Timber;

/**
 * Shows the camera preview of a CameraSource filling this view (cropped, not stretched). The
 * graphic overlay inside is laid out over the same area as the preview.
 */
public class CameraSourcePreview extends FrameLayout {

    private final SurfaceView surfaceView;
    private CameraSource cameraSource;
    private boolean startRequested;
    private boolean surfaceAvailable;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceAvailable = true;
                try {
                    startIfReady();
                } catch (IOException e) {
                    // The surface callback cannot throw a checked exception, so a failed start is
                    // only logged and the view stays without a preview.
                    Timber.e(e, "Could not start camera source.");
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceAvailable = false;
            }
        });
        // Index 0 keeps the surface as the bottom child, so an overlay added later draws above it.
        addView(surfaceView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Starts the camera now, or as soon as the preview surface exists.
     */
    public void start(CameraSource cameraSource) throws IOException {
        this.cameraSource = cameraSource;
        startRequested = true;
        startIfReady();
    }

    public void stop() {
        startRequested = false;
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    /**
     * Both flags must be set. The request flag is cleared after starting, so a later
     * surfaceCreated does not start the camera again unless start() is called again.
     */
    private void startIfReady() throws IOException {
        if (startRequested && surfaceAvailable) {
            cameraSource.start(surfaceView.getHolder());
            startRequested = false;
            // Until the camera has started, getFrameMetadata is null and onLayout leaves the
            // children alone; this relayout sizes them now.
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        FrameMetadata metadata = cameraSource != null ? cameraSource.getFrameMetadata() : null;
        if (metadata == null) {
            return;
        }
        // At 90 or 270 degrees the upright frame has its sides swapped.
        boolean turned = metadata.getRotation() % 180 != 0;
        int frameWidth = turned ? metadata.getHeight() : metadata.getWidth();
        int frameHeight = turned ? metadata.getWidth() : metadata.getHeight();
        int width = right - left;
        int height = bottom - top;
        // The larger scale makes the frame cover both axes. For example, a 1920x1080 frame at 90
        // degrees is 1080x1920 upright. In a 1080x2000 view the scale is 2000/1920, about 1.042,
        // so the child is 1125x2000 at left -22.
        float scale = Math.max((float) width / frameWidth, (float) height / frameHeight);
        int childWidth = Math.round(frameWidth * scale);
        int childHeight = Math.round(frameHeight * scale);
        int childLeft = (width - childWidth) / 2;
        int childTop = (height - childHeight) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Other children keep the position that FrameLayout gave them.
            if (child == surfaceView || child instanceof GraphicOverlay) {
                child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
                if (child instanceof GraphicOverlay) {
                    ((GraphicOverlay) child).setFrameSize(frameWidth, frameHeight);
                }
            }
        }
    }
}
