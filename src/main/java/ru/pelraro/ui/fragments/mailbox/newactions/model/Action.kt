/*
 * Immutable description of one action entry; the two trailing fields default to null when a
 * factory does not set them, as ListActionFactory never does.
 */
package ru.pelraro.ui.fragments.mailbox.newactions.model

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class Action(
    @param:StringRes val titleResId: Int,
    @param:DrawableRes val drawableResId: Int,
    val viewId: Int,
    val type: ActionType,
    val isHighlighted: Boolean,
    @param:DrawableRes val backgroundRes: Int? = null,
    @param:AttrRes val highlightedTextColorAttr: Int? = null
)
