/*
 * Loads a cloud file's thumbnail into an ImageView through Glide, sending the file's thumbnail URL
 * with an Authorization bearer header taken from the auth repository. The first request uses the
 * token from getToken. If that request fails, Glide starts its error request, which fetches the
 * same URL again with the token returned by updateCloudToken. If that also fails, the item's
 * default thumbnail is shown. Header values are produced only when Glide asks for them, by
 * blocking on a suspend token source.
 */
package ru.pelraro.search.metasearch.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaderFactory
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.runBlocking
import ru.pelraro.search.metasearch.R
import ru.pelraro.search.metasearch.data.repository.AuthRepository
import ru.pelraro.search.metasearch.ui.search.SearchResultUi

class CloudThumbnailLoader(
    private val context: Context,
    private val authRepository: AuthRepository
) {

    /**
     * Wraps the token source in a LazyHeaderFactory, so the Authorization value is computed when
     * Glide reads the headers for the fetch, not when the request is built.
     */
    private fun buildAuthHeaders(tokenDataSource: suspend () -> String) = LazyHeaders.Builder()
        .addHeader("Authorization", LazyHeaderFactory { fetchAuthHeader(tokenDataSource) })
        .build()

    /**
     * runBlocking turns the suspend token source into the synchronous value the factory must
     * return, blocking the calling thread until it finishes; an exception from the source
     * propagates out of the factory. A token "abc" yields "Bearer abc".
     */
    private fun fetchAuthHeader(tokenDataSource: suspend () -> String) =
        runBlocking {
            val token = tokenDataSource()
            "Bearer $token"
        }

    fun loadThumbnail(item: SearchResultUi.CloudFile, into: ImageView) {
        // Placeholder, transformation and listener are set on the first request's builder; the
        // nested error request only sets its own error drawable.
        val request = Glide.with(context)
            .load(
                GlideUrl(item.thumbnail, buildAuthHeaders { authRepository.getToken() })
            )
            .error(
                Glide.with(context)
                    .load(
                        GlideUrl(item.thumbnail, buildAuthHeaders { authRepository.updateCloudToken() })
                    )
                    .error(item.defaultThumbnail)
            )
            .placeholder(item.defaultThumbnail)
            .transform(
                CenterCrop(),
                RoundedCorners(
                    context.resources.getDimensionPixelSize(R.dimen.a)
                )
            )
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves failure handling to Glide, which then runs the error
                    // request chained above.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The background is changed only once the first request's resource is ready;
                    // returning false still lets Glide put the drawable into the view.
                    into.setBackgroundResource(R.drawable.c)
                    return false
                }
            })
        request.into(into)
    }
}
