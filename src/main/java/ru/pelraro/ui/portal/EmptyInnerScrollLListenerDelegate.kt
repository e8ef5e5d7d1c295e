/*
 * Ignores rule changes and toolbar visibility requests; allRulesPass always returns false.
 */
package ru.pelraro.ui.portal

import ru.pelraro.uikit.animation.ToolBarAnimator

internal class EmptyInnerScrollLListenerDelegate : ToolBarAnimator.InnerScrollListenerDelegate{

    override fun addRule(rule: ToolBarAnimator.ShowRule?) {
    }

    override fun removeRule(rule: ToolBarAnimator.ShowRule?) {
    }

    override fun setToolbarVisible(show: Boolean) {
    }

    override fun allRulesPass(): Boolean {
        return false
    }
}
