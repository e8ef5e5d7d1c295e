/*
 * Finds the next emoji in a string and copies out its chars. getEmojiStartPosition finds the first
 * surrogate at or after a position. getEmojiEndPosition then extends from that pair, either over a
 * second flag pair or over joiners, variation selectors, skin tone modifiers and joined pairs. A
 * failure at either step gives null, or an empty array from getNextEmojiChars.
 */
package ru.pelraro.registration.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.registration.EmojiRepresentation;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "EmojiParser", logLevel = Level.V)
public class EmojiParser {

    /**
     * Sentinel returned by both position helpers; a real position is never negative.
     */
    private static final int EMOJI_NOT_FOUND = -1;

    private static final char ZERO_WIDTH_JOINER = '\u200d';
    private static final Log LOG = Log.getLog(EmojiParser.class);

    private static int getEmojiEndPosition(char[] text, int startPosition) {
        int endPosition;
        int nextIntPosition = startPosition + 1;
        // The start must be followed by at least one more char to form a pair, so a lone surrogate
        // at the end of the text yields no emoji.
        if (!CharactersUtils.hasItem(text, startPosition) || !CharactersUtils.hasItem(text, nextIntPosition)) {
            LOG.w("Start or next index is not valid");
            return EMOJI_NOT_FOUND;
        }

        // A low surrogate found first fails here, because isSurrogatePair requires a high
        // surrogate followed by a low one.
        if (!(CharactersUtils.isSurrogate(text[startPosition]) && (Character.isSurrogatePair(text[startPosition], text[nextIntPosition])))) {
            LOG.w("Pair with start and next index is not surrogate pair");
            return EMOJI_NOT_FOUND;
        }

        // Two consecutive pairs from the enclosed alphanumeric supplement block are taken as one
        // flag of four chars: a start of 0 gives an end of 3.
        if (isEmojiFlag(text[startPosition], text[nextIntPosition])
                && CharactersUtils.hasItem(text, nextIntPosition + 2)
                && Character.isSurrogatePair(text[nextIntPosition + 1], text[nextIntPosition + 2])
                && isEmojiFlag(text[nextIntPosition + 1], text[nextIntPosition + 2])) {
            endPosition = nextIntPosition + 2;
            if (endPosition >= text.length) {
                // Clamped so the flag always ends inside the array.
                endPosition = text.length - 1;
            }
            return endPosition;
        }

        // Extend the emoji over joiners, variation selectors, skin tone modifiers and joined pairs
        endPosition = nextIntPosition;
        // endPosition always points at the last char already included, and each pass examines the
        // char after it.
        while (endPosition < text.length) {
            int currentIndex = endPosition + 1;

            if (!CharactersUtils.hasItem(text, currentIndex)) {
                break;
            }

            char currentChar = text[currentIndex];
            // One-char extensions: a joiner, a miscellaneous symbol right after a joiner, or a
            // variation selector in any position.
            if ((isGlue(currentChar)) ||
                    ((isGlue(text[endPosition])
                            && CharactersUtils.isMiscellaneousSymbol(currentChar)) ||
                            CharactersUtils.isVariationSelector(currentChar))) {
                endPosition = currentIndex;
                continue;
            }

            int nextIndex = currentIndex + 1;
            // Two-char extensions: a skin tone modifier pair, or any surrogate pair right after a
            // joiner. For example, pair, joiner, pair starting at 0 ends at 4.
            if (CharactersUtils.hasItem(text, nextIndex) && (isFitzpatrickScale(currentChar, text[nextIndex]) ||
                    (isGlue(text[endPosition]) && Character.isSurrogatePair(currentChar, text[nextIndex])))) {
                endPosition = nextIndex;
                continue;
            }

            // Anything else ends the emoji at the current endPosition.
            break;
        }

        return endPosition;
    }

    private static int getEmojiStartPosition(char[] text, int fromPosition) {
        for (int index = fromPosition; index < text.length; index++) {
            if (CharactersUtils.isSurrogate(text[index])) {
                return index;
            }
        }
        return EMOJI_NOT_FOUND;
    }

    @NonNull
    public static char[] getNextEmojiChars(String inputText, int fromPosition) {
        EmojiRepresentation result = getNextEmojiRepresentation(inputText, fromPosition);
        if (result != null) {
            return result.getChars();
        } else {
            return new char[0];
        }
    }

    @Nullable
    public static EmojiRepresentation getNextEmojiRepresentation(String inputText, int fromPosition) {
        int startPosition;
        // fromPosition indexes this char array, so positions count UTF-16 units, not code points.
        char[] text = inputText.toCharArray();
        if ((startPosition = getEmojiStartPosition(text, fromPosition)) == EMOJI_NOT_FOUND) {
            LOG.w("Start position for emoji not found");
            return null;
        }

        int endPosition;
        if ((endPosition = getEmojiEndPosition(text, startPosition)) == EMOJI_NOT_FOUND) {
            LOG.w("End position for emoji not found");
            return null;
        }

        // Both positions are inclusive, so a single pair starting at index 5 ends at 6 and gives a
        // count of 2.
        int count = endPosition - startPosition + 1;
        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            chars[i] = text[i + startPosition];
        }

        return new EmojiRepresentation(chars);
    }

    private static boolean isEmojiFlag(char firstSurrogate, char secondSurrogate) {
        return CharactersUtils.isEnclosedAlphanumericSupplement(firstSurrogate, secondSurrogate);
    }

    private static boolean isFitzpatrickScale(char firstSurrogate, char secondSurrogate) {
        // The two chars are joined into a string for the lookup, and a non-null result counts as a
        // modifier.
        final Fitzpatrick fitzpatrick = Fitzpatrick.fitzpatrickFromUnicode("" + firstSurrogate + secondSurrogate);
        return (fitzpatrick != null);
    }

    private static boolean isGlue(char element) {
        return element == ZERO_WIDTH_JOINER;
    }
}
