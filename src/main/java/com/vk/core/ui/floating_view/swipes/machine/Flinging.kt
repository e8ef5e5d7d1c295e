/*
 * Fling state; from here the machine accepts only Idle as next.
 */
package com.vk.core.ui.floating_view.swipes.machine

internal object Flinging : State() {
    override val transitionStates: Set<State> = setOf(
        Idle
    )
}
