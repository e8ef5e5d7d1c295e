/*
 * Holds the char array passed to the constructor and hands back that same array reference.
 */
package ru.pelraro.registration;

public class EmojiRepresentation {

    private final char[] chars;

    public EmojiRepresentation(char[] chars) {
        this.chars = chars;
    }

    public char[] getChars() {
        return chars;
    }
}
