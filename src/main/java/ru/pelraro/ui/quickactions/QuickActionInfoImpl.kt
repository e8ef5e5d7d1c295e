/*
 * Immutable QuickActionInfo value holding the drawable and string resources, colors and an
 * optional action string; every flag defaults to true.
 */
package ru.pelraro.ui.quickactions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal class QuickActionInfoImpl(
    @DrawableRes override val icon: Int,
    override val color: QuickActionColor,
    @StringRes override val label: Int? = null,
    override val action: String? = null,
    val shouldCloseQuickAction: Boolean = true,
    override val isDefault: Boolean = true,
) : QuickActionInfo
