package ru.pelraro.portal.app.adapter.notifications.config

/**
 * The experiment notification channel described by the configuration's portal notifications section.
 */
data class ExperimentNotificationConfig(
    val name: String,
    val title: String,
    val text: String,
    val link: String,
    val isEnabled: Boolean,
    val isSilent: Boolean
)
