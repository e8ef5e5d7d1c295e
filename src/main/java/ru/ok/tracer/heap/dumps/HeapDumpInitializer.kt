/*
 * Hooks heap-dump setup into androidx startup: it depends on the tracer initializer so that one
 * runs first, and returns at once while setup runs on a worker thread.
 */
package ru.ok.tracer.heap.dumps

import android.content.Context
import androidx.startup.Initializer
import ru.ok.tracer.TracerInitializer
import ru.ok.tracer.utils.TracerThreads

/**
 * Initializes [HeapDumps] in a background thread.
 */
class HeapDumpInitializer : Initializer<HeapDumps> {

    override fun create(context: Context): HeapDumps {
        // Setup does file work, so it stays off the startup thread.
        TracerThreads.runOnWorker { HeapDumps.dumpHeap(context) }
        return HeapDumps
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(
        TracerInitializer::class.java
    )
}
