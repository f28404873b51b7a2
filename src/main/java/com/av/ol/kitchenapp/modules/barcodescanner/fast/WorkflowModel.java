package com.av.ol.kitchenapp.modules.barcodescanner.fast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.mlkit.vision.barcode.Barcode;

/**
 * State of the fast camera scan, shared by the view that shows the camera and the processor that
 * reads the frames. The state values are the ones of {@link WorkflowState}.
 */
public class WorkflowModel extends ViewModel {

    private final MutableLiveData<Integer> workflowState = new MutableLiveData<>();
    /**
     * Set by the processor once a barcode is big enough in the reticle.
     */
    final MutableLiveData<Barcode> detectedBarcode = new MutableLiveData<>();
    private boolean isCameraLive;

    public LiveData<Integer> getWorkflowState() {
        return workflowState;
    }

    public LiveData<Barcode> getDetectedBarcode() {
        return detectedBarcode;
    }

    /**
     * Must be called on the main thread; observers get every value, including a repeated one.
     */
    public void setWorkflowState(@WorkflowState int state) {
        workflowState.setValue(state);
    }

    /**
     * Drops the last barcode, so an observer that becomes active again does not get it twice.
     */
    public void clearDetectedBarcode() {
        detectedBarcode.setValue(null);
    }

    public void markCameraLive() {
        isCameraLive = true;
    }

    public void markCameraFrozen() {
        isCameraLive = false;
    }

    public boolean isCameraLive() {
        return isCameraLive;
    }
}
