/*
 * Resolves "/ui/themes/current" to the theme that the located DesignManager's theme manager
 * returns for the current account's name. Without an account it answers "default", not "undefined"
 * as the profile parsers do.
 */
package ru.pelraro.logic.markdown.parser

import android.content.Context
import ru.pelraro.logic.design.DesignManager
import ru.pelraro.logic.markdown.variable.StringVariable
import ru.pelraro.logic.markdown.variable.Variable
import ru.pelraro.utils.Locator
import java.util.regex.Matcher

class CurrentThemeParser(context: Context) : RegexParserWithContext(NAME, context) {

    override fun createVariable(matcher: Matcher?): Variable? {
        return account?.let {
            val theme = Locator.locate(context, DesignManager::class.java).themeManager.getThemeForAccount(it.name)
            StringVariable(theme)
        } ?: StringVariable("default")
    }

    companion object {
        private const val NAME = "/ui/themes/current"
    }

}
