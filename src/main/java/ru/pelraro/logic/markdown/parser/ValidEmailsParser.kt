/*
 * Exposes /security/extra_emails as the valid emails count from the user security record that
 * BaseSecurityParser provides, wrapped in an integer variable.
 */
package ru.pelraro.logic.markdown.parser

import android.content.Context
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.data.cmd.server.UserSecurityCommand
import ru.pelraro.logic.markdown.variable.IntegerVariable
import ru.pelraro.logic.markdown.variable.Variable

class ValidEmailsParser(context: Context, accountManager: AccountManagerWrapper) : BaseSecurityParser(context, PATTERN, accountManager) {

    override fun toVariable(security: UserSecurityCommand.UserSecurity): Variable {
        return IntegerVariable(security.validEmailsCount)
    }

    companion object {
        private const val PATTERN = "/security/extra_emails"
    }

}
