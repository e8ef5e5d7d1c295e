/*
 * Processes a dump moved aside by HeapDumps: it drops the dump if it is below the configured
 * interesting size or if uploading is disallowed. Otherwise it streams the dump through
 * HprofFastInputStream into a new sample file, deletes the source and uploads the result along
 * with the original size. The path arrives through input data built by createInputData, so both
 * sides must use the same key.
 */
package ru.ok.tracer.heap.dumps.exceptions

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import kotlin.jvm.JvmStatic
import ru.ok.tracer.heap.dumps.FeatureHeapDump
import ru.ok.tracer.heap.dumps.HeapDumpConfiguration
import ru.ok.tracer.heap.dumps.HeapDumpConstants
import ru.ok.tracer.upload.SampleUploader
import ru.ok.tracer.utils.TracerFiles
import ru.ok.tracer.utils.config.ConfigStorage

/**
 * Shrinks a hprof heap dump and uploads it.
 */
internal class ShrinkDumpWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        val config = HeapDumpConfiguration.loadConfiguration()
        val dumpPath = inputData.getString(HeapDumpConstants.PARAM_DUMP_PATH)
        // A missing path is a permanent failure, and no file is touched.
        if (dumpPath.isNullOrEmpty()) {
            return Result.failure()
        }
        val dumpFile = File(dumpPath)
        // The length is read before any deletion and later passed as originalSize; with the
        // default 100 MiB threshold, a 60 MiB dump is dropped and the work still succeeds.
        val originalFileLength = dumpFile.length()
        // dump is too small, delete it
        if (originalFileLength < config.interestingSizeBytes) {
            dumpFile.delete()
            return Result.success()
        }
        val feature = FeatureHeapDump
        // upload is not allowed, delete it
        if (!ConfigStorage.isUploadAllowed(feature)) {
            dumpFile.delete()
            return Result.success()
        }
        val shrinkedDump = try {
            TracerFiles.createSampleFile(applicationContext, feature)
        } catch (ioError: IOException) {
            // Returning here keeps the source dump on disk.
            return Result.failure()
        }
        try {
            HprofFastInputStream.create(BufferedInputStream(dumpFile.inputStream())).use { inS ->
                shrinkedDump.outputStream().buffered().use(inS::copyTo)
            }
        } finally {
            // The source is deleted even if shrinking throws, and the exception still propagates
            // out of doWork.
            dumpFile.delete()
        }
        // Upload the shrunk dump
        SampleUploader.upload(
            applicationContext,
            feature,
            shrinkedDump,
            originalSize = originalFileLength
        )
        return Result.success()
    }

    companion object {
        @JvmStatic
        fun createInputData(dumpFile: File): Data = Data.Builder()
            .putString(HeapDumpConstants.PARAM_DUMP_PATH, dumpFile.path)
            .build()
    }
}
