package ru.pelraro.logic.markdown;

/**
 * One lexical token of plate text.
 */
public class Token {
    public int kind;
    public String image;
    public Token next;

    public Token() {
    }

    public Token(int kind, String image) {
        this.kind = kind;
        this.image = image;
    }

    @Override
    public String toString() {
        return image;
    }
}
