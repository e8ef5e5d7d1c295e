/*
 * Binds "/security/disable_password_change" to the shared security lookup and answers with the
 * parsed isPasswordChangeDisabled flag as a boolean; missing accounts and failed parses are
 * handled in the base class, which answers "undefined" instead.
 */
package ru.pelraro.logic.markdown.parser

import android.content.Context
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.data.cmd.server.UserSecurityCommand
import ru.pelraro.logic.markdown.variable.BooleanVariable
import ru.pelraro.logic.markdown.variable.Variable

class DisablePasswordChangeParser(context: Context, accountManager: AccountManagerWrapper) : BaseSecurityParser(context, PATH, accountManager) {

    override fun toVariable(security: UserSecurityCommand.UserSecurity): Variable {
        return BooleanVariable(security.isPasswordChangeDisabled)
    }

    companion object {
        private const val PATH = "/security/disable_password_change"
    }

}
