/*
 * Shared base for parsers that read the account's security info: it fetches the stored user data
 * for the current account, parses it into a UserSecurity, and lets the subclass turn that into a
 * Variable through toVariable.
 */
package ru.pelraro.logic.markdown.parser

import android.content.Context
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.data.cmd.server.UserSecurityCommand
import ru.pelraro.logic.markdown.variable.StringVariable
import ru.pelraro.logic.markdown.variable.Variable
import java.util.regex.Matcher

abstract class BaseSecurityParser(context: Context, path: String, private val accountManager: AccountManagerWrapper)
    : RegexParserWithContext(path, context) {

    /**
     * A missing account, null or empty data, or a parse that returns null all yield "undefined",
     * so toVariable is only ever called with a non-null security object.
     */
    override fun createVariable(matcher: Matcher): Variable? = account?.let {
        val bytes = accountManager.getUserData(it, "account_key_security_info")
        if (!bytes.isNullOrEmpty()) {
            val userSecurity = UserSecurityCommand.UserSecurity.parse(bytes)
            if (userSecurity != null) {
                return@let toVariable(userSecurity)
            }
        }
        StringVariable("undefined")
    } ?: StringVariable("undefined")

    abstract fun toVariable(security: UserSecurityCommand.UserSecurity): Variable
}
