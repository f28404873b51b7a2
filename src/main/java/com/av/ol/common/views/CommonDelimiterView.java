package com.av.ol.common.views;

import android.content.Context;
import android.util.AttributeSet;

import com.av.ol.common.utils.CommonStringUtils;

/**
 * Common view to draw lines based on set or passed parameter.
 * <p>
 * 1.Double line,
 * 2.Single full line,
 * 3.Single dotted line,
 * 4.Single empty line
 * 5.Single new line
 * <p>
 * to give margin above define layout_marginTop
 */
public class CommonDelimiterView extends CommonTextView {

    private static final String TAG = CommonDelimiterView.class.getSimpleName();

    /**
     * Only records the last requested style. Nothing is drawn until a draw method is called.
     */
    private String drawType = "single_dotted_line";


    public CommonDelimiterView(Context context) {
        super(context);
    }

    public CommonDelimiterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonDelimiterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A line is requiredLength copies of one character. Null or empty type, "single_new_line" and
     * "single_empty_line" all give spaces. An unrecognised type is stored in drawType but leaves
     * the text unchanged.
     */
    public void drawSingleLine(int requiredLength, String type) {
        drawType = type;

        //default space.
        if (CommonStringUtils.isEmpty(type)) {
            setText(CommonStringUtils.generateCharactersPerLine(requiredLength, ' '));
        } else if (type.equals("single_dotted_line")) {
            setText(CommonStringUtils.generateCharactersPerLine(requiredLength, '-'));
        } else if (type.equals("single_full_line")) {
            setText(CommonStringUtils.generateCharactersPerLine(requiredLength, '_'));
        } else if (type.equals("single_new_line")) {
            setText(CommonStringUtils.generateCharactersPerLine(requiredLength, ' '));
        } else if (type.equals("single_empty_line")) {
            setText(CommonStringUtils.generateCharactersPerLine(requiredLength, ' '));
        }
    }

    public void drawDoubleLine(int requiredLength) {
        drawType = "double_line";
        setText(CommonStringUtils.generateCharactersPerLine(requiredLength, '='));
    }

}
