/*
 * Theme holder pairing a theme name with a solid color int.
 */
package ru.pelraro.logic.design

class CustomThemeColorHolder(theme: String,val color:Int) : ThemeHolder(theme)
