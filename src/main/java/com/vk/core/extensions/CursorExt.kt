package com.vk.core.extensions

import android.database.Cursor

/**
 * The string in the named column of the current row, or null if the column is absent or null.
 */
fun Cursor.getStringOrNull(columnName: String): String? {
    val index = getColumnIndex(columnName)
    return if (index < 0 || isNull(index)) null else getString(index)
}
