package ru.pelraro.ui.quickactions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Plain value holder for one quick action. The label is optional, and the action closes the
 * quick-action panel unless told otherwise.
 */
internal class QuickActionInfoImpl(
    @DrawableRes override val icon: Int,
    override val colorInfo: QuickActionColor,
    @StringRes override val label: Int? = null,
    override val analyticLabel: String? = null,
    override val shouldCloseQuickAction: Boolean = true,
) : QuickActionInfo
