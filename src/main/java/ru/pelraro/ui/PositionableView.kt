/*
 * Declares hiding, with an optional toolbar animator to detach from.
 */
package ru.pelraro.ui

import ru.pelraro.uikit.animation.ToolBarAnimator

interface PositionableView {
    fun hide(animator: ToolBarAnimator?)
}
