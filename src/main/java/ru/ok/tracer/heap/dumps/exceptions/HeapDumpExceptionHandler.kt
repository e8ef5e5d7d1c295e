package ru.ok.tracer.heap.dumps.exceptions

import android.os.Debug
import java.io.File
import java.io.IOException

/**
 * When the OOM is occurred this handler creates
 * [Debug.dumpHprofData] to write the current
 * heap dump
 */
class HeapDumpExceptionHandler(
    private val file: File,
    private val tmpFile: File
) : Thread.UncaughtExceptionHandler {

    /**
     * Checks that this exception is out of memory error
     */
    private fun isOutOfMemory(throwable: Throwable?): Boolean {
        // Walks the cause chain; stops at self-referencing causes, returns false at the end of the
        // chain.
        if (throwable is OutOfMemoryError) return true
        var current: Throwable? = throwable
        while (true) {
            if (current!!.cause != null && current.cause != current) {
                current = current.cause
                if (current is OutOfMemoryError) {
                    break
                }
            } else {
                return false
            }
        }
        return true
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        if (isOutOfMemory(e)) {
            try {
                // Writes to the temporary file first; only a completed dump is renamed to the
                // final name that the next start looks for.
                Debug.dumpHprofData(tmpFile.absolutePath)
                // Other exceptions are left to the other installed handlers; this one only writes
                // the dump.
                tmpFile.renameTo(file)
            } catch (ignore: IOException) {
            }
        }
    }
}
