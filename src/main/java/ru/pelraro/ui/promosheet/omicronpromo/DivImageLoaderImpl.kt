/*
 * Loads DivKit images as bitmaps through Glide, with both disk and memory caching turned off, so
 * each request fetches the image again. Each request gets its own target that forwards the decoded
 * bitmap or the failure to the DivKit callback, and the returned reference cancels the request by
 * clearing that target. Glide is bound to the application context, so requests are not tied to the
 * activity passed in.
 */
package ru.pelraro.ui.promosheet.omicronpromo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.yandex.div.core.images.BitmapSource
import com.yandex.div.core.images.CachedBitmap
import com.yandex.div.core.images.DivImageDownloadCallback
import com.yandex.div.core.images.DivImageLoader
import com.yandex.div.core.images.LoadReference

class DivImageLoaderImpl(context: Context) : DivImageLoader {

    private val appContext = context.applicationContext
    private val requestManager: RequestManager = Glide.with(appContext)
    private val requestBuilder: RequestBuilder<Bitmap> = requestManager
        .asBitmap()
        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE).skipMemoryCache(true))

    /**
     * The loaded bitmap is reported with BitmapSource.NETWORK; a failure calls callback.a without
     * any details.
     */
    override fun a(imageUrl: String, callback: DivImageDownloadCallback): LoadReference {
        val uri = Uri.parse(imageUrl)
        val target = DownloadCallbackAdapter(uri, callback)
        requestBuilder.load(uri).into(target)
        return LoadReference { requestManager.clear(target) }
    }

    /**
     * Behaves exactly like a.
     */
    override fun b(imageUrl: String, callback: DivImageDownloadCallback): LoadReference {
        return a(imageUrl, callback)
    }

    private inner class DownloadCallbackAdapter(private val imageUri: Uri, private val callback: DivImageDownloadCallback) : CustomTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            callback.b(CachedBitmap(resource, imageUri, BitmapSource.NETWORK))
        }

        /**
         * The adapter keeps no reference to the bitmap, so there is nothing to release when Glide
         * clears it.
         */
        override fun onLoadCleared(placeholder: Drawable?) = Unit

        override fun onLoadFailed(errorDrawable: Drawable?) {
            callback.a()
        }
    }

    private inner class ImageViewAdapter : CustomTarget<Bitmap>() {

        private lateinit var imageView: ImageView

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            imageView.setImageBitmap(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) = Unit

        override fun onLoadFailed(errorDrawable: Drawable?) = Unit
    }
}
