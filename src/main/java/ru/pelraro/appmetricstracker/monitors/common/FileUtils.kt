/*
 * Sums the byte lengths of all regular files under a directory tree.
 */
package ru.pelraro.appmetricstracker.monitors.common

import java.io.File

fun File.getSummarySize(): Long =
    walk().filter(File::isFile).map { it.length() }.sum()
