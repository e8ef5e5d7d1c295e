package ru.ok.tracer.heap.dumps

import android.content.Context
import androidx.annotation.WorkerThread
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.io.File
import ru.ok.tracer.heap.dumps.exceptions.HeapDumpExceptionHandler
import ru.ok.tracer.heap.dumps.exceptions.ShrinkDumpWorker
import ru.ok.tracer.utils.TracerFiles
import ru.ok.tracer.utils.TracerThreads
import ru.ok.tracer.utils.UncaughtExceptionHandlers
import ru.ok.tracer.utils.ensureDirExists
import ru.ok.tracer.utils.isSampled
import ru.ok.tracer.utils.log

object HeapDumps {

    /**
     * Installs the OOM handler and schedules the upload of a dump left by a previous run
     */
    @WorkerThread
    fun dumpHeap(ctx: Context) {
        // Without this directory no dump can be written or found, so nothing is installed.
        val tracerDir = TracerFiles.getTracerDir(ctx)
        if (!tracerDir.ensureDirExists()) {
            log("Failed to create tracer dir: $tracerDir")
            return
        }
        val config = HeapDumpConfiguration.loadConfiguration()
        val tmpDump = File(tracerDir, HeapDumpConstants.TMP_DUMP_FILE)
        // A leftover temporary file means the previous dump was interrupted; it is incomplete and
        // discarded.
        if (tmpDump.exists()) {
            tmpDump.delete()
        }
        val dump = File(tracerDir, HeapDumpConstants.DUMP_FILE)
        // 1) check whether handling of OOM is disabled
        if (!config.isEnabled) {
            // delete just for sure
            if (dump.exists()) {
                // Stops a dump from an earlier enabled run lingering after the feature is turned
                // off.
                dump.delete()
            }
            return
        }
        // 2) subscribe exception handlers
        UncaughtExceptionHandlers.install(HeapDumpExceptionHandler(dump, tmpDump))
        // 3) If exists unshrunk dump, then shrink it and upload
        if (dump.exists()) {
            // 3.1) dump is not sampled - delete and return
            if (!isSampled(config.probability)) {
                // Unsampled dumps are dropped so they never accumulate across runs.
                dump.delete()
                return
            }
            val outputFile = TracerFiles.createSampleFile(ctx, FeatureHeapDump)
            // 3.2) dump is appropriate - move for uploading
            if (dump.renameTo(outputFile)) {
                val request = OneTimeWorkRequest.Builder(ShrinkDumpWorker::class.java)
                    .setInputData(ShrinkDumpWorker.createInputData(outputFile))
                    .build()
                // Enqueuing runs off this thread; the worker shrinks and uploads later.
                TracerThreads.runAsync { WorkManager.getInstance(ctx).enqueue(request) }
            } else {
                // A dump that cannot be moved is dropped rather than retried on the next start.
                dump.delete()
            }
        }
    }
}
