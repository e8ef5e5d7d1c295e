/*
 * Shows and hides a view through a StateMachine that drives a BottomBarAnimator. The optional
 * frame and start/end listeners are attached once at construction, and the hide direction defaults
 * to DOWN. Layout changes resync the state machine with the view.
 */
package ru.pelraro.ui.bottombar

import android.view.View

class HideViewDelegate @JvmOverloads constructor(
    view: View,
    animatorUpdateListener: AnimatorUpdateListener? = null,
    animationEndListener: AnimationEndListener? = null,
    hideDirection: HideDirection? = HideDirection.DOWN
) {

    private val stateMachine = BottomBarAnimator(view, hideDirection).let { bottomBarAnimator ->
        animatorUpdateListener?.let { bottomBarAnimator.addAnimatorUpdateListener(it) }
        animationEndListener?.let { bottomBarAnimator.addAnimationEndListener(it) }
        StateMachine(bottomBarAnimator)
    }

    fun show() {
        stateMachine.requestShow()
    }

    fun hide() {
        stateMachine.requestHide()
    }

    /**
     * Runs after stateMachine is initialized because it is declared later. Edit-mode layouts skip
     * the resync.
     */
    init {
        view.addOnLayoutChangeListener { v: View, _, _, _, _, _, _, _, _ ->
            if (!v.isInEditMode) {
                stateMachine.syncView()
            }
        }
    }
}
