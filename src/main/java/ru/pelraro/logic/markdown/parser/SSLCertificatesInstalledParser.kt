/*
 * Resolves /are_certificates_absent to true when the SSLCertificatesManager located for this
 * context still has certificates to install, and to false otherwise.
 */
package ru.pelraro.logic.markdown.parser

import android.content.Context
import ru.pelraro.logic.markdown.variable.BooleanVariable
import ru.pelraro.logic.markdown.variable.Variable
import ru.pelraro.utils.Locator
import ru.pelraro.webcomponent.ssl.SSLCertificatesManager
import java.util.regex.Matcher

class SSLCertificatesInstalledParser(context: Context): RegexParserWithContext(PATTERN, context) {

    /**
     * The manager is looked up and queried anew on each call.
     */
    override fun createVariable(matcher: Matcher): Variable = BooleanVariable(
        Locator.locate(context, SSLCertificatesManager::class.java)
            .hasCertificatesToInstall(context)
    )

    companion object {
        private const val PATTERN = "/are_certificates_absent"
    }
}
