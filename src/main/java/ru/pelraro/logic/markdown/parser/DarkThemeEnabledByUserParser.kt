/*
 * Answers "/ui/nightmode/enabled_by_user" with a boolean from isUserApproved on a new
 * DarkThemeUtils built on the context; no account is needed and the matcher is ignored.
 */
package ru.pelraro.logic.markdown.parser

import android.content.Context
import ru.pelraro.logic.markdown.variable.BooleanVariable
import ru.pelraro.logic.markdown.variable.Variable
import ru.pelraro.util.DarkThemeUtils
import java.util.regex.Matcher

class DarkThemeEnabledByUserParser(context: Context) : RegexParserWithContext(NAME, context) {

    override fun createVariable(matcher: Matcher): Variable? = BooleanVariable(DarkThemeUtils(context).isUserApproved())

    companion object {
        private const val NAME = "/ui/nightmode/enabled_by_user"
    }
}
