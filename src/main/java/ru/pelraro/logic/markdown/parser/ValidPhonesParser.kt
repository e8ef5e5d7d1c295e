/*
 * Exposes the user's valid phone count from the security data as an integer variable, reusing the
 * base security parser bound to the "/security/phones" path.
 */
package ru.pelraro.logic.markdown.parser

import android.content.Context

import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.data.cmd.server.UserSecurityCommand
import ru.pelraro.logic.markdown.variable.IntegerVariable
import ru.pelraro.logic.markdown.variable.Variable

class ValidPhonesParser(context: Context, accountManager: AccountManagerWrapper) : BaseSecurityParser(context, "/security/phones", accountManager) {
    override fun toVariable(security: UserSecurityCommand.UserSecurity): Variable {
        return IntegerVariable(security.getValidPhonesCount())
    }
}
