/*
 * Loads the WebImage variant that matches the view's measured width, at once and again after any
 * layout that changes the measured size.
 */
@file:JvmName("ImageControllerExtKt")

package com.vk.superapp.ui.utils

import android.view.View
import com.vk.core.extensions.doOnEachLayout
import com.vk.core.ui.image.VKImageController
import com.vk.superapp.api.dto.app.WebImage

fun VKImageController<out View>.loadImageOnLayout(
    params: VKImageController.ImageParams,
    webImage: WebImage?
) {
    val loader = Runnable { loadImage(this, webImage, params) }

    // If the view is not yet measured, this first run loads nothing, and the layout callback loads
    // once the size differs from the stored one.
    loader.run()

    val v = view
    var lastViewWidth = v.measuredWidth
    var lastViewHeight = v.measuredHeight

    // Reload only when the view size actually changed
    v.doOnEachLayout {
        val newViewWidth = v.measuredWidth
        val newViewHeight = v.measuredHeight

        if (lastViewWidth != newViewWidth || lastViewHeight != newViewHeight) {
            lastViewWidth = newViewWidth
            lastViewHeight = newViewHeight

            loader.run()
        }
    }
}

private fun loadImage(
    controller: VKImageController<out View>,
    image: WebImage?,
    params: VKImageController.ImageParams
) {
    val viewWidth = controller.view.measuredWidth
    // Zero width means not measured yet, so nothing loads; a null image passes a null url.
    if (viewWidth <= 0) return

    controller.load(image?.getImageByWidth(viewWidth)?.url, params)
}
