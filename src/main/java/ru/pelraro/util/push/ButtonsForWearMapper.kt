package ru.pelraro.util.push

import ru.pelraro.config.PushConfigurationType

/**
 * Takes the wearable button actions from the configuration's buttonsForWear list.
 */
internal object ButtonsForWearMapper : (PushConfigurationType) -> List<NotificationUpdater.PushAction> {
    override fun invoke(value: PushConfigurationType): List<NotificationUpdater.PushAction> = value.buttonsForWear
}
