package ru.pelraro.util.push

import ru.pelraro.config.PushConfigurationType

/**
 * Takes the summary button actions from the configuration's buttons list.
 */
internal object SummaryButtonsMapper : (PushConfigurationType) -> List<NotificationUpdater.PushAction> {
    override fun invoke(value: PushConfigurationType): List<NotificationUpdater.PushAction> = value.buttons
}
