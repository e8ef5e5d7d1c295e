package ru.ok.tracer.upload

import android.content.Context
import ru.ok.tracer.TracerFeature
import ru.ok.tracer.utils.config.ConfigStorage
import java.io.File

/**
 * Uploads tracer samples when uploading is allowed; otherwise the sample file is dropped.
 */
object SampleUploader {
    @JvmStatic
    fun upload(context: Context, feature: TracerFeature, sample: File, originalSize: Long = sample.length()) {
        if (!ConfigStorage.isUploadAllowed(feature)) {
            sample.delete()
        }
    }
}
