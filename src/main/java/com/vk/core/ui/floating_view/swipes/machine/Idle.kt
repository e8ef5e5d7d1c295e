/*
 * Starting state; a gesture can leave it only by entering Dragging.
 */
package com.vk.core.ui.floating_view.swipes.machine

internal object Idle : State() {
    override val transitionStates: Set<State> = setOf(
        Dragging
    )
}
