/*
 * Wraps a char array and builds a new String from it on each get.
 */
package ru.pelraro.registration;

public class Token {

    private final char[] chars;

    public Token(char... chars) {
        this.chars = chars;
    }

    public String get() {
        return String.valueOf(chars);
    }
}
