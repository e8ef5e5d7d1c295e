/*
 * Lists the base names of the font assets. A primaryFont or secondaryFont attribute value is an
 * index into this order, so reordering or inserting constants changes which font existing
 * attribute values pick.
 */
package ru.pelraro.ui.view;

public enum Fonts {
    ROBOTO_BOLD_TTF("Roboto-Bold"),
    ROBOTO_REGULAR_TTF("Roboto-Regular"),
    FONT_ROBOTO_MEDIUM("Roboto-Medium"),
    ROBOTO_LIGHT_TTF("Roboto-Light"),

    MAIL_SANS_ROMAN_MEDIUM_TTF("MailSansRoman-Medium"),
    MAIL_SANS_ROMAN_REGULAR_TTF("MailSansRoman-Regular");

    private String fontName;

    Fonts(String name) {
        fontName = name;
    }

    public String getFont() {
        return fontName;
    }
}
