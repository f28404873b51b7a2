package com.av.ol.common.utils;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;

public class CommonColorUtils {
    
    private final static String TAG = "CommonColorUtils";
    
    /**
     * Relative luminance runs from 0 (black) to 1 (white); anything below 0.5 counts as dark.
     */
    public static boolean isColorDark(@ColorInt int color) {
        
        return isColorDark(color, 0.5f);
    }
    
    public static boolean isColorLight(@ColorInt int color) {
        
        return isColorLight(color, 0.5f);
    }
    
    /**
     * Lower luminance threshold used by isColorDarkForPizza.
     */
    private static final float PIZZA_FACTOR = 0.3f;
    /**
     * With 0.3, a color of luminance 0.4 is dark for isColorDark but not dark here.
     */
    public static boolean isColorDarkForPizza(@ColorInt int color) {
        
        return isColorDark(color, PIZZA_FACTOR);
    }
    
    /**
     * Returns true or false based on whether a color is dark or light
     */
    public static boolean isColorDark(@ColorInt int color, float threshold) {
        
        // Strict less-than, so for the same color and threshold exactly one of isColorDark and
        // isColorLight is true.
        return getLuminance(color) < threshold;
    }
    
    private static double calculateDarkness(int color) {
        
        double red = Color.red(color);
        double green = Color.green(color);
        double blue = Color.blue(color);
        
        // Calculate the luminance of the color
        double luminance = 0.299 * red + 0.587 * green + 0.114 * blue;
        
        // Scale the luminance value to the range from 0 to 1
        double darkness = 1 - (luminance / 255.0);
        
        return darkness;
    }
    
    // Returns lightened color by half factor, if original color is dark, or darker color otherwise
    public static int lightenOrDarkenColorHalf(@ColorInt int color) {
        
        return lightenOrDarkenColor(color, 0.2f);
    }
    
    // Returns lightened color by factor, if original color is dark, or darker color otherwise
    public static int lightenOrDarkenColor(@ColorInt int color) {
        
        return lightenOrDarkenColor(color, 0.4f);
    }
    
    // Returns lightened color by factor x2, if original color is dark, or darker color otherwise
    public static int lightenOrDarkenColor2x(@ColorInt int color) {
        
        return lightenOrDarkenColor(color, 0.8f);
    }
    
    // Returns the same color lightened by some factor, if original color is dark, or darker color otherwise
    public static int lightenOrDarkenColor(@ColorInt int color, float lightenFactor) {
        
        // The direction is picked by the fixed 0.5 threshold, whatever the factor.
        return isColorDark(color)
               ? lightenColor(color, lightenFactor)
               : darkenColor(color, lightenFactor);
    }
    
    public static boolean isColorLight(@ColorInt int color, float threshold) {
        
        return getLuminance(color) >= threshold;
    }
    
    // Return lightened color by half
    public static @ColorInt int lightenColorHalf(@ColorInt int color) {
        
        return lightenColor(color, 0.2f);
    }
    
    // Return lightened color
    public static @ColorInt int lightenColor(@ColorInt int color) {
        
        return lightenColor(color, 0.4f);
    }
    
    // Return lightened color x2
    public static @ColorInt int lightenColor2x(@ColorInt int color) {
        
        return lightenColor(color, 0.8f);
    }
    
    // Lightens a single color value (0-255) by the specified factor. Ensures the value does not exceed 255.
    private static int lightenColor(int colorValue, double factor) {
        // The factor is relative to the channel: 100 with 0.4 gives 140, and 200 gives 280,
        // clamped to 255. A channel of 0 never changes.
        double lightenedValue = colorValue + factor * colorValue;
        // The cast truncates, so small channels can stay put: 2 with 0.2 gives 2.4, then 2.
        return (int) Math.min(lightenedValue, 255); // Ensure the value is within the 0-255 range
    }
    
    public static @ColorInt int lightenColor(@ColorInt int color, float lightenFactor) {
        
        return lighten(color, lightenFactor);
    }
    
    /*
     This method converts the RGB color to the HSL color space, moves the lightness towards white by the factor, and then converts it back to RGB.
     */
    public static @ColorInt int lightenColorAlt(@ColorInt int color, float lightenFactor) {
        
        // Convert RGB to HSL
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, hsl);
        
        // Lighten the color by adjusting the luminance
        hsl[2] += (1f - hsl[2]) * lightenFactor;
        
        // Return RGB
        return ColorUtils.HSLToColor(hsl);
    }
    
    /*
     Adds the factor to the HSL lightness, clamped to 0..1.
     */
    public static @ColorInt int lightenColorAltV2(@ColorInt int color, float lightenFactor) {
        
        float[] hslArray = new float[3];
        ColorUtils.colorToHSL(color, hslArray);
        // This is additive, not relative: lightness 0.6 plus 0.4 reaches 1, which is white.
        hslArray[2] += lightenFactor; // Adjust the luminosity
        hslArray[2] = Math.max(0f, Math.min(hslArray[2], 1f)); // Clamp the value between 0 and 1
        return ColorUtils.setAlphaComponent(hslToColor(hslArray), Color.alpha(color));
    }
    
    private static @ColorInt int hslToColor(float[] hslArray) {
        
        // Hue from ColorUtils.colorToHSL is in degrees (0-360)
        float h = hslArray[0] / 360f;
        float s = hslArray[1];
        float l = hslArray[2];
        
        float r, g, b;
        if (s == 0) {
            r = g = b = l; // achromatic
        } else {
            // With l = 0.5 and s = 1, q = 1 and p = 0; hue 0 then gives pure red (255, 0, 0).
            float q = l < 0.5f ? l * (1 + s) : l + s - l * s;
            float p = 2 * l - q;
            r = hue2rgb(p, q, h + 1f / 3f);
            g = hue2rgb(p, q, h);
            b = hue2rgb(p, q, h - 1f / 3f);
        }
        // Callers clamp lightness to 0..1, so each channel stays within 0..255 after truncation.
        return Color.rgb((int) (r * 255), (int) (g * 255), (int) (b * 255));
    }
    
    /**
     * t is wrapped into 0..1 only once; that is enough because callers pass h plus or minus 1/3
     * with h in 0..1.
     */
    private static float hue2rgb(float p, float q, float t) {
        if (t < 0f) t += 1f;
        if (t > 1f) t -= 1f;
        if (t < 1f / 6f) return p + (q - p) * 6f * t;
        if (t < 1f / 2f) return q;
        if (t < 2f / 3f) return p + (q - p) * (2f / 3f - t) * 6f;
        return p;
    }
    
    // Return darkened color by half
    public static @ColorInt int darkenColorHalf(@ColorInt int color) {
        
        return darkenColor(color, 0.2f);
    }
    
    // Return darkened color
    public static @ColorInt int darkenColor(@ColorInt int color) {
        
        return darkenColor(color, 0.4f);
    }
    
    // Return darkened color x2
    public static @ColorInt int darkenColor2x(@ColorInt int color) {
        
        return darkenColor(color, 0.8f);
    }
    
    // Darkens a single color value (0-255) by the specified factor. Ensures the value does not go below 0.
    private static int darkenColor(int colorValue, double factor) {
        // 100 with 0.4 gives 60; a factor of 1 or more gives 0, and a channel of 0 never changes.
        double darkenedValue = colorValue - factor * colorValue;
        return (int) Math.max(darkenedValue, 0); // Ensure the value is not less than 0
    }
    
    // Darkens the given color by the specified factor (0.0 - 1.0).
    public static @ColorInt int darkenColor(@ColorInt int color, float darkenFactor) {
        
        return darken(color, darkenFactor);
    }
    
    /*
     This method converts the RGB color to the HSV color space, scales the value, and then converts it back to RGB.
     */
    public static int darkenColorAlt(@ColorInt int color, float darkenFactor) {
        
        // Convert RGB to HSV
        float[] hsl = new float[3];
        // The multiply below keeps the given fraction of the HSV value, so 0.4 leaves 40 percent,
        // whereas darkenColor with 0.4 removes 40 percent.
        Color.colorToHSV(color, hsl);
        
        // Darken the color by adjusting the value
        hsl[2] *= darkenFactor;
        
        // Return HSV
        return Color.HSVToColor(hsl);
    }
   
    public static int darkenColorAltV2(@ColorInt int color, float darkenFactor) {
        
        float[] hslArray = new float[3];
        ColorUtils.colorToHSL(color, hslArray);
        // The factor is subtracted from lightness directly; 0.3 minus 0.4 clamps to 0, which is
        // black.
        hslArray[2] -= darkenFactor; // Adjust the luminosity
        hslArray[2] = Math.max(0f, Math.min(hslArray[2], 1f)); // Clamp the value between 0 and 1
        return hslToColor(hslArray);
    }
    
    public static @ColorInt int adjustAlpha(@ColorInt int color) {
        
        return adjustAlpha(color, 0.4f);
    }
    
    // Adjust the alpha value of the color
    public static @ColorInt int adjustAlpha(@ColorInt int color, float factor) {
        
        // This scales the existing alpha: 255 with 0.4 rounds to 102. Only factors within 0..1
        // keep the result within 0..255.
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }
    
    public static int lighten(int colorInt, double fraction) {
        int red = Color.red(colorInt);
        int green = Color.green(colorInt);
        int blue = Color.blue(colorInt);
        int lightenedRed = lightenColor(red, fraction);
        int lightenedGreen = lightenColor(green, fraction);
        int lightenedBlue = lightenColor(blue, fraction);
        int alpha = Color.alpha(colorInt);
        // No channel changed, as with black, with white clamped at 255, or when truncation
        // swallows the gain on small channels.
        if (red == lightenedRed && green == lightenedGreen && blue == lightenedBlue) {
            // Channels could not be scaled (e.g. black), fall back to adjusting the HSL lightness
            return lightenColorAltV2(colorInt, (float) fraction);
        }
        return Color.argb(alpha, lightenedRed, lightenedGreen, lightenedBlue);
    }
    
    public static int darken(int colorInt, double fraction) {
        int red = Color.red(colorInt);
        int green = Color.green(colorInt);
        int blue = Color.blue(colorInt);
        int darkenedRed = darkenColor(red, fraction);
        int darkenedGreen = darkenColor(green, fraction);
        int darkenedBlue = darkenColor(blue, fraction);
        int alpha = Color.alpha(colorInt);
        // No channel changed, as with black or a factor of 0. Black with 0.4 then gets lightness
        // 0.4, a mid gray, so the result is lighter than the input.
        if (red == darkenedRed && green == darkenedGreen && blue == darkenedBlue) {
            // Channels could not be scaled (e.g. black), fall back to raising the HSL lightness
            return lightenColorAltV2(colorInt, (float) fraction);
        }
        return Color.argb(alpha, darkenedRed, darkenedGreen, darkenedBlue);
    }

    /**
     * Calculate contrast RGB luminance
     */
    public static double getLuminance(@ColorInt int color) {
        
        // Returns 0 for black and 1 for white; every dark and light check compares its threshold
        // against this value.
        return ColorUtils.calculateLuminance(color);
    }
}
