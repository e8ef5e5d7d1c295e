/*
 * Sealed base for theme variants, carrying the drawable a theme shows, which may be null.
 */
package ru.pelraro.portal.kit.theme

import android.graphics.drawable.Drawable

sealed class ThemeBean(val drawable: Drawable?)
