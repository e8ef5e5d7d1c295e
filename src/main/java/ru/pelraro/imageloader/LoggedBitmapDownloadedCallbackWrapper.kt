/*
 * Decorates a BitmapDownloadedCallback with logging: creation, success and failure are each logged
 * under the given key. Every result and resource lookup is then forwarded to the wrapped callback.
 * The wrapper passes the wrapped callback's view to its superclass, so both are tied to the same
 * view.
 */
package ru.pelraro.imageloader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.transition.Transition

import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "LoggedBitmapDownloadedCallbackWrapper")
class LoggedBitmapDownloadedCallbackWrapper(private val origCallback: BitmapDownloadedCallback,
                                            private val logKey: String) :
    BitmapDownloadedCallback(origCallback.view) {

    companion object {
        private val logger = Log.getLog(LoggedBitmapDownloadedCallbackWrapper::class.java)
    }

    init {
        logger.d("Create callback $logKey")
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        logger.d("Resource is ready ($logKey)")
        // The log line is written before forwarding, so it appears before anything the wrapped
        // callback does.
        origCallback.onResourceReady(resource, transition)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        logger.e("Load failed ($logKey)")
        origCallback.onLoadFailed(errorDrawable)
    }

    override fun getPlaceholderRes(): Int = origCallback.placeholderRes

    override fun getErrorRes(): Int {
        return origCallback.errorRes
    }
}
