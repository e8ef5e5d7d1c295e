/*
 * Creates a new GlideSuperappImageController for each context passed to create, serving callers
 * that ask VKImageControllerFactory for ImageView controllers.
 */
package com.vk.superapp.bridges.image

import android.content.Context
import android.widget.ImageView

import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.image.VKImageControllerFactory

public object GlideSuperappImageControllerFactory : VKImageControllerFactory<ImageView> {

    override fun create(context: Context): VKImageController<ImageView> {
        return GlideSuperappImageController(context)
    }
}
