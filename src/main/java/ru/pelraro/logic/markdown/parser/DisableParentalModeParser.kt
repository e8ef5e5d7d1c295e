/*
 * Resolves "/parental_control_can_disable" to the current account's stored can-disable flag, but
 * only when the account's parental mode maps to CHILD. Every other case, including no account, a
 * non-child mode or empty data, answers "undefined", and both outcomes are logged at debug level.
 */
package ru.pelraro.logic.markdown.parser

import android.content.Context
import android.text.TextUtils
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.data.cmd.server.ParentalModeNetworkMapper
import ru.pelraro.logic.child.ParentalMode
import ru.pelraro.logic.markdown.variable.StringVariable
import ru.pelraro.logic.markdown.variable.Variable
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import java.util.Locale
import java.util.regex.Matcher

@LogConfig(logTag = "DisableParentalModeParser")
class DisableParentalModeParser(context: Context, private val accountManager: AccountManagerWrapper) : RegexParserWithContext(NAME, context) {

    override fun createVariable(matcher: Matcher?): Variable? {
        val result = account?.let {
            val userData = accountManager.getUserData(it, "account_key_parent_control_can_disable")
            // Both user-data reads use the same account; the flag is returned unchanged, and the
            // upper-cased copy goes only to the log.
            if (ParentalModeNetworkMapper.toParentalMode(accountManager.getUserData(it, "account_key_parental_mode")) == ParentalMode.CHILD && !TextUtils.isEmpty(userData)) {
                log.d("Disable parental control is ${userData?.uppercase(Locale.ROOT)}")
                userData
            } else {
                null
            }
        }
        // The is-String check also smart-casts away the null that a missing account or the else
        // branch produces.
        if (result is String) return StringVariable(result)
        log.d("Disable parental control is UNDEFINED")
        return StringVariable(UNDEFINED_VALUE)
    }

    companion object {
        private val log = Log.getLog(DisableParentalModeParser::class.java)
        private const val NAME = "/parental_control_can_disable"
        private const val UNDEFINED_VALUE = "undefined"
    }

}
