package com.av.ol.kitchenapp.modules.barcodescanner.fast;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws graphics over the camera preview. It is laid out over exactly the area the upright camera
 * frame fills, so frame coordinates map to view coordinates by one scale per axis.
 */
public class GraphicOverlay extends View {

    private final List<Graphic> graphics = new ArrayList<>();
    private int frameWidth;
    private int frameHeight;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Size of the upright frame the detections refer to.
     */
    void setFrameSize(int width, int height) {
        frameWidth = width;
        frameHeight = height;
    }

    /**
     * Maps a rectangle of the upright frame to this view.
     */
    RectF translateRect(Rect rect) {
        float scaleX = frameWidth > 0 ? (float) getWidth() / frameWidth : 1;
        float scaleY = frameHeight > 0 ? (float) getHeight() / frameHeight : 1;
        return new RectF(rect.left * scaleX, rect.top * scaleY, rect.right * scaleX, rect.bottom * scaleY);
    }

    synchronized void clear() {
        graphics.clear();
        postInvalidate();
    }

    synchronized void add(Graphic graphic) {
        graphics.add(graphic);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Graphic graphic : graphics) {
            graphic.draw(canvas);
        }
    }
}
