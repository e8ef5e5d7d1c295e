/*
 * Answers "/ui/nightmode/enabled_from_design" with the prefVal string of the design that a new
 * DarkThemeUtils reports as enabled. The account is not consulted and the matcher is unused.
 */
package ru.pelraro.logic.markdown.parser

import android.content.Context
import ru.pelraro.logic.markdown.variable.StringVariable
import ru.pelraro.logic.markdown.variable.Variable
import ru.pelraro.util.DarkThemeUtils
import java.util.regex.Matcher

class DarkThemeEnabledFromDesignParser(context: Context) : RegexParserWithContext(NAME, context) {

    override fun createVariable(matcher: Matcher): Variable? = StringVariable(
            DarkThemeUtils(context).getEnabledDesign().prefVal)

    companion object {
        private const val NAME = "/ui/nightmode/enabled_from_design"
    }
}
