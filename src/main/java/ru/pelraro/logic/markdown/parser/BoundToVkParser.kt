/*
 * Maps the path "/profile/bound_to_vk" to the current account's user data stored under
 * "account_key_bound_to_vk", passed through as a string unchanged.
 */
package ru.pelraro.logic.markdown.parser

import android.content.Context
import android.text.TextUtils
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.logic.markdown.variable.StringVariable
import ru.pelraro.logic.markdown.variable.Variable
import java.util.regex.Matcher

class BoundToVkParser(context: Context, private val mAccountManager: AccountManagerWrapper) : RegexParserWithContext(PATH, context) {

    override fun createVariable(matcher: Matcher?): Variable? {
        return account?.let {
            val userData = mAccountManager.getUserData(it, "account_key_bound_to_vk")
            // TextUtils.isEmpty treats null and "" alike, so both, like a missing account, give
            // "undefined".
            if (!TextUtils.isEmpty(userData)) {
                StringVariable(userData)
            } else {
                StringVariable(NULL_STRING)
            }
        } ?: StringVariable(NULL_STRING)
    }

    companion object {
        private const val NULL_STRING = "undefined"
        private const val PATH = "/profile/bound_to_vk"
    }
}
