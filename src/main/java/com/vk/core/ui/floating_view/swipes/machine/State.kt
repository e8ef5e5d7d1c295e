package com.vk.core.ui.floating_view.swipes.machine

/**
 * A phase of a swipe gesture; [Machine] moves only to one of [transitionStates].
 */
internal abstract class State {
    abstract val transitionStates: Set<State>
}
