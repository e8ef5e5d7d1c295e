/*
 * Builds file paths under the app's cache directory in a "tracer" subfolder. Only getTracerDir
 * leaves the folder uncreated. The other methods call ensureDirectory, so they can throw
 * IOException if the folder cannot be made.
 */
package ru.ok.tracer.utils

import android.content.Context
import java.io.File
import ru.ok.tracer.TracerFeature

internal object TracerFiles {
    /**
     * Only resolves the path "<name>.tmp" and does not create the file.
     */
    fun getTempFile(context: Context, name: String): File {
        val dir = getOrCreateTracerDir(context)
        return dir.resolve("$name.tmp")
    }

    /**
     * Names the file as prefix, an underscore, the current wall-clock milliseconds, then the
     * suffix. Two calls in the same millisecond for one feature therefore yield the same path.
     */
    fun createSampleFile(context: Context, tracerFeature: TracerFeature): File {
        val dir = getOrCreateTracerDir(context)
        return dir.resolve("${tracerFeature.prefix}_${System.currentTimeMillis()}${tracerFeature.suffix}")
    }

    /**
     * Safe for checking existence or listing, since it creates nothing.
     */
    fun getTracerDir(context: Context): File {
        return File(context.cacheDir, "tracer")
    }

    fun getOrCreateTracerDir(context: Context): File {
        return File(context.cacheDir, "tracer").ensureDirectory()
    }
}
