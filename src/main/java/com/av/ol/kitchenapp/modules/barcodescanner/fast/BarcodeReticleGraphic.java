/*
 * Searching reticle that draws the base scrim and box, then a ripple whose size and fade follow
 * the progress of the shared CameraReticleAnimator on each redraw.
 */
package com.av.ol.kitchenapp.modules.barcodescanner.fast;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The reticle while searching: the box with a ripple that grows out of it and fades.
 */
class BarcodeReticleGraphic extends BarcodeGraphicBase {

    private final CameraReticleAnimator animator;
    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    BarcodeReticleGraphic(GraphicOverlay overlay, CameraReticleAnimator animator) {
        super(overlay);
        this.animator = animator;
        ripplePaint.setStyle(Paint.Style.STROKE);
        // The ripple uses half the box stroke in the same colour.
        ripplePaint.setStrokeWidth(pathPaint.getStrokeWidth() / 2);
        ripplePaint.setColor(pathPaint.getColor());
    }

    @Override
    void draw(Canvas canvas) {
        // Scrim and box are painted first, so the ripple lies on top.
        super.draw(canvas);
        float progress = animator.getProgress();
        // With a cornerRadius of 16 and progress 0.5, grow is 16px and alpha is 127; at progress 1
        // the ripple is 32px out and fully transparent.
        float grow = cornerRadius * 2 * progress;
        ripplePaint.setAlpha((int) (255 * (1 - progress)));
        canvas.drawRoundRect(new RectF(boxRect.left - grow, boxRect.top - grow, boxRect.right + grow, boxRect.bottom + grow),
                cornerRadius, cornerRadius, ripplePaint);
    }
}
