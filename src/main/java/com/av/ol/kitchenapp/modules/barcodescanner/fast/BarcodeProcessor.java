/*
 * Runs ML Kit barcode scanning on camera images and turns the results into overlay graphics and
 * workflow states. The constructor builds the scanner, limited to the given formats when any are
 * given. detectInImage hands each image to the scanner, and onSuccess, marked for the main thread,
 * receives the barcode list, picks the one under the overlay centre and moves the workflow model
 * to DETECTING, CONFIRMING or DETECTED, drawing a reticle or confirming graphic on the way. stop
 * closes the scanner after the base class has stopped.
 */
package com.av.ol.kitchenapp.modules.barcodescanner.fast;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * A processor to run the barcode detector.
 */
public class BarcodeProcessor extends FrameProcessorBase<List<Barcode>> {

    private BarcodeScanner scanner;
    private CameraReticleAnimator cameraReticleAnimator;
    private WorkflowModel workflowModel;
    private GraphicOverlay graphicOverlay;

    public BarcodeProcessor(GraphicOverlay graphicOverlay, WorkflowModel workflowModel, ArrayList<Integer> availableBarcodeTypes) {
        this.graphicOverlay = graphicOverlay;
        this.workflowModel = workflowModel;
        this.cameraReticleAnimator = new CameraReticleAnimator(graphicOverlay);

        // A null or empty list falls back to a scanner with default options.
        if (availableBarcodeTypes != null && !availableBarcodeTypes.isEmpty()) {
            BarcodeScannerOptions.Builder optionsBuilder = new BarcodeScannerOptions.Builder();
            // setBarcodeFormats takes one format plus a varargs rest, so the list is split: for
            // [A, B, C], A goes first and {B, C} become the int array.
            if (availableBarcodeTypes.size() > 1) {
                List<Integer> additionalBarcodeTypes = availableBarcodeTypes.subList(1, availableBarcodeTypes.size());
                int[] additionalBarcodeTypesArray = new int[additionalBarcodeTypes.size()];

                for (int i = 0; i < additionalBarcodeTypes.size(); i++) {
                    additionalBarcodeTypesArray[i] = additionalBarcodeTypes.get(i);
                }
                optionsBuilder.setBarcodeFormats(availableBarcodeTypes.get(0), additionalBarcodeTypesArray);
            } else {
                optionsBuilder.setBarcodeFormats(availableBarcodeTypes.get(0));
            }
            this.scanner = BarcodeScanning.getClient(optionsBuilder.build());

        } else {
            this.scanner = BarcodeScanning.getClient();
        }
    }

    @Override
    protected Task<List<Barcode>> detectInImage(InputImage image) {
        return this.scanner.process(image);
    }

    @Override
    @MainThread
    protected void onSuccess(@NonNull InputInfo inputInfo, @NonNull List<Barcode> barcodes, @NonNull GraphicOverlay graphicOverlay) {
        // While the camera is not live, results are dropped and the overlay is left as it is.
        if (!workflowModel.isCameraLive())
            return;

        // The first barcode whose bounding box covers the overlay center is taken.
        Barcode barcodeInCenter = null;
        for (Barcode barcode : barcodes) {
            Rect boundingBox = barcode.getBoundingBox();
            if (boundingBox == null) {
                continue;
            }
            // The box as returned by translateRect is tested against the overlay centre; on a 1080
            // by 1920 overlay that point is (540, 960).
            if (graphicOverlay.translateRect(boundingBox).contains(graphicOverlay.getWidth() / 2f, graphicOverlay.getHeight() / 2f)) {
                barcodeInCenter = barcode;
                break;
            }
        }

        // The overlay is cleared before any graphic is added, so each result shows only its own
        // graphics.
        graphicOverlay.clear();

        if (barcodeInCenter == null) {
            // With nothing centred, the reticle animation runs and its graphic is added while the
            // workflow stays in DETECTING.
            this.cameraReticleAnimator.start();
            graphicOverlay.add(new BarcodeReticleGraphic(graphicOverlay, this.cameraReticleAnimator));

            this.workflowModel.setWorkflowState(WorkflowState.DETECTING);
        } else {
            this.cameraReticleAnimator.cancel();

            float sizeProgress = CameraUtils.getProgressToMeetBarcodeSizeRequirement(graphicOverlay, barcodeInCenter);
            // Below 1 the barcode has not met the size check of
            // getProgressToMeetBarcodeSizeRequirement, so only the confirming outline is shown; at
            // 1 or above it is reported as detected.
            if (sizeProgress < 1) {
                graphicOverlay.add(new BarcodeConfirmingGraphic(graphicOverlay, barcodeInCenter));
                this.workflowModel.setWorkflowState(WorkflowState.CONFIRMING);
            } else {
                this.workflowModel.setWorkflowState(WorkflowState.DETECTED);
                // The barcode is published only on this path, after the state change.
                this.workflowModel.detectedBarcode.setValue(barcodeInCenter);
            }
        }

        graphicOverlay.invalidate();
    }

    private ValueAnimator createLoadingAnimator(GraphicOverlay graphicOverlay, Barcode barcode) {
        float endProgress = 1.1f;
        ValueAnimator loadingAnimator = ValueAnimator.ofFloat(0f, endProgress);
        loadingAnimator.setDuration(2000);
        loadingAnimator.addUpdateListener(
                animation -> {
                    if (Float.compare((float) animation.getAnimatedValue(), endProgress) >= 0) {
                        graphicOverlay.clear();
                        workflowModel.setWorkflowState(WorkflowState.SEARCHED);
                        workflowModel.detectedBarcode.setValue(barcode);
                    } else {
                        graphicOverlay.invalidate();
                    }
                });
        return loadingAnimator;
    }

    @Override
    protected void onFailure(@NonNull Exception e) {
        Timber.e(e, "Barcode detection failed!");
    }

    @Override
    public void stop() {
        super.stop();
        // A failure to close is logged, not thrown, so it does not escape stop.
        try {
            scanner.close();
        } catch (Exception e) {
            Timber.e(e, "Failed to close barcode detector!");
        }
    }
}
