package ru.pelraro.utils

import java.util.Locale

private val UNITS = arrayOf("B", "KB", "MB", "GB", "TB")

/**
 * A byte count for people, e.g. 1536 gives "1.5 KB".
 */
fun Long.toReadableSize(): String {
    var size = this.toDouble()
    var unit = 0
    while (size >= 1024 && unit < UNITS.size - 1) {
        size /= 1024
        unit++
    }
    return if (unit == 0) "$this ${UNITS[0]}" else String.format(Locale.US, "%.1f %s", size, UNITS[unit])
}

fun Int.toReadableSize(): String = toLong().toReadableSize()

fun Long.toSizeString(): String = toReadableSize()

fun Long.formatSize(): String = toReadableSize()

fun Int.formatSize(): String = toReadableSize()
