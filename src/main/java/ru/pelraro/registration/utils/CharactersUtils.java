/*
 * Static character tests shared by the emoji and token parsers: a surrogate range check, an
 * upper-bound index check on a char array, and Unicode block membership for single chars and for
 * surrogate pairs.
 */
package ru.pelraro.registration.utils;

public class CharactersUtils {

    public static boolean isEnclosedAlphanumericSupplement(char firstSurrogate, char secondSurrogate) {
        final int codePoint = Character.toCodePoint(firstSurrogate, secondSurrogate);
        final Character.UnicodeBlock block = Character.UnicodeBlock.of(codePoint);
        // The block is looked up on whatever toCodePoint returns, but the result is true only if
        // the two chars also form a valid high-then-low pair.
        return (Character.isSurrogatePair(firstSurrogate, secondSurrogate) && block != null &&
                block.equals(Character.UnicodeBlock.ENCLOSED_ALPHANUMERIC_SUPPLEMENT));
    }

    public static boolean hasItem(char[] chars, int index) {
        // Only the upper bound is checked, so a negative index returns true.
        return index < chars.length;
    }

    public static boolean isMiscellaneousSymbol(char symbol) {
        return Character.UnicodeBlock.of(symbol).equals(Character.UnicodeBlock.MISCELLANEOUS_SYMBOLS);
    }

    public static boolean isSurrogate(char element) {
        // Covers high and low surrogates together, U+D800 through U+DFFF.
        return element >= 0xD800 && element < 0xE000;
    }

    public static boolean isVariationSelector(char carValue) {
        return Character.UnicodeBlock.of(carValue).equals(Character.UnicodeBlock.VARIATION_SELECTORS);
    }
}
