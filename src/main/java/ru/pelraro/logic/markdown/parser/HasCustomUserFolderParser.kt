/*
 * Answers the markdown variable path /profile/has_custom_folders. With an account present, it
 * scans the cached mail folders and reports whether any of them is non-system. Without an account,
 * it returns the string "undefined" instead of a boolean.
 */
package ru.pelraro.logic.markdown.parser

import android.content.Context
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.markdown.variable.BooleanVariable
import ru.pelraro.logic.markdown.variable.StringVariable
import ru.pelraro.logic.markdown.variable.Variable
import java.util.regex.Matcher

class HasCustomUserFolderParser(context: Context) : RegexParserWithContext(PATTERN, context) {
    override fun createVariable(matcher: Matcher): Variable? {
        val currentAccount = account
        return if (currentAccount != null) {
            val folders = CommonDataManager.getInstance(context).mailCache.getFoldersCache().getAll()
            // An empty folder list gives false, because any() finds no match.
            BooleanVariable(folders.any { folder -> !folder.isSystem })
        } else {
            StringVariable("undefined")
        }
    }

    companion object {
        private const val PATTERN = "/profile/has_custom_folders"
    }
}
