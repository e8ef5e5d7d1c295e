/*
 * Picks the email-to-myself suggestion flags out of the whole DTO Config and passes them to
 * Configuration.EmailToMyselfSuggestionsConfig.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

private typealias EmailToMyselfSuggestionDTO = DTOConfiguration.Config

internal class DTOEmailToMyselfSuggestionMapper :
        DTOMapper<EmailToMyselfSuggestionDTO, Configuration.EmailToMyselfSuggestionsConfig> {

    override fun map(from: EmailToMyselfSuggestionDTO): Configuration.EmailToMyselfSuggestionsConfig {
        val dtoConfig = from.emailToMyselfSuggestions
        // The four Boolean flags are positional: drop-down enabled, address book enabled, force
        // showing in drop-down, then showing in address book.
        return Configuration.EmailToMyselfSuggestionsConfig(
            dtoConfig.isDropDownListEnabled,
            dtoConfig.isAddressBookEnabled,
            dtoConfig.isForceShowingEmailInDropDown,
            dtoConfig.isShowingEmailInAddressBook
        )
    }
}
