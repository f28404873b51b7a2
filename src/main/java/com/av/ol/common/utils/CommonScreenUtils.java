package com.av.ol.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.av.ol.common.annotations.FullscreenType;

@SuppressWarnings("unused")
public class CommonScreenUtils {

    /**
     * Get screen resolution as int[] where index <i>0</i> is <i>width</i> and index <i>1</i> is <i>height</i>
     */
    public static int[] getScreenDimens(Context context) {
        return (context != null) ? getScreenDimens(context, (WindowManager) context.getSystemService(Context.WINDOW_SERVICE)) : new int[2];
    }

    /**
     * Get screen resolution as int[] where index <i>0</i> is <i>width</i> and index <i>1</i> is <i>height</i>
     */
    public static int[] getScreenDimens(Context context, WindowManager wm) {
        Display display = wm.getDefaultDisplay();
        int[] result = new int[2];
        if(CommonBuildUtils.equalOrHigher(android.os.Build.VERSION_CODES.HONEYCOMB_MR2)) {
            result[0] = display.getWidth();
            result[1] = display.getHeight();
        } else {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displaymetrics);
            result[0] = displaymetrics.widthPixels;
            result[1] = displaymetrics.heightPixels;
        }
        return result;
    }

    /**
     * Determine if device is a smart phone or tablet
     *
     * @return boolean
     */
    public static boolean isSmartPhone(Context context) {
        return !isTablet(context);
    }

    /**
     * Determine if device is a tablet or a smart phone.
     *
     * @return true if tablet, false if smart phone
     */
    public static boolean isTablet(Context context) {
        return context != null && (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Determine if device is a 7 inch tablet or a smart phone.
     *
     * @return true if tablet, false if smart phone
     */
    public static boolean isTablet7Inch(Context context) {
        if(context != null) {
            return context.getResources().getConfiguration().isLayoutSizeAtLeast(
                    Configuration.SCREENLAYOUT_SIZE_LARGE);
        }
        return false;
    }

    /**
     * Determine if device is a 10 inch tablet or a smart phone.
     *
     * @return true if tablet, false if smart phone
     */
    public static boolean isTablet10Inch(Context context) {
        if(context != null) {
            return context.getResources().getConfiguration().isLayoutSizeAtLeast(
                    Configuration.SCREENLAYOUT_SIZE_XLARGE);
        }
        return false;
    }

    /**
     * Determine if device is a 13 inch tablet or above or below
     *
     * @return true if tablet, false if smart phone
     */
    public static boolean isTablet13Inch(Context context) {
        return getDiagonalInches(context) >= 13.0D;
    }

    /**
     * Determine if device is a 15 inch tablet or above or below
     *
     * @return true if tablet, false if smart phone
     */
    public static boolean isTablet15Inch(Context context) {
        return getDiagonalInches(context) >= 15.0D;
    }

    /**
     * Determine if device is a 17 inch tablet or above or below
     *
     * @return true if tablet, false if smart phone
     */
    public static boolean isTablet17Inch(Context context) {
        return getDiagonalInches(context) >= 17.0D;
    }

    private static double getDiagonalInches(Context context) {
        if(context != null) {
            try {
                DisplayMetrics dm = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
                float widthInches = dm.widthPixels / dm.xdpi;
                float heightInches = dm.heightPixels / dm.ydpi;
                return Math.sqrt(widthInches * widthInches + heightInches * heightInches);
            } catch(Exception ex) {
                ex.printStackTrace();
                return -1.0D;
            }
        }
        return -1.0D;
    }

    /**
     * Get dpi as LDPI, MDPI, HDPI, XHDPI, XXHDPI or XXXHDPI
     *
     * @return String with dpi.
     */
    public static String getDpiTypeAsString(Context context) {
        int type = getDpiType(context);
        if(type == DisplayMetrics.DENSITY_LOW) { // 120
            return "LDPI";
        }
        if(type == DisplayMetrics.DENSITY_MEDIUM) { // 160
            return "MDPI";
        }
        if(type == DisplayMetrics.DENSITY_HIGH) { // 240
            return "HDPI";
        }
        if(type == DisplayMetrics.DENSITY_XHIGH) { // 320
            return "XHDPI";
        }
        if(type == DisplayMetrics.DENSITY_XXHIGH) { // 480
            return "XXHDPI";
        }
        if(type == DisplayMetrics.DENSITY_XXXHIGH) { // 640
            return "XXXHDPI";
        }
        return "Unknown_" + type;
    }

    /**
     * Get dpi as DisplayMetrics. Possible values:
     * {@link DisplayMetrics#DENSITY_LOW} (120)
     * {@link DisplayMetrics#DENSITY_MEDIUM} (160)
     * {@link DisplayMetrics#DENSITY_HIGH} (240)
     * {@link DisplayMetrics#DENSITY_XHIGH} (320)
     * {@link DisplayMetrics#DENSITY_XXHIGH} (480)
     * {@link DisplayMetrics#DENSITY_XXXHIGH} (640)
     *
     * @return int from DisplayMetrics or -1.
     */
    private static int getDpiType(Context context) {
        if(context != null) {
            try {
                DisplayMetrics dm = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
                return dm.densityDpi;
            } catch(Exception ex) {
                ex.printStackTrace();
                return -1;
            }
        }
        return -1;
    }

    /**
     * Get screen layout size as SMALL, NORMAL, LARGE or XLARGE
     *
     * @return String with screen layout size.
     */
    public static String getScreenLayoutAsString(Context context) {
        int type = getScreenLayout(context);
        if(type == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            return "SMALL";
        }
        if(type == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            return "NORMAL";
        }
        if(type == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return "LARGE";
        }
        if(type == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            return "XLARGE";
        }
        if(type == Configuration.SCREENLAYOUT_SIZE_UNDEFINED) {
            return "UNDEFINED_" + type;
        }
        return "Unknown_" + type;
    }

    /**
     * Get size of the device as <i>phone</i> or <i>tablet</i>
     *
     * @return int SCREENLAYOUT_SIZE_[SIZE] or -1.
     */
    private static int getScreenLayout(Context context) {
        if(context != null) {
            try {
                return context.getResources().getConfiguration().screenLayout
                        & Configuration.SCREENLAYOUT_SIZE_MASK;
            } catch(Exception ex) {
                ex.printStackTrace();
                return -1;
            }
        }
        return -1;
    }

    /**
     * Determine if device is in landscape orientation
     *
     * @param context context to get screen orientation
     * @return is in landscape orientation
     */
    public static boolean isLandscape(Context context) {
        return CommonScreenUtils.getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Determine if device is in portrait orientation
     *
     * @param context context to get screen orientation
     * @return is in portrait orientation
     */
    public static boolean isPortrait(Context context) {
        return CommonScreenUtils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT;
    }

    public static int getOrientation(Context context) {
        if(context != null) {
            return context.getResources().getConfiguration().orientation;
        }
        return Configuration.ORIENTATION_UNDEFINED;
    }

    /**
     * Applies keep screen on to window or clears it by user preference set
     *
     * @param activity activity to apply window flags
     */
    public static void applyScreenOnLogic(Activity activity) {
        if(activity == null || activity.isFinishing()) {
            return;
        }
        boolean keepScreenOn = CommonPreferencesUtil.hasKeepScreenOn();
        if(keepScreenOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Fullscreen flag activity
     *
     * @param activity    activity to set fullscreen
     * @param fullScreen  one of [Fullscreen, Fullscreen Landscape or None]
     */
    public static void setFullscreenType(Activity activity, int fullScreen) {
        if(activity == null || activity.isFinishing()) {
            return;
        }
        Window window = activity.getWindow();
        setFullscreenType(window, fullScreen);
    }

    /**
     * Fullscreen flag activity
     *
     * @param dialog      dialog fullscreen
     * @param fullScreen  one of [Fullscreen, Fullscreen Landscape or None]
     */
    public static void setFullscreenType(Dialog dialog, int fullScreen) {
        if(dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        setFullscreenType(window, fullScreen);
    }

    /**
     * Fullscreen flag fragment
     *
     * @param fragment    fragment to set fullscreen
     * @param fullScreen  one of [Fullscreen, Fullscreen Landscape or None]
     */
    public static void setFullscreenType(DialogFragment fragment, int fullScreen) {
        if(fragment == null) {
            return;
        }
        setFullscreenType(fragment.getDialog(), fullScreen);
    }

    private static void setFullscreenType(Window window, int fullScreen) {
        if(window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if(decorView == null) {
            return;
        }
        setFullscreenType(decorView, fullScreen);
    }

    public static void setFullscreenType(View decorView, int fullScreen) {
        // Only type 1 hides the navigation and status bars
        if(fullScreen == FullscreenType.NO_FULLSCREEN) {
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        } else if(fullScreen == FullscreenType.FULLSCREEN) {
            CommonBuildUtils.equalOrHigherThanKitkat();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        } else if(fullScreen == FullscreenType.FULLSCREEN_PLUS_HIDE_NAVIGATION) {
            CommonBuildUtils.equalOrHigherThanKitkat();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * Get the equivalent dp in pixels for the density
     *
     * @return density
     */
    public static int dpToPx(Context context, int dp) {
        if(context != null) {
            return (int) (dp * context.getResources().getDisplayMetrics().density);
        }
        return dp;
    }

    /**
     * Get the equivalent pixels in dp for the density
     *
     * @return density
     */
    public static int pxToDp(Context context, int px) {
        if(context != null) {
            return (int) (px / context.getResources().getDisplayMetrics().density);
        }
        return px;
    }

}
