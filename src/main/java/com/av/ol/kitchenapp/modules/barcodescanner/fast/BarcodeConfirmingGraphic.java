/*
 * Draws the confirming stage for a barcode on the overlay: on top of the base graphic, a path
 * around the inherited boxRect grows with the barcode's size progress, then becomes a closed
 * rectangle.
 */
package com.av.ol.kitchenapp.modules.barcodescanner.fast;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import com.google.mlkit.vision.barcode.Barcode;

/**
 * Displays the progress of detection a valid barcode.
 */
public class BarcodeConfirmingGraphic extends BarcodeGraphicBase {

    private GraphicOverlay overlay;
    private Barcode barcode;

    public BarcodeConfirmingGraphic(GraphicOverlay overlay, Barcode barcode) {
        super(overlay);
        this.overlay = overlay;
        this.barcode = barcode;
    }

    @Override
    void draw(Canvas canvas) {
        super.draw(canvas);

        // Progress is recomputed on every draw, so the outline follows each new size of the
        // barcode on the overlay.
        float progress = CameraUtils.getProgressToMeetBarcodeSizeRequirement(overlay, barcode);

        // Draw the confirming animation.
        Path path = new Path();
        if (progress > 0.95f) {
            // Draw the full rectangle when the progress is nearly complete.
            RectF boxRect = this.boxRect;
            path.moveTo(boxRect.left, boxRect.top);
            path.lineTo(boxRect.right, boxRect.top);
            path.lineTo(boxRect.right, boxRect.bottom);
            path.lineTo(boxRect.left, boxRect.bottom);
            path.close();
        } else {
            RectF boxRect = this.boxRect;
            // Two corner brackets at top-left and bottom-right, each arm scaled by progress; for a
            // 200 by 100 box at 0.5, the arms run 50 down and 100 across.
            path.moveTo(boxRect.left, boxRect.top + boxRect.height() * progress);
            path.lineTo(boxRect.left, boxRect.top);
            path.lineTo(boxRect.left + boxRect.width() * progress, boxRect.top);

            path.moveTo(boxRect.right, boxRect.bottom - boxRect.height() * progress);
            path.lineTo(boxRect.right, boxRect.bottom);
            path.lineTo(boxRect.right - boxRect.width() * progress, boxRect.bottom);
        }
        canvas.drawPath(path, pathPaint);
    }
}
