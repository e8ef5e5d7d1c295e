/*
 * Holds the colour resource ids for one quick action: the default icon tint and text colour always
 * have values, while the background and right-side colours stay null unless given.
 */
package ru.pelraro.ui.quickactions

import com.fly.app.mail.R

class QuickActionColor(
        val defaultIconTint: Int = R.color.icon_tint,
        val defaultTextColor: Int = R.color.text_accent,
        val defaultBackgroundColor: Int? = null,
        val rightBackgroundColor: Int? = null,
        val rightIconTint: Int? = null,
        val rightTextColor: Int? = null
)
