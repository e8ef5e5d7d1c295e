/*
 * Turns a contact card DTO into ContactCardConfig. Each action name passes through
 * ActionsConfig.parseAction to get an Action, and map wraps the result of the private mapActions
 * in the card config.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration
import ru.pelraro.ui.addressbook.model.Action

class DTOContactCardConfigMapper : DTOMapper<DTOConfiguration.Config.ContactCard, Configuration.ContactCardConfig> {

    // Unknown action names are skipped in the additional and more lists
    private fun mapActions(from: DTOConfiguration.Config.ContactCard.ContactCardActions): Configuration.ActionsConfig =
        Configuration.ActionsConfig(
            Configuration.ActionsConfig.parseAction(from.getMain()),
            Configuration.ActionsConfig.parseAction(from.getSecondary()),
            from.getAdditional().mapNotNull<String, Action> { Configuration.ActionsConfig.parseAction(it) },
            from.getMore().mapNotNull<String, Action> { Configuration.ActionsConfig.parseAction(it) }
        )

    /**
     * The card's actions are the only value copied. Unlike the additional and more lists, the main
     * and secondary slots are not filtered, so whatever parseAction yields for them is passed on.
     */
    override fun map(from: DTOConfiguration.Config.ContactCard): Configuration.ContactCardConfig =
        Configuration.ContactCardConfig(mapActions(from.getContactCardActions()))
}
