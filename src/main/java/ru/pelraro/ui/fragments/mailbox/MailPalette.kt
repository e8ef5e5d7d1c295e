/*
 * Serializable colours for showing mail: a dark theme flag, plus background and link colours as
 * colour ints.
 */
package ru.pelraro.ui.fragments.mailbox

import androidx.annotation.ColorInt
import java.io.Serializable

data class MailPalette(
    val darkThemeEnabled: Boolean,
    @ColorInt val colorBg: Int,
    @ColorInt val colorLink: Int,
) : Serializable
