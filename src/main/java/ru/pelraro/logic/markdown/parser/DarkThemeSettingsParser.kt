/*
 * Answers "/ui/nightmode/settings/state" with the prefName of the current dark-theme setting from
 * a new DarkThemeUtils, so it yields prefName rather than the prefVal used by the design parser.
 */
package ru.pelraro.logic.markdown.parser

import android.content.Context
import ru.pelraro.logic.markdown.variable.StringVariable
import ru.pelraro.logic.markdown.variable.Variable
import ru.pelraro.util.DarkThemeUtils
import java.util.regex.Matcher

class DarkThemeSettingsParser(context: Context) : RegexParserWithContext(NAME, context) {

    override fun createVariable(matcher: Matcher): Variable? = StringVariable(DarkThemeUtils(context).getSetting().prefName)

    companion object {
        private const val NAME = "/ui/nightmode/settings/state"
    }
}
