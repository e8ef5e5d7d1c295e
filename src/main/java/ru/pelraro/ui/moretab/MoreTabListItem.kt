/*
 * Holds what one more-tab card shows, plus the action its tap runs.
 */
package ru.pelraro.ui.moretab

import androidx.annotation.DrawableRes

data class MoreTabListItem(
    val clickAction: () -> Unit,
    val title: String,
    val description: String?,
    @DrawableRes val imageRes: Int,
    @DrawableRes val background: Int,
)
