package ru.pelraro.calleridentification

/**
 * Settings param which handled by [CallerIdentNotificationManager]
 */
interface CallerIdentNotificationParams {
    /**
     * Text for notification
     */
    val text: String

    /**
     * Title for notification
     */
    val title: String
}
