/*
 * Checks toRoman on single numerals, subtractive pairs, a long value and the decimal fallback
 * below 1.
 */
package ru.welmevel.omegablacksmith;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import ru.welmevel.omegablacksmith.core.util.RomanNumerals;

class RomanNumeralsTest {

    @Test
    void levelsReadAsRomanNumeralsAndLevelsBelowOneStayDecimal() {
        assertEquals("I", RomanNumerals.toRoman(1));
        assertEquals("II", RomanNumerals.toRoman(2));
        assertEquals("IV", RomanNumerals.toRoman(4));
        assertEquals("XIV", RomanNumerals.toRoman(14));
        // 1994 takes M, CM, XC, then IV.
        assertEquals("MCMXCIV", RomanNumerals.toRoman(1994));
        // 0 and -3 come back as Integer.toString gives them.
        assertEquals("0", RomanNumerals.toRoman(0));
        assertEquals("-3", RomanNumerals.toRoman(-3));
    }
}
