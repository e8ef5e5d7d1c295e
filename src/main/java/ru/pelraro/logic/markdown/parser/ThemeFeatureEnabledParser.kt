/*
 * Answers /ui/themes/available by asking CommonDataManager whether the theme picker feature is on
 * for the login of the last sync token.
 */
package ru.pelraro.logic.markdown.parser

import android.content.Context
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.markdown.variable.BooleanVariable
import ru.pelraro.logic.markdown.variable.Variable
import java.util.regex.Matcher

/**
 * This class extends RegexVariableParser directly, so it keeps its own context field instead of
 * the one the RegexParserWithContext subclasses use.
 */
class ThemeFeatureEnabledParser(private val context: Context) : RegexVariableParser(PATTERN) {
    override fun createVariable(matcher: Matcher?): Variable {
        val dataManager = CommonDataManager.getInstance(context)
        val isEnabled = dataManager.hasFeatureForLogin(dataManager.lastSyncToken, MailFeature.themePicker,context)
        return BooleanVariable(isEnabled)
    }

    companion object {
        private const val PATTERN = "/ui/themes/available"
    }
}
