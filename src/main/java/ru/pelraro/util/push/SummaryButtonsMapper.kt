package ru.pelraro.util.push

import ru.pelraro.config.PushConfigurationType

/**
 * Takes the summary button actions from the configuration's a() list.
 */
internal object SummaryButtonsMapper : (PushConfigurationType) -> List<NotificationUpdater.PushAction> {
    override fun invoke(value: PushConfigurationType): List<NotificationUpdater.PushAction> = value.a()
}
