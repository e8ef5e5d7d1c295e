package ru.pelraro.portal.app.adapter.notifications.config

import ru.pelraro.portal.app.adapter.notifications.tags.Tag

/**
 * The notification tags an app offers; the user can turn each one off in the settings.
 */
interface NotificationsConfiguration {
    val tags: List<Tag>
}
