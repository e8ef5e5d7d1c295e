package ru.pelraro.portal.app.adapter.notifications.config

import ru.pelraro.portal.app.adapter.notifications.tags.Tag

object NotificationsConfigurationFactory {

    /** A configuration with the given tags; an app that names none offers no tags. */
    fun create(tags: List<Tag> = emptyList()): NotificationsConfiguration = object : NotificationsConfiguration {
        override val tags: List<Tag> = tags
    }
}
