/*
 * Returns the two-factor setting stored in the account manager's user data for
 * /profile/2fa_enabled. The stored string is passed through unchanged as text rather than parsed.
 */
package ru.pelraro.logic.markdown.parser

import android.content.Context
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.logic.markdown.variable.StringVariable
import ru.pelraro.logic.markdown.variable.Variable
import java.util.regex.Matcher

class SecondFactorEnabledParser(context: Context, private val mAccountManager: AccountManagerWrapper) : RegexParserWithContext(PATTERN, context) {
    override fun createVariable(matcher: Matcher): Variable? {
        return account?.let {
            val error = mAccountManager.getUserData(it, AMS_ACCOUNT_KEY_TWO_FACTOR_ENABLE)
            // Null or empty stored data falls through to the elvis and becomes "undefined", the
            // same result as a missing account.
            error?.takeIf { !it.isEmpty() }?.let { StringVariable(it) }
        } ?:
                StringVariable("undefined")
    }

    companion object {
        private const val PATTERN = "/profile/2fa_enabled"
        private const val AMS_ACCOUNT_KEY_TWO_FACTOR_ENABLE = "account_key_two_factor_enabled"
    }
}
