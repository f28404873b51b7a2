package com.av.ol.kitchenapp.interfaces;

public interface LabelPrintingListener {

    /**
     * Method used when label printing event finished
     */
    public void labelPrintingFinished(int numberOfPrintedLabels);

}
