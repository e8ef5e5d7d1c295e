/*
 * Writes a debug line with the request key and the data source each time an image finishes loading
 * successfully.
 */
package ru.pelraro.imageloader

import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "LogRequestListener")
class LogRequestListener(private val logKey: String) : ImageLoader.SuccessRequestListener {

    companion object {
        /**
         * One logger is shared by all listener instances.
         */
        private val logger: Log = Log.getLog(LogRequestListener::class.java)
    }

    override fun onImageLoaded(from: ImageLoader.ImageDataSource) {
        logger.d("Image with key $logKey loaded from $from")
    }
}
