/*
 * Wraps a Glide bitmap request in an RxJava Single. Each subscription starts a new Glide load into
 * a CustomTarget sized from the requested dimensions. The target's callbacks then complete the
 * Single with the bitmap or with an error. The one-argument overload passes zero sizes, so it
 * loads at the original size.
 */
package com.vk.superapp.bridges.image

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.vk.superapp.SuperappKitCommon
import com.vk.superapp.core.image.SuperappBitmapLoader
import io.reactivex.rxjava3.core.Single

/**
 * Default [SuperappBitmapLoader] built on Glide.
 *
 * The methods return cold [Single]s — every subscriber triggers its own Glide fetch.
 */
public object GlideBitmapLoader : SuperappBitmapLoader {

    override fun loadBitmap(url: String): Single<Bitmap> = loadBitmap(url, 0, 0)

    override fun loadBitmap(url: String, width: Int, height: Int): Single<Bitmap> = Single.create { emitter ->
        // Non-positive dimensions fall back to Glide's original size.
        val targetWidth = if (width > 0) width else Target.SIZE_ORIGINAL
        // Height is checked the same way as width, so 0 or any negative value becomes
        // SIZE_ORIGINAL.
        val targetHeight = if (height <= 0) Target.SIZE_ORIGINAL else height

        Glide.with(SuperappKitCommon.config.appContext)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>(targetWidth, targetHeight) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    emitter.onSuccess(resource)
                }

                // No placeholder is shown, so clearing needs no cleanup here.
                override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) = Unit

                override fun onLoadFailed(errorDrawable: android.graphics.drawable.Drawable?) {
                    // Glide's own failure cause is not passed on; subscribers get only the URL in
                    // the message.
                    emitter.onError(IllegalStateException("Failed to load $url"))
                }
            })
    }
}
