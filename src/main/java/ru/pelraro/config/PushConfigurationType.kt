/*
 * Pairs an optional push message type with the letter categories it covers and its action buttons
 * for phone and wearable.
 */
package ru.pelraro.config

import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.util.push.NotificationUpdater

data class PushConfigurationType(
    val type: NotificationUpdater.PushMessageType?,
    val categories: List<MailItemTransactionCategory>,
    val buttons: List<NotificationUpdater.PushAction>,
    val buttonsForWear: List<NotificationUpdater.PushAction>
)
