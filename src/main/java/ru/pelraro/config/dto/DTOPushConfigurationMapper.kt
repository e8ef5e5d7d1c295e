/*
 * Converts the pushTypes list of the configuration DTO into push configuration types by matching
 * each text field against enum values. An entry's type selects the message type, its categories
 * select transaction categories, and both button lists go through parseButtons. Entries whose type
 * matches no message type are dropped, so the output can be shorter than the input.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.PushConfigurationType
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.mailapp.DTOConfiguration
import ru.pelraro.util.push.NotificationUpdater
import java.util.Locale

class DTOPushConfigurationMapper : DTOMapper<List<DTOConfiguration.Config.PushTypes>, List<PushConfigurationType>> {

    /**
     * Names that match no push action are dropped silently, while input order and duplicates are
     * kept.
     */
    private fun parseButtons(configurationNames: List<String>): List<NotificationUpdater.PushAction> {
        return configurationNames
                .mapNotNull { value ->
                    NotificationUpdater.PushAction.values().find { it.configurationName == value }
                }
    }

    override fun map(from: List<DTOConfiguration.Config.PushTypes>): List<PushConfigurationType> {
        return from.mapNotNull { pushType ->
            val messageType =
                    NotificationUpdater.PushMessageType.values().find { it.configurationName == pushType.type }
            // Values are upper-cased with Locale.ENGLISH, so lower-case values match constant
            // names whatever the device locale; unknown names are removed.
            val categories =
                    pushType.categories
                            .map { value ->
                                MailItemTransactionCategory.values()
                                        .find { category -> category.name == value.uppercase(Locale.ENGLISH) }
                            }
                            .mapNotNull { it }
            // Push types with an unknown message type are skipped
            messageType?.let {
                PushConfigurationType(it, categories, parseButtons(pushType.buttons), parseButtons(pushType.buttonsForWear))
            }
        }
    }
}
