/*
 * Reports for /is_onpremise_app_old whether the app version stored in the host-provider
 * preferences exceeds a fixed threshold. The version is checked only once a sync token exists.
 */
package ru.pelraro.logic.markdown.parser

import android.content.Context
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.markdown.variable.BooleanVariable
import ru.pelraro.logic.markdown.variable.Variable
import ru.pelraro.utils.DynamicHostProviderSharedPreferences
import java.util.regex.Matcher

class OnPremiseUpdateParser(context : Context) : RegexParserWithContext(PATTERN, context) {

    override fun createVariable(matcher: Matcher?): Variable {
        // With no last sync token, or no stored version, the result is false rather than
        // undefined.
        return CommonDataManager.getInstance(context).lastSyncToken?.let {
            val hostVersion = DynamicHostProviderSharedPreferences(context).getAppVersion()
            if (hostVersion != null) {
                // The comparison is strict: 42040 gives true, while 42039 itself gives false.
                BooleanVariable(hostVersion > 42039 /*on premise version threshold*/)
            } else {
                BooleanVariable(false)
            }
        } ?: BooleanVariable(false)
    }

    companion object {
        private const val PATTERN = "/is_onpremise_app_old"
    }
}
