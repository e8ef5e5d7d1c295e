/*
 * Reset state; from here the machine may only return to Idle.
 */
package com.vk.core.ui.floating_view.swipes.machine

internal object Resetting : State() {
    override val transitionStates: Set<State> = setOf(
        Idle
    )
}
