/*
 * Loads an image from a URL into an ImageView and keeps decoded bitmaps in memory, keyed by the
 * URL. loadImage serves a cached bitmap at once; on a miss it enqueues an asynchronous OkHttp
 * call. The callback decodes the body on OkHttp's thread, stores the bitmap, and posts
 * setImageBitmap to a main-looper Handler. The client, handler and cache are each created on first
 * need and dropped by release, so a later call builds them again.
 */
package ru.pelraro.credentialsexchanger.data.network

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import android.widget.ImageView
import androidx.annotation.MainThread
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

@MainThread
object ImageLoader {
    private var okHttpClient: OkHttpClient? = null
    private var handler: Handler? = null
    private var bitmapCache: LruCache<String, Bitmap>? = null

    private fun getCachedBitmap(key: String): Bitmap? {
        return bitmapCache?.get(key)
    }

    private fun cacheBitmap(key: String, bitmap: Bitmap) {
        // Keeps the first bitmap stored for a URL; a later download of the same URL is decoded but
        // not stored again.
        if (getCachedBitmap(key) == null) {
            bitmapCache?.put(key, bitmap)
        }
    }

    private fun buildRequest(imageUrl: String) =
        Request.Builder()
            .url(imageUrl)
            .build()

    private fun initHandler() {
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
    }

    private fun initClient() {
        if (okHttpClient == null) {
            okHttpClient = OkHttpClient.Builder()
                .build()
        }
    }

    private fun initCache() {
        if (bitmapCache == null) {
            // LruCache's default sizeOf counts each entry as 1, so this holds at most 10 bitmaps
            // whatever their byte size.
            bitmapCache = LruCache<String, Bitmap>(10)
        }
    }

    private fun applyBitmap(imageView: ImageView, bitmap: Bitmap) {
        imageView.setImageBitmap(bitmap)
    }

    // Runs on the network thread; the bitmap is applied on the main thread.
    private fun handleResponse(imageView: ImageView, response: okhttp3.Response, imageUrl: String) {
        // A failed status or a body that BitmapFactory cannot decode leaves the view unchanged.
        if (response.isSuccessful && response.body != null) {
            val bitmap = BitmapFactory.decodeStream(response.body?.byteStream())
            if (bitmap != null) {
                cacheBitmap(imageUrl, bitmap)
                // If release ran while the request was in flight, this builds a new handler, while
                // cacheBitmap has already skipped the null cache.
                initHandler()
                handler?.post {
                    applyBitmap(imageView, bitmap)
                }
            }
        }
    }

    private fun sendRequest(imageView: ImageView, imageUrl: String) {
        initClient()
        val request = buildRequest(imageUrl)
        okHttpClient?.newCall(request)?.enqueue(object : Callback {
            override fun onResponse(call: Call, response: okhttp3.Response) {
                // use closes the response and its body stream even when decoding throws.
                response.use { handleResponse(imageView, it, imageUrl) }
            }

            override fun onFailure(call: Call, e: IOException) {
                // A network failure only logs the exception; the view keeps its current image.
                e.printStackTrace()
            }
        })
    }

    fun release() {
        okHttpClient = null
        handler = null
        bitmapCache = null
    }

    fun ImageView.loadImage(imageUrl: String) {
        if (imageUrl.isBlank()) return
        initCache()
        val cache = getCachedBitmap(imageUrl)
        if (cache == null) {
            sendRequest(this, imageUrl)
        } else {
            setImageBitmap(cache)
        }
    }
}
