package com.av.ol.kitchenapp.modules.barcodescanner.fast;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;

/**
 * Runs a detector on camera frames, one at a time. While a frame is being detected only the
 * newest arriving frame is kept, so slow detection skips frames instead of queueing them. Results
 * are handed over on the main thread, and none after stop().
 */
public abstract class FrameProcessorBase<T> implements FrameProcessor {

    private final ScopedExecutor executor = new ScopedExecutor(TaskExecutors.MAIN_THREAD);
    private ByteBuffer latestFrame;
    private FrameMetadata latestFrameMetadata;
    private boolean processing;

    @Override
    public synchronized void process(ByteBuffer frameData, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay) {
        latestFrame = frameData;
        latestFrameMetadata = frameMetadata;
        if (!processing) {
            processLatestFrame(graphicOverlay);
        }
    }

    private synchronized void processLatestFrame(GraphicOverlay graphicOverlay) {
        processing = latestFrame != null;
        if (!processing) {
            return;
        }
        ByteBuffer frame = latestFrame;
        FrameMetadata metadata = latestFrameMetadata;
        latestFrame = null;
        InputImage image = InputImage.fromByteBuffer(frame, metadata.getWidth(), metadata.getHeight(), metadata.getRotation(), InputImage.IMAGE_FORMAT_NV21);
        detectInImage(image)
                .addOnSuccessListener(executor, results -> onSuccess(new CameraInputInfo(frame, metadata), results, graphicOverlay))
                .addOnFailureListener(executor, this::onFailure)
                .addOnCompleteListener(executor, task -> processLatestFrame(graphicOverlay));
    }

    @Override
    public void stop() {
        executor.shutdown();
    }

    protected abstract Task<T> detectInImage(InputImage image);

    @MainThread
    protected abstract void onSuccess(@NonNull InputInfo inputInfo, @NonNull T results, @NonNull GraphicOverlay graphicOverlay);

    protected abstract void onFailure(@NonNull Exception e);
}
