/*
 * Shows toast messages in six styles (default, warning, info, success, error, black) through many
 * static overloads. The overloads take either text or a string resource id, pick a type, a gravity
 * code and a duration, and funnel into the five-argument displayToast. That method either inflates
 * the common_toast layout with a type-specific background or, when CAN_USE_CUSTOM_STYLE is false,
 * falls back to plain platform toasts via displayShortToast or displayLongToast. Three public
 * static flags are shared by all callers and change how every later custom toast is built.
 */
package com.av.ol.common.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.IntDef;

import com.av.ol.common.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CommonToast {
    private static final String TAG = "CommonToast";
    /**
     * A ToastGravity value, so a forced gravity is mapped by getGravity to bottom-center.
     */
    private static final int DEFAULT_TOAST_GRAVITY = ToastGravity.BOTTOM;
    /**
     * Short duration used by the three- and four-argument displayToast, and forced onto custom
     * toasts when FORCE_OVERDRAW_DURATION is set.
     */
    private static final int DEFAULT_TOAST_DURATION = Toast.LENGTH_SHORT;

    /**
     * Values 1 to 6, each mapped to its own drawable by getBackgroundResource; an unmatched value
     * gets the default drawable.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ToastType.DEFAULT, ToastType.WARNING, ToastType.SUCCESS, ToastType.INFO, ToastType.ERROR, ToastType.BLACK})
    public @interface ToastType {
        int DEFAULT = 1;
        int WARNING = 2;
        int INFO = 3;
        int SUCCESS = 4;
        int ERROR = 5;
        int BLACK = 6;
    }


    /**
     * These are this class's own codes, not android.view.Gravity flags, and getGravity translates
     * them. Passing Gravity.TOP (48) instead of ToastGravity.TOP (3) matches neither CENTER nor
     * TOP, so the toast lands at the bottom.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ToastGravity.BOTTOM, ToastGravity.CENTER, ToastGravity.TOP})
    public @interface ToastGravity {
        int BOTTOM = 1;
        int CENTER = 2;
        int TOP = 3;
    }

    /**
     * When false, displayToast skips the custom layout and shows a plain platform toast, so type
     * and gravity have no effect.
     */
    public static boolean CAN_USE_CUSTOM_STYLE = true;
    /**
     * Read only in the custom branch: when true, every custom toast ignores the caller's gravity
     * and uses DEFAULT_TOAST_GRAVITY.
     */
    public static boolean FORCE_OVERDRAW_GRAVITY = false;
    /**
     * Read only in the custom branch: when true, every custom toast is shown with
     * DEFAULT_TOAST_DURATION, whatever duration was passed.
     */
    public static boolean FORCE_OVERDRAW_DURATION = false;

    /**
     * These setters write the public flags directly; the flags are process-wide, so a change
     * affects all later toasts from any caller.
     */
    public static void setCanUseCustomStyle(boolean custom) {
        CAN_USE_CUSTOM_STYLE = custom;
    }

    public static void setForceOverdrawDuration(boolean forceOverdrawDuration) {
        FORCE_OVERDRAW_DURATION = forceOverdrawDuration;
    }

    public static void setForceOverdrawGravity(boolean forceOverdrawGravity) {
        FORCE_OVERDRAW_GRAVITY = forceOverdrawGravity;
    }


    /**
     * Unlike the overloads below, this checks only the context, so an empty string is still handed
     * to Toast.makeText and shown; it returns null only for a null context.
     */
    public static Toast displayToast(Context context, String toast) {
        Toast t = null;
        if (context != null) {
            t = Toast.makeText(context, toast, Toast.LENGTH_SHORT);
            t.show();
        }

        return t;
    }

    /**
     * Plain platform toast with no custom layout, also used as the fallback of displayToast; the
     * flags are not consulted here. Returns null when the context is null or the text is null or
     * empty.
     */
    public static Toast displayShortToast(Context context, String toast) {
        Toast t = null;
        if (context != null && !TextUtils.isEmpty(toast)) {
            t = Toast.makeText(context, toast, Toast.LENGTH_SHORT);
            t.show();
        }

        return t;
    }

    public static Toast displayLongToast(Context context, String toast) {
        Toast t = null;
        if (context != null && !TextUtils.isEmpty(toast)) {
            t = Toast.makeText(context, toast, Toast.LENGTH_LONG);
            t.show();
        }

        return t;
    }

    /**
     * In the resource-id variants, an id of 0 or less returns null before any lookup. A positive
     * id that names no string makes getString throw Resources.NotFoundException.
     */
    public static Toast displayToast(Context context, int toastStringId) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = Toast.makeText(context, context.getString(toastStringId), Toast.LENGTH_SHORT);
            t.show();
        }
        return t;
    }

    public static Toast displayShortToast(Context context, int toastStringId) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = Toast.makeText(context, context.getString(toastStringId), Toast.LENGTH_SHORT);
            t.show();
        }
        return t;
    }

    public static Toast displayLongToast(Context context, int toastStringId) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = Toast.makeText(context, context.getString(toastStringId), Toast.LENGTH_LONG);
            t.show();
        }
        return t;
    }

    /**
     * The warning overloads check their input here and delegate with type WARNING and gravity
     * BOTTOM. Because displayToast repeats the check, the result for text input is null exactly
     * when the context is null or the text is empty.
     */
    public static Toast displayLongWarning(Context context, String toast) {
        Toast t = null;
        if (context != null && !TextUtils.isEmpty(toast)) {
            t = displayToast(context, toast, ToastType.WARNING, ToastGravity.BOTTOM, Toast.LENGTH_LONG);
        }
        return t;
    }

    public static Toast displayShortWarning(Context context, String toast) {
        Toast t = null;
        if (context != null && !TextUtils.isEmpty(toast)) {
            t = displayToast(context, toast, ToastType.WARNING, ToastGravity.BOTTOM, Toast.LENGTH_SHORT);
        }
        return t;
    }

    /**
     * Behaves the same as displayShortWarning(Context, String): short duration, bottom gravity.
     */
    public static Toast displayWarning(Context context, String toast) {
        Toast t = null;
        if (context != null && !TextUtils.isEmpty(toast)) {
            t = displayToast(context, toast, ToastType.WARNING, ToastGravity.BOTTOM, Toast.LENGTH_SHORT);
        }
        return t;
    }

    public static Toast displayWarning(Context context, int toastStringId) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = displayToast(context, context.getString(toastStringId), ToastType.WARNING, ToastGravity.BOTTOM, Toast.LENGTH_SHORT);
        }
        return t;
    }

    /**
     * Caller-chosen duration with fixed bottom gravity; FORCE_OVERDRAW_DURATION can still override
     * the duration in the custom branch.
     */
    public static Toast displayWarning(Context context, String toast, Integer duration) {
        Toast t = null;
        if (context != null && !TextUtils.isEmpty(toast)) {
            t = displayToast(context, toast, ToastType.WARNING, ToastGravity.BOTTOM, duration);
        }
        return t;
    }

    /**
     * gravity is a ToastGravity code; getGravity decides where other values are placed.
     */
    public static Toast displayWarning(Context context, int toastStringId, Integer duration, int gravity) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = displayToast(context, context.getString(toastStringId), ToastType.WARNING, gravity, duration);
        }
        return t;
    }

    public static Toast displayWarning(Context context, int toastStringId, Integer duration) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = displayToast(context, context.getString(toastStringId), ToastType.WARNING, ToastGravity.BOTTOM, duration);
        }
        return t;
    }


    public static Toast displayShortWarning(Context context, int toastStringId) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = displayToast(context, context.getString(toastStringId), ToastType.WARNING, ToastGravity.BOTTOM, Toast.LENGTH_SHORT);
        }
        return t;
    }

    public static Toast displayLongWarning(Context context, int toastStringId) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = displayToast(context, context.getString(toastStringId), ToastType.WARNING, ToastGravity.BOTTOM, Toast.LENGTH_LONG);
        }
        return t;
    }

    /*
        Toast Default style
     */
    public static Toast displayDefault(Context context, String toast) {
        // The default-style overloads mirror the warning set with type DEFAULT; they keep gravity
        // BOTTOM unless an overload takes it as a parameter.
        Toast t = null;
        if (context != null && !TextUtils.isEmpty(toast)) {
            t = displayToast(context, toast, ToastType.DEFAULT, ToastGravity.BOTTOM, Toast.LENGTH_SHORT);
        }
        return t;
    }

    /**
     * If the resolved string is empty, displayToast still returns null, so a valid id can also
     * yield null.
     */
    public static Toast displayDefault(Context context, int toastStringId) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = displayToast(context, context.getString(toastStringId), ToastType.DEFAULT, ToastGravity.BOTTOM, Toast.LENGTH_SHORT);
        }
        return t;
    }

    public static Toast displayShortDefault(Context context, int toastStringId) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = displayToast(context, context.getString(toastStringId), ToastType.DEFAULT, ToastGravity.BOTTOM, Toast.LENGTH_SHORT);
        }
        return t;
    }

    public static Toast displayLongDefault(Context context, int toastStringId) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = displayToast(context, context.getString(toastStringId), ToastType.DEFAULT, ToastGravity.BOTTOM, Toast.LENGTH_LONG);
        }
        return t;
    }

    /**
     * No local check here: the five-argument displayToast itself rejects a null context or empty
     * text, so the result matches the checked overloads.
     */
    public static Toast displayShortDefault(Context context, String toast) {
        return displayToast(context, toast, ToastType.DEFAULT, ToastGravity.BOTTOM, Toast.LENGTH_SHORT);
    }

    public static Toast displayLongDefault(Context context, String toast) {
        return displayToast(context, toast, ToastType.DEFAULT, ToastGravity.BOTTOM, Toast.LENGTH_LONG);
    }

    public static Toast displayDefault(Context context, String toast, Integer duration) {
        return displayToast(context, toast, ToastType.DEFAULT, ToastGravity.BOTTOM, duration);
    }

    /**
     * The caller chooses both duration and gravity; gravity still yields to FORCE_OVERDRAW_GRAVITY
     * when the custom style is on.
     */
    public static Toast displayDefault(Context context, int toastStringId, Integer duration, int gravity) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = displayToast(context, context.getString(toastStringId), ToastType.DEFAULT, gravity, duration);
        }
        return t;
    }

    public static Toast displayDefault(Context context, int toastStringId, Integer duration) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = displayToast(context, context.getString(toastStringId), ToastType.DEFAULT, ToastGravity.BOTTOM, duration);
        }
        return t;
    }


    /*
        Toast Info style
     */
    public static Toast displayInfo(Context context, String toast) {
        // The info overloads that take text delegate without a local check. Those that take an id
        // still filter out ids of 0 or less themselves before calling getString.
        return displayToast(context, toast, ToastType.INFO, ToastGravity.BOTTOM, Toast.LENGTH_SHORT);
    }

    public static Toast displayInfo(Context context, int toastStringId) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = displayToast(context, context.getString(toastStringId), ToastType.INFO, ToastGravity.BOTTOM, Toast.LENGTH_SHORT);
        }
        return t;
    }

    public static Toast displayShortInfo(Context context, String toast) {
        return displayToast(context, toast, ToastType.INFO, ToastGravity.BOTTOM, Toast.LENGTH_SHORT);
    }

    public static Toast displayLongInfo(Context context, String toast) {
        return displayToast(context, toast, ToastType.INFO, ToastGravity.BOTTOM, Toast.LENGTH_LONG);
    }

    public static Toast displayShortInfo(Context context, int toastStringId) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = displayToast(context, context.getString(toastStringId), ToastType.INFO, ToastGravity.BOTTOM, Toast.LENGTH_SHORT);
        }
        return t;
    }

    public static Toast displayLongInfo(Context context, int toastStringId) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = displayToast(context, context.getString(toastStringId), ToastType.INFO, ToastGravity.BOTTOM, Toast.LENGTH_LONG);
        }
        return t;
    }

    public static Toast displayInfo(Context context, String toast, Integer duration) {
        return displayToast(context, toast, ToastType.INFO, ToastGravity.BOTTOM, duration);
    }

    public static Toast displayInfo(Context context, int toastStringId, Integer duration, int gravity) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = displayToast(context, context.getString(toastStringId), ToastType.INFO, gravity, duration);
        }
        return t;
    }

    public static Toast displayInfo(Context context, int toastStringId, Integer duration) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = displayToast(context, context.getString(toastStringId), ToastType.INFO, ToastGravity.BOTTOM, duration);
        }
        return t;
    }

    /*
        Toast Success style
     */
    public static Toast displaySuccess(Context context, String toast) {
        // The success overloads use the common_btn_toast_success background when the custom style
        // is on; with it off they show as a plain toast.
        return displayToast(context, toast, ToastType.SUCCESS, ToastGravity.BOTTOM, Toast.LENGTH_SHORT);
    }

    public static Toast displaySuccess(Context context, int toastStringId) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = displayToast(context, context.getString(toastStringId), ToastType.SUCCESS, ToastGravity.BOTTOM, Toast.LENGTH_SHORT);
        }
        return t;
    }

    public static Toast displayShortSuccess(Context context, String toast) {
        return displayToast(context, toast, ToastType.SUCCESS, ToastGravity.BOTTOM, Toast.LENGTH_SHORT);
    }

    public static Toast displayLongSuccess(Context context, String toast) {
        return displayToast(context, toast, ToastType.SUCCESS, ToastGravity.BOTTOM, Toast.LENGTH_LONG);
    }

    public static Toast displayShortSuccess(Context context, int toastStringId) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = displayToast(context, context.getString(toastStringId), ToastType.SUCCESS, ToastGravity.BOTTOM, Toast.LENGTH_SHORT);
        }
        return t;
    }

    public static Toast displayLongSuccess(Context context, int toastStringId) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = displayToast(context, context.getString(toastStringId), ToastType.SUCCESS, ToastGravity.BOTTOM, Toast.LENGTH_LONG);
        }
        return t;
    }

    public static Toast displaySuccess(Context context, String toast, Integer duration) {
        return displayToast(context, toast, ToastType.SUCCESS, ToastGravity.BOTTOM, duration);
    }

    public static Toast displaySuccess(Context context, int toastStringId, Integer duration, int gravity) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = displayToast(context, context.getString(toastStringId), ToastType.SUCCESS, gravity, duration);
        }
        return t;
    }

    public static Toast displaySuccess(Context context, int toastStringId, Integer duration) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = displayToast(context, context.getString(toastStringId), ToastType.SUCCESS, ToastGravity.BOTTOM, duration);
        }
        return t;
    }

    /*
        Toast Error style
     */
    public static Toast displayError(Context context, String toast) {
        // The error overloads follow the same pattern with type ERROR, which getBackgroundResource
        // maps to common_btn_toast_error.
        return displayToast(context, toast, ToastType.ERROR, ToastGravity.BOTTOM, Toast.LENGTH_SHORT);
    }

    public static Toast displayError(Context context, int toastStringId) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = displayToast(context, context.getString(toastStringId), ToastType.ERROR, ToastGravity.BOTTOM, Toast.LENGTH_SHORT);
        }
        return t;
    }

    public static Toast displayShortError(Context context, String toast) {
        return displayToast(context, toast, ToastType.ERROR, ToastGravity.BOTTOM, Toast.LENGTH_SHORT);
    }

    public static Toast displayLongError(Context context, String toast) {
        return displayToast(context, toast, ToastType.ERROR, ToastGravity.BOTTOM, Toast.LENGTH_LONG);
    }

    public static Toast displayShortError(Context context, int toastStringId) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = displayToast(context, context.getString(toastStringId), ToastType.ERROR, ToastGravity.BOTTOM, Toast.LENGTH_SHORT);
        }
        return t;
    }

    public static Toast displayLongError(Context context, int toastStringId) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = displayToast(context, context.getString(toastStringId), ToastType.ERROR, ToastGravity.BOTTOM, Toast.LENGTH_LONG);
        }
        return t;
    }

    public static Toast displayError(Context context, String toast, Integer duration) {
        return displayToast(context, toast, ToastType.ERROR, ToastGravity.BOTTOM, duration);
    }

    public static Toast displayError(Context context, int toastStringId, Integer duration, int gravity) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = displayToast(context, context.getString(toastStringId), ToastType.ERROR, gravity, duration);
        }
        return t;
    }

    public static Toast displayError(Context context, int toastStringId, Integer duration) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = displayToast(context, context.getString(toastStringId), ToastType.ERROR, ToastGravity.BOTTOM, duration);
        }
        return t;
    }

    /*
        Toast Black style
     */
    public static Toast displayBlack(Context context, String toast) {
        // The black overloads follow the same pattern with type BLACK and the
        // common_btn_toast_black background.
        return displayToast(context, toast, ToastType.BLACK, ToastGravity.BOTTOM, Toast.LENGTH_SHORT);
    }

    public static Toast displayBlack(Context context, int toastStringId) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = displayToast(context, context.getString(toastStringId), ToastType.BLACK, ToastGravity.BOTTOM, Toast.LENGTH_SHORT);

        }
        return t;
    }

    public static Toast displayShortBlack(Context context, String toast) {
        return displayToast(context, toast, ToastType.BLACK, ToastGravity.BOTTOM, Toast.LENGTH_SHORT);
    }

    public static Toast displayLongBlack(Context context, String toast) {
        return displayToast(context, toast, ToastType.BLACK, ToastGravity.BOTTOM, Toast.LENGTH_LONG);
    }

    public static Toast displayShortBlack(Context context, int toastStringId) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = displayToast(context, context.getString(toastStringId), ToastType.BLACK, ToastGravity.BOTTOM, Toast.LENGTH_SHORT);
        }
        return t;
    }

    public static Toast displayLongBlack(Context context, int toastStringId) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = displayToast(context, context.getString(toastStringId), ToastType.BLACK, ToastGravity.BOTTOM, Toast.LENGTH_LONG);
        }
        return t;
    }

    public static Toast displayBlack(Context context, String toast, Integer duration) {
        return displayToast(context, toast, ToastType.BLACK, ToastGravity.BOTTOM, duration);
    }

    public static Toast displayBlack(Context context, int toastStringId, Integer duration, int gravity) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = displayToast(context, context.getString(toastStringId), ToastType.BLACK, gravity, duration);
        }
        return t;
    }

    public static Toast displayBlack(Context context, int toastStringId, Integer duration) {
        Toast t = null;
        if (toastStringId > 0 && context != null) {
            t = displayToast(context, context.getString(toastStringId), ToastType.BLACK, ToastGravity.BOTTOM, duration);
        }
        return t;
    }

    /**
     * @param context context
     * @param toast   toast
     * @param type    toast type - default is ToastType.DEFAULT/1
     */
    public static Toast displayToast(Context context, String toast, @ToastType int type) {
        // Fills in bottom gravity and LENGTH_SHORT and passes the type through unchanged.
        return displayToast(context, toast, type, ToastGravity.BOTTOM, DEFAULT_TOAST_DURATION);
    }

    /**
     * @param context context
     * @param toast   toast
     * @param type     toast type - default is ToastType.DEFAULT/1
     * @param gravity toast gravity - default is ToastGravity.BOTTOM/1
     */
    public static Toast displayToast(Context context, String toast, @ToastType int type, int gravity) {
        // gravity is not annotated here, so any int is accepted; values other than
        // ToastGravity.CENTER (2) and TOP (3) place the toast at the bottom.
        return displayToast(context, toast, type, gravity, DEFAULT_TOAST_DURATION);
    }

    /**
     * @param context  context
     * @param toast    toast
     * @param type     toast type - default is ToastType.DEFAULT/1
     * @param gravity  toast gravity - default is ToastGravity.BOTTOM/1
     * @param duration int/Toast.LENGTH_SHORT/Toast.LENGTH_LONG
     */
    public static Toast displayToast(Context context, String toast, @ToastType int type, @ToastGravity int gravity, Integer duration) {
        // Every styled overload ends in this routine. It returns null for a null context or null
        // or empty text; otherwise it returns a toast that has already been shown.
        Toast t = null;
        if (context != null && !TextUtils.isEmpty(toast)) {

                // In the custom branch, the forced values below are applied before the toast is
                // built, so they override what any overload passed.
                if (CAN_USE_CUSTOM_STYLE) {
                    if (FORCE_OVERDRAW_GRAVITY) {
                        gravity = DEFAULT_TOAST_GRAVITY;
                    }

                    if (FORCE_OVERDRAW_DURATION) {
                        duration = DEFAULT_TOAST_DURATION;
                    }

                    // A bare Toast whose content comes entirely from the inflated view set below.
                    t = new Toast(context);

                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated with no parent, so the root's layout_ attributes in common_toast
                    // are not applied; the toast window hosts the view.
                    View view = inflater.inflate(R.layout.common_toast, null);

                    // Relies on common_toast containing a CommonTextView with id toast_textview;
                    // the cast and the calls below fail otherwise.
                    CommonTextView textView = (CommonTextView) view.findViewById(R.id.toast_textview);

                    // The type only selects the text view's background drawable; text, duration
                    // and position are set the same way for every type.
                    final int drawableResId = getBackgroundResource(type);
                    textView.setBackgroundResource(drawableResId);

                    textView.setText(toast);
                    // duration is unboxed here, so a null Integer throws; a value other than
                    // LENGTH_SHORT or LENGTH_LONG is passed to the platform as it is.
                    t.setDuration(duration);
                    t.setGravity(getGravity(gravity), 0, getGravityYOffset(gravity));
                    t.setView(view);
                    t.show();
                } else {
                    // In the fallback branch, type and gravity are dropped and the force flags are
                    // not read. The duration is unboxed for this comparison, so it must not be
                    // null.
                    if (duration == Toast.LENGTH_SHORT) {
                        t = displayShortToast(context, toast);
                    } else if (duration == Toast.LENGTH_LONG) {
                        t = displayLongToast(context, toast);
                    } else {
                        // Any other duration, for example 3500, falls back to a short toast here,
                        // whereas the custom branch passes it unchanged to setDuration.
                        t = displayShortToast(context, toast);
                    }
                }
        }

        return t;
    }

    /**
     * Maps each ToastType to its background drawable; an unknown value such as 0 or 7 gets the
     * default drawable.
     */
    private static int getBackgroundResource(@ToastType int type) {
        if (type == ToastType.DEFAULT) {
            return R.drawable.common_btn_toast_default;
        } else if (type == ToastType.ERROR) {
            return R.drawable.common_btn_toast_error;
        } else if (type == ToastType.WARNING) {
            return R.drawable.common_btn_toast_warning;
        } else if (type == ToastType.INFO) {
            return R.drawable.common_btn_toast_info;
        } else if (type == ToastType.SUCCESS) {
            return R.drawable.common_btn_toast_success;
        } else if (type == ToastType.BLACK) {
            return R.drawable.common_btn_toast_black;
        } else {
            return R.drawable.common_btn_toast_default;
        }
    }

    /**
     * CENTER centres both ways, and TOP pins to the top edge centred horizontally. BOTTOM and any
     * unknown code pin to the bottom edge centred horizontally.
     */
    private static int getGravity(@ToastGravity int gravity) {
        return gravity == ToastGravity.CENTER ? Gravity.CENTER : gravity == ToastGravity.TOP ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    /**
     * Pixel offset from the anchored edge, passed to Toast.setGravity: 30 for top and bottom
     * placements, and 0 when centred.
     */
    private static int getGravityYOffset(@ToastGravity int gravity) {
        return gravity == ToastGravity.CENTER ? 0 : 30;
    }
}
