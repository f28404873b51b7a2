/*
 * Callback that receives the loaded ModelTimeline entries as one ArrayList.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelTimeline;

import java.util.ArrayList;

public interface GetTimelineListener {

    public void onResult(ArrayList<ModelTimeline> arrayList);

}
