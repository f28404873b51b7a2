/*
 * Static helpers for Android views: they move focus and the soft keyboard onto or off EditText
 * fields, run a callback once a view has a size, detach views from their parents, style icon-font
 * check boxes and radio buttons, log the screen density bucket, render a view into a Bitmap and
 * set tooltips. The delayed focus helpers go through addListener, which calls back at once for an
 * attached view. For a view not yet attached, it waits for the first global layout pass and then
 * removes its own listener with removeOnGlobalLayoutListener. Showing and hiding the keyboard is
 * left to UIUtil from the keyboard visibility library.
 */
package com.av.ol.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.TooltipCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.av.ol.common.R;
import com.av.ol.common.interfaces.GlobalViewListener;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import timber.log.Timber;

public class CommonViewUtils {

    /**
     * Focuses right away and puts the cursor after the last character (for the text "abc" the
     * selection index is 3). The keyboard is shown only when context is non-null, and editText
     * itself must not be null.
     */
    public static void focus(final EditText editText, Context context) {
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
        if (context != null) {
            UIUtil.showKeyboard(context, editText);
        }
    }

    /**
     * Clears focus from each non-null field, then hides the keyboard once through the activity. A
     * null or finishing activity skips the hide, but focus is still cleared.
     */
    public static void clearFocus(Activity activity, EditText... editTexts) {
        if (editTexts != null && editTexts.length > 0) {
            for (EditText editText : editTexts) {
                if (editText != null) {
                    editText.clearFocus();
                }
            }
        }
        if (activity != null && !activity.isFinishing()) {
            UIUtil.hideKeyboard(activity);
        }
    }

    /**
     * Unlike the Activity overload, a null context skips everything, including clearing focus. The
     * keyboard is hidden once per non-null field, with that field as the anchor.
     */
    public static void clearFocus(Context context, EditText... editTexts) {
        if (context != null && editTexts != null && editTexts.length > 0) {
            for (EditText editText : editTexts) {
                if (editText != null) {
                    editText.clearFocus();
                    UIUtil.hideKeyboard(context, editText);
                }
            }
        }
    }

    /**
     * Defers the focus work through addListener, so it runs now for an attached view or after the
     * first layout. The null checks inside guard the callback because it may run later.
     */
    public static void focusEditText(final Context context, final EditText editText) {
        addListener(editText, (width, height) -> {
            if (editText != null && context != null) {
                editText.requestFocus();
                editText.setSelection(editText.getText().length());
                UIUtil.showKeyboard(context, editText);
            }
        });
    }

    /**
     * Same deferred path as focusEditText but without moving the cursor, so the selection stays
     * where it was.
     */
    public static void simpleFocusEditText(final Context context, final EditText editText) {
        addListener(editText, (width, height) -> {
            if (editText != null && context != null) {
                editText.requestFocus();
                UIUtil.showKeyboard(context, editText);
            }
        });
    }

    /**
     * Runs at once, with no null checks and no wait for layout, so editText and context must both
     * be non-null.
     */
    public static void directFocusEditText(final Context context, final EditText editText) {
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
        UIUtil.showKeyboard(context, editText);
    }

    /**
     * Add listener for measuring
     * When height = 0, view wasn't attached on window
     *
     * @param view     View which should be measured
     * @param listener GlobalViewListener
     */
    public static void addListener(final View view, final GlobalViewListener listener) {
        // With a null view the listener is never called.
        if (view != null) {
            final boolean attachedToWindow = ViewCompat.isAttachedToWindow(view);
            // Attached views are answered synchronously with their measured size. Unattached ones
            // wait for layout and then report their laid-out width and height.
            if (attachedToWindow) {
                if (listener != null) {
                    listener.onGlobalLayout(view.getMeasuredWidth(), view.getMeasuredHeight());
                }
            } else {
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (view != null && listener != null) {
                            // The listener removes itself before calling back, so each addListener
                            // call delivers at most one callback even though global layout fires
                            // many times.
                            removeOnGlobalLayoutListener(view, this);
                            listener.onGlobalLayout(view.getWidth(), view.getHeight());
                        }
                    }
                });
            }
        }
    }

    /**
     * Remove existing OnGlobalLayoutListener
     * view.getViewTreeObserver().removeGlobalOnLayoutListener is deprecated from 16 on
     *
     * @param view     View whose ViewTreeObserver holds the listener
     * @param listener listener to remove
     */
    @SuppressWarnings("deprecation")
    public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // Picks the removal call by the result of CommonBuildUtils.equalOrHigher(16), and uses the
        // deprecated method only when that check is false.
        if (CommonBuildUtils.equalOrHigher(16)) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        } else {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        }
    }

    /**
     * Delegates to removeViews with the same array.
     */
    public static void removeView(View... fontIconTextViews) {
        removeViews(fontIconTextViews);
    }

    public static void removeViews(View... fontIconTextViews) {
        // The array itself must not be null; null entries and views without a parent are skipped.
        for (View fontIconTextView : fontIconTextViews) {
            if (fontIconTextView != null) {
                // Any exception, such as the parent not being a ViewGroup, is caught, so the loop
                // goes on with the next view.
                try {
                    ViewGroup group = (ViewGroup) fontIconTextView.getParent();
                    if (group != null) {
                        group.removeView(fontIconTextView);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Shows the checked or empty box icon as text from string resources and colours it
     * identity_grey when checked and white_40 otherwise. A null context or view does nothing.
     */
    public static void setChecked(final Context context, final TextView textView, boolean isChecked) {
        if (textView != null && context != null) {
            textView.setText(isChecked ? R.string.icon_check_box : R.string.icon_check_box_outline_blank);
            textView.setTextColor(ContextCompat.getColor(context,
                    isChecked ? R.color.identity_grey : R.color.white_40));
        }
    }

    /**
     * Same scheme as setChecked, with the radio button icons.
     */
    public static void setRadioButton(final Context context, final TextView textView, boolean isChecked) {
        if (textView != null && context != null) {
            textView.setText(isChecked ? R.string.icon_radio_button_checked : R.string.icon_radio_button_unchecked);
            textView.setTextColor(ContextCompat.getColor(context,
                    isChecked ? R.color.identity_grey : R.color.white_40));
        }
    }

    /**
     * Logs the name of the matching density bucket at error level. Densities not listed produce no
     * log, and activity must not be null.
     */
    public static void checkDensity(Activity activity) {
        final DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int densityDpi = metrics.densityDpi;

        // Show exact density
        switch (densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                Timber.e("LDPI density");
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                Timber.e("MDPI density");
                break;
            case DisplayMetrics.DENSITY_HIGH:
                Timber.e("HDPI density");
                break;
            case DisplayMetrics.DENSITY_280:
                Timber.e("XHDPI (280) density");
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                Timber.e("XHDPI density");
                break;
            case DisplayMetrics.DENSITY_360:
                Timber.e("XXHDPI (360) density");
                break;
            case DisplayMetrics.DENSITY_400:
                Timber.e("XXHDPI (400) density");
                break;
            case DisplayMetrics.DENSITY_420:
                Timber.e("XXHDPI (420) density");
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                Timber.e("XXHDPI density");
                break;
            case DisplayMetrics.DENSITY_560:
                Timber.e("XXXHDPI (560) density");
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                Timber.e("XXXHDPI density");
                break;
        }
    }

    public static Bitmap convertLayout(View view) {
        // Measuring with UNSPECIFIED lets the view take the size its content asks for, with no
        // limit from a parent. Layout then places it at the origin with that size.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        view.layout(0, 0, width, height);

        view.buildDrawingCache();
        // Bitmap.createBitmap rejects a zero width or height, so a view that measures to nothing
        // makes this call throw.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The background is painted first, then the view draws itself on top in the same canvas.
        final Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        }
        view.draw(canvas);
        return bitmap;
    }

    public static void applyLongClickTooltip(@StringRes int resourceId, View view, Context context) {
        // Ids of zero or below count as no tooltip, and nothing is set.
        if (resourceId > 0) {
            final String overviewString = context.getResources().getString(resourceId);
            applyLongClickTooltip(overviewString, view, context);
        }
    }

    public static void applyLongClickTooltip(String overviewString, View view, Context context) {
        // Passes the text straight to TooltipCompat, which removes the tooltip when the text is
        // null.
        TooltipCompat.setTooltipText(view, overviewString);
    }
}
