package com.vk.core.ui.image

import android.content.Context
import android.view.View

/** Makes image controllers for a context. */
interface VKImageControllerFactory<V : View> {
    fun create(context: Context): VKImageController<V>
}
