/*
 * Drag state; it may repeat on each move, or go to Resetting or Flinging.
 */
package com.vk.core.ui.floating_view.swipes.machine

internal object Dragging : State() {
    override val transitionStates: Set<State> = setOf(
        Resetting, Flinging, Dragging
    )
}
