/*
 * Base type for models that expose a long identifier through getIdentifier.
 */
package com.av.ol.kitchenapp.model.main;

public abstract class Identifiable {

    public abstract long getIdentifier();
}
