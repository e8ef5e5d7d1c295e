/*
 * Theme holder pairing a theme name with an image URI.
 */
package ru.pelraro.logic.design

class CustomThemeHolder(theme: String, val uri:String) : ThemeHolder(theme)
