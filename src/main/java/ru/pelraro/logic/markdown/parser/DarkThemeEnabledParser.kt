/*
 * Answers "/ui/nightmode/enabled" with a boolean from the static DarkThemeUtils.isDarkThemeActive
 * check, unlike the sibling parsers that build a DarkThemeUtils instance; the account is not
 * consulted.
 */
package ru.pelraro.logic.markdown.parser

import android.content.Context
import ru.pelraro.logic.markdown.variable.BooleanVariable
import ru.pelraro.logic.markdown.variable.Variable
import ru.pelraro.util.DarkThemeUtils
import java.util.regex.Matcher

class DarkThemeEnabledParser(context: Context) : RegexParserWithContext(NAME, context) {

    override fun createVariable(matcher: Matcher): Variable? = BooleanVariable(DarkThemeUtils.isDarkThemeActive(context))

    companion object {
        private const val NAME = "/ui/nightmode/enabled"
    }
}
