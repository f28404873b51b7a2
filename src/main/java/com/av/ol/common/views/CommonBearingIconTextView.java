/*
 * An icon text view that turns like a compass. It receives rotation sensor events through
 * RotationSensorControllerListener and animates its own rotation to the negated reading plus a
 * navigation bearing offset. Typeface, text size scaling, tooltip and whether the sensor bearing
 * is applied all come from CommonTextView attributes, and the RotationSensorController is made in
 * the same setup step. The sensor is registered while the view is attached to a window and
 * unregistered on detach. Views built with the one-argument constructor have no controller, so
 * they never receive readings.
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

public class CommonBearingIconTextView extends AppCompatTextView implements RotationSensorControllerListener{

    private static final String TAG = CommonBearingIconTextView.class.getSimpleName();

    private RotationSensorController rotationSensorController;

    private boolean applyAppTextSize = true;
    /**
     * When false, readings are still tracked, but no rotation animation runs.
     */
    private boolean applyBearingFromSensors = true;
    private float navigationBearing = 0;
    /**
     * Stays false until the first sensor event arrives, whether or not rotation is enabled.
     */
    private boolean hasReceivedSensorValue;

    public CommonBearingIconTextView(Context context) {
        super(context);
    }

    public CommonBearingIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CommonBearingIconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        TypedArray textViewAttributes = context.obtainStyledAttributes(attrs, R.styleable.CommonTextView);
        if (textViewAttributes.hasValue(R.styleable.CommonTextView_customFont)) {
            setCustomFont(context, textViewAttributes.getInt(R.styleable.CommonTextView_customFont, -1));
        }
        applyAppTextSize = CommonAttributeSetUtils.getApplyAppTextSize(textViewAttributes);
        CommonAttributeSetUtils.getLongClickTooltip(textViewAttributes, this, context);
        applyBearingFromSensors = CommonAttributeSetUtils.getApplyBearingFromSensors(textViewAttributes);
        setIncludeFontPadding(false);
        textViewAttributes.recycle();

        if (applyAppTextSize) {
            CommonTextSizeUtils.applyTextSize(this);
        }

        // The controller is created here, once per instance. Attaching registers the sensor and
        // detaching unregisters it.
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
        // Unregistering before the base detach stops readings before the view leaves its window.
        if (rotationSensorController != null) {
            rotationSensorController.unregisterSensor();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Sets the size in pixels, scaled through CommonTextSizeUtils.applyTextSizeForSize only when
     * the applyAppTextSize attribute allowed it.
     */
    public void applyTextSizeWithPref(float textSize) {
        if (applyAppTextSize) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonTextSizeUtils.applyTextSizeForSize(textSize));
        } else {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * Sets the typeface according to the customFont attribute.
     */
    public void setCustomFont(int customFont) {
        setCustomFont(getContext(), customFont);
    }

    /**
     * Sets the typeface according to the customFont attribute.
     */
    public void setCustomFont(Context context, int customFont) {
        // A failure to get a typeface, whether a null result or an exception, is only logged.
        try {
            Typeface typeface = CommonFontUtils.getTypeface(context, customFont);
            if (typeface != null) {
                setTypeface(typeface);
            } else {
                Timber.e("### Could not get typeface: %s", customFont);
            }
        } catch (Exception e) {
            Timber.e("### Could not get typeface: %s", e.getMessage());
        }
    }

    /* SENSOR CONTROLLER */

    @Override
    public void onSensorChanged(SensorEvent event) {
        hasReceivedSensorValue = true;
        // Only the first value of the event is used, rounded to whole degrees; for example, 44.6
        // becomes 45.0.
        float degree = Math.round(event.values[0]);
        if (applyBearingFromSensors) {
            // create a rotation animation
            RotateAnimation ra = new RotateAnimation(
                    -mCurrentDegree + navigationBearing,
                    -degree + navigationBearing,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f);
            // Rotates around the view's centre. Fill-after keeps the final angle after 210 ms.
            // Example: previous 30, bearing 10, new 45 animates from -20 to -35.
            ra.setDuration(210);
            ra.setFillAfter(true);
            startAnimation(ra);
        }
        // The reading is saved even when rotation is off, so a later animation starts from the
        // latest value rather than an old one.
        mCurrentDegree = degree;
    }

    /**
     * Holds the last rounded reading. Starting at 0 means the first animation begins exactly at
     * the navigation bearing.
     */
    private float mCurrentDegree = 0f;

    public float getNavigationBearing() {
        return navigationBearing;
    }

    /**
     * The start and end angles of the next animation use this value, offsetting them by the bearing.
     */
    public void setNavigationBearing(float navigationBearing) {
        // Does not start an animation itself; the new offset shows with the next sensor event.
        this.navigationBearing = navigationBearing;
    }

    public boolean hasReceivedSensorValue() {
        return hasReceivedSensorValue;
    }
    /* HELPER */
    private void log (String message) {
    }
}
