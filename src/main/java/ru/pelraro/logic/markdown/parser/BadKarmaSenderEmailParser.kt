/*
 * Resolves "/profile/bad_karma_sender/email" to the sender string in the karma state stored under
 * the current account's name. It falls back to "undefined" when there is no account, no state for
 * that name, or a null sender.
 */
package ru.pelraro.logic.markdown.parser

import android.content.Context
import ru.pelraro.logic.karma.KarmaManager
import ru.pelraro.logic.markdown.variable.StringVariable
import ru.pelraro.logic.markdown.variable.Variable
import java.util.regex.Matcher

class BadKarmaSenderEmailParser(context: Context) : RegexParserWithContext(PATH, context) {

    override fun createVariable(matcher: Matcher): Variable? {
        return account?.let {
            StringVariable(KarmaManager.from(context).karmaStates[it.name]?.sender ?: NO_VALUE)
        } ?: StringVariable(NO_VALUE)
    }

    companion object {
        private const val PATH = "/profile/bad_karma_sender/email"
        private const val NO_VALUE = "undefined"
    }
}
