/*
 * Reads a column of the current cursor row by name, turning a null string into an empty string.
 */
package ru.pelraro.systemaddressbook.loader

import android.database.Cursor

internal fun Cursor.getIntColumn(colName: String): Int {
    return getInt(getColumnIndex(colName))
}

internal fun Cursor.getStringColumn(colName: String): String {
    return getString(getColumnIndex(colName)) ?: ""
}
