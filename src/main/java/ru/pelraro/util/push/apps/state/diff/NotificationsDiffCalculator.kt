package ru.pelraro.util.push.apps.state.diff

import ru.pelraro.util.push.apps.state.State

/**
 * Allows to calculate difference between two states (before and after enabling/disabling subscriptions).
 */
interface NotificationsDiffCalculator {
    /**
     * Compare two states and return all changes.
     *
     * @param oldState state before enabling/disabling subscription
     * @param newState state after enabling/disabling subscription
     * @return states difference
     */
    fun calculateDiff(oldState: State, newState: State): StateDiffResult
}
