/*
 * Compares two subscription states and sorts applications into groups for StateDiffResult. The
 * enable, disable and tag finders match applications across states by type, while the unchanged
 * finder uses intersect and so relies on object equality. Results are built as LinkedHashSet,
 * keeping the new state's order and dropping equal duplicates.
 */
package ru.pelraro.util.push.apps.state.diff

import ru.pelraro.util.push.PusherApplicationType
import ru.pelraro.util.push.apps.PusherApplication
import ru.pelraro.util.push.apps.state.State

/**
 * See documentation for [NotificationsDiffCalculator].
 */
class NotificationsDiffCalculatorImpl : NotificationsDiffCalculator {

    /**
     * Matches by type alone, so differing tags or other fields never prevent a match.
     */
    private fun Collection<PusherApplication>.containsType(type: PusherApplicationType): Boolean {
        return any { it.type == type }
    }

    private fun findAppsWhereNotificationsHaveBeenDisabled(oldState: State, newState: State): Collection<PusherApplication> {
        val appsWithEnabledNotifications = oldState.appsWithEnabledNotifications
        val appsWithDisabledNotifications = newState.appsWithDisabledNotifications

        // Example: A enabled in old and disabled in new is returned; an app disabled in both
        // states is not.
        return appsWithDisabledNotifications
                .filterTo(LinkedHashSet()) { appsWithEnabledNotifications.containsType(it.type) }
    }

    private fun findAppsWhereNotificationsHaveBeenEnabled(oldState: State, newState: State): Collection<PusherApplication> {
        val appsWithDisabledNotifications = oldState.appsWithDisabledNotifications
        val appsWithEnabledNotifications = newState.appsWithEnabledNotifications

        return appsWithEnabledNotifications
                .filterTo(LinkedHashSet()) { appsWithDisabledNotifications.containsType(it.type) }
    }

    private fun findAppsWhereTagsHaveBeenChanged(oldState: State, newState: State): Collection<PusherApplication> {
        //current state
        val oldEnabled = oldState.appsWithEnabledNotifications
        //target state
        val newEnabled: Collection<PusherApplication> = newState.appsWithEnabledNotifications

        // an application stays enabled, but its enabled tags differ from the old ones
        return newEnabled
                .filterTo(LinkedHashSet()) { newApp ->
                    val oldApp = oldEnabled.firstOrNull { it.type == newApp.type }
                    // An app enabled only in the new state gets null here and is left to the
                    // enabled group; with several old apps of one type, only the first is
                    // compared.
                    oldApp != null && oldApp.enabledTags != newApp.enabledTags
                }
    }


    /**
     * An app counts only when an equal object has the same status in both states.
     */
    private fun findAppsWithoutChanges(oldState: State, newState: State): Collection<PusherApplication> {
        val appsWithEnabledNotifications = oldState.appsWithEnabledNotifications
                .intersect(newState.appsWithEnabledNotifications)
        val appsWithDisabledNotifications = oldState.appsWithDisabledNotifications
                .intersect(newState.appsWithDisabledNotifications)
        return appsWithEnabledNotifications + appsWithDisabledNotifications
    }

    override fun calculateDiff(oldState: State, newState: State): StateDiffResult {
        // Arguments follow the constructor's order, and swapping two would silently mislabel
        // groups.
        return StateDiffResult(
            findAppsWhereNotificationsHaveBeenEnabled(oldState, newState),
            findAppsWhereNotificationsHaveBeenDisabled(oldState, newState),
            findAppsWhereTagsHaveBeenChanged(oldState, newState),
            findAppsWithoutChanges(oldState, newState)
        )
    }
}
