/*
 * Reports free storage for /storage/free_mb in whole mebibytes. It divides the byte count from
 * StorageUtils by 1048576 and drops the remainder.
 */
package ru.pelraro.logic.markdown.parser

import android.content.Context
import ru.pelraro.logic.markdown.variable.IntegerVariable
import ru.pelraro.logic.markdown.variable.Variable
import ru.pelraro.utils.StorageUtils
import java.util.regex.Matcher

class StorageFreeSpaceParser(context: Context) : RegexParserWithContext(PATTERN, context) {

    override fun createVariable(matcher: Matcher?): Variable? {
        // For example, 5,370,000,000 free bytes gives 5121.
        return IntegerVariable((StorageUtils.getFreeStorageBytes(context) / 1048576).toInt())
    }

    companion object {
        private const val PATTERN = "/storage/free_mb"
    }
}
