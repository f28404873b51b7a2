/*
 * Int constants for workflow stages, 0 through 6; the IntDef with source retention lets lint flag
 * ints outside this set where the annotation is applied, at no runtime cost.
 */
package com.av.ol.kitchenapp.modules.barcodescanner.fast;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
    WorkflowState.NOT_STARTED,
    WorkflowState.DETECTING,
    WorkflowState.DETECTED,
    WorkflowState.CONFIRMING,
    WorkflowState.CONFIRMED,
    WorkflowState.SEARCHING,
    WorkflowState.SEARCHED
})
@Retention(RetentionPolicy.SOURCE)
public @interface WorkflowState {

  int NOT_STARTED           = 0;
  int DETECTING             = 1;
  int DETECTED              = 2;
  int CONFIRMING            = 3;
  int CONFIRMED             = 4;
  int SEARCHING             = 5;
  int SEARCHED              = 6;

}
