/*
 * The fonts the views can load: the ordinal is the code read from font attributes and the name is
 * the file name without ".ttf".
 */
package ru.pelraro.uikit.view;

public enum Fonts
{
    /**
     * Order matters, since index 1 is the fallback for out-of-range codes.
     */
    ROBOTO_BOLD_TTF("Roboto-Bold"),
    ROBOTO_REGULAR_TTF("Roboto-Regular"),
    FONT_ROBOTO_MEDIUM("Roboto-Medium"),
    ROBOTO_LIGHT_TTF("Roboto-Light"),
    MAIL_SANS_ROMAN_MEDIUM_TTF("MailSansRoman-Medium"),
    MAIL_SANS_ROMAN_REGULAR_TTF("MailSansRoman-Regular");

    private String fontName;

    private Fonts(String fontName)
    {
        this.fontName = fontName;
    }

    public String getFont()
    {
        return fontName;
    }
}
