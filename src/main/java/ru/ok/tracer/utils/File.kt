/*
 * Ensures that a directory exists before it is used, either by throwing or by returning a success
 * flag.
 */
package ru.ok.tracer.utils

import java.io.File
import java.io.IOException

/**
 * Returns the receiver so calls can chain. It throws IOException when the path exists as a
 * non-directory or mkdirs (which also creates parents) fails.
 */
fun File.ensureDirectory(): File {
    if (exists()) {
        if (!isDirectory) {
            throw IOException("$this is not a directory")
        }
    } else {
        if (!mkdirs()) {
            throw IOException("Can't create $this")
        }
    }
    return this
}

/**
 * Reports failure as false instead of throwing.
 */
fun File.ensureDirExists(): Boolean {
    if (!exists()) return mkdirs()
    return true
}
