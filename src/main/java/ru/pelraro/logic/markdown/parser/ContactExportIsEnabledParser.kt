/*
 * Answers "/contact_export_is_enabled" with a boolean read through the located
 * ConfigurationRepository: the configuration's contacts-export config and its isEnabled flag. The
 * lookup runs on each call, and the matcher is unused.
 */
package ru.pelraro.logic.markdown.parser

import android.content.Context
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.markdown.variable.BooleanVariable
import ru.pelraro.logic.markdown.variable.Variable
import ru.pelraro.utils.Locator
import java.util.regex.Matcher

class ContactExportIsEnabledParser(context: Context) : RegexParserWithContext(NAME, context) {

    override fun createVariable(matcher: Matcher?): Variable? = BooleanVariable(Locator.locate(context, ConfigurationRepository::class.java)
            .getConfiguration()
            .getContactsExportConfig()
            .isEnabled())

    companion object {
        private const val NAME = "/contact_export_is_enabled"
    }
}
