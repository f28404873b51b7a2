/*
 * Base reticle drawing for the barcode camera overlay; the constructor takes the box from
 * CameraUtils and sizes the corner and stroke from screen density, and draw paints the dim scrim
 * and the outlined box that subclasses build on.
 */
package com.av.ol.kitchenapp.modules.barcodescanner.fast;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Darkens the preview outside the reticle box and outlines the box. Subclasses draw on top with
 * pathPaint.
 */
abstract class BarcodeGraphicBase extends Graphic {

    final RectF boxRect;
    final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final float cornerRadius;
    private final Paint scrimPaint = new Paint();

    BarcodeGraphicBase(GraphicOverlay overlay) {
        super(overlay);
        // The box is worked out once here, when the graphic is built.
        boxRect = CameraUtils.getBarcodeReticleBox(overlay);
        // 8dp in pixels; at density 2 this gives a radius of 16px and, below, a stroke of 8px.
        cornerRadius = 8 * context.getResources().getDisplayMetrics().density;
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(cornerRadius / 2);
        pathPaint.setColor(Color.WHITE);
        // Black at alpha 0x99 (153 of 255), about 60% opacity.
        scrimPaint.setColor(0x99000000);
    }

    @Override
    void draw(Canvas canvas) {
        Path scrim = new Path();
        // With EVEN_ODD the rounded box inside the full-canvas rect becomes a hole, so only the
        // area around it is darkened.
        scrim.setFillType(Path.FillType.EVEN_ODD);
        scrim.addRect(0, 0, canvas.getWidth(), canvas.getHeight(), Path.Direction.CW);
        scrim.addRoundRect(boxRect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.drawPath(scrim, scrimPaint);
        canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, pathPaint);
    }
}
