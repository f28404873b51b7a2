/*
 * Builds fixed-width receipt text for item modifiers. Each modifier is a descriptor prefix with a
 * quantity column, the item name word-wrapped into a limited number of lines, and an optional
 * bracketed price suffix. The addition and ingredient helpers choose a "+" or "-" prefix and
 * delegate to formatModifier. formatModifier uses fixedLengthStringLeft for the quantity column,
 * getModifierSuffix for the price text and appendRightDot to mark cut text. The result is a list
 * of lines, built against the given character width.
 */
package com.av.ol.common.modules.printers.general.utils;

import com.av.ol.common.utils.CommonPriceUtils;
import com.av.ol.common.utils.CommonStringUtils;

import java.util.ArrayList;

/**
 * Utils to handle printers text operations
 */
public class PrinterFormatUtils {

    private static final String TAG = PrinterFormatUtils.class.getSimpleName();

    /**
     * These prefixes indent modifier lines; the six-character ones end in '+' for additions or '-'
     * for removed ingredients.
     */
    public static final String SPACING5 = "     ";
    public static final String SPACING6PLUS = "     +";
    public static final String SPACING6MINUS = "     -";
    public static final String SPACING3 = "   ";

    /**
     * Same as the full overload, with the item name wrapped into at most two lines.
     */
    public static ArrayList<String> formatModifier(String descriptor, int width,
                                                   int additionalWidth,
                                                   int quantity, double price, String item,
                                                   boolean isWithPrice,
                                                   boolean isFree,
                                                   boolean isDollar, String currency) {
        return formatModifier(descriptor, width, additionalWidth, quantity, price, item,
                isWithPrice, isFree, isDollar, currency, 2);
    }

    /**
     * Returns one line when prefix, name and price fit in width; otherwise it wraps the name's
     * words under a blank indent as wide as the prefix, puts the price on the last allowed line
     * and drops words that do not fit. Example: width 20, SPACING6PLUS, quantity 2, no price, item
     * "Extra Cheddar Cheese Sauce" gives prefix "     +2  " (9 chars) and 11 columns per line. The
     * lines are "     +2  Extra" and "         Cheddar", then a third pass exceeds nLines and
     * returns, losing "Cheese Sauce".
     */
    public static ArrayList<String> formatModifier(String descriptor, int width,
                                                   int additionalWidth,
                                                   int quantity, double price, String item,
                                                   boolean isWithPrice,
                                                   boolean isFree,
                                                   boolean isDollar, String currency, int nLines) {
        // Quantity is padded or cut to a three-character column, so 2 becomes "2  " and 1234
        // becomes "123".
        String lDescriptor = descriptor + PrinterFormatUtils.fixedLengthStringLeft(
                Integer.toString(quantity), 3);
        String priceAndCurrencyEndStringPart = getModifierSuffix(isWithPrice, isFree, price,
                quantity, isDollar, currency);

        String output = lDescriptor + item + priceAndCurrencyEndStringPart;
        // Columns reserved for the price on the last line: the suffix length times
        // additionalWidth, so a larger multiplier reserves more room.
        int endStringLength = getLength(priceAndCurrencyEndStringPart, additionalWidth);
        // Columns left for name text after the prefix on every line.
        int avgWidth = width - lDescriptor.length();
        ArrayList<String> result = new ArrayList<>();

        if (output.length() > width) {
            String[] words = item.split("\\s+");
            int wordIndex = 0;
            int totalLength = 0;
            int nLine = 0;

            // isWithPrice keeps the loop running until the price has been written; it is cleared
            // once the price is placed on the last line.
            while (totalLength < output.length() || isWithPrice) {
                if (++nLine > nLines) {
                    return result; // force to first nLines lines without error
                }
                // All words are used but the price is not yet written, so it goes alone on an
                // indented line.
                if (wordIndex >= words.length) {
                    if (isWithPrice) {
                        // price suffix only
                        result.add(CommonStringUtils.generateCharactersPerLine(
                                lDescriptor.length(), ' ') + priceAndCurrencyEndStringPart.trim());
                    }
                    return result; // force to first nLines lines without error
                }

                StringBuilder aLine = new StringBuilder();
                // Only the first line carries descriptor and quantity; totalLength grows by
                // avgWidth per line, so it is zero only on the first pass.
                aLine.append(totalLength == 0 ? lDescriptor : CommonStringUtils.
                        generateCharactersPerLine(lDescriptor.length(), ' '));

                // The last allowed line reserves endStringLength columns for the price; if that
                // exceeds avgWidth, space is negative and no word is taken.
                int space = nLine == nLines ? avgWidth - endStringLength : avgWidth;
                StringBuilder ll = new StringBuilder();
                // Takes at least one word even if it alone exceeds space, then stops when the next
                // word would reach space or the words run out.
                while (space >= 0) {
                    if (ll.length() > 0) {
                        ll.append(" ");
                    }
                    ll.append(words[wordIndex++]);
                    if (wordIndex >= words.length ||
                            (ll.length() + words[wordIndex].length() >= space)) {
                        break;
                    }
                }
                String word = ll.toString();

                // if it is the last allowed line
                String th = "";
                // The price is attached only to the last allowed line; clearing isWithPrice lets
                // the outer loop end.
                if ((nLine == nLines) && isWithPrice) {
                    th = priceAndCurrencyEndStringPart;
                    isWithPrice = false;
                }

                // Text too long for avgWidth is cut to avgWidth with its last character turned
                // into a dot; on the last line oversized text is dropped and only the price
                // remains.
                if (word.length() + th.length() <= avgWidth) {
                    aLine.append(word);
                } else if (nLine != nLines) {
                    aLine.append(appendRightDot(word.substring(0, avgWidth)));
                }
                // Progress is counted in whole line widths, not real characters, and compared with
                // the output length to decide whether another line is needed.
                totalLength += avgWidth;

                // When the line ends in two spaces, such as a bare prefix, the price's leading
                // space is removed.
                if (aLine.length() > 2) {
                    if (aLine.substring(aLine.length() - 2).equals("  ")) {
                        th = th.trim();
                    }
                }
                aLine.append(th);

                // If prefix, text and price still exceed width, the last line becomes only the
                // price, passed through leftPad with the full width.
                if (nLine == nLines && aLine.length() > width) {
                    aLine.delete(0, aLine.length());
                    aLine.append(CommonStringUtils.leftPad(priceAndCurrencyEndStringPart, width));
                }

                // A line with nothing past the indent ends wrapping: the price suffix is appended
                // and the result is returned at once.
                if (aLine.length() <= lDescriptor.length()) {
                    aLine.append(priceAndCurrencyEndStringPart);
                    result.add(aLine.toString());
                    return result;
                }
                result.add(aLine.toString());
            }
            return result;
        } else {
            result.add(output);
        }
        return result;
    }

    /**
     * Replaces the last character with a dot to mark truncation, so "Cheddar" becomes "Chedda.";
     * null, empty and one-character strings come back unchanged.
     */
    public static String appendRightDot(String word) {
        if (!CommonStringUtils.isEmpty(word) && word.length() > 1) {
            word = word.substring(0, word.length() - 1) + ".";
        }
        return word;
    }

    /**
     * Empty without a price; otherwise quantity times price is formatted by CommonPriceUtils and
     * wrapped as " (...)", with "-" inside the bracket for free items.
     */
    private static String getModifierSuffix(boolean isWithPrice,
                                            boolean isFree, double price, int quantity,
                                            boolean isDollar, String currency) {
        String priceAndCurrencyEndStringPart = "";
        if (isWithPrice) {
            priceAndCurrencyEndStringPart = CommonPriceUtils.formatPriceAndCurrency(isDollar,
                    quantity * price, currency);
            priceAndCurrencyEndStringPart = " (" + (isFree ? "-" : "") +
                    priceAndCurrencyEndStringPart + ")";
        }
        return priceAndCurrencyEndStringPart;
    }

    /**
     * Scales a string's character count by a width multiplier.
     */
    private static int getLength(String groupName, int fontWidth) {
        return groupName.length() * fontWidth;
    }

    /*
     * Formats the width of the string by adding spaces on the right side of the input string.
     * The string on the right side will be removed if bigger than the Width.
     * @param inString The input string.
     * @param length The length of the output string. <0 is the same as 0.
     * @return The formatted string, or the input string if formatting fails.
     * */
    public static String fixedLengthStringLeft(String inString, int length) {
        //ensure positive value
        if (length < 0) length = 0;

        //create format specifier
        String fmt = "%1$-" + length + "s";

        //format string accordingly
        String outString = inString;
        try {
            // Left-justifies by padding with spaces, then the substring cuts to exactly length
            // characters, so ("7", 3) gives "7  ".
            outString = String.format(fmt, inString).substring(0, length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outString;
    }


    /*
     * Formats the width of the string by adding spaces on the left side of the input string.
     * The string on the right side will be removed if bigger than the Width.
     * @param inString The input string.
     * @param length The length of the output string. <0 is the same as 0.
     * @return The formatted string, or the input string if formatting fails.
     */
    public static String fixedLengthStringRight(String inString, int length) {
        //ensure positive value
        if (length < 0) length = 0;

        //create format specifier
        String fmt = "%1$" + length + "s";

        //format string accordingly
        String outString = inString;
        try {
            // Pads on the left, then the substring keeps the leftmost length characters, so ("7",
            // 3) gives "  7" and ("1234", 3) gives "123".
            outString = String.format(fmt, inString).substring(0, length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outString;
    }

    /**
     * Addition line: "+" prefix, REDUCE_WIDTH_FOR_DOLLAR as the price width multiplier, isDollar
     * false and no currency.
     */
    public static ArrayList<String> formatAddition(int charWidth, int REDUCE_WIDTH_FOR_DOLLAR,
                                                   int quantity,
                                                   double priceTmp, String name, boolean isWithPrice,
                                                   boolean isFree) {
        return formatModifier(SPACING6PLUS, charWidth, REDUCE_WIDTH_FOR_DOLLAR, quantity, priceTmp,
                name, isWithPrice, isFree, false, null);
    }

    /**
     * Addition line with the caller's isDollar and currency passed through to the price
     * formatting.
     */
    public static ArrayList<String> formatAddition(int charWidth, int REDUCE_WIDTH_FOR_DOLLAR,
                                                   int quantity, double priceTmp, String name,
                                                   boolean isWithPrice,
                                                   boolean isFree, boolean isDollar, String currency) {
        return formatModifier(SPACING6PLUS, charWidth, REDUCE_WIDTH_FOR_DOLLAR, quantity, priceTmp,
                name, isWithPrice, isFree, isDollar, currency);
    }

    /**
     * Removed-ingredient line: "-" prefix, otherwise like the matching formatAddition.
     */
    public static ArrayList<String> formatIngredients(int charWidth, int REDUCE_WIDTH_FOR_DOLLAR,
                                                      int quantity,
                                                      double priceTmp, String name,
                                                      boolean isWithPrice,
                                                      boolean isFree) {
        return formatModifier(SPACING6MINUS, charWidth, REDUCE_WIDTH_FOR_DOLLAR, quantity, priceTmp, name, isWithPrice, isFree, false, null);
    }

    /**
     * Removed-ingredient line with the caller's isDollar and currency passed through.
     */
    public static ArrayList<String> formatIngredients(int charWidth,
                                                      int REDUCE_WIDTH_FOR_DOLLAR,
                                                      int quantity, double priceTmp, String name, boolean isWithPrice, boolean isFree, boolean isDollar, String currency) {
        return formatModifier(SPACING6MINUS, charWidth, REDUCE_WIDTH_FOR_DOLLAR, quantity, priceTmp,
                name, isWithPrice, isFree, isDollar, currency);
    }

}
