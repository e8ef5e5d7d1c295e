/*
 * Exposes /ui/portal_enabled as a boolean taken from the PortalManager that Locator resolves for
 * the context. The value reflects whether the portal is loaded at the moment of the call.
 */
package ru.pelraro.logic.markdown.parser

import android.content.Context
import ru.pelraro.logic.markdown.variable.BooleanVariable
import ru.pelraro.logic.markdown.variable.Variable
import ru.pelraro.portal.PortalManager
import ru.pelraro.utils.Locator
import java.util.regex.Matcher

class PortalEnabledParser(context: Context) : RegexParserWithContext(PATTERN, context) {

    override fun createVariable(matcher: Matcher?): Variable? {
        return Locator.from(context).locate(PortalManager::class.java).isPortalLoaded.let { BooleanVariable(it) }
    }

    companion object {
        private const val PATTERN = "/ui/portal_enabled"
    }

}
