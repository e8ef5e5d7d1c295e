/*
 * Creates the controlled view on demand: the first read of view calls initImageView through
 * lazyUnsafe, and later reads reuse that value.
 */
package com.vk.core.ui.image

import android.content.Context
import android.view.View
import com.vk.core.util.lazyUnsafe

abstract class VKBaseImageController<V: View>(protected val context: Context) : VKImageController<V> {

    private val viewLazy = lazyUnsafe { initImageView() }

    override val view: V
        get() = viewLazy.value

    protected abstract fun initImageView(): V
}
