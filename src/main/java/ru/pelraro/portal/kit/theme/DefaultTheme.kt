/*
 * The theme variant whose drawable is optional and defaults to null.
 */
package ru.pelraro.portal.kit.theme

import android.graphics.drawable.Drawable

class DefaultTheme internal constructor(res: Drawable? = null): ThemeBean(res)
