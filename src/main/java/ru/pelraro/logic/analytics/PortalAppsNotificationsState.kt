package ru.pelraro.logic.analytics

import ru.pelraro.portal.app.adapter.notifications.tags.Tag

data class PortalAppsNotificationsState(
        val appStates: Set<AppState>
) {
    data class AppState(
            val appId: String,
            val availability: Availability,
            val enabledTags: Set<Tag>
    ) {
        enum class Availability {
            ENABLED, DISABLED_IN_SYSTEM, DISABLED_LOCALLY, DISABLED_EVERYWHERE;

            /**
             * Fixed strings sent to analytics; renaming an enum constant leaves these values
             * unchanged.
             */
            val analyticsName: String
                get() = when (this) {
                    ENABLED -> "enabled"
                    DISABLED_IN_SYSTEM -> "disabled_in_system"
                    DISABLED_LOCALLY -> "disabled_locally"
                    DISABLED_EVERYWHERE -> "disabled_everywhere"
                }
        }
    }
}
