/*
 * Holds one swipe state, starting at Idle, and changes it only to states the current one lists as
 * transitions.
 */
package com.vk.core.ui.floating_view.swipes.machine

internal class Machine {

    private var currentState: State = Idle

    /**
     * A refused move returns false and never runs the callback.
     */
    fun transformTo(newState: State, onTransformed: () -> Unit = {}): Boolean {
        return if (newState in currentState.transitionStates) {
            currentState = newState
            onTransformed()
            true
        } else false
    }

    fun execIfCurrent(testState: State, onPassed: () -> Unit = {}) {
        if (testState == currentState) onPassed.invoke()
    }
}
