/*
 * Pins the string helpers of CommonStringUtils: blank checks with and without trimming,
 * fixed-width receipt padding and centring, accent and ASCII folding, capitalisation, and
 * splitting stored comma lists back into arrays or ints. Each test is a batch of input/expected
 * pairs with no shared state.
 */
package com.av.ol.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonStringUtilsTest {

    /** isEmpty guards ~900 reads of server text; isOnlyEmpty decides whether a stored password or PIN exists. */
    @Test
    public void emptinessTrimsExceptForCredentials() {
        assertTrue(CommonStringUtils.isEmpty(null));
        assertTrue(CommonStringUtils.isEmpty(" \n\t"));
        assertFalse(CommonStringUtils.isEmpty(" a "));
        // isOnlyEmpty does not trim, so a password of three spaces still counts as set, where
        // isEmpty would call it empty.
        assertFalse(CommonStringUtils.isOnlyEmpty("   "));
        assertTrue(CommonStringUtils.isOnlyEmpty(""));
        assertNull(CommonStringUtils.trim(null));
        assertEquals("a b", CommonStringUtils.trim("  a b \n"));
        // Line breaks are removed rather than turned into spaces, so " t\r\no\nk " joins up into
        // "tok".
        assertEquals("tok", CommonStringUtils.removeBreaklinesAndTrim(" t\r\no\nk "));
    }

    /** Receipt lines: rules, padded quantity and price columns, centred headers (odd remainder on the right). */
    @Test
    public void receiptLinesKeepTheirWidth() {
        assertEquals("=====", CommonStringUtils.generateCharactersPerLine(5, '='));
        assertEquals("", CommonStringUtils.generateCharactersPerLine(-2, '-'));
        assertEquals("2x  ", CommonStringUtils.rightPad("2x", 4));
        assertEquals("   9.50", CommonStringUtils.leftPad("9.50", 7));
        assertEquals("  ", CommonStringUtils.rightPad(null, 2));
        // Text longer than the width comes back whole, not cut.
        assertEquals("toolong", CommonStringUtils.rightPad("toolong", 3));
        // Width 7 minus 2 letters leaves 5 fill characters: 2 go on the left and the remaining 3,
        // with the odd one, on the right.
        assertEquals("  AB   ", CommonStringUtils.center("AB", 7, ' '));
        assertEquals("**AB**", CommonStringUtils.center("AB", 6, '*'));
        assertEquals("HEADER", CommonStringUtils.center("HEADER", 4, ' '));
    }

    /** Search filters strip accents; label printers get ASCII only; names are shown capitalised. */
    @Test
    public void accentsAsciiAndCapitals() {
        assertEquals("Creme brulee", CommonStringUtils.removeAccents("Crème brûlée"));
        assertEquals("Cafe ? 5", CommonStringUtils.convertUtf8ToAscii("Café € 5"));
        // Each word is lowercased after its first letter, and the double space between words is
        // kept.
        assertEquals("Hello Big  World", CommonStringUtils.capitalizeFirstLetterInEveryWord("hello BIG  wORLD"));
        assertEquals("Hello WORLD", CommonStringUtils.firstLetterUppercase("hello WORLD"));
        assertEquals("Hello world", CommonStringUtils.firstLetterUppercaseOtherLower("hELLO WORLD"));
        assertEquals("", CommonStringUtils.capitalizeFirstLetterInEveryWord(""));
    }

    /** Menu items keep additions as "300,301" (ParserUtils.parseArrayStringToText); Item splits them back. */
    @Test
    public void storedListsSplitBack() {
        assertArrayEquals(new String[]{"300", "301"}, CommonStringUtils.fromStringToStringArray("300,301"));
        // Surrounding spaces and brackets are stripped and each element is trimmed, so " [a , b] "
        // gives "a" and "b".
        assertArrayEquals(new String[]{"a", "b"}, CommonStringUtils.fromStringToStringArray(" [a , b] "));
        // Both an empty string and an empty bracketed list give a zero-length array, not one empty
        // element.
        assertEquals(0, CommonStringUtils.fromStringToStringArray("").length);
        assertEquals(0, CommonStringUtils.fromStringToStringArray("[]").length);
        assertEquals(7, CommonStringUtils.convertToInt(" 7 ", -1));
        assertEquals(-1, CommonStringUtils.convertToInt("7.5", -1));
    }
}
