package ru.pelraro.registration.utils;

/**
 * The five skin-tone modifiers of emoji (U+1F3FB to U+1F3FF).
 */
public enum Fitzpatrick {
    TYPE_1_2("\uD83C\uDFFB"),
    TYPE_3("\uD83C\uDFFC"),
    TYPE_4("\uD83C\uDFFD"),
    TYPE_5("\uD83C\uDFFE"),
    TYPE_6("\uD83C\uDFFF");

    public final String unicode;

    Fitzpatrick(String unicode) {
        this.unicode = unicode;
    }

    /**
     * The modifier written by the text, or null when it is none.
     */
    public static Fitzpatrick fitzpatrickFromUnicode(String unicode) {
        for (Fitzpatrick value : values()) {
            if (value.unicode.equals(unicode)) {
                return value;
            }
        }
        return null;
    }
}
