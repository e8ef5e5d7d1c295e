/*
 * A theme variant that needs a drawable and can be created only within this module.
 */
package ru.pelraro.portal.kit.theme

import android.graphics.drawable.Drawable

class CustomTheme internal constructor(res: Drawable) : ThemeBean(res)
