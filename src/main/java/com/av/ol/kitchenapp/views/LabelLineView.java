/*
 * Draws one horizontal stroke across the view at half its height, using an anti-aliased black
 * stroke paint whose width comes from a dimension resource. The draw mode starts as single line,
 * and drawSingleLine sets it again and requests a redraw; onDraw draws only in that mode.
 */
package com.av.ol.kitchenapp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.LabelInfo;

public class LabelLineView extends View {

    private Paint paint;
    private Path path;
    private int drawType;

    public LabelLineView(Context context) {
        super(context);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        drawType = LabelInfo.SINGLE_LINE;

        init();
    }

    public LabelLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        drawType = LabelInfo.SINGLE_LINE;

        init();
    }

    public LabelLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        drawType = LabelInfo.SINGLE_LINE;

        init();
    }

    private void init(){
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.dialog_print_style_size_line_canvas_h));

        int colorBlack = ContextCompat.getColor(getContext(), R.color.identity_black);

        paint.setColor(colorBlack);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes both sizes from the specs whatever their mode, so the width and height the parent
        // offers are used as given.
        setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if( drawType == LabelInfo.SINGLE_LINE ){
            canvas.drawPath(drawPath(getMeasuredHeight() / 2f), paint);
        }

    }

    /**
     * Rebuilds the shared path on each draw from points spaced 20 px apart along y. For a width of
     * 100, to is 6, giving seven points from x=0 to x=120, so the line always reaches at least the
     * right edge; a width of 0 still yields a 20 px segment.
     */
    private Path drawPath(float y){
        path.reset();
        int iX = 0;

        int from = 0;
        int to = (getMeasuredWidth() / 20) + 1;

        for ( int y1 = from ; y1 <= to ; y1++ ){
            if( y1 == 0 ){
                path.moveTo(iX, y);
            } else {
                path.lineTo(iX, y);
            }
            iX += 20;
        }

        return path;
    }

    public void drawSingleLine(){
        drawType = LabelInfo.SINGLE_LINE;
        invalidate();
    }

}
