/*
 * Gives the free share of storage as a whole percent for /storage/free_percent. It is computed in
 * double precision from the free and total byte counts in StorageUtils.
 */
package ru.pelraro.logic.markdown.parser

import android.content.Context
import ru.pelraro.logic.markdown.variable.IntegerVariable
import ru.pelraro.logic.markdown.variable.Variable
import ru.pelraro.utils.StorageUtils
import java.util.regex.Matcher

class StoragePercentFreeSpaceParser(context: Context) : RegexParserWithContext(PATTERN, context) {

    override fun createVariable(matcher: Matcher?): Variable? {
        // A zero total returns 0 instead of dividing. Otherwise, 16.6 GB free of 64 GB is 25.9
        // percent, which truncates to 25.
        return StorageUtils.getTotalStorageBytes(context).takeIf { it != 0L }?.run {
            IntegerVariable((StorageUtils.getFreeStorageBytes(context).toDouble() / this * 100).toInt())
        } ?: IntegerVariable(0)
    }

    companion object {
        private const val PATTERN = "/storage/free_percent"
    }

}
