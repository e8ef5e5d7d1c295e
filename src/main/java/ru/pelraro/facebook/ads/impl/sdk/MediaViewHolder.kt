/*
 * Holds an SDK MediaView for FbMediaViewHolder. Both getMediaView and unwrap read the lateinit
 * field and throw UninitializedPropertyAccessException if it has not been assigned.
 */
package ru.pelraro.facebook.ads.impl.sdk

import com.facebook.ads.MediaView
import ru.pelraro.facebook.ads.impl.FbEntityWrapper
import ru.pelraro.facebook.ads.sdk.FbMediaViewHolder

internal class MediaViewHolder : FbMediaViewHolder, FbEntityWrapper<MediaView> {
    private lateinit var mediaView: MediaView

    fun getMediaView(): MediaView {
        return mediaView
    }

    override fun unwrap(): MediaView {
        return getMediaView()
    }
}
