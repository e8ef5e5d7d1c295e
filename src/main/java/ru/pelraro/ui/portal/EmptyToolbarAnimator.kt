/*
 * A no-op toolbar animator: built with null and 0, it reports itself never laid out, with zero
 * height and no actions, and registers no pre-draw listener.
 */
package ru.pelraro.ui.portal

import ru.pelraro.uikit.animation.ToolBarAnimator

class EmptyToolbarAnimator : ToolBarAnimator(null, 0) {
    override fun isLaidOut(): Boolean {
        return false
    }

    override fun setupPreDrawListener() {
    }

    override fun getToolbarHeight(): Int {
        return 0
    }

    override fun usesFirstActions(): Boolean {
        return false
    }

    override fun usesSecondActions(): Boolean {
        return false
    }
}
