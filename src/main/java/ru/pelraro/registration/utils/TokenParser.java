/*
 * Splits a string into tokens, one for each emoji sequence or for each other char, and keeps a
 * char together with a variation selector that follows it. Surrogates are handed to EmojiParser.
 * If it finds nothing there, the surrogate becomes a token of its own and scanning continues with
 * the next char.
 */
package ru.pelraro.registration.utils;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.registration.Token;

public class TokenParser {

    public static List<Token> parse(final String input) {
        char[] text = input.toCharArray();
        List<Token> tokens = new ArrayList<>();
        for (int index = 0; index < text.length; index ++) {
            char charItem = text[index];

            if (CharactersUtils.isSurrogate(charItem)) {
                // Because text[index] is itself a surrogate, the search finds its start right here
                // rather than further on.
                char[] emojiChars = EmojiParser.getNextEmojiChars(input, index);
                if (emojiChars.length > 0) {
                    tokens.add(new Token(emojiChars));
                    // Skips the rest of the emoji: a four-char flag advances index by 3 here, plus
                    // 1 from the loop.
                    index += (emojiChars.length - 1);
                } else {
                    tokens.add(new Token(charItem));
                }
            } else {
                int nextIndex = index + 1;
                // A plain char followed by a variation selector becomes one two-char token, and
                // both chars are consumed.
                if (CharactersUtils.hasItem(text, nextIndex) && CharactersUtils.isVariationSelector(text[nextIndex])) {
                    tokens.add(new Token(charItem, text[nextIndex]));
                    index = nextIndex;
                } else {
                    tokens.add(new Token(charItem));
                }
            }
        }
        return tokens;
    }
}
