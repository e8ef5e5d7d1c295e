/*
 * Tells whether the package named in a path like /package/<name>/installed is present. It asks the
 * package manager for that package's info and maps a non-null result to true.
 */
package ru.pelraro.logic.markdown.parser

import android.content.Context
import ru.pelraro.logic.markdown.variable.BooleanVariable
import ru.pelraro.logic.markdown.variable.Variable
import ru.pelraro.utils.safeutils.PackageManagerUtil
import java.util.regex.Matcher

class PackageInstalledParser(context: Context): RegexParserWithContext(PATTERN,context) {

    override fun createVariable(matcher: Matcher?): Variable? {
        return  PackageManagerUtil.createInitiator(context)
                .getPackageInfo(extractPackageName(matcher?.group()), 0)
                .onErrorReturn2(null)
                .execute()
                .let {BooleanVariable(it != null) }
    }

    /**
     * For "/package/com.example.app/installed", the split gives "", "package", "com.example.app"
     * and "installed", so index 2 is the name. A null uri, or a split with fewer than three parts,
     * yields null.
     */
    private fun extractPackageName(uri:String?) = uri?.split("/")?.elementAtOrNull(2)

    companion object {
        private const val PATTERN = "/package/.*/installed"
    }
}
