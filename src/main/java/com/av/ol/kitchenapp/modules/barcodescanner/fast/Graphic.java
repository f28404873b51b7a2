/*
 * Base for items an overlay draws onto a canvas, caching the overlay and its context for
 * subclasses.
 */
package com.av.ol.kitchenapp.modules.barcodescanner.fast;

import android.content.Context;
import android.graphics.Canvas;

public abstract class Graphic {
    protected GraphicOverlay overlay;
    protected Context context;

    public Graphic(GraphicOverlay overlay) {
        this.overlay = overlay;
        context = overlay.getContext();
    }

    abstract void draw(Canvas canvas);
}
