/*
 * Resolves /profile/has_enabled_filters for the base class's account. It reads the flag from the
 * account manager's stored user data and turns the stored text into a boolean variable.
 */
package ru.pelraro.logic.markdown.parser

import android.content.Context
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.logic.markdown.variable.BooleanVariable
import ru.pelraro.logic.markdown.variable.StringVariable
import ru.pelraro.logic.markdown.variable.Variable
import java.util.regex.Matcher

class HasFiltersParser(context: Context, private val accountManager: AccountManagerWrapper) : RegexParserWithContext(PATTERN, context) {
    override fun createVariable(matcher: Matcher): Variable? {
        return account?.let {
            val encodedHasFilters = accountManager.getUserData(it, AMS_ACCOUNT_HAS_FILTERS)
            // A missing or empty value makes this chain null, so the outer elvis yields
            // "undefined". toBoolean() is true only for "true" in any letter case, so a stored "1"
            // gives false.
            encodedHasFilters?.takeIf { it.isNotEmpty() }
                    ?.let { elem -> BooleanVariable(elem.toBoolean()) }
        } ?: StringVariable("undefined")
    }

    companion object {
        const val PATTERN = "/profile/has_enabled_filters"
        private const val AMS_ACCOUNT_HAS_FILTERS = "account_has_filters"
    }
}
