/*
 * Exposes /security/need_pass_change by mapping the needPasswordChange flag of the user security
 * record, which BaseSecurityParser supplies, to a boolean variable.
 */
package ru.pelraro.logic.markdown.parser

import android.content.Context
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.data.cmd.server.UserSecurityCommand
import ru.pelraro.logic.markdown.variable.BooleanVariable
import ru.pelraro.logic.markdown.variable.Variable

internal class NeedChangePasswordParser(context: Context, accountManager: AccountManagerWrapper) : BaseSecurityParser(context, PATTERN, accountManager) {

    /**
     * Only the password-change flag of the record is read here.
     */
    override fun toVariable(security: UserSecurityCommand.UserSecurity): Variable {
        return BooleanVariable(security.needPasswordChange)
    }

    companion object {
        private const val PATTERN = "/security/need_pass_change"
    }

}
