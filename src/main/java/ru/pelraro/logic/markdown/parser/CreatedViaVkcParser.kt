/*
 * Maps "/common_purpose_flags/created_via_vkc" to the string stored for the current account under
 * "account_key_created_via_vkc". A missing account, or null or empty data, gives "undefined"; the
 * branches test emptiness first, the reverse of the bound-to-vk parser, but yield the same
 * mapping.
 */
package ru.pelraro.logic.markdown.parser

import android.content.Context
import android.text.TextUtils
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.logic.markdown.variable.StringVariable
import ru.pelraro.logic.markdown.variable.Variable
import java.util.regex.Matcher

class CreatedViaVkcParser(context: Context, private val mAccountManager: AccountManagerWrapper) : RegexParserWithContext(PATH, context) {

    override fun createVariable(matcher: Matcher?): Variable? = account?.let {
        val userData = mAccountManager.getUserData(it, "account_key_created_via_vkc")
        if (TextUtils.isEmpty(userData)) {
            StringVariable(NULL_STRING)
        } else {
            StringVariable(userData)
        }
    } ?: StringVariable(NULL_STRING)

    companion object {
        private const val PATH = "/common_purpose_flags/created_via_vkc"
        private const val NULL_STRING = "undefined"
    }

}
