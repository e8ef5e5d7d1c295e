/*
 * Computes the percent of the mailbox quota that is used, for /profile/box_quotas. The limit and
 * filled size come from quota storage keyed by the last sync token.
 */
package ru.pelraro.logic.markdown.parser

import android.content.Context
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.mailboxquotas.SharedPrefMailQuotasStorage
import ru.pelraro.logic.markdown.variable.IntegerVariable
import ru.pelraro.logic.markdown.variable.Variable
import java.util.regex.Matcher

class MailQuotasParser(context: Context) : RegexParserWithContext(PATTERN, context) {

    override fun createVariable(matcher: Matcher?): Variable {
        val token = CommonDataManager.getInstance(context).lastSyncToken
        val quotasStorage = token?.let { SharedPrefMailQuotasStorage(context, it) }

        // -1 marks a value that could not be read, including the case where there is no sync token
        // at all.
        val generalLimit = quotasStorage?.getBoxGeneralLimit() ?: -1
        val filledSize = quotasStorage?.getFilledBoxSize() ?: -1

        // If either value is missing, the result is 0. Otherwise integer division truncates, so
        // 999 used of 1000 gives 99. Multiplying before dividing keeps 750 of 1000 at 75 rather
        // than 0.
        val boxUsedPercents = if (generalLimit == -1 || filledSize == -1) {
            0
        } else {
            (filledSize * 100 / generalLimit)
        }

        return IntegerVariable(boxUsedPercents)
    }

    companion object {
        private const val PATTERN = "/profile/box_quotas"
    }

}
