/*
 * Shows a text icon that turns to follow the device heading reported by RotationSensorController.
 * The attribute constructors apply the font, the app text size preference, a long-click tooltip
 * and the sensor-bearing switch, and then create the controller. Attaching registers the
 * controller and detaching unregisters it. Each sensor event rounds the first value to a whole
 * degree and, if the switch is on, animates from the previous heading to the new one, offset by
 * the navigation bearing. The new heading is then stored, so the next animation starts where this
 * one ended.
 */
package com.av.ol.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.hardware.SensorEvent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatTextView;

import com.av.ol.common.R;
import com.av.ol.common.controllers.RotationSensorController;
import com.av.ol.common.interfaces.RotationSensorControllerListener;
import com.av.ol.common.utils.CommonAttributeSetUtils;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonTextSizeUtils;

import timber.log.Timber;

public class CommonDeviceBearingIconTextView extends AppCompatTextView implements RotationSensorControllerListener {

    private static final String TAG = CommonEditText.class.getSimpleName();


    private RotationSensorController rotationSensorController;
    /**
     * Last rounded heading in degrees, used as the start angle of the next animation; it starts at
     * 0.
     */
    private float mCurrentDegree;
    private boolean applyAppTextSize = true;
    /**
     * When false, events still update mCurrentDegree and hasReceivedSensorValue, but no rotation
     * is drawn.
     */
    private boolean applyBearingFromSensors = true;

    /**
     * Added to both angles of every animation; at 0 the view turns by the negated heading alone.
     */
    private float navigationBearing = 0f;

    /**
     * Becomes true on the first sensor event and is never reset.
     */
    private boolean hasReceivedSensorValue;

    public CommonDeviceBearingIconTextView(Context context) {
        super(context);
    }

    public CommonDeviceBearingIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CommonDeviceBearingIconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTextView);
        if (typedArray.hasValue(R.styleable.CommonTextView_customFont)) {
            int fontId = typedArray.getInt(R.styleable.CommonTextView_customFont, -1);
            setCustomFont(context, fontId);
        }
        applyAppTextSize = CommonAttributeSetUtils.getApplyAppTextSize(typedArray);

        CommonAttributeSetUtils.getLongClickTooltip(typedArray, this, context);

        // This class has no setter for this switch, so the attributes fix it for the life of the
        // view.
        applyBearingFromSensors = CommonAttributeSetUtils.getApplyBearingFromSensors(typedArray);


        setIncludeFontPadding(false);

        // Every attribute is read before this recycle.
        typedArray.recycle();

        if (applyAppTextSize) {
            CommonTextSizeUtils.applyTextSize(this);
        }
        // Only the attribute constructors create the controller, which registers on attach. The
        // one-argument constructor leaves it null, which the attach and detach checks allow for.
        rotationSensorController = new RotationSensorController(getContext(), this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rotationSensorController != null) {
            rotationSensorController.registerSensor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (rotationSensorController != null) {
            // Unregistering here pairs with the registration on attach, so the listener lives only
            // while the view is in a window.
            rotationSensorController.unregisterSensor();
        }
        super.onDetachedFromWindow();
    }

    public void applyTextSizeWithPref(float textSize) {
        if (applyAppTextSize) {
            // The size is taken as pixels; when the preference applies, applyTextSizeForSize
            // transforms it first.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonTextSizeUtils.applyTextSizeForSize(textSize));
        } else {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void setCustomFont(int fontId) {
        setCustomFont(getContext(), fontId);
    }

    /**
     * Failures are logged and not thrown, so a null typeface or any exception leaves the current
     * typeface in place.
     */
    public void setCustomFont(Context context, int fontId) {
        try {
            Typeface typeface = CommonFontUtils.getTypeface(context, fontId);
            if (typeface != null) {
                setTypeface(typeface);
            } else {
                Timber.e("### Could not get typeface: %s", fontId);
            }
        } catch (Exception e) {
            Timber.e("### Could not get typeface: %s", e.getMessage());
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // get the angle around the z-axis rotated
        hasReceivedSensorValue = true;
        // Only values[0] is used, and rounding drops the fraction, e.g. 44.6 becomes 45.0.
        float degree = Math.round(event.values[0]);

        if (applyBearingFromSensors) {
            // Animates around the view centre from the previous pose to the new heading. E.g.
            // previous 30, bearing 10, new 45 rotates from -20 to -35 degrees.
            RotateAnimation ra = new RotateAnimation(
                    -mCurrentDegree + navigationBearing,
                    -degree + navigationBearing,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f);

            // how long the animation will take place
            ra.setDuration(210);

            // keep the final rotation after the animation ends
            ra.setFillAfter(true);

            // Start the animation
            startAnimation(ra);


        }
        // Stored only after the animation is built, because its start angle needs the previous
        // value.
        mCurrentDegree = degree;
    }

    public boolean hasReceivedSensorValue() {
        // Lets callers tell whether a heading has arrived, since mCurrentDegree is 0 both before
        // any event and for a reading of 0 degrees.
        return hasReceivedSensorValue;
    }

    public float getNavigationBearing() {
        return navigationBearing;
    }

    /**
     * Takes effect only at the next sensor event, where it is added to the animation's start
     * and end angles.
     */
    public void setNavigationBearing(float navigationBearing) {
        this.navigationBearing = navigationBearing;
    }
}
