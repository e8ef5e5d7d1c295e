/*
 * Reports total storage for /storage/total_mb in whole mebibytes: the byte total from StorageUtils
 * divided by 1048576, with the remainder dropped.
 */
package ru.pelraro.logic.markdown.parser

import android.content.Context
import ru.pelraro.logic.markdown.variable.IntegerVariable
import ru.pelraro.logic.markdown.variable.Variable
import ru.pelraro.utils.StorageUtils
import java.util.regex.Matcher

class StorageTotalSpaceParser(context: Context) : RegexParserWithContext(PATTERN, context) {

    override fun createVariable(matcher: Matcher?): Variable? {
        // Any total under 1048576 bytes, including 0, gives 0.
        return IntegerVariable((StorageUtils.getTotalStorageBytes(context) / 1048576).toInt())
    }

    companion object {
        private const val PATTERN = "/storage/total_mb"
    }

}
