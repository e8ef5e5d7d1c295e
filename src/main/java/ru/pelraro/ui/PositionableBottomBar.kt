/*
 * Wraps a BottomBar so that showing it can hook a BottomBarAnimatorBridge into a toolbar animator,
 * and hiding it resets and detaches that bridge.
 */
package ru.pelraro.ui

import ru.pelraro.ui.bottombar.BottomBar
import ru.pelraro.ui.fragments.view.toolbar.BottomBarAnimatorBridge
import ru.pelraro.uikit.animation.ToolBarAnimator

class PositionableBottomBar(private val bottomBar: BottomBar) : PositionableView {

    private val animatorBridge = BottomBarAnimatorBridge(bottomBar)
    /**
     * Stops repeated show calls from adding the bridge twice; hide clears it even when no animator
     * is passed.
     */
    private var animatorAttached: Boolean = false

    fun showWithAnimator(animator: ToolBarAnimator?) {
        if (animator != null && !animatorAttached) {
            animator.addFirstAction(animatorBridge)
            animatorAttached = true
        }
        bottomBar.show()
    }

    override fun hide(animator: ToolBarAnimator?) {
        bottomBar.hide()
        animatorBridge.reset()
        animator?.removeAction(animatorBridge)
        animatorAttached = false
    }
}
