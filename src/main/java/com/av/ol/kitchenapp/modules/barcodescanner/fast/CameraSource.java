package com.av.ol.kitchenapp.modules.barcodescanner.fast;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The back camera of the fast scanner: shows its preview on a surface and passes every preview
 * frame (NV21) to the current frame processor. Once released it cannot be started again.
 */
public class CameraSource {

    private final GraphicOverlay graphicOverlay;
    private final Object processorLock = new Object();
    private Camera camera;
    private FrameMetadata frameMetadata;
    private FrameProcessor frameProcessor;

    public CameraSource(GraphicOverlay graphicOverlay) {
        this.graphicOverlay = graphicOverlay;
    }

    /**
     * Opens the camera and starts the preview on the holder. Does nothing if already started.
     */
    synchronized void start(SurfaceHolder surfaceHolder) throws IOException {
        if (camera != null) {
            return;
        }
        camera = CameraUtils.openCamera(graphicOverlay.getContext(), 16 / 9f, 0.1f, true);
        Camera.Size size = camera.getParameters().getPreviewSize();
        frameMetadata = new FrameMetadata(size.width, size.height, CameraUtils.getRotationDegrees(graphicOverlay.getContext()));
        camera.setPreviewDisplay(surfaceHolder);
        camera.setPreviewCallback((data, previewCamera) -> {
            synchronized (processorLock) {
                if (frameProcessor != null) {
                    frameProcessor.process(ByteBuffer.wrap(data), frameMetadata, graphicOverlay);
                }
            }
        });
        camera.startPreview();
    }

    /**
     * Stops the preview and frees the camera; start() opens it again.
     */
    synchronized void stop() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Stops the camera and the frame processor for good.
     */
    public void release() {
        graphicOverlay.clear();
        synchronized (processorLock) {
            stop();
            if (frameProcessor != null) {
                frameProcessor.stop();
                frameProcessor = null;
            }
        }
    }

    /**
     * Replaces the frame processor; the old one is stopped.
     */
    public void setFrameProcessor(FrameProcessor processor) {
        graphicOverlay.clear();
        synchronized (processorLock) {
            if (frameProcessor != null) {
                frameProcessor.stop();
            }
            frameProcessor = processor;
        }
    }

    /**
     * Frame size as the camera delivers it with its rotation, or null before start().
     */
    synchronized FrameMetadata getFrameMetadata() {
        return frameMetadata;
    }

    /**
     * One of Camera.Parameters.FLASH_MODE_*, or null while the camera is not open.
     */
    public synchronized String getFlashMode() {
        return camera != null ? camera.getParameters().getFlashMode() : null;
    }

    /**
     * False when the camera is not open or does not support the mode.
     */
    public synchronized boolean updateFlashMode(String flashMode) {
        return camera != null && CameraUtils.setFlashMode(camera, flashMode);
    }
}
