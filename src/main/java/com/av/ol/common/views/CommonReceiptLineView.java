/*
 * Draws a horizontal separator across the view's width in one of several styles: dotted (the
 * default), solid, blank, or two parallel lines. drawSingleLine sets both the paint and the style
 * string, while drawDoubleLine sets only the string. Both call invalidate, and onDraw then picks
 * its branch from the stored string. Each line is drawn from one reused Path that drawPath
 * rebuilds.
 */
package com.av.ol.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.av.ol.common.R;
import com.av.ol.common.utils.CommonScreenUtils;
import com.av.ol.common.utils.CommonStringUtils;

@SuppressWarnings("unused")
public class CommonReceiptLineView extends View {

    private static final String TAG = CommonReceiptLineView.class.getSimpleName();

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Default paint used for the blank styles. A filled straight path encloses no area, so nothing
     * visible appears.
     */
    private Paint paintEmpty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();
    private String drawType = "single_dotted_line"; // single_dotted_line, single_full_line, single_new_line, single_empty_line, double_line

    public CommonReceiptLineView(Context context) {
        super(context);
        init();
    }

    public CommonReceiptLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonReceiptLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(CommonScreenUtils.dpToPx(getContext(), 1));
        paint.setColor(ContextCompat.getColor(getContext(), R.color.identity_black));
        // Dash intervals are in pixels: 8 drawn, then 2 skipped, repeating.
        paint.setPathEffect(new DashPathEffect(new float[]{8, 2}, 0)); // dotted
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes whatever the mode, so wrap_content receives the full size the
        // parent offers.
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(wSize, hSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 默认
        if (CommonStringUtils.isEmpty(drawType)) {
            float y = (float) getMeasuredHeight() / 2;
            canvas.drawPath(drawPath(y), paint);
            return;
        }

        // A type matching none of these names falls through every branch and draws nothing.
        if (drawType.equals("single_full_line") || drawType.equals("single_dotted_line")) {
            // 单线
            float y = (float) getMeasuredHeight() / 2;
            canvas.drawPath(drawPath(y), paint);
        } else if (drawType.equals("single_new_line") || drawType.equals("single_empty_line")) {
            // 单线，实际上不绘制，留空白
            float y = (float) getMeasuredHeight() / 2;
            canvas.drawPath(drawPath(y), paintEmpty);
        } else if (drawType.equals("double_line")) {
            // 双线
            float y1 = (float) getMeasuredHeight() / 4 * 2;
            canvas.drawPath(drawPath(y1), paint);
            float y2 = (float) getMeasuredHeight() / 4 * 3;
            canvas.drawPath(drawPath(y2), paint);
        }
    }

    private Path drawPath(float y) {
        // Reset first because the Path field is shared. The double line draws each rebuild before
        // the next call overwrites it.
        path.reset();

        int width = getMeasuredWidth();
        // The loop runs count + 1 times, so points go from x = 0 to 20 * count, past the right
        // edge. For a width of 100, count is 6 and the last point is at x = 120.
        int count = width / 20 + 1;
        int startX = 0;

        for (int i = 0; i <= count; i++) {
            if (i == 0) {
                path.moveTo(startX, y);
            } else {
                path.lineTo(startX, y);
            }
            startX += 20;
        }

        return path;
    }

    /**
     * 是否绘制: 默认虚线，实线/虚线/空白
     */
    public void drawSingleLine(String type) {
        if (CommonStringUtils.isEmpty(type)) {
            // 默认虚线
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(new DashPathEffect(new float[]{8, 2}, 0));
        } else if (type.equals("single_dotted_line")) {
            // 虚线
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(new DashPathEffect(new float[]{8, 2}, 0));
        } else if (type.equals("single_full_line")) {
            // 实线
            paint.setStyle(Paint.Style.STROKE);
            // A zero gap makes the dash pattern continuous, giving a solid line.
            paint.setPathEffect(new DashPathEffect(new float[]{8, 0}, 0));
        } else if (type.equals("single_new_line")) {
            // 单线，实际上不绘制，留空白
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
        } else if (type.equals("single_empty_line")) {
            // 单线，实际上不绘制，留空白
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
        }

        // The string is stored even when unrecognised; in that case the paint keeps its previous
        // settings.
        drawType = type;
        invalidate();
    }

    /**
     * 绘制双线
     */
    public void drawDoubleLine() {
        // The paint stays as the last drawSingleLine call left it, so both lines come out dotted
        // or solid to match.
        drawType = "double_line";
        invalidate();
    }
}
